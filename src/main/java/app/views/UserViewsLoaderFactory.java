/*
 * Builds a loader for a mode; its api and blockList fields still need injecting.
 */
package app.views;

public abstract class UserViewsLoaderFactory {
    public static UserViewsLoader create(int mode) {
        return new UserViewsLoader(mode);
    }
}
