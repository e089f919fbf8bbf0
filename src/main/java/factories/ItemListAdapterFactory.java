package factories;

import java.util.ArrayList;

import listeners.ItemActionListener;
import lists.ItemListAdapter;

public interface ItemListAdapterFactory {
    /**
     * Builds an ItemListAdapter over a raw item list with its listener.
     */
    ItemListAdapter create(ArrayList items, ItemActionListener listener);
}
