package factories;

import java.util.ArrayList;

import lists.CallbackListAdapter;

public interface CallbackListAdapterFactory {
    /**
     * Builds a CallbackListAdapter over a raw list with its callback.
     */
    CallbackListAdapter create(ArrayList items, CallbackListAdapter.Callback callback);
}
