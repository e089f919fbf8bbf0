/*
 * Shows another user's photo albums as a vertical list of grids, with one grid per album that has
 * photos or is locked, and lets the viewer unlock password-protected albums. setUser must run
 * first, or the user must be restored from the saved id, because onCreateView reads user.mainAlbum
 * without a null check. After the view is built, a posted task adds a loading view and queues a
 * background job. That job asks serverApi.loadUserAlbums for the albums, re-checks stored password
 * checksums, saves the user and posts a redraw. Unlocking runs on taskExecutor and posts UI work
 * back through mainHandlerHolder.handler. allPhotos collects every shown photo, so a tap opens the
 * photo viewer at a single flat index.
 */
package albums;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.query.Delete;
import com.activeandroid.sebbia.query.Select;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api2.OperationResult;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.profile.photos2.AlbumPhotoAdapter;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.ui.fragments.DefaultSortOrder;
import app.users.actions.RequestUtils;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class OtherUserAlbumsFragment extends HiltFragmentBase {
    /**
     * Public so AlbumsFragmentMembersInjector can assign it. Used to test the back stack before
     * prompting and to open the photo screen.
     */
    @Inject
    public BackStackNavigator navigator;

    /**
     * Refilled by renderAlbums with every shown photo in display order: the main album first, then
     * user.albums in order. It is handed whole to the photo viewer. releaseResources sets it to
     * null, after which renderAlbums does nothing.
     */
    private Album allPhotos = new Album(false);
    private OtherUser user;
    /**
     * Running total that renderAlbums resets. createAlbumView copies its current value into
     * adapter.mode, so each album receives the number of photos added to allPhotos before it. For
     * example, with a main album of 4 photos followed by album A, A gets 4, and allPhotos index 4
     * is A's first photo.
     */
    private int photoCount;
    private View loadingView;

    /**
     Перерисовывает альбомы пользователя
     */
    private void reloadAlbums() {
        // Posted to the main handler from the background retry so that view work runs on the UI
        // thread.
        renderAlbums(user);
    }

    /**
     Перепроверяет сохраненные пароли закрытых альбомов
     и затем перерисовывает альбомы.
     */
    private void retryLockedAlbums() {
        // Runs on taskExecutor. If user is null or the load reports failure, nothing is retried or
        // redrawn. Only locked albums with a non-empty stored checksum are re-checked, with a null
        // password and null name, so a rejected checksum never opens a prompt.
        if (user != null && serverApi.loadUserAlbums(user).success) {
            for (Album album : user.albums) {
                if (album.isLocked() && album.passCRC != null && album.passCRC.length() > 0) {
                    unlockAlbum(album, null, null);
                }
            }
            // unlockAlbum only queues work, so this save and the redraw below do not wait for
            // those checks. Each successful check posts its own redraw.
            user.saveUser();
            mainHandlerHolder.handler.post(this::reloadAlbums);
        }
    }

    /**
     * enteredPassword and albumName are null when called from retryLockedAlbums. Both are non-null
     * when called from the dialog.
     */
    private void unlockAlbum(final Album targetAlbum, final String enteredPassword, final String albumName) {
        taskExecutor.execute(new Runnable() {
            // State kept on the Runnable so the helper methods posted to the main thread can read
            // it after run() fills it.
            String password;
            String passCrc;
            Album album;
            String albumNameForNotification;

            private void postUnlockAction() {
                renderAlbums(user);
            }

            // Passing the "again" resource makes showPasswordPrompt show a toast naming the album
            // instead of a second dialog.
            private void promptAgain() {
                showPasswordPrompt(album, albumNameForNotification, R.string.str_other_user_profile_password_prompt_again);
            }

            @Override
            public void run() {
                // подменим альбом из БД, mainAlbum всегда один, а альбом может
                // быть несколько экземпляров
                Album saved = new Select()
                        .from(Album.class)
                        .where("otherUser = ? and id = ?", user.uid, targetAlbum.id)
                        .executeSingle();
                if (saved != null) {
                    // The stored row is prepared with initORMData before its fields are read. When
                    // no row exists, the album passed in is used as is.
                    saved.initORMData();
                }
                this.album = saved != null ? saved : targetAlbum;
                this.albumNameForNotification = albumName;
                this.password = enteredPassword;
                // A stored checksum takes precedence, so a newly typed password is ignored
                // whenever the album already has a non-empty passCRC. The password is hashed only
                // when nothing is stored.
                if (this.album.passCRC != null && this.album.passCRC.length() > 0) {
                    // если пароль уже был
                    this.passCrc = this.album.passCRC;
                } else {
                    // первый ввод пароля
                    this.passCrc = RequestUtils.checksum(this.password);
                }

                // Called on the executor thread, off the UI thread.
                OperationResult result = serverApi.verifyAlbumPassword(user, album, passCrc);

                // remember the password checksum (or clear it on code -10) and store the album
                if (result.success || result.code == -10) {
                    this.album.otherUser = user;
                    // Code -10 is handled as a rejected password: the checksum is cleared and
                    // saved. Any other failure code saves nothing and leaves the photos in place.
                    this.album.passCRC = result.code == -10
                            ? null
                            : passCrc;
                    this.album.saveAlbum();
                }

                if (result.success) {
                    mainHandlerHolder.handler.post(this::postUnlockAction);
                } else if (result.code == -10) {
                    // The user is asked again only when a password was typed. Background retries
                    // pass nulls and so fail without any UI.
                    if (albumNameForNotification != null && password != null) {
                        mainHandlerHolder.handler.post(this::promptAgain);
                    }

                    // при неудачной проверке пароля удаляем фотки
                    if (this.album.getId() != null) {
                        // Removes the album's cached photo rows by its database id. The album was
                        // saved just above.
                        new Delete().from(Photo.class).where("album = ?", this.album.getId()).execute();
                    }
                }
            }
        });
    }

    /**
     * The body waits until foregroundTracker reports the activity as resumed. A dialog is built
     * only for a first prompt, only while the albums screen is on the back stack, and only while
     * the activity exists and is not finishing. The "again" resource shows a toast instead.
     */
    private void showPasswordPrompt(final Album album, String albumNameForNotification, final int resId) {
        UserHomeActivity.getInstance().foregroundTracker.runWhenResumed(new Runnable() {
            @Override
            public void run() {

                if (resId != R.string.str_other_user_profile_password_prompt_again
                        && UserHomeActivity.getInstance() != null
                        && navigator.hasBackStackTag(ScreenTag.VIEW_ALBUMS_TAG)) {

                    if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(), R.style.AlertDialogStyle);
                        LayoutInflater inflater = UserHomeActivity.getInstance().getLayoutInflater();

                        final View view = inflater.inflate(R.layout.dialog_album_password, null);
                        TextView prompt = (TextView) view.findViewById(R.id.album_prompt);
                        // The album name is inserted into the string resource and the result is
                        // rendered as HTML.
                        prompt.setText(Html.fromHtml(OtherUserAlbumsFragment.this.getString(resId, albumNameForNotification)));

                        builder.setView(view)
                                // Add action buttons
                                .setPositiveButton(R.string.str_other_user_profile_password_enter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        KeyboardUtils.toggleKeyboard(UserHomeActivity.getInstance(), 2, 0);
                                        String password = ((EditText) view.findViewById(R.id.album_password)).getText().toString().trim();
                                        // The input is trimmed, so whitespace-only input counts as
                                        // empty and is not sent. After 350 ms the "again" path
                                        // shows a toast, not a new dialog.
                                        if (password.length() > 0) {
                                            unlockAlbum(album, password, albumNameForNotification);
                                            dialog.dismiss();
                                        } else {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showPasswordPrompt(album, albumNameForNotification, R.string.str_other_user_profile_password_prompt_again);
                                                }
                                            }, 350);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.str_other_user_profile_password_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        Dialog dialog = builder.create();

                        // прячем клавиатуру
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
                                    }
                                }, 250);

                            }
                        });

                        // The dialog is shown only if the activity is still resumed at this
                        // moment. Otherwise it is built but never shown.
                        if (UserHomeActivity.getInstance()!=null
                                && !UserHomeActivity.getInstance().isFinishing()
                                && UserHomeActivity.getInstance().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            dialog.show();
                        }

                        KeyboardUtils.toggleKeyboard(UserHomeActivity.getInstance(), 2, 0);
                    }
                } else if (resId == R.string.str_other_user_profile_password_prompt_again) {
                    toastPresenter.showText(getString(R.string.str_other_user_profile_password_prompt_again_toast, albumNameForNotification));
                }
            }
        });
    }

    /**
     * Returns null for an unlocked album with no photos, and also when inflation fails with
     * OutOfMemoryError or InflateException. Callers skip null views. The grid height is fixed to
     * fit every row.
     */
    private View createAlbumView(Album album) {
        if (album.photos.size() > 0 || album.isLocked()) {
            View view;

            try {
                view = LayoutInflater.from(context).inflate(R.layout.view_albums_listview, null);
            } catch (OutOfMemoryError | InflateException e) {
                return null;
            }

            GridView galleryListView = (GridView) view.findViewById(R.id.gridview);
            // columnCount is static and shared by all adapters. onCreateView sets it to 5 on
            // tablets.
            galleryListView.setNumColumns(AlbumPhotoAdapter.columnCount);
            galleryListView.setClickable(true);
            galleryListView.setFocusable(true);

            TextView title = (TextView) view.findViewById(R.id.view_albums_header);
            title.setClickable(false);
            title.setFocusable(false);

            AlbumPhotoAdapter adapter = new AlbumPhotoAdapter(user, imageLoader);
            adapter.setAlbum(album);
            galleryListView.setAdapter(adapter);

            // Produces " (12) " for 12 photos, or a single space for an empty album.
            String photoCount = album.photos.size() != 0 ? " (" + album.photos.size() + ") " : " ";
            final String albumName = album.name != null && album.name.length() > 0 ? album.name : getString(R.string.str_name_album_null);
            title.setText(albumName + photoCount);

            int cellWidth = DisplayUtil.calcItemWidth(10, 0, AlbumPhotoAdapter.columnCount);
            int numItems = adapter.getCount();
            // Rounds up, so 7 items in 3 columns give ceil(7/3) = 3 rows and a height of cellWidth
            // * 3.
            int numRows = (int) Math.ceil(((double) numItems) / AlbumPhotoAdapter.columnCount);
            int scaledHeight = cellWidth * numRows;
            android.view.ViewGroup.LayoutParams params = galleryListView.getLayoutParams();
            params.height = scaledHeight;

            // The lock overlay appears only for albums that are locked and still have no photos. A
            // locked album with photos shows its grid normally.
            if (album.isLocked() && (album.photos == null || album.photos.size() == 0)) {
                final View overlay = view.findViewById(R.id.view_albums_password);
                overlay.setVisibility(View.VISIBLE);

                final View albumRoot = view.findViewById(R.id.album_root);
                albumRoot.setClickable(true);
                albumRoot.setFocusable(true);

                // Dims the album to half opacity on press or move, returning false so the event
                // continues. On release it calls performClick itself, restores full opacity and
                // consumes the event. Any other action, such as cancel, restores opacity.
                albumRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                albumRoot.setAlpha(0.5f);
                                return false;
                            case MotionEvent.ACTION_UP:
                                albumRoot.performClick();
                                albumRoot.setAlpha(1f);
                                return true;
                            default:
                                albumRoot.setAlpha(1f);
                                return false;
                        }
                    }
                });

                // Tapping a locked album opens the first password prompt through
                // onLockedAlbumClick.
                albumRoot.setOnClickListener(v -> onLockedAlbumClick(album, albumName, v));

            }

            // This is the offset described at the photoCount field. It is assigned before
            // renderAlbums adds this album's own photos.
            adapter.mode = this.photoCount;
            galleryListView.setOnItemClickListener((parent, v, position, id) -> OtherUserAlbumsFragment.this.onPhotoClick(parent, v, position, id));
            adapter.notifyDataSetChanged();
            return view;
        }
        return null;
    }

    /**
     * Rebuilds the list from scratch on each call: it resets the count and allPhotos, removes
     * every child view, including the loading view, and then adds the main album followed by
     * user.albums. It is skipped once detached or after releaseResources. It reads the parameter,
     * not the field.
     */
    synchronized
    private void renderAlbums(OtherUser user) {
        if (!isDetached() && allPhotos != null) {
            photoCount = 0;
            allPhotos.photos.clear();
            LinearLayout galleryContainer = (LinearLayout) rootView.findViewById(R.id.user_photoalbum_gallery_lin_lay_list);
            if (galleryContainer != null) {
                galleryContainer.removeAllViews();

                View mainAlbumView = createAlbumView(user.mainAlbum);
                if (mainAlbumView != null) {
                    galleryContainer.addView(mainAlbumView);
                    // The count is added only after createAlbumView returns, so the main album's
                    // adapter receives 0.
                    photoCount += user.mainAlbum.photos.size();
                    allPhotos.photos.addAll(user.mainAlbum.photos);
                }

                for (Album album : user.albums) {
                    View albumView = createAlbumView(album);
                    if (albumView != null) {
                        galleryContainer.addView(albumView);
                        // A locked album with no photos gets a view but adds nothing to the count
                        // or to allPhotos.
                        if (album.photos.size() > 0) {
                            photoCount += album.photos.size();
                            allPhotos.photos.addAll(album.photos);
                        }
                    }
                }
            }
        }
    }

    private void onLockedAlbumClick(final Album album, final String albumNameForNotification, View v) {
        showPasswordPrompt(album, albumNameForNotification, R.string.str_other_user_profile_password_prompt);
    }

    private void onPhotoClick(AdapterView parent, View v, int position, long id) {

        // Interaction is switched off after the viewer is opened, so further taps are ignored
        // until something enables it again.
        if (isInteractionEnabled()) {

            OtherUserPhotoFragment photoVisor = new DefaultSortOrder();

            photoVisor.setUser(this.user);
            photoVisor.setAlbum(this.allPhotos);

            AlbumPhotoAdapter.GridViewHolder holder = (AlbumPhotoAdapter.GridViewHolder) v.getTag();
            // Converts the position within one album's grid into an index into allPhotos by adding
            // the holder's mode offset.
            photoVisor.setCurrentPosition(position + holder.mode);

            navigator.showFragment(photoVisor, ScreenTag.VIEW_USER_PHOTO_TAG);

            setInteractionEnabled(false);
        }
    }

    public void attachLoadingView() {
        // Does nothing before onCreateView has set rootView.
        if (rootView == null) return;
        LinearLayout galleryContainer = (LinearLayout) rootView.findViewById(R.id.user_photoalbum_gallery_lin_lay_list);
        // Appends the loading view to the end of the list. The next renderAlbums call removes it
        // along with the other views.
        galleryContainer.addView(loadingView);
        taskExecutor.execute(this::retryLockedAlbums);
    }

    /**
     * user must be non-null because its uid is read at once. The database lookup runs on the
     * calling thread. A stored copy is preferred; otherwise the given user is saved so that later
     * lookups and the saved id find it.
     */
    public void setUser(OtherUser user) {
        OtherUser saved = new Select()
                .from(OtherUser.class)
                .where("uid = ?", user.uid)
                .executeSingle();
        if (saved != null) {
            saved.initORMData();
            this.user = saved;
        } else {
            this.user = user;
            this.user.saveUser();
        }
    }

    @Override
    public void releaseResources() {
        // After this, renderAlbums is skipped because allPhotos is null.
        loadingView = null;
        allPhotos = null;
    }

    @Override
    public String getTitle() {
        // getString needs an attached activity, so the method returns null while detached.
        if (getActivity() != null) {
            return getString(R.string.str_name_albums);
        } else {
            return null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getActivity() != null) {
            if (newConfig != null) {
                // Redraws so that createAlbumView recomputes cell widths and grid heights for the
                // new configuration.
                renderAlbums(user);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Restores the user from the id stored by onSaveInstanceState when the fragment is
        // recreated and setUser has not run. A missing key reads as 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && user == null) {
            OtherUser parcelUser = Model.load(OtherUser.class, savedInstanceState.getLong("other_user_id", 0));
            if (parcelUser != null) {
                parcelUser.initORMData();
                user = parcelUser;
            }
        }

        rootView = inflater.inflate(R.layout.fragment_other_user_albums, null);

        if (DisplayUtil.isTablet) {
            // The static column count is changed only on tablets; otherwise it keeps its existing
            // value.
            AlbumPhotoAdapter.columnCount = 5;
        }

        loadingView = inflater.inflate(R.layout.simple_loading, null);
        // Draws at once only when there is something cached to show. Otherwise the list waits for
        // the redraw from the background retry.
        if (user.mainAlbum.photos.size() > 0 || user.albums.size() > 0) {
            renderAlbums(user);
        }

        // Deferred to a later main-thread message, after onCreateView has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                OtherUserAlbumsFragment.this.attachLoadingView();
            }
        });


        analytics.trackEvent("profile_show_album");

        return rootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (user != null) {
            // An unsaved user is saved first so that it has a database id to store under the key
            // onCreateView reads back.
            if (user.getId() == null) user.saveUser();
            outState.putLong("other_user_id", user.getId());
        }
    }
}
