/*
 * Backs a photo picker grid whose first cell opens the camera and whose other cells show photos,
 * the photo at adapter position i being photos[i - 1]. Selection is kept as a sorted list of
 * adapter positions, capped at 9, and each selected cell shows its 1-based rank in that list.
 * Tapping a photo toggles it, animates its padding and pushes the chosen Photo objects to the
 * FeedViewModel. Tapping the camera cell asks the view model to refresh.
 */
package app.chatlist;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat2.FeedViewModel;
import app.menu.UserListUpdater;
import app.push.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.photo.Photo;

public class PhotoGridAdapter extends RecyclerView.Adapter implements UserListUpdater {

    /**
     * Photos without the camera cell. Every adapter position is one higher than its index here.
     */
    private ArrayList photos = new ArrayList<>();
    /**
     * Integer adapter positions, not photo indices, kept in ascending order. The constructor
     * stores the caller's list as given.
     */
    private ArrayList selectedPhotos = new ArrayList<>();
    /**
     * Inset in pixels around a selected photo, also used as the animation's end value.
     */
    private int selectedPadding = DisplayUtil.dpToPx(16);
    private FeedViewModel listener;
    private ImageLoaderHelper imageLoader;

    public PhotoGridAdapter(ArrayList photos, FeedViewModel listener, ArrayList selectedPhotos, ImageLoaderHelper imageLoader) {
        this.listener = listener;
        this.selectedPhotos = selectedPhotos;
        this.imageLoader = imageLoader;

        this.photos.addAll(photos);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        TextView selectedIndexText;
        View selectionOverlay;

        public PhotoViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo_item);
            selectionOverlay  = view.findViewById(R.id.selected_photo_container);
            selectedIndexText = view.findViewById(R.id.selected_photo_count);
        }
    }

    /**
     * Replaces all photos without notifying RecyclerView, so the caller must trigger a refresh.
     * Selected positions are left as they are.
     */
    @Override
    public int addUsers(Collection items) {

        Log.v("TEST", "addData:" + items.size());

        photos.clear();
        photos.addAll(items);
        return items.size();
    }

    /**
     * Maps an adapter position to a photo index by subtracting one. Position 0 is the camera cell
     * and yields null.
     */
    public Photo getPhoto(int position) {
        if(position == 0) return null;
        if(getItemCount() == 0) return null;
        return (Photo) photos.get(position - 1);
    }

    public ArrayList getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Works on a copy of the selection and assigns it back before animating, so a bind during the
     * animation already sees the new state.
     */
    private void onPhotoClick(PhotoViewHolder holder, View view) {

        int position = holder.getBindingAdapterPosition();
        Log.v("TEST", "position:"  + position);

        //0 position is a photo add item from camera
        if(position == 0)
        {
            if(listener != null)
            {
              listener.postRefresh();
            }
        }
        else
        {
            //remove selected photo
            ArrayList selectedPhotoList = new ArrayList(selectedPhotos);
            // position is boxed to Integer, so contains and indexOf search by value. Removing
            // through indexOf keeps List.remove(int) from treating the position as an index.
            boolean selected = selectedPhotoList.contains(position);
            if(selected)
            {
                selectedPhotoList.remove(selectedPhotoList.indexOf(position));
            }  //add a new one
            else
            {
                //at most 9 photos can be selected
                if(selectedPhotoList.size() >= 9) return;
                // Sorting keeps the displayed ranks in grid order. With [2, 7] selected, selecting
                // 4 gives [2, 4, 7], and the photo at 7 now shows 3.
                selectedPhotoList.add(position);
                Collections.sort(selectedPhotoList);
            }

            selectedPhotos = selectedPhotoList;

            // Grows the inset of a newly selected photo from 0 to selectedPadding, or shrinks a
            // deselected one back from selectedPadding to 0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(selected ? selectedPadding : 0, !selected ? selectedPadding : 0);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(a -> {
                int newValue = (int)a.getAnimatedValue();
                ((View)holder.photoImage).setPadding(newValue, newValue, newValue,  newValue);

                // Once the animation reaches its end value, every cell from this position onward
                // is rebound, so the rank numbers after it are refreshed.
                if((selected && newValue == 0) ||
                        (!selected && newValue == selectedPadding))
                    notifyItemRangeChanged(position, photos.size());

                // Runs on every animation frame, so the view model receives the same selection
                // several times during one tap. Positions are turned back into photos by
                // subtracting one.
                if(listener != null)
                {
                    ArrayList selectedPhotoIds = new ArrayList<>();
                    for (int i = 0; i < selectedPhotoList.size(); i++)
                        selectedPhotoIds.add((Photo) photos.get((int)selectedPhotoList.get(i) - 1));

                    listener.postFeed(selectedPhotoIds);
                }

            });

            valueAnimator.setDuration(200);
            valueAnimator.start();

            Log.v("TEST", "selectedPhotoList:" + Arrays.toString(selectedPhotoList.toArray()));
        }
    }



    @Override
    public int getItemCount() {
        //one extra item for the camera cell
        return photos.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id follows the slot, not the photo in it.
        return (long)position;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_user_photo_list, parent, false);

        return new PhotoViewHolder(view);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        Photo photo = getPhoto(position);

        // A null photo means the camera cell: padding and the selection overlay are cleared and
        // the camera icon is shown centered on black.
        if(photo == null) {
            holder.photoImage.setPadding(0,0,0,0);
            holder.photoImage.setImageResource(R.drawable.ic_select_photo_camera);
            holder.photoImage.setBackgroundColor(0xFF000000);
            holder.photoImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.selectionOverlay.setVisibility(View.GONE);
        }
        else {
            holder.selectionOverlay.setVisibility(View.VISIBLE);

            holder.photoImage.setBackgroundColor(0xFFE5E5E5);
            holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.loadImage(photo.getImage640x480(), holder.photoImage, R.drawable.ic_photo_placeholder, true, 0, null, null, 5);


            // The rank shown is the position's index in the sorted selection plus one.
            if(selectedPhotos.contains(position))
            {
                int selectedIndex = selectedPhotos.indexOf(position);
                ((View)holder.photoImage).setPadding(selectedPadding, selectedPadding, selectedPadding,  selectedPadding);
                holder.selectionOverlay.setBackgroundResource(R.drawable.ic_photo_selected);
                holder.selectedIndexText.setText(String.valueOf(selectedIndex + 1));
            }
            else
            {
                ((View)holder.photoImage).setPadding(0, 0, 0, 0);
                holder.selectionOverlay.setBackgroundResource(R.drawable.ic_photo_unselected);
                holder.selectedIndexText.setText("");
            }
        }
        // The listener is set on every bind so it captures the current holder.
        holder.photoImage.setOnClickListener(v -> onPhotoClick(holder, v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }
}
