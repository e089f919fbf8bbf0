/*
 * Stand-in for Google Play services' fused location provider (play-services-location's
 * LocationServices.getFusedLocationProviderClient), which binds to the Play services app and so never answers under
 * Robolectric. A Robolectric shadow, registered in src/test/resources/robolectric.properties (shadows=): the client
 * it gives answers getLastLocation with the newest last known location that the system's LocationManager holds
 * (null when it holds none), as the fused provider answers from the device's own fixes. Only getLastLocation is
 * offered, the one member the app calls; any other member throws UnsupportedOperationException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (method.getName().equals("getLastLocation") && args == null) {
                        return Tasks.forResult(lastKnownLocation(context));
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? client == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(client) : "FusedLocationProviderClient stand-in";
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
