package factories;

import java.util.ArrayList;

import app.lanravo.LanraVoListAdapter;

public interface IndexedListFactory {
    /**
     * Builds a LanraVoListAdapter over a raw list, with a listener and int mode.
     */
    LanraVoListAdapter create(ArrayList items, LanraVoListAdapter.Listener listener, int mode);
}
