/*
 * Builds the rows of a profile settings screen for an expandable list, where every row is a group
 * with no children, covering notification toggles, privacy switches, promo code entry,
 * credentials, subscription cancellation, support links and logout. The constructor fills two
 * parallel arrays indexed by row position, one with titles and one with a row type. getGroupView
 * reads the type to pick a layout and then wires that row's listeners. Those listeners change the
 * cached user's flags and preferences in place, or hand server calls to taskExecutor and post UI
 * updates back through mainHandlerHolder. The public dependency fields and appPreferences must be
 * assigned before the list asks for its first row view, and nothing may use the adapter after
 * clearData.
 */
package app.factory;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import app.account.ui.ChangeEmailFragment;
import app.account.ui.ChangePasswordFragment;
import analytics.AnalyticsTracker;
import analytics.PaywallSource;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.AppPreferences;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.KeyboardUtils;
import app.push.ToastPresenter;
import app.subscription.cancel.UnsubscribeOfferFragment;
import app.util.AppUtils;
import app.util.DelegatingTextWatcher;
import app.util.MainHandlerHolder;

import com.android.billingclient.api.Purchase;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

/**
 * Every setting is a group row. getChildrenCount is 0 for every group, so the expand and collapse
 * machinery is used only for layout and not to show child rows.
 */
public class ProfileSettingsAdapter extends BaseExpandableListAdapter {
    /**
     * These collaborators are public and are never assigned in this class, so the owner must
     * inject all of them before any row is built. getGroupView and the click handlers call them
     * directly.
     */
    public RemoteConfigManager remoteConfig;
    public BackStackNavigator backStackNavigator;
    public FragmentNavigator fragmentNavigator;
    public ToastPresenter toastPresenter;
    public MainHandlerHolder mainHandlerHolder;
    public TaskExecutor taskExecutor;
    public BillingManager billingManager;
    public PaymentManager paymentManager;
    public CatalogLoader catalogLoader;
    public AnalyticsTracker analyticsTracker;
    public AppUtils appUtils;
    public SessionManager sessionManager;

    /**
     * Matches the 26 row indexes below, 0 through 25. It sizes both rowTitles and rowTypes and is
     * the value getGroupCount returns.
     */
    public final int groupCount = 26;

    /**
     * Taken from profileService once in the constructor. Most rows read and mutate this object,
     * but the video call and invisible switches fetch the current user again on each use.
     */
    private User user;

    private ServerApi profileService;
    private Context context;

    public boolean showAllGroups = false;


    /**
     * Row positions, used as indexes into rowTitles and rowTypes and as switch cases in
     * getGroupView. A row's place in this sequence is its place in the list.
     */
    private final int rowNotice = 0;
    private final int rowMessage = 1;
    private final int rowSympathy = 2;
    private final int rowLook = 3;
    private final int rowNewLanraVo = 4;
    private final int rowNewLanraVoMessage = 5;
    private final int rowNewStreamMessage = 6;
    private final int rowNewFaces = 7;
    private final int rowNews = 8;
    private final int rowInnerNotifications  = 9;
    private final int rowPromocodeError  = 10;
    private final int rowCredentialsTitle  = 11;
    private final int rowCredentialsDesc  = 12;
    private final int rowAccount = 13;
    private final int rowVideocallReceive = 14;
    private final int rowInvisible = 15;
    private final int rowDeleteAccount = 16;
    private final int rowPremiumBuy = 17;
    private final int rowUnsubscribePremium = 18;
    private final int rowUnsubscribeVip = 19;
    private final int rowSupportHeader = 20;
    private final int rowUserAgreement = 21;
    private final int rowPrivacyPolicy = 22;
    private final int rowWriteToSupport = 23;
    private final int rowFeedback = 24;
    private final int rowEmpty = 25;

    /**
     * Row types that choose a layout and a listener set in getGroupView. Several rows can share
     * one type, for example three normal push rows and three LanraVo push rows.
     */
    private final int typeHeader = 0;
    private final int typePushNormal = 1;
    private final int typePushNews = 2;
    private final int typePushLanraVo = 3;
    private final int typeInvisible = 4;
    private final int typeLegal = 5;
    private final int typeShareLogin = 6;
    private final int typeDeleteAccount = 7;
    private final int typeExit = 8;
    private final int typeVideoCall = 9;
    private final int typeInnerNotifications = 10;
    private final int typeUnsubscribePremium = 11;
    private final int typeUnsubscribeVip = 12;
    private final int typePromoCode = 13;
    private final int typeFeedback = 14;
    private final int typeCredentials = 15;
    private final int typeWebSettings = 16;
    /**
     * Same values as typePushNormal and typePushNews. getGroupView compares against these two
     * names when it detects push rows.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;


    /**
     * Parallel arrays indexed by row position. clearData sets both to null, so any call to
     * getGroupView after release fails on the array access.
     */
    private String[] rowTitles = new String[groupCount];
    private int[] rowTypes = new int[groupCount];

    /**
     * Package-private and never assigned here. It must be set from outside before push toggles,
     * promo code, subscription or web settings rows are used.
     */
    AppPreferences appPreferences;

    /**
     * Raw list of views that the owner has registered. collapseOtherGroups walks it to hide those
     * views inside a parent.
     */
    private ArrayList groupViews = new ArrayList();

