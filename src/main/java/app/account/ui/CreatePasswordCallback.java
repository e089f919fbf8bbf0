/*
 * Receives the Credential Manager result of saving the password and treats success and failure
 * alike: either way the fragment's onPasswordResetSuccess runs, and a failure is also recorded to
 * Crashlytics.
 */
package app.account.ui;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class CreatePasswordCallback
        implements CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
    final AssignPasswordFragment fragment;

    CreatePasswordCallback(AssignPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public void onCreateCredentialError(CreateCredentialException e) {
        fragment.onPasswordResetSuccess();
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public void onCreateCredentialSuccess(CreateCredentialResponse result) {
        fragment.onPasswordResetSuccess();
    }

    /**
     * onError and onResult are the interface methods; they only forward to the two named handlers.
     */
    @Override
    public void onError(CreateCredentialException e) {
        onCreateCredentialError(e);
    }

    @Override
    public void onResult(CreateCredentialResponse result) {
        onCreateCredentialSuccess(result);
    }
}
