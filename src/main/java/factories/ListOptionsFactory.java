package factories;

import java.util.ArrayList;

import app.ui.streamers.GiftsAdapter;

public interface ListOptionsFactory {
    GiftsAdapter create(ArrayList items, GiftsAdapter.GiftClickListener listener);
}
