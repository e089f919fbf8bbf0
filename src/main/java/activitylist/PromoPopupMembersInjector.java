/*
 * Static setters that write PromoPopupFragment's two injected public fields, one per method,
 * assigning the argument directly with no check.
 */
package activitylist;

import dagger.MembersInjector;

import app.meeting.activity.ActivityAdapter;

import app.event.BottomNavigationController;

/**
 * Static field setters for PromoPopupFragment.
 */
public abstract class PromoPopupMembersInjector implements MembersInjector {
  public static void injectAdapter(PromoPopupFragment instance, ActivityAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigationController(PromoPopupFragment instance,
      BottomNavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
