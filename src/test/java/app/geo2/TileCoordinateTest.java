package app.geo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tile arithmetic that LocationTracker reports to the server (a-mappos/x-../y-..). */
@RunWith(RobolectricTestRunner.class)
public class TileCoordinateTest {

    private static TileCoordinate tileAt(double latitude, double longitude) {
        Location loc = new Location("test");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        TileCoordinate tile = new TileCoordinate();
        tile.setLocation(loc);
        return tile;
    }

    @Test
    public void projectsIntoTheWorldScaledBy2To20() {
        TileCoordinate tile = tileAt(0, 90);
        assertEquals(192L << 20, tile.getX());
        assertEquals(128L << 20, tile.getY());
        // north lies above the equator; near the pole sin(latitude) is clamped, so the tile stays finite
        assertTrue(tileAt(55.75, 37.62).getY() < 128L << 20);
        assertEquals(tileAt(89.5, 0).getY(), tileAt(90, 0).getY());
    }

    @Test
    public void nullLocationKeepsThePreviousTile() {
        TileCoordinate tile = tileAt(10, 20);
        long x = tile.getX(), y = tile.getY();
        tile.setLocation(null);
        assertEquals(x, tile.getX());
        assertEquals(y, tile.getY());
    }

    @Test
    public void mapPixelsGoBackToTheSameLatLng() {
        TileCoordinate tile = tileAt(55.75, 37.62);
        // MapFragment reads map pixels at zoom 20 back through WebMercator
        PointF latLng = WebMercator.pixelToLatLng((int) tile.getX(), (int) tile.getY(), 20);
        assertEquals(55.75, latLng.x, 0.01);
        assertEquals(37.62, latLng.y, 0.01);
    }

    @Test
    public void aWesternLongitudeLiesLeftOfGreenwich() {
        // 90° west is a quarter of the 256-unit world left of the middle
        assertEquals(64L << 20, tileAt(0, -90).getX());
    }
}
