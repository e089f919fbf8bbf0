/*
 * Static helper that assigns the injected ServerApi to a UserAlbumsFragment's public
 * userRepository field.
 */
package app.ui.fragments;

import app.api.ServerApi;

import dagger.MembersInjector;

public abstract class UserAlbumsFragmentMembersInjector implements MembersInjector<UserAlbumsFragment> {

  public static void injectUserRepository(UserAlbumsFragment instance, ServerApi userRepository) {
    instance.userRepository = userRepository;
  }
}
