package app.hilt.fragments;

import dagger.MembersInjector;

import app.solvedex.UserHomePopups;

/**
 * Static setters the generated component calls during inject(); each only assigns its field, with
 * no null check.
 */
public abstract class WalletFragmentInjector implements MembersInjector<WalletFragment> {
  public static void injectStreamService(WalletFragment instance, UserHomePopups streamService) {
    instance.streamService = streamService;
  }

  /**
   * The three VideoStreamingFragment fields are set by separate calls.
   */
  public static void injectSearchFragment(WalletFragment instance,
      VideoStreamingFragment searchFragment) {
    instance.searchFragment = searchFragment;
  }

  public static void injectFavoritesFragment(WalletFragment instance,
      VideoStreamingFragment favoritesFragment) {
    instance.favoritesFragment = favoritesFragment;
  }

  public static void injectTopStreamersFragment(WalletFragment instance,
      VideoStreamingFragment topStreamersFragment) {
    instance.topStreamersFragment = topStreamersFragment;
  }
}
