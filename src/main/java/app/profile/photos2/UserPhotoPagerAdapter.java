/*
 * A ViewPager adapter showing one photo per page from a list that addPhotos extends and
 * clearPhotos empties. Each page is inflated with the current UserHomeActivity's inflater. Its
 * image is loaded through imageLoader at viewWidth by viewHeight, with an ImageLoadListener that
 * hides the progress and stub on completion. On cancellation the listener shows them again with
 * fallbackImageRes after a short delay. setViewHeight notifies and getItemPosition returns
 * POSITION_NONE, so setting the height rebuilds all pages; setViewWidth does not, so the width has
 * to be set first.
 */
package app.profile.photos2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.glide.LoadingListener;
import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

public class UserPhotoPagerAdapter extends PagerAdapter {

    public ImageLoaderHelper imageLoader;

    private List<Photo> photos = new ArrayList<>();
    private boolean dirty = false;
    private int viewWidth;
    private int viewHeight;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    /**
     * Neither addPhotos nor clearPhotos notifies the pager; pages change only on the next
     * notifyDataSetChanged.
     */
    public void addPhotos(List<Photo> photos){
        this.photos.addAll(photos);
    }

    public void clearPhotos(){
        if(photos!=null) {
            photos.clear();
        }
    }

    /**
     * The progress view is always hidden; the stub is hidden only when forceDisplay is false, that
     * is once the load has completed.
     */
    private void hideLoadingViews(View itemView, boolean forceDisplay){
        if(itemView==null)return;

        View progress  = itemView.findViewById(R.id.image_loader_progress);
        if(progress!=null){
            progress.setVisibility(View.GONE);
        }

        if(!forceDisplay) {
            View stub = itemView.findViewById(R.id.loading_stub);
            if(stub!=null) {
                stub.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The container is cast to ViewPager, so this adapter works only inside a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    public Photo getPhoto(int position){
        if(position>=getCount()) return null;
        else return photos.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return (photos!=null) ? photos.size() : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if((photos==null)||(position>=photos.size())) return null;
        // Without a UserHomeActivity instance there is no inflater, so no page is built for this
        // position.
        if(UserHomeActivity.getInstance()==null) {
            return null;
        }

        Photo photo = photos.get(position);

        View itemView =
                UserHomeActivity.getInstance().getLayoutInflater().inflate(R.layout.view_dating_user_photo, null);
        ImageView ivPhoto = (ImageView)itemView.findViewById(R.id.view_user_photo_img_view_photo);

        LoadingListener loadingListener = new ImageLoadListener(this, itemView);

        imageLoader.loadImageWithResId(photo.getImage640x480(), ivPhoto, 0, true, 0,
                                       null, loadingListener, 5,
                                        viewWidth, viewHeight);
        container.addView(itemView);
        return itemView;
    }

    public UserPhotoPagerAdapter(){
    }

    public void setFallbackImageRes(int fallbackImageRes) {
        this.fallbackImageRes = fallbackImageRes;
    }

    private int fallbackImageRes;

    /**
     * One listener per page, holding that page's view so callbacks update the right stub and
     * progress view.
     */
    class ImageLoadListener implements LoadingListener{

        /**
         * Set only by onLoadingComplete and never reset; it suppresses the delayed cancel
         * handling.
         */
        boolean loaded;
        final View itemView;
        final UserPhotoPagerAdapter adapter;

        ImageLoadListener(UserPhotoPagerAdapter adapter, View view){
            this.adapter = adapter;
            this.itemView = view;
            this.loaded = false;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            // The stub is shown only if no completion has arrived within 50 ms, so a cancel
            // quickly followed by a successful load does not flash the fallback. The Handler binds
            // to the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!loaded) {
                        itemView.findViewById(R.id.image_loader_progress).setVisibility(View.VISIBLE);
                        ImageView loadingStub = (ImageView)itemView.findViewById(R.id.loading_stub);
                        loadingStub.setVisibility(View.VISIBLE);
                        // fallbackImageRes is 0 unless setFallbackImageRes was called.
                        loadingStub.setImageResource(getFallbackImageRes(adapter));
                    }
                }
            }, 50);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
            loaded = true;
            updateLoadingState(adapter, itemView, false);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            updateLoadingState(adapter, itemView, true);
        }
    }

    static void updateLoadingState(UserPhotoPagerAdapter adapter, View itemView, boolean forceDisplay){
        adapter.hideLoadingViews(itemView, forceDisplay);
    }

    static int getFallbackImageRes(UserPhotoPagerAdapter adapter) {
        return adapter.fallbackImageRes;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // Notifying here, together with POSITION_NONE, makes every page reload at the new size.
        notifyDataSetChanged();
    }

}
