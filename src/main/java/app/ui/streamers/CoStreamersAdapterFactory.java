package app.ui.streamers;

import android.content.Context;

import app.hilt.fragments.CoStreamersFragment;

import java.util.ArrayList;

import ru.zendavex.data.user.AbstractUser;

public abstract class CoStreamersAdapterFactory {

  /**
   * The adapter comes back with session, appUtils and imageLoader still unset.
   */
  public static CoStreamersAdapter createCoStreamersAdapter(
      ArrayList<AbstractUser> users, CoStreamersFragment fragment, Context context) {
    return new CoStreamersAdapter(users, fragment, context);
  }
}
