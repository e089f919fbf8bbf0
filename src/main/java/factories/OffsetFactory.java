package factories;

import app.meeting.activity.FilterSelectionListener;
import app.meeting.activity.MeetingFilterAdapter;

public interface OffsetFactory {
    MeetingFilterAdapter create(FilterSelectionListener listener, int variant);
}
