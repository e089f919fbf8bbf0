package app.meeting.activity;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.event.BackStackNavigator;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Fills the adapter's injected fields: imageLoader and api are read on bind and
 * backStackNavigator on photo taps, so inject them before the list is shown.
 */
public abstract class MeetingListAdapterMembersInjector implements MembersInjector {
    public static void injectApi(MeetingListAdapter instance, ServerApi api) {
        instance.api = api;
    }

    public static void injectImageLoader(MeetingListAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectBackStackNavigator(MeetingListAdapter instance, BackStackNavigator backStackNavigator) {
        instance.backStackNavigator = backStackNavigator;
    }
}
