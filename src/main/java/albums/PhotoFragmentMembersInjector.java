/*
 * Dagger members-injector helper for the photo viewer fragment. Each of its nine static methods
 * writes one dependency into the fragment field of the same name as its parameter, with no checks,
 * so a null argument is stored as given. The fields must be visible from this package for these
 * direct assignments to compile.
 */
package albums;

import dagger.MembersInjector;

import app.event.ProfileNavigator;
import app.event.SessionManager;
import app.solvedex.MutualSympathyController;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.util.AppUtils;
import factories.ViewFragmentFactory;
import poll.SympathyVoter;

public abstract class PhotoFragmentMembersInjector implements MembersInjector<OtherUserPhotoFragment> {
  /**
   * Parameter names follow the fragment's field names rather than the parameter types, so each
   * method assigns the dependency to the field it is named after.
   */
  public static void injectDistanceFormatter(OtherUserPhotoFragment instance, AppUtils distanceFormatter) {
    instance.distanceFormatter = distanceFormatter;
  }

  public static void injectPaymentContext(OtherUserPhotoFragment instance,
      BillingManager paymentContext) {
    instance.paymentContext = paymentContext;
  }

  public static void injectProfileNavigator(OtherUserPhotoFragment instance,
      ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void injectPaymentNavigator(OtherUserPhotoFragment instance,
      PaymentManager paymentNavigator) {
    instance.paymentNavigator = paymentNavigator;
  }

  public static void injectPagerAdapterFactory(OtherUserPhotoFragment instance,
      ViewFragmentFactory pagerAdapterFactory) {
    instance.pagerAdapterFactory = pagerAdapterFactory;
  }

  public static void injectFragmentNavigator(OtherUserPhotoFragment instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectLikeService(OtherUserPhotoFragment instance,
      SympathyVoter likeService) {
    instance.likeService = likeService;
  }

  public static void injectPlaceholderResolver(OtherUserPhotoFragment instance,
      SessionManager placeholderResolver) {
    instance.placeholderResolver = placeholderResolver;
  }

  public static void injectMutualLikeNotifier(OtherUserPhotoFragment instance,
      MutualSympathyController mutualLikeNotifier) {
    instance.mutualLikeNotifier = mutualLikeNotifier;
  }
}
