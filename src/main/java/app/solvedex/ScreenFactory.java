/*
 * Dagger factory that returns a new MutualSympathyController with no fields injected yet.
 */
package app.solvedex;

import dagger.internal.Factory;

public abstract class ScreenFactory implements Factory {
    public static MutualSympathyController create() {
        return new MutualSympathyController();
    }
}
