/*
 * Static helpers, each of which writes the given dependency straight into the matching
 * SplashActivity field with no checks, so passing null leaves that field null. The class is
 * abstract and holds only these static methods, so callers use them without an instance. Calling
 * them before the activity reads the fields is the caller's job.
 */
package ru.zendavex.ui.activity;

import dagger.MembersInjector;

import analytics.InstallReferrerReceiver;
import app.blocks.BlockManager;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.users.actions.UserActionManager;
import app.util.AppUtils;

public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public static void injectAppUtils(SplashActivity instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }

  public static void injectSessionCookieManager(SplashActivity instance, SessionCookieManager sessionCookieManager) {
    instance.sessionCookieManager = sessionCookieManager;
  }

  public static void injectCatalogLoader(SplashActivity instance, CatalogLoader catalogLoader) {
    instance.catalogLoader = catalogLoader;
  }

  public static void injectInstallReferrerReceiver(SplashActivity instance, InstallReferrerReceiver installReferrerReceiver) {
    instance.installReferrerReceiver = installReferrerReceiver;
  }

  public static void injectUserActionManager(SplashActivity instance, UserActionManager userActionManager) {
    instance.userActionManager = userActionManager;
  }

  public static void injectBlockManager(SplashActivity instance, BlockManager blockManager) {
    instance.blockManager = blockManager;
  }
}
