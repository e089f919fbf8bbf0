package app.meeting.activity;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.event.BackStackNavigator;

import ru.zendavex.backend.image.ImageLoaderHelper;

/**
 * Fills the adapter's injected fields: imageLoader and session are read on bind and
 * meetingRepository on photo taps, so inject them before the list is shown.
 */
public abstract class MeetingListAdapterMembersInjector implements MembersInjector {
    public static void injectSession(MeetingListAdapter instance, ServerApi session) {
        instance.session = session;
    }

    public static void injectImageLoader(MeetingListAdapter instance, ImageLoaderHelper imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRepository(MeetingListAdapter instance, BackStackNavigator meetingRepository) {
        instance.meetingRepository = meetingRepository;
    }
}
