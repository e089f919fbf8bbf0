/*
 * Builds a NotificationViewModel whose injected fields are still null.
 */
package notification;

import dagger.internal.Factory;

public abstract class NotificationViewModelFactory implements Factory {
    public static NotificationViewModel create() {
        return new NotificationViewModel();
    }
}
