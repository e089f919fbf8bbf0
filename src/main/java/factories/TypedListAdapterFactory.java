package factories;

import handlers.ItemHandler;
import lists.TypedListAdapter;

public interface TypedListAdapterFactory {
    /**
     * Builds a TypedListAdapter for an int type with its item handler.
     */
    TypedListAdapter create(int type, ItemHandler handler);
}
