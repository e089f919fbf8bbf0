package app.geo2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.di.TaskExecutor;

/**
 * Handles retrieving the user's location and notifying the server
 */
public class LocationTracker {

    /**
     * context, executor and preferences are filled in from outside after construction by
     * LocationTrackerMembersInjector. No method that uses them may run before that.
     */
    Context context;

    public TaskExecutor executor;

    private Location lastLocation;

    AppPreferences preferences;

    /**
     * A null location is ignored, so lastLocation and the saved value keep their previous state.
     * lastLocation is set before notifyLocation runs because notifyLocation reads it.
     */
    private void handleLocation(ServerApi serverApi, Location location) {
        if (location != null) {
            preferences.setLastLocation(location);
            Log.v("TEST", "onLocationChanged "+location.toString()+" location getLatitude:"+location.getLatitude()+" location getLongitude:"+location.getLongitude());
            lastLocation = location;

            if (preferences.isSendLocationPermission()) {
                notifyLocation(serverApi);
            }
        }
    }

    /**
     * Check if we have coarse location permission
     * @return true if coarse location is available, false otherwise
     */
    public boolean hasCoarseLocationPermission() {
        // This only reports the current grant. Nothing here shows a permission dialog.
        return checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 8002);
    }

    /**
     * Check if a specific permission is granted
     * @param permission the permission to check
     * @param code the request code for permission dialog
     * @return true if permission is granted, false otherwise
     */
    public boolean checkPermission(String permission, int code) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Get the last retrieved location
     * @return the location
     */
    public Location getLocation() {
        return lastLocation;
    }

    /**
     * Without coarse permission nothing happens. getLastLocation gives the provider's cached fix,
     * which may be null. Only the success callback is handled, so a failed task leaves
     * lastLocation unchanged.
     */
    public void requestLocation(ServerApi serverApi) {
        if (hasCoarseLocationPermission()) {
            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationClient.getLastLocation()
                .addOnSuccessListener(location -> handleLocation(serverApi, location));
        }
    }

    public void startTracking(ServerApi serverApi) { requestLocation(serverApi); }

    /**
     * Get the X coordinate of the user's location in a tiled coordinate system
     * @return the X coordinate
     */
    public long getTileX() {
        // With no stored location the tile keeps its default values, so this returns 0.
        TileCoordinate tile = new TileCoordinate();
        tile.setLocation(lastLocation);
        return tile.getX();
    }

    /**
     * Get the Y coordinate of the user's location in a tiled coordinate system
     * @return the Y coordinate
     */
    public long getTileY() {
        TileCoordinate tile = new TileCoordinate();
        tile.setLocation(lastLocation);
        return tile.getY();
    }

    /**
     * Check whether a location is currently stored
     * @return true if location is stored, false otherwise
     */
    public boolean hasLocation() {
        return lastLocation != null;
    }

    /**
     * Send the tile coordinates of the stored location to the server
     */
    public void notifyLocation(ServerApi serverApi) {
        // With no stored location the server receives 0, 0. The coordinates are computed on the
        // calling thread, and only the server call runs on the executor.
        TileCoordinate tile = new TileCoordinate();
        tile.setLocation(lastLocation);
        executor.execute(() -> serverApi.updateLocation(tile.getX(), tile.getY()));
    }
}
