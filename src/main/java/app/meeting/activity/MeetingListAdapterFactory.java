/*
 * Builds a MeetingListAdapter without injecting it; the caller must still set imageLoader, api and
 * backStackNavigator before the list binds. The passed list gains a null header at index 0.
 */
package app.meeting.activity;

import android.content.Context;

import java.util.ArrayList;

import ru.zendavex.data.user.OtherUser;

public abstract class MeetingListAdapterFactory {
    public static MeetingListAdapter create(
            ArrayList<OtherUser> items,
            int selectedType,
            MeetingListAdapter.MeetingListListener listener,
            Context context,
            MeetingTypes meetingTypes) {
        return new MeetingListAdapter(items, selectedType, listener, context, meetingTypes);
    }
}
