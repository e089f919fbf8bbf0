/*
 * Assigns a TrendsGridAdapter to a TrendsFragment's adapter field during member injection.
 */
package app.fragment;

import dagger.MembersInjector;

import app.trends.TrendsGridAdapter;

public abstract class FragmentMembersInjector implements MembersInjector<TrendsFragment> {
  public static void injectAdapter(TrendsFragment trendsFragment, TrendsGridAdapter adapter) {
    // A direct field write, so adapter must be visible within this package.
    trendsFragment.adapter = adapter;
  }
}