    /**
     * Fills every title and type slot from string resources, then caches the current user. All of
     * this needs a valid context and a non-null current user at construction time.
     */
    public ProfileSettingsAdapter(ServerApi profileService, Context context) {

        this.profileService = profileService;
        this.context = context;

        rowTitles[rowNotice] = context.getString(R.string.str_my_profile_system_row_names_notice);
        rowTitles[rowMessage] = context.getString(R.string.str_my_profile_system_row_names_message);
        rowTitles[rowSympathy] = context.getString(R.string.str_my_profile_system_row_names_sympathy);
        rowTitles[rowLook] = context.getString(R.string.str_my_profile_system_row_names_look);
        rowTitles[rowNewLanraVo] = context.getString(R.string.str_my_profile_system_row_names_new_geo_chat);
        rowTitles[rowNewLanraVoMessage] = context.getString(R.string.str_my_profile_system_row_names_new_geo_chat_message);
        rowTitles[rowNewStreamMessage] = context.getString(R.string.str_my_profile_system_row_names_new_stream_message);
        rowTitles[rowNewFaces] = context.getString(R.string.str_my_profile_system_row_names_new_faces);
        rowTitles[rowNews] = context.getString(R.string.str_my_profile_system_row_names_news);
        rowTitles[rowInnerNotifications] = context.getString(R.string.str_my_profile_system_row_names_inner_notifications);
        rowTitles[rowPromocodeError] = context.getString(R.string.str_promocode_apply_error);
        rowTitles[rowCredentialsTitle] = context.getString(R.string.str_settings_credentials_title);
        rowTitles[rowCredentialsDesc] = context.getString(R.string.str_settings_credentials_desc);
        rowTitles[rowAccount] = context.getString(R.string.str_my_profile_system_row_names_account);
        rowTitles[rowVideocallReceive] = context.getString(R.string.str_my_profile_system_row_names_enable_videocall_receive);
        rowTitles[rowInvisible] = context.getString(R.string.str_my_profile_system_row_names_invisible);
        rowTitles[rowUnsubscribePremium] = context.getString(R.string.str_my_profile_system_row_names_unsubscribe_premium_from_cc_btn);
        rowTitles[rowUnsubscribeVip] = context.getString(R.string.str_my_profile_system_row_names_unsubscribe_premium_from_cc_btn);
        rowTitles[rowDeleteAccount] = context.getString(R.string.str_delete_account);
        rowTitles[rowPremiumBuy] = context.getString(R.string.str_premium_lp_buy_btn_2);
        rowTitles[rowSupportHeader] = context.getString(R.string.str_my_profile_system_row_support_header);
        rowTitles[rowUserAgreement] = context.getString(R.string.str_show_user_agreement);
        rowTitles[rowPrivacyPolicy] = context.getString(R.string.str_show_privacy_policy);
        rowTitles[rowWriteToSupport] = context.getString(R.string.str_write_to_support);
        rowTitles[rowFeedback] = context.getString(R.string.str_my_profile_feedback_title);
        // The last row has no title. Its exit type pulls in a layout that has its own version,
        // login and logout views.
        rowTitles[rowEmpty] = "";

        rowTypes[rowNotice] = typeHeader;
        rowTypes[rowMessage] = typePushNormal;
        rowTypes[rowSympathy] = typePushNormal;
        rowTypes[rowLook] = typePushNormal;
        rowTypes[rowNewLanraVo] = typePushLanraVo;
        rowTypes[rowNewLanraVoMessage] = typePushLanraVo;
        rowTypes[rowNewStreamMessage] = typePushLanraVo;
        rowTypes[rowNewFaces] = typePushNews;
        rowTypes[rowNews] = typePushNews;
        rowTypes[rowInnerNotifications] = typeInnerNotifications;
        rowTypes[rowPromocodeError] = typePromoCode;
        rowTypes[rowCredentialsTitle] = typeHeader;
        rowTypes[rowCredentialsDesc] = typeCredentials;
        rowTypes[rowAccount] = typeHeader;
        rowTypes[rowVideocallReceive] = typeVideoCall;
        rowTypes[rowInvisible] = typeInvisible;
        rowTypes[rowUnsubscribePremium] = typeUnsubscribePremium;
        rowTypes[rowUnsubscribeVip] = typeUnsubscribeVip;
        rowTypes[rowDeleteAccount] = typeDeleteAccount;
        rowTypes[rowPremiumBuy] = typeWebSettings;
        rowTypes[rowSupportHeader] = typeHeader;
        rowTypes[rowUserAgreement] = typeLegal;
        rowTypes[rowPrivacyPolicy] = typeLegal;
        rowTypes[rowWriteToSupport] = typeShareLogin;
        rowTypes[rowFeedback] = typeFeedback;
        rowTypes[rowEmpty] = typeExit;

        // The user cached here is the object that the push, email, promo and credentials rows
        // mutate and read later.
        user = profileService.getCurrentUser();
    }

    /**
     * Flips one bit of emailNotifyFlags. For example, with flags 3 and flag 2, the bit is set, so
     * the result is 3 & ~2 = 1; clicking again gives 1 | 2 = 3.
     */
    private void toggleEmailFlag(int flag, ImageView icon, View view) {
        User user = this.user;
        int combinedFlags = user.emailNotifyFlags;
        boolean enabled = ((combinedFlags & flag) == flag);
        user.emailNotifyFlags = enabled ? (combinedFlags & ~flag) : (combinedFlags | flag);
        // Marks the session and the user's settings block as changed. Unlike the push toggle, this
        // does not write the email flags to appPreferences.
        sessionManager.markSynced(true);
        this.user.settingsBlockIsChanged = true;
        // Redraws the icon from the updated flags rather than from the earlier enabled value, so
        // the icon always shows the stored state.
        icon.setImageResource(((this.user.emailNotifyFlags & flag) == flag) ? R.drawable.ic_settings_mail_enabled : R.drawable.ic_settings_mail_disabled);
    }

    /**
     * Opens the cancel offer screen with the VIP argument set to true. cancelPremiumSubscription
     * is the same flow with false.
     */
    private void cancelVipSubscription(View cancelButton) {
        analyticsTracker.logEvent("vip_subscription_cancel");
        cancelButton.setEnabled(false);
        UnsubscribeOfferFragment dialog = new UnsubscribeOfferFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_vip_subscription", true);
        dialog.setArguments(args);
        backStackNavigator.showFragment(dialog,  ScreenTag.SUBSCRIPTION_CANCEL_REQUEST_TAG);
        // The button stays disabled for 300 ms after the dialog is shown, so a quick second tap
        // cannot open a second offer screen.
        mainHandlerHolder.handler.postDelayed(() -> cancelButton.setEnabled(true),300);
    }

