/*
 * Shows gift images in a horizontal RecyclerView as square tiles, with a price label and a click
 * that hands the PhotoKey to a GiftClickListener. The tile side is computed once from the screen
 * width. bindGift does all per-row work: label, image load, click wiring, size and edge margins.
 * The recycle callbacks only log.
 */
package app.ui.streamers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.LoadingListener;
import app.model.PhotoKey;
import app.push.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;

public class GiftsAdapter extends RecyclerView.Adapter {
  public ImageLoaderHelper imageLoader;
  private List<PhotoKey> gifts;
  private GiftClickListener listener;
  /**
   * Side of each square tile in pixels, fixed at construction. Example: with
   * realMetrics.widthPixels 1080, default_margin 48 and dpToPx(30) returning 90, (1080 − 48 − 270)
   * / 3.4 = 224.1, truncated to 224.
   */
  private int itemWidth;

  public GiftsAdapter(ArrayList<PhotoKey> gifts, GiftClickListener listener, Context context) {
    this.gifts = gifts;
    this.listener = listener;

    Resources resources = context.getResources();

    itemWidth = (int) (((float) (DisplayUtil.realMetrics.widthPixels - resources
        .getDimensionPixelOffset(R.dimen.default_margin))
        - 3 * DisplayUtil.dpToPx(30))
        / 3.4);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v = inflater.inflate(R.layout.view_stream_gift_item, parent, false);
    return new GiftViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGift((GiftViewHolder) holder, position);
  }

  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    return onFailedToRecycle((GiftViewHolder) holder);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    onRecycled((GiftViewHolder) holder);
  }

  @Override
  public int getItemCount() {
    return gifts.size();
  }

  public void bindGift(GiftViewHolder holder, int index) {
    PhotoKey gift = gifts.get(index);

    // The price label shows gift.width as text.
    holder.price.setText(String.valueOf(gift.width));

    LoadingListener loadingListener = new LoadingListener() {
      @Override
      public void onLoadingStarted(String imageUri, View view) {

      }

      @Override
      public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
      }

      @Override
      public void onLoadingCancelled(String imageUri, View view) {
      }
    };

    // Loads the image keyed by sessionKey() into the tile; the listener's callbacks are empty, so
    // nothing reacts to load progress.
    imageLoader.loadImageWithDrawable(
        gift.sessionKey(),
        holder.image,
        null,
        true,
        300,
        null,
        loadingListener,
        5);

    ((View) holder.image.getParent()).setOnClickListener((view) -> onGiftClicked(gift, view));

    // Width and height both get itemWidth, which makes the tile square.
    holder.image.getLayoutParams().width = itemWidth;
    holder.image.getLayoutParams().height = itemWidth;

    RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();

    // The first tile gets a left default_margin and the last a right one. Every branch sets both
    // margins because recycled holders keep old values. A one-item list matches the first branch
    // only, so it gets just the left margin.
    if (index == 0) {
      rootParams.leftMargin = holder.image.getResources().getDimensionPixelOffset(R.dimen.default_margin);
      rootParams.rightMargin = 0;
    } else if (index == getItemCount() - 1) {
      rootParams.leftMargin = 0;
      rootParams.rightMargin = holder.root.getResources().getDimensionPixelOffset(R.dimen.default_margin);
    } else {
      rootParams.leftMargin = 0;
      rootParams.rightMargin = 0;
    }
  }

  private void onGiftClicked(PhotoKey gift, View view) {
    listener.onGiftSelected(gift);
  }

  /**
   * Returning true tells RecyclerView to recycle the holder even though it reported transient
   * state.
   */
  public boolean onFailedToRecycle(GiftViewHolder holder) {
    Log.v("TEST", "onFailedToRecycleView:" + holder);
    return true;
  }

  public void onRecycled(GiftViewHolder holder) {
    Log.v("TEST", "onViewRecycled:" + holder);
  }

  public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View root;
    ImageView image;
    TextView price;

    public GiftViewHolder(View v) {
      super(v);

      root = v.findViewById(R.id.gift_item_root);
      image = v.findViewById(R.id.gift_image);
      price = v.findViewById(R.id.gift_price);
    }

    @Override
    public void onClick(View v) {

    }
  }

  /**
   * Receives the PhotoKey of a tapped tile through onGiftClicked.
   */
  public interface GiftClickListener {
    void onGiftSelected(PhotoKey gift);
  }
}
