/*
 * Turns the server events queued on the current user into UI actions, such as popups, toasts,
 * view-model updates and navigation, and acknowledges each one to the server. processPendingEvents
 * parses the user's `events` JSON array and hands each entry to processEvent, which picks a
 * handler by the attachment `type`. A handler that finishes an event calls scheduleEventAction.
 * That sends the acknowledgement on backgroundExecutor and then posts processPendingEvents back
 * through uiHandler to continue the queue. The state shared across all of this is eventInProgress,
 * eventWindow and the static PopupUtils fields; a new pass starts only when the first two are
 * clear.
 */
package app.event;

import entries.UserEntry;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.activeandroid.sebbia.query.Delete;
import com.activeandroid.sebbia.query.Select;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.navigation.FragmentNavigator;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;
import app.chat.ChatFragment;
import app.chat2.ChatViewModel;
import app.di.TaskExecutor;
import app.lanravo.ui.LanraVoFragment;
import app.solvedex.MutualSympathyController;
import app.solvedex.PhotoUploadPrompt;
import app.hilt.fragments.LiveRoomFragment;
import app.event.BackStackNavigator;
import app.payment.PaymentService;
import app.push.PopupUtils;
import app.push.PushNotifier;
import app.push.ToastPresenter;
import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;
import app.trends.fragments.GoTrendFragment;
import app.util.AppUtils;
import app.util.MainHandlerHolder;
import analytics.AnalyticsTracker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;
import ru.zendavex.viewmodels.PushDeepLinkViewModel;
import ru.zendavex.viewmodels.TrendsViewModel;
import ru.zendavex.viewmodels.UserViewModel;

import timber.log.Timber;

public class EventProcessor {
    public ServerApi serverApi;

    public Context context;

    public PushNotifier pushNotifier;

    /**
     * Its `handler` brings work back from backgroundExecutor threads: popups after profile loads,
     * mutual-like handling, and the queue restart in finishEventAndProcess.
     */
    public MainHandlerHolder uiHandler;

    public ToastPresenter toastNotifier;

    public SessionManager sessionManager;

    /**
     * Runs the blocking server calls: acknowledgements, profile loads and chat subscriptions.
     */
    public TaskExecutor backgroundExecutor;

    /**
     * Finds open fragments by ScreenTag, shows fragments and popups, and reports the top fragment;
     * the payment and blocking handlers use it to refresh or close screens.
     */
    public BackStackNavigator backStackNavigator;

    public MutualSympathyController userRelations;

    public RemoteConfigManager remoteConfigManager;
    /**
     * True while a processPendingEvents pass is running, or while an event it started is still in
     * use, such as a gift loading in the background or a popup being shown. Together with
     * eventWindow it blocks a second pass.
     */
    public boolean eventInProgress = false;
    /**
     * The popup currently shown for an event. Each popup branch sets it before returning, so
     * processPendingEvents sees it as non-null and stops its loop. The reset callback given to
     * createPopup sets it back to null.
     */
    public PopupWindow eventWindow = null;
    public AnalyticsTracker analyticsTracker;
    public AppUtils appUtils;
    public ImageLoaderHelper imageLoader;
    public PhotoUploadPrompt photoUploadPrompt;
    public FragmentNavigator fragmentNavigator;

    /**
     * Reset callback handed to createPopup for the dating popup. It clears both guard flags and
     * the static PopupUtils state so a later pass can start. It does not restart the queue itself;
     * the button handlers do that through scheduleEventAction.
     */
    private void resetDatingRequest() {
        eventWindow = null;
        eventInProgress = false;
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
    }

