/*
 * Supplies a UserViewsLoader for an int index; implementations choose its meaning.
 */
package api;

import app.views.UserViewsLoader;

public interface ApiFactory {
    UserViewsLoader createLoader(int index);
}
