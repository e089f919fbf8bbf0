package app.injection;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;
import app.util.AppUtils;

import ru.zendavex.ui.activity.BlockedUserActivity;

public abstract class BlockedUserActivityMembersInjector implements
    MembersInjector<BlockedUserActivity> {
  /**
   * The AnalyticsTracker goes into tracker and the AppUtils into dialogs. The method names do not
   * name the fields.
   */
  public static void injectPresenter(BlockedUserActivity instance, AnalyticsTracker presenter) {
    instance.tracker = presenter;
  }

  public static void injectHelper(BlockedUserActivity instance, AppUtils helper) {
    instance.dialogs = helper;
  }
}
