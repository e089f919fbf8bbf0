/*
 * Defers Runnables until an Activity is attached: runWhenActive runs a task at once when an
 * activity is set and queues it otherwise, and setActivity drains the queue in insertion order on
 * the calling thread. clearActivity detaches, so later tasks queue again. runWhenResumed and post
 * behave exactly like runWhenActive.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
  * Activity task queue helper class.
 */
public class ActivityTaskQueue {
    private Activity activity;
    private final List<Runnable> pendingTasks = Collections.synchronizedList(new ArrayList<>());
    private final List<Runnable> resumedTasks = Collections.synchronizedList(new ArrayList<>());

    public final synchronized void clearActivity() { this.activity = null; }

    public final synchronized void setActivity(Activity activity) {
        this.activity = activity;
        // Tasks run while the lock is held, so a task that calls runWhenActive on this thread sees
        // the new activity and runs inline.
        while (pendingTasks.size() > 0) {
            final Runnable task = pendingTasks.get(0);
            pendingTasks.remove(0);
            task.run();
        }
        while (resumedTasks.size() > 0) {
            final Runnable task = resumedTasks.get(0);
            resumedTasks.remove(0);
            task.run();
        }
    }

    public final synchronized void runWhenActive(Runnable task) {
        if (activity == null) pendingTasks.add(task);
        else task.run();
    }

    public final void runWhenResumed(Runnable task) {
        runWhenActive(task);
    }

    public final void post(Runnable task) {
        runWhenActive(task);
    }
}
