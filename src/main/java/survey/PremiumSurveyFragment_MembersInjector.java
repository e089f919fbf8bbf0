/*
 * Static setter that Dagger uses to assign supportMailer, which must be set before the
 * suggest-idea button sends mail.
 */
package survey;

import dagger.MembersInjector;

import app.util.AppUtils;

@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public abstract class PremiumSurveyFragment_MembersInjector implements MembersInjector<PremiumSurveyFragment> {
  public static void injectSupportMailer(PremiumSurveyFragment instance, AppUtils supportMailer) {
    instance.supportMailer = supportMailer;
  }
}
