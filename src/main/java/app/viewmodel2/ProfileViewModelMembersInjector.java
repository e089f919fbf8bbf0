package app.viewmodel2;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;

public abstract class ProfileViewModelMembersInjector implements MembersInjector {

  /**
   * Writes straight into the public field. A null argument leaves the view model without a
   * ServerApi.
   */
  public static void injectUser(ProfileViewModel instance, ServerApi user) {
    instance.user = user;
  }

  public static void injectRepository(ProfileViewModel instance, TaskExecutor repository) {
    instance.repository = repository;
  }
}
