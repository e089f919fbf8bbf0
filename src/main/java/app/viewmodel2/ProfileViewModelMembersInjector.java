/*
 * Static helpers that set the view model's public serverApi and taskExecutor fields after
 * construction, since its injected constructor takes no arguments.
 */
package app.viewmodel2;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;

public abstract class ProfileViewModelMembersInjector implements MembersInjector {

  public static void injectServerApi(ProfileViewModel instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectTaskExecutor(ProfileViewModel instance, TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }
}