    /**
     * Runs on the taskExecutor thread, because cancelSubscription hands it over. The server call
     * blocks, and only the final view changes are posted to the main thread.
     */
    private void finishSubscriptionCancel(int rowType, View groupRow, View view) {
        OperationResult result;
        // Any row type other than the premium one is treated as VIP here. Callers pass only the
        // two unsubscribe types.
        if (rowType == typeUnsubscribePremium) {
            result = profileService.unsubscribeElite();
        } else {
            result = profileService.unsubscribeVip();
        }

        // update user data
        if (result.success) {
            // On success the user is refreshed from the server. The row is hidden later, on the
            // main thread.
            profileService.refreshCurrentUser();
            analyticsTracker.logEvent("subscription_cancel_ok");
            toastPresenter.showResourceWithDuration(R.string.str_my_profile_system_row_names_unsubscribe_premium_from_cc_success, Toast.LENGTH_LONG);
        } else {
            analyticsTracker.logEventAll("subscription_cancel_error", analyticsTracker.buildPurchaseBundle(result));
            toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }
        OperationResult finalResult = result;
        // View changes must run on the main thread. The row is hidden only on success, while the
        // clicked view is always restored to full opacity and enabled again.
        mainHandlerHolder.handler.post(()->{
                    if (finalResult.success) {
                        groupRow.setVisibility(View.GONE);
                    }

                    view.setAlpha(1f);
                    view.setEnabled(true);
        });
    }

    /**
     * Dims and disables the clicked view before the background call starts, so it cannot be tapped
     * twice while the request is in flight.
     */
    private void cancelSubscription(int rowType, View groupRow, View view) {
        analyticsTracker.logEvent("subscription_cancel");

        view.setAlpha(0.5f);
        view.setEnabled(false);
        taskExecutor.execute(()-> finishSubscriptionCancel(rowType, groupRow, view));
    }

    /**
     * Used when billing is off. It opens the store's subscription page in a browser intent, and
     * any failure to build or launch the intent is only printed.
     */
    private void openSubscriptionSettings(TextView subCancel, View clickedView) {
        analyticsTracker.logEvent("subscription_cancel");

        try {
            // open subscription
            Purchase purchase = (!user.isStar || user.isVip)
                    && (user.isStar || !user.isVip)
                    || appPreferences.getSku() == null ? null
                    : new Purchase(appPreferences.getSku(),"");

            // The URL template receives the package name and the first product of the purchase.
            // When purchase is null, an empty product string is passed.
            String url = subCancel.getContext().getString(
                    R.string.str_google_subscription_settings_url,
                    "com.example.app",
                    purchase != null ? purchase.getProducts().get(0) : "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            UserHomeActivity.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread after a successful apply. It hides the promo row and shows the
     * promo screen over the current fragment.
     */
    private void hidePromoBlock(View view) {
        view.setVisibility(View.GONE);
        fragmentNavigator.showPromoCodePromo(backStackNavigator.getCurrentFragment());
    }

    /**
     * Runs on the executor thread and blocks on the server call. Only the view changes are posted
     * to the main handler.
     */
    private void applyPromocode(EditText editText, View view, TextView title, Button clickedButton) {
        OperationResult result = profileService.applyPromoCode(editText.getText().toString().trim());

        if (result.success) {
            analyticsTracker.logEvent("apply_promocode_success");
            // Uses the server's "param" extra as the discount when present; otherwise it keeps the
            // discount already stored.
            String discount = result.extras.optString("param", appPreferences.getPromoCodeDiscount());
            appPreferences.setPromoCodeDiscount(discount);
            appPreferences.setPromoCodeName(editText.getText().toString().trim());
            profileService.refreshCurrentUser();
            // The catalog config is fetched again after the promo code is saved. The true argument
            // is passed through to catalogLoader unchanged.
            catalogLoader.fetchConfigIfNeeded(profileService, true);
            mainHandlerHolder.handler.post(() -> {
                hidePromoBlock(view);
            });
        } else {
            analyticsTracker.logEvent("apply_promocode_failed");
            // On failure the input and button are enabled again, the field gets red error styling,
            // and the row title is shown. That title is the promo error string assigned in the
            // constructor.
            mainHandlerHolder.handler.post(() -> {
                editText.setEnabled(true);
                editText.setTextColor(0xfff5585c);
                editText.setBackgroundResource(R.drawable.rouded_red_stroke_bg);

                title.setVisibility(View.VISIBLE);

                clickedButton.setEnabled(true);
                clickedButton.setAlpha(1f);
            });
        }
    }

    /**
     * Locks the input and button and hides the keyboard, then sends the apply call to the
     * executor. applyPromocode undoes the lock only when the apply fails.
     */
    private void onApplyPromoClick(EditText editText, Button clickedButton,
                                   View view, TextView title, View clickedView) {
        editText.clearFocus();
        KeyboardUtils.hideKeyboardForView(UserHomeActivity.getInstance(), 0, editText);
        editText.setEnabled(false);

        clickedButton.setEnabled(false);
        clickedButton.setAlpha(0.5f);

        analyticsTracker.logEvent("apply_promocode_click");
        taskExecutor.execute(() -> applyPromocode(editText, view, title, clickedButton));
    }

    /**
     * Both credential actions push a fragment and log the auth type's social id key as an
     * analytics bundle.
     */
    private void onChangeEmailClick(View v) {
        backStackNavigator.showFragment(new ChangeEmailFragment(), ScreenTag.CHANGE_EMAIL_TAG);
        analyticsTracker.logEventAll("add_email_click", analyticsTracker.buildFromBundle(sessionManager.getSocialIdKey(user.authType)));
    }

    private void onChangePasswordClick(View v) {
        backStackNavigator.showFragment(new ChangePasswordFragment(), ScreenTag.CHANGE_PASSWORD_TAG);
        analyticsTracker.logEventAll("reset_password_click", analyticsTracker.buildFromBundle(sessionManager.getSocialIdKey(user.authType)));
    }

    /**
     * Picks the agreement link for rowUserAgreement and the privacy link for any other position.
     * Any failure to open it is ignored.
     */
    private void openLegalLink(int position, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(position == rowUserAgreement ? R.string.str_user_agreement_link : R.string.str_privacy_policy_link)));
            UserHomeActivity.getInstance().startActivity(intent);
        } catch (Exception e) {}
    }

