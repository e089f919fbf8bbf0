// Stand-in for Google Play billing's client creation (BillingClient.Builder), as a Robolectric shadow: the client
// it builds talks to the PlayStore stand-in instead of the Play Store app. Registered in
// src/test/resources/robolectric.properties; the library's other classes (params, results, details) stay real.
package playbilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {

    @RealObject
    private BillingClient.Builder realBuilder;

    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return realBuilder;
    }

    @Implementation
    protected BillingClient build() {
        return new PlayBillingClient(listener);
    }
}
