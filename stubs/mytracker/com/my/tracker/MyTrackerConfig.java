// Stand-in for the myTracker SDK: tracker settings, accepted and dropped.
package com.my.tracker;

public final class MyTrackerConfig {
    public void setForcingPeriod(int seconds) {
    }

    public void setTrackingLocationEnabled(boolean enabled) {
    }
}
