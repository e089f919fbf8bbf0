/*
 * Setters that fill the injected fields of an ActivitySearchFragment, one field per method.
 */
package activitylist;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.geo2.LocationTracker;
import app.meeting.activity.MeetingTypes;
import app.search2.SearchFilterProvider;
import factories.ListIndexFactory;
import app.factory2.ChatFactory;

/**
 * Static setters for ActivitySearchFragment fields. Each method assigns one field directly.
 */
public abstract class ListFragmentMembersInjector implements MembersInjector<ActivitySearchFragment> {
  /**
   * The given ChatFactory is stored as the fragment's searchFactory; the same factory type serves
   * as loaderFactory in ActivityListFragment.
   */
  public static void injectSearchFactory(ActivitySearchFragment instance, ChatFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectSearchFilterProvider(ActivitySearchFragment instance,
      SearchFilterProvider searchFilterProvider) {
    instance.searchFilterProvider = searchFilterProvider;
  }

  /**
   * The given AppPreferences goes into the preferences field; ActivityListFragment keeps the same
   * type under the name searchSettings.
   */
  public static void injectPreferences(ActivitySearchFragment instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationTracker(ActivitySearchFragment instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  /**
   * The given ListIndexFactory goes into adapterFactory; ActivityListFragment uses the same type
   * to create its people adapter.
   */
  public static void injectAdapterFactory(ActivitySearchFragment instance, ListIndexFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  /**
   * The given MeetingTypes object is stored on the fragment.
   */
  public static void injectMeetingTypes(ActivitySearchFragment instance, MeetingTypes meetingTypes) {
    instance.meetingTypes = meetingTypes;
  }
}
