/*
 * Creates a SessionManager whose @Inject fields are still unset.
 */
package app.event;

import dagger.internal.Factory;

public abstract class SessionManagerFactory implements Factory {
    public static SessionManager create() {
        return new SessionManager();
    }
}
