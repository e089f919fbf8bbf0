/*
 * Turns a pending push or deep link into app navigation. A caller fills the public pending fields
 * and calls handleDeepLink. That method copies them into private working fields, clears them with
 * resetPendingState, and routes. A deep link string is parsed as an lpmn URI whose authority, last
 * path segment and query parameters pick a screen; cases it does not finish fall through to a
 * branch on pushType. Every lookup of a user by login runs inside a task handed to dispatcher.
 * Screens that must come after another one are posted to mainHandlerHolder's handler, some with a
 * delay. Push stack values read from appPreferences decide whether a push opens a specific user or
 * chat, or only a list screen.
 */
package ru.zendavex.viewmodels;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.chat.ChatFragment;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;
import app.fragment.TrendsFragment;
import app.lanravo.ui.LanraVoFragment;
import app.myprofile.MyProfileFragment;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.event.ScreenTag;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.solvedex.UserHomePopups;
import app.api2.OperationResult;
import app.push.ToastPresenter;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;
import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.VideoCallFragment;
import app.hilt.fragments.VideoStreamingTabsFragment;
import app.inject.ViewsTabsFragment;

import com.activeandroid.sebbia.query.Select;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;

import timber.log.Timber;

@HiltViewModel
public class PushDeepLinkViewModel extends ViewModel {
    /**
     * These fields are filled after construction by the members injector's direct assignments.
     * They are not usable inside the empty constructor, and router and appPreferences must stay
     * visible to that same-package class.
     */
    @Inject
    public BillingManager featureConfig;
    @Inject
    public RemoteConfigManager remoteConfigManager;
    @Inject
    public PaymentManager paymentManager;
    @Inject
    ProfileNavigator router;
    @Inject
    public BackStackNavigator fragmentNavigator;
    @Inject
    public MainHandlerHolder mainHandlerHolder;
    @Inject
    public TaskExecutor dispatcher;
    @Inject
    public UserHomePopups userHomePopups;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public ScreenFactory screenFactory;
    @Inject
    public ServerApi serverApi;
    @Inject
    public ToastPresenter toastPresenter;
    @Inject
    AppPreferences appPreferences;
    /**
     * Inputs for the next handleDeepLink call, which copies and clears them. Zero and the empty
     * link are the cleared values resetPendingState restores.
     */
    public boolean deepLinkPending;
    public String pendingLogin;
    public int pendingPushType = 0;
    public String pendingDeepLink = "";
    public boolean pendingFromSystem;
    /**
     * Working copies taken at the start of handleDeepLink. Routing may overwrite them: deepLink
     * gains a scheme, pushType may come from the link or be forced to 1 or 5, and targetLogin may
     * come from the login parameter. Dispatched tasks read targetLogin and fromSystem when they
     * run, not when they were queued.
     */
    private boolean pendingActive;
    private String targetLogin;
    private int pushType;
    private String deepLink;
    private boolean fromSystem;
    /**
     * Set before a video call task is dispatched and cleared by a post from openVideoCall's
     * finally block. A repeated videocall link is dropped while it is true.
     */
    private boolean callRequested;

    @Inject
    public PushDeepLinkViewModel() {
    }

    /**
     * Opens the sympathy screen first. Only if the login resolves to a user is that user's profile
     * posted, 300 ms later, so it follows the sympathy screen.
     */
    private void handleLikePush() {
        OtherUser transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
        fragmentNavigator.showFragment(screenFactory.createSympathyScreen("push_like"), ScreenTag.SYMP_TAG);
        if (transUser != null) {
            this.mainHandlerHolder.handler.postDelayed(() -> openChatDelayed(transUser), 300L);
        }
    }

    /**
     * Returns without any navigation when the user cannot be loaded or has an empty login.
     */
    private void openAlbum(int albumId) {
        // Album deep link
        OtherUser transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
        if (transUser == null || TextUtils.isEmpty(transUser.login)) return;
        // With no current fragment, a dating card screen is shown first as a base.
        if (fragmentNavigator.getCurrentFragment() == null) {
            DatingCardFragment cardFragment = new DatingCardFragment();
            fragmentNavigator.showFragment(cardFragment, ScreenTag.DATINGS_TAG);
        }
        // Passes the fixed value 4 and the album id, which is -1 when the link had no parsable id
        // parameter.
        this.router.openProfileAtPositionAndTab(transUser, 4, albumId);
    }

