/*
 * Declares the abstract base of the Hilt service-scoped component and adds one app entry point to
 * it.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements GeneratedComponent,
    ServiceComponent,
    FCMMessagingServiceEntryPoint {
}
