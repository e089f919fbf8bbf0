/*
 * Assigns the context field, which clearCookies, saveCookies and loadCookies need in order to
 * reach shared preferences.
 */
package app.net;

import android.content.Context;

import dagger.MembersInjector;

public abstract class SessionCookieManagerMembersInjector implements MembersInjector<SessionCookieManager> {
  public static void injectContext(SessionCookieManager instance, Context context) {
    instance.context = context;
  }
}