    /**
     * The finally block clears callRequested whether answerVideoCall navigates, returns early or
     * throws. The reset is posted through the handler rather than done inline.
     */
    private void openVideoCall(BaseFragment currentFragment) {
        // Video call deep link
        try {
            answerVideoCall(currentFragment);
        } finally {
            this.mainHandlerHolder.handler.post(() -> callRequested = false);
        }
    }

    /**
     * Resolves the user by login and asks the server to call them; the call screen is built only
     * when that call succeeds.
     */
    private void answerVideoCall(BaseFragment currentFragment) {
        AbstractUser transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
        if (transUser == null) return;
        OperationResult callResult = this.serverApi.callUser(transUser.login);
        if (!callResult.success) return;

        VideoCallFragment videoFragment = new VideoCallFragment();
        videoFragment.applyCallConfig(callResult);
        // fromSystem chooses both the section label, system or push, and the acceptedEarly flag.
        videoFragment.setFromSection(fromSystem ? "system" : "push");
        videoFragment.setCallMode(1);
        videoFragment.setRemoteUser(transUser);
        videoFragment.acceptedEarly = fromSystem;
        // currentFragment was captured when the link was routed, so openedFromPush reflects the
        // screen state at that moment.
        if (currentFragment == null) videoFragment.openedFromPush = true;
        fragmentNavigator.showFragment(videoFragment, ScreenTag.VIDEO_CALL_TAG);
    }

    private void openChatWithUser(OtherUser loadedUser) {
        // After loading user for views tab
        this.router.openProfileQuick(loadedUser);
    }

