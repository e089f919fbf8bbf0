/*
 * Pages full-screen through the photos of one album, showing a position caption and a popup menu
 * of photo actions. onCreateView reads the current user and, if setAlbum was not called, reloads
 * the album and start position from saved state. onViewCreated builds the pager adapter through
 * the injected factory and calls reloadAlbumPage to fill it and jump to startPosition. Choosing an
 * action dims the button, raises pageChanging, runs performPhotoAction on the executor, and posts
 * onPhotoActionFinished back to the main handler, which reloads or closes the page and clears the
 * flag.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.sebbia.Model;

import javax.inject.Inject;

import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;

import app.event.SessionManager;

import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.view.LPViewPager;

import app.api.ServerApi;

import app.profile.photos2.FullscreenPhotoPagerAdapter;

import factories.ViewFragmentFactory;

@AndroidEntryPoint
public class PhotoAlbumFragment extends HiltAltFragmentBase {


	private Album album;
	private User currentUser;
	private FullscreenPhotoPagerAdapter photoAdapter;
	/**
	 * Pager index that reloadAlbumPage jumps to; saved and restored under "startPos".
	 */
	private int startPosition = 0;
	private TextView positionText;
	private LPViewPager viewPager;
	@Inject
	public ServerApi userRepository;
	@Inject
	public TaskExecutor executor;
	@Inject
	public SessionManager sessionManager;
	/**
	 * True from the moment a menu action is chosen until its result is handled; showManageMenu
	 * refuses to open while it is set.
	 */
	private boolean pageChanging;
	@Inject
	public ViewFragmentFactory photoAdapterFactory;

	public PhotoAlbumFragment() {
		this.useHeaderInset = false;
		this.isVisible = true;
		this.isLoadedFlag = true;
		this.isReadyFlag = true;
		this.useCustomPadding = true;
		this.hasOptionsMenuDisabled = true;
		this.savedAnimationRes = 0;
		this.shadowColor = 16777216;
		this.appearanceLightStatusBars = false;
		this.appearanceLightNavigationBars = false;
	}

	/**
	 * Builds a one-based caption: with the pager on item 2 of 5 it reads "3", the localized
	 * "from", then "5". In the main album a suffix marks the avatar and/or a photo with state 2;
	 * in other albums it marks the cover. An empty adapter shows the no-photo string instead.
	 */
	private void updatePositionText() {
		if (this.getActivity() == null) {
			return;
		}

		int position = this.viewPager.getCurrentItem() + 1;
		int count = this.photoAdapter.getCount();
		String suffix = "";
		boolean isAvatar = false;
		boolean isHidden = false;

		// The index is checked against the adapter count before getPhoto, and an entry whose photo
		// is null gets no suffix.
		if ((this.album != null) && (this.viewPager.getCurrentItem() < count) &&
				(this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto() != null)) {
			if (this.album.isMain) {
				isAvatar = this.currentUser.avatarPhotoId == this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().id;
				isHidden = this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().state == 2;
				if ((isAvatar) || (isHidden)) {
					// An avatar that is also hidden yields " (" + avatar + " " + and + " " +
					// hidden + ")" from the localized strings; either flag alone gives only its
					// word.
					suffix = " (" + (isAvatar ? this.getResources().getText(ru.zendavex.app.R.string.str_avatar) : "") +
							((isAvatar) && (isHidden) ? " " + this.getResources().getText(ru.zendavex.app.R.string.str_and) + " " : "") +
							(isHidden ? this.getResources().getText(ru.zendavex.app.R.string.str_hidden) : "") + ")";
				}
			} else if ((this.album.cover_id >= 0) &&
					(this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().id == this.album.cover_id)) {
				suffix = "(" + this.getResources().getText(ru.zendavex.app.R.string.str_thumbnail) + ")";
			}
		}

		if (count != 0) {
			this.positionText.setText(
					position + " " + this.getResources().getText(ru.zendavex.app.R.string.str_from) + " " + count + suffix);
		} else {
			this.positionText.setText(ru.zendavex.app.R.string.str_cant_photo);
		}
	}

	/**
	 * Does nothing when detached or without an album. Otherwise it refills the adapter from the
	 * album, jumps to startPosition without animation, and refreshes the caption.
	 */
	private void reloadAlbumPage() {
		if (this.getActivity() == null) {
			return;
		}
		if (this.album == null) {
			return;
		}
		this.photoAdapter.replacePhotos(this.album, 0, true);
		this.photoAdapter.notifyDataSetChanged();
		this.viewPager.setCurrentItem(this.startPosition, false);
		this.updatePositionText();
	}

	private void onBackClicked(View v) {
		this.getActivity().onBackPressed();
	}

	private void onManageMenuClicked(View v) {
		showManageMenu(v);
	}

	/**
	 * Runs on the main thread. A result that succeeded or has code 2 counts as a change: an
	 * emptied album closes the page, otherwise the page reloads near the old position. The sync,
	 * button restore and flag reset run even when the fragment is no longer added.
	 */
	private void onPhotoActionFinished(OperationResult result, int position, View v) {

		if ((this.isAdded()) && ((result.success) || (result.code == 2))) {
			if (this.album.photos.size() == 0) {
				this.getActivity().onBackPressed();
			} else {
				// setStartPosition clamps the captured position against the album's new size
				// before the reload uses it.
				this.setStartPosition(position);
				this.reloadAlbumPage();
			}
		}
		sessionManager.syncAsync();
		v.setAlpha(1.0F);
		this.pageChanging = false;
	}

	/**
	 * Runs on the executor thread. Unknown ids keep the -1 result. Every action uses the position
	 * captured when the item was picked.
	 */
	private void performPhotoAction(int id, int position, View v) {

		OperationResult result = new OperationResult(-1, "", null);

		switch (id) {
			case ru.zendavex.app.R.id.hide:
			case ru.zendavex.app.R.id.unhide:
				// Hide and unhide share one call; the flag is true only for the hide item.
				result = userRepository.hidePhoto(this.photoAdapter.getPhoto(position).getPhoto(),
						id == ru.zendavex.app.R.id.hide);
				break;
			case ru.zendavex.app.R.id.make_avatar:
				result = userRepository.setMainPhoto(this.photoAdapter.getPhoto(position).getPhoto());
				break;
			case ru.zendavex.app.R.id.make_thumbnail:
				result = userRepository.setAlbumThumbnail(this.album, this.photoAdapter.getPhoto(position).getPhoto());
				break;
			case ru.zendavex.app.R.id.delete:
				result = userRepository.deletePhoto(this.album, this.photoAdapter.getPhoto(position).getPhoto());
				break;
		}
		// Saves the current user record after any successful action, before the result is handed
		// back.
		if (result.success) {
			userRepository.getCurrentUser().saveUser();
		}
		// result is reassigned in the switch, so an effectively final copy is needed for the
		// lambda.
		final OperationResult resultCopy = result;
		mainHandlerHolder.handler.post(() -> this.onPhotoActionFinished(resultCopy, position, v));
	}

	/**
	 * The position is captured now, so swiping pages while the request runs does not change which
	 * photo is acted on.
	 */
	private boolean onMenuItemSelected(View v, MenuItem item) {
		int id = item.getItemId();
		int position = this.viewPager.getCurrentItem();
		this.pageChanging = true;
		v.setAlpha(0.5F);
		executor.execute(() ->
				performPhotoAction(id, position, v));
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if ((this.currentUser != null) && (this.currentUser.getId() != null)) {
			outState.putLong("user_id", this.currentUser.getId().longValue());
		}
		if ((this.album != null) && (this.album.getId() != null)) {
			outState.putLong("user_album_id", this.album.getId().longValue());
		}
		// Saved even without an album, so onCreateView can read it back.
		outState.putInt("startPos", this.startPosition);
	}

	/**
	 * Requires a non-null album. Only a position past the size is clamped: with 3 photos, 5
	 * becomes 2; with 0 photos it becomes 0. A position equal to the size is kept as is.
	 */
	public void setStartPosition(int pos) {
		if (pos > this.album.photos.size()) {
			if (this.album.photos.size() != 0) {
				pos = this.album.photos.size() - 1;
			} else {
				pos = 0;
			}
		}
		this.startPosition = pos;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	@Override
	public void releaseResources() {
	}

	/**
	 * The menu is inflated first, but it is shown only when an album, a non-empty adapter and no
	 * running action are present. Items are then removed by album type and photo state, so only
	 * the actions that apply to the current photo remain.
	 */
	public void showManageMenu(View v) {
		PopupMenu popup = new PopupMenu(this.getActivity(),
				this.rootView.findViewById(ru.zendavex.app.R.id.otheruser_photoalbum_buttons_wrapper));
		popup.getMenuInflater().inflate(ru.zendavex.app.R.menu.manage_photo_popup_menu, popup.getMenu());
		if ((this.album == null) || (this.viewPager == null)) {
			return;
		}

		if (this.viewPager.getAdapter().getCount() == 0) {
			return;
		}

		if ((this.photoAdapter == null) || (this.photoAdapter.getCount() == 0)) {
			return;
		}

		if (this.pageChanging) {
			return;
		}

		// State 1 removes make_avatar and both hide items, so such a photo keeps only the
		// remaining actions.
		boolean ban = this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().state == 1;
		if ((!this.album.isMain) || (this.currentUser.avatarPhotoId == this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().id) ||
				(ban)) {
			popup.getMenu().removeItem(ru.zendavex.app.R.id.make_avatar);
		}

		// A main-album photo with state 2 keeps only unhide, any other state keeps only hide;
		// other albums and state-1 photos get neither.
		if ((this.album.isMain) && (!ban)) {
			if (this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().state == 2) {
				popup.getMenu().removeItem(ru.zendavex.app.R.id.hide);
			} else {
				popup.getMenu().removeItem(ru.zendavex.app.R.id.unhide);
			}
			popup.getMenu().removeItem(ru.zendavex.app.R.id.make_thumbnail);
		} else {
			popup.getMenu().removeItem(ru.zendavex.app.R.id.unhide);
			popup.getMenu().removeItem(ru.zendavex.app.R.id.hide);
		}

		if (this.album.isMain) {
			popup.getMenu().removeItem(ru.zendavex.app.R.id.make_thumbnail);
		} else {
			popup.getMenu().removeItem(ru.zendavex.app.R.id.make_avatar);
			// make_thumbnail is dropped when the current photo is already the album's cover.
			if ((this.album.cover_id >= 0) &&
					(this.photoAdapter.getPhoto(this.viewPager.getCurrentItem()).getPhoto().id == this.album.cover_id)) {
				popup.getMenu().removeItem(ru.zendavex.app.R.id.make_thumbnail);
			}
		}
		// Passes the menu button view along so the action can dim it and onPhotoActionFinished can
		// restore it.
		popup.setOnMenuItemClickListener(item -> onMenuItemSelected(v, item));
		popup.show();
	}

	@Override
	public void onWindowInsetsApplied(WindowInsetsCompat insets) {
		View panel = this.rootView.findViewById(ru.zendavex.app.R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel);
		// Pads the top panel by the top inset kept by the base class, leaving its other paddings
		// unchanged.
		panel.setPadding(panel.getPaddingStart(), this.topInset, panel.getPaddingEnd(), panel.getPaddingBottom());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.currentUser = this.userRepository.getCurrentUser();
		// Restores only when setAlbum has not supplied an album; startPosition is restored in the
		// same case, even if the album load fails.
		if ((savedInstanceState != null) && (savedInstanceState.containsKey("user_album_id"))) {
			if (this.album == null) {
				Album tempAlbum = Model.load(Album.class, savedInstanceState.getLong("user_album_id", 0L));
				if (tempAlbum != null) {
					tempAlbum.initORMData();
					this.album = tempAlbum;
				}
				this.startPosition = savedInstanceState.getInt("startPos");
			}
		}

        this.rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_user_photoalbum_fullscreen, null);
		return this.rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.pageChanging = false;
		this.rootView.findViewById(ru.zendavex.app.R.id.photo_before_loading_stub).setVisibility(View.GONE);
		// Raises the top panel over the pager so its controls draw above the photos.
		this.rootView.findViewById(ru.zendavex.app.R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel).bringToFront();

		((ImageView) this.rootView.findViewById(ru.zendavex.app.R.id.stub)).setImageResource(this.sessionManager.getAvatarPlaceholder(this.currentUser));
		this.viewPager = (LPViewPager) this.rootView.findViewById(ru.zendavex.app.R.id.user_photoalbum_pag_view_image);
		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps the caption in step with every page selection, including those made by
				// reloadAlbumPage.
				updatePositionText();
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		this.photoAdapter = this.photoAdapterFactory.create(this.rootView, this);
		this.viewPager.setAdapter(this.photoAdapter);
		this.positionText = ((TextView) this.rootView.findViewById(ru.zendavex.app.R.id.otheruser_photoalbum_fullscreen_tv_position));
		// Must follow the adapter and positionText setup, because reloadAlbumPage uses the adapter
		// and updatePositionText writes to positionText.
		this.reloadAlbumPage();

		this.rootView.findViewById(ru.zendavex.app.R.id.close_photo_album_btn).setOnClickListener(v -> onBackClicked(v));
		this.rootView.findViewById(ru.zendavex.app.R.id.manage_photo_menu_btn).setOnClickListener(v -> onManageMenuClicked(v));
	}

}
