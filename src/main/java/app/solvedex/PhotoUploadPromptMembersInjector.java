package app.solvedex;

import dagger.MembersInjector;

import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.util.MainHandlerHolder;

/**
 * Fills PhotoUploadPrompt's public fields. Set router and appHolder before showUploadScreen, and
 * userSession before shouldPrompt.
 */
public abstract class PhotoUploadPromptMembersInjector implements MembersInjector<PhotoUploadPrompt> {
  public static void injectUserSession(PhotoUploadPrompt instance, RemoteConfigManager userSession) {
    instance.userSession = userSession;
  }

  public static void injectAppHolder(PhotoUploadPrompt instance, MainHandlerHolder appHolder) {
    instance.appHolder = appHolder;
  }

  public static void injectRouter(PhotoUploadPrompt instance, BackStackNavigator router) {
    instance.router = router;
  }
}
