package app.inject;

import android.content.Context;

import dagger.MembersInjector;

import app.event.ProfileNavigator;
import api.ApiFactory;

public abstract class ViewsFragmentMembersInjector implements MembersInjector<ViewsFragment> {
  public static void injectAppContext(ViewsFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectViewModelFactory(ViewsFragment instance,
      ApiFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataRepository(ViewsFragment instance,
      ProfileNavigator dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
