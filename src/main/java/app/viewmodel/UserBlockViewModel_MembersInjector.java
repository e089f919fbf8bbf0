/*
 * Fills the public dependency fields of a UserBlockViewModel created by its factory, one static
 * method per field; the class is abstract and is only used through these methods.
 */
package app.viewmodel;

import app.api.ServerApi;
import app.blocks.BlockManager;
import app.di.TaskExecutor;
import app.event.SessionManager;

import dagger.MembersInjector;

/**
 * Each setter stores one dependency. Methods need them set first, for example getUser needs
 * serverApi.
 */
public abstract class UserBlockViewModel_MembersInjector implements MembersInjector<UserBlockViewModel> {
  public static void injectServerApi(UserBlockViewModel instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectTaskExecutor(UserBlockViewModel instance,
      TaskExecutor taskExecutor) {
    instance.taskExecutor = taskExecutor;
  }

  public static void injectBlockManager(UserBlockViewModel instance, BlockManager blockManager) {
    // setBlockAttr calls blockManager when the user's block is missing, so it must be set before
    // writes.
    instance.blockManager = blockManager;
  }

  public static void injectSessionManager(UserBlockViewModel instance,
      SessionManager sessionManager) {
    // Marked synced on each setBlockAttr that stores its value.
    instance.sessionManager = sessionManager;
  }
}
