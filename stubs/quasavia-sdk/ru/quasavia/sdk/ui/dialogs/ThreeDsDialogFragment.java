// Stand-in for the card-payment SDK ru.quasavia.sdk: the 3-D Secure dialog. No bank page is shown and the check
// fails for the hosting activity's listener, unless a test has set the bank's answer with Companion.setAnswer.
package ru.quasavia.sdk.ui.dialogs;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ThreeDsDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    private static volatile String answer;

    public interface ThreeDSDialogListener {
        void onAuthorizationCompleted(String md, String paRes);

        void onAuthorizationFailed(String error);
    }

    public static final class Companion {
        public ThreeDsDialogFragment newInstance(String acsUrl, String paReq, String transactionId) {
            Bundle args = new Bundle();
            args.putString("transaction_id", transactionId);
            ThreeDsDialogFragment fragment = new ThreeDsDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public void setAnswer(String paRes) {
            answer = paRes;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof ThreeDSDialogListener) {
            ThreeDSDialogListener listener = (ThreeDSDialogListener) getActivity();
            String paRes = answer;
            if (paRes != null) listener.onAuthorizationCompleted(requireArguments().getString("transaction_id"), paRes);
            else listener.onAuthorizationFailed("unavailable");
        }
        dismissAllowingStateLoss();
    }
}
