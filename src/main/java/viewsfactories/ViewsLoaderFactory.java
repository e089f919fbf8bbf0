/*
 * Factory interface for UserViewsLoader; createLoader only forwards its index to create.
 */
package viewsfactories;

import api.ApiFactory;
import app.views.UserViewsLoader;

public interface ViewsLoaderFactory extends ApiFactory {
    UserViewsLoader create(int index);

    default UserViewsLoader createLoader(int index) {
        return create(index);
    }
}
