/*
 * Static factory that builds a GeoLoader for a region id; api is set separately.
 */
package app.geo;

public abstract class GeoLoaderFactory {

    public static GeoLoader create(int regionId) {
        return new GeoLoader(regionId);
    }

}
