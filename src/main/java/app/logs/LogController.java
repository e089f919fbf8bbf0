/*
 * Each pump thread checks its flag every 500 ms and, when set, posts a full snapshot of its buffer
 * as an Event, so observers always get whole text rather than deltas. Logcat reads, logcat clears
 * and saves run on the TaskExecutor. shareLog writes on the calling thread. Saves and shares go
 * through writeLogToDownloads, which returns a content Uri or null. The bottom sheet is a
 * generated container view plus a TabsFragment added to the activity's root CoordinatorLayout. The
 * generated view id is kept in containerId so removeSheet can find it later.
 */
package app.logs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.di.TaskExecutor;

import app.logs2.LogFragment;
import app.logs2.TabsFragment;

import app.push.ToastPresenter;
import app.push.ViewUtil;

import app.util.MainHandlerHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zendavex.viewmodels.Event;

/**
 * Keeps app logs and logcat output as LiveData for the log bottom sheet, and saves or shares them
 * through MediaStore Downloads. The constructor clears logcat and starts two pump loops, each on a
 * thread of its own that it holds indefinitely.
 */
public class LogController {

    /**
     * 0 means no sheet container has been added yet; removeSheet returns early while it stays 0.
     */
    private int containerId = 0;
    private TaskExecutor executor;
    private MainHandlerHolder handlerHolder;

    private final Object logcatLock = new Object();
    private final Object eventLock = new Object();
    /**
     * The pump locks on the buffer object itself, and clearBuffer swaps in a new object instead of
     * emptying this one.
     */
    private StringBuffer logBuffer = new StringBuffer();
    private StringBuffer altLogBuffer = new StringBuffer();
    /**
     * The pump posts only while this is true and then resets it, so any number of changes between
     * two checks produce a single post.
     */
    private boolean flushPending = false;
    private boolean altFlushPending = false;
    private boolean clearPending = false;
    /**
     * Private mutable holders behind read-only typed views, so observers can read but not post.
     */
    private MutableLiveData logData = new MutableLiveData();
    public LiveData<Event<String>> logs = logData;

    private MutableLiveData altLogData = new MutableLiveData();
    public LiveData<Event<String>> altLogs = altLogData;

    private MutableLiveData logcatData = new MutableLiveData();
    public LiveData<Event<String>> logcatLive = logcatData;

    /**
     * sheetOpenData has no initial value, so observers get nothing until the first collapse or
     * expand; the height starts at 0.
     */
    private MutableLiveData sheetOpenData = new MutableLiveData<>();
    public LiveData<Boolean> sheetOpenLive = sheetOpenData;
    private MutableLiveData sheetHeightData = new MutableLiveData<>(0);
    public LiveData<Integer> sheetHeightLive = sheetHeightData;

    public ToastPresenter toaster;
    public ViewUtil screenHelper;

    /**
     * toaster and screenHelper are still null here; LogControllerInjector must set them before
     * save, share or showSheet are used.
     */
    public LogController(TaskExecutor executor, MainHandlerHolder handlerHolder) {
        this.executor = executor;
        this.handlerHolder = handlerHolder;
        // The clear is only queued on the executor, while the pump threads start at once.
        clearLogcat();
        startPumps();
    }

