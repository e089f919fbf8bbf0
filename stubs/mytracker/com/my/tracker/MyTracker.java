// Stand-in for the myTracker SDK: accepts the tracker's setup and events and drops them.
package com.my.tracker;

import android.app.Application;

import java.util.Map;

public final class MyTracker {
    private static final MyTrackerConfig CONFIG = new MyTrackerConfig();
    private static final MyTrackerParams PARAMS = new MyTrackerParams();

    public static MyTrackerConfig getTrackerConfig() {
        return CONFIG;
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static void initTracker(String sdkKey, Application application) {
    }

    public static void trackEvent(String name) {
    }

    public static void trackRegistrationEvent(String userId, Map<String, String> params) {
    }
}
