package activitylist;

import dagger.MembersInjector;

import app.meeting.activity.ActivityAdapter;

import app.event.BottomNavigationController;

/**
 * Static field setters for PromoPopupFragment. injectRouter assigns navigationController.
 */
public abstract class PromoPopupMembersInjector implements MembersInjector {
  public static void injectAdapter(PromoPopupFragment instance, ActivityAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRouter(PromoPopupFragment instance,
      BottomNavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
