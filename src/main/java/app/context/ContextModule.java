/*
 * Exposes the application Context as the plain, unqualified Context binding in the singleton
 * component, so any injected Context is the app context.
 */
package app.context;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class ContextModule {

    @Provides
    public Context provideContext(@ApplicationContext Context context) {
        return context;
    }
}
