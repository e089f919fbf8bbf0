package factories;

import java.util.ArrayList;

import app.meeting.activity.MeetingListAdapter;

public interface ListIndexFactory {
    /**
     * Builds a MeetingListAdapter over a raw list, with int mode and listener.
     */
    MeetingListAdapter create(ArrayList items, int mode, MeetingListAdapter.MeetingListListener listener);
}
