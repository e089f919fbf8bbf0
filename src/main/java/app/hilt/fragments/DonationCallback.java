/*
 * Payment callback for a donation in a live room: once the payment step succeeds it sends the
 * donation's photoId, its width as donate_cost and the fragment's translation id to the fragment's
 * payment manager as a donate payment. A cancel does nothing.
 */
package app.hilt.fragments;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import app.model.PhotoKey;

import app.payment.PaymentService;

import app.payment.callback.PaymentCallback;

class DonationCallback implements PaymentCallback {
    final LiveRoomFragment fragment;
    final PhotoKey donation;

    DonationCallback(LiveRoomFragment fragment, PhotoKey donation) {
        this.fragment = fragment;
        this.donation = donation;
    }

    @Override
    public void onSuccess() {
        ArrayList pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", String.valueOf(donation.photoId)));
        // donate_cost comes from the width field of the PhotoKey, as it stands.
        pairs.add(new BasicNameValuePair("donate_cost", String.valueOf(donation.width)));
        pairs.add(new BasicNameValuePair("translation", String.valueOf(fragment.getTranslationId())));
        fragment.paymentManager.startPaymentWithList(fragment.paymentContext, PaymentService.PAYMENT_SERVICE_DONATE, pairs);
    }

    @Override
    public void onCancel() {
    }
}
