/*
 * Shows a user's main-album photos as a fixed grid of four RecyclerView cells. Position 0 is a
 * double-size tile for photo 0, position 1 is a hidden slot, and positions 2 and 3 show photos 1
 * and 2, with a "+N" overlay on position 3 when there are more than three photos. Cell sizes come
 * from the screen width, the two margins and spanCount, worked out once in the constructor.
 * bindPhoto sets the size, background, state badges, progress loader and image of each cell. A tap
 * sends the adapter position to the controller through postStatus, and the photo list reference is
 * taken from the controller's user once, at construction.
 */
package app.profile.photos2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.push.DisplayUtil;
import app.viewmodel.UserBlockViewModel;
import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.photo.Photo;

public class ProfilePhotoAdapter extends RecyclerView.Adapter {
    private UserBlockViewModel controller;
    private ImageLoaderHelper imageLoader;
    private int itemWidth;
    private int lastItemWidth;
    /**
     * The same list object as the user's mainAlbum.photos; it may be null, which getPhoto and
     * getPhotoCount treat as empty.
     */
    private List photos;
    public int edgeMargin;
    public int photoMargin;
    public static int DEFAULT_SPAN_COUNT = 3;
    public int spanCount = DEFAULT_SPAN_COUNT;

    public ProfilePhotoAdapter(Context context, UserBlockViewModel controller, ImageLoaderHelper imageLoader) {
        this.photos = controller.getUser().mainAlbum.photos;
        this.controller = controller;
        this.imageLoader = imageLoader;
        this.spanCount = DEFAULT_SPAN_COUNT;
        this.photoMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        this.edgeMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // For example, a 1080 px screen with edge margin 48 and photo margin 42 gives (1080 - (96
        // + 42)) / 3 = 314 px per cell.
        this.itemWidth = (DisplayUtil.realMetrics.widthPixels - ((this.edgeMargin * 2) + this.photoMargin)) / this.spanCount;
        this.lastItemWidth = this.itemWidth - this.photoMargin;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    private void onPhotoClick(PhotoViewHolder holder, View view) {
        this.controller.postStatus(holder.getBindingAdapterPosition());
    }

    public Photo getPhoto(int position) {
        List list = this.photos;
        if (list != null && position >= 0 && position < list.size()) {
            return (Photo) this.photos.get(position);
        }
        return null;
    }

    public int getPhotoCount() {
        List list = this.photos;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void bindPhoto(PhotoViewHolder holder, int itemPosition) {
        // Sizes and the photo mapping use the holder's binding position; itemPosition is not read.
        int currentPosition = holder.getBindingAdapterPosition();
        View root = holder.container;
        int baseWidth = this.itemWidth;
        if (currentPosition == 0) {
            baseWidth = (this.itemWidth * 2) + this.photoMargin;
        }
        // With itemWidth 314 and margin 42, position 0 is 691 x 691 px and positions 2 and 3 are
        // 335 x 345 px, since 42 / 4 rounds down to 10.
        int width = baseWidth + (this.photoMargin / 2);
        int height = this.itemWidth + (this.photoMargin / 2);
        int marginDivisor = 4;
        if (currentPosition == 0 || currentPosition == 1) {
            height = (this.itemWidth * 2) + this.photoMargin;
            marginDivisor = 2;
        }
        root.setLayoutParams(new RecyclerView.LayoutParams(width, height + (this.photoMargin / marginDivisor)));
        holder.photoView.getLayoutParams();
        holder.progressLoader.setVisibility(View.GONE);
        if (currentPosition == 0) {
            holder.photoBackground.setBackgroundResource(R.drawable.circle_gray);
        } else if (currentPosition == 1) {
            // Position 1 is collapsed to GONE and gets no click listener or image; it returns
            // before any photo lookup.
            holder.photoView.setVisibility(View.GONE);
            holder.photoBackground.setVisibility(View.GONE);
            holder.container.setOnClickListener(null);
            holder.container.setVisibility(View.GONE);
            return;
        } else {
            holder.photoBackground.setBackgroundResource(0);
        }
        // Visibility is restored explicitly because a recycled holder may last have been bound to
        // position 1.
        holder.container.setVisibility(View.VISIBLE);
        holder.photoView.setVisibility(View.VISIBLE);
        holder.photoBackground.setVisibility(View.VISIBLE);
        // Position 1 is a hidden slot, so later positions map to the previous photo index
        int photoIndex = currentPosition > 1 ? currentPosition - 1 : currentPosition;
        Photo photo = getPhoto(photoIndex);
        // Badges and overlay are reset first, so a recycled holder keeps none from its previous
        // photo.
        holder.publishedBadge.setVisibility(View.GONE);
        holder.moderationContainer.setVisibility(View.GONE);
        holder.dimOverlay.setVisibility(View.GONE);
        if (photo != null) {
            // State 0 shows the published badge over a fully transparent overlay; state 1 shows
            // the moderation container under a 50% dim.
            int state = photo.state;
            // States other than 0 and 1 leave badges and overlay hidden.
            if (state == 0) {

                holder.publishedBadge.setVisibility(View.VISIBLE);
                holder.publishedBadge.bringToFront();
                holder.dimOverlay.setVisibility(View.VISIBLE);
                holder.dimOverlay.setAlpha(0f);
                holder.moderationContainer.setVisibility(View.GONE);
            } else if (state == 1) {
                holder.moderationContainer.setVisibility(View.VISIBLE);
                holder.moderationContainer.bringToFront();
                holder.dimOverlay.setVisibility(View.VISIBLE);
                holder.dimOverlay.setAlpha(0.5f);
                holder.publishedBadge.setVisibility(View.GONE);
            }
        }
        // With no photo the url stays empty and is still passed to the image loader.
        String url = "";
        if (photo != null) {
            url = photo.getImage640x480();
            boolean isInitialized = this.controller.initialized;
        }
        // Once the controller is initialized, the loader appears on position 0 when there are no
        // photos, on position 2 with one photo, and on position 3 with two or more.
        if (this.controller.initialized && ((photoIndex == 0 && getPhotoCount() == 0) || (photoIndex == 1 && getPhotoCount() == 1) || (photoIndex == 2 && getPhotoCount() >= 2))) {
            holder.progressLoader.setVisibility(View.VISIBLE);
        }
        // The click reports the adapter position, so position 3 sends 3 although it shows photo 2.
        holder.container.setOnClickListener(view -> onPhotoClick(holder, view));
        this.imageLoader.loadImageWithResId(url, holder.photoView, 0, true, 0, null, null, 5, 0, 0);
        // The more overlay is hidden on every other cell and whenever there are three photos or
        // fewer.
        if (photoIndex != 2 || getPhotoCount() <= 3) {
            holder.moreOverlay.setVisibility(View.GONE);
            holder.morePhotosText.setVisibility(View.GONE);
            return;
        }
        // With five photos the count passed to the string is 5 - 3 = 2.
        holder.morePhotosText.setText(holder.morePhotosText.getContext().getString(R.string.str_profile_more_photo_plus, String.valueOf(getPhotoCount() - 3)));
        holder.moreOverlay.setVisibility(View.VISIBLE);
        holder.morePhotosText.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the cell's views by id; bindPhoto toggles moderationContainer, not moderationBadge.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView photoView;
        View progressLoader;
        View photoBackground;

        ImageView moderationBadge;
        ImageView publishedBadge;
        View dimOverlay;
        View moderationContainer;

        View moreOverlay;
        TextView morePhotosText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.base_container);
            this.photoView = (ImageView) itemView.findViewById(R.id.view_photo);
            this.progressLoader = itemView.findViewById(R.id.photo_loader_progress);
            this.photoBackground = itemView.findViewById(R.id.view_photo_back);
            this.publishedBadge = (ImageView) itemView.findViewById(R.id.photo_published);
            this.moderationBadge = (ImageView) itemView.findViewById(R.id.photo_on_moderation);
            this.dimOverlay = itemView.findViewById(R.id.alpha);
            this.moreOverlay = itemView.findViewById(R.id.more_photo_overlay);
            this.morePhotosText = (TextView) itemView.findViewById(R.id.more_photo);
            this.moderationContainer = itemView.findViewById(R.id.photo_on_moderation_container);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Four cells regardless of how many photos exist; cells past the list bind with a null
        // Photo and an empty url.
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; the cell count is fixed at four.
        return position;
    }
}
