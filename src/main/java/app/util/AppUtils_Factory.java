/*
 * Dagger factory that builds an AppUtils with no fields set; injection fills them separately.
 */
package app.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AppUtils_Factory implements Factory<AppUtils> {
    public static AppUtils create() {
        return new AppUtils();
    }
}
