package app.account.ui;

import dagger.MembersInjector;

import app.net.SessionCookieManager;

public abstract class EnterLoginMembersInjector implements MembersInjector<EnterLoginFragment> {
  /**
   * Assigns the field directly, so authRepository must stay non-private.
   */
  public static void injectAuthService(EnterLoginFragment instance,
      SessionCookieManager authRepository) {
    instance.authRepository = authRepository;
  }
}
