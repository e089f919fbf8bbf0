/*
 * Supplies new FragmentRouter instances for dependency injection, with the navigator still unset.
 */
package app.picker;

import dagger.internal.Factory;

public abstract class FragmentRouterFactory implements Factory {
    public static FragmentRouter create() {
        return new FragmentRouter();
    }
}
