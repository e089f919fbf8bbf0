/*
 * Static setters that assign the server API and the label resolver of a SelectSingleItemFragment;
 * both are read while its view is built.
 */
package app.ui.select;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class SelectSingleItemFragmentMembersInjector implements MembersInjector<SelectSingleItemFragment> {
  public static void injectServerApi(SelectSingleItemFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectLabelResolver(SelectSingleItemFragment instance, FilterHelper labelResolver) {
    instance.labelResolver = labelResolver;
  }
}
