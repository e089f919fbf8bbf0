/*
 * Creates a SessionCookieManager with its no-argument constructor; its context is injected
 * separately.
 */
package app.net;

import dagger.internal.Factory;

public abstract class SessionCookieManagerFactory implements Factory<SessionCookieManager> {
  public static SessionCookieManager newInstance() {
    return new SessionCookieManager();
  }
}
