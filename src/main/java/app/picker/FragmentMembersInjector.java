package app.picker;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class FragmentMembersInjector implements MembersInjector {
  /**
   * Assigns the field directly, so api must stay non-private.
   */
  public static void injectApi(AttributePickerFragment instance, ServerApi api) {
    instance.api = api;
  }
}
