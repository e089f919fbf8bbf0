/*
 * Builds full-screen zoomable pages for a ViewPager from a photo list that replacePhotos fills.
 * The constructor reads the hosting fragment: an OtherUserPhotoFragment in mode 2 or 7 sets
 * restrictedView, and a PhotoAlbumFragment turns on the state overlay. imageLoader and
 * systemBarHelper are assigned from outside through the injector class. imageLoader is used for
 * every page, so it must be set before the first instantiateItem. Each page starts an image load
 * whose listener shows or hides the progress view and loading stub through hideLoadingViews.
 */
package app.profile.photos2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.push.SystemBarHelper;

import app.glide.LoadingListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragments.PhotoAlbumFragment;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.LPImageViewTouch;

import albums.OtherUserPhotoFragment;

public class FullscreenPhotoPagerAdapter extends PagerAdapter
{
    /**
     * Public so the injector can assign it.
     */
    public ImageLoaderHelper imageLoader;
    public SystemBarHelper systemBarHelper;
    /**
     * Only ever replaced as a whole by replacePhotos, never changed in place.
     */
    private List<Photo> photos = new ArrayList<Photo>();
    private int placeholderRes;
    private View rootView;
    /**
     * Set for other-user modes 2 and 7. It keeps the published and moderation containers from
     * being switched and gives the zoom view only the top panel.
     */
    private boolean restrictedView = false;
    /**
     * Set to true only by the constructor; instantiateItem turns it off for a system album in
     * unrestricted view, and nothing turns it back on, so later pages keep it off.
     */
    private boolean overlayEnabled = false;

    @Override public boolean isViewFromObject(View view, Object object)
    {
        return view == (View) object;
    }

    /**
     * Static accessors used by the page listener to reach this adapter's state.
     */
    static int getPlaceholderRes(FullscreenPhotoPagerAdapter adapter)
    {
        return adapter.placeholderRes;
    }

    static void updateLoadingState(FullscreenPhotoPagerAdapter adapter, View itemView, boolean forceDisplay)
    {
        adapter.hideLoadingViews(itemView, forceDisplay);
    }

    /**
     * The progress view is always hidden. forceDisplay true (load started) keeps the loading stub
     * visible, and false (load finished) hides it as well.
     */
    private void hideLoadingViews(View itemView, boolean forceDisplay)
    {
        if (itemView == null) return;

        View progress = itemView.findViewById(R.id.image_loader_progress);
        if (progress != null)
        {
            progress.setVisibility(View.GONE);
        }
        if (forceDisplay) return;

        View stub = itemView.findViewById(R.id.loading_stub);
        if (stub != null)
        {
            stub.setVisibility(View.GONE);
        }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object)
    {

    }

    public void clearRootView()
    {
        rootView = null;
    }

    public Photo getPhoto(int position)
    {
        if (position >= getCount()) return null;
        else return photos.get(position);
    }

    @Override public int getItemPosition(Object object)
    {
        // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, which is
        // how a list swapped in by replacePhotos gets redrawn.
        return POSITION_NONE;
    }

    @Override public int getCount()
    {
        return (photos != null) ? photos.size() : 0;
    }

