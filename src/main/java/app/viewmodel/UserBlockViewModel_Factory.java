/*
 * Constructs a UserBlockViewModel from a context; its dependency fields are injected afterwards.
 */
package app.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

public abstract class UserBlockViewModel_Factory implements Factory<UserBlockViewModel> {
  public static UserBlockViewModel newInstance(Context context) {
    return new UserBlockViewModel(context);
  }
}
