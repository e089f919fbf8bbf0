/*
 * Stand-in for Google's sign-in through the Credential Manager (android.credentials.CredentialManager.getCredential
 * with the Google ID token option), which asks the device's credential providers and never answers under
 * Robolectric. A Robolectric shadow, registered in src/test/resources/robolectric.properties (shadows=): it opens the
 * stand-in's Google sign-in page (SignInPageActivity, /oauth/gg) from the caller's context and answers the caller's
 * receiver on its executor: with a credential of the Google ID token type that carries the token and id the page
 * gave, or, when nobody was signed in there, with the user's cancel. Any other option gets no credential. The
 * manager's other members stay Robolectric's.
 */
package socialsignin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CredentialManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class ShadowCredentialManager {
    private static final String GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String GOOGLE_KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        if (!GOOGLE_ID_TOKEN.equals(request.getCredentialOptions().get(0).getType())) {
            executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credential")));
            return;
        }
        ResultReceiver answer = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle page) {
                if (resultCode != Activity.RESULT_OK) {
                    executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "Sign-in cancelled")));
                    return;
                }
                Bundle data = new Bundle();
                data.putString(GOOGLE_KEY + "ID_TOKEN", page.getString("token"));
                data.putString(GOOGLE_KEY + "ID", page.getString("user_id"));
                executor.execute(() -> callback.onResult(new GetCredentialResponse(new Credential(GOOGLE_ID_TOKEN, data))));
            }
        };
        context.startActivity(new Intent(context, SignInPageActivity.class).putExtra(SignInPageActivity.ANSWER, answer));
    }
}
