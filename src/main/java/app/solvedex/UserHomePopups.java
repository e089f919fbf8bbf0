/*
 * Decides when the home screen shows its prompts (trends promo, Elite trial paywall, stream-rules
 * popup, Play in-app review, app-rating flow) and drives each one. Most entry points check the
 * activity lifecycle, userState.isCurrentReady() and userSession flags, and re-post themselves on
 * mainThread.handler when the screen isn't ready. The rating flow is a chain of inner objects,
 * each holding the one before it, from the first AlertDialog through the star popup to the
 * feedback popup, with reviews sent on taskExecutor. The static PopupUtils.popupShown and
 * currentPopup mark an open popup and are set and cleared along these paths.
 */
package app.solvedex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.hilt.fragments.VideoStreamingTabsFragment;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.push.PopupUtils;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

import timber.log.Timber;

/**
 * Контроллер попапов главного экрана: промо-баннер, рейтинг Play Store, Elite paywall,
 * стрим-соглашение, in-app review.
 */
public class UserHomePopups {

    /**
     * UserHomePopupsMembersInjector fills these in, and they are used without null checks. The
     * names don't follow the types: userSession is a RemoteConfigManager read for remote flags,
     * userState is a BackStackNavigator whose isCurrentReady() postpones prompts, billingHelper is
     * a PaymentManager and paymentHelper is a BillingManager.
     */
    public ServerApi serverApi;
    public SystemBarHelper layoutHelper;
    AnalyticsTracker analytics;
    public AppUtils appUtils;
    public TaskExecutor taskExecutor;
    public RemoteConfigManager userSession;
    public MainHandlerHolder mainThread;
    public BackStackNavigator userState;
    AppPreferences appSettings;
    public ToastPresenter toaster;
    public PaymentManager billingHelper;
    public BillingManager paymentHelper;
    public FragmentNavigator fragmentNavigator;

    /**
     * Time of the last paywall attempt in scheduleElitePrompt. Starting at 0 lets the first call
     * pass the five-minute gate, since the current time is far past 300000 ms.
     */
    private long lastPromptTime = 0;

    /**
     * Retry target posted by showPromoPopupIfNeeded; it runs the whole check again.
     */
    private void showResumePopup(UserHomeActivity a) {
        showPromoPopupIfNeeded(a);
    }

    /**
     * Stores the stream agreement under the current user's login, then opens the streaming tabs
     * with start mode 2. The shared popup is dismissed before the fragment is shown.
     */
    private void agreeStreamRules(View v) {
        appSettings.setStreamAgreement(true, serverApi.getCurrentUser().login);

        VideoStreamingTabsFragment fr = new VideoStreamingTabsFragment();
        fr.setStartMode(2);
        if (PopupUtils.currentPopup != null) {
            PopupUtils.currentPopup.dismiss();
        }
        userState.showFragment(fr, ScreenTag.VIDEO_STREAMING_LIST_TAG);
    }

    /**
     * Shows the stream-rules popup and registers it as PopupUtils.currentPopup, and the callback
     * passed to showPopup clears popupShown and currentPopup again. Agree goes to
     * agreeStreamRules, while disagree only dismisses. Once the popup is ready, the window is set
     * not to adjust for the keyboard.
     */
    private void showStreamAgreementPopup() {
        AppPopupWindow popupStreamAnoun = PopupUtils.showPopup(UserHomeActivity.getInstance(), R.id.stream_agreement_root, R.layout.popup_stream_agreement,null, () -> {
            PopupUtils.popupShown = false;
            PopupUtils.currentPopup = null;
        });
        PopupUtils.currentPopup = popupStreamAnoun;
        popupStreamAnoun.setReadyListener(() -> {
            PopupUtils.currentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        });
        popupStreamAnoun.addBinding(R.id.btn_stream_rules_agree, v -> this.agreeStreamRules(v));
        popupStreamAnoun.addBinding(R.id.btn_stream_rules_disagree, v -> popupStreamAnoun.dismiss());
        popupStreamAnoun.show();

    }

