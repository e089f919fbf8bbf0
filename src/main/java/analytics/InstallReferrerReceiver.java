/*
 * Reads the install referrer string from the Play Install Referrer service and copies its query
 * parameters into static ServerApi fields and into AppPreferences. fetchInstallReferrer opens the
 * connection, and the setup result is handled on the supplied TaskExecutor. That handler parses
 * the referrer, runs the completion callback and logs a "ref_receiving" analytics event. Both
 * public fields must be set before fetching, because the callbacks use them.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.di.TaskExecutor;

import java.net.URLDecoder;

import ru.zendavex.app.LPApplication;

import timber.log.Timber;

public class InstallReferrerReceiver {

    public AppPreferences preferences;

    public AnalyticsTracker analytics;

    /**
     * Any error during parsing is sent to Crashlytics and swallowed, so ServerApi fields assigned
     * before the failure keep their new values.
     */
    private void parseReferrer(String referrer) {
        try {
            if (!TextUtils.isEmpty(referrer)) {
                try {
                    // If decoding fails, the raw string is kept and parsing continues with it.
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(hideToken(referrer));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Putting a base URL and "?" in front makes Uri read the referrer as a query
                // string: "a=1&b=2" becomes baseUrl?a=1&b=2, so getQueryParameter("a") returns "1"
                // and a missing key gives null.
                referrer = LPApplication.baseUrl + "?" + referrer;
                Timber.tag("TEST").v("referrer:%s", hideToken(referrer));
                Uri uri = Uri.parse(referrer);

                // campaignTerm receives the whole prefixed URL, not the bare referrer.
                ServerApi.campaignTerm = referrer;
                ServerApi.affiliateId = uri.getQueryParameter("af_sub3");
                ServerApi.affiliateTrack = uri.getQueryParameter("af_sub2");
                ServerApi.firebaseUpi = uri.getQueryParameter("af_sub4");
                ServerApi.referrer = uri.getQueryParameter("token");
                ServerApi.campaignSource = uri.getQueryParameter("referrer");
                Timber.tag("TEST").v("referrer: AFFILIATE_ID:%s", ServerApi.affiliateId);
                Timber.tag("TEST").v("referrer: AFFILIATE_TRACK:%s", ServerApi.affiliateTrack);
                Timber.tag("TEST").v("referrer: MOBILE_WEB_LOGIN:%s", ServerApi.firebaseUpi);
                // The auth token itself is not written to the log
                Timber.tag("TEST").v("referrer: MOBILE_AUTH_TOKEN:%s", ServerApi.referrer != null ? "<hidden>" : null);
                Timber.tag("TEST").v("referrer: MOBILE_AUTH_CLICK_ID:%s", ServerApi.campaignSource);

                preferences.setAffiliateId(ServerApi.affiliateId);
                preferences.setMobileWebLogin(ServerApi.firebaseUpi);

                ServerApi.campaignMedium = uri.getQueryParameter("af_sub5");
                Timber.tag("TEST").v("install deeplink:%s", ServerApi.campaignMedium);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(hideToken(referrer));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static String hideToken(String value) {
        // $1 keeps the leading "?", "&" or start of string, so "x=1&token=abc&y=2" becomes
        // "x=1&token=<hidden>&y=2"; only the value up to the next "&" is replaced.
        return value == null ? null : value.replaceAll("(^|[?&])token=[^&]*", "$1token=<hidden>");
    }

    public void fetchInstallReferrer(Context context, Runnable onComplete, TaskExecutor taskExecutor) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int i) {
                // The callback only hands the code to the executor, so parsing and logging run on
                // whatever thread taskExecutor uses.
                taskExecutor.execute(() -> handleSetupResult(i, referrerClient, onComplete));
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Reconnects with this same listener, so a later setup result goes through
                // onInstallReferrerSetupFinished again.
                referrerClient.startConnection(this);
                Bundle bundle = new Bundle();
                bundle.putString("err_code", "SERVICE_DISCONNECTED");
                analytics.logEventAll("ref_receiving", bundle);
            }
        });
    }

    private void handleSetupResult(int i, InstallReferrerClient referrerClient, Runnable onComplete) {
        try {
            Bundle bundle = new Bundle();
            // Response codes other than these three add nothing to the bundle, but the event is
            // still logged.
            switch (i) {
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    bundle.putString("err_code", "SERVICE_UNAVAILABLE");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    bundle.putString("err_code", "FEATURE_NOT_SUPPORTED");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrer = response.getInstallReferrer();
                        bundle.putString("referrer", referrer);
                        parseReferrer(referrer);
                    } catch (Exception e) {
                        // A failed read stores the exception message as err_code, and that message
                        // may be null.
                        bundle.putString("err_code", e.getMessage());
                    }
                    break;
            }
            // The callback runs before the affiliate id is added and the event is logged, and it
            // sees the ServerApi values that parseReferrer already set.
            if (onComplete != null) {
                onComplete.run();
            }
            if (!TextUtils.isEmpty(ServerApi.affiliateId)) {
                bundle.putString("af_sub3", ServerApi.affiliateId);
            }
            analytics.logEventAll("ref_receiving", bundle);
            // If anything above throws, the catch runs onComplete instead and this call is
            // skipped.
            referrerClient.endConnection();
        } catch (Exception e) {
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
