/*
 * Calls the module's provideContext and passes the result through Dagger's null check, which
 * throws if the provider returns null.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextModule_ProvideContextFactory implements Factory<Context> {
    public static Context provideContextChecked(ContextModule instance, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext(applicationContext));
    }
}
