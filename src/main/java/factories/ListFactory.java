package factories;

import java.util.ArrayList;

import app.hilt.fragments.CoStreamersFragment;
import app.ui.streamers.CoStreamersAdapter;

public interface ListFactory {
    /**
     * Builds a CoStreamersAdapter over a raw list with its fragment as callback.
     */
    CoStreamersAdapter create(ArrayList items, CoStreamersFragment fragment);
}
