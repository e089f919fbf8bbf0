/*
 * Shows stickers from a list in a RecyclerView, loads each image and reports a tapped sticker's id
 * to an OnIndexChangedListener. A stub view is shown while an image loads or after a cancelled
 * load, and hidden once the load completes. The list passed to the constructor is stored as is, so
 * clearData empties the caller's list too; afterwards getItemCount returns 0 and taps are no
 * longer reported.
 */
package app.sticker.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.LoadingListener;
import app.sticker.OnIndexChangedListener;
import app.sticker.Sticker;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>
{
    private ArrayList<Sticker> stickerSets;
    private ImageLoaderHelper imageLoader;
    private OnIndexChangedListener listener;
    private int position;

    public StickerAdapter(ArrayList<Sticker> stickerSets, int position, OnIndexChangedListener adapterCallback, ImageLoaderHelper imageLoader)
    {
        this.stickerSets = stickerSets;
        this.position = position;
        this.listener = adapterCallback;
        this.imageLoader = imageLoader;
        // Item ids come from sticker ids in getItemId.
        setHasStableIds(true);
    }

    private void onStickerClicked(Sticker sticker, View view)
    {
        if(listener != null)
        {
            listener.onIndexChanged(sticker.id);
        }
    }

    public Sticker getItem(int position)
    {
        // Null when the list has been cleared or the position is past its end.
        if(stickerSets == null || position >= stickerSets.size())
        {
            return null;
        }

        return stickerSets.get(position);
    }

    public void clearData()
    {
        if(stickerSets != null)
        {
            stickerSets.clear();
            stickerSets = null;
        }

        listener = null;
    }

    public void bindSticker(StickerAdapter.StickerViewHolder holder, final int position)
    {
        Sticker sticker = getItem(position);

        // Created for each bind and captures this holder, so its callbacks toggle the stub of the
        // row being bound.
        LoadingListener loadingListener = new LoadingListener()
        {
            @Override
            public void onLoadingStarted(String pUrl, View pView)
            {
                holder.stub.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String pUrl, View pView, Drawable pDrawable)
            {
                holder.stub.setVisibility(View.GONE);

                // Asks for a new layout so the image view is measured against the loaded drawable.
                holder.image.requestLayout();
            }

            @Override
            public void onLoadingCancelled(String pUrl, View pView)
            {
                holder.stub.setVisibility(View.VISIBLE);
            }
        };

        imageLoader.loadImageWithDrawable(sticker.buildUrl(), holder.image, null, true, 300, null, loadingListener, 5);

        // Set on each bind so the listener carries this row's sticker.
        holder.image.setOnClickListener((view) -> {
            onStickerClicked(sticker, view);
        });
    }

    @NonNull
    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_sticker_item, parent, false);

        return new StickerAdapter.StickerViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        if(stickerSets != null)
        {
            return stickerSets.size();
        }

        return 0;
    }

    @Override
    public long getItemId(int position)
    {
        return stickerSets.get(position).id;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.StickerViewHolder holder, int position)
    {
        bindSticker(holder, position);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView image;
        ImageView stub;

        public StickerViewHolder(View itemView)
        {
            super(itemView);

            image = itemView.findViewById(R.id.sticker_image);
            stub = itemView.findViewById(R.id.sticker_stub);
        }

        /**
         * Empty; taps are handled by the listener that bindSticker sets on the image.
         */
        @Override
        public void onClick(View view)
        {

        }
    }
}
