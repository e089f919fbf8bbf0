/*
 * Declares one method returning a GeoLoader for an int position.
 */
package app.factory2;

import app.geo.GeoLoader;

public interface ListFactory {
    GeoLoader create(int position);
}
