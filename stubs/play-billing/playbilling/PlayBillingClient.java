// Stand-in for Google Play billing's client (what BillingClient.newBuilder(...).build() returns): it connects to the
// PlayStore stand-in at once and answers on the main thread, as the library does. The library reads the products a
// query or a purchase names only through unnamed accessors (billing 8.0.0: Product.zza() the id, zzb() the type;
// BillingFlowParams.zzk() the chosen products; QueryPurchasesParams.zza() the type).
package playbilling;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayBillingClient extends BillingClient {
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    PlayBillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the store");
    }

    private static BillingResult notSupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by this store");
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // A client closed by endConnection connects again here, where Play billing does not reuse
        // a closed client and a new one must be built.
        connectionState = ConnectionState.CONNECTED;
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        List<UnfetchedProduct> unfetched = new ArrayList<>();
        for (Object item : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
            ProductDetails details = PlayStore.product(product.zza(), product.zzb());
            if (details != null) {
                found.add(details);
            } else {
                try {
                    // status code 1: the store has no such product
                    unfetched.add(UnfetchedProduct.fromJson(new JSONObject().put("productId", product.zza())
                            .put("type", product.zzb()).put("statusCode", 1).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        BillingResult result = isReady() ? ok() : disconnected();
        QueryProductDetailsResult answer = isReady() ? QueryProductDetailsResult.create(found, unfetched)
                : QueryProductDetailsResult.create(Collections.emptyList(), Collections.emptyList());
        mainHandler.post(() -> listener.onProductDetailsResponse(result, answer));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = isReady() ? ok() : disconnected();
        List<Purchase> held = isReady() ? PlayStore.held(params.zza()) : Collections.emptyList();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, held));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        if (isReady()) {
            mainHandler.post(() -> listener.onBillingConfigResponse(ok(), PlayStore.config()));
        } else {
            mainHandler.post(() -> listener.onBillingConfigResponse(disconnected(), null));
        }
    }

    /**
     * The store's purchase sheet for the chosen product. The answer comes to the purchases listener: cancelled by the
     * user, unless a test set another; only an OK answer records a purchase.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // Only the first chosen product is bought and any others in the params are ignored, where
        // Play billing can take several products in one flow.
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzk().get(0)).zza();
        int answer = PlayStore.purchaseAnswer();
        if (answer == BillingResponseCode.OK) {
            List<Purchase> bought = Collections.singletonList(PlayStore.buy(activity.getPackageName(), product));
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(ok(), bought));
        } else {
            BillingResult refusal = result(answer, answer == BillingResponseCode.USER_CANCELED ? "" : "The store refused the purchase");
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(refusal, null));
        }
        return ok();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = !isReady() ? disconnected() : PlayStore.acknowledge(params.getPurchaseToken()) ? ok()
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase of this token");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = !isReady() ? disconnected() : PlayStore.consume(params.getPurchaseToken()) ? ok()
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase of this token");
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    // What this store does not offer, and the app never asks for.

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return notSupported();
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return notSupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return notSupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return notSupported();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        mainHandler.post(() -> listener.onAlternativeBillingOnlyTokenResponse(notSupported(), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        mainHandler.post(() -> listener.onExternalOfferReportingDetailsResponse(notSupported(), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        mainHandler.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(notSupported()));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        mainHandler.post(() -> listener.onExternalOfferAvailabilityResponse(notSupported()));
    }
}
