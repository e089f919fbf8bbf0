/*
 * Turns long-poll broadcasts into Observable notifications. A non-exported receiver, registered on
 * the constructor's context, listens for the action both long-poll observers send. It parses the
 * 'data' extra as a JSON array of updates and sets two flags from the newest update that carries a
 * 'count' object. Observers then get the raw data whether or not parsing succeeded.
 */
package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewEventsNotifier extends Observable {
    /**
     * Created lazily by getInstance. Later calls ignore their context argument and return the
     * first instance.
     */
    private static NewEventsNotifier instance;

    /**
     * Public flags that observers read after a notification. They are recomputed only when a
     * broadcast parses into a non-empty array.
     */
    public boolean hasNewLooks = false;
    public boolean hasNewLikes = false;

    public NewEventsNotifier(Context context) {
        ContextCompat.registerReceiver(
                context,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null && intent.getExtras() != null) {
                            Object data = intent.getExtras().get("data");

                            if (data != null) {
                                try {
                                    JSONArray updates =
                                            new JSONArray(data instanceof String ? (String) data : data.toString());
                                    // Walks from the end of the array. For example, updates
                                    // [count{look_new:1}, msg] first sees msg and clears both
                                    // flags, then reaches the count entry, sets hasNewLooks,
                                    // clears hasNewLikes and stops.
                                    for (int i = updates.length() - 1; i >= 0; i--) {
                                        if (updates.getJSONObject(i).has("count")) {
                                            JSONObject count = updates.getJSONObject(i).getJSONObject("count");

                                            if (count.optInt("look_new", 0) != 0) {
                                                hasNewLooks = true;
                                            } else {
                                                hasNewLooks = false;
                                            }

                                            if (count.optInt("like_new", 0) != 0) {
                                                hasNewLikes = true;
                                                break; // Found all needed data
                                            } else {
                                                hasNewLikes = false;
                                            }

                                            break; // Found count data, can stop
                                        } else {
                                            // An entry without count clears both flags, so if no
                                            // entry has one, both flags end false.
                                            hasNewLooks = false;
                                            hasNewLikes = false;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Without setChanged, java.util.Observable's notifyObservers does
                                // nothing.
                                setChanged();
                                notifyObservers(data);
                            }
                        }
                    }
                },
                new IntentFilter("ru.zendavex.app" + '.' + "LongPollingObservable"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static NewEventsNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new NewEventsNotifier(context);
        }
        return instance;
    }
}
