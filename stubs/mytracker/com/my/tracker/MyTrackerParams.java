// Stand-in for the myTracker SDK: user parameters, accepted and dropped.
package com.my.tracker;

public final class MyTrackerParams {
    public void setCustomUserId(String id) {
    }

    public void setAge(int age) {
    }

    public void setGender(int gender) {
    }

    public void setLang(String lang) {
    }
}
