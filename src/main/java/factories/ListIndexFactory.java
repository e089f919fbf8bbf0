package factories;

import java.util.ArrayList;

import app.meeting.activity.MeetingListAdapter;

public interface ListIndexFactory {
    MeetingListAdapter create(ArrayList items, int filterType, MeetingListAdapter.MeetingListListener meetingListListener);
}
