/*
 * Grid adapter that shows gift images as square cells, columnCount per row, sized from the
 * parent's width on every bind. Items are a raw list of UserEntry objects supplied with a section
 * index through setItems. getItem returns null beyond the list. Images load through the given
 * image loader with the avatar placeholder.
 */
package gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import entries.UserEntry;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;

public class GiftGridAdapter extends BaseAdapter {
    /**
     * Static, so column count and padding are shared by every instance, and each getView
     * overwrites padding.
     */
    public static int columnCount = 4;
    public boolean enabled = false;
    public static int padding = 3;

    private ArrayList items;
    private final LayoutInflater inflater;
    private int sectionIndex;
    private int itemSize;
    private ImageLoaderHelper imageLoader;

    public GiftGridAdapter(Context context, ImageLoaderHelper imageLoader) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public UserEntry getItem(int position) {
        if (null != items && position < items.size())
            return (UserEntry) items.get(position);
        return null;
    }

    public void setItems(int sectionIndex, ArrayList items) {
        this.sectionIndex = sectionIndex;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no items set the count is 0, so no cell is requested.
        return null != items ? items.size() : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view;
        if (null == convertView) {
            view = inflater.inflate(R.layout.view_gift, parent, false);
            view.findViewById(R.id.photo_loader_progress).setVisibility(View.GONE);
            GiftHolder holder = new GiftHolder();
            holder.image = (ImageView) view.findViewById(R.id.gift_image);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // параметры
        itemSize = parent.getWidth() / columnCount;
        padding = itemSize / 20;
        layoutParams.height = itemSize - padding;
        layoutParams.width = itemSize - padding;
        GiftHolder holder = (GiftHolder) view.getTag();
        layoutParams = holder.image.getLayoutParams();
        layoutParams.height = itemSize - padding;
        layoutParams.width = itemSize - padding;
        // The cell's own size is then replaced by a full itemSize square in grid layout params.
        view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        // Cells and images take neither clicks nor focus, so touches fall through to the grid's
        // own item handling.
        view.setClickable(false);
        view.setFocusable(false);
        holder.image.setClickable(false);
        holder.image.setFocusable(false);
        // The load is sized to itemSize on both sides; getItem is non-null here because positions
        // stay below getCount.
        imageLoader.loadImageWithResId(getItem(position).buildUrl(2), holder.image, R.drawable.avatar_placeholder, true, 0, null, null, 5, itemSize, itemSize);
        return view;
    }

    public class GiftHolder {
        ImageView image;
    }

}
