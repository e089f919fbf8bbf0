/*
 * Shows the current user's photo albums as a vertical list of grids, with the main album first and
 * then each entry of user.albums. Loading runs on taskExecutor through the injected ServerApi and
 * posts back to the main handler, where rebuildAlbumViews empties the list layout and recreates
 * one block per album. In each grid the first cell opens a camera or gallery menu, and later cells
 * open PhotoAlbumFragment. albumViews keeps the adapters of the latest rebuild so that
 * setAlbumsSelectable can reach them.
 */
package app.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.event.ScreenTag;
import app.imaging.ScaledImageViewModel;
import app.profile.photos2.AlbumPhotoAdapter;
import app.push.DisplayUtil;
import albums.OtherUserAlbumsFragment;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class UserAlbumsFragment extends HiltCompatFragmentBase {

    @Inject
    public ServerApi userRepository;

    /**
     * Replaced with the repository's current user in onCreateView and on every rebuild; each album
     * adapter is built with it.
     */
    private User user;
    private Album emptyAlbum = new Album(false);
    /**
     * Raw list holding the AlbumPhotoAdapter of each shown album; rebuildAlbumViews clears and
     * refills it, and setAlbumsSelectable casts each element back.
     */
    private ArrayList albumViews = new ArrayList();
    private View loadingView;
    private ScaledImageViewModel scaledImageViewModel;
    public static final String TAG = OtherUserAlbumsFragment.class.getSimpleName();

    public UserAlbumsFragment() {
        this.useHeaderInset = false;
        this.savedAnimationRes = 0;
        this.shadowColor = 16777216;
        this.appearanceLightStatusBars = true;
        this.appearanceLightNavigationBars = true;
    }


    /**
     * Builds one album block: it sets the header, binds a grid adapter, fixes the grid height and
     * handles taps. The adapter is added to albumViews so that later highlight changes reach it.
     */
    private View createAlbumView(final Album album) {

        View albumView = getLayoutInflater().inflate(R.layout.view_albums_listview, null);
        GridView gridView = (GridView) albumView.findViewById(R.id.gridview);
        gridView.setNumColumns(AlbumPhotoAdapter.columnCount);

        gridView.setClickable(true);
        gridView.setFocusable(true);

        final TextView header = (TextView) albumView.findViewById(R.id.view_albums_header);
        header.setClickable(false);
        header.setFocusable(false);

        AlbumPhotoAdapter adapter = new AlbumPhotoAdapter(user, imageLoader);
        // The first cell is highlighted while an upload target album is set.
        adapter.highlightFirst = albumToUpload != null;
        albumViews.add(adapter);
        adapter.setAlbum(album);
        gridView.setAdapter(adapter);

        // A null or empty name falls back to the generic album-name string.
        if (album.name != null && album.name.length() > 0) {
            header.setText("" + album.name);
        } else {
            header.setText("" + getResources().getString(R.string.str_name_album_null));
        }

        int iw = DisplayUtil.calcItemWidth(10, 0, AlbumPhotoAdapter.columnCount);
        // The grid gets a fixed height of whole rows, each iw tall: 7 items in 3 columns give
        // ceil(7/3) = 3 rows, so 3 × iw.
        gridView.getLayoutParams().height = (int)Math.ceil((double)adapter.getCount() / (double)AlbumPhotoAdapter.columnCount) * iw;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while interaction is disabled, and opening an album disables
                // it, so a quick second tap cannot push another fragment.
                if (isInteractionEnabled()) {
                    // Photos start at cell 1, so the viewer's start index is position - 1: tapping
                    // cell 3 opens the album at index 2.
                    if (position > 0) {
                        PhotoAlbumFragment gridAlbumFragment = new PhotoAlbumFragment();
                        gridAlbumFragment.setAlbum(album);
                        gridAlbumFragment.setStartPosition(position - 1);

                        router.showFragment(gridAlbumFragment, ScreenTag.VIEW_ALBUM_TAG);
                        setInteractionEnabled(false);
                    } else {
                        // The menu is offered only when no upload target is set, and it is
                        // anchored to this block's header, found through the grid's parent.
                        if (albumToUpload == null) {
                            final View headerView = (View)parent.getParent();
                            View headerText = headerView.findViewById(R.id.view_albums_header);
                            PopupMenu popup = new PopupMenu(headerText.getContext(), headerText);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.add_photo_popup_menu, popup.getMenu());
                            popup.setOnMenuItemClickListener(item -> handleMenuItem(album, item));
                            popup.show();
                        }
                    }
                }
            }

            private boolean handleMenuItem(final Album album, MenuItem item) {
                // Records the chosen album before the camera or gallery opens; returning true
                // marks the menu click as handled.
                preSelectedAlbum = album;

                int itemId = item.getItemId();
                if (itemId == R.id.take_camera_shot) {
                    openCamera();
                } else if (itemId == R.id.select_from_gallery) {
                    openGallery();
                }

                return true;
            }
        });

        adapter.notifyDataSetChanged();

        return albumView;
    }

    private void refreshAlbums() {
        rebuildAlbumViews();
    }

    /**
     * Background step started by addLoadingViewDeferred. It reloads photos and, only on success,
     * saves the user and posts the rebuild to the main thread, where views may be touched. On
     * failure nothing is posted.
     */
    private void saveAndRefreshAlbums() {

        OperationResult result = userRepository.loadMyPhotos();

        if (result.success) {
            user.saveUser();
            mainHandlerHolder.handler.post(() -> refreshAlbums());
        }
    }

    /**
     * Main-thread result of loadAlbumsInBackground; it does nothing if loading failed or the
     * fragment is no longer added.
     */
    private void onAlbumsLoaded(OperationResult result) {
        if (result.success && isAdded()) {

            // Show loading
            if (albumToUpload == null) {
                LinearLayout linLay = rootView.findViewById(R.id.user_photoalbum_gallery_lin_lay_list);
                linLay.removeAllViews();
                linLay.addView(loadingView, 0);
            }

            rebuildAlbumViews();
        }
    }

    /**
     * Runs on taskExecutor. Photos are requested only after a successful user refresh, and the
     * current user is saved even if a call failed. With an upload target set, no request is made
     * and a fresh OperationResult is passed on.
     */
    private void loadAlbumsInBackground() {

        OperationResult result = new OperationResult();

        if (albumToUpload == null) {
            result = userRepository.refreshCurrentUser();

            if (result.success) {
                result = userRepository.loadMyPhotos();
            }

            User user = userRepository.getCurrentUser();
            user.saveUser();
        }

        // Copied into an effectively final local because the lambda cannot capture the reassigned
        // result.
        OperationResult r = result;
        mainHandlerHolder.handler.post(() -> onAlbumsLoaded(r));
    }

    private void scheduleAlbumsLoad() {
        taskExecutor.execute(() -> loadAlbumsInBackground());
    }

    private void setAlbumsSelectable(boolean select) {
        for (Object albumViewObject : albumViews) {
            AlbumPhotoAdapter adapter = (AlbumPhotoAdapter)albumViewObject;
            adapter.highlightFirst = select;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when the fragment is detached or has no root view. Otherwise it re-reads the
     * user, empties the list layout and albumViews, then adds the main album block and one block
     * per album in list order.
     */
    private synchronized void rebuildAlbumViews() {

        if (isDetached() || rootView == null) {
            return;
        }

        user = userRepository.getCurrentUser();

        LinearLayout linLay = rootView.findViewById(R.id.user_photoalbum_gallery_lin_lay_list);
        linLay.removeAllViews();

        albumViews.clear();

        // Добавляем вьюшки альбомов
        View albumView = createAlbumView(user.mainAlbum);
        linLay.addView(albumView);

        for (Album album : user.albums) {
            albumView = createAlbumView(album);
            linLay.addView(albumView);
        }

        bottomPaddingOverride = 2;
    }

    /**
     * Posted from onCreateView, so it runs after the view exists. It appends the loading view to
     * the end of the list and refreshes photos in the background.
     */
    public void addLoadingViewDeferred() {
        if (rootView == null)
            return;

        LinearLayout linLay = rootView.findViewById(R.id.user_photoalbum_gallery_lin_lay_list);
        linLay.addView(loadingView);

        taskExecutor.execute(()->saveAndRefreshAlbums());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getActivity() == null || newConfig == null)
            return;

        rebuildAlbumViews();
    }

    @Override
    public void hideLoading() {
        rebuildAlbumViews();
    }

    @Override
    public void onPhotoAdded(Photo photo) {
        // The reload happens in the background, while the current user is saved right away on the
        // calling thread.
        scheduleAlbumsLoad();
        User user = userRepository.getCurrentUser();
        user.saveUser();
    }

    @Override
    public void showLoading() {
        setAlbumsSelectable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        user = userRepository.getCurrentUser();
        scaledImageViewModel = new ViewModelProvider(requireActivity()).get(ScaledImageViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_other_user_albums, null);

        // The column count is static, so on tablets this sets 5 columns for every
        // AlbumPhotoAdapter; it is not reset here.
        if (DisplayUtil.isTablet) {
            AlbumPhotoAdapter.columnCount = 5;
        }

        loadingView = inflater.inflate(R.layout.simple_loading, null);

        // Cached albums are drawn at once only when the main album has photos or other albums
        // exist; otherwise the view waits for the load.
        if (user.mainAlbum.photos.size() > 0 || user.albums.size() > 0) {
            rebuildAlbumViews();
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                addLoadingViewDeferred();
            }
        });

        scaledImageViewModel.text.observe(getViewLifecycleOwner(), new Observer<Event<Pair<String, String>>>() {
            @Override
            public void onChanged(Event<Pair<String,String>> e) {
                Pair<String, String> message = e.consume(this);

                // Only a message whose first value equals this fragment's tag opens the photo
                // editor, and its second value is passed along.
                if (message != null && getTag() != null && getTag().equals(message.first)) {
                    loadingController.openPhotoEditor(getTag(), message.second);
                }
            }
        });

        return rootView;
    }

    @Override
    public void applyInsetPadding() {
        scheduleAlbumsLoad();
        setHomeUpEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so null is returned when there is no activity.
        if (getActivity() != null) {
            return getString(R.string.str_name_albums);
        } else {
            return null;
        }
    }

    @Override
    public void releaseResources() {

    }

    public void setHomeUpEnabled() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity == null)
            return;
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHomeUpEnabled();
    }
}
