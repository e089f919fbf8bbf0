package app.viewmodel;

import app.api.ServerApi;
import app.event.SessionManager;

import dagger.MembersInjector;

/**
 * Sets the ServerApi and SessionManager that getUser and the filter setters rely on.
 */
public abstract class FilterViewModel_MembersInjector implements MembersInjector<FilterViewModel> {
  public static void injectServerApi(FilterViewModel instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectSessionManager(FilterViewModel instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRestoreOnOffState(FilterViewModel instance) {
    instance.restoreOnOffState();
  }
}
