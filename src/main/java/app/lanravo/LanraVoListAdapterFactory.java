/*
 * Builds a LanraVoListAdapter from its three arguments and leaves its public service fields unset.
 */
package app.lanravo;

import java.util.ArrayList;

public abstract class LanraVoListAdapterFactory {
  public static LanraVoListAdapter create(
      ArrayList chats,
      LanraVoListAdapter.Listener listener,
      int mode) {
    return new LanraVoListAdapter(
        chats,
        listener,
        mode);
  }
}