    /**
     * "-d" dumps the current log and exits, "threadtime" adds date, time and thread ids, and "*:D"
     * keeps debug level and above. Each line is followed by a blank line, and the whole dump is
     * posted as one event. Any failure posts nothing.
     */
    private void readLogcat() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("logcat -d -v threadtime *:D");
            StringBuffer buffer = new StringBuffer();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n\n");
                }
            }
            // Posted only after the reader reaches end of stream, i.e. after logcat has exited.
            logcatData.postValue(new Event(buffer.toString()));
        } catch (Exception ignored) {
        } finally {
            // In finally, so the child process is released even when reading throws.
            if (process != null)
                process.destroy();
        }
    }

    // Publishes the buffer every 500 ms while a flush is pending; runs forever on its own thread.
    private void pumpLogBuffer() {
        while(true) {
            if (flushPending) {
                // Holding the buffer's lock keeps the snapshot and the flag reset together.
                synchronized (logBuffer) {
                    logData.postValue(new Event(logBuffer.toString()));
                    flushPending = false;
                }
            }
            try {
                // The sleep sets the maximum rate of two posts per second; interrupts are
                // swallowed, so interrupting the thread does not end the loop.
                Thread.sleep(500L);
            } catch (Exception ignored) { }
        }
    }

    /**
     * Same loop as pumpLogBuffer, for altLogBuffer, altFlushPending and altLogData.
     */
    private void pumpAltLogBuffer() {
        while(true) {
            if (altFlushPending) {
                synchronized (altLogBuffer) {
                    altLogData.postValue(new Event(altLogBuffer.toString()));
                    altFlushPending = false;
                }
            }
            try {
                Thread.sleep(500L);
            } catch (Exception ignored) { }
        }
    }

    /**
     * Runs on the executor via saveLogAsync and shows a toast with the outcome, which needs
     * toaster to be set.
     */
    private void saveLogToDownloads(Context context, String log, String logName) {
        Uri uri = writeLogToDownloads(context, log, logName);
        toaster.showText(uri != null ?
                "Log successfully saved to downloads" :
                "Error saving log");
    }

    /**
     * Builds the name as logName, "_", a day-month-year_hour-minute-second stamp and ".txt", then
     * inserts a Downloads row and writes the text as UTF-8. MediaStore.Downloads and RELATIVE_PATH
     * exist only from API level 29. It returns null when the insert gives no Uri or any step
     * throws.
     */
    private Uri writeLogToDownloads(Context context, String log, String logName) {
        try {
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date());
            String fileName = logName + "_" + timeStamp + ".txt";

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                try (OutputStream stream = resolver.openOutputStream(uri)) {
                    stream.write(log.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write returns null so callers report an error instead of sharing or
                    // announcing a bad file.
                    return null;
                }
                return uri;
            }
        } catch (Exception ex) {
            // Any other failure, such as the insert itself throwing, is recorded to Crashlytics
            // and falls through to null.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return null;
    }

    /**
     * type 0 is the main buffer, 1 the alt buffer and 2 logcat; any other value does nothing. An
     * empty value is posted at once rather than waiting for a pump.
     */
    public void clearBuffer(int type) {
        if (type == 0) {
            // Preallocates 16 * 1024 * 1024 = 16,777,216 characters.
            logBuffer = new StringBuffer(16 * 1024 * 1024);
            logData.postValue(new Event(logBuffer.toString()));
        } else if (type == 1) {
            altLogBuffer = new StringBuffer(16 * 1024 * 1024);
            altLogData.postValue(new Event(altLogBuffer.toString()));
        } else if (type == 2) {
            // The device clear is queued on the executor, so the empty event can reach observers
            // before logcat is actually cleared.
            clearLogcat();
            logcatData.postValue(new Event(""));
        }
    }

    /**
     * "logcat -c" clears the log buffers; errors are ignored, so a failed clear is silent.
     */
    public void clearLogcat() {
        executor.execute(() -> {
            try {
                Runtime.getRuntime().exec("logcat -c");
            } catch (Exception ignored) { }
        });
    }

    /**
     * Reading runs on the executor; the result arrives later through logcatLive.
     */
    public void loadLogcat() {
        executor.execute(this::readLogcat);
    }

    public void startPumps() {
        // Neither pump returns, so each has a thread of its own: on the executor, whose pool has as many threads as
        // the device has cores, they would hold two of them for good, and with two cores nothing else would run.
        new Thread(this::pumpLogBuffer).start();
        // Each call starts two more endless threads, and the constructor already calls it once.
        new Thread(this::pumpAltLogBuffer).start();
    }

    /**
     * Writes a copy to Downloads first, because the share intent needs a content Uri in
     * EXTRA_STREAM. The write runs on the calling thread, unlike saveLogAsync.
     */
    public void shareLog(Context context, String log, String logName) {
        try {
            Uri uri = writeLogToDownloads(context, log, logName);
            if (uri == null) {
                toaster.showText("Error saving log");
                return;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Any exception here, including from startActivity, is caught below and shown as
            // "Error sharing log".
            context.startActivity(Intent.createChooser(sendIntent, null));
        } catch (Exception e) {
            toaster.showText("Error sharing log");
        }
    }

    /**
     * Undoes showSheet in reverse order: it removes the fragment under the tag showSheet used,
     * then the container view.
     */
    public void removeSheet(Activity activity) {
        if (activity == null || containerId == 0)
            return;
        try {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            View view = viewGroup.getChildAt(0);
            // Same root check as showSheet, so a layout without a CoordinatorLayout root is left
            // alone.
            if (!(view instanceof CoordinatorLayout))
                return;
            if (activity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                Fragment logFragment = fragmentManager.findFragmentByTag(LogFragment.class.getCanonicalName());
                if (logFragment != null) {
                    fragmentManager.beginTransaction()
                            .remove(logFragment)
                            .commitAllowingStateLoss();
                    // Runs the removal now, so the fragment is gone before its container view is
                    // taken out.
                    fragmentManager.executePendingTransactions();
                }
            }
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            coordinatorLayout.removeView(activity.findViewById(containerId));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void saveLogAsync(Context context, String log, String logName) {
        executor.execute(() -> saveLogToDownloads(context, log, logName));
    }

    public void setSheetOpen(boolean open) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs, observers see only the last.
        sheetOpenData.postValue(open);
    }

    public void setSheetHeight(int height) {
        sheetHeightData.postValue(height);
    }

    // Adds a bottom sheet with the log tabs on top of the activity's CoordinatorLayout.
    public void showSheet(Activity activity) {
        if (activity == null)
            return;
        // Removing first lets a repeated call replace the old sheet instead of stacking a second
        // one.
        removeSheet(activity);
        try {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            View view = viewGroup.getChildAt(0);
            if (!(view instanceof CoordinatorLayout))
                return;

            FragmentContainerView bsContainer = new FragmentContainerView(activity);
            bsContainer.setTranslationZ(screenHelper.toPixels(activity, 101));
            // The new id is stored so removeSheet can find this container later.
            bsContainer.setId(containerId = View.generateViewId());
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            coordinatorLayout.addView(bsContainer);

            // The view was added to a CoordinatorLayout, so its params are CoordinatorLayout
            // params. The behavior must be set before BottomSheetBehavior.from, which throws for a
            // view without one.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bsContainer.getLayoutParams();
            layoutParams.setBehavior(new BottomSheetBehavior());
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bsContainer);
            int navBarHeight = screenHelper.getNavigationBarHeight(activity);
            // Peek is 1.5 times the navigation bar with integer division, e.g. 63 gives 63 + 31 =
            // 94. A result of 0 or less falls back to 200.
            navBarHeight = navBarHeight > 0 ? (navBarHeight + (navBarHeight / 2)) : 200;
            behavior.setPeekHeight(navBarHeight);
            // 80% of the real screen height, e.g. 2400 px gives 1920.
            int maxHeight = (int)(screenHelper.getRealMetrics(activity).heightPixels * 0.8f);
            behavior.setMaxHeight(maxHeight);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Only collapsed and expanded change the open flag; dragging, settling and
                    // hidden leave it as it was.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            setSheetOpen(false);
                            break;
                        }
                        case BottomSheetBehavior.STATE_EXPANDED: {
                            setSheetOpen(true);
                            break;
                        }
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });

            Fragment logFragment = new TabsFragment();
            if (activity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(bsContainer, logFragment, LogFragment.class.getCanonicalName())
                        .commitAllowingStateLoss();
                // Forces the add to finish before this method returns.
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
