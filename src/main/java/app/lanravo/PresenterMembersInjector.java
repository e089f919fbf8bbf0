/*
 * Ten static methods, each storing one dependency in the matching field of a LanraVoAdapter. None
 * of them reads another field, so they can run in any order. None checks for null or for an
 * earlier value, so a repeated call simply overwrites.
 */
package app.lanravo;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.CatalogLoader;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import dagger.MembersInjector;

import app.solvedex.LanraVoAgreementPopup;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Static setters that fill LanraVoAdapter fields one at a time.
 */
public abstract class PresenterMembersInjector implements MembersInjector {
  /**
   * A ServerApi is stored under the field name chatService.
   */
  public static void setChatService(
      LanraVoAdapter instance,
      ServerApi chatService) {
    instance.chatService = chatService;
  }

  public static void setAnalytics(
      LanraVoAdapter instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * An AppUtils is stored under the field name dateFormatter.
   */
  public static void setDateFormatter(
      LanraVoAdapter instance,
      AppUtils dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  /**
   * A CatalogLoader is stored under the field name attachResolver.
   */
  public static void setAttachResolver(
      LanraVoAdapter instance,
      CatalogLoader attachResolver) {
    instance.attachResolver = attachResolver;
  }

  /**
   * A TaskExecutor is stored under the field name taskRunner.
   */
  public static void setTaskRunner(
      LanraVoAdapter instance,
      TaskExecutor taskRunner) {
    instance.taskRunner = taskRunner;
  }

  public static void setAgreementPopup(
      LanraVoAdapter instance,
      LanraVoAgreementPopup agreementPopup) {
    instance.agreementPopup = agreementPopup;
  }

  public static void setMainHandlerHolder(
      LanraVoAdapter instance,
      MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void setImageLoaderHelper(
      LanraVoAdapter instance,
      ImageLoaderHelper imageLoaderHelper) {
    instance.imageLoaderHelper = imageLoaderHelper;
  }

  public static void setNavigator(
      LanraVoAdapter instance,
      BackStackNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * A ToastPresenter is stored under the field name notifier.
   */
  public static void setNotifier(
      LanraVoAdapter instance,
      ToastPresenter notifier) {
    instance.notifier = notifier;
  }
}
