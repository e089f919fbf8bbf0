/*
 * Supplies the twelve meeting type names, read from string resources through an injected Context.
 * Array index i holds the name of type i+1, and the Context must be injected before
 * getMeetingTypeNames is called.
 */
package app.meeting.activity;

import android.content.Context;

import javax.inject.Inject;

import ru.zendavex.app.R;

public class MeetingTypes {
    @Inject
    public Context context;

    /**
     * Builds a new array on every call, so resource strings are read again each time.
     */
    public String[] getMeetingTypeNames() {
        return new String[] {
            context.getString(R.string.str_meeting_type_1), context.getString(R.string.str_meeting_type_2),
            context.getString(R.string.str_meeting_type_3), context.getString(R.string.str_meeting_type_4),
            context.getString(R.string.str_meeting_type_5), context.getString(R.string.str_meeting_type_6),
            context.getString(R.string.str_meeting_type_7), context.getString(R.string.str_meeting_type_8),
            context.getString(R.string.str_meeting_type_9), context.getString(R.string.str_meeting_type_10),
            context.getString(R.string.str_meeting_type_11), context.getString(R.string.str_meeting_type_12)
        };
    }
}
