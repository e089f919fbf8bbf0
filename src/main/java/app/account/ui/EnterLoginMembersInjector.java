package app.account.ui;

import dagger.MembersInjector;

import app.net.SessionCookieManager;

public abstract class EnterLoginMembersInjector implements MembersInjector<EnterLoginFragment> {
  /**
   * Assigns the field directly, so sessionCookieManager must stay non-private.
   */
  public static void injectSessionCookieManager(EnterLoginFragment instance,
      SessionCookieManager sessionCookieManager) {
    instance.sessionCookieManager = sessionCookieManager;
  }
}
