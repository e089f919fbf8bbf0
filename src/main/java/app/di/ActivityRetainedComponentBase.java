/*
 * Declares the abstract base of the Hilt activity-retained component, which survives configuration
 * changes. Per-activity components are built from it through the activity component builder entry
 * point.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The lifecycle entry point exposes the retained scope's lifecycle to Hilt.
 */
public abstract class ActivityRetainedComponentBase implements GeneratedComponent,
    ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
