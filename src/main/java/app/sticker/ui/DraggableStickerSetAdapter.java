/*
 * Binds StickerSet rows for a drag-reorderable list built on DragItemAdapter, in a layout chosen
 * by mode. Mode 0 shows a price button and, for new sets, the badge, and hides the drag handle and
 * visibility switch; any other mode shows the handle and switch, and mode 1 also hides the badge.
 * The buy button opens a StickerSetFragment through the navigator and turns interaction off on the
 * listening fragment, which is held only weakly. The visibility switch writes isVisibleOnPanel to
 * the database but refuses to hide the last owned set still visible.
 */
package app.sticker.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.sebbia.query.Select;
import com.woxthebox.draglistview.DragItemAdapter;

import java.lang.ref.WeakReference;

import stickers.StickerSetFragment;

import app.event.BackStackNavigator;
import app.event.ScreenTag;

import app.base.fragment.BaseFragment;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.sticker.StickerSet;

public class DraggableStickerSetAdapter extends DragItemAdapter
{
    public ImageLoaderHelper imageLoader;

    /**
     * Compared only against 0 and 1 when a row is bound.
     */
    private int mode = 0;
    private final LayoutInflater inflater;
    /**
     * Weak so the adapter does not keep the fragment alive; get() returns null once it is gone,
     * and the result is cast because the reference is raw.
     */
    private WeakReference listenerRef;

    private BackStackNavigator navigator;

    public DraggableStickerSetAdapter(Context context, int mode, BaseFragment listener,
                                      ImageLoaderHelper pImageLoader, BackStackNavigator navigator)
    {
        this.listenerRef = new WeakReference(listener);
        this.mode = mode;
        this.imageLoader = pImageLoader;
        this.navigator = navigator;

        inflater = LayoutInflater.from(context);
        setHasStableIds(true);
    }

    private void onBuyClicked(final StickerSet stickerSet, View view)
    {
        // Ignores taps once the fragment is gone or while its interaction is off; turning it off
        // below keeps a quick second tap from opening another screen.
        if(listenerRef.get() == null || !((BaseFragment)listenerRef.get()).isInteractionEnabled())
        {
            return;
        }

        StickerSetFragment fragment = new StickerSetFragment();
        fragment.setStickerSetId(stickerSet.stickerSetId);
        fragment.setMode(1);
        navigator.showFragment(fragment, ScreenTag.STICKERS_TAG);
        ((BaseFragment)listenerRef.get()).setInteractionEnabled(false);
    }

    public StickerSet getItem(int position)
    {
        // Returns null for positions at or past the end of the list.
        if(position >= getItemCount())
        {
            return null;
        }

        return (StickerSet)getItemList().get(position);
    }

    public void bindStickerSet(StickerSetViewHolder holder, final int position)
    {
        // Lets DragItemAdapter bind its own state before the row's views are filled.
        super.onBindViewHolder(holder, position);

        final StickerSet stickerSet = getItem(position);

        holder.cover.setImageDrawable(null);

        holder.buyButton.setVisibility((mode == 0 ? View.VISIBLE : View.GONE));
        // A cost above 0 shows the formatted price, so a cost of 30 fills the price string with
        // 30; a cost of 0 or less shows the free label.
        holder.buyButton.setText((stickerSet.cost > 0 ? holder.buyButton.getContext().getString(R.string.str_sticker_set_list_price, stickerSet.cost) : holder.buyButton.getContext().getString(R.string.str_sticker_set_list_price_free)));
        holder.buyButton.setOnClickListener((view) -> {
            onBuyClicked(stickerSet, view);
        });
        holder.visibleSwitch.setVisibility((mode == 0 ? View.GONE : View.VISIBLE));
        // снимаем слушатель переиспользуемой строки, чтобы он не сработал на прежнем наборе
        holder.visibleSwitch.setOnCheckedChangeListener(null);
        holder.visibleSwitch.setChecked(stickerSet.isVisibleOnPanel);
        holder.visibleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(!isChecked)
                {
                    // Counts owned sets marked visible in the database, which includes this set
                    // when its saved state is visible.
                    int currentActiveNumber = new Select().from(StickerSet.class).where("isOwned = ? and isVisibleOnPanel = ?", true, true).count();

                    Log.v("TEST", "currentActiveNumber:" + currentActiveNumber);

                    if(currentActiveNumber > 1)
                    {
                        stickerSet.isVisibleOnPanel = false;
                        stickerSet.save();
                    }
                    else
                    {
                        // Re-checking fires this listener again with true, which saves
                        // isVisibleOnPanel = true, so with a count of 1 the last visible set stays
                        // shown.
                        buttonView.setChecked(true);
                    }
                }
                else
                {
                    stickerSet.isVisibleOnPanel = true;
                    stickerSet.save();
                }
            }
        });

        holder.dragHandle.setVisibility((mode == 0 ? View.GONE : View.VISIBLE));
        holder.name.setText(stickerSet.stickerSetName);
        holder.newBadge.setVisibility((mode == 1 ? View.GONE : (stickerSet.isNew ? View.VISIBLE : View.GONE)));

        imageLoader.loadImage(stickerSet.getStickerSetImageURL(), holder.cover, R.drawable.no_photo, true, 300, null, null, 5);
    }

    @Override
    public StickerSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = inflater.inflate(R.layout.view_row_sticker_set_item, parent, false);
        return new StickerSetViewHolder(view);
    }

    @Override
    public long getUniqueItemId(int position)
    {
        // Ids come from stickerSetId, matching the stable ids turned on in the constructor.
        return getItem(position).stickerSetId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Both overloads route to bindStickerSet, so a row is filled the same way whichever
        // signature the library calls.
        bindStickerSet((StickerSetViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        bindStickerSet((StickerSetViewHolder)holder, position);
    }

    public class StickerSetViewHolder extends ViewHolder
    {
        ImageView cover;
        TextView name;
        Button buyButton;
        TextView newBadge;
        SwitchCompat visibleSwitch;
        ImageView dragHandle;

        public StickerSetViewHolder(final View itemView)
        {
            // Registers the drag handle view id with DragItemAdapter.ViewHolder along with a true
            // flag.
            super(itemView, R.id.drag_handle, true);

            cover = itemView.findViewById(R.id.sticker_set_cover);
            name = itemView.findViewById(R.id.sticker_set_name);
            buyButton = itemView.findViewById(R.id.buy_sticker_set);
            newBadge = itemView.findViewById(R.id.sticker_set_new);
            visibleSwitch = itemView.findViewById(R.id.include_this_sticker_set);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }

        @Override
        public void onItemClicked(View view)
        {

        }

        /**
         * Reports every long click as handled.
         */
        @Override
        public boolean onItemLongClicked(View view)
        {
            return true;
        }
    }
}
