/*
 * Routes each button on the signed-out start screen to a sign-in path. E-mail sign-in and
 * registration go through open, which lets one tap start a screen. Token results from VK's SDK,
 * the Google credential sheet and the Yandex activity all end in openTokenAuth. Each path tags
 * LoginSocialAuthorizationActivity with a numeric social code: 0 VK, 4 Google, 5 Yandex, and 1 and
 * 3 for the two web-sign-in buttons. VK and Yandex answer through onActivityResult, which tells
 * them apart by request code.
 */
package ru.zendavex.ui.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetCustomCredentialOption;
import androidx.credentials.exceptions.GetCredentialException;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;

import java.util.Arrays;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.LoginActivityBinding;
import app.util.AppUtils;
import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.ui.activity.createmaster.CreateMasterGenderActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterRequestGeoActivity;

/**
 * Start screen of a signed-out user: e-mail sign-in, registration and the social networks.
 * VK, Google and Yandex hand their token to LoginSocialAuthorizationActivity; the others sign in
 * there in a WebView.
 */
@AndroidEntryPoint
public class LoginMainActivity extends LoginMainActivityBase {
    /**
     * The credential type asked of Credential Manager and checked again on the reply. A credential
     * of any other type is rejected as a bad login.
     */
    private static final String GOOGLE_ID_TOKEN_TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    /**
     * Keys in the returned credential's data bundle are this prefix plus a field name, such as
     * ID_TOKEN or ID.
     */
    private static final String GOOGLE_KEY_PREFIX = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";
    /** The Yandex sign-in, which answers with the extras "token" and "user_id". */
    private static final String YANDEX_SIGN_IN = "ru.zendavex.app.action.YANDEX_SIGN_IN";
    /**
     * Request code for the Yandex activity. onActivityResult checks it before handing anything to
     * VK.
     */
    private static final int YANDEX_REQUEST = 5;

    @Inject
    public AppUtils utils;

    private LoginActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBarAppearance(false, false);
        analytics.logEvent("scr_login_main");

        binding.loginBtnAuth.setOnClickListener(v -> open(new Intent(this, LoginAuthorizationActivity.class)));
        binding.startRegBtn.setOnClickListener(v -> startRegistration());
        binding.loginBtnAuthVk.setOnClickListener(v -> VK.login(this, Arrays.asList(LoginSocialAuthorizationActivity.vkScopes)));
        binding.loginBtnAuthMr.setOnClickListener(v -> openWebAuth(1));
        binding.loginBtnAuthOk.setOnClickListener(v -> openWebAuth(3));
        binding.loginBtnAuthYa.setOnClickListener(v -> startActivityForResult(new Intent(YANDEX_SIGN_IN), YANDEX_REQUEST));
        binding.loginBtnAuthGoogle.setOnClickListener(v -> signInWithGoogle());
        binding.googleAccountRestoreAuthGoogle.setOnClickListener(v -> signInWithGoogle());
        // Toggles the extra-networks popup: visible becomes gone, and anything else becomes
        // visible.
        binding.googleAccountRestoreCloseBtn.setOnClickListener(v -> binding.googleAccountRestoreContainer.setVisibility(View.GONE));
        binding.showMoreSocialBtn.setOnClickListener(v -> binding.socialRegBottomPopupContainer.setVisibility(
                binding.socialRegBottomPopupContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    private void open(Intent intent) {
        // clickAllowed comes from the base class. It is cleared on the first tap, so a quick
        // second tap returns without starting a screen.
        if (!clickAllowed) return;
        clickAllowed = false;
        startActivity(intent);
    }

    /**
     * The wizard starts at the location request while coarse location is not granted, otherwise
     * at the gender step, as after a social sign-up.
     */
    private void startRegistration() {
        // An empty SearchFilter that the wizard steps fill in and pass along as the "user" extra.
        SearchFilter user = new SearchFilter();
        // Only coarse location is checked; when it is granted, the location request step is
        // skipped.
        boolean geo = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(this, geo ? CreateMasterGenderActivity.class : CreateMasterRequestGeoActivity.class);
        intent.putExtra("user", user);
        analytics.logEvent("reg_start");
        open(intent);
    }

    private void openWebAuth(int social) {
        open(new Intent(this, LoginSocialAuthorizationActivity.class).putExtra("social", social).putExtra("usewebauth", true));
    }

    /**
     * Unlike open, this does not check clickAllowed, so an arriving token is always forwarded.
     */
    private void openTokenAuth(int social, String token, String userId, String email) {
        Intent intent = new Intent(this, LoginSocialAuthorizationActivity.class).putExtra("social", social)
                .putExtra("token", token).putExtra("user_id", userId).putExtra("email", email);
        startActivity(intent);
    }

    private void signInWithGoogle() {
        // The last option argument, false, means no system credential provider is required for the
        // request.
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(new GetCustomCredentialOption(GOOGLE_ID_TOKEN_TYPE, new Bundle(), new Bundle(), false))
                .build();
        // The callback runs on the main executor, so it can start activities and show toasts
        // directly. No cancellation signal is passed.
        CredentialManager.create(this).getCredentialAsync(this, request, null, ContextCompat.getMainExecutor(this),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        Credential credential = response.getCredential();
                        if (credential instanceof CustomCredential && GOOGLE_ID_TOKEN_TYPE.equals(credential.getType())) {
                            Bundle data = credential.getData();
                            // Google gives no user id here. The ID_TOKEN value becomes the token,
                            // and the ID value is sent as the e-mail.
                            openTokenAuth(4, data.getString(GOOGLE_KEY_PREFIX + "ID_TOKEN"), null, data.getString(GOOGLE_KEY_PREFIX + "ID"));
                        } else {
                            toaster.showResource(R.string.err_bad_login);
                        }
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        analytics.logEvent("reg_social_google_error");
                        toaster.showText(String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == YANDEX_REQUEST) {
            // A cancelled Yandex sign-in, or one with no data, does nothing. The return keeps the
            // Yandex result away from VK's handler.
            if (resultCode == RESULT_OK && data != null) {
                openTokenAuth(5, data.getStringExtra("token"), data.getStringExtra("user_id"), null);
            }
            return;
        }
        VKAuthCallback callback = new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken token) {
                // The VK user id is numeric and is sent in its string form.
                openTokenAuth(0, token.getAccessToken(), String.valueOf(token.getUserId()), token.getEmail());
            }

            @Override
            public void onLoginFailed(int errorCode) {
                // A failed VK login is only logged, and the user sees no message.
                analytics.logEvent("reg_social_vk_error");
            }
        };
        // A result without data, or one VK does not claim, goes to the default handling.
        if (data == null || !VK.onActivityResult(requestCode, resultCode, data, callback)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