    private void shareLogin(View v) {
        appUtils.sendSupportMail(UserHomeActivity.getInstance(), user.login);
    }

    /**
     * Makes the row title bold when it is clicked, then opens the feedback screen over the current
     * fragment.
     */
    private void openFeedback(TextView title, View view) {
        title.setTypeface(null, Typeface.BOLD);
        title.requestLayout();
        analyticsTracker.logEvent("click_feedback");
        fragmentNavigator.showFeedback(backStackNavigator.getCurrentFragment());
    }

    /**
     * Copies the raw login, without the "login:" label shown on screen, and confirms with a short
     * toast.
     */
    private void copyLoginToClipboard(TextView loginString, View view) {
        ClipboardManager clipboard = (ClipboardManager) loginString.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(loginString.getContext().getString(R.string.str_reminder_login), user.login);
        clipboard.setPrimaryClip(clip);
        toastPresenter.showTextWithDuration(loginString.getContext().getString(R.string.str_login_copied_to_clipboard), Toast.LENGTH_SHORT);
    }

    private void cancelPremiumSubscription(View cancelButton) {
        analyticsTracker.logEvent("subscription_cancel");
        cancelButton.setEnabled(false);
        UnsubscribeOfferFragment dialog = new UnsubscribeOfferFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_vip_subscription", false);
        dialog.setArguments(args);
        backStackNavigator.showFragment(dialog,  ScreenTag.SUBSCRIPTION_CANCEL_REQUEST_TAG);
        mainHandlerHolder.handler.postDelayed(() -> cancelButton.setEnabled(true),300);
    }

    /**
     * Maps two bits to three icons: neither bit set gives the disabled icon, the sound bit (with
     * or without push) gives the full icon, and push alone gives the partial icon.
     */
    private void updatePushIcon(ImageView icon, int flag) {
        User user = this.user;
        boolean pushEnabled = (((user.pushNotifyFlags & flag) == flag) ? true : false);
        boolean soundEnabled = (((user.pushSoundFlags & flag) == flag) ? true : false);

        icon.setImageResource((!pushEnabled && !soundEnabled) ? R.drawable.ic_settings_push_disabled : soundEnabled ? R.drawable.ic_settings_push_enabled_full : R.drawable.ic_settings_push_enabled_partially);
    }

