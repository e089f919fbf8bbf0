/*
 * Dagger members-injector helper for the albums fragment: its static setter writes the navigator
 * straight into the fragment's public field.
 */
package albums;

import dagger.MembersInjector;

import app.event.BackStackNavigator;

public abstract class AlbumsFragmentMembersInjector implements MembersInjector<OtherUserAlbumsFragment> {
  public static void setNavigator(OtherUserAlbumsFragment instance, BackStackNavigator navigator) {
    instance.navigator = navigator;
  }
}
