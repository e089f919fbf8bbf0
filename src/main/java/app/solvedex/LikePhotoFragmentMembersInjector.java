package app.solvedex;

import dagger.MembersInjector;

import app.util.AppUtils;

/**
 * Sets appUtils, the only field of LikePhotoFragment that this injector fills.
 */
public abstract class LikePhotoFragmentMembersInjector implements MembersInjector<LikePhotoFragment> {
  public static void injectAppUtils(LikePhotoFragment instance, AppUtils appUtils) {
    instance.appUtils = appUtils;
  }
}
