/*
 * Shows six fixed thumbnail slots in a RecyclerView for a list of picked image files. A slot whose
 * index has a file shows it through Glide with a delete icon; later slots are empty with an add
 * icon. A click on any slot publishes only its adapter position to the ValueViewModel. setPhotos
 * replaces the list without notifying the RecyclerView.
 */
package app.profile.photos2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.push.DisplayUtil;
import app.viewmodel4.ValueViewModel;
import ru.zendavex.app.R;

public class MultiPhotoAdapter extends RecyclerView.Adapter {

    private int thumbnailWidth;
    private ValueViewModel clickListener;

    /**
     * List holding files to display in recycler view.
     */
    private List photos = new ArrayList<>();
    public int padding;
    public int spacing;

    public MultiPhotoAdapter(Context context, ValueViewModel clickListener) {
        this.clickListener = clickListener;

        this.padding = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_21);

        // three thumbnails per row
        this.thumbnailWidth = (
                DisplayUtil.displayMetrics.widthPixels - (spacing + spacing - padding)) / 3;
    }

    /**
     * The position is read when the click happens, and RecyclerView reports NO_POSITION (-1) for a
     * holder that is no longer bound.
     */
    private void onPhotoClicked(PhotoViewHolder holder, View view) {
        clickListener.publish(holder.getBindingAdapterPosition());
    }

    /**
     * @param position - pos in photos array
     * @return File object if pos exists, null otherwise
     */
    public File getPhoto(int position) {
        // A null list or an index past its end counts as an empty slot.
        if (photos != null && position < photos.size())
            return (File) photos.get(position);
        else return null;
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        // Uses the holder's binding position rather than the position argument; during a normal
        // bind both are the same.
        int pos = holder.getBindingAdapterPosition();
        // Height is 1.29 times the width, so a 332 px thumbnail is 428 px tall after truncation.
        holder.container.setLayoutParams(new RecyclerView.LayoutParams(thumbnailWidth, (int) (thumbnailWidth * 1.29f)));

        File photo = getPhoto(pos);

        // The listener is set again on every bind so it refers to the holder being bound.
        holder.container.setOnClickListener(view -> onPhotoClicked(holder, view));

        if(photo != null) {
            Glide.with( holder.photoView )
                    .load((File) photos.get(pos))
                    .into(holder.photoView);

        } else {
            // An empty slot gets no drawable, so a recycled holder does not keep a previous file's
            // image.
            holder.photoView.setImageDrawable(null);
        }

        if( photo !=null) {
            holder.addDeleteButton.setImageResource(R.drawable.ic_delete_multi_photo);
        } else  {
            holder.addDeleteButton.setImageResource(R.drawable.ic_add_multi_photo);
        }
    }

    /**
     * @param id - layout position
     * @return the position itself
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView addDeleteButton;
        View container;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.base_container);
            photoView = (ImageView) itemView.findViewById(R.id.view_photo);
            addDeleteButton = (ImageView) itemView.findViewById(R.id.photo_add_delete_btn);
        }
    }

    @Override
    public MultiPhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_create_master_upload_multi_photo, parent, false);

        return new MultiPhotoAdapter.PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder)holder, position);
    }

    /**
     * @param photos - files used for populating the adapter
     */
    public void setPhotos(List photos) {
        // The RecyclerView is not notified here; already bound slots keep their content until they
        // are rebound.
        this.photos = photos;
    }

    /**
     * @return 6 - no matter what the size of the photo list is
     */
    @Override
    public int getItemCount() {
        // Files past index 5 are never shown, and a shorter list leaves the remaining slots as add
        // slots.
        return 6;
    }
}
