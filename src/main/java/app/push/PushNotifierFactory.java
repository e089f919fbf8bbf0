/*
 * Creates a PushNotifier from its two constructor dependencies, which also starts its queue loop
 * on the given executor.
 */
package app.push;

import app.di.TaskExecutor;

import app.event.BackStackNavigator;

import dagger.internal.Factory;

public abstract class PushNotifierFactory implements Factory {

    public static PushNotifier create(TaskExecutor taskExecutor, BackStackNavigator backStackNavigator) {

        return new PushNotifier(taskExecutor, backStackNavigator);
    }

}