    /**
     * Runs after the delay posted by scheduleElitePrompt. It starts the Elite trial payment only
     * if user.isStar is false when the task runs.
     */
    private void showEliteTrialPrompt(User user) {
        if (!user.isStar) {
            billingHelper.startPayment(paymentHelper, PaymentService.PAYMENT_SERVICE_ELITE_TRIAL);
        }
    }

    /**
     * One-second retry target from scheduleElitePrompt; it reruns the full check with the same
     * arguments.
     */
    private void showDelayedPrompt(User user, boolean immediately, boolean ignoreCloudTrial) {
        scheduleElitePrompt(user, immediately, ignoreCloudTrial);
    }

    /**
     * Public alias of showPromoPopupIfNeeded.
     */
    public void showTrendsMiniPromo(UserHomeActivity activity) {
        showPromoPopupIfNeeded(activity);
    }

    /**
     * Public alias of scheduleElitePrompt.
     */
    public void showTrialOffer(User user, boolean immediately, boolean ignoreCloudTrial) {
        scheduleElitePrompt(user, immediately, ignoreCloudTrial);
    }

    /**
     * After the promo closes, the rating flow gets its turn.
     */
    public void onPromoClosed(UserHomeActivity activity) {
        showRatingPrompt(activity);
    }

    /**
     * Shows the trends info fragment at most once per seven days (604800000 ms), and only when the
     * stored click count is a multiple of 15. It needs the activity resumed, a live
     * UserHomeActivity instance and isCurrentReady() false. If the activity is resumed but
     * isCurrentReady() is true, it retries in 2 s. It does nothing when the activity isn't
     * resumed.
     */
    public void showPromoPopupIfNeeded(UserHomeActivity activity) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && UserHomeActivity.getInstance() != null && !userState.isCurrentReady()) {

            if (System.currentTimeMillis() > (appSettings.getLastGoTrendsMiniPromoTime() + 604800000L)) {
                // A count of 0, 15 or 30 passes, while 16 gives remainder 1 and is skipped. A
                // skipped check doesn't save the time, so the test runs again on the next call.
                if (appSettings.getPageCount("go_trend_promo_popup_click_count") % 15 == 0) {

                    fragmentNavigator.showInfoFragment(userState.getCurrentFragment());
                    appSettings.saveLastGoTrendsMiniPromoTime();
                }
            }
        } else if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && userState.isCurrentReady()) {
            // Keeps polling every 2 s while the activity stays resumed and isCurrentReady() stays
            // true.
            mainThread.handler.postDelayed(() -> this.showResumePopup(activity), 2000);
        }
    }

    /**
     * Asks the Play review API for a ReviewInfo and, once it arrives, launches the review flow on
     * this activity. Nothing happens before LPApplication.initDone, when the after-registration
     * review flag is off, or when the activity is null. The event is logged before the request, so
     * it counts requests rather than shown reviews.
     */
    public void requestInAppReview(UserHomeActivity activity) {
        if (!LPApplication.initDone) return;
        if (userSession.isInAppReviewAfterRegEnabled()) {
            if (activity != null) {
                analytics.logEvent("show_google_in_app_review");
                ReviewManager manager = ReviewManagerFactory.create(activity);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {

                    // A failed request is dropped without a retry or a log entry.
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();

                        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                            // nothing to do when the review flow ends
                        });
                    }
                });
            }
        }
    }

    /**
     * Returns early when any popup is already registered in PopupUtils.currentPopup. Otherwise the
     * popup is queued through foregroundTracker.runWhenActive.
     */
    public void scheduleStreamAgreement(UserHomeActivity activity) {
        if (PopupUtils.currentPopup != null) return;

        activity.foregroundTracker.runWhenActive(() -> showStreamAgreementPopup());
    }

    /**
     * Chooses between the Elite trial paywall and the in-app review. It acts only when init is
     * done, five minutes (300000 ms) have passed since lastPromptTime, or ignoreCloudTrial is set.
     */
    public void scheduleElitePrompt(User user, boolean immediately, boolean ignoreCloudTrial) {
        // Example with initDone and ignoreCloudTrial both false: a call at lastPromptTime + 200000
        // ms is dropped, and a call at + 300001 ms goes on.
        if (LPApplication.initDone || System.currentTimeMillis() > lastPromptTime + 300000L || ignoreCloudTrial) {
            // When an inited app has both the after-registration paywall and the cloud-trial
            // paywall off, it asks for a review instead. ignoreCloudTrial forces the paywall path.
            if (!ignoreCloudTrial && LPApplication.initDone && userSession.isPaywallAfterRegDisabled() && !userSession.isCloudTrialPaywallEnabled()) {
                requestInAppReview(UserHomeActivity.getInstance());
            } else {
                // The time is stamped before the user checks, so a null user or a user with isStar
                // true still starts the five-minute window.
                lastPromptTime = System.currentTimeMillis();
                if (user != null && !user.isStar) {
                    // The paywall is posted only when billing data is loaded or the user is
                    // eligible, and isCurrentReady() is false. The immediately flag picks 0 ms
                    // over 2 s.
                    if ((paymentHelper.isSubscriptionLoaded() || userSession.isPaymentEligible(paymentHelper)) && !userState.isCurrentReady()) {
                        analytics.setRefusedPaywall(false);
                        mainThread.handler.postDelayed(() -> this.showEliteTrialPrompt(user), immediately ? 0 : 2000);
                    } else {
                        // Otherwise it retries in 1 s. With initDone and ignoreCloudTrial both
                        // false, that retry hits the five-minute gate, because lastPromptTime was
                        // just set, and goes no further.
                        mainThread.handler.postDelayed(() -> showDelayedPrompt(user, immediately, ignoreCloudTrial), 1000);
                    }
                }
            }
        }
    }

    /**
     * Entry to the rating flow: queues a RatingDialogTask bound to this instance, unless the
     * activity is null or finishing.
     */
    public void showRatingPrompt(UserHomeActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.foregroundTracker.runWhenActive(new RatingDialogTask(this, activity));
        }
    }

    /** Первый диалог рейтинга: Ок / Не рейтить / Позже. */
    class RatingDialogTask implements Runnable {
        final UserHomeActivity activity;
        final UserHomePopups popups;
        /**
         * Set in run from a further increment of the vote counter, and true when that increment
         * returns 50000 or more. It relabels the final popup's button, skips opening the market
         * and switches one logged event name.
         */
        boolean fromTestContacts = false;

        RatingDialogTask(UserHomePopups popups, UserHomeActivity activity) {
            this.popups = popups;
            this.activity = activity;
        }

        /**
         * Retry target for run's 2 s delay. It goes back through showRatingPrompt, so the
         * finishing check and foregroundTracker queueing apply again.
         */
        private void showRatingPromptLater(UserHomeActivity a) {
            popups.showRatingPrompt(a);
        }

        /**
         * Never: clears popupShown and marks the vote refused, so run's VOTE_PENDING check no
         * longer passes while the vote stays refused.
         */
        private void onNeverRateClicked(AlertDialog dialog, DialogInterface d,int i){
            PopupUtils.popupShown = false;
            appSettings.setAppVote(AppPreferences.VOTE_REFUSED);
            dialog.dismiss();
            analytics.logEventAll("rate_app_refusal", eventParams);
        }

        /**
         * Later: keeps the vote pending, sets the counter to 1000 and restarts the first-login
         * time, so the dialog can come back once run's 24-hour test passes again.
         */
        private void onLaterClicked(AlertDialog dialog, DialogInterface d, int i){
                    PopupUtils.popupShown = false;
                    dialog.dismiss();
                    appSettings.setAppVoteGoActiveCounter(1000);
                    appSettings.setAppVoteFirstLoginTimeNow();
                    // Log an event
                    analytics.logEventAll("rate_app_later", eventParams);
        }

        @Override
        public void run() {
            // Shows the first rating dialog only when inner app rating is on, the rate promo is
            // off and a UserHomeActivity instance exists; if any of these fails, nothing is
            // retried. If the activity isn't resumed or isCurrentReady() is true, it retries in 2
            // s instead.
            if (userSession.isInnerAppRateEnabled() && !userSession.isRatePromoEnabled() && UserHomeActivity.getInstance() != null) {

                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !userState.isCurrentReady()) {
                    // The first pass records the first-login time, which starts the 24-hour window
                    // used below.
                    if (appSettings.getAppVoteFirstLoginTime() == 0) {
                        appSettings.setAppVoteFirstLoginTimeNow();
                    }
                    if (!activity.isFinishing()) {
                        if (!PopupUtils.popupShown) {
                            if (appSettings.getAppVote() == AppPreferences.VOTE_PENDING) {

                                // Passes when more than 24 h (86400000 ms) have gone since the
                                // first-login time, or, within those 24 h, when this increment
                                // returns exactly 10. Example with first login at T: at T +
                                // 90000000 ms the time test passes without touching the counter,
                                // and at T + 3600000 ms the counter is incremented and only a
                                // result of 10 passes. At exactly T + 86400000 ms neither strict
                                // comparison holds.
                                if (System.currentTimeMillis() > (appSettings.getAppVoteFirstLoginTime() + 86400000L)
                                        || ((System.currentTimeMillis() < (appSettings.getAppVoteFirstLoginTime() + 86400000L))
                                        && appSettings.incrementAppVoteGoActiveCounter() == 10)) {
                                    // Set before the dialog is built, so a repeated run fails the
                                    // popupShown check above and won't stack a second dialog.
                                    PopupUtils.popupShown = true;
                                    fromTestContacts = appSettings.incrementAppVoteGoActiveCounter() >= 50000 ;
                                    // The "from" value stays in eventParams and goes with every
                                    // later event of this flow.
                                    eventParams.putString("from", fromTestContacts ? "test_contacts" : "system");
                                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle).create();

                                          dialog.setTitle(activity.getString(R.string.str_action_bar_vote));
                                          dialog.setMessage(activity.getString(R.string.str_action_bar_vote_msg, new Object[]{activity.getString(R.string.app_name)}));
                                          // Negative is Never, neutral is Later, and positive goes
                                          // to RatingDialogClickListener. AlertDialog dismisses
                                          // itself after a button click.
                                          dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.str_action_btn_vote_never), (d, i) -> onNeverRateClicked(dialog, d, i) );
                                          dialog.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.str_action_btn_vote_later), (d, i) -> onLaterClicked(dialog, d, i) );
                                          dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.str_action_btn_vote), new RatingDialogClickListener(this, dialog) );

                                    if (!activity.isFinishing() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                              dialog.show();
                                          }

                                    // analytics
                                    analytics.logEventAll("scr_rate_app", eventParams);
                                }
                            }
                        }
                    }

                } else {
                    mainThread.handler.postDelayed(() -> showRatingPromptLater(activity), 2000);
                }
            }
        }

        /**
         * One Bundle per rating flow, which the later listeners and popups share through their
         * ratingTask links; "from" and then "value" are added to it.
         */
        private final Bundle eventParams = new Bundle();
    }



    /**
     * Handles the first dialog's positive button. A rate mode other than 1 sends the user straight
     * to the market and marks the vote done, while mode 1 opens the star popup instead.
     */
    class RatingDialogClickListener implements DialogInterface.OnClickListener {
        final RatingDialogTask ratingTask;
        final AlertDialog dialog;

        RatingDialogClickListener(RatingDialogTask ratingTask, AlertDialog dialog) {
            this.ratingTask = ratingTask;
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (ratingTask.popups.userSession.getInnerAppRateMode() != 1) {
                // go to Google Play market
                ratingTask.popups.appUtils.openMarket(ratingTask.activity);
                ratingTask.popups.analytics.logEventAll("rate_app_on_GP", ratingTask.eventParams);
                ratingTask.popups.appSettings.setAppVoteGoActiveCounter(1000);
                ratingTask.popups.appSettings.setAppVoteFirstLoginTimeNow();
                ratingTask.popups.appSettings.setAppVote(AppPreferences.VOTE_DONE);
            } else {
                ratingTask.activity.foregroundTracker.runWhenActive(new VoteOnePopupTask(this));
                dialog.dismiss();
            }
        }
    }

    /** Попап выбора звёзд. */
    class VoteOnePopupTask implements Runnable {
        final RatingDialogClickListener clickListener;

        VoteOnePopupTask(RatingDialogClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Close callback for the star popup: clears the shared popup state and pushes the next
         * prompt back with the same counter and time reset as Later.
         */
        private void onVoteClosed(){
            PopupUtils.popupShown = false;
            PopupUtils.currentPopup = null;
            clickListener.ratingTask.popups.appSettings.setAppVoteGoActiveCounter(1000);
            clickListener.ratingTask.popups.appSettings.setAppVoteFirstLoginTimeNow();
        }

        @Override
        public void run() {
            // The buttons are wired in VoteOnePopupCallback when the popup signals it is ready.
            AppPopupWindow popupWindow = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.screen_popup, R.layout.popup_vote_1, () -> onVoteClosed());
            popupWindow.setReadyListener(new VoteOnePopupCallback(this, popupWindow));
            popupWindow.show();
        }
    }

    /**
     * Wires the star popup once it is ready: every child of vote_buttons gets a StarClickListener,
     * and the close button logs a refusal and dismisses.
     */
    class VoteOnePopupCallback implements AppPopupWindow.OnReadyListener {
        final VoteOnePopupTask voteTask;
        final AppPopupWindow popup;

        VoteOnePopupCallback(VoteOnePopupTask voteTask, AppPopupWindow popup) {
            this.voteTask = voteTask;
            this.popup = popup;
        }

        private void onVoteRefuse(AppPopupWindow p, View v) {
            voteTask.clickListener.ratingTask.popups.analytics.logEventAll("rate_app_refusal", voteTask.clickListener.ratingTask.eventParams);
            p.dismiss();
        }

        @Override
        public void onReady() {

            ViewGroup votesLayout = popup.getContentView().findViewById(R.id.vote_buttons);
            for (int i = 0; i < votesLayout.getChildCount(); i++) {
                // Each child is cast to Button, so vote_buttons must hold only Buttons. Their
                // order gives the star value, with the first child = 1.
                Button votebtn = (Button) votesLayout.getChildAt(i);
                votebtn.setOnClickListener(new StarClickListener(this));
            }
            popup.getContentView().findViewById(R.id.btn_close_vote).setOnClickListener(v -> onVoteRefuse(popup, v));
        }
    }

    /** Клик по звезде: вспышка 300мс → следующий попап. */
    class StarClickListener implements View.OnClickListener {
        final VoteOnePopupCallback callback;

        StarClickListener(VoteOnePopupCallback callback) {
            this.callback = callback;
        }

        /**
         * Market button on the final popup. With fromTestContacts, the market isn't opened and the
         * event is rate_app_finish instead of rate_app_on_GP.
         */
        private void onRateInMarketClicked(AppPopupWindow p, UserHomeActivity a, View v){
            p.dismiss();
            RatingDialogTask ratingTask = callback.voteTask.clickListener.ratingTask;
            if (!ratingTask.fromTestContacts) {
                ratingTask.popups.appUtils.openMarket(a);
            }
            PopupUtils.popupShown = false;
            ratingTask.popups.analytics.logEventAll( ratingTask.fromTestContacts ? "rate_app_finish" : "rate_app_on_GP", ratingTask.eventParams);
        }

        private void onRateCloseClicked(AppPopupWindow p, View v){
                    p.dismiss();
                         RatingDialogTask ratingTask = callback.voteTask.clickListener.ratingTask;
                    ratingTask.popups.analytics.logEventAll("rate_app_refusal", ratingTask.eventParams);
        }

        /**
         * Final popup after five stars, queued through foregroundTracker. Its button opens the
         * market, or with fromTestContacts it is relabelled with the trial text after show().
         */
        private void showFinalRatePopup(UserHomeActivity a) {
            AppPopupWindow popup3StarVoteBuy = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.screen_popup, R.layout.popup_vote_3, () -> {
                PopupUtils.popupShown = false;
                PopupUtils.currentPopup = null;
            });
            popup3StarVoteBuy.addBinding(R.id.btn_rate_in_market, v -> onRateInMarketClicked(popup3StarVoteBuy, a, v));


            popup3StarVoteBuy.addBinding(R.id.btn_close_vote, v -> onRateCloseClicked(popup3StarVoteBuy, v));

            // analytics
            RatingDialogTask ratingTask = callback.voteTask.clickListener.ratingTask;
            ratingTask.popups.analytics.logEventAll("scr_rate_app_finish", ratingTask.eventParams);

            popup3StarVoteBuy.show();

            if (ratingTask.fromTestContacts) {
                Button btn = popup3StarVoteBuy.getContentView().findViewById(R.id.btn_rate_in_market);
                btn.setText(R.string.str_buy_trial_btn);
            }
        }

        /**
         * Sends a 5-star review with an empty comment on taskExecutor. On failure it shows a toast
         * and restarts the first-login time, leaving the vote as it was; on success the vote is
         * marked done. Either way popupShown is cleared and the counter is set to 1000.
         */
        private void sendVoteResult(){
            UserHomePopups popups = callback.voteTask.clickListener.ratingTask.popups;
                    if (!popups.serverApi.sendReview(5, "").success) {
                        popups.toaster.showResource(R.string.str_vote_2_cant_send);
                        popups.appSettings.setAppVoteFirstLoginTimeNow();
                    } else {
                        popups.appSettings.setAppVote(AppPreferences.VOTE_DONE);
                    }
                    PopupUtils.popupShown = false;
                    popups.appSettings.setAppVoteGoActiveCounter(1000);
                    Timber.i("app 5 rating is completed");
        }

        /**
         * Closes the star popup, queues the final popup and hands the 5-star send to taskExecutor,
         * so the popup doesn't wait for the send result.
         */
        private void showFinalRatePopupLater(AppPopupWindow p, UserHomeActivity activity) {
                p.dismiss();
                activity.foregroundTracker.runWhenActive(() -> showFinalRatePopup(activity));

                callback.voteTask.clickListener.ratingTask.popups.taskExecutor.execute(() -> {

                    sendVoteResult();
                });
        }

        @Override
        public void onClick(View v) {
            // Colours the stars up to the tapped one as selected and the rest as unselected, and
            // takes the tapped star's position as the rating. Example with five stars, tapping the
            // third: children 0 to 2 get the selected drawable, bgr switches after index 2,
            // children 3 and 4 get unselected, and rateValue is 3. If v isn't among the children,
            // all stay selected and rateValue stays 0.
            ViewGroup votesLayout = callback.popup.getContentView().findViewById(R.id.vote_buttons);
            int bgr = R.drawable.vote_star_selected;
            int rateValue = 0;
            for (int i = 0; i < votesLayout.getChildCount(); i++) {
                Button votebtn = (Button) votesLayout.getChildAt(i);
                votebtn.setBackgroundResource(bgr);
                if (votebtn.equals(v)) {
                    rateValue = i + 1;
                    bgr = R.drawable.vote_star_unselected;
                }
                // Every star is disabled so no second tap can start another flow.
                votebtn.setEnabled(false);
            }
            final int ratingValue = rateValue;

            // analytics
            RatingDialogTask ratingTask = callback.voteTask.clickListener.ratingTask;
            ratingTask.eventParams.putInt("value", ratingValue);
            ratingTask.popups.analytics.logEventAll("rate_app_ok", ratingTask.eventParams);
            // Values below five, including 0, go to the feedback popup, and five goes to the
            // market path.
            if (ratingValue < 5) {
                int delay = 300; // star highlight delay
                ratingTask.popups.mainThread.handler.postDelayed(new StarThanksTask(this, ratingValue), delay);
            } else {
                ratingTask.popups.analytics.logEventAll("rate_app_ok_5stars", ratingTask.eventParams);
                // to Google Play market
                int delay = 300; // star highlight delay
                ratingTask.popups.mainThread.handler.postDelayed(() -> showFinalRatePopupLater(callback.popup, ratingTask.activity), delay);
            }
        }
    }

    /** Экран «Спасибо» (<5): авто-клавиатура через 200мс, кнопка «Отправить». */
    class StarThanksTask implements Runnable {
        final StarClickListener starListener;
        final int voteValue;

        StarThanksTask(StarClickListener starListener, int voteValue) {
            this.starListener = starListener;
            this.voteValue = voteValue;
        }

        /**
         * Closes the star popup and prepares the keyboard for the feedback popup: it hides the
         * keyboard, posts a toggle 200 ms later, and then queues ThanksPopupTask.
         */
        @Override
        public void run() {
            starListener.callback.popup.dismiss();
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 2);
            RatingDialogTask ratingTask = starListener.callback.voteTask.clickListener.ratingTask;
            // Both soft-input modes are set in the same pass, so ADJUST_NOTHING is what the window
            // holds when the delayed toggle runs.
            ratingTask.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ratingTask.popups.mainThread.handler.postDelayed(() -> KeyboardUtils.toggleKeyboard(UserHomeActivity.getInstance(), 1, 2), 200);
            ratingTask.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            ratingTask.activity.foregroundTracker.runWhenActive(new ThanksPopupTask(this));
        }
    }

    /** Попап отзыва: комментарий и кнопка «Отправить». */
    class ThanksPopupTask implements Runnable {
        final StarThanksTask thanksTask;

        ThanksPopupTask(StarThanksTask thanksTask) {
            this.thanksTask = thanksTask;
        }

        /**
         * Runs 500 ms after the feedback popup closes. It hides the keyboard, returns the window
         * to ADJUST_RESIZE, clears the shared popup state, and resets the counter and first-login
         * time as Later does.
         */
        private void resetAfterFeedbackPopup(UserHomeActivity a) {
            KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 2);
            a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            PopupUtils.popupShown = false;
            PopupUtils.currentPopup = null;
            UserHomePopups popups = thanksTask.starListener.callback.voteTask.clickListener.ratingTask.popups;
            popups.appSettings.setAppVoteGoActiveCounter(1000);
            popups.appSettings.setAppVoteFirstLoginTimeNow();
        }

        private void onFeedbackPopupDismissed(UserHomeActivity a) {
            UserHomePopups popups = thanksTask.starListener.callback.voteTask.clickListener.ratingTask.popups;
            popups.mainThread.handler.postDelayed(() -> resetAfterFeedbackPopup(a), 500);
        }

        /**
         * Sizes the feedback popup to full width and two thirds of the screen height, or to the
         * screen minus the keyboard when the keyboard is under half the screen. Example on 1920
         * px: the base is 1920/3*2 = 1280, an 800 px keyboard (< 960) gives 1920 - 800 = 1120, and
         * a 1000 px keyboard keeps 1280. The bottom margin is the navigation bar height.
         */
        private void adjustPopupSize(AppPopupWindow p) {
            DisplayMetrics metrics = DisplayUtil.displayMetrics;
            int popupWidth = metrics.widthPixels;
            int popupHeight = metrics.heightPixels / 3 * 2;
            // leave room for the keyboard when it takes less than half of the screen
            if (KeyboardUtils.getKeyboardHeight(p.getContentView().getContext()) > 0) {
                int keyboardHeight = KeyboardUtils.getKeyboardHeight(p.getContentView().getContext());
                int screenHeight = DisplayUtil.displayMetrics.heightPixels;
                if (keyboardHeight < screenHeight / 2) {
                    popupHeight = screenHeight - KeyboardUtils.getKeyboardHeight(p.getContentView().getContext());
                }
            }
            p.setWidth(popupWidth);
            p.setHeight(popupHeight);
            p.setMarginTop(0);
            UserHomePopups popups = thanksTask.starListener.callback.voteTask.clickListener.ratingTask.popups;
            p.setMarginBottom(popups.layoutHelper.getNavigationBarHeight(UserHomeActivity.getInstance()));
            Timber.tag("TEST").v("popupWidth:" + popupWidth + " popupHeight:" + popupHeight);
        }

        /**
         * The close button only logs a refusal and dismisses, and no review is sent.
         */
        private void onFeedbackCloseClicked(AppPopupWindow p, View v) {
            p.dismiss();
            RatingDialogTask ratingTask = thanksTask.starListener.callback.voteTask.clickListener.ratingTask;
            ratingTask.popups.analytics.logEventAll("rate_app_refusal", ratingTask.eventParams);
        }

        @Override
        public void run() {
            // Shows the feedback popup in screen_status_popup. The callback passed to showPopup
            // schedules resetAfterFeedbackPopup, and sizing waits for the ready signal.
            RatingDialogTask ratingTask = thanksTask.starListener.callback.voteTask.clickListener.ratingTask;
            UserHomeActivity activity = ratingTask.activity;
            AppPopupWindow popup = PopupUtils.showPopup(activity, R.id.screen_status_popup, R.layout.popup_vote_2, null, () -> onFeedbackPopupDismissed(activity));
            popup.setReadyListener(() -> adjustPopupSize(popup));
            popup.addBinding(R.id.vote_send_comment, new FeedbackSendListener(this, popup));
            popup.addBinding(R.id.btn_close_vote, v -> onFeedbackCloseClicked(popup, v));
            popup.show();
            ratingTask.popups.analytics.logEventAll("scr_rate_app_feedback", ratingTask.eventParams);
        }
    }

    /**
     * Send button of the feedback popup: reads the trimmed comment, dismisses, logs, and sends the
     * review with the chosen star value on taskExecutor.
     */
    class FeedbackSendListener implements View.OnClickListener {
        final ThanksPopupTask thanksPopup;
        final AppPopupWindow popup;

        FeedbackSendListener(ThanksPopupTask thanksPopup, AppPopupWindow popup) {
            this.thanksPopup = thanksPopup;
            this.popup = popup;
        }

        /**
         * Handles the result the same way as the 5-star send. Failure shows a toast and restarts
         * the first-login time with the vote left as is, and success marks the vote done. Either
         * way popupShown is cleared and the counter goes to 1000. An empty comment is sent as is.
         */
        private void sendFeedback(int value, String comment){
            UserHomePopups popups = thanksPopup.thanksTask.starListener.callback.voteTask.clickListener.ratingTask.popups;
                    if (!popups.serverApi.sendReview(value, comment).success) {
                        popups.toaster.showResource(R.string.str_vote_2_cant_send);
                        popups.appSettings.setAppVoteFirstLoginTimeNow();
                    } else {
                        popups.appSettings.setAppVote(AppPreferences.VOTE_DONE);
                    }
                    PopupUtils.popupShown = false;
                    popups.appSettings.setAppVoteGoActiveCounter(1000);
                    Timber.i("app rating < 5 is completed");
        }

        @Override
        public void onClick(View v) {
            // The text is read before dismiss() and captured, along with the star value, for the
            // taskExecutor send.
            TextView edit = popup.getContentView().findViewById(R.id.vote_comment);
            String comment = edit.getText().toString().trim();
            popup.dismiss();
            RatingDialogTask ratingTask = thanksPopup.thanksTask.starListener.callback.voteTask.clickListener.ratingTask;
            ratingTask.popups.analytics.logEventAll("rate_app_feedback_ok", ratingTask.eventParams);
            final int value = thanksPopup.thanksTask.voteValue;



            ratingTask.popups.taskExecutor.execute(() -> {

                sendFeedback(value, comment);
            });


        }
    }

}
