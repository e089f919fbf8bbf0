/*
 * Static setters that assign four VideoStreamingTabsFragment fields directly, without null checks.
 * Three of them take the same VideoStreamingFragment type, so the method called, not the
 * argument's type, decides whether the value lands in searchFragment, favoritesFragment or
 * topStreamersFragment.
 */
package app.hilt.fragments;

import dagger.MembersInjector;

import app.solvedex.UserHomePopups;

public abstract class WalletFragmentInjector implements MembersInjector<VideoStreamingTabsFragment> {
  public static void injectUserHomePopups(VideoStreamingTabsFragment instance, UserHomePopups userHomePopups) {
    instance.userHomePopups = userHomePopups;
  }

  public static void injectSearchFragment(VideoStreamingTabsFragment instance,
      VideoStreamingFragment searchFragment) {
    instance.searchFragment = searchFragment;
  }

  public static void injectFavoritesFragment(VideoStreamingTabsFragment instance,
      VideoStreamingFragment favoritesFragment) {
    instance.favoritesFragment = favoritesFragment;
  }

  public static void injectTopStreamersFragment(VideoStreamingTabsFragment instance,
      VideoStreamingFragment topStreamersFragment) {
    instance.topStreamersFragment = topStreamersFragment;
  }
}