    /**
     * Treats the sibling right before each registered view as its header. It resets that header's
     * indicator and hides the registered view.
     */
    public void collapseOtherGroups(ViewGroup parent) {

        for (Object v: groupViews) {
            View view = (View)v;
            int index = parent.indexOfChild(view);
            // An index of 0 has no header before it, and -1 means the view is not in this parent.
            // Both are skipped.
            if (index > 0) {
                {
                View header = parent.getChildAt(index - 1);
                ImageView indicator = header.findViewById(R.id.group_indicator);
                indicator.setImageResource(R.drawable.expander_ic_minimized);
                }
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always inflates the same child layout, whatever the row type, and never reuses convertView.
     */
    public ViewGroup createChildView(View convertView, ViewGroup parent, int groupPosition) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup groupView;
        int rowType = rowTypes[groupPosition];
        groupView = (ViewGroup) inflater.inflate(R.layout.view_profile_settings_system_child, null);
        return groupView;
    }

    public void release() {
        clearData();
    }

    /**
     * Drops the user and both lookup arrays. After this, getGroupView and getChildView throw on
     * array access, so the list must stop using the adapter first.
     */
    public void clearData() {

        user = null;
        rowTitles = null;
        rowTypes = null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds a fresh child layout and gives it a no-op click listener. The clickable flag makes
     * the child take taps so they do not reach views behind it.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        View groupView;

        groupView = createChildView(convertView, parent, groupPosition);
        DatePicker picker = groupView.findViewById(R.id.date_picker);
        NumberPicker numberPickerFrom = groupView.findViewById(R.id.push_begin);
        NumberPicker numberPickerTo = groupView.findViewById(R.id.push_end);
        NumberPicker numberPickerOnline = groupView.findViewById(R.id.stay_online);

        groupView.setClickable(true);
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final int rowType = rowTypes[groupPosition];

        return groupView;
    }

    /**
     * Zero children for every group, so groups never show child rows, whatever the expansion
     * state.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {

        return groupCount;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions. Together with hasStableIds returning true, this works only because
        // the row order is fixed in the constructor.
        return groupPosition;
    }

    /**
     * Inflates a new layout on every call without reusing convertView, then binds that row's data
     * and listeners from its type. Rows that must not appear are set to GONE, not removed, so
     * positions stay stable.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final int rowType = rowTypes[groupPosition];

        View groupView;
        boolean isTypeHeader = rowType == typeHeader;
        // 3 is typePushLanraVo. All three push types share the notice layout.
        boolean isTypePush = rowType == typeOne || rowType == typeTwo|| rowType == 3;
        boolean isTypeVideoCall = rowType == typeVideoCall;
        boolean isTypeInnerNotification = rowType == typeInnerNotifications;
        boolean isTypeExit = rowType == typeExit;
        boolean isTypeUnsubscribe = rowType == typeUnsubscribePremium || rowType == typeUnsubscribeVip;
        boolean isTypeLegal = rowType == typeLegal;
        boolean isTypePromoCode = rowType == typePromoCode;
        boolean isTypeShareLogin = rowType == typeShareLogin;
        boolean isTypeFeedback = rowType == typeFeedback;
        boolean isTypeInvisible = rowType == typeInvisible;
        boolean isTypeDeleteAccount = rowType == typeDeleteAccount;
        boolean isTypeCredentials = rowType == typeCredentials;
        boolean isTypeWebSettings = rowType == typeWebSettings;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The type checks run in order, and the first match picks the layout. Every type assigned
        // in the constructor matches some branch before the final common layout.
        if (isTypeHeader) {
            groupView = inflater.inflate(R.layout.view_profile_settings_group_header, null);
        } else {
            if (isTypeInvisible) {
                groupView = inflater.inflate(R.layout.view_profile_settings_invisible_type, null);
            } else {
                if (isTypeVideoCall || isTypeInnerNotification) {
                    groupView = inflater.inflate(R.layout.view_profile_settings_switch_type, null);
                } else {
                    if (isTypePush) {
                        groupView = inflater.inflate(R.layout.view_profile_settings_notice_type, null);
                    } else {
                        if (isTypeUnsubscribe) {
                            groupView = inflater.inflate(R.layout.view_profile_settings_unsubscribe, null);
                        } else {
                            if (isTypeLegal || isTypeShareLogin || isTypeFeedback || isTypeWebSettings) {
                                groupView = inflater.inflate(R.layout.view_profile_settings_support_group, null);
                            } else {
                                if (isTypeDeleteAccount) {
                                    groupView = inflater.inflate(R.layout.view_profile_settings_delete_account, null);
                                } else {
                                    if (isTypeExit) {
                                        groupView = inflater.inflate(R.layout.view_profile_settings_exit, null);
                                    } else {
                                        if (isTypePromoCode) {
                                            groupView = inflater.inflate(R.layout.view_profile_settings_promo_code_type, null);
                                        } else {
                                            if (isTypeCredentials) {
                                                groupView = inflater.inflate(R.layout.view_profile_settings_credentials_type, null);
                                            } else {
                                                groupView = inflater.inflate(R.layout.view_profile_settings_common_group, null);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isTypeHeader) {
            // Header rows hide the keyboard on any touch and return true, so the touch is consumed
            // there.
            groupView.setOnTouchListener((v, event) -> {
                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
                return true;
            });
        }


        // Not every layout contains text_group, so the title is set only when the view exists.
        TextView text = groupView.findViewById(R.id.text_group);
        if (text != null) {
            text.setText(rowTitles[groupPosition]);
        }

        if (!isTypeHeader) {
            if (isTypePush) {
                // notification flag bit of this row
                int flag;
                // Both the push bits and the email bits use this value. rowMessage and rowNewFaces
                // share bit 1, and rowSympathy and rowNews share bit 2, so rows with the same bit
                // read and change the same bit of each flags field.
                switch (groupPosition) {
                    case rowMessage:
                        flag = 1;
                        break;
                    case rowSympathy:
                        flag = 2;
                        break;
                    case rowLook:
                        flag = 4;
                        break;
                    case rowNews:
                        flag = 2;
                        break;
                    case rowNewFaces:
                        flag = 1;
                        break;
                    case rowNewLanraVo:
                        flag = 8;
                        break;
                    case rowNewLanraVoMessage:
                        flag = 16;
                        break;
                    case rowNewStreamMessage:
                        flag = 64;
                        break;
                    default:
                        flag = 0;
                }

                User user = this.user;
                int pushNotifyFlags = user.pushNotifyFlags;
                int pushSoundFlags = user.pushSoundFlags;

                ImageView pushStatus = groupView.findViewById(R.id.push_status);
                updatePushIcon(pushStatus, flag);
                pushStatus.setContentDescription("push notification " + flag);
                // The stream message row stays in the list but is hidden unless remote config
                // enables streaming.
                if (groupPosition == rowNewStreamMessage) {
                    if (!remoteConfig.isWowsaVideoStreamingEnabled()) {
                        groupView.setVisibility(View.GONE);
                    }
                }

                // The state is read from the user fields on every click, not from the values
                // captured when the row was bound. For example, with flag 4, push flags 5 and
                // sound flags 0, a click sets sound to 4 and keeps push at 5; the next click
                // clears both to 1 and 0.
                pushStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cycles off -> push -> push with sound -> off
                        boolean pushEnabled = (((ProfileSettingsAdapter.this.user.pushNotifyFlags & flag) == flag) ? true : false);
                        boolean soundEnabled = (((ProfileSettingsAdapter.this.user.pushSoundFlags & flag) == flag) ? true : false);

                        boolean pushEnabledState = pushEnabled;
                        boolean soundEnabledState = soundEnabled;
                        // A state with sound on but push off also goes straight to off.
                        if (soundEnabledState) {
                            pushEnabledState = false;
                            soundEnabledState = false;
                        } else {
                            if (pushEnabledState) {
                                soundEnabledState = true;
                                pushEnabledState = pushEnabled;
                            } else {
                                pushEnabledState = true;
                                soundEnabledState = pushEnabled;
                            }
                        }

                        // Sets or clears only this row's bit, so the bits of other rows are kept.
                        ProfileSettingsAdapter.this.user.pushNotifyFlags = pushEnabledState ? (ProfileSettingsAdapter.this.user.pushNotifyFlags | flag) : (ProfileSettingsAdapter.this.user.pushNotifyFlags & ~flag);
                        ProfileSettingsAdapter.this.user.pushSoundFlags = soundEnabledState ? (ProfileSettingsAdapter.this.user.pushSoundFlags | flag) : (ProfileSettingsAdapter.this.user.pushSoundFlags & ~flag);
                        // Unlike the email toggle, push changes are also written to
                        // appPreferences, then the session and the user are marked as changed.
                        appPreferences.setUserPushNotifyFlags(ProfileSettingsAdapter.this.user.pushNotifyFlags);
                        appPreferences.setUserPushSoundFlags(ProfileSettingsAdapter.this.user.pushSoundFlags);

                        sessionManager.markSynced(true);
                        ProfileSettingsAdapter.this.user.settingsBlockIsChanged = true;

                        updatePushIcon(pushStatus, flag);
                    }
                });

                final ImageView emailStatus = groupView.findViewById(R.id.mail_status);
                emailStatus.setContentDescription("mail notification " + flag);
                emailStatus.setImageResource(((this.user.emailNotifyFlags & flag) == flag) ? R.drawable.ic_settings_mail_enabled : R.drawable.ic_settings_mail_disabled);
                // The email toggle reads the current bit when clicked, through toggleEmailFlag.
                emailStatus.setOnClickListener((v) -> {
                    toggleEmailFlag(flag, emailStatus, v);
                });

                // A no-op listener makes taps on the row body do nothing, so only the two icons
                // respond.
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // News-type rows keep only the mail icon, and LanraVo rows keep only the push
                // icon. INVISIBLE keeps the icon's space in the layout.
                if (rowType == typePushNews) {
                    groupView.findViewById(R.id.push_status).setVisibility(View.INVISIBLE);
                }

                if (rowType == typePushLanraVo) {
                    groupView.findViewById(R.id.mail_status).setVisibility(View.INVISIBLE);
                }
            } else if (isTypeInnerNotification) {
                // The switch is bound only when remote config enables inner notifications;
                // otherwise the row is hidden. The value is stored in preferences with no server
                // call.
                if (remoteConfig.isInnerNotificationEnabled()) {
                    final SwitchCompat switchCompat = groupView.findViewById(R.id.toggle_invisible_mode);
                    switchCompat.setChecked(appPreferences.isUseInnerIncomeMessageWin());

                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            appPreferences.setUseInnerIncomeMessageWin(isChecked);

                            Bundle b = new Bundle();
                            b.putString("switch", String.valueOf(isChecked));
                            analyticsTracker.logEventAll("internal_notification", b);
                        }
                    });
                    groupView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                } else {
                    groupView.setVisibility(View.GONE);
                }
            } else if (isTypeVideoCall) {
                // The switch is disabled while the server call runs. The user's flag is updated
                // only when the call succeeds.
                final SwitchCompat switchCompat = groupView.findViewById(R.id.toggle_invisible_mode);
                switchCompat.setChecked(profileService.getCurrentUser().isVideoCallRecieveEnabled);

                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        buttonView.setEnabled(false);

                        taskExecutor.execute(() -> {
                            OperationResult operationResult = profileService.answerCallOffer(isChecked);

                            if (operationResult.success) {
                                profileService.getCurrentUser().isVideoCallRecieveEnabled = isChecked;
                            }

                            // On failure the switch goes back to its previous position. The
                            // listener is detached during setChecked so the revert does not start
                            // a second server call; this refers to the anonymous listener, because
                            // lambdas do not rebind it.
                            mainHandlerHolder.handler.post(() -> {
                                if (!operationResult.success) {
                                    buttonView.setOnCheckedChangeListener(null);
                                    buttonView.setChecked(!isChecked);
                                    buttonView.setOnCheckedChangeListener(this);
                                }
                                buttonView.setEnabled(true);
                            });
                        });
                    }
                });
            } else if (isTypeInvisible) {
                final SwitchCompat switchCompat = groupView.findViewById(R.id.toggle_invisible_mode);
                switchCompat.setChecked(profileService.getCurrentUser().isInvisible);

                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Users without isStar are sent to the elite payment flow, and the switch
                        // is unchecked.
                        if (!profileService.getCurrentUser().isStar) {
                            profileService.sendPaysourceNotify(PaywallSource.PREMIUM_TRY_SELECT_INVISIBLE_MODE);
                            paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
                            buttonView.setChecked(false);
                        } else {
                            buttonView.setEnabled(false);
                            taskExecutor.execute(() -> {
                                OperationResult operationResult = profileService.setInvisible(isChecked);
                                if (operationResult.success) {
                                    profileService.getCurrentUser().isInvisible = isChecked;
                                } else {
                                    // A failure with code 8 starts the elite payment flow as well.
                                    // All other failure codes show a generic error. In both cases
                                    // the switch is reverted below.
                                    if (operationResult.code == 8) {
                                        paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
                                        toastPresenter.showResourceWithDuration(R.string.err_elite_required, Toast.LENGTH_LONG);
                                    } else {
                                        toastPresenter.showResourceWithDuration(R.string.err_unknown, Toast.LENGTH_LONG);
                                    }
                                }

                                mainHandlerHolder.handler.post(() -> {
                                    if (!operationResult.success) {
                                        buttonView.setOnCheckedChangeListener(null);
                                        buttonView.setChecked(!isChecked);
                                        buttonView.setOnCheckedChangeListener(this);
                                    }
                                    buttonView.setEnabled(true);
                                });
                            });
                        }
                    }
                });
            } else if (isTypeLegal) {
                // Only the title text is clickable. The divider is always hidden for the two legal
                // rows.
                final TextView loc_text = text;
                loc_text.setOnClickListener(v -> openLegalLink(groupPosition, v));
                groupView.findViewById(R.id.divider).setVisibility(View.GONE);
            } else if (isTypeShareLogin) {
                final TextView loc_text = text;
                loc_text.setOnClickListener(v -> shareLogin(v));


                // The support row hides its divider for star users, which are the only users who
                // see the feedback row.
                if (user.isStar) {
                    groupView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            } else if (isTypeFeedback) {
                // Feedback is visible only to star users. For other users the row is hidden and no
                // click listener is attached.
                if (!user.isStar) {
                    groupView.setVisibility(View.GONE);
                } else {
                    final TextView loc_text = text;
                    loc_text.setOnClickListener(v -> {
                        openFeedback(loc_text, v);
                    });
                }
            } else if (isTypeExit) {
                ((TextView) groupView.findViewById(R.id.version_string)).setText(context.getString(R.string.versionString, "2.99.410"));

                // The label and the login are joined with a colon. Tapping copies only the login.
                final TextView loginString = groupView.findViewById(R.id.login_string);
                loginString.setText(context.getString(R.string.str_login_login) + ":" + user.login);
                loginString.setOnClickListener(v -> copyLoginToClipboard(loginString, v));

                // Logs the request, then asks for confirmation in a non-cancelable dialog. Only
                // the positive button logs out, through sessionManager.logoutOnce.
                groupView.findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsTracker.logEvent("logout_request");
                        analyticsTracker.logEventAll("logout_profile", analyticsTracker.buildFromBundle(sessionManager.getSocialIdKey(user.authType)));
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(), R.style.AlertDialogStyle);
                        builder.setMessage(R.string.str_really_exit)
                                .setCancelable(false)
                                .setPositiveButton(
                                        android.R.string.yes, (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            analyticsTracker.logEventAll("logout_ok", analyticsTracker.buildFromBundle(sessionManager.getSocialIdKey(user.authType)));
                                            sessionManager.logoutOnce(UserHomeActivity.getInstance(), UserHomeActivity.getInstance().getProfileRoot());
                                        })
                                .setNegativeButton(
                                        android.R.string.no, (dialogInterface, i) -> {
                                            analyticsTracker.logEvent("logout_cancel");
                                            dialogInterface.cancel();
                                        });
                        AlertDialog logoutAlert = builder.create();

                        // The dialog is shown only while the activity is not finishing and at
                        // least RESUMED. Otherwise the tap does nothing beyond the analytics
                        // event.
                        if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()
                                && UserHomeActivity.getInstance().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            logoutAlert.show();
                        }
                    }
                });
                if (!sessionManager.isSocialProvider(user.authType)) {
                    if (appPreferences.isDeviceIdAuth()) {
                        LPApplication.baseUrl.contains("dev");
                    }
                }
            } else if (isTypeWebSettings) {
                // The view is disabled, and a key is fetched off the main thread. The settings URL
                // is built from the key and the last notify type and opened; any failure while
                // opening is ignored, and the view is always enabled again on the main thread.
                final TextView loc_text = text;
                loc_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        analyticsTracker.logEvent("app_to_web_settings_click");
                        taskExecutor.execute(() -> {
                            String str_settings_url = "";
                            String str_key = profileService.fetchKeyAuth().extras.optString("key");

                            try {
                                v.getContext();
                                String str_notify = appPreferences.getLastNotifyType();
                                str_settings_url = v.getContext().getString(R.string.WARNING_URL_2, str_key, str_notify);
                                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(str_settings_url));
                                v.getContext().startActivity(intent);
                            } catch (Exception e) { }
                            mainHandlerHolder.handler.post(() -> v.setEnabled(true));
                        });
                    }
                });

                // Hidden unless remote config enables the banner for the value 16.
                if (!remoteConfig.isAppToWebBannerEnabled(16)) {
                    groupView.setVisibility(View.GONE);
                }
            } else if (isTypeDeleteAccount) {
                groupView.findViewById(R.id.text_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsTracker.logEvent("delete_profile_request");
                        fragmentNavigator.showDeleteProfile(backStackNavigator.getCurrentFragment());
                    }
                });

                // Uses the same remote check with the same argument as the web settings row, and
                // hides the delete row's divider when that row is shown.
                if (remoteConfig.isAppToWebBannerEnabled(16)) {
                    groupView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            } else if (isTypeUnsubscribe) {
                // With billing enabled, the row shows cancellation details and an in-app cancel
                // action. Otherwise it falls through to the visibility rules below.
                if (remoteConfig.isBillingEnabled(billingManager)) {
                    // For the premium row the second clause is always true, so the row needs a
                    // nonzero unsubscribeStartDate and isStar. For the VIP row it needs a nonzero
                    // VIP start date and isVip. If the test fails, the row is hidden.
                    if ((user.unsubscribeStartDate != 0 && user.isStar || rowType != typeUnsubscribePremium) && (user.unsubscribeVipStartDate != 0 && user.isVip || rowType != typeUnsubscribeVip)) {

                        Calendar unsubscriveDate = Calendar.getInstance(context.getResources().getConfiguration().getLocales().get(0));
                        // Start dates are stored in seconds and multiplied by 1000 for Calendar.
                        // Both the Calendar and the short date format use the first configured
                        // locale.
                        unsubscriveDate.setTimeInMillis((rowType == typeUnsubscribePremium ? user.unsubscribeStartDate : user.unsubscribeVipStartDate) * 1000L);
                        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, context.getResources().getConfiguration().getLocales().get(0));

                        // A period sent by the server is used as is. An empty or null one is
                        // computed as the number of whole days from the start date to the expiry
                        // time.
                        String period = rowType == typeUnsubscribePremium ?  user.unsubscribePeriod : user.unsubscribeVipPeriod;
                        if (TextUtils.isEmpty(period)) {
                            // Both times are cut back to the start of their day before counting.
                            // For example, a start at 10:00 on day 1 and an expiry at 08:00 on day
                            // 31 both round down, giving 30.
                            DateTime from = new DateTime((rowType == typeUnsubscribePremium ?  user.unsubscribeStartDate : user.unsubscribeVipStartDate) * 1000L).withTimeAtStartOfDay();
                            DateTime to = new DateTime((rowType == typeUnsubscribePremium ?  user.eliteExpireTime : user.vipExpireTime) * 1000L).withTimeAtStartOfDay();
                            period = String.valueOf(Days.daysBetween(from, to).getDays());
                        }

                        ((TextView) groupView.findViewById(R.id.unsubscribe_text)).setText(context.getString(rowType == typeUnsubscribePremium ? R.string.str_my_profile_system_row_names_unsubscribe_premium_from_cc :  R.string.str_my_profile_system_row_names_unsubscribe_vip_status_from_cc, df.format(unsubscriveDate.getTime()), period, rowType == typeUnsubscribePremium ? user.unsubscribeCardMask : user.unsubscribeVipCardMask));
                        // The title is changed only when the user has both subscriptions, so the
                        // two rows can be told apart.
                        if (user.isStar && user.isVip) {
                            ((TextView) groupView.findViewById(R.id.unsubscribe_title)).setText(  groupView.getContext().getString( rowType == typeUnsubscribePremium ? R.string.str_premium_screen_title : R.string.str_vip_status_title));
                        }
                        // The handler is chosen in order: premium with long cancellation enabled
                        // and the feature not disabled opens the offer screen; VIP with upsale
                        // enabled opens the VIP offer screen; any other case cancels directly
                        // through the server.
                        if (rowType == typeUnsubscribePremium && user.isStar && remoteConfig.isLongSubscrCancelationEnabled() && !appPreferences.isFeatureDisabled()) {
                            groupView.findViewById(R.id.text_group).setOnClickListener(v -> cancelPremiumSubscription(v));

                        } else if (rowType == typeUnsubscribeVip && user.isVip && remoteConfig.isVipStatusUpsaleEnabled()) {
                            ((TextView) groupView.findViewById(R.id.text_group)).setText(R.string.str_buy_vip_cancel_subscription);
                            groupView.findViewById(R.id.text_group).setOnClickListener(v -> cancelVipSubscription(v));
                        } else {
                            final View rowGroupView = groupView;
                            groupView.findViewById(R.id.text_group).setOnClickListener(v ->
                                    cancelSubscription(rowType, rowGroupView, v));
                        }
                    } else {
                        groupView.setVisibility(View.GONE);
                    }
                } else if (!user.isStar && !user.isVip || !user.isStar && rowType == typeUnsubscribePremium || !user.isVip && rowType == typeUnsubscribeVip) {
                    groupView.setVisibility(View.GONE);
                } else {
                    ((TextView) groupView.findViewById(R.id.unsubscribe_title)).setText((user.isStar && rowType == typeUnsubscribePremium ? groupView.getContext().getString(R.string.str_premium_screen_title) : "") + (user.isVip && rowType == typeUnsubscribeVip ? groupView.getContext().getString(R.string.str_vip_status_title) : ""));
                    groupView.findViewById(R.id.unsubscribe_text).setVisibility(View.GONE);
                    final TextView subCancel = groupView.findViewById(R.id.text_group);
                    subCancel.setText(groupView.getContext().getString(R.string.str_manage_gp_subs));
                    subCancel.setOnClickListener(v -> openSubscriptionSettings(subCancel, v));
                }
            } else if (isTypePromoCode) {
                // Hidden when promo codes are off, billing is off, the user is a star, or a promo
                // code is already applied. The listeners below are still attached to the hidden
                // views.
                if (!remoteConfig.isPromoCodeEnabled() || !remoteConfig.isBillingEnabled(billingManager) || user.isStar) {
                    groupView.setVisibility(View.GONE);
                } else if (user.isPromoCodeApplied()) {
                    groupView.setVisibility(View.GONE);
                }

                EditText editText = groupView.findViewById(R.id.promo_code);
                Button clickedButton = groupView.findViewById(R.id.apply_promocode_btn);

                // The button is enabled only while the trimmed text is not empty. isEnter makes
                // the start event log once per bound row.
                editText.addTextChangedListener(new DelegatingTextWatcher() {
                    boolean isEnter = false;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() >= 1) {
                            if (!isEnter) {
                                analyticsTracker.logEvent("apply_promocode_start");
                                isEnter = true;
                            }

                            clickedButton.setEnabled(true);
                            clickedButton.setAlpha(1f);
                        } else {
                            clickedButton.setEnabled(false);
                            clickedButton.setAlpha(0.5f);
                        }
                    }
                });

                TextView title = text;
                // Gaining focus removes the error styling and the error title that a failed apply
                // shows.
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        editText.setTextColor(0xff384047);
                        editText.setBackgroundResource(R.drawable.rounded_grey_bg);

                        title.setVisibility(View.GONE);
                    }
                });

                clickedButton.setOnClickListener(v -> onApplyPromoClick(editText, clickedButton, groupView, title, v));
            } else if (isTypeCredentials) {
                // Social sign-in replaces the email title with provider text and hides both the
                // row title and the password block.
                boolean isSocialProvider = sessionManager.isSocialProvider(user.authType);
                ((TextView)groupView.findViewById(R.id.email_title)).setText(isSocialProvider
                        ? sessionManager.getSocialErrorText(user.authType)
                        : R.string.str_settings_credentials_email_title);

                TextView emailButton = groupView.findViewById(R.id.change_email_btn);
                emailButton.setOnClickListener(this::onChangeEmailClick);
                String currentEmail = user.email;
                // Shows the current email, or a hint string when the email is null or empty.
                emailButton.setText(TextUtils.isEmpty(currentEmail)
                        ? emailButton.getContext().getString(R.string.str_settings_credentials_email_hint)
                        : currentEmail);

                groupView.findViewById(R.id.change_password_btn).setOnClickListener(this::onChangePasswordClick);

                String email = user.email;
                // Password change is offered only to non-social users who have an email.
                groupView.findViewById(R.id.password_container)
                        .setVisibility(!TextUtils.isEmpty(email) && !isSocialProvider ? View.VISIBLE : View.GONE);

                text.setVisibility(isSocialProvider ? View.GONE : View.VISIBLE);
            }
        }

        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        // Works only because ids equal positions and the row order never changes after
        // construction.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Adds a view to the list that collapseOtherGroups walks. Nothing here removes registered
     * views, so they stay referenced.
     */
    public void registerGroupView(View view) {
        groupViews.add(view);
    }

}
