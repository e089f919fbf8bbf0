/*
 * Dagger factory that constructs a ScreenFactory; member injection sets its fields afterwards.
 */
package app.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class ScreenFactory_Factory implements Factory<ScreenFactory> {
    public static ScreenFactory create() {
        return new ScreenFactory();
    }
}
