/*
 * Static factory that builds a GiftListAdapter around the given diff callback.
 */
package gift;

import androidx.recyclerview.widget.DiffUtil;

import entries.SortableUserEntry;

public abstract class GiftAdapterFactory {
    public GiftAdapterFactory(){}

    public static GiftListAdapter create(DiffUtil.ItemCallback<SortableUserEntry> userDiffUtilCallback) {
        return new GiftListAdapter(userDiffUtilCallback);
    }
}
