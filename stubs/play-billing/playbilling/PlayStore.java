// Stand-in for Google Play as the app's billing host: the products on sale for this app with their prices, the
// purchases the account holds and the answer to a purchase. It takes no payment: every purchase is answered
// cancelled by the user, unless a test's own call (answerPurchasesWith) sets another answer.
package playbilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayStore {
    private PlayStore() {
    }

    private static final String CURRENCY = "RUB";

    /**
     * The products on sale: id, type, billing period, free trial period ("" for none), price in roubles. Ids not
     * listed here are not on sale and come back unfetched.
     */
    private static final String[][] CATALOGUE = {
            {"ru_android_bu_1", BillingClient.ProductType.INAPP, "", "", "99"},
            {"ru_android_bu_2", BillingClient.ProductType.INAPP, "", "", "449"},
            {"ru_android_bu_3", BillingClient.ProductType.INAPP, "", "", "1690"},
            {"ru_android_bu_4", BillingClient.ProductType.INAPP, "", "", "7990"},
            {"ru_android_subcribe1", BillingClient.ProductType.SUBS, "P1W", "", "299"},
            {"ru_android_subcribe2", BillingClient.ProductType.SUBS, "P1M", "", "699"},
            {"ru_android_subcribe3", BillingClient.ProductType.SUBS, "P3M", "", "1490"},
            {"ru_android_subcribe2_trial", BillingClient.ProductType.SUBS, "P1M", "P1W", "699"},
            {"ru_android_subcribe3_trial", BillingClient.ProductType.SUBS, "P3M", "P1W", "1490"},
            {"premium_account_for_week", BillingClient.ProductType.SUBS, "P1W", "", "299"},
            {"premium_account_for_month", BillingClient.ProductType.SUBS, "P1M", "", "699"},
            {"premium_account_for_three_months", BillingClient.ProductType.SUBS, "P3M", "", "1490"},
            {"premium_account_for_six_months", BillingClient.ProductType.SUBS, "P6M", "", "2490"},
            {"one_month_premium_access_with_7_days_trial_1299", BillingClient.ProductType.SUBS, "P1M", "P1W", "1299"},
            {"one_week_premium_access_with_7_days_trial", BillingClient.ProductType.SUBS, "P1W", "P1W", "299"},
            {"spotlight_week", BillingClient.ProductType.SUBS, "P1W", "", "149"},
            {"vip_status_for_month", BillingClient.ProductType.SUBS, "P1M", "", "990"},
    };

    /**
     * The store's state belongs to one run of the app: each test starts with a store that holds no purchases and
     * answers every purchase unpaid.
     */
    private static Object application;
    private static int purchaseAnswer;
    private static final List<Purchase> held = new CopyOnWriteArrayList<>();
    private static int orders;

    private static void forThisRun() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            purchaseAnswer = BillingClient.BillingResponseCode.USER_CANCELED;
            held.clear();
            orders = 0;
        }
    }

    /** A test's own call: the answer (a BillingResponseCode) to the purchases launched from now on. */
    public static void answerPurchasesWith(int responseCode) {
        forThisRun();
        purchaseAnswer = responseCode;
    }

    static int purchaseAnswer() {
        forThisRun();
        return purchaseAnswer;
    }

    /** The product of this id and type as the store describes it, or null when it is not on sale. */
    static ProductDetails product(String productId, String productType) {
        String[] row = row(productId);
        if (row == null || !row[1].equals(productType)) {
            return null;
        }
        try {
            return newInstance(ProductDetails.class, describe(row).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] row(String productId) {
        for (String[] row : CATALOGUE) {
            if (row[0].equals(productId)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject describe(String[] row) throws JSONException {
        JSONObject product = new JSONObject().put("productId", row[0]).put("type", row[1]);
        long priceMicros = Long.parseLong(row[4]) * 1000000L;
        if (BillingClient.ProductType.INAPP.equals(row[1])) {
            return product.put("oneTimePurchaseOfferDetails", price(priceMicros)
                    .put("offerIdToken", row[0] + ":onetime"));
        }
        JSONArray phases = new JSONArray();
        if (!row[3].isEmpty()) {
            // a free trial: one cycle at no charge (recurrence mode 2: finite)
            phases.put(price(0).put("billingPeriod", row[3]).put("recurrenceMode", 2).put("billingCycleCount", 1));
        }
        // then the price, renewed until cancelled (recurrence mode 1: infinite)
        phases.put(price(priceMicros).put("billingPeriod", row[2]).put("recurrenceMode", 1).put("billingCycleCount", 0));
        JSONObject offer = new JSONObject()
                .put("basePlanId", "base")
                .put("offerIdToken", row[0] + ":base")
                .put("pricingPhases", phases)
                .put("offerTags", new JSONArray());
        return product.put("subscriptionOfferDetails", new JSONArray().put(offer));
    }

    private static JSONObject price(long priceMicros) throws JSONException {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(CURRENCY));
        return new JSONObject()
                .put("priceAmountMicros", priceMicros)
                .put("priceCurrencyCode", CURRENCY)
                .put("formattedPrice", format.format(priceMicros / 1000000.0));
    }

    /** Records a paid purchase of this product for the account (only after a test set OK as the answer). */
    static Purchase buy(String packageName, ProductDetails product) {
        forThisRun();
        orders++;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + orders)
                    .put("packageName", packageName)
                    .put("productId", product.getProductId())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "token-" + product.getProductId() + "-" + orders)
                    .put("quantity", 1)
                    .put("autoRenewing", BillingClient.ProductType.SUBS.equals(product.getProductType()))
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            held.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchases the account holds of this type (subscriptions renew, one-time products until consumed). */
    static List<Purchase> held(String productType) {
        forThisRun();
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : held) {
            if (productType.equals(row(purchase.getProducts().get(0))[1])) {
                result.add(purchase);
            }
        }
        return result;
    }

    /** Marks the purchase of this token acknowledged; false when the account holds none. */
    static boolean acknowledge(String purchaseToken) {
        forThisRun();
        for (int i = 0; i < held.size(); i++) {
            Purchase purchase = held.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    held.set(i, new Purchase(new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** Uses up the one-time purchase of this token; false when the account holds none. */
    static boolean consume(String purchaseToken) {
        forThisRun();
        return held.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
    }

    /** The account's billing country: the device's. */
    static BillingConfig config() {
        try {
            return newInstance(BillingConfig.class, new JSONObject().put("countryCode", Locale.getDefault().getCountry()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The library builds these from the store's JSON answer, through constructors it keeps to itself. */
    private static <T> T newInstance(Class<T> type, String json) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
