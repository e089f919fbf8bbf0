/*
 * One static setter that assigns the given SnackbarPresenter to an EmailFragment's snackbarHelper
 * field.
 */
package app.paywall2;

import dagger.MembersInjector;

import app.push.SnackbarPresenter;

public abstract class PremiumFragmentMembersInjector implements MembersInjector {
  public static void injectSnackbarHelper(EmailFragment instance, SnackbarPresenter snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }
}