    /**
     * Runs from the popup's ready listener, once the content view exists. It fills in the chat
     * title, tints the circular background with a colour derived from eventUserId, and sets the
     * event avatar. It also loads the other user's round photo from the avatar cache.
     */
    private void fillDatingRequestPopup(AppPopupWindow popup, String chatTitle, long eventUserId, String avatarUrl, OtherUser otherUser) {
        TextView chatTitleTextView = popup.getContentView().findViewById(R.id.dating_request_chat_title);
        chatTitleTextView.setText(chatTitle);
        ImageView eventUserAvatarImageView = popup.getContentView().findViewById(R.id.dating_request_user_icon);
        // The avatar view's background must be a GradientDrawable, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) eventUserAvatarImageView.getBackground();
        drawable.setColor(LanraVoMessage.getIconColor(eventUserId));
        // With no avatar URL a bundled drawable named "geo_chat_" plus the index from the user id
        // is used. The resource lookup uses the package name "ru.zendavex.app".
        if (avatarUrl.isEmpty()) {
            int resId = context.getResources().getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(eventUserId), "drawable", "ru.zendavex.app");
            eventUserAvatarImageView.setImageResource(resId);
        } else {
            // With a URL, the image is loaded square at geo_chat_message_user_icon_size, after the
            // URL passes through AppUtils.replaceLast with "@" and "m_".
            imageLoader.loadImageWithOptions(AppUtils.replaceLast(avatarUrl, "@", "m_"), eventUserAvatarImageView, 0, null, true,
                    context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                    context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                    null, 300, null);
        }
        ImageView userRoundAvatarImageView = popup.getContentView().findViewById(R.id.dating_request_round_photo);
        imageLoader.loadCachedAvatar(otherUser, userRoundAvatarImageView, true,
                context.getResources().getDimensionPixelSize(R.dimen.chat_restriction_user_avatar_size),
                context.getResources().getDimensionPixelSize(R.dimen.chat_restriction_user_avatar_size),
                null, true, false, 300,
                otherUser.sexId == 1 ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, 1, null, null);
    }

    /**
     * Reset callback for the gift popup; like the other reset methods it clears the flags and
     * PopupUtils state without restarting the queue.
     */
    private void resetPremiumGift() {
        eventWindow = null;
        eventInProgress = false;
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
    }

    /**
     * Fills the gift popup once it is ready: the optional comment, sender name, formatted gift
     * time, sender avatar and gift image.
     */
    private void fillReceiveGiftPopup(String commentStr, AppPopupWindow popup, OtherUser otherUser, long giftTime, int giftId) {
        // An empty comment leaves the comment view as the layout defines it.
        if (commentStr.length() > 0) {
            TextView giftCommentTextView = popup.getContentView().findViewById(R.id.receive_gift_comment);
            giftCommentTextView.setText(commentStr);
        }
        TextView eventUserNameTextView = popup.getContentView().findViewById(R.id.receive_gift_user_name);
        eventUserNameTextView.setText(otherUser.name);
        TextView giftTimeTextView = popup.getContentView().findViewById(R.id.receive_gift_time);
        giftTimeTextView.setText(appUtils.formatTime(giftTime));
        ImageView eventUserAvatarImageView = popup.getContentView().findViewById(R.id.receive_gift_user_icon);
        imageLoader.loadAvatar(otherUser, eventUserAvatarImageView, true, context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                null, true, 300, null, null);
        ImageView giftImageView = popup.getContentView().findViewById(R.id.receive_gift_image);
        String imageUrl = "";
        // A gift id missing from CatalogLoader.giftsById, for example the -1 default from
        // processEvent, leaves imageUrl empty, and that empty string is still passed to loadImage.
        if (CatalogLoader.giftsById.get(giftId) != null)
            imageUrl = ((UserEntry) CatalogLoader.giftsById.get(giftId)).buildUrl(2);
        imageLoader.loadImage(imageUrl, giftImageView, 0, true, 300, null,
                null, 5);
    }

    /**
     * Back button on the gift popup: the popup is dismissed and the event is acknowledged with
     * "delete".
     */
    private void onPremiumGiftBackClick(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "delete", data);
    }

    /**
     * Accept button: the popup is dismissed, the event is acknowledged with "accept", and then the
     * navigator's "premium_gift" popup is shown for the sender.
     */
    private void onPremiumGiftAcceptClick(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, OtherUser otherUser, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
        backStackNavigator.showPopup(otherUser, "premium_gift");
    }

    /**
     * Must run on the UI thread, so handlePremiumGift posts it. Setting eventWindow here keeps new
     * passes blocked until the popup's reset callback runs. Until then, eventInProgress has been
     * left true since processPendingEvents returned on the gift type.
     */
    private void showPremiumGiftPopup(String commentStr, OtherUser otherUser, long giftTime, int giftId, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
        AppPopupWindow popup = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.premium_gift_popup, R.layout.popup_premium_gift, this::resetPremiumGift);
        eventWindow = popup;
        popup.setPopupAnimation(android.R.style.Animation);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFullScreen(false);
        popup.setReadyListener(() -> fillReceiveGiftPopup(commentStr, popup, otherUser, giftTime, giftId));
        popup.addBinding(R.id.btn_back, view -> onPremiumGiftBackClick(popup, chatVM, trendsVM, pushVM, userVM, eventID, data, view));
        popup.addBinding(R.id.btn_accept_dating_request, view -> onPremiumGiftAcceptClick(popup, chatVM, trendsVM, pushVM, userVM, eventID, data, otherUser, view));
        popup.show();
    }

    /**
     * Runs on backgroundExecutor, because loadOtherUserProfile is a blocking server call. On
     * success the profile is saved locally and the popup is posted to the UI thread. On failure
     * the flags are cleared and nothing is acknowledged. The event was already removed from the
     * local queue, so it is not replayed, and the rest of the queue waits for the next
     * processPendingEvents call.
     */
    private void handlePremiumGift(OtherUser otherUser, String commentStr, long giftTime, int giftId, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
        if (serverApi.loadOtherUserProfile(otherUser).success) {
            otherUser.saveUser();
            uiHandler.handler.post(() -> showPremiumGiftPopup(commentStr, otherUser, giftTime, giftId, chatVM, trendsVM, pushVM, userVM, eventID, data));
        } else {
            eventInProgress = false;
            eventWindow = null;
        }
    }

    /**
     * Runs after sessionManager.syncThen for a VIP or elite purchase that has not expired. It
     * shows a success toast and acknowledges the event. It then deletes restriction messages and
     * fake users with their messages, reloads the chat list, and closes any chat or live room that
     * no longer applies.
     */
    private void onServicePurchased(String serviceGroupName, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
        int successId = R.string.str_become_star_success;
        // ELITE selects the "become star" text; any other group, which on this path means VIP,
        // selects the spotlight text.
        if (!PaymentService.PAYMENT_SERVICE_ELITE.toString().equals(serviceGroupName)) {
            successId = R.string.str_spotlight_success;
        }
        toastNotifier.showResourceWithDuration(successId, Toast.LENGTH_LONG);
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
        // The query returns only rows with showRestrictions true, so the check inside the loop
        // holds for each one and each row is deleted.
        List<ChatMessage> restrictions = new Select().from(ChatMessage.class).where("showRestrictions = ?", Boolean.TRUE).execute();
        for (ChatMessage restrictionMsg : restrictions) {
            if (restrictionMsg.showRestrictions) {
                restrictionMsg.delete();
            }
            restrictionMsg.showRestrictions = false;
        }
        // An open chat with a fake user is left by pressing back, because that user is deleted
        // below. Any other open chat refreshes its state and adapter.
        ChatFragment chat = (ChatFragment) backStackNavigator.findFragment(ScreenTag.CHAT_TAG);
        if (chat != null) {
            if (chat.getOtherUser().isFakeUser) {
                chat.getActivity().onBackPressed();
            } else {
                chat.scheduleStateUpdate(false);
                chat.notifyAdapterChanged();
            }
        }
        // Messages of each fake user are deleted before the user itself. The bulk delete after the
        // loop removes any fake-user rows the loop did not reach.
        List<OtherUser> users = new Select().from(OtherUser.class).where("isFakeUser = ?", Boolean.TRUE).execute();
        for (OtherUser otherUser : users) {
            new Delete().from(ChatMessage.class).where("otherUser = ?", otherUser.getId()).execute();
            otherUser.delete();
        }
        new Delete().from(OtherUser.class).where("isFakeUser = ?", Boolean.TRUE).execute();
        chatVM.reloadChats();
        // An open live-streaming screen is closed with a back press once the purchase has been
        // applied.
        LiveRoomFragment liveRoomFrag = (LiveRoomFragment) backStackNavigator.findFragment(ScreenTag.VIDEO_STREAMING_TAG);
        if (liveRoomFrag != null) {
            liveRoomFrag.getActivity().onBackPressed();
        }
    }

    /**
     * Runs after a session sync for a sticker purchase. It acknowledges the event, then either
     * leaves a StickerSetFragment on top or asks a sticker-set list still on the back stack to
     * reload.
     */
    private void onSticksPurchased(ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
        if (backStackNavigator.getCurrentFragment() instanceof StickerSetFragment)
            UserHomeActivity.getInstance().onBackPressed();
        else {
            StickerSetListFragment sticksFrag = (StickerSetListFragment) backStackNavigator.findFragment(ScreenTag.STICKERS_SET_TAG);
            if (sticksFrag != null) {
                sticksFrag.onViewReady();
            }
        }
    }

    /**
     * UI-thread part of a mutual-sympathy event. It does nothing without a live UserHomeActivity.
     * If the open chat is with the same login, it marks that chat's user as mutualLike and
     * refreshes its VIP state.
     */
    private void onMutualLike(OtherUser otherUser) {
        if (UserHomeActivity.getInstance() != null) {
            userRelations.show(UserHomeActivity.getInstance(), otherUser);
            ChatFragment chat = (ChatFragment) backStackNavigator.findFragment(ScreenTag.CHAT_TAG);
            if (chat != null) {
                if (otherUser.login.equals(chat.getOtherUser().login)) {
                    chat.getOtherUser().mutualLike = true;
                    chat.refreshVipState();
                }
            }
        }
    }

    /**
     * Runs on backgroundExecutor. The profile comes from the top-level "prof" of the event, not
     * from the attachment. The server profile load blocks, and only a successful load posts the UI
     * work. The event itself is already acknowledged by the shared "accept" in processEvent,
     * whatever this load returns.
     */
    private void onMutualSymEvent(JSONObject data) {
        JSONObject prof = data.optJSONObject("prof");
        String login = prof.optString("login", null);
        final OtherUser otherUser = new OtherUser();
        otherUser.login = login;
        if (serverApi.loadOtherUserProfile(otherUser).success) {
            uiHandler.handler.post(() -> onMutualLike(otherUser));
        }
    }

    /**
     * Decline button: dismiss, acknowledge with "delete", and log the meeting-declined analytics
     * event.
     */
    private void onDatingRequestDeclined(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "delete", data);
        analyticsTracker.logEvent("Chats_action_Meeting_No");
    }

    /**
     * Accept only acknowledges with "accept" and logs analytics; it opens no chat.
     */
    private void onDatingRequestAccepted(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
        analyticsTracker.logEvent("Chats_action_Meeting_Mutual");
    }

    /**
     * Reset callback for the chat-invite popup, with the same effect as the other reset methods.
     */
    private void resetLanraVoInvite() {
        eventWindow = null;
        eventInProgress = false;
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
    }

    /**
     * Fills the invite popup with the source and target chat titles and the inviter's avatar. It
     * uses the same colour tint and fallback-drawable rule as the dating popup.
     */
    private void fillLanraVoInvitePopup(AppPopupWindow popup, String fromChatTitle, String chatTitle, long eventUserId, String avatarUrl) {
        TextView fromChatTitleTextView = popup.getContentView().findViewById(R.id.invite_from_chat_name);
        fromChatTitleTextView.setText(fromChatTitle);
        TextView chatTitleTextView = popup.getContentView().findViewById(R.id.invite_to_chat_name);
        chatTitleTextView.setText(chatTitle);
        ImageView eventUserAvatarImageView = popup.getContentView().findViewById(R.id.lanraVoInviteUserAvatar);
        GradientDrawable drawable = (GradientDrawable) eventUserAvatarImageView.getBackground();
        drawable.setColor(LanraVoMessage.getIconColor(eventUserId));
        if (avatarUrl.isEmpty()) {
            int resId = context.getResources().getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(eventUserId), "drawable", "ru.zendavex.app");
            eventUserAvatarImageView.setImageResource(resId);
        } else {
            imageLoader.loadImageWithOptions(AppUtils.replaceLast(avatarUrl, "@", "m_"), eventUserAvatarImageView, 0, null, true,
                    context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                    context.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                    null, 300, null);
        }
    }

    /**
     * Shared by the back and reject buttons: dismiss and acknowledge with "delete".
     */
    private void onLanraVoInviteReject(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "delete", data);
    }

    /**
     * Reset callback for the moderator popup, with the same effect as the other reset methods.
     */
    private void resetModeratorPopup() {
        eventWindow = null;
        eventInProgress = false;
        PopupUtils.popupShown = false;
        PopupUtils.currentPopup = null;
    }

    /**
     * Fills the moderator popup. "gcmoderadd" selects the "added" text and any other type selects
     * the "removed" text, and both are formatted with chatTitle. The avatar URL uses "b_" with
     * attach_image_size, unlike the "m_" and icon size used in the other popups.
     */
    private void fillModeratorPopup(AppPopupWindow popup, String chatTitle, String eventType, long eventUserId, String avatarUrl) {
        TextView fromChatTitleTextView = popup.getContentView().findViewById(R.id.moderator_from_chat_name);
        fromChatTitleTextView.setText(chatTitle);
        TextView giftTimeTextView = popup.getContentView().findViewById(R.id.moderator_from_chat_moder_status);
        int messageId = "gcmoderadd".equals(eventType) ? R.string.str_moderator_popup_moderator_add : R.string.str_moderator_popup_moderator_del;
        giftTimeTextView.setText(context.getString(messageId, chatTitle));
        ImageView eventUserAvatarImageView = popup.getContentView().findViewById(R.id.lanraVoModeratorUserAvatar);
        GradientDrawable drawable = (GradientDrawable) eventUserAvatarImageView.getBackground();
        drawable.setColor(LanraVoMessage.getIconColor(eventUserId));
        if (avatarUrl.isEmpty()) {
            int resId = context.getResources().getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(eventUserId), "drawable", "ru.zendavex.app");
            eventUserAvatarImageView.setImageResource(resId);
        } else {
            imageLoader.loadImageWithOptions(AppUtils.replaceLast(avatarUrl, "@", "b_"), eventUserAvatarImageView, 0, null, true,
                    context.getResources().getDimensionPixelSize(R.dimen.attach_image_size),
                    context.getResources().getDimensionPixelSize(R.dimen.attach_image_size),
                    null, 300, null);
        }
    }

    /**
     * Close path for the moderator popup; the event is acknowledged with "delete".
     */
    private void onModeratorPopupClick(AppPopupWindow popup, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data, View view) {
        popup.dismiss();
        scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "delete", data);
    }

    /**
     * Every handler that finishes an event goes through this method. It moves the acknowledgement
     * off the calling thread; the work then continues in finishEventAndProcess.
     */
    private void scheduleEventAction(final ChatViewModel chatVM, final TrendsViewModel trendsVM, final PushDeepLinkViewModel pushVM, final UserViewModel userVM, final int eventID, final String acceptMode, final JSONObject data) {
        backgroundExecutor.execute(() -> finishEventAndProcess(acceptMode, eventID, chatVM, trendsVM, pushVM, userVM));
    }

    /**
     * Posted to the UI handler by finishEventAndProcess so the queue restarts on that thread. The
     * guard in processPendingEvents makes the restart do nothing while a popup is open or a pass
     * is running.
     */
    private void processEventsLater(ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM) {
        processPendingEvents(chatVM, trendsVM, pushVM, userVM);
    }

    /**
     * Runs on backgroundExecutor. Mode "info", or an event id of 0, skips the server call.
     * Otherwise the event is sent with its mode, and a failed call is followed by a "delete" call
     * whose result is not checked. For example, ("accept", 57) failing leads to
     * loadEvents("delete", 57). In every case the queue restart is posted afterwards.
     */
    private void finishEventAndProcess(String acceptMode, int eventID, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM) {
        if (!"info".equals(acceptMode) && eventID != 0) {
            if (!serverApi.loadEvents(acceptMode, eventID).success) {
                serverApi.loadEvents("delete", eventID);
            }
        }
        uiHandler.handler.post(() -> processEventsLater(chatVM, trendsVM, pushVM, userVM));
    }

    /**
     * Handles one event by its attachment type. Branches that return early either wait for a popup
     * button or finish their own acknowledgement; the others fall through to the shared "accept"
     * at the end. A return only leaves this method: processPendingEvents decides from eventWindow
     * and the gift type whether its loop continues.
     */
    public void processEvent(JSONObject event, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM) {
        // A missing id reads as 0, and finishEventAndProcess then makes no server call for the
        // event.
        final int eventID = event.optInt("id");
        JSONObject attach = event.optJSONObject("attach");
        if (attach != null) {
            final String type = attach.optString("type");
            attach.optString("action");

            Timber.tag("TEST").v("process event type:" + type + " data:" + attach);

            // The profile comes from the event's top-level "prof"; avatar URL, user id and chat
            // come from the attachment. Without a "chat" object the branch returns with no popup
            // and no acknowledgement.
            if ("dating".equals(type)) {
                final JSONObject prof = event.optJSONObject("prof");
                final String avatarUrl = attach.optString("avaurl");
                final long eventUserId = attach.optLong("user_id", 0);
                JSONObject chat = attach.optJSONObject("chat");
                if (chat != null) {
                    final String chatTitle = chat.optString("title");
                    final OtherUser otherUser = new OtherUser();
                    otherUser.uid = prof.optLong("uid", 0);
                    otherUser.avatarURL = prof.optString("foto");
                    otherUser.login = prof.optString("login");
                    otherUser.name = prof.optString("name");
                    // A missing "sex" uses the fallback shown; since it is not 1,
                    // fillDatingRequestPopup picks the female placeholder.
                    otherUser.sexId = prof.optInt("sex", 2131232075);
                    // Only an "elite" value of 1 marks the user as a star.
                    otherUser.isStar = prof.optInt("elite", 0) == 1;
                    AppPopupWindow popup = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.dating_request_popup, R.layout.popup_event_dating_request, this::resetDatingRequest);
                    // eventWindow is set before show so that, as soon as this method returns,
                    // processPendingEvents sees the popup and ends its pass.
                    eventWindow = popup;
                    popup.setPopupAnimation(android.R.style.Animation);
                    popup.setBackgroundDrawable(new ColorDrawable(0));
                    popup.setFullScreen(false);
                    popup.setReadyListener(() -> fillDatingRequestPopup(popup, chatTitle, eventUserId, avatarUrl, otherUser));
                    popup.addBinding(R.id.btn_back, view -> onDatingRequestDeclined(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                    popup.addBinding(R.id.btn_accept_dating_request, view -> onDatingRequestAccepted(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                    popup.show();
                    return;
                }
                return;
            } else if ("like".equals(type)) {
                JSONObject prof = attach.optJSONObject("prof");
                if (prof != null) {
                    final OtherUser otherUser = new OtherUser();
                    if (otherUser.updateUserData(prof).success) {
                        chatVM.postLike(otherUser);
                        pushNotifier.onLikeReceived(UserHomeActivity.getInstance(), otherUser);
                        return;
                    }
                }
                return;
            } else if ("gcinvite".equals(type)) {
                final String avatarUrl = attach.optString("avaurl");
                final long eventUserId = attach.optLong("user_id", 0);
                Timber.tag("TEST").v("event:" + eventUserId + " avaURL:" + avatarUrl);
                JSONObject chat = attach.optJSONObject("chat");
                if (chat != null) {
                    final String fromChatTitle = chat.optString("title");
                    JSONObject chatTo = attach.optJSONObject("chat_to");
                    if (chatTo != null) {
                        final String chatTitle = chatTo.optString("title");
                        final long chatId = chatTo.optLong("chat_id");
                        final AppPopupWindow popup = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.invite_chat_popup, R.layout.popup_geo_chat_invite, this::resetLanraVoInvite);
                        eventWindow = popup;
                        popup.setReadyListener(() -> fillLanraVoInvitePopup(popup, fromChatTitle, chatTitle, eventUserId, avatarUrl));
                        popup.addBinding(R.id.btn_back, view -> onLanraVoInviteReject(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                        popup.addBinding(R.id.reject_chat_invite_button, view -> onLanraVoInviteReject(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                        // Confirm button: the popup is dismissed on the UI thread, and the chat
                        // subscription then runs on backgroundExecutor through confirmChatInvite.
                        popup.addBinding(R.id.confirm_chat_invite_button, new View.OnClickListener() {
                            private void confirmChatInvite(long chatId, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
                                // enterLanraVo blocks, which is why this runs inside
                                // backgroundExecutor.execute below. A failure with code 4 is still
                                // treated as entering the chat. Any other failure shows the server
                                // message and leaves the event unacknowledged.
                                final OperationResult result = EventProcessor.this.serverApi.subscribeChat(chatId, "");
                                if (!result.success && result.code != 4) {
                                    EventProcessor.this.toastNotifier.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
                                    return;
                                }
                                // Only after a successful subscription, or code 4, is the event
                                // acknowledged and the chat screen opened, with pendingChatId set
                                // to the target chat.
                                scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
                                LanraVoFragment lanraVoFragment = new LanraVoFragment();
                                lanraVoFragment.setMode(2);
                                lanraVoFragment.pendingChatId = chatId;
                                EventProcessor.this.backStackNavigator.showFragment(lanraVoFragment, ScreenTag.GEO_CHAT_MY_TAG);
                                lanraVoFragment.setLoading(false);
                            }

                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                                EventProcessor.this.backgroundExecutor.execute(() -> confirmChatInvite(chatId, chatVM, trendsVM, pushVM, userVM, eventID, event));
                            }
                        });
                        popup.show();
                        return;
                    }
                }
                return;
            } else if ("gcmoderadd".equals(type) || "gcmoderdel".equals(type)) {
                final String avatarUrl = attach.optString("avaurl");
                final long eventUserId = attach.optLong("user_id", 0);
                Timber.tag("TEST").v("event:" + eventUserId + " avaURL:" + avatarUrl);
                JSONObject chat = attach.optJSONObject("chat");
                final String chatTitle = chat.optString("title");
                final long chatId = chat.optInt("chat_id");
                final AppPopupWindow popup = PopupUtils.createPopup(UserHomeActivity.getInstance(), R.id.moderator_chat_popup, R.layout.popup_geo_chat_moderator, this::resetModeratorPopup);
                eventWindow = popup;
                popup.setReadyListener(() -> fillModeratorPopup(popup, chatTitle, type, eventUserId, avatarUrl));
                popup.addBinding(R.id.btn_back, view -> onModeratorPopupClick(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                if ("gcmoderdel".equals(type))
                    popup.addBinding(R.id.moderator_open_chat_button, view -> onModeratorPopupClick(popup, chatVM, trendsVM, pushVM, userVM, eventID, event, view));
                else {
                    popup.addBinding(R.id.moderator_open_chat_button, new View.OnClickListener() {
                        // Same flow as the invite confirm: a blocking subscribeChat, where code 4
                        // counts as success and any other failure toasts the server message
                        // without an acknowledgement.
                        private void confirmChatInvite(long chatId, ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM, int eventID, JSONObject data) {
                            final OperationResult result = EventProcessor.this.serverApi.subscribeChat(chatId, "");
                            if (!result.success && result.code != 4) {
                                EventProcessor.this.toastNotifier.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
                                return;
                            }
                            scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", data);
                            LanraVoFragment lanraVoFragment = new LanraVoFragment();
                            lanraVoFragment.setMode(2);
                            lanraVoFragment.pendingChatId = chatId;
                            EventProcessor.this.backStackNavigator.showFragment(lanraVoFragment, ScreenTag.GEO_CHAT_MY_TAG);
                            lanraVoFragment.setLoading(false);
                        }

                        @Override
                        public void onClick(View view) {
                            popup.dismiss();
                            EventProcessor.this.backgroundExecutor.execute(() -> confirmChatInvite(chatId, chatVM, trendsVM, pushVM, userVM, eventID, event));
                        }
                    });
                }
                popup.show();
                return;
            } else if ("gift".equals(type)) {
                final JSONObject prof = event.optJSONObject("prof");
                final int giftId = attach.optInt("id_gift", -1);
                final String commentStr = attach.optString("text", "");
                // A missing "time" defaults to the current time in seconds, since
                // currentTimeMillis is divided by 1000.
                final long giftTime = event.optLong("time", System.currentTimeMillis() / 1000);
                final OtherUser otherUser = new OtherUser();
                otherUser.login = prof.optString("login");
                OtherUser check = new Select().from(OtherUser.class).where("login = ?", prof.optString("login")).executeSingle();
                if (check != null) {
                    check.initORMData();
                } else {
                    check = otherUser;
                }
                final OtherUser tmp = check;
                backgroundExecutor.execute(() -> handlePremiumGift(tmp, commentStr, giftTime, giftId, chatVM, trendsVM, pushVM, userVM, eventID, event));
                return;
            } else if ("webpage".equals(type)) {
                // A toast appears only when "alert" is positive and the message is longer than one
                // character; "ok" is shown but "!" is not. The event then takes the shared
                // "accept".
                int alert = attach.optInt("alert", 0);
                String msg = attach.optString("msg", "");
                if (alert > 0 && msg.length() > 1) {
                    toastNotifier.showTextWithDuration(msg, Toast.LENGTH_LONG);
                }
            } else if ("deeplink".equals(type)) {
                String deeplinkUrl = attach.optString("deeplink", "");
                if (deeplinkUrl != null && !deeplinkUrl.isEmpty()) {
                    // The pending flag and URL are set before handleDeepLink, which works from
                    // these two fields.
                    pushVM.deepLinkPending = true;
                    pushVM.pendingDeepLink = deeplinkUrl;
                    pushVM.handleDeepLink();
                }
            } else if ("payment".equals(type)) {
                // Every payment first updates the balance from "balance", keeping the current
                // value (cast to int) when the field is missing, and notifies listeners. It then
                // branches on the service group. Groups not matched below fall through to the
                // shared "accept".
                String serviceGroupName = attach.optString("group", "");
                User currentUser = serverApi.getCurrentUser();
                currentUser.balance = attach.optInt("balance", (int) currentUser.balance);
                serverApi.notifyUserChanged();
                Log.v("TEST", "serviceGroupName:" + serviceGroupName);
                if (PaymentService.PAYMENT_SERVICE_PURSE.toString().equals(serviceGroupName)) {
                    // Purse payments set the site position, defaulting to 1. If GoTrendFragment is
                    // on top it is left with a back press, and the trends list is refreshed.
                    currentUser.positionOnSite = attach.optInt("pstn_site", 1);
                    Fragment goTrendFrag = backStackNavigator.getCurrentFragment();
                    if (goTrendFrag instanceof GoTrendFragment) {
                        goTrendFrag.getActivity().onBackPressed();
                    }
                    trendsVM.refresh();
                } else if (PaymentService.PAYMENT_SERVICE_VIP_CHAT.toString().equals(serviceGroupName)) {
                    JSONObject params = attach.optJSONObject("param");
                    // Without a "param" object, an empty login is posted.
                    String userLogin = params != null ? params.optString("login") : "";
                    chatVM.postLogin(userLogin);
                } else if (PaymentService.PAYMENT_SERVICE_VIP.toString().equals(serviceGroupName) || PaymentService.PAYMENT_SERVICE_ELITE.toString().equals(serviceGroupName)) {
                    int expire = attach.optInt("expire", 0);
                    // "expire" is in seconds and compared with the current time in seconds. A
                    // missing expire reads as 0, which is always in the past, so that event
                    // returns with no acknowledgement and no purchase handling.
                    if (expire >= System.currentTimeMillis() / 1000) {
                        // onServicePurchased runs through sessionManager.syncThen and sends the
                        // acknowledgement itself, so this branch returns before the shared one.
                        sessionManager.syncThen(() -> onServicePurchased(serviceGroupName, chatVM, trendsVM, pushVM, userVM, eventID, event));
                        return;
                    }
                    return;
                } else if (PaymentService.PAYMENT_SERVICE_STICKS.toString().equals(serviceGroupName)) {
                    // The sticker handler runs only after the session sync completes, and it sends
                    // its own acknowledgement, so this branch returns before the shared one.
                    sessionManager.syncThen(() -> onSticksPurchased(chatVM, trendsVM, pushVM, userVM, eventID, event));
                    return;
                } else if (PaymentService.PAYMENT_SERVICE_GEO_CHAT.toString().equals(serviceGroupName) || PaymentService.PAYMENT_SERVICE_GIFT.equals(serviceGroupName)) {
                    // acknowledged like any other payment
                }
            } else if ("itemmoder".equals(type)) {
                // A missing "accept" reads as -1. For "ava", a value of 0 may open the photo
                // upload screen, but only while the activity is alive and not finishing and the
                // remote flag is on. The analytics event records the raw value, including -1.
                String item_type = attach.optString("item_type");
                int accept = attach.optInt("accept", -1);
                if ("ava".equals(item_type)) {
                    if (accept == 0) {
                        if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()
                                && remoteConfigManager.isRequiredPhotoAb()) {
                            photoUploadPrompt.showUploadScreen();
                        }
                    }
                    Bundle params = new Bundle();
                    params.putInt("is_success", accept);
                    analyticsTracker.logEventAll("photo_moderated", params);
                } else if ("gcava".equals(item_type)) {
                    // For "gcava", 1 shows the success toast, 0 shows the rejection toast, and -1
                    // (missing) shows nothing.
                    if (accept >= 0) {
                        int resourceId = (accept == 1) ? R.string.str_geo_chat_change_avatar_success : R.string.str_geo_chat_change_avatar_rejected;
                        toastNotifier.showTextWithDuration(context.getString(resourceId), Toast.LENGTH_LONG);
                    }
                }
                // Every "itemmoder" event triggers an asynchronous session sync, whichever item
                // type it carries.
                sessionManager.syncAsync();
            } else if ("userblocked".equals(type)) {
                // The login comes from the event's top-level "prof". The block is acknowledged
                // with "delete", not "accept", and the branch returns before the shared
                // acknowledgement.
                JSONObject prof = event.optJSONObject("prof");
                String login = prof.optString("login", null);
                ChatFragment chat = (ChatFragment) backStackNavigator.findFragment(ScreenTag.CHAT_TAG);
                if (chat != null) {
                    chat.onUserBlocked(login);
                }
                scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "delete", event);
                return;
            } else if ("mutualsym".equals(type)) {
                // The profile load runs in the background while this method goes on to the shared
                // "accept", so the acknowledgement does not wait for the mutual-like UI.
                backgroundExecutor.execute(() -> onMutualSymEvent(event));
            } else if ("email_confirm".equals(type)) {
                userVM.onEmailConfirmed();
            } else if ("istype".equals(type)) {
                JSONObject prof = attach.optJSONObject("prof");
                String login = prof.optString("login", "");
                // A missing "hold" defaults to 10, and it is posted with the login taken from the
                // attachment's "prof".
                int hold_interval = attach.optInt("hold", 10);
                chatVM.postMessageCount(login, hold_interval);
            }
            // Shared acknowledgement for every branch above that did not return.
            scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, "accept", event);
        } else {
            // An event without an attachment is acknowledged as "accept", or as "info" when its id
            // is 0, which skips the server call but still restarts the queue. The flags are
            // cleared here as well.
            scheduleEventAction(chatVM, trendsVM, pushVM, userVM, eventID, eventID == 0 ? "info" : "accept", attach);
            eventInProgress = false;
            eventWindow = null;
        }
    }

    public void processPendingEvents(ChatViewModel chatVM, TrendsViewModel trendsVM, PushDeepLinkViewModel pushVM, UserViewModel userVM) { //Завершает обработку событий которые пришли с сервера
        Timber.tag("TEST").v("eventInProgress:" + eventInProgress + " eventWindow:" + eventWindow);
        // Re-entry guard: a new pass starts only when no pass is running and no event popup is
        // open. Every exit path below must clear both flags, or leave them to the dismiss callback
        // of the popup it opened, or event handling stops for the rest of the session.
        if (!eventInProgress && eventWindow == null) {
            eventInProgress = true;
            Timber.tag("TEST").v("process event eventInProgress:" + eventInProgress + " eventWindow:" + eventWindow);
            // The queue is a JSON array stored as a string in the current user's `events` field.
            final User currentUser = serverApi.getCurrentUser();
            try {
                String userEvents = currentUser.events;
                // Null or empty storage ends the pass at once and clears both flags.
                if (userEvents == null || userEvents.isEmpty()) {
                    eventInProgress = false;
                    eventWindow = null;
                    return;
                }
                // Text that does not parse as a JSON array throws into the catch below, and the
                // stored string is left unchanged.
                JSONArray events = new JSONArray(currentUser.events);
                if (events.length() == 0) {
                    eventInProgress = false;
                    eventWindow = null;
                    return;
                }
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    // The stored queue is trimmed and saved before each event is handed to
                    // processEvent, so an event is not replayed on the next pass even if it
                    // throws. The loop walks the local parsed array, so removeTopEvent on the
                    // user does not shift index i.
                    currentUser.removeTopEvent();
                    currentUser.saveUser();
                    processEvent(event, chatVM, trendsVM, pushVM, userVM);
                    currentUser.saveUser();
                    // An event that opens a popup (or loads one in the background) ends this
                    // pass. The popup's dismiss callback clears the flags and its button resumes
                    // the queue.
                    JSONObject attach = event.optJSONObject("attach");
                    if (eventWindow != null || (attach != null && "gift".equals(attach.optString("type")))) {
                        return;
                    }
                }
                // The loop ran to the end without a popup or a gift, so the flags and the static
                // PopupUtils state are all cleared and the next pass can start.
                eventWindow = null;
                eventInProgress = false;
                PopupUtils.popupShown = false;
                PopupUtils.currentPopup = null;
            } catch (Exception error) {
                error.printStackTrace();
                eventInProgress = false;
                eventWindow = null;
            }
        }
    }
}
