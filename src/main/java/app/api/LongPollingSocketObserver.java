/*
 * Runs the socket-based long poll while a lifecycle owner is started. On start, a background loop
 * registers through ServerApi to get an id, a ts and a url, then opens a LongPollingSocket to
 * url/id/ts. After that, each backoff interval it checks whether errno calls for a new
 * registration or the socket has been dropped. The socket callbacks write resultObj, ts,
 * pendingTs, errno and socket through the static accessors, so the loop and those callbacks share
 * this state. A generation counter lets a restart retire the previous loop.
 */
package app.api;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.gustavoavila.websocketclient.WebSocketClient;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.api2.OperationResult;

import timber.log.Timber;

/*
Автоматически подключаемся к сокету. Если происходит ошибка или разрыв - переконнекчиваемся
 */
public class LongPollingSocketObserver implements LifecycleEventObserver {

    /**
     * Sets the delay at retryCount × 500 ms. A successful registration resets it to 1.
     */
    private long retryCount = 1;

    private JSONObject resultObj = null;
    /**
     * The -1 value makes the first pass register. The value 3 is set both when there is no reply
     * and when the socket throws.
     */
    private int errno = -1;

    private String ts = null;
    /**
     * Holds the ts of the last text frame for the next registration, which uses it and clears it
     * when it is non-empty.
     */
    private String pendingTs = null;

    private boolean socketOpen = false;
    /**
     * Volatile because startPolling and stopPolling write these on the caller's thread while
     * pollLoop reads them on its executor thread.
     */
    private volatile boolean polling = false;
    /**
     * Each startPolling increments this. A loop whose captured generation no longer matches ends
     * after its current pass, so a quick stop followed by a start leaves one loop.
     */
    private volatile int pollGeneration = 0;
    /**
     * Null means there is no connection. pollLoop creates one only while polling is true, and
     * onException or stopPolling clear it.
     */
    private WebSocketClient socket;
    private ServerApi app;

    public LongPollingSocketObserver(ServerApi app_) {
        this.app = app_;
    }

    /**
     * These package-level static accessors let LongPollingSocket read and write this observer's
     * private state.
     */
    static JSONObject getResponse(LongPollingSocketObserver observer) {
        return observer.resultObj;
    }

    static int getErrno(LongPollingSocketObserver observer) {
        return observer.errno;
    }

    static String getPendingTs(LongPollingSocketObserver observer) {
        return observer.pendingTs;
    }

    static String getTs(LongPollingSocketObserver observer) {
        return observer.ts;
    }

    static void setResponse(LongPollingSocketObserver observer, JSONObject resultObj) {
        observer.resultObj = resultObj;
    }

    static void setErrno(LongPollingSocketObserver observer, int errno) {
        observer.errno = errno;
    }

    static void setPendingTs(LongPollingSocketObserver observer, String pendingTs) {
        observer.pendingTs = pendingTs;
    }

    static void setSocketOpen(LongPollingSocketObserver observer, boolean socketOpen) {
        observer.socketOpen = socketOpen;
    }

    static void setSocket(LongPollingSocketObserver observer, WebSocketClient socket) {
        observer.socket = socket;
    }

    static void setTs(LongPollingSocketObserver observer, String ts) {
        observer.ts = ts;
    }

