/*
 * Creates a MeetingTypes whose context is unset until it is injected.
 */
package app.meeting.activity;

import dagger.internal.Factory;

public abstract class MeetingTypesFactory implements Factory {
    public static MeetingTypes create() {
        return new MeetingTypes();
    }
}
