/*
 * Manual cancel-reason screen where a text watcher enables send only for a trimmed reason of five
 * or more characters. Confirming either swaps this screen for CancelOfferFragment (regular
 * subscription) or disables both buttons and calls unsubscribeVip through taskExecutor (VIP). The
 * is_vip_subscription argument, read in onCreateView, picks every analytics event name. Leaving
 * without confirming goes through isBackEnabled, which queues CancelReasonFragment2 while
 * showSurvey is still true. A failed VIP cancel re-enables send on the main handler and toasts the
 * server message.
 */
package app.subscription.cancel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import app.binding.FragmentSubscriptionCancelManualSurveyBinding;
import app.event.ScreenTag;
import app.push.DisplayUtil;
import app.util.DelegatingTextWatcher;

@AndroidEntryPoint
public class CancelReasonFragment extends CancelReasonFragmentBase {
  /**
   * Stays true until the reason is confirmed; while it is true, isBackEnabled schedules the survey
   * screen.
   */
  private boolean showSurvey = true;
  private boolean isVipSubscription = false;

  public CancelReasonFragment() {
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
   * Ignored while interaction is disabled; the typed reason is logged on both branches.
   */
  private void onConfirmClick(View view) {
    if (isInteractionEnabled()) {
      Bundle params = new Bundle();
      params.putString("text", ((FragmentSubscriptionCancelManualSurveyBinding) binding).cancelReason.getText().toString());
      analytics.logEventAll(isVipSubscription ? "vip_cancel_reason_confirm" : "cancel_reason_confirm", params);
      // Cleared first so a later isBackEnabled call does not queue the survey on top of the next
      // screen.
      showSurvey = false;
      if (!isVipSubscription) {
            getActivity().onBackPressed();
            router.navigateTo(new CancelOfferFragment(), ScreenTag.SUBSCRIPTION_CANCEL_MANUAL_DISCOUNT_TAG);
        }else {
          disableButtonsAndCancel();
      }
    }
  }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Restores send after a failed VIP cancel; skip stays dimmed and disabled, as
     * disableButtonsAndCancel left it.
     */
    private void updateButtonsEnabled() {
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setAlpha(1f);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setEnabled(true);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.setAlpha(0.5f);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.setEnabled(false);
    }

  /**
   * Reached only through taskExecutor, which is why the failure branch posts its button update to
   * the main handler.
   */
  private void cancelSubscription() {
      OperationResult result = serverApi.unsubscribeVip();
      if (result.success) {
          serverApi.refreshCurrentUser();
          analytics.logEvent("vip_subscription_cancel_ok");
          // The activity may be gone when the server answers; in that case the success is logged
          // but nothing is navigated.
          if (getActivity() != null) {
              getActivity().onBackPressed();
              UnsubscribeDoneFragment fragment = new UnsubscribeDoneFragment();
              Bundle args = new Bundle();
              args.putBoolean("is_vip_subscription", true);
              fragment.setArguments(args);
              router.navigateTo(fragment, ScreenTag.SUBSCRIPTION_CANCEL_DONE_TAG);
          }
      } else {
          analytics.logEventAll("vip_subscription_cancel_error", analytics.buildPurchaseBundle(result));
          mainHandlerHolder.mainHandler.post(this::updateButtonsEnabled);
          toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
      }
  }

    /**
     * Dims and disables both buttons before queuing the request, so further taps cannot start a
     * second unsubscribeVip call.
     */
    private void disableButtonsAndCancel() {
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setAlpha(0.5f);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setEnabled(false);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.setAlpha(0.5f);
        ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.setEnabled(false);
        taskExecutor.execute(this::cancelSubscription);
    }

    private void openSurvey(BaseFragment fragment) {
        router.navigateTo(fragment, ScreenTag.SUBSCRIPTION_CANCEL_SURVEY_TAG);
    }

  private void onCloseClick(View view) {
    getActivity().onBackPressed();
  }

  @Override
  public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {
    super.onWindowInsetsApplied(insets);
    // Each margin is an inset plus a fixed gap: a 48 px navigation bar with dpToPx(17) at 34 px
    // puts skip 82 px above the bottom edge.
    Insets screenInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    ((ConstraintLayout.LayoutParams) ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.getLayoutParams()).bottomMargin =
        screenInsets.bottom + DisplayUtil.dpToPx(17);
    ((ConstraintLayout.LayoutParams) ((FragmentSubscriptionCancelManualSurveyBinding) binding).closeButton.getLayoutParams()).topMargin =
        screenInsets.top + DisplayUtil.dpToPx(8);
    // Once the keyboard is hidden, the reason field drops focus.
    if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
      ((FragmentSubscriptionCancelManualSurveyBinding) binding).cancelReason.clearFocus();
    }
  }

  @Override
  public void releaseResources() {
  }

  /**
   * Always allows the back press. With an unconfirmed reason it builds the survey fragment now and
   * opens it 100 ms later on the main handler rather than inside this call.
   */
  @Override
  public boolean isBackEnabled() {
    if (showSurvey) {
      BaseFragment fragment = new CancelReasonFragment2();
      Bundle args = new Bundle();
      // Incoming arguments are copied only when they contain survey_selected; the VIP flag is then
      // written either way, overriding any copied value.
      if (getArguments() != null && getArguments().containsKey("survey_selected")) {
        args.putAll(getArguments());
      }
      args.putBoolean("is_vip_subscription", isVipSubscription);
      fragment.setArguments(args);
      mainHandlerHolder.mainHandler.postDelayed(() -> {
        openSurvey(fragment);
      }, 100);
    }
    return true;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Pan mode shifts the window instead of resizing it when the keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // An empty listener makes the root clickable, so taps on blank areas are consumed by this
    // screen.
    rootView.setOnClickListener(v -> {});
    if (getArguments() != null && getArguments().containsKey("is_vip_subscription"))
      isVipSubscription= getArguments().getBoolean("is_vip_subscription");
    analytics.logEventAll(isVipSubscription ? "scr_vip_subscr_cancel_reason_manual" : "scr_subscr_cancel_reason_manual", null);

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((FragmentSubscriptionCancelManualSurveyBinding) binding).closeButton.setOnClickListener(this::onCloseClick);
    ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setOnClickListener(this::onConfirmClick);
    ((FragmentSubscriptionCancelManualSurveyBinding) binding).skipButton.setOnClickListener(this::onBackClick);
    ((FragmentSubscriptionCancelManualSurveyBinding) binding).cancelReason.addTextChangedListener(new DelegatingTextWatcher(){
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reason has to be at least 5 non-blank characters long before it can be sent.
        if (s.toString().trim().length() >= 5) {
            ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setEnabled(true);
            ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setAlpha(1f);
        } else {
            ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setEnabled(false);
            ((FragmentSubscriptionCancelManualSurveyBinding) binding).sendButton.setAlpha(0.5f);
        }
      }
    });
  }

  @NonNull
  @Override
  public FragmentSubscriptionCancelManualSurveyBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return FragmentSubscriptionCancelManualSurveyBinding.inflate(inflater, container, false);
  }
}
