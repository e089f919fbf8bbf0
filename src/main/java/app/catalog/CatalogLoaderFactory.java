/*
 * Creates bare CatalogLoader instances for Dagger, with injected fields unset.
 */
package app.catalog;

import dagger.internal.Factory;

public abstract class CatalogLoaderFactory implements Factory<CatalogLoader> {

    public static CatalogLoader create() {
        return new CatalogLoader();
    }

}
