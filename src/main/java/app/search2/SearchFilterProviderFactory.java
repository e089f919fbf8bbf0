/*
 * Dagger factory that builds a SearchFilterProvider with no arguments; its fields are injected
 * separately.
 */
package app.search2;

import dagger.internal.Factory;

public abstract class SearchFilterProviderFactory implements Factory<SearchFilterProvider> {
  public static SearchFilterProvider create() {
    return new SearchFilterProvider();
  }
}
