/*
 * A cancellation survey screen. It shows one checkbox row per entry of subscription_cancel_list
 * and tracks checked rows as indices in selectedReasons, a set that survives recreation through
 * onSaveInstanceState. onCreateView reads the VIP flag from the arguments, and onViewCreated
 * restores the selections before building the rows. Confirming logs the chosen reasons. A regular
 * subscription then moves on to CancelOfferFragment, while a VIP subscription is cancelled at once
 * on taskExecutor. The secondary text link opens CancelReasonFragment and passes the current
 * selections and the VIP flag.
 */
package app.subscription.cancel;

import app.user.CurrentUser;
import app.util.AppHandlers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;

import app.binding.FragmentSubscriptionCancelSurveyBinding;
import app.binding.SubscriptionCancelSurveyRowBinding;

import app.event.ScreenTag;

import app.push.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@AndroidEntryPoint
public class CancelReasonFragment2 extends SurveyFragmentBase<FragmentSubscriptionCancelSurveyBinding> {

    public CancelReasonFragment2() {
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
     * Handler for the "don't cancel" button. It sets shouldReload so isBackEnabled logs the close
     * event.
     */
    private void onCloseClick(View view) {
        if (!isInteractionEnabled())
            return;

        shouldReload = true;
        setInteractionEnabled(false);
        getActivity().onBackPressed();
    }

    /**
     * Analytics names are looked up by the same index as the displayed list, so the two string
     * arrays must stay aligned. Selections {0, 2} give "name0,name2", in HashSet iteration order.
     * Any exception while logging, such as an index past the analytics array, is swallowed so the
     * navigation below still runs.
     */
    private void onConfirmReasonClick(View view) {
        try {
            Bundle params = new Bundle();

            List<String> subscriptionCancellationAnalyticsNames = new ArrayList<>(
                    Arrays.asList(context.getResources().getStringArray(ru.zendavex.app.R.array.subscription_cancel_list_analytics_names)));
            StringBuilder reasonNames = new StringBuilder();

            for (Integer selectedSubscriptionIndex : selectedReasons) {
                if (reasonNames.length() != 0)
                    reasonNames.append(",");

                reasonNames.append(subscriptionCancellationAnalyticsNames.get(selectedSubscriptionIndex));
            }
            params.putString("text", reasonNames.toString());

            analytics.logEventAll(!isVipSubscription ? "cancel_reason_confirm" : "vip_cancel_reason_confirm", params);
        }
        catch (Exception ex) {

        }
        // Regular subscriptions go on to the discount offer; VIP subscriptions skip it and start
        // cancelling right away.
        if (!isVipSubscription) {
            getActivity().onBackPressed();
            router.showFragment(new CancelOfferFragment(), ScreenTag.SUBSCRIPTION_CANCEL_MANUAL_DISCOUNT_TAG);
        }
        else {
            disableConfirmButton();
        }
    }

    /**
     * Passes the selections and VIP flag under the same keys this class reads in onCreateView and
     * onViewCreated. Unlike the close handlers, it leaves interaction enabled.
     */
    private void onSubmitReasonsClick(View view) {
        if (!isInteractionEnabled())
            return;

        getActivity().onBackPressed();
        CancelReasonFragment fragment = new CancelReasonFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("survey_selected", new ArrayList<>(selectedReasons));
        args.putBoolean("is_vip_subscription", isVipSubscription);
        fragment.setArguments(args);
        router.showFragment(fragment, ScreenTag.SUBSCRIPTION_CANCEL_MANUAL_SURVEY_TAG);
    }

    /**
     * Posted to the main handler after a failed VIP cancel. It re-enables only the survey button,
     * so the user can retry while "don't cancel" stays disabled.
     */
    private void enableConfirmButton() {
        binding.surveyBtn.setAlpha(1f);
        binding.surveyBtn.setEnabled(true);
        binding.dontCancelSurveyBtn.setAlpha(0.5f);
        binding.dontCancelSurveyBtn.setEnabled(false);
    }

    /**
     * Runs on taskExecutor. On success the done screen gets is_vip_subscription=true so it shows
     * the VIP expiry date. The null check covers a fragment detached during the request.
     */
    private void onVipCancelResult() {
        OperationResult cancelVipSubscriptionResult = CurrentUser.cancelVipSubscription();
        if (cancelVipSubscriptionResult.success) {
            CurrentUser.clearSubscriptionState();
            analytics.logEvent("vip_subscription_cancel_ok");
            if (getActivity() != null) {
                getActivity().onBackPressed();
                UnsubscribeDoneFragment fragment = new UnsubscribeDoneFragment();
                Bundle args = new Bundle();
                args.putBoolean("is_vip_subscription", true);
                fragment.setArguments(args);
                router.showFragment(fragment, ScreenTag.SUBSCRIPTION_CANCEL_DONE_TAG);
            }
        } else {
            analytics.logEventAll("vip_subscription_cancel_error", analytics.buildPurchaseBundle(cancelVipSubscriptionResult));
            AppHandlers.mainHandler.post(this::enableConfirmButton);
            toastPresenter.showTextWithDuration(cancelVipSubscriptionResult.message.toString(), Toast.LENGTH_LONG);
        }
    }

    /**
     * The listener is attached before setChecked, so restoring a checked row fires it and adds the
     * index again; the set absorbs the duplicate. An unchecked row fires nothing, because the
     * listener only runs when the state changes. remove(index) boxes the int and removes that
     * value, not a position.
     */
    private void populateReasons() {
        List<String> subscriptionCancellationList = new ArrayList<>(
                Arrays.asList(context.getResources().getStringArray(ru.zendavex.app.R.array.subscription_cancel_list)));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < subscriptionCancellationList.size(); ++i) {
            SubscriptionCancelSurveyRowBinding rowView = SubscriptionCancelSurveyRowBinding.inflate(inflater);
            rowView.subscriptionCancelSurveyName.setText(subscriptionCancellationList.get(i));
            final int index = i;
            rowView.subscriptionCancelSurveySelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedReasons.add(index);
                    } else {
                        selectedReasons.remove(index);
                    }
                }
            });
            rowView.subscriptionCancelSurveySelected.setChecked(selectedReasons.contains(i));
            binding.surveyContainer.addView(rowView.getRoot());
        }
    }

    /**
     * Locks both buttons on the main thread, then queues the VIP cancel request. On failure,
     * onVipCancelResult re-enables the survey button.
     */
    private void disableConfirmButton() {
        binding.surveyBtn.setAlpha(0.5f);
        binding.surveyBtn.setEnabled(false);
        binding.dontCancelSurveyBtn.setAlpha(0.5f);
        binding.dontCancelSurveyBtn.setEnabled(false);
        taskExecutor.execute(this::onVipCancelResult);
    }

    /**
     * Zero-based indices into subscription_cancel_list. The set is replaced, not mutated, when
     * state or arguments are restored.
     */
    private Set<Integer> selectedReasons = new HashSet<Integer>();
    /**
     * Defaults to the regular-subscription flow when the argument is absent.
     */
    private boolean isVipSubscription = false;

    /**
     * Handler for the close icon; it behaves the same as onCloseClick.
     */
    private void onBackClick(View view) {
        if (!isInteractionEnabled()) {
            return;
        }

        shouldReload = true;
        setInteractionEnabled(false);
        getActivity().onBackPressed();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams surveyButtonParams = (ConstraintLayout.LayoutParams) binding.surveyBtn.getLayoutParams();
        surveyButtonParams.bottomMargin = systemBars.bottom + DisplayUtil.dpToPx(17);

        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams) binding.closeSurvey.getLayoutParams();
        closeButtonParams.topMargin = systemBars.top + DisplayUtil.dpToPx(8);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Always allows back. It logs a VIP or regular close event only when a close button set
     * shouldReload.
     */
    @Override
    public boolean isBackEnabled() {
        if (shouldReload)
            analytics.logEvent(!isVipSubscription ? "close_subscr_cancel_reason" : "close_vip_subscr_cancel_reason");

        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView.setOnClickListener(v -> {});

        // The flag is read here, before onViewCreated, because the screen event below and every
        // later handler depend on it.
        if (getArguments() != null) {
            if (getArguments().containsKey("is_vip_subscription"))
                isVipSubscription = getArguments().getBoolean("is_vip_subscription");
        }
        analytics.logEventAll(!isVipSubscription ? "scr_subscr_cancel_reason" : "scr_vip_subscr_cancel_reason", null);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored as an ArrayList because Bundle has no Set type; onViewCreated converts it back.
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("survey_selected", new ArrayList<>(selectedReasons));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes priority over the arguments, so selections made on this screen survive
        // recreation. This must run before populateReasons so the checkboxes match.
        if (savedInstanceState != null && savedInstanceState.containsKey("survey_selected")) {
            selectedReasons = new HashSet<Integer>(savedInstanceState.getIntegerArrayList("survey_selected"));
        }
        else if (getArguments() != null) {
            if (getArguments().containsKey("survey_selected"))
                selectedReasons = new HashSet<Integer>(getArguments().getIntegerArrayList("survey_selected"));
        }

        binding.closeSurvey.setOnClickListener(this::onBackClick);

        populateReasons();

        binding.dontCancelSurveyBtn.setOnClickListener(this::onCloseClick);
        binding.surveyBtn.setOnClickListener(this::onConfirmReasonClick);
        binding.surveyAnotherText.setOnClickListener(this::onSubmitReasonsClick);
    }

    @Override
    public FragmentSubscriptionCancelSurveyBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentSubscriptionCancelSurveyBinding.inflate(inflater, viewGroup, false);
    }
}
