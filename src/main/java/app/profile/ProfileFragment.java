/*
 * Current user's profile screen. User data comes from an activity-scoped UserBlockViewModel, and
 * each LiveData emission redraws the avatar, rank label and privacy description through the
 * binding. ProfileActions callbacks from the layout open other screens, start payment flows or
 * change dating mode. They share one guard: they return at once while interaction is disabled, and
 * most disable it after acting, so a second tap is ignored. A session sync is requested when the
 * view is created, when inset padding is applied and when the fragment is shown again.
 */
package app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.PaywallSource;
import app.user.CurrentUser;
import app.account.ui.EditProfileFragment;
import app.binding.PremiumBaseBinding;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.myprofile.MyProfileFragment;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.trends.fragments.GoTrendFragment;
import app.util.AppUtils;
import app.viewmodel.UserBlockViewModel;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.createmaster.VerifyPhotoActivity;

/**
 * Экран профиля пользователя.
 */
@AndroidEntryPoint
public class ProfileFragment extends HiltProfileFragmentBase implements ProfileActions {

    @Inject public SessionManager sessionManager;
    /**
     * Billing object handed to PaymentManager for both the wallet and the premium purchases.
     */
    @Inject public BillingManager paymentSource;
    @Inject public PaymentManager paymentHandler;
    @Inject public AppUtils appUtils;
    @Inject public FragmentNavigator fragmentNavigator;
    /**
     * Set in onViewCreated from the activity's ViewModelStore.
     */
    private UserBlockViewModel profileViewModel;

    {
        // Set at construction, so the value holds before any lifecycle callback runs.
        useHeaderInset = true;
    }

    private void onUserLoaded(User user) {
        bindUser(user);
    }

    /**
     * Грузим данные юзера на экран.
     */
    private void bindUser(User user) {
        // LiveData can deliver null before a user is loaded; nothing is drawn then.
        if (user == null) {
            return;
        }
        // sexId 1 selects the male placeholder; any other value selects the female one.
        Glide.with(this)
                .load(user.getBigAvatar())
                .placeholder(user.sexId == 1 ? R.drawable.stub_circle_default_user_male : R.drawable.stub_circle_default_user_female)
                .transform(new CropCircleTransformation())
                .into(((PremiumBaseBinding) binding).iconImage);
        // Any exception while filling the labels, such as a non-numeric onoff value or an index
        // past the rank array, goes to Crashlytics instead of crashing the screen.
        try {
            // Индекс подписи ранга по величине (100 - rank).
            int rankId = 0;
            long rank = 100L - user.rank;
            // Bands: 0 to 1 or outside 0 to 100 gives 0, 2 to 10 gives 1, 11 to 50 gives 2, 51 to
            // 80 gives 3, and 81 to 100 gives 4. For example, user.rank 95 gives 5, so rankId is
            // 1; user.rank 30 gives 70, so rankId is 3; user.rank 120 gives -20, so rankId is 0.
            // rankId below 3 uses the first text color, 3 and 4 the second.
            if (rank < 0 || rank > 1) {
                if (rank >= 2 && rank <= 10) {
                    rankId = 1;
                } else if (rank >= 11 && rank <= 50) {
                    rankId = 2;
                } else if (rank >= 51 && rank <= 80) {
                    rankId = 3;
                } else if (rank >= 81 && rank <= 100) {
                    rankId = 4;
                }
            }

            ((PremiumBaseBinding) binding).periodTextTwo.setText(getResources().getTextArray(R.array.rank)[rankId]);
            ((PremiumBaseBinding) binding).periodTextTwo.setTextColor(rankId < 3 ? 0xff5ed331 : 0xffff5656);
            // Runs only when the user has a filter block with an onoff attribute. Value 1 picks
            // the filter description, any other integer picks the all-users one, and a non-integer
            // throws and is caught below.
            if (user.getBlocksMap().containsKey("filter") && user.getBlocksMap().get("filter").getAttribut("onoff") != null) {
                ((PremiumBaseBinding) binding).periodTextOne.setText(Integer.parseInt(user.getBlocksMap().get("filter").getAttribut("onoff").getValue()) == 1 ? R.string.str_my_profile_privacy_desc_filter : R.string.str_my_profile_privacy_desc_all);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Logged every time the view is created, not once per fragment.
        analytics.logEvent("scr_user_profile");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((PremiumBaseBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        ((PremiumBaseBinding) binding).setLot(this);

        // Activity scope shares the same user model with any other fragment of this activity that
        // requests UserBlockViewModel.
        profileViewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);
        ((PremiumBaseBinding) binding).setLiveData(profileViewModel.getUserLiveData());

        // Promo period from remote config, bound as the layout's selected period.
        int promoId = remoteConfigManager.getPromoPeriod();
        ((PremiumBaseBinding) binding).setSelectedPeriod(promoId);

        // Слушаем пользователя - если он изменился, перерисовываем экран.
        profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserLoaded);

        // Requests a fresh sync each time the view is built.
        sessionManager.syncAsync();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_new;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        sessionManager.syncAsync();
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        // The item is added only while attached; id 1 is the one onOptionsItemSelected handles.
        if (getActivity() != null) {
            menu.add(0, 1, 0, getString(R.string.str_settings))
                    .setIcon(R.drawable.ic_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true while locked, which consumes the tap.
        if (!isInteractionEnabled()) {
            return true;
        }
        setInteractionEnabled(false);
        if (item.getItemId() == 1) {
            // Нажатие на шистеренку.
            analytics.logEvent("open_profile_settings");
            EditProfileFragment editProfile = new EditProfileFragment();
            router.showFragment(editProfile, ScreenTag.PROFILE_SETTINGS_TAG);
            return true;
        } else
            return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide keep the existing view, so onViewCreated does not run again; becoming
        // visible triggers the sync instead.
        if (!hidden)
            sessionManager.syncAsync();
    }

    @Override
    public void onDatingModeChanged(boolean on) {
        if (!isInteractionEnabled()) {
            return;
        }
        // The shared user object is edited in place: dating mode is stored as 1 or 0, the session
        // is marked synced and the settings block is flagged changed, all before syncIfStale is
        // called.
        profileViewModel.getUser().datingMode = on ? 1 : 0;

        sessionManager.markSynced(true);

        profileViewModel.getUser().settingsBlockIsChanged = true;
        sessionManager.syncIfStale(true);
        setInteractionEnabled(false);
    }

    @Override
    public void onEditProfileClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("fill_out_profile");
        router.showFragment(new MyProfileFragment(), ScreenTag.EDIT_MY_PROFILE);
        setInteractionEnabled(false);
    }

    @Override
    public void onPopularityClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("click_popularity");
        GoTrendFragment goTrend = new GoTrendFragment();
        // Mode 3 is set on GoTrendFragment before it is shown.
        goTrend.setMode(3);
        router.showFragment(goTrend, ScreenTag.GO_TREND_TAG);
        setInteractionEnabled(false);
    }

    @Override
    public void onWalletClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("myprofile_show_wallet");
        // The paywall source is reported before the wallet opens.
        CurrentUser.sendPaysourceNotify(PaywallSource.PURSE_FROM_MY_PROFILE);
        paymentHandler.openWallet(paymentSource);
        setInteractionEnabled(false);
    }

    @Override
    public void onSupportClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("click_support");
        // The login of the activity-scoped user goes into the support mail.
        appUtils.sendSupportMail(getActivity(), profileViewModel.getUser().login);
        setInteractionEnabled(false);
    }

