package app.geo2;

import android.graphics.PointF;

/**
 * WebMercator Projection
 */

public abstract class WebMercator {

    /**
     * Centre of the 256-unit world, where longitude 0 and latitude 0 land.
     */
    private static PointF origin = new PointF(256 / 2f, 256 / 2f);

    // World units per degree of longitude and per radian of latitude
    private static float scaleX = 0.7111111F;
    /**
     * These equal 256/360 and 256/(2π), the same scales TileCoordinate uses.
     */
    private static float scaleY = 40.743664F;

    /**
     * Pass a Map pixels at a specified zoom  level to this to get Lat, Lng position.
     * @param x map pixel x
     * @param y map pixel y
     * @param zoom the current integer zoom level of the map
     * @return latitude and longitude of pixel position
     */
    public static PointF pixelToLatLng(int x, int y, float zoom){
        // Dividing by 2^zoom turns map pixels into world units. For example, x 512 at zoom 2 gives
        // 128, which is longitude 0.
        return pointToLatLng(new PointF((float)(x / Math.pow(2d, zoom)), (float)(y / Math.pow(2d, zoom))));
    }

    /**
     * Pass a Map point to this to get Lat, Lng position.
     * @param worldPoint the world coordinate as a Point
     * @return latitude and longitude of position as a Point
     */
    public static PointF pointToLatLng(PointF worldPoint){
        float longitude = (worldPoint.x - origin.x) / scaleX;
        // Inverse Mercator: 2·atan(exp(-(y - 128)/scaleY)) - π/2, with 1.5707964 as π/2. A y of
        // 128 gives latitude 0.
        float latitude = toDegrees((float) Math.atan((float) Math.exp((worldPoint.y - origin.y) / -scaleY)) * 2.0F - 1.5707964F);

        // The returned point carries latitude in x and longitude in y.
        return new PointF(latitude, longitude);
    }

    /**
     * Converts Radians to Degrees
     * @param angleRad angle in radians
     * @return angle in degrees
     */
    //Radians * (180/Pi)
    public static float toDegrees(float angleRad){
        // 0.017453292 is π/180 in float precision.
        return angleRad / 0.017453292F;
    }
}
