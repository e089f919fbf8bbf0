/*
 * Builds a bare PushTokenManager whose @Inject fields start out null.
 */
package app.event;

import dagger.internal.Factory;

public abstract class PushTokenManagerFactory implements Factory {
    public static PushTokenManager create() {
        return new PushTokenManager();
    }
}
