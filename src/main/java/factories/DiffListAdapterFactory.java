package factories;

import androidx.recyclerview.widget.DiffUtil;

import diff.DiffListAdapter;

public interface DiffListAdapterFactory {
    /**
     * Builds a DiffListAdapter that compares items with the given callback.
     */
    DiffListAdapter create(DiffUtil.ItemCallback itemCallback);
}
