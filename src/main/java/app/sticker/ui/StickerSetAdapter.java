/*
 * Shows a horizontal strip of sticker set icons with one selected position drawn on a round grey
 * background. A tap reports the set's id to the listener, moves the selection and refreshes the
 * old and new rows. The adapter keeps its own copy of the list; addUsers replaces that copy, and
 * clearData empties it, notifies, then drops both list and listener.
 */
package app.sticker.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import app.menu.UserListUpdater;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.sticker.StickerSet;

public class StickerSetAdapter extends RecyclerView.Adapter implements UserListUpdater
{
    public interface StickerSetListener
    {
        void onPositionSelected(int stickerSetId);
    }

    private ArrayList<StickerSet> stickerSets;
    private ImageLoaderHelper imageLoader;
    private StickerSetListener listener;
    /**
     * Starts at 0, so the first row is drawn as selected until another is tapped or
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public StickerSetAdapter(ArrayList<StickerSet> stickerSets, StickerSetListener listener, ImageLoaderHelper imageLoader)
    {
        this.stickerSets = new ArrayList<StickerSet>(stickerSets);
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    private void onStickerSetClicked(StickerSet stickerSet, int position, View view)
    {
        // With row 2 selected, tapping row 5 refreshes rows 2 and 5; tapping the selected row
        // refreshes that one row twice.
        listener.onPositionSelected(stickerSet.stickerSetId);
        int oldSelectedPosition = selectedPosition;
        setSelectedPosition(position);
        // this refreshes the views to clear the "selected" look of previous selected position.
        notifyItemChanged(oldSelectedPosition);
        // this refreshes the views to show the "selected" look of the new selection.
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int addUsers(Collection usersToAdd)
    {
        // Clears the adapter's own copy, then stores a new copy of the given collection; no change
        // notification is sent here, and the return value is the number of items taken.
        stickerSets.clear();
        stickerSets = new ArrayList<StickerSet>(usersToAdd);
        return usersToAdd.size();
    }

    public StickerSet getItem(int position)
    {
        if(position >= getItemCount())
        {
            return null;
        }

        return stickerSets.get(position);
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    /**
     * The list is emptied and notified while it still exists, so the view reads a count of 0
     * before the field becomes null. After this, getItemCount returns 0.
     */
    public void clearData()
    {
        if(stickerSets != null)
        {
            stickerSets.clear();
            notifyDataSetChanged();
            stickerSets = null;
        }

        listener = null;
    }

    public void bindStickerSet(HorizontalStickerSetHolder holder, final int position)
    {
        // The position comes from the holder, not the parameter; this one value picks the item,
        // decides the highlight and is captured by the click handler.
        int currentPosition = holder.getBindingAdapterPosition();

        final StickerSet stickerSet = getItem(currentPosition);

        String urlString;

        // TextUtils.isEmpty is true for null or empty, so a set without a first sticker URL falls
        // back to its icon URL.
        if(TextUtils.isEmpty(stickerSet.getFirstStickerUrl()))
        {
            urlString = stickerSet.getStickerSetIconImageURL();
        }
        else
        {
            urlString = stickerSet.getFirstStickerUrl();
        }

        imageLoader.loadImage(urlString, holder.icon, R.drawable.no_photo, true, 300, null, null, 5);

        holder.iconRoot.setOnClickListener((view) -> {
            onStickerSetClicked(stickerSet, currentPosition, view);
        });

        // Resource 0 removes the background, so a recycled row that was selected before is drawn
        // plain again.
        holder.iconRoot.setBackgroundResource((currentPosition == selectedPosition ? R.drawable.round_grey_background : 0));
    }

    @NonNull
    @Override
    public StickerSetAdapter.HorizontalStickerSetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_sticker_set_horizontal, parent, false);

        return new StickerSetAdapter.HorizontalStickerSetHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return stickerSets == null ? 0 : stickerSets.size();
    }

    @Override
    public long getItemId(int position)
    {
        return stickerSets.get(position).stickerSetId;
    }

    public void setSelectedPosition(int selectedItem)
    {
        selectedPosition = selectedItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindStickerSet((HorizontalStickerSetHolder)holder, position);
    }

    public class HorizontalStickerSetHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        View iconRoot;

        public HorizontalStickerSetHolder(View itemView)
        {
            super(itemView);

            icon = itemView.findViewById(R.id.sticker_set_icon);
            iconRoot = itemView.findViewById(R.id.sticker_set_icon_root);
        }
    }
}
