package app.geo2;

import android.location.Location;

/**
 * Represents a coordinate in the tile system and allows conversion between latitude/longitude to tile system coordinates
 */
public class TileCoordinate {

    /**
     * World coordinates multiplied by 2^20 and rounded. Both stay 0 until a non-null location is
     * set.
     */
    private long tileX;
    private long tileY;

    /**
     * 256 world units span 360 degrees of longitude and 2π of Mercator latitude. WebMercator holds
     * the same scales as float literals.
     */
    private static double lonScale = 256.0 / 360;
    private static double latScale = 256.0 / (2 * Math.PI);

    /**
     * Clamp a value between min and max
     * @param x the number
     * @param a the minimum to clamp to
     * @param b the maximum to clamp to
     * @return the clamped number
     */
    private double clamp(double x, double a, double b) {
        return Math.min(Math.max(x, a), b);
    }

    /**
     * Convert degrees to radians
     * @param degrees the degrees value
     * @return the radians value
     */
    private double toRadians(double degrees) {
        return Math.PI / 180 * degrees;
    }

    /**
     * Converts from Longitude/Latitude to coordinates in the tile system
     * @param loc the Longitude/Latitude values
     * @return the coordinates for the tile system
     */
    private double[] project(Location loc) {
        // Get Longitude
        double lon = loc.getLongitude();

        // Restrict to one loop around
        while (lon > 180){lon -= 360;}
        // After these loops the longitude lies in -180..180, so 270 becomes -90. A longitude of 90
        // gives x = 128 + 90 * 256/360 = 192.
        while (lon < -180){lon += 360;}

        // Scale longitude to world coordinates
        double x = (128 + lon * lonScale);

        // Clamp to valid range so the logarithm below stays finite
        double siny = clamp(Math.sin(toRadians(loc.getLatitude())), -0.9999, 0.9999);

        // Mercator projection of the latitude
        double y = 128 + latScale * (-0.5 * Math.log((1 + siny) / (1 - siny)));

        // Latitude 0 gives siny 0 and y = 128. Northern latitudes give y below 128 because of the
        // minus sign.
        double[] coordinate = new double[2];
        coordinate[0] = x;
        coordinate[1] = y;
        return coordinate;
    }

    /**
     * Get X position
     * @return the X position
     */
    public long getX() {
        return tileX;
    }

    /**
     * Get Y position
     * @return the Y position
     */
    public long getY() {
        return tileY;
    }

    /**
     * Set the location for this point
     * @param loc the geographical location of this point
     */
    public void setLocation(Location loc) {
        // A null location leaves the previous coordinates untouched.
        if(loc == null){
            return;
        }
        double[] coordinate = project(loc);
        // Scales by 2^20 = 1048576, so x 192 becomes 201326592. The result fits easily in a long.
        tileX = Math.round(coordinate[0] * Math.pow(2, 20));
        tileY = Math.round(coordinate[1] * Math.pow(2, 20));
    }


}