    @Override public View instantiateItem(ViewGroup container, final int position)
    {
        // Works on a snapshot of the current list; positions past its end yield no page.
        ArrayList<Photo> aPhotos = new ArrayList<Photo>(photos);
        if (position >= aPhotos.size()) return null;
        final Photo photo = aPhotos.get(position);

        // Inflated without a parent and only added to the container at the end, once it is fully
        // set up.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_user_photo, null);
        final LPImageViewTouch ivPhoto = (LPImageViewTouch) itemView.findViewById(R.id.view_user_photo_img_view_touch_photo);
        View photoOnModerationContainer = itemView.findViewById(R.id.photo_on_moderation_container);
        View photoPublishedContainer = itemView.findViewById(R.id.photo_published_container);
        View alphaView = itemView.findViewById(R.id.alpha);
        alphaView.setAlpha(0.0f);
        Album album = photo.album;

        // A nonzero systemAlbumType in unrestricted view switches the overlay off for this and
        // every later page.
        if ((album != null) && (!restrictedView) && (album.systemAlbumType != 0))
        {
            overlayEnabled = false;
        }

        // The state label is chosen only when there is no album, or the view is unrestricted and
        // the album's locked value is not 1. State 0 shows the published container; state 1 shows
        // the moderation container over a 0.7 dim. Other states leave both as inflated.
        if ((album == null) || ((!restrictedView) && (album.locked != 1)))
        {
            if ((photo.state == 0))
            {
                photoPublishedContainer.setVisibility(View.VISIBLE);
                photoPublishedContainer.bringToFront();
                alphaView.setAlpha(0.0f);
                photoOnModerationContainer.setVisibility(View.GONE);
            }
            else if ((photo.state == 1))
            {
                photoOnModerationContainer.setVisibility(View.VISIBLE);
                photoOnModerationContainer.bringToFront();
                alphaView.setAlpha(0.7f);
                photoPublishedContainer.setVisibility(View.GONE);
            }
        }
        // With the overlay off, both containers are hidden and the dim cleared, whatever was
        // chosen above.
        if (!overlayEnabled)
        {
            photoOnModerationContainer.setVisibility(View.GONE);
            photoPublishedContainer.setVisibility(View.GONE);
            alphaView.setAlpha(0.0f);
        }
        // Zoom runs from 1x to 12x. Double tap stays off and display type NONE until
        // onLoadingComplete switches to FIT_TO_SCREEN and enables double tap.
        ivPhoto.setMinScale(1.0f);
        ivPhoto.setMaxScale(12.0f);
        ivPhoto.setDoubleTapEnabled(false);
        ivPhoto.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
        photoPublishedContainer.setPadding(0, 0, 0, UserHomeActivity.defaultBottomInset);
        // After clearRootView, new pages are not set up with the systemBarHelper or the panels.
        if (rootView != null)
        {
            // Restricted view hands setup only the top panel; otherwise it gets the buttons
            // wrapper, bottom panel and top panel of the root view.
            if (restrictedView)
                ivPhoto.setup(systemBarHelper, rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel));
            else
                ivPhoto.setup(
                        systemBarHelper,
                        rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper),
                        rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_rel_lay_bottom_panel),
                        rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel)
                );
        }

        // The listener captures this page's itemView and ivPhoto, so its callbacks only touch the
        // page that started the load.
        LoadingListener loadingListener = new LoadingListener()
        {
            @Override public void onLoadingCancelled(String imageUri, View view)
            {
                // On cancellation the progress and stub come back with placeholderRes, which is 0
                // unless setPlaceholderRes was called.
                ivPhoto.setDoubleTapEnabled(false);
                itemView.findViewById(R.id.image_loader_progress).setVisibility(View.VISIBLE);
                ImageView loadingStub = (ImageView) itemView.findViewById(R.id.loading_stub);
                loadingStub.setVisibility(View.VISIBLE);
                loadingStub.setImageResource(getPlaceholderRes(FullscreenPhotoPagerAdapter.this));
            }

            @Override public void onLoadingStarted(String imageUri, View view)
            {
                updateLoadingState(FullscreenPhotoPagerAdapter.this, itemView, true);
            }

            @Override public void onLoadingComplete(String imageUri, View loadedImage, Drawable loadedBitmap)
            {
                updateLoadingState(FullscreenPhotoPagerAdapter.this, itemView, false);
                ivPhoto.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                ivPhoto.setDoubleTapEnabled(true);
            }
        };
        imageLoader.loadImage(photo.getImage640x480(), ivPhoto, 0, false, 300, null, loadingListener, 5);

        container.addView(itemView);
        return itemView;
    }

    /**
     * rootView is kept for page setup until clearRootView.
     */
    public FullscreenPhotoPagerAdapter(View rootView, Fragment fragment)
    {
        this.rootView = rootView;
        if (fragment instanceof OtherUserPhotoFragment)
        {
            OtherUserPhotoFragment f_ = (OtherUserPhotoFragment) fragment;
            if ((f_.getMode() == 2) || (f_.getMode() == 7)) restrictedView = true;
        }
        if (fragment instanceof PhotoAlbumFragment)
        {
            overlayEnabled = true;
        }
    }

    public void setPlaceholderRes(int placeholderRes)
    {
        this.placeholderRes = placeholderRes;
    }

    /**
     * Copies the album's photos and, with doReorder, moves the one with firstPhotoId to the front:
     * ids A,B,C with C pinned give C,A,B. It returns true when the result matches the current list
     * by mUrl at every index, and then keeps the old list. False means the list was replaced; this
     * method does not notify the pager.
     */
    public boolean replacePhotos(Album album, int firstPhotoId, boolean doReorder)
    {
        List<Photo> targetPhotos = new ArrayList<Photo>(album.photos);
        if (doReorder)
        {
            Photo pinnedPhoto = album.getPhotoById(firstPhotoId);
            int firstPhotoPos = targetPhotos.indexOf(pinnedPhoto);
            // Reordering happens only when the pinned photo exists and is present in the copied
            // list; otherwise the album order stays.
            if ((pinnedPhoto != null) && (firstPhotoPos >= 0) && (targetPhotos.size() > firstPhotoPos))
            {
                targetPhotos.remove(firstPhotoPos);
                targetPhotos.add(0, pinnedPhoto);
            }
        }
        boolean same = false;
        List<Photo> currentPhotos = new ArrayList<Photo>(photos);
        if (currentPhotos.size() == targetPhotos.size())
        {
            same = true;
            for (int i = 0; i < currentPhotos.size(); i++)
            {
                if (!currentPhotos.get(i).mUrl.equals(targetPhotos.get(i).mUrl))
                {
                    same = false;
                    break;
                }
            }
        }
        if (!same)
        {
            photos = targetPhotos;
        }
        return same;
    }
}
