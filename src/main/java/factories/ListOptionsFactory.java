package factories;

import java.util.ArrayList;

import app.ui.streamers.GiftsAdapter;

public interface ListOptionsFactory {
    /**
     * Builds a GiftsAdapter over a raw item list with its listener.
     */
    GiftsAdapter create(ArrayList items, GiftsAdapter.GiftClickListener listener);
}
