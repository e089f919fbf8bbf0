package factories;

import java.util.ArrayList;

import app.lanravo.LanraVoListAdapter;

public interface IndexedListFactory {
    LanraVoListAdapter create(ArrayList list, LanraVoListAdapter.Listener listener, int variant);
}