    @Override
    public void onFeedbackClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("click_feedback");
        fragmentNavigator.showFeedback(this);
        setInteractionEnabled(false);
    }

    @Override
    public void onVerifyClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("click_verify_profile");
        // Verification needs uploaded photos; without them a toast asks for an upload.
        if (sessionManager.hasPhotos(CurrentUser.getCurrentUser())) {
            try {
                Intent photoIntent = new Intent(requireActivity(), VerifyPhotoActivity.class);
                // Launched as a new task with START_MODE 1. A launch failure is swallowed, and
                // input is still locked afterwards.
                photoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                photoIntent.putExtra("START_MODE", 1);
                requireActivity().startActivity(photoIntent);
            } catch (Exception ignored) {
            }
        } else {
            toastPresenter.showResourceWithDuration(R.string.str_upload_photo_before_verify_profile, Toast.LENGTH_LONG);
        }
        setInteractionEnabled(false);
    }

    @Override
    public void onPrivacyClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        analytics.logEvent("click_privacy");
        // Non-star users are sent to the premium purchase instead of privacy settings. The
        // purchase analytics event is skipped when remote config disables it.
        if (!profileViewModel.getUser().isStar) {
            CurrentUser.sendPaysourceNotify(PaywallSource.PREMIUM_FROM_PROFILE_PRIVACY);
            paymentHandler.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
            if (!remoteConfigManager.isPayWayEventDisabled())
                analytics.logPurchaseEvent("scr_premium_from_user_profile_privacy", "pay_way", null, null);
        } else {
            PrivacySettingsFragment privacySettingsFragment = new PrivacySettingsFragment();
            router.showFragment(privacySettingsFragment, ScreenTag.PRIVACY_TAG);
        }
        setInteractionEnabled(false);
    }

    @Override
    public void onMaxClick() {
        if (!isInteractionEnabled()) {
            return;
        }
        // For star users the tap does nothing, and input stays enabled.
        if (!profileViewModel.getUser().isStar) {
            analytics.logEvent("click_lp_max");
            CurrentUser.sendPaysourceNotify(PaywallSource.PREMIUM_FROM_MY_PROFILE);
            paymentHandler.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
            setInteractionEnabled(false);
            if (!remoteConfigManager.isPayWayEventDisabled())
                analytics.logPurchaseEvent("scr_premium_from_user_profile", "pay_way", null, null);
        }
    }

    @Override
    public void releaseResources(){

    }

    @Override
    public String getTitle() {
        return "";
    }
}
