/*
 * Dagger members-injector helper whose static method assigns the given SessionManager to a
 * ProfileStatusEditFragment's profileSaver field.
 */
package app.profile.edit;

import dagger.MembersInjector;

import app.event.SessionManager;

public abstract class ProfileStatusEditFragmentMembersInjector implements MembersInjector {
  public static void injectProfileSaver(ProfileStatusEditFragment instance, SessionManager profileSaver) {
    instance.profileSaver = profileSaver;
  }
}
