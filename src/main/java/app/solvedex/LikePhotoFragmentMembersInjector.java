package app.solvedex;

import dagger.MembersInjector;

import app.util.AppUtils;

/**
 * Sets popupHelper, the only field of LikePhotoFragment that this injector fills.
 */
public abstract class LikePhotoFragmentMembersInjector implements MembersInjector<LikePhotoFragment> {
  public static void injectPopupHelper(LikePhotoFragment instance, AppUtils popupHelper) {
    instance.popupHelper = popupHelper;
  }
}
