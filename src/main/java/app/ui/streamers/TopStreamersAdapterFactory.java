/*
 * Builds a TopStreamersAdapter; the fragment passed must be a TopStreamersFragment because the
 * constructor casts it.
 */
package app.ui.streamers;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class TopStreamersAdapterFactory {

  public static TopStreamersAdapter createTopStreamersAdapter(Context context, int sortMode,
      Fragment fragment) {
    return new TopStreamersAdapter(context, sortMode, fragment);
  }
}
