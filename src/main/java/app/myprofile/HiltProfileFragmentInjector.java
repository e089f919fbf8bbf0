package app.myprofile;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

import app.event.ProfileTagsBuilder;
import app.event.SessionManager;

import app.picker.FragmentRouter;

/**
 * Static setters that assign dependencies to MyProfileFragment fields. Method and parameter names
 * differ from the fields they fill; for example, injectSettingsStore sets fragmentNavigator.
 */
public abstract class HiltProfileFragmentInjector implements MembersInjector {
  public static void injectFragmentHelper(MyProfileFragment instance, FragmentRouter fragmentHelper) {
    instance.editRouter = fragmentHelper;
  }

  public static void injectSettingsStore(MyProfileFragment instance,
      FragmentNavigator settingsStore) {
    instance.fragmentNavigator = settingsStore;
  }

  public static void injectPrefsStore(MyProfileFragment instance,
      ProfileTagsBuilder prefsStore) {
    instance.blockViewBuilder = prefsStore;
  }

  public static void injectChangeTracker(MyProfileFragment instance,
      SessionManager changeTracker) {
    instance.photoRefresher = changeTracker;
  }
}
