/*
 * Holds one static setter for each injected field of MyProfileFragment. Each setter writes its
 * argument straight into the field without checks, so a null argument leaves that field null, and
 * the fields must stay visible to this package. The class is abstract and offers only these static
 * methods.
 */
package app.myprofile;

import dagger.MembersInjector;

import app.navigation.FragmentNavigator;

import app.event.ProfileTagsBuilder;
import app.event.SessionManager;

import app.picker.FragmentRouter;

/**
 * Static setters that assign dependencies to MyProfileFragment fields.
 */
public abstract class HiltProfileFragmentInjector implements MembersInjector {
  public static void injectEditRouter(MyProfileFragment instance, FragmentRouter editRouter) {
    instance.editRouter = editRouter;
  }

  public static void injectFragmentNavigator(MyProfileFragment instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectBlockViewBuilder(MyProfileFragment instance,
      ProfileTagsBuilder blockViewBuilder) {
    instance.blockViewBuilder = blockViewBuilder;
  }

  public static void injectPhotoRefresher(MyProfileFragment instance,
      SessionManager photoRefresher) {
    instance.photoRefresher = photoRefresher;
  }
}
