/*
 * Keeps an HTTP long poll running while a lifecycle owner is started. A worker first registers
 * through ServerApi to get an id, a ts and a poll url. It then repeatedly requests url/id/ts,
 * sends each reply's updates array as an in-app broadcast, and carries the reply's ts into the
 * next request. The worker, startPolling and stopPolling share pollThread, stopRequested,
 * retryCount and lastTs. A nonzero errno or a failed request leads to a longer wait, and a nonzero
 * errno also makes the worker register again.
 */
package app.api;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.api2.OperationResult;

import ru.zendavex.app.R;

import timber.log.Timber;

public class LongPollingObserver implements LifecycleEventObserver {

    /**
     * Written by stopPolling and read by the worker on another thread, so it is volatile.
     */
    private volatile boolean stopRequested = false;
    /**
     * Non-null while a loop exists, and startPolling creates one only when this is null. The
     * Thread object is never started itself; the executor runs it as a Runnable, so its run()
     * executes on the executor's thread.
     */
    private volatile Thread pollThread;
    /**
     * A new single-thread executor is made per start. shutdownNow interrupts its worker, which
     * ends the while loop and any sleep in backoff.
     */
    private ExecutorService poolExecutor;
    /**
     * Shared across starts. stopPolling cancels its calls so that a long poll blocked in execute
     * returns. Only the connect timeout is set, so the read timeout keeps OkHttp's default.
     */
    private OkHttpClient httpClient;

    private ServerApi app;

    /**
     * Sets the backoff delay at retryCount × 500 ms. It goes up by one on each failure and returns
     * to 1 after a poll with errno 0.
     */
    long retryCount = 1;
    /**
     * Holds the ts of the last reply. It outlives a re-registration, so the new session continues
     * from that point instead of from the server's fresh ts.
     */
    String lastTs = null;

    public LongPollingObserver(ServerApi app_) {
        this.app = app_;

        // The connect timeout comes from an integer resource and is read as milliseconds.
        httpClient =
                new OkHttpClient.Builder()
                        .connectTimeout(
                                app_.context.getResources().getInteger(R.integer.long_poling_connection_timeout),
                                TimeUnit.MILLISECONDS)
                        .build();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Polling follows the owner's started state, and all other events are ignored.
        if (event == Lifecycle.Event.ON_START) {
            startPolling();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopPolling();
        }
    }

