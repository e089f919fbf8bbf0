/*
 * Tells paging and DiffUtil that two SortableUserEntry rows are the same item when their userId
 * matches. Their contents are treated as equal when compareByKey returns 0. DiffUtil asks about
 * contents only for pairs it has already matched as the same item.
 */
package paging;

import androidx.recyclerview.widget.DiffUtil;

import entries.SortableUserEntry;

public class PhotoDiffCallback extends DiffUtil.ItemCallback<SortableUserEntry> {
    @Override
    public boolean areItemsTheSame(SortableUserEntry oldItem, SortableUserEntry newItem) {
        return isSameItem(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(SortableUserEntry oldItem, SortableUserEntry newItem) {
        return hasSameContents(oldItem, newItem);
    }

    public boolean hasSameContents(SortableUserEntry b1, SortableUserEntry b2) {
        return b1.compareByKey(b2) == 0;
    }

    public boolean isSameItem(SortableUserEntry b1, SortableUserEntry b2) {
        return b1.userId == b2.userId;
    }
}
