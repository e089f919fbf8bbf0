package app.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

public abstract class UserBlockViewModel_Factory implements Factory<a> {
  /**
   * Builds from the context alone, so all injected fields start null.
   */
  public static a newInstance(Context context) {
    return new a(context);
  }
}
