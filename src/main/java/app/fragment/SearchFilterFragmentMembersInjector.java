/*
 * Writes each dependency of a SearchFilterFragment into the matching field of a given instance,
 * one static method per field. No state is kept between calls and no argument is checked. The
 * order of the calls does not matter, and a repeated call replaces the earlier value.
 */
package app.fragment;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.ui.select.FilterHelper;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import factories.IntFactory;

import app.event.ProfileTagsBuilder;

import app.util.AppUtils;

public abstract class SearchFilterFragmentMembersInjector implements MembersInjector<SearchFilterFragment> {
  public static void injectServerApi(SearchFilterFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  public static void injectAnalyticsTracker(SearchFilterFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The distanceFormatter field is typed as AppUtils, the same type the dating card fragment
   * stores in appUtils.
   */
  public static void injectDistanceFormatter(SearchFilterFragment instance, AppUtils distanceFormatter) {
    instance.distanceFormatter = distanceFormatter;
  }

  public static void injectSearchFilterActions(SearchFilterFragment instance,
      FilterHelper searchFilterActions) {
    instance.searchFilterActions = searchFilterActions;
  }

  /**
   * The paymentSource field receives a BillingManager, passed in under the name
   * premiumRevenueProvider.
   */
  public static void injectPaymentSource(SearchFilterFragment instance,
      BillingManager premiumRevenueProvider) {
    instance.paymentSource = premiumRevenueProvider;
  }

  /**
   * The suggestion adapter factory is an IntFactory.
   */
  public static void injectSuggestionAdapterFactory(SearchFilterFragment instance,
      IntFactory suggestionAdapterFactory) {
    instance.suggestionAdapterFactory = suggestionAdapterFactory;
  }

  public static void injectPaymentNavigator(SearchFilterFragment instance,
      PaymentManager paymentNavigator) {
    instance.paymentNavigator = paymentNavigator;
  }

  /**
   * The searchOptionsProvider field holds a ProfileTagsBuilder.
   */
  public static void injectSearchOptionsProvider(SearchFilterFragment instance,
      ProfileTagsBuilder searchOptionsProvider) {
    instance.searchOptionsProvider = searchOptionsProvider;
  }
}
