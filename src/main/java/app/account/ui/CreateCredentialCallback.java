/*
 * Receives the Credential Manager's answer after a password change and finishes the reset on both
 * result and error; errors are also sent to Crashlytics.
 */
package app.account.ui;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class CreateCredentialCallback implements CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
    final ChangePasswordFragment fragment;

    CreateCredentialCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(CreateCredentialException createCredentialException) {
        // A failed or declined save does not undo the password change, so the fragment still
        // completes.
        fragment.finishResetSuccess();
        FirebaseCrashlytics.getInstance().recordException(createCredentialException);
    }

    @Override
    public void onResult(CreateCredentialResponse createCredentialResponse) {
        fragment.finishResetSuccess();
    }
}
