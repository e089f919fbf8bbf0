/*
 * Assigns the provider's public cookieManager field, which getClient and buildClient both need
 * before they are called.
 */
package app.net;

import dagger.MembersInjector;

public abstract class HttpClientProviderMembersInjector implements MembersInjector<HttpClientProvider> {
  public static void injectCookieManager(HttpClientProvider instance,
      SessionCookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
