/*
 * A discount-offer screen shown during subscription cancellation, letting the user take the offer,
 * cancel anyway, or close. Both action paths dim and disable the two buttons on the main thread,
 * log an event, and run a blocking request on taskExecutor. The worker then reports back: on
 * success it clears the local subscription state and leaves the screen. On failure it posts a
 * button reset to AppHandlers.mainHandler and shows the server message in a toast. onViewCreated
 * wires the three buttons, and onWindowInsetsApplied keeps the bottom and close buttons clear of
 * the system bars.
 */
package app.subscription.cancel;

import app.user.CurrentUser;
import app.util.AppHandlers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;

import app.binding.FragmentSubscriptionCancelDiscountBinding;

import app.event.ScreenTag;

import app.push.DisplayUtil;

import app.util.AppUtils;

import ru.zendavex.data.user.AbstractUser;

@AndroidEntryPoint
public class CancelOfferFragment extends HiltFragmentBaseA<FragmentSubscriptionCancelDiscountBinding> {

    /**
     * Fixes the base-class display flags before any view is created; every instance uses the same
     * values.
     */
    public CancelOfferFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * Posted to the main handler from the worker thread, because Android views may only be changed
     * on the main thread. It re-enables only the cancel button, so after a failed offer request
     * the user can still cancel but cannot resend the offer.
     */
    private void enableButtons() {
        binding.cancelButton.setAlpha(1f);
        binding.cancelButton.setEnabled(true);
        binding.getDiscountButton.setAlpha(0.5f);
        binding.getDiscountButton.setEnabled(false);
    }

    /**
     * Runs on taskExecutor, not the main thread. senderId is the MD5 of name followed by uid with
     * no separator, so name "a" and uid "1" hash the string "a1". On success the order is: clear
     * local state, log, pop this screen, toast, then reset stored subscription flags.
     */
    private void onCancelOfferResult() {
        AbstractUser currentUser = CurrentUser.getUser();
        String senderId = AppUtils.md5(currentUser.name + currentUser.uid);

        OperationResult cancelOfferResult = CurrentUser.cancelOffer(senderId);
        if (cancelOfferResult.success) {
            CurrentUser.clearSubscriptionState();
            analytics.logEvent("cancel_offer_ok");
            getActivity().onBackPressed();
            toastPresenter.showResourceWithDuration(ru.zendavex.app.R.string.str_unsubscribe_offer_activated, Toast.LENGTH_LONG);
            appPreferences.resetSubscriptionFlags();
        } else {
            analytics.logEventAll("cancel_offer_error", analytics.buildPurchaseBundle(cancelOfferResult));
            AppHandlers.mainHandler.post(this::enableButtons);
            getActivity().onBackPressed();
            toastPresenter.showTextWithDuration(cancelOfferResult.message.toString(), Toast.LENGTH_LONG);
        }
    }

    /**
     * The interaction check drops repeat taps. shouldReload makes isBackEnabled log the close
     * event for this exit.
     */
    private void onDismissClick(View view) {
        if (!isInteractionEnabled()) {
            return;
        }

        shouldReload = true;
        setInteractionEnabled(false);
        getActivity().onBackPressed();
    }

    /**
     * Interaction is turned off right after the request starts, so a second tap returns at the
     * guard.
     */
    private void onCancelOfferClick(View view) {
        if (!isInteractionEnabled()) {
            return;
        }

        onConfirmCancelOffer();
        setInteractionEnabled(false);
    }

    /**
     * Has no interaction guard; onSkipOffer disables the cancel button at once, which blocks
     * further taps.
     */
    private void onSkipClick(View view) {
        onSkipOffer();
    }

    /**
     * Same end state as enableButtons, posted after a failed subscription cancel so the user can
     * try cancelling again.
     */
    private void resetButtons() {
        binding.cancelButton.setAlpha(1f);
        binding.cancelButton.setEnabled(true);
        binding.getDiscountButton.setAlpha(0.5f);
        binding.getDiscountButton.setEnabled(false);
    }

    /**
     * Runs on taskExecutor. The getActivity null check covers the fragment being detached while
     * the request was running. The done screen gets no VIP argument, so it shows the premium
     * expiry date.
     */
    private void onSubscriptionCancelResult() {
        OperationResult subCancelResult = CurrentUser.cancelSubscription();
        if (subCancelResult.success) {
            CurrentUser.clearSubscriptionState();
            analytics.logEvent("subscription_cancel_ok");
            if (getActivity() != null) {
                getActivity().onBackPressed();
                router.showFragment(new UnsubscribeDoneFragment(), ScreenTag.SUBSCRIPTION_CANCEL_DONE_TAG);
            }
        } else {
            analytics.logEventAll("subscription_cancel_error", analytics.buildPurchaseBundle(subCancelResult));
            AppHandlers.mainHandler.post(this::resetButtons);
            toastPresenter.showTextWithDuration(subCancelResult.message.toString(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Both buttons are disabled before the request is queued, so only one cancel request can be in
     * flight from this screen.
     */
    private void onSkipOffer() {
        binding.cancelButton.setAlpha(0.5f);
        binding.cancelButton.setEnabled(false);
        binding.getDiscountButton.setAlpha(0.5f);
        binding.getDiscountButton.setEnabled(false);
        analytics.logEvent("cancel_offer_skip");
        taskExecutor.execute(this::onSubscriptionCancelResult);

    }

    /**
     * Same button lock as onSkipOffer, but it queues the offer request instead of the
     * cancellation.
     */
    private void onConfirmCancelOffer() {
        binding.cancelButton.setAlpha(0.5f);
        binding.cancelButton.setEnabled(false);
        binding.getDiscountButton.setAlpha(0.5f);
        binding.getDiscountButton.setEnabled(false);
        analytics.logEvent("cancel_offer_confirm");
        taskExecutor.execute(this::onCancelOfferResult);
    }

    @Override
    public FragmentSubscriptionCancelDiscountBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentSubscriptionCancelDiscountBinding.inflate(inflater, viewGroup, false);
    }

    /**
     * Bottom margin is the system-bar bottom inset plus 17 dp converted to pixels. The close
     * button's top margin is the top inset plus 8 dp.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams cancelButtonParams = (ConstraintLayout.LayoutParams) binding.cancelButton.getLayoutParams();
        cancelButtonParams.bottomMargin = systemBars.bottom + DisplayUtil.dpToPx(17);

        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams) binding.closeButton.getLayoutParams();
        closeButtonParams.topMargin = systemBars.top + DisplayUtil.dpToPx(8);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Always allows back. It logs the close event only when the close button set shouldReload, so
     * other back paths from this screen are not logged.
     */
    @Override
    public boolean isBackEnabled() {
        if (shouldReload)
            analytics.logEvent("close_cancel_offer");

        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A no-op click listener makes the root clickable, so taps are consumed here instead of
        // reaching whatever lies beneath.
        rootView.setOnClickListener(v -> {});

        analytics.logEventAll("scr_cancel_offer", null);

        return rootView;
    }

    /**
     * Button mapping: the discount button takes the offer, the cancel button skips it and cancels,
     * and the close button dismisses.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeButton.setOnClickListener(this::onDismissClick);
        binding.getDiscountButton.setOnClickListener(this::onCancelOfferClick);
        binding.cancelButton.setOnClickListener(this::onSkipClick);
    }
}
