/*
 * Creates a HttpClientProvider with its plain constructor; its cookie manager is injected
 * separately.
 */
package app.net;

import dagger.internal.Factory;

public abstract class HttpClientProviderFactory implements Factory<HttpClientProvider> {
  public static HttpClientProvider newInstance() {
    return new HttpClientProvider();
  }
}
