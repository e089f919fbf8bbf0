/*
 * Each static method copies one dependency into the matching public field of CaptchaController,
 * with no checks. These fields are read only when a captcha is shown or used. appHolder is needed
 * by show when it is called off the main thread. analytics is needed when the popup opens.
 * taskRunner, apiClient and toaster are needed once the user presses a popup button, and
 * windowHelper is needed on Android 10 and above.
 */
package app.solvedex;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.util.MainHandlerHolder;

public abstract class CaptchaControllerMembersInjector implements MembersInjector<CaptchaController> {
  public static void injectApiClient(CaptchaController instance, ServerApi apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectWindowHelper(CaptchaController instance, SystemBarHelper windowHelper) {
    instance.windowHelper = windowHelper;
  }

  public static void injectAnalytics(CaptchaController instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectTaskRunner(CaptchaController instance, TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  public static void injectAppHolder(CaptchaController instance, MainHandlerHolder appHolder) {
    instance.appHolder = appHolder;
  }

  public static void injectToaster(CaptchaController instance, ToastPresenter toaster) {
    instance.toaster = toaster;
  }
}
