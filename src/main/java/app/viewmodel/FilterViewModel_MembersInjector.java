package app.viewmodel;

import app.api.ServerApi;
import app.event.SessionManager;

import dagger.MembersInjector;

/**
 * Sets the repository and settings that getUser and the filter setters rely on.
 */
public abstract class FilterViewModel_MembersInjector implements MembersInjector<FilterViewModel> {
  public static void injectUserRepository(FilterViewModel instance, ServerApi userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAppSettings(FilterViewModel instance, SessionManager appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectRestoreOnOffState(FilterViewModel instance) {
    instance.restoreOnOffState();
  }
}
