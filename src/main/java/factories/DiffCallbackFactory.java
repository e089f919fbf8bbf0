package factories;

import androidx.recyclerview.widget.DiffUtil;

import gift.GiftListAdapter;

public interface DiffCallbackFactory {
    /**
     * Builds a GiftListAdapter that compares items with the given callback.
     */
    GiftListAdapter create(DiffUtil.ItemCallback itemCallback);
}
