package activitylist;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.geo2.LocationTracker;
import app.meeting.activity.MeetingTypes;
import app.search2.SearchFilterProvider;
import factories.ListIndexFactory;
import app.factory2.ChatFactory;

/**
 * Static setters for ActivitySearchFragment fields. Each method assigns one field directly, and
 * method names differ from the fields they set; for example, injectAnalytics sets sectionTitles
 * and injectTaskRunner sets searchFactory.
 */
public abstract class ListFragmentMembersInjector implements MembersInjector<ActivitySearchFragment> {
  public static void injectTaskRunner(ActivitySearchFragment instance, ChatFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectSearchFilterProvider(ActivitySearchFragment instance,
      SearchFilterProvider searchParams) {
    instance.searchParams = searchParams;
  }

  public static void injectSearchSettings(ActivitySearchFragment instance,
      AppPreferences filterState) {
    instance.filterState = filterState;
  }

  public static void injectTimeProvider(ActivitySearchFragment instance, LocationTracker router7) {
    instance.sessionInfo = router7;
  }

  public static void injectRouter(ActivitySearchFragment instance, ListIndexFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectAnalytics(ActivitySearchFragment instance, MeetingTypes sectionTitles) {
    instance.sectionTitles = sectionTitles;
  }
}
