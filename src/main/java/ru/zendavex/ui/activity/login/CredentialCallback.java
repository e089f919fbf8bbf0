/*
 * Receives the outcome of the CredentialManager password-save request started by
 * PasswordReminderNewActivity. On success or failure it ends the restore flow through finishFlow,
 * and failures are also recorded in Crashlytics.
 */
package ru.zendavex.ui.activity.login;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class CredentialCallback implements CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
    final PasswordReminderNewActivity activity;

    CredentialCallback(PasswordReminderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(CreateCredentialException error) {
        // The flow is finished before the error is recorded, so a failed save still takes the user
        // on to the home screen.
        PasswordReminderNewActivity.finishFlow(activity);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    @Override
    public void onResult(CreateCredentialResponse result) {
        PasswordReminderNewActivity.finishFlow(activity);
    }
}
