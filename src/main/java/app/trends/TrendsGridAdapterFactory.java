/*
 * Builds a TrendsGridAdapter by plain construction, leaving injected fields unset.
 */
package app.trends;

import dagger.internal.Factory;

public abstract class TrendsGridAdapterFactory implements Factory<TrendsGridAdapter> {
  public static TrendsGridAdapter create() {
    return new TrendsGridAdapter();
  }
}
