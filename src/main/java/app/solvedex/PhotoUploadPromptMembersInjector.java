/*
 * Each static setter copies its argument into the matching PhotoUploadPrompt field without checks,
 * so a null argument leaves that field null until the method that reads it runs.
 */
package app.solvedex;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.util.MainHandlerHolder;

/**
 * Fills PhotoUploadPrompt's public fields. Set router and appHolder before showUploadScreen, and
 * remoteConfigManager before shouldPrompt.
 */
public abstract class PhotoUploadPromptMembersInjector implements MembersInjector<PhotoUploadPrompt> {
  /**
   * remoteConfigManager is read only when the session reports no uploaded photo.
   */
  public static void injectRemoteConfigManager(PhotoUploadPrompt instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  /**
   * appHolder's handler drives the one-second retry in showUploadScreen.
   */
  public static void injectAppHolder(PhotoUploadPrompt instance, MainHandlerHolder appHolder) {
    instance.appHolder = appHolder;
  }

  public static void injectRouter(PhotoUploadPrompt instance, BackStackNavigator router) {
    instance.router = router;
  }
}
