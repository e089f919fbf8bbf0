package ru.zendavex.ui.activity;

import dagger.MembersInjector;

import analytics.InstallReferrerReceiver;
import app.blocks.BlockManager;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.users.actions.UserActionManager;
import app.util.AppUtils;

/**
 * Static setters, one for each injected SplashActivity field. Each assigns its argument as is,
 * with no null check, so those fields must stay visible to this package.
 */
public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public static void injectSessionStore(SplashActivity instance, AppUtils s) {
    instance.s = s;
  }

  public static void injectVideoHelper(SplashActivity instance, SessionCookieManager v) {
    instance.v = v;
  }

  public static void injectTrackingManager(SplashActivity instance, CatalogLoader t) {
    instance.t = t;
  }

  public static void injectWebClient(SplashActivity instance, InstallReferrerReceiver w) {
    instance.w = w;
  }

  public static void injectRouter(SplashActivity instance, UserActionManager r) {
    instance.r = r;
  }

  public static void injectUserRepository(SplashActivity instance, BlockManager u) {
    instance.u = u;
  }
}
