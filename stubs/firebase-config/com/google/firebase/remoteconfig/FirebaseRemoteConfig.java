// Stand-in for firebase-config: holds the defaults the app sets and answers reads from them; a fetch completes without new values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are dropped here, where Firebase applies them to its fetches.
        return Tasks.forResult(null);
    }

    // Reads a <defaultsMap> of <entry><key/><value/></entry> items.
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                String tag = null, key = null, value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) key = parser.getText();
                        else if ("value".equals(tag)) value = parser.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        tag = null;
                        if ("entry".equals(parser.getName())) {
                            if (key != null) defaults.put(key, new FirebaseRemoteConfigValue(value == null ? "" : value));
                            key = value = null;
                        }
                    }
                }
            }
            synchronized (values) {
                // Defaults from an earlier call stay here unless a key is set again, where
                // Firebase replaces the whole set of defaults on each call.
                values.putAll(defaults);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        // Nothing is fetched, so this always gives false, where Firebase fetches and gives true
        // when it activates new values.
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * The listener is dropped and never called here, where Firebase listens for real-time updates
     * and calls onUpdate.
     */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (values) {
            return new HashMap<>(values);
        }
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = getAll().get(key);
        return value == null ? "" : value.asString();
    }

    public boolean getBoolean(String key) {
        try {
            return getAll().get(key).asBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public long getLong(String key) {
        try {
            return getAll().get(key).asLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
