package factories;

import java.util.ArrayList;

import app.hilt.fragments.CoStreamersFragment;
import app.ui.streamers.CoStreamersAdapter;

public interface ListFactory {
    CoStreamersAdapter create(ArrayList items, CoStreamersFragment fragment);
}