    /**
     * The locally stored user with this login is preferred. Otherwise GUI data is fetched, a user
     * is built from the first entry of its user array, and that user is saved.
     */
    private void loadUserForViews() {
        OtherUser targetUser = null;
        try {
            OtherUser storedUser = new Select().from(OtherUser.class).where("login = ?", targetLogin).executeSingle();
            if (storedUser != null) {
                storedUser.initORMData();
                targetUser = storedUser;
            }
            if (targetUser == null) {
                OperationResult guiResult = serverApi.fetchGuiData(targetLogin);
                if (guiResult.success) {
                    JSONObject response = new JSONObject(guiResult.detail);
                    JSONArray userArray = response.optJSONArray("user");
                    OtherUser newUser = new OtherUser();
                    // An empty user array makes getJSONObject(0) throw. The outer catch prints it,
                    // and targetUser stays null.
                    if (userArray != null && newUser.updateUserData(userArray.getJSONObject(0)).success) {
                        targetUser = newUser;
                        newUser.saveUser();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs whether or not a user was found; the profile is posted afterwards only for a found
        // user.
        fragmentNavigator.showFragment(new ViewsTabsFragment(), ScreenTag.VIEWS_TAG);
        if (targetUser != null) {
            final OtherUser finalUser = targetUser;
            this.mainHandlerHolder.handler.post(() -> openChatWithUser(finalUser));
        }
    }

    /**
     * Uses the same lookup order as loadUserForViews, with failures logged. A user array that is
     * present but empty falls back to loadOtherUserByLogin.
     */
    private void loadUserForMessages() {
        OtherUser transUser = null;
        try {
            OtherUser storedUser = new Select().from(OtherUser.class).where("login = ?", this.targetLogin).executeSingle();
            if (storedUser != null) {
                storedUser.initORMData();
                transUser = storedUser;
            }
            if (transUser == null) {
                OperationResult loadResult = this.serverApi.fetchGuiData(this.targetLogin);
                if (loadResult.success) {
                    Timber.e("server response: %s", loadResult.detail);
                    JSONObject jsonResult = new JSONObject(loadResult.detail);
                    JSONArray data = jsonResult.optJSONArray("user");
                    OtherUser newUser = new OtherUser();
                    if ((data != null) && (data.length() > 0)) {
                        try {
                            OperationResult initResult = newUser.updateUserData(data.getJSONObject(0));
                            if (initResult.success) {
                                transUser = newUser;
                                newUser.saveUser();
                            } else {
                                Timber.e("can not init contact, %s", initResult.message);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    } else if (0 == data.length()) {
                        // no user data in the response: look the user up again
                        transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
                    }
                } else {
                    Timber.e("can not load contact, %s", loadResult.message);
                }
            }
        } catch (Exception exception) {
            Timber.e(exception, "");
        }
        // Both calls run after the catch, so the messages section opens and showPopup is called
        // even when loading failed and transUser is null.
        this.fragmentNavigator.requestAction(R.id.action_messages);
        this.fragmentNavigator.showPopup(transUser, "message_push");
    }

    private void openViewsList() {
        this.fragmentNavigator.showFragment(new ViewsTabsFragment(), ScreenTag.VIEWS_TAG);
    }

    private void openDeepLinkPush() {
        this.fragmentNavigator.showFragment(this.screenFactory.createSympathyScreen("push_deeplink"), ScreenTag.SYMP_TAG);
    }

    /**
     * Uses the same guard and base-screen step as openAlbum, then opens the user's profile
     * directly.
     */
    private void openUserChat() {
        OtherUser transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
        if (transUser == null || TextUtils.isEmpty(transUser.login)) return;
        if (fragmentNavigator.getCurrentFragment() == null) {
            DatingCardFragment cardFragment = new DatingCardFragment();
            fragmentNavigator.showFragment(cardFragment, ScreenTag.DATINGS_TAG);
        }
        this.router.openProfileQuick(transUser);
    }

    /**
     * sb holds the translation id from the link and is rewritten in place. If the loaded user has
     * live stream data, its translation value replaces the id, keeping the old one when that key
     * is absent. For example, link id a with liveStreamData {"translation":"b"} subscribes to b;
     * with no stream data it stays a.
     */
    private void startLiveStream(StringBuilder sb) {
        // Live stream deep link
        OtherUser transUser = this.serverApi.loadOtherUserByLogin(this.targetLogin);
        if ((transUser != null) && (transUser.liveStreamData != null)) {
            String oldTransId = sb.toString();
            sb.delete(0, sb.length());
            sb.append(transUser.liveStreamData.optString("translation", oldTransId));
        }
        Timber.tag("TEST").v("transUser.liveStreamData:%s", transUser != null ? transUser.liveStreamData : null);
        OperationResult subscribeResult = this.serverApi.subscribeTranslation(sb.toString());
        if (subscribeResult.success) {
            long streamChatId = subscribeResult.extras.optLong("chat_id", 0L);
            // A flag of 1 in the extras stops here without opening the room.
            if (subscribeResult.extras.optInt("flag", 0) == 1) return;
            int subscribersCount = subscribeResult.extras.optInt("subscribers", 0);
            int likesCount = subscribeResult.extras.optInt("likes", 0);
            LiveRoomFragment roomFragment = new LiveRoomFragment();
            String streamKey = subscribeResult.extras.optString("key");
            String flashvar = subscribeResult.extras.optString("signalUrl");
            roomFragment.setStreamKey(streamKey);
            roomFragment.callRoomId = flashvar;
            roomFragment.setPresenterMode(subscribeResult.extras.optInt("isgroup", 0) == 1);
            // Entries that are not JSON objects are skipped. Username and credential are passed
            // only when both are present; otherwise the server is added with urls alone.
            JSONArray iceServers = subscribeResult.extras.optJSONArray("iceServers");
            if (iceServers != null) {
                for (int i = 0; i < iceServers.length(); i++) {
                    JSONObject serverObj = iceServers.optJSONObject(i);
                    if (serverObj == null) continue;
                    String urls = serverObj.optString("urls");
                    String username = serverObj.optString("username", null);
                    String credential = serverObj.optString("credential", null);
                    if (urls != null) {
                        if (username != null && credential != null) {
                            roomFragment.addIceServer(new PeerConnection.IceServer(urls, username, credential));
                        } else {
                            roomFragment.addIceServer(new PeerConnection.IceServer(urls));
                        }
                    }
                }
            }
            // The room gets the same possibly replaced id that was subscribed to.
            roomFragment.setTranslationId(sb.toString());
            roomFragment.setRole(1);
            roomFragment.setSubscribersCount(subscribersCount);
            roomFragment.setLikesCount(likesCount);
            roomFragment.setDisplayedUser(transUser);
            roomFragment.setRoomId(streamChatId);
            roomFragment.openedFromPush = true;
            fragmentNavigator.showFragment(roomFragment, ScreenTag.VIDEO_STREAMING_TAG);
        } else {
            // On failure only a toast is shown, with duration argument 1; a null message is
            // forwarded as null.
            toastPresenter.showTextWithDuration(subscribeResult.message != null ? subscribeResult.message.toString() : null, 1);
        }
    }

    /**
     * Polls every 10 ms until the navigator reports a current fragment, and blocks whichever
     * thread runs it until then. An exception from sleep is swallowed and the loop goes on.
     * handleDeepLink starts it through dispatcher.
     */
    private void openMyProfile() {
        while (fragmentNavigator.getCurrentFragment() == null) {
            // wait until some fragment is shown
            try {
                Thread.sleep(10L);
            } catch (Exception exception) {
            }
        }
        MyProfileFragment profileFragment = new MyProfileFragment();
        profileFragment.setUploadState(1);
        fragmentNavigator.showFragment(profileFragment, ScreenTag.MY_PROFILE_TAG);
    }

    /**
     * Sends the event id taken from the link with the accept action.
     */
    private void acceptInvite(Long finalId) {
        this.serverApi.loadEvents("accept", finalId);
    }

    private void openChatDelayed(OtherUser user) {
        this.router.openProfileQuick(user);
    }

    /**
     * The pending fields are copied and cleared before anything else, so a push is routed once
     * even if a branch returns early. Nothing happens unless deepLinkPending was set. Routing goes
     * on only for a non-empty link, push types 1 to 5, or 20 and 21 when their remote config
     * switches are on.
     */
    public void handleDeepLink() {
        // Route push/deep-link intent
        this.pendingActive = this.deepLinkPending;
        this.targetLogin = this.pendingLogin;
        this.pushType = this.pendingPushType;
        this.deepLink = this.pendingDeepLink;
        this.fromSystem = this.pendingFromSystem;
        resetPendingState();
        if (!this.pendingActive) return;
        if (!TextUtils.isEmpty(this.deepLink) || this.pushType == 2 || this.pushType == 3 ||
                this.pushType == 1 || this.pushType == 4 || this.pushType == 5 ||
                (this.remoteConfigManager.isWowsaVideoStreamingEnabled() && this.pushType == 20) ||
                (this.remoteConfigManager.isVideoCallEnabled() && this.pushType == 21)) {
            // These stay null when there is no link, so the push type handling below then sees no
            // entry, cid or event id.
            String login = null, cid = null, index = null, eventId = null, entry = null;
            Set<String> queryParams = new HashSet<>();
            // Captured once, before any screen change made by this call.
            final BaseFragment currentFragment = this.fragmentNavigator.getCurrentFragment();
            if (this.deepLink != null && !this.deepLink.isEmpty()) {
                if (!this.deepLink.contains("lpmn://"))
                    this.deepLink = "lpmn://" + this.deepLink;
                Timber.tag("TEST").v("deeplinkInner:" + this.deepLink);
                Uri uri = Uri.parse(this.deepLink);
                int pushTypeFromURI = 0;
                String app = null, node = null, edge = null, type = null;
                // Any parse failure is swallowed, and values read before it keep their values. A
                // missing or non-numeric pushtype makes parseInt throw as the last step, leaving
                // pushTypeFromURI at 0.
                try {
                    app = uri.getScheme();
                    node = uri.getAuthority();
                    edge = uri.getLastPathSegment();
                    index = uri.getFragment();
                    login = uri.getQueryParameter("login");
                    cid = uri.getQueryParameter("cid");
                    entry = uri.getQueryParameter("entry");
                    eventId = uri.getQueryParameter("event_id");
                    queryParams = uri.getQueryParameterNames();
                    if (queryParams.contains("type")) {
                        type = uri.getQueryParameter("type");
                    }
                    Timber.tag("TEST").v("updateGuiWithUserInfo PUSH:App:" + app + " node:" + node + " edge:" + edge + " type:" + type + " qualifier:" + index);
                    Timber.tag("TEST").v("updateGuiWithUserInfo login:" + login + " cid:" + cid + " entry:" + entry + " pushType:" + pendingPushType + " eventId:" + eventId + " uri:" + queryParams);
                    pushTypeFromURI = Integer.parseInt(uri.getQueryParameter("pushtype"));
                } catch (Exception exception) {
                }
                // Only a positive pushtype in the link overrides the push's own type.
                if (pushTypeFromURI > 0) this.pushType = pushTypeFromURI;
                // targetLogin comes from the login parameter and may become null here. The last
                // path segment then picks albums, page, messages or translation.
                if ("user".equals(node)) {
                    this.targetLogin = login;
                    if ("albums".equals(edge)) {
                        // Album navigation is handled by openAlbum()
                        int albumId = -1;
                        // A missing or non-numeric id leaves -1.
                        if (queryParams.contains("id")) {
                            try {
                                albumId = Integer.parseInt(uri.getQueryParameter("id"));
                            } catch (NumberFormatException exception) {
                            }
                        }
                        final int finalAlbumId = albumId;
                        this.dispatcher.execute(() -> openAlbum(finalAlbumId));
                        return;
                    }
                    if ("page".equals(edge)) {
                        if ("videocall".equals(entry)) {
                            // The link is dropped when a call screen is already on the back stack,
                            // the current live room is broadcasting, or a call request is still
                            // pending. A live room that is only watching is released and closed
                            // first, even if the link is then dropped for another reason.
                            boolean callShown = this.fragmentNavigator.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG);
                            boolean isStreamedNow = false;
                            if (currentFragment instanceof LiveRoomFragment) {
                                LiveRoomFragment streamingFragment = (LiveRoomFragment) currentFragment;
                                isStreamedNow = streamingFragment.isBroadcaster();
                                if (!isStreamedNow) {
                                    streamingFragment.releaseCall();
                                    streamingFragment.closeVideoCall(false);
                                }
                            }
                            Timber.tag("TEST").v("PUSH callShown:" + callShown + " isStreamedNow:" + isStreamedNow + " callRequested:" + callRequested);
                            if (callShown || isStreamedNow || callRequested) {
                                return;
                            }
                            // Video call initiation is handled by openVideoCall(); callRequested
                            // blocks the same call read again until its screen is on the stack.
                            callRequested = true;
                            this.dispatcher.execute(() -> openVideoCall(currentFragment));
                            return;
                        }
                        // Both looks and likes put a base dating screen in place when none is
                        // shown, then post their screen 150 ms later. likes instead only requests
                        // the sympathy action when the new sympathy section is enabled.
                        if ("looks".equals(entry)) {
                            if (fragmentNavigator.getCurrentFragment() == null) {
                                DatingCardFragment cardFragment = new DatingCardFragment();
                                fragmentNavigator.showFragment(cardFragment, ScreenTag.DATINGS_TAG);
                            }
                            this.mainHandlerHolder.handler.postDelayed(() -> openViewsList(), 150L);
                            return;
                        }
                        if ("likes".equals(entry)) {
                            if (this.remoteConfigManager.isNewSympathySectionEnabled()) {
                                this.fragmentNavigator.requestAction(R.id.action_sympathy);
                                return;
                            } else {
                                if (this.fragmentNavigator.getCurrentFragment() == null) {
                                    DatingCardFragment cardFragment2 = new DatingCardFragment();
                                    this.fragmentNavigator.showFragment(cardFragment2, ScreenTag.DATINGS_TAG);
                                }
                                this.mainHandlerHolder.handler.postDelayed(() -> openDeepLinkPush(), 150L);
                                return;
                            }
                        }
                        // Any other page entry opens the profile but does not return, so it also
                        // reaches the logging and type handling below.
                        this.dispatcher.execute(() -> openUserChat());
                    } else if ("messages".equals(edge)) { // message
                        this.pushType = 1; // for processing
                    } else if ("translation".equals(edge)) { // for video broadcasting
                        // broadcast_list opens the stream list in mode 1, start_broadcast in mode
                        // 2.
                        if ("broadcast_list".equals(entry) || "start_broadcast".equals(entry)) {
                            VideoStreamingTabsFragment streamingFragment2 = new VideoStreamingTabsFragment();
                            streamingFragment2.setStartMode("start_broadcast".equals(entry) ? 2 : 1);
                            fragmentNavigator.showFragment(streamingFragment2, ScreenTag.VIDEO_STREAMING_LIST_TAG);
                            return;
                        } else {
                            // Any other translation entry first closes a live room found by tag,
                            // then subscribes. sb starts empty when the link has no translation
                            // parameter.
                            LiveRoomFragment liveRoom = (LiveRoomFragment) this.fragmentNavigator.findFragment(ScreenTag.VIDEO_STREAMING_TAG);
                            if (liveRoom != null) {
                                liveRoom.closeVideoCall(true);
                            }
                            StringBuilder sb = new StringBuilder();
                            final String translation = uri.getQueryParameter("translation");
                            if (translation != null)
                                sb.append(translation);
                            // Live stream start is handled by startLiveStream()
                            this.dispatcher.execute(() -> startLiveStream(sb));
                            return;
                        }
                    }
                    // Reached by messages, by page with an unmatched entry, and by any other last
                    // segment under user.
                    this.analytics.logEvent("push_message");
                } else if ("chat".equals(node)) {
                    // Forces type 5 whatever pushtype the link carried.
                    this.pushType = 5; // for processing
                    // LanraVo branch follows
                } else if ("action".equals(node) || "search".equals(node)) {
                    // action links ending in view, and all search links, choose a screen by the
                    // type parameter; a search authority always means search. Every branch
                    // returns, unknown types included. An action link with another last segment
                    // falls through.
                    if ("view".equals(edge) || "search".equals(node)) {
                        if ("search".equals(type) || "search".equals(node)) {
                            this.fragmentNavigator.requestAction(R.id.action_search);
                            PeopleNearbyFragment searchFragment = new PeopleNearbyFragment();
                            StringBuilder sb2 = new StringBuilder();
                            // Only parameter names containing a hyphen are kept, each followed by
                            // &, and their values are dropped. For example, names age-from and
                            // city give age-from&.
                            for (String key : queryParams) {
                                if (key.contains("-")) {
                                    sb2.append(key);
                                    sb2.append("&");
                                }
                            }
                            if (!TextUtils.isEmpty(sb2))
                                searchFragment.setInitialQuery(sb2.toString());
                            this.fragmentNavigator.showFragment(searchFragment, ScreenTag.SEARCH_TAG);
                            return;
                        } else if ("up".equals(type)) {
                            this.fragmentNavigator.showFragment(new TrendsFragment(), ScreenTag.TRENDING_TAG);
                            return;
                        } else if ("game".equals(type)) {
                            this.fragmentNavigator.requestAction(R.id.action_datings);
                            return;
                        } else if ("trial".equals(type)) {
                            // trial schedules the prompt only when the current user has trial
                            // subscription enabled; otherwise it does nothing.
                            final User currentUser = this.serverApi.getCurrentUser();
                            if (currentUser.isTrialSubscribeEnabled) {
                                this.userHomePopups.scheduleElitePrompt(currentUser, true, true);
                                return;
                            }
                            return;
                        } else if ("premium".equals(type)) {
                            // The paywall source is reported before payment starts.
                            this.serverApi.sendPaysourceNotify(PaywallSource.PREMIUM_FROM_PAGE_COUNT);
                            this.paymentManager.startPayment(this.featureConfig, PaymentService.PAYMENT_SERVICE_ELITE);
                            return;
                        } else if ("upload_photo".equals(type)) {
                            // Dispatched because openMyProfile waits until a fragment is current.
                            this.dispatcher.execute(() -> openMyProfile());
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
            // Any link or push reaching here with an event id has it accepted, in addition to the
            // type handling below. A non-numeric id is ignored.
            if (eventId != null && !eventId.isEmpty()) {
                try {
                    final Long finalId = Long.parseLong(eventId);
                    this.dispatcher.execute(() -> acceptInvite(finalId));
                } catch (Exception exception) {
                }
            }
            // Types 2, 3, 5 and 1 open a specific user or chat only while the stored push stack
            // value for that type is at most 2. For example, a stored 3 shows only the sympathy
            // list. Each branch then calls setPushStackData with 1.
            if (this.pushType == 2) {
                if (this.targetLogin != null && appPreferences.getPushStackData(2) <= 2) {
                    this.dispatcher.execute(() -> handleLikePush());
                } else {
                    this.fragmentNavigator.showFragment(this.screenFactory.createSympathyScreen("push_like"), ScreenTag.SYMP_TAG);
                }
                this.analytics.logEvent("push_sympathy");
                this.appPreferences.setPushStackData(2, 1);
            } else if (this.pushType == 3) {
                if (this.targetLogin != null && appPreferences.getPushStackData(3) <= 2) {
                    this.dispatcher.execute(() -> loadUserForViews());
                } else {
                    // entry is read as a 1-based tab number, so entry 2 selects tab index 1. A
                    // non-numeric entry leaves the default tab.
                    final ViewsTabsFragment viewsTabsFragment = new ViewsTabsFragment();
                    if (entry != null) {
                        try {
                            int tabIndex = Integer.parseInt(entry);
                            viewsTabsFragment.selectTab(tabIndex - 1);
                        } catch (Exception exception) {
                        }
                    }
                    this.fragmentNavigator.showFragment(viewsTabsFragment, ScreenTag.VIEWS_TAG);
                }
                this.appPreferences.setPushStackData(3, 1);
            } else if (this.pushType == 4 || this.pushType == 5 || this.pushType == 11) { // LanraVo groups
                if (this.pushType == 4) {
                    this.analytics.logEvent("push_chats_new");
                }
                this.analytics.logEvent("push_chats_message");
                LanraVoFragment lanraVoFragment = new LanraVoFragment();
                ScreenTag screenTag = ScreenTag.GEO_CHAT_NEAR_TAG;
                if ("chats".equals(entry)) {
                    lanraVoFragment.setMode(0);
                    lanraVoFragment.setSelectedTab(0);
                } else if ("chats_near".equals(entry)) {
                    lanraVoFragment.setMode(0);
                    lanraVoFragment.setSelectedTab(1);
                } else if ("chats_member".equals(entry)) {
                    lanraVoFragment.setMode(1);
                    lanraVoFragment.setSelectedTab(2);
                    screenTag = ScreenTag.GEO_CHAT_MY_TAG;
                }
                long chatId = 0;
                // cid overrides the entry choice. near sets chatId -1, so when allowed the step
                // below still applies, ending in mode 2, tab 2 with pendingChatId -1. A numeric
                // cid names the chat to open; a non-numeric one leaves 0, meaning no chat.
                if ("new".equals(cid)) {
                    lanraVoFragment.setMode(3);
                    lanraVoFragment.setSelectedTab(2);
                    screenTag = ScreenTag.GEO_CHAT_MY_TAG;
                    Timber.tag("TEST").v("DEEP_LINK_CID_META_NEW");
                } else if ("near".equals(cid)) {
                    lanraVoFragment.setMode(2);
                    lanraVoFragment.setSelectedTab(1);
                    screenTag = ScreenTag.GEO_CHAT_MY_TAG;
                    chatId = -1;
                } else if (cid != null && !cid.isEmpty()) {
                    try {
                        chatId = Long.parseLong(cid);
                    } catch (Exception exception) {
                    }
                }
                // A chat id applies only while the type 5 stack value is at most 2; otherwise the
                // list opens with the mode chosen above.
                if (chatId != 0 && appPreferences.getPushStackData(5) <= 2) {
                    lanraVoFragment.pendingChatId = chatId;
                    lanraVoFragment.setMode(2);
                    lanraVoFragment.setSelectedTab(2);
                    screenTag = ScreenTag.GEO_CHAT_MY_TAG;
                }
                this.fragmentNavigator.showFragment(lanraVoFragment, screenTag);
                // Both the type 5 and type 4 counters are set after any group chat push.
                this.appPreferences.setPushStackData(5, 1);
                this.appPreferences.setPushStackData(4, 1);
            } else if (this.pushType == 1) { // messages
                if (this.targetLogin == null) {
                    this.fragmentNavigator.requestAction(R.id.action_messages);
                } else {
                    BaseFragment currentFragment2 = this.fragmentNavigator.getCurrentFragment();
                    if (currentFragment2 instanceof ChatFragment) { // chat with this user is already open: refresh it
                        ChatFragment chatFragment = (ChatFragment) currentFragment2;
                        final AbstractUser currentChatUser = chatFragment.getOtherUser();
                        if ((currentChatUser != null) && (this.targetLogin.equals(currentChatUser.login))) {
                            chatFragment.reloadChat();
                            chatFragment.updateUserInChats();
                            return;
                        }
                    }
                    // Otherwise the user is loaded through dispatcher, and loadUserForMessages
                    // shows the popup.
                    this.dispatcher.execute(() -> loadUserForMessages());
                }
                this.appPreferences.setPushStackData(1, 1);
            } else if (this.pushType == 6 || this.pushType == 8 || this.pushType == 9) {
                this.analytics.logEvent("push_news");
                this.fragmentNavigator.showFragment(new DatingCardFragment(), ScreenTag.DATINGS_TAG);
            } else {
                this.fragmentNavigator.showFragment(new DatingCardFragment(), ScreenTag.DATINGS_TAG);
            }
        }
    }

    /**
     * Restores the cleared values. handleDeepLink calls it right after copying, before any early
     * return.
     */
    public void resetPendingState() {
        this.deepLinkPending = false;
        this.pendingLogin = null;
        this.pendingPushType = 0;
        this.pendingDeepLink = "";
        this.pendingFromSystem = false;
    }
}
