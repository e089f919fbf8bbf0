package app.viewmodel;

import app.api.ServerApi;
import app.blocks.BlockManager;
import app.di.TaskExecutor;
import app.event.SessionManager;

import dagger.MembersInjector;

/**
 * Each setter stores one dependency. Methods need them set first, for example getUser needs
 * userRepository.
 */
public abstract class UserBlockViewModel_MembersInjector implements MembersInjector<UserBlockViewModel> {
  public static void injectUserRepository(UserBlockViewModel instance, ServerApi userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectResourceHelper(UserBlockViewModel instance,
      TaskExecutor resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectFilterStore(UserBlockViewModel instance, BlockManager filterStore) {
    instance.filterStore = filterStore;
  }

  public static void injectAppSettings(UserBlockViewModel instance,
      SessionManager appSettings) {
    instance.appSettings = appSettings;
  }
}
