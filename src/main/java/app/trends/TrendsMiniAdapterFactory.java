/*
 * Builds a TrendsMiniAdapter by plain construction, leaving injected fields unset.
 */
package app.trends;

import dagger.internal.Factory;

public abstract class TrendsMiniAdapterFactory implements Factory<TrendsMiniAdapter> {
  public static TrendsMiniAdapter create() {
    return new TrendsMiniAdapter();
  }
}
