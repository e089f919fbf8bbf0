/*
 * Sets the Context that MeetingTypes needs before getMeetingTypeNames can read any string
 * resource.
 */
package app.meeting.activity;

import android.content.Context;

import dagger.MembersInjector;

public abstract class MeetingTypesMembersInjector implements MembersInjector {
    public static void injectContext(MeetingTypes instance, Context context) {
        instance.context = context;
    }
}
