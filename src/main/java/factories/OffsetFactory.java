package factories;

import app.meeting.activity.FilterSelectionListener;
import app.meeting.activity.MeetingFilterAdapter;

public interface OffsetFactory {
    /**
     * Builds a MeetingFilterAdapter for a selection listener and int variant.
     */
    MeetingFilterAdapter create(FilterSelectionListener listener, int variant);
}
