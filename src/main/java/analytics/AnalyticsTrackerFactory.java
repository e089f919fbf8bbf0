/*
 * Builds new AnalyticsTracker instances for dependency injection; the injector must then set the
 * tracker's dependency fields.
 */
package analytics;

import android.content.Context;

import dagger.internal.Factory;

public abstract class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {

    public static AnalyticsTracker createTracker(Context context) {
        return new AnalyticsTracker(context);
    }
}
