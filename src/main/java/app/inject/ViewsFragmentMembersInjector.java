/*
 * Static setters that write each injected dependency into the matching public field of a
 * ViewsFragment. appContext must be set before getTitle is called.
 */
package app.inject;

import android.content.Context;

import dagger.MembersInjector;

import app.event.ProfileNavigator;
import api.ApiFactory;

public abstract class ViewsFragmentMembersInjector implements MembersInjector<ViewsFragment> {
  public static void injectAppContext(ViewsFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectApiFactory(ViewsFragment instance,
      ApiFactory apiFactory) {
    instance.apiFactory = apiFactory;
  }

  public static void injectProfileNavigator(ViewsFragment instance,
      ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }
}
