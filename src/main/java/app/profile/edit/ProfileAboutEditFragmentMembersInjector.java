/*
 * Dagger members-injector helper whose static method assigns the given SessionManager to a
 * ProfileAboutEditFragment's profileSaver field.
 */
package app.profile.edit;

import dagger.MembersInjector;

import app.event.SessionManager;

public abstract class ProfileAboutEditFragmentMembersInjector implements MembersInjector {
  public static void injectProfileSaver(ProfileAboutEditFragment instance, SessionManager profileSaver) {
    instance.profileSaver = profileSaver;
  }
}
