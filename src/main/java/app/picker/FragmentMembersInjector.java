package app.picker;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class FragmentMembersInjector implements MembersInjector {
  /**
   * Assigns the field directly, so currentUser must stay non-private.
   */
  public static void injectUser(AttributePickerFragment instance, ServerApi user) {
    instance.currentUser = user;
  }
}
