// Stand-in for Google Play services' availability check (GoogleApiAvailability), as a Robolectric shadow: Play
// services, the host of Google Play billing, report available. Registered in src/test/resources/robolectric.properties.
package playbilling;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
