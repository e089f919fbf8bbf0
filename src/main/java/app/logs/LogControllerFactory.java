/*
 * Builds a LogController; constructing it already queues a logcat clear and starts both pump
 * threads.
 */
package app.logs;

import app.di.TaskExecutor;

import dagger.internal.Factory;

import app.util.MainHandlerHolder;

public abstract class LogControllerFactory implements Factory {

    public static LogController create(TaskExecutor executor, MainHandlerHolder handler) {
        return new LogController(executor, handler);
    }

}