    static void broadcastData(LongPollingSocketObserver observer, Object data) {
        observer.broadcast(data);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            startPolling();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopPolling();
        }
    }

    private void startPolling() {
        Timber.tag("LONGPOLLING_WS").i("about to call startLongPollingClientService() %s", this);

        polling = true;
        // Captured before the loop starts, so the loop can tell when a later start has replaced
        // it.
        int generation = ++pollGeneration;
        // A new executor is made per start. shutdown() only refuses further tasks, so the
        // submitted loop keeps running until its own condition ends it.
        ExecutorService poolExecutor = Executors.newSingleThreadExecutor();
        poolExecutor.execute(() -> pollLoop(generation));
        poolExecutor.shutdown();
    }

    /**
     * Setting polling to false makes pollLoop exit after its current pass. The socket closes
     * with code 1000 and is cleared.
     */
    private void stopPolling() {
        polling = false;
        socketOpen = false;

        Timber.tag("LONGPOLLING_WS").w("about to call stopLongPollingClientService():socketIsOpened:" + socketOpen + " socketService:" + socket);

        if (socket != null) {
            try {
                socketOpen = false;
                socket.close(0, 1000,"closed");
                socket = null;
                Timber.tag("LONGPOLLING_WS").v("disconnect success");
            } catch (Exception e) {
                // A failed close is only recorded to Crashlytics, and socket keeps its reference.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Like the HTTP connect(), but with no stop check. Stops on success or when retryCount reaches
     * 50.
     */
    private OperationResult requestRegistration() {
        OperationResult res = null;

        do {
            try {
                //это плохо, но если мы тут, то пока не подключимся - будем пробовать это делать
                backoff();

                Timber.tag("LONGPOLLING_WS").d("Try to connect longpolling server");
                res = app.request("a-lpool_init/ws", null, false);
                Timber.tag("LONGPOLLING_WS").d("longpolling server connect response:%s", res.detail);

                // Success resets the delay, so the loop's next wait is 0.5 s.
                if (!res.success) {
                    retryCount++;
                } else retryCount = 1;

            } catch (Exception e) {
                Timber.tag("LONGPOLLING_WS").e(e);
                retryCount++;
            }
        } while (retryCount < 50 && (res == null || !res.success));

        return res;
    }

    /**
     * Repeats while polling is true, which startPolling sets and stopPolling clears, and until a
     * later startPolling starts a loop of its own.
     */
    private void pollLoop(int generation) {
        // State is reset each time a loop starts, but pendingTs is kept, so a restart continues
        // from the last received ts.
        resultObj = null;
        errno = -1;
        ts = null;
        String id = null;
        String lpoolUrl = null;

        do {
            try {
                if (errno != 0) {
                    Timber.tag("LONGPOLLING_WS").v("try to register on longpolling server");

                    // A null result, meaning no request completed before the retry limit, throws
                    // here and is logged. errno stays nonzero, so the next pass registers again.
                    resultObj = requestRegistration().extras;
                    id = resultObj.optString("id");
                    ts = resultObj.optString("ts");

                    if (!TextUtils.isEmpty(pendingTs)) {
                        ts = pendingTs;
                        pendingTs = null;
                    }

                    lpoolUrl = resultObj.optString("url");

                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(ts) || TextUtils.isEmpty(lpoolUrl)) {
                        // continue in a do-while jumps straight to the condition, skipping
                        // backoff, so registration is tried again on the next pass.
                        continue;
                    } else {
                        Timber.tag("LONGPOLLING_WS").v("Register on longpolling server is OK ts:" + ts);
                    }
                }

                // With a reply present, a missing errno counts as 0. With no reply at all, it
                // counts as 3, which forces registration.
                errno = resultObj != null ? resultObj.optInt("errno", 3) : 3;

                if (errno == 0) {
                    // A connection opens only when none exists and polling was not stopped in the
                    // meantime. While a socket exists, a pass does nothing but wait.
                    if (socket == null && polling) {
                        // For example, url 'U', id '7' and ts '42' give 'U/7/42'. A malformed URI
                        // ends up in the catch below.
                        URI uri = new URI(String.format("%s/%s/%s", lpoolUrl, id, ts));

                        socket = new LongPollingSocket(this, uri);
                        socket.setConnectTimeout(60000); //сколько времени ждем чтобы соединение заработало
                        socket.connect();
                    }
                }
            } catch (Exception ex) {
                Timber.tag("LONGPOLLING_WS").e(ex);
            }

            // Every pass waits retryCount × 500 ms. After a successful registration that is 0.5 s,
            // so socket and errno are checked about twice a second.
            backoff();
        } while(polling && generation == pollGeneration);
    }

    /**
     * Same broadcast as the HTTP observer: the updates JSON goes in the 'data' extra, limited to
     * this app's package, and NewEventsNotifier reads it.
     */
    private void broadcast(Object data) {
        Intent i = new Intent("ru.zendavex.app" + '.' + "LongPollingObservable");
        i.putExtra("data", data.toString());
        i.setPackage("ru.zendavex.app");
        app.context.sendBroadcast(i);
    }

    /**
     * Unlike the HTTP observer, an interrupt is swallowed here and its flag is cleared. The loop
     * ends only through polling and the generation check.
     */
    private void backoff() {
        try {
            Thread.sleep(retryCount * 500); // delay grows with the retry count
        } catch (InterruptedException ignored) {}
    }
}