    private void startPolling() {
        Timber.tag("LONGPOLLING_LP").i("about to call startLongPollingClientService() %s", this);
        try {
            // Stops a second loop from starting when ON_START arrives twice without ON_STOP in
            // between.
            if (pollThread == null) {
                // Cleared before the new loop exists, so a stop left over from an earlier cycle
                // does not end it at once.
                stopRequested = false;

                pollThread = new Thread() {
                    @Override
                    public void run() {
                        JSONObject resultObj = null;
                        String id = null;
                        String ts = null;
                        String lpoolUrl = null;
                        // The -1 value forces registration on the first pass. Any nonzero errno
                        // seen later forces registration again.
                        int errno = -1;

                        // The interrupt flag on the executor thread, set by shutdownNow, ends this
                        // loop. backoff restores the flag if it cut a sleep short.
                        while (!Thread.currentThread().isInterrupted()) {
                            // break attempt leaves only this try block, not the while loop, so a
                            // failed registration is simply tried again on the next pass.
                            attempt:
                            try {
                                if (errno != 0) {
                                    Timber.tag("LONGPOLLING_LP").v("try to register on longpolling server");
                                    // connect() waits and retries until it gets a success, sees
                                    // the stop, or retryCount equals 50. In the last two cases res
                                    // may be null, and reading extras then throws into the catch
                                    // below, which counts it as one more failure.
                                    OperationResult res = connect();
                                    resultObj = res.extras;
                                    id = resultObj.optString("id");
                                    ts = resultObj.optString("ts");

                                    // A ts saved from the previous session replaces the fresh one
                                    // a single time. It is then cleared, so later registrations
                                    // use the server's value.
                                    if (!TextUtils.isEmpty(lastTs)) {
                                        ts = lastTs;
                                        lastTs = null;
                                    }

                                    lpoolUrl = resultObj.optString("url");

                                    // The poll URL can only be built when all three values are
                                    // present.
                                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(ts) || TextUtils.isEmpty(lpoolUrl)) {
                                        // skip straight to the stop check below
                                        break attempt;
                                    } else {
                                        Timber.tag("LONGPOLLING_LP").v("Register on longpolling server is OK");
                                    }
                                }

                                // When registration was skipped, resultObj is the last poll reply,
                                // and its errno was 0. When registration just ran, a missing errno
                                // counts as 0.
                                errno = resultObj.optInt("errno", 0);
                                if (errno == 0) {
                                    // The URL is url/id/ts. For example, url 'U', id '7' and ts
                                    // '42' give 'U/7/42'.
                                    Request request =
                                            new Request.Builder()
                                                    .url(String.format("%s/%s/%s", lpoolUrl, id, ts))
                                                    .build();

                                    // Blocks until the server answers or the call fails. The
                                    // Firebase Performance wrapper only records the request's
                                    // metrics around execute.
                                    Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));

                                    // An empty body leaves ts and errno unchanged, so the next
                                    // pass polls the same URL again with no wait.
                                    String res = response.body().string();
                                    if (res.length() > 0) {
                                        // Converts the text to bytes in the platform charset and
                                        // decodes them as UTF-8. Android's default charset is
                                        // UTF-8, so the text comes back unchanged.
                                        byte[] b = res.getBytes();
                                        res = new String(b, StandardCharsets.UTF_8);
                                        Timber.tag("LONGPOLLING_LP").v("long polling result:" + res);
                                        resultObj = new JSONObject(res);
                                        // The next poll uses this reply's ts, or '0' when the
                                        // reply has none. lastTs keeps the value for a later
                                        // re-registration.
                                        ts = resultObj.optString("ts", "0");
                                        lastTs = ts;

                                        errno = resultObj.optInt("errno", 0);
                                        // Success resets the delay and forwards only the 'updates'
                                        // array. If that array is missing, getJSONArray throws and
                                        // the pass counts as a failure.
                                        if (errno == 0) {
                                            retryCount = 1;

                                            broadcast(resultObj.getJSONArray("updates").toString());
                                        } else {
                                            // A nonzero errno makes the next pass register again
                                            // after a longer wait.
                                            retryCount++;
                                            backoff();
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // Any failure lengthens the wait, including a canceled call or bad
                                // JSON, while errno keeps its value. So a failed poll retries the
                                // same URL, and a failed registration retries registration.
                                retryCount++;
                                backoff();
                            }

                            //Если к этому моменту появился запрос на остановку потока - завершаем поток
                            if (stopRequested || pollThread != this) {
                                // pollThread != this also ends an old loop after stop cleared the
                                // field or a later start replaced it. This leaves only one loop
                                // polling.
                                break;
                            }
                        }
                    }
                };

                poolExecutor = Executors.newSingleThreadExecutor();
                poolExecutor.execute(pollThread);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The order matters. The flag is set first, so the worker exits once the canceled call throws.
     * shutdownNow then wakes any sleep, and clearing pollThread lets the next start build a new
     * loop.
     */
    private void stopPolling() {
        try {
            Timber.tag("LONGPOLLING_LP").w("about to call stopLongPollingClientService()");
            if (pollThread != null) {
                stopRequested = true;

                if (httpClient != null) {
                    // Cancels the in-flight long poll, so the worker's blocking execute ends with
                    // an IOException.
                    httpClient.dispatcher().cancelAll();
                }

                poolExecutor.shutdownNow();

                pollThread = null;
            }
        } catch (Exception e) {}
    }

    /**
     * Waits before every registration attempt, the first one included. It returns the last result,
     * which is null if no request completed. A success does not reset retryCount here; only a good
     * poll does that.
     */
    private OperationResult connect() {
        OperationResult res = null;

        do {
            try {
                //это плохо, но если мы тут, то пока не подключимся - будем пробовать это делать
                backoff();

                //Если к этому моменту появился запрос на остановку потока - завершаем
                if (pollThread == null || Thread.currentThread().isInterrupted()) {
                    break;
                }

                Timber.tag("LONGPOLLING_LP").d("Try to connect longpolling server");

                // The reply's extras must carry id, ts and url for polling to begin.
                res = app.request("a-lpool_init/", null, false);
                Timber.tag("LONGPOLLING_LP").d("longpolling server connect response:%s", res.detail);

                // An unsuccessful reply counts as a failure, just like an exception, and lengthens
                // the next delay.
                if (!res.success) {
                    retryCount++;
                }

            } catch (Exception e) {
                Timber.tag("LONGPOLLING_LP").e(e);

                retryCount++;
            }
        } while (retryCount != 50 && (res == null || !res.success));

        return res;
    }

    /**
     * Sends the updates JSON text in the 'data' extra as a broadcast limited to this app's
     * package. NewEventsNotifier listens for this action.
     */
    private void broadcast(Object data) {
        Intent i = new Intent("ru.zendavex.app" + '.' + "LongPollingObservable");
        i.putExtra("data", data.toString());
        i.setPackage("ru.zendavex.app");
        app.context.sendBroadcast(i);
    }

    private void backoff() {
        try {
            // Linear growth: a count of 1 waits 0.5 s and 10 waits 5 s. An interrupt ends the
            // sleep early and the interrupt status is kept.
            Thread.sleep(retryCount * 500); // delay grows with the retry count
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }
}
