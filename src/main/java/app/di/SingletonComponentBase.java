/*
 * Declares the abstract base of the Hilt application-wide singleton component. It is the root from
 * which activity-retained and service components are built through their builder entry points.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The flag entry point lets Hilt read whether the fragment getContext fix is enabled; the last
 * three interfaces are app-level entry points reached by casting this component.
 */
public abstract class SingletonComponentBase implements GeneratedComponent,
    SingletonComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    CallStateReceiverEntryPoint,
    LPApplicationEntryPoint,
    OnNotifyDeleteReceiverEntryPoint {
}
