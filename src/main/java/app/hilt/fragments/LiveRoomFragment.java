/*
 * Runs a live video room in which the user either broadcasts (role 2) or watches, and a watching
 * user can become a co-streamer. onViewCreated builds the renderers through initVideoRenderers,
 * which calls startCall to open a signalling websocket. That socket's JSON messages drive
 * PeerConnectionClient: local offers leave through sendOfferSdpToServer, and answers and ICE
 * candidates come back through onRemoteDescription and onRemoteIceCandidate, each posted to the
 * main looper. Flags such as isCoStreaming, isPresenterMode and isInviteAccepted are shared by
 * socket callbacks, click handlers and timers, and they decide which ProxyRenderer feeds which
 * view. Changing mode tears the call down with releaseCall and stores pendingAction, which
 * onConnected or onDisconnected later runs to rebuild the renderers, while one-second timers poll
 * room statistics and run the stream clock.
 */
package app.hilt.fragments;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nhancv.webrtcpeer.rtc_comm.ws.BaseSocketCallback;
import com.nhancv.webrtcpeer.rtc_comm.ws.DefaultSocketService;
import com.nhancv.webrtcpeer.rtc_comm.ws.SocketService;
import com.nhancv.webrtcpeer.rtc_peer.PeerConnectionClient;
import com.nhancv.webrtcpeer.rtc_peer.RTCClient;
import com.nhancv.webrtcpeer.rtc_peer.SignalingEvents;
import com.nhancv.webrtcpeer.rtc_peer.SignalingParameters;
import com.nhancv.webrtcpeer.rtc_peer.config.DefaultConfig;
import com.nhancv.webrtcpeer.rtc_plugins.ProxyRenderer;
import com.nhancv.webrtcpeer.rtc_plugins.RTCAudioManager;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.MainHandlerHolder;
import app.push.DisplayUtil;
import app.push.SnackbarPresenter;
import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.navigation.FragmentNavigator;
import app.viewmodel3.OtherUserViewModel;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.model.PhotoKey;
import app.profile2.UserBlockRow;
import app.blocks.BlockManager;
import app.blocks.ProfileSection;
import app.blocks.UserBlockField;
import analytics.PaywallSource;
import app.event.DrawerHelper;
import app.event.ProfileNavigator;
import app.event.ScreenTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.message.BasicNameValuePair;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.kurento.models.CandidateModel;
import ru.zendavex.data.kurento.response.IdResponse;
import ru.zendavex.data.kurento.response.ServerResponse;
import ru.zendavex.data.kurento.response.TypeResponse;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.UserBlock;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import app.lanravo.ui.LanraVoFragment2;

@AndroidEntryPoint
public class LiveRoomFragment extends ListHiltBase
        implements RTCClient, SignalingEvents, PeerConnectionClient.PeerConnectionEvents {

    /**
     * Room name passed to socketService.connect in startCall. The signalling messages themselves
     * carry translationId instead.
     */
    public String callRoomId = "";
    public boolean openedFromPush;
    public SocketService socketService;
    /**
     * ICE servers collected through addIceServer and handed, as one list, to each
     * SignalingParameters built in this class. onDestroy clears it.
     */
    List<PeerConnection.IceServer> iceServers = new LinkedList<>();
    /**
     * When true, the socket carries several peers keyed by name. Candidates are routed by sender
     * name, offers are sent as receive-video requests naming the sender, and TRANSLATION_INIT
     * gains owner and userLogin fields. onViewCreated turns it on for the broadcaster role.
     */
    private boolean isPresenterMode = false;
    /**
     * Set when createCapturerFromEnumerator finds a front camera. switchCamera flips
     * isFrontCameraActive only if hasFrontCamera is set, and uses it as the mirror flag.
     */
    private boolean hasFrontCamera = false;
    private boolean isFrontCameraActive = false;
    /**
     * Keys of remote participants a viewer plays. onSwapVideoClick swaps views only when it holds
     * more than one, and PARTICIPANT_LEFT swaps back when a listed key leaves.
     */
    private ArrayList<String> participants = new ArrayList<>();
    /**
     * True while the local proxy draws into localVideoView and the remote proxy into
     * remoteVideoView. swapVideoViews sets it, and switchCamera reads it to pick which view to
     * mirror.
     */
    private boolean isSwapped = true;
    private SurfaceViewRenderer localVideoView;
    private SurfaceViewRenderer remoteVideoView;
    private View coStreamContainer;
    /**
     * One EGL context shared by both SurfaceViewRenderers and passed to PeerConnectionClient in
     * createPeerClient. releaseCall releases it, so initVideoRenderers creates a new one before
     * each call.
     */
    private EglBase eglBase;
    /**
     * The proxies are the sinks handed to peerClient. Moving a stream between views is done by
     * changing a proxy's target, not by rebuilding the peer connection.
     */
    private ProxyRenderer localRendererProxy;
    private ProxyRenderer remoteRendererProxy;
    private TextView diamondCountView;
    private TextView audienceCountView;
    private TextView likesCountView;
    private View coTranslationButton;
    private View stopTranslationButton;
    public TextView coStreamerCountView;
    public View likeButton;
    public ImageView favoriteButton;
    /**
     * Millisecond time at which the viewer started co-streaming. stopCoStream reports the duration
     * and resets it to 0; with 0 the event is logged without the duration bundle.
     */
    private long coStreamStartTime;
    /**
     * Set while a favourite toggle runs on the worker thread, so repeat taps are ignored.
     * toggleFavorite and onHideVideoConfirm clear it when their server call returns.
     */
    private boolean actionPending;
    /**
     * Set through setInviteAccepted. When set, TRANSLATION_INIT sends owner "true" for a
     * broadcaster, a leaving participant resets the broadcaster view, and the stats timer calls
     * updateTranslation instead of likeTranslation. A co-streamer with it set skips the delayed
     * subscription to the streamer.
     */
    private boolean isInviteAccepted;
    private boolean isPermissionPending;
    public LottieAnimationView giftAnimationView;
    public boolean isCoStreamRequested;
    private OtherUserViewModel viewModel;
    private DefaultConfig rtcConfig;
    private PeerConnectionClient.PeerConnectionParameters peerParams;
    private PeerConnectionClient peerClient;
    private RTCAudioManager audioManager;
    private SignalingParameters signalingParams;
    private Gson gson;

    ProfileNavigator profileActions;
    public CatalogLoader giftRepository;
    public PaymentManager paymentManager;
    public BillingManager paymentContext;
    public SnackbarPresenter snackbarHelper;
    public FragmentNavigator fragmentNavigator;

    /**
     * Role code. isBroadcasterRole treats only 2 as broadcaster, and the layout, presenter mode,
     * volume stream and permission checks all branch on it.
     */
    private int role;
    /**
     * Sent as "key" in the TRANSLATION_INIT message from onOpen.
     */
    private String streamKey = "";
    private String translationId;
    private AbstractUser coStreamerUser;
    private SessionDescription localSessionDescription;
    /**
     * viewersCount is read only as part of the first figure in showStatsDialog, where it is summed
     * with diamondCount.
     */
    private int viewersCount = 0;
    /**
     * These counters are overwritten by updateStreamStats and onSubscribersLoaded. Their optInt
     * fallbacks keep the current value when the server omits a key.
     */
    private int diamondCount = 0;
    private int guestCount = 0;
    private int subscribersCount = 0;
    private int likesCount;

    /**
     * Stats polling task created in onViewCreated. It cancels itself once the room is closed, and
     * onDestroy cancels it as well.
     */
    TimerTask statsTask;
    /**
     * Likes tapped since the last report. The stats timer sends a report on its next tick while
     * this is above 0, and updateStats reads it and resets it to 0.
     */
    private int likeClickCount;
    /**
     * Ticks of the one-second stats timer. Every fifteenth tick triggers a report for broadcasters
     * and co-streamers.
     */
    private int elapsedSeconds = 0;
    private boolean isLive = false;
    public long roomId;
    public AbstractUser displayedUser;
    public LanraVoFragment2 lanraVoFragment;
    /**
     * Seconds shown on the stream clock. The clock task displays the value before adding one, so
     * the first tick shows 0. It is also logged as "duration" in onSubscribersLoaded.
     */
    private long streamDuration = 0;
    private boolean isPaused = false;
    private String userLogin = "";
    /**
     * isStreamClosed and isCloseRequested both stop the stats timer at its next tick.
     * closeVideoCall runs its close path only while isCloseRequested is false, so the room is
     * closed once.
     */
    public boolean isStreamClosed = false;
    public boolean isCloseRequested = false;
    public boolean isStatsShown = false;
    public boolean isCoStreamsShown = false;
    public boolean isCoStreaming = false;
    public boolean isCoStreamerEnded = false;
    /**
     * Work to run when the peer connection next reports. onConnected posts it at once, while
     * onDisconnected posts it 2500 ms later once pendingDelayCount reaches 0. Both clear it after
     * posting, so each stored runnable is posted once.
     */
    private Runnable pendingAction = null;
    /**
     * Number of onDisconnected reports needed before pendingAction fires. stopCoStream sets it to
     * 2.
     */
    private int pendingDelayCount = 0;
    /**
     * Gift animation ids waiting to play, exposed through getAnimationQueue and drained one at a
     * time by playNextAnimation. A concurrent queue lets producers on any thread add to it.
     */
    private ConcurrentLinkedQueue<Integer> animationQueue = new ConcurrentLinkedQueue<>();
    /**
     * Busy flag shared by the gift queue and the gift promo. While one of them plays,
     * playNextAnimation does not start and the promo retries every second.
     */
    private boolean isAnimating = false;
    /**
     * Users who asked to co-stream, keyed by login, so a repeated request from one login adds no
     * second entry. The badge shows its size.
     */
    private HashMap<String, AbstractUser> coStreamers = new HashMap<>();
    private int messageCounter = 0;
    public boolean isAudioEnabled = false;
    private boolean isVideoMuted = false;
    /**
     * Maps a participant key to the ProxyRenderer its video goes to. Because the map is raw,
     * startPeerConnection casts the value to VideoSink. showGiftPromoIfAlone requires a size of
     * exactly 1.
     */
    private HashMap remoteStreams = new HashMap();
    /**
     * Holds the main-thread handler used for delayed UI work and for posting worker results back
     * to the UI.
     */
    private final MainHandlerHolder appHandlers = new MainHandlerHolder();

    /**
     * Returns the base class interaction flag. Click handlers test it before acting.
     */
    public boolean checkClickAllowed() {
        return isInteractionEnabled();
    }

    /**
     * Passes value straight to setInteractionEnabled. So setClickLocked(false), which click
     * handlers call after acting, turns interaction off.
     */
    public void setClickLocked(boolean value) {
        setInteractionEnabled(value);
    }

    /**
     * Configures base-class window options so the page draws full screen and edge to edge, with no
     * header inset and its own padding handling.
     */
    public LiveRoomFragment() {
        useHeaderInset = false;
        isFullscreen = true;
        isEdgeToEdge = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 16777216;
        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;
    }

    /**
     * Logs the first URL, so iceServer.urls must hold at least one entry.
     */
    public void addIceServer(PeerConnection.IceServer iceServer) {
        Log.v("TEST", "added iceServer:" + iceServer.urls.get(0) + " user:" + iceServer.username);
        iceServers.add(iceServer);
    }

    public String getTranslationId() {
        return translationId;
    }

    public DefaultConfig getRtcConfig() {
        return rtcConfig;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        return false;
    }

    /**
     * Asks for camera, then microphone, then, on Android 12 and later, Bluetooth connect, stopping
     * at the first one missing. Each request returns through onRequestPermissionsResult, which
     * calls this again, so permissions are requested one per round trip.
     */
    public boolean hasRequiredPermissions() {
        if(!requestPermission(Manifest.permission.CAMERA, 4))
          return false;
        if(!requestPermission(Manifest.permission.RECORD_AUDIO, 2))
            return false;
        // Bluetooth is asked for only once. requestPermission marks it as asked before checking,
        // so a refusal is not repeated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !appPreferences.isBluetoothPermissionAsked()) {
            if(!requestPermission(Manifest.permission.BLUETOOTH_CONNECT, 5))
                return false;
        }
        return true;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request, marks isPermissionPending and returns false.
     */
    public boolean requestPermission(String permission, int requestCode) {
        if(requestCode == 5)
            appPreferences.markBluetoothPermissionAsked();

        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            isPermissionPending = true;
            return false;
        }else
            isPermissionPending = false;
        return true;
    }

    /**
     * Broadcaster only: drops the current co-streamer from coStreamers, then restores the solo
     * layout on the UI thread. The hide-video stub is refreshed for every role.
     */
    public void resetBroadcasterView() {
        if (isBroadcaster()) {
            if (coStreamerUser != null)
                removeCoStreamer(coStreamerUser.login);

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs later on the UI thread, after onDestroyView may have cleared
                        // the buttons, so each view is checked again here.
                        if(rootView == null || coTranslationButton == null || stopTranslationButton == null || remoteVideoView == null)
                            return;

                        coTranslationButton.setEnabled(true);
                        coTranslationButton.setAlpha(1f);
                        coTranslationButton.requestLayout();

                        stopTranslationButton.setVisibility(View.GONE);
                        remoteVideoView.setVisibility(View.INVISIBLE);

                        // Returns the local proxy to localVideoView, and setCoStreamVisible(false)
                        // hides the overlay container.
                        swapVideoViews(true);
                        setCoStreamVisible(false);
                    }
                });
            }
        }
        // Runs outside the posted block, so the hide-video stub is refreshed for every role at
        // once.
        updateVideoHideState();
    }

    public void setCoStreamerUser(AbstractUser coStreamerUser) {
        this.coStreamerUser = coStreamerUser;
    }

    public boolean isBroadcaster() {
        return isBroadcasterRole(role);
    }

    public boolean isBroadcasterRole(int roleType) {
        return roleType == 2;
    }

    public void setDiamondCount(int sum) {
        diamondCount = sum;
    }

    public void setLikesCount(int count) {
        likesCount = count;
    }

    public void setPresenterMode(boolean presenterMode) {
        this.isPresenterMode = presenterMode;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public void checkActivity(boolean isServer) {
        getActivity();
    }

    public void setRoomId(long chatId) {
        this.roomId = chatId;
    }

    public void setDisplayedUser(AbstractUser user) {
        this.displayedUser = user;
    }

    /**
     * With swapped true, the local proxy draws into localVideoView, the remote proxy into
     * remoteVideoView, and only localVideoView is mirrored. With false the targets cross and
     * remoteVideoView becomes the mirrored one, so mirroring stays on the view showing the local
     * proxy. If any view or proxy is missing, as after releaseCall, it returns without changing
     * isSwapped.
     */
    public void swapVideoViews(boolean swapped) {
        if (localRendererProxy == null || remoteRendererProxy == null || localVideoView == null || remoteVideoView == null)
            return;
        isSwapped = swapped;
        //swap local and remote video views
        localRendererProxy.setTarget(swapped ? localVideoView : remoteVideoView);
        remoteRendererProxy.setTarget(swapped ? remoteVideoView : localVideoView);

        localVideoView.setMirror(swapped);
        remoteVideoView.setMirror(!swapped);
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public void setVideoMuted(boolean videoMuted) {
        isVideoMuted = videoMuted;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Needs rootView, so it must be called after onCreateView. The buy button listener is attached
     * only when the stub is shown.
     */
    public void setVipVisible(boolean visible) {
        rootView.findViewById(R.id.vip_stub).setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible) {
            rootView.findViewById(R.id.btn_buy_vip).setOnClickListener(this::onBuyVipClick);
        }
    }

    public void showCoStreamers() {

        // Does nothing without a host, when detached, while clicks are locked, or while the list
        // is already open. closeCoStreamsDialog clears isCoStreamsShown again.
        if(getActivity() == null || !isAdded() || !checkClickAllowed() || isCoStreamsShown)
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        CoStreamersFragment coStreamersFragment = new CoStreamersFragment();
        // The child fragment gets a copy of the current co-streamers. Later changes reach it
        // through updateCoStreamerBadge, which calls updateStreamers while isCoStreamsShown is
        // true.
        coStreamersFragment.setStreamers(new ArrayList<>(coStreamers.values()));
        coStreamersFragment.weakReference = coStreamersFragment.liveRoomRef = new WeakReference<>(this);
        fragmentTransaction.add(R.id.stream_stats_container, coStreamersFragment, ScreenTag.VIDEO_STREAMING_CO_STREAMS_TAG.tag);
        fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        // commitAllowingStateLoss lets the sheet open even after the host has saved its state; the
        // sheet is then not restored with that state.
        fragmentTransaction.commitAllowingStateLoss();
        isCoStreamsShown = true;
        setClickLocked(false);
    }

    /**
     * Bottom padding equals bottomInset, so both sheets clear the navigation bar this
     * full-screen fragment draws under.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Log.v("TEST", "OnFragmentApplyWindowInsets:" + insets);
        // Skipped while rootView is not yet inflated.
        if (rootView == null)
            return;
        View miniProfileInner = rootView.findViewById(R.id.mini_profile_container_inner);
        miniProfileInner.setPadding(miniProfileInner.getPaddingLeft(), miniProfileInner.getPaddingTop(), miniProfileInner.getPaddingRight(), bottomInset);
        View requestCoStreamingInner = rootView.findViewById(R.id.request_co_streaming_container_inner);
        requestCoStreamingInner.setPadding(requestCoStreamingInner.getPaddingLeft(), requestCoStreamingInner.getPaddingTop(), requestCoStreamingInner.getPaddingRight(), bottomInset);
    }

    /**
     * The stub and the looping audio animation show only when video is muted and the user is not
     * co-streaming. Otherwise the animation is cancelled, so it does not keep running behind a
     * hidden stub.
     */
    public void updateVideoHideState() {
        if(rootView != null) {
            rootView.findViewById(R.id.hide_video_stub).setVisibility(!isCoStreaming && isVideoMuted ? View.VISIBLE : View.GONE);
            final LottieAnimationView animationView = rootView.findViewById(R.id.audio_channels_animation_view);
            if (!isCoStreaming && isVideoMuted) {
                animationView.playAnimation();
            }else {
                animationView.cancelAnimation();
            }
        }
    }

    @Override
    public void releaseResources() {

    }

    public void showStatsDialog(final int status, final ArrayList<AbstractUser> users) {

        // isStatsShown stops a second copy from being added, and closeStatsDialog resets it.
        // Callers pass status 1 from the audience counter, 2 from the diamond counter and 3 from
        // onSubscribersLoaded.
        if(getActivity() == null || !isAdded() || isStatsShown)
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        StreamStatsFragment fragment = new StreamStatsFragment();
        fragment.setStreamId(translationId);
        fragment.setStreamStatus(status);
        fragment.setUsers(users);
        // Four figures in order: viewers plus diamonds, diamonds, subscribers, likes. Example:
        // viewersCount 10 and diamondCount 4 give "14" and "4" as the first two.
        fragment.setStats(new String[]{String.valueOf(viewersCount + diamondCount), String.valueOf(diamondCount), String.valueOf(subscribersCount), String.valueOf(likesCount)});
        fragment.weakReference = new WeakReference<>(this);
        fragmentTransaction.add(R.id.stream_stats_container, fragment, ScreenTag.VIDEO_STREAMING_STATS_TAG.tag);
        fragmentTransaction.commitAllowingStateLoss();
        isStatsShown = true;
    }

    public void confirmStopTranslation(final boolean close) {

        // A forced close, or a missing or finishing host activity, skips the dialog and stops at
        // once.
        if(close || UserHomeActivity.getInstance() == null || UserHomeActivity.getInstance().isFinishing()) {
            stopCoStream(close);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.str_video_streaming_stop_translation_dialog_title));
        builder.setMessage(getString(R.string.str_video_streaming_stop_translation_dialog_descr));
        builder.setPositiveButton(getString(R.string.str_video_streaming_stop_translation_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                analytics.logEvent("video_close");
                stopCoStream(false);
            }
        });
        builder.setNegativeButton(getString(R.string.str_video_streaming_stop_translation_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {    }
        });

        Dialog dialog = builder.create();

        // The dialog is shown only while the host activity is at least RESUMED. Otherwise it is
        // built and dropped, and nothing stops.
        if(UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing() && UserHomeActivity.getInstance().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            dialog.show();
    }

    public void startCall() {
        try {
            Log.v("TEST", "startCall:" + callRoomId);
            // The callbacks below share the fragment's fields. onClose and onError release the
            // call on the main looper, and onMessage routes each server message.
            socketService.connect(callRoomId, new BaseSocketCallback() {
                @Override
                public void onClose(int code, String reason, boolean remote) {
                    super.onClose(code, reason, remote);
                    // While co-streaming, releaseCall closes the socket on purpose during a mode
                    // switch, so that close must not tear down the call being rebuilt.
                    if(isCoStreaming)
                        return;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("TEST", "onClose socket closed:" + reason);
                            releaseCall();
                        }
                    });
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    // Any socket error ends the call, whatever the mode.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("TEST", "onError socket closed:" + ex.getMessage());
                            releaseCall();
                        }
                    });
                }

                @Override
                public void onMessage(String message) {
                    super.onMessage(message);
                    ServerResponse serverResponse;
                    try {
                        // A message that is not valid JSON is dropped by the JsonSyntaxException
                        // handler below. ICE candidates are left out of the log.
                        serverResponse = gson.fromJson(message, ServerResponse.class);
                        if (serverResponse.getIdRes() != IdResponse.ICE_CANDIDATE)
                            Log.v("TEST", "socketService:onMessage:" + serverResponse);
                        // Every case returns except a viewer's EXISTING_PARTICIPANTS_RESPONSE,
                        // which breaks out to the participant loop after the switch.
                        switch (serverResponse.getIdRes()) {
                            case TRANSLATION_INIT_RESPONSE: {
                                // In presenter mode the init answer is followed by a JOIN_ROOM
                                // request naming the current user, with translationId as the room.
                                // The peer connections are created when
                                // EXISTING_PARTICIPANTS_RESPONSE arrives.
                                if (isPresenterMode) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("id", IdResponse.JOIN_ROOM.getId());
                                        jsonObject.put("name", serverApi.getCurrentUser().uid);
                                        jsonObject.put("room", translationId);

                                        socketService.sendMessage(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                // Outside presenter mode there is one channel, keyed by
                                // translationId, and this side makes the offer.
                                createPeerClient();
                                SignalingParameters params = new SignalingParameters(iceServers, true, null, null, null, null, null);
                                onSignalConnected(translationId, params);
                                return;
                            }
                            case JOIN_ROOM_RESPONSE:
                                // A rejected join is only logged.
                                if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                    Log.e("TEST", "JOIN_ROOM_RESPONSE:" + serverResponse.getMessage());
                                    return;
                                }
                                isBroadcaster();
                                return;
                            case RECEIVE_VIDEO_FROM_ANSWER: {
                                // The answer to a receive-video request is applied to the channel
                                // named in the response, so in presenter mode each participant has
                                // its own channel.
                                SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, serverResponse.getSdpAnswer());
                                onRemoteDescription(serverResponse.getName(), answer);
                                return;
                            }
                            case EXISTING_PARTICIPANTS_RESPONSE: {
                                // createPeerClient does nothing while a client exists, so repeated
                                // participant lists reuse the same client.
                                createPeerClient();
                                // Viewers continue below and connect to every listed participant
                                if (!isBroadcaster() && !isCoStreaming)
                                    break;
                                SignalingParameters params = new SignalingParameters(iceServers, true, null, null, null, null, null);
                                // The publishing channel is keyed by a uid. A co-streamer uses its
                                // own uid; otherwise displayedUser's uid is used, which
                                // onViewCreated sets to the current user for the broadcaster role.
                                String key = String.valueOf((isCoStreaming ? serverApi.getCurrentUser() : displayedUser).uid);

                                startPeerConnection(key, params, true);

                                // A co-streamer without an accepted invite also subscribes to the
                                // streamer 2000 ms later. That replaces participants with the
                                // single key and routes the stream into remoteRendererProxy.
                                if(isCoStreaming && !isInviteAccepted) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            String key = String.valueOf(displayedUser.uid);
                                            participants = new ArrayList<>();
                                            participants.add(key);

                                            remoteStreams.put(key, remoteRendererProxy);

                                            SignalingParameters params = new SignalingParameters(iceServers, true, null, null, null, null, null);
                                            onSignalConnected(key, params);
                                        }
                                    }, 2000);
                                }
                                return;
                            }
                            case NEW_PARTICIPANT_ARRIVED:
                                Log.v("TEST", "NEW_PARTICIPANT_ARRIVED");
                                // The view change waits in pendingAction until the new peer
                                // connection reports onConnected. A viewer also opens the
                                // co-stream overlay and records the name in participants.
                                pendingAction = new Runnable() {
                                    @Override
                                    public void run() {
                                        if(rootView == null)return;
                                        if (!isBroadcaster()) {
                                            setCoStreamVisible(true);
                                            participants.add(serverResponse.getName());
                                        }

                                        // If releaseCall has cleared remoteVideoView, the view is
                                        // looked up again from the layout.
                                        if (remoteVideoView != null) {
                                            remoteVideoView.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        remoteVideoView = rootView.findViewById(R.id.glsurfaceview_co_stream);
                                        remoteVideoView.setVisibility(View.VISIBLE);
                                    }
                                };

                                // A viewer routes the new participant's video to
                                // localRendererProxy, whose target is the overlay view in viewer
                                // mode. The broadcaster routes it to remoteRendererProxy and
                                // records it in remoteStreams. Neither passes a capturer.
                                if (!isBroadcaster()) {
                                    peerClient.createPeerConnection(serverResponse.getName(), null, localRendererProxy, null, signalingParams);
                                    peerClient.createOffer(serverResponse.getName());
                                    return;
                                }
                                remoteStreams.put(serverResponse.getName(), remoteRendererProxy);
                                peerClient.createPeerConnection(serverResponse.getName(), null, remoteRendererProxy, null, signalingParams);
                                peerClient.createOffer(serverResponse.getName());
                                return;
                            case PARTICIPANT_LEFT:
                                // Closes the leaver's peer connection on the main looper. With an
                                // accepted invite the broadcaster view is reset; otherwise the
                                // overlay is hidden. If the leaver is a listed participant,
                                // swapVideoViews(false) is applied.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (peerClient != null) {
                                            peerClient.closePeerConnection(serverResponse.getName());
                                            remoteStreams.remove(serverResponse.getName());
                                            if (isInviteAccepted) {
                                                resetBroadcasterView();
                                            } else if (remoteVideoView != null) {
                                                remoteVideoView.setVisibility(View.INVISIBLE);
                                                setCoStreamVisible(false);
                                            }
                                            if (participants.contains(serverResponse.getName())) {
                                                participants.remove(serverResponse.getName());
                                                swapVideoViews(false);
                                            }
                                        }
                                    }
                                });
                                return;
                            case PRESENTER_RESPONSE: {
                                // A rejected presenter request is logged, and no answer is set.
                                if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                    Log.e("TEST", "PRESENTER_RESPONSE:" + serverResponse.getMessage());
                                    return;
                                }
                                // Presenter and viewer answers both land on the single
                                // translationId channel.
                                SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, serverResponse.getSdpAnswer());
                                onRemoteDescription(translationId, answer);
                                return;
                            }
                            case VIEWER_RESPONSE: {
                                if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                    Log.e("TEST", "VIEWER_RESPONSE:" + serverResponse.getMessage());
                                    return;
                                }
                                SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, serverResponse.getSdpAnswer());
                                onRemoteDescription(translationId, answer);
                                return;
                            }
                            case ICE_CANDIDATE: {
                                CandidateModel candidateModel = serverResponse.getCandidate();
                                // In presenter mode candidates go to the channel of the sending
                                // participant; otherwise they go to the single translationId
                                // channel.
                                onRemoteIceCandidate(isPresenterMode ? serverResponse.getName() : translationId,
                                        new IceCandidate(candidateModel.getSdpMid(), candidateModel.getSdpMLineIndex(), candidateModel.getSdp()));
                                return;
                            }
                            case SERVER_PING:
                                // Replies to each server ping with serverPong.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("id", "serverPong");
                                    socketService.sendMessage(jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return;
                            case REQUEST_CO_STREAM_RESPONSE:
                                // Only records that the server acknowledged the request.
                                isCoStreamRequested = true;
                                return;
                            case CO_STREAM_SELECTED_RESPONSE:
                            case CO_STREAM_SELECTED:
                                // Applied on the main looper because setCoStreamActive touches
                                // views and restarts the call.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setCoStreamActive(true);
                                    }
                                });
                                return;
                            case CO_STREAM_UNSELECTED:
                                // Being unselected by the broadcaster ends co-streaming the same
                                // way as leaving by hand.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopCoStream(false);
                                    }
                                });
                                return;
                            case CO_STREAM_REQUESTED:
                                // Broadcaster side: a viewer's request becomes an entry in
                                // coStreamers.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onCoStreamRequested(serverResponse.getUserLogin());
                                    }
                                });
                                return;
                            case STOP_COMMUNICATION:
                                // Skipped if the fragment is no longer added. force true skips the
                                // confirmation dialog.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isAdded())
                                            closeVideoCall(true);
                                    }
                                });
                                return;
                            default:
                                return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Reached only with a viewer's participant list. participants and
                    // remoteStreams are replaced first, and each entry is connected from a posted
                    // runnable, so the size logged after the loop is read before any entry is
                    // added.
                    try {
                        participants = new ArrayList<>();
                        remoteStreams = new HashMap();
                        for (int i = 0; i < serverResponse.getData().length; i++) {
                            final String participantId = serverResponse.getData()[i];
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            final int index = i;
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    participants.add(participantId);
                                    // Example: data ["a", "b"] connects "a" after 1 ms into
                                    // localRendererProxy and "b" after 500 ms into
                                    // remoteRendererProxy. A single entry goes to
                                    // remoteRendererProxy, and entries from index 2 on are posted
                                    // after 1 ms.
                                    if (serverResponse.getData().length > 1)
                                        remoteStreams.put(participantId, index == 0 ? localRendererProxy : remoteRendererProxy);
                                    else
                                        remoteStreams.put(participantId, remoteRendererProxy);

                                    SignalingParameters signalingParameters = new SignalingParameters(iceServers, true, null, null, null, null, null);
                                    onSignalConnected(participantId, signalingParameters);

                                    // The second entry also opens the co-stream overlay and, 1000
                                    // ms later, makes remoteVideoView visible, looking it up again
                                    // if releaseCall cleared it.
                                    if (index == 1) {
                                        setCoStreamVisible(true);
                                        appHandlers.mainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (remoteVideoView != null) {
                                                    remoteVideoView.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                if (rootView != null) {
                                                    remoteVideoView = rootView.findViewById(R.id.glsurfaceview_co_stream);
                                                    remoteVideoView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }, 1000);
                                    }

                                    Log.v("TEST", "serverResponse.getData():part:" + serverResponse.getData()[index]);
                                }
                            }, i == 1 ? 500 : 1);
                        }
                        Log.v("TEST", "serverResponse.getData():participantsList:" + participants.size());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onOpen(ServerHandshake handshake) {
                    super.onOpen(handshake);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Every session opens with TRANSLATION_INIT. presenter is "true" for a
                        // broadcaster or co-streamer, crc is the user's uid, and the room and
                        // stream key follow. Presenter mode adds owner, "true" only for a
                        // broadcaster with an accepted invite, plus the login.
                        jsonObject.put("id", IdResponse.TRANSLATION_INIT.getId());

                        jsonObject.put("presenter", !isBroadcaster() && !isCoStreaming ? "false" : "true");
                        jsonObject.put("crc", serverApi.getCurrentUser().uid);
                        jsonObject.put("translation", translationId);
                        jsonObject.put("key", streamKey);
                        if (isPresenterMode) {
                            jsonObject.put("owner", !isBroadcaster() || !isInviteAccepted ? "false" : "true");
                            jsonObject.put("userLogin", serverApi.getCurrentUser().login);
                        }

                        socketService.sendMessage(jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {}

        // Create an audio manager that will take care of audio routing,
        // audio modes, audio device enumeration etc.
        audioManager = RTCAudioManager.create(context);
        Log.d("BaseFragment", "Starting the audio manager...");
        // The audio manager starts right after connect is requested, without waiting for the
        // socket, and gets isBroadcaster() as its last argument. releaseCall stops it.
        audioManager.start((device, availableDevices) -> {
            // This method will be called each time the number of available audio devices has changed.
            Log.d("BaseFragment", "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + device);
        }, isBroadcaster());
    }

    /**
     * Leaves co-streaming, or closes the room for the broadcaster or a viewer. force is passed on
     * to the back-stack pop or to fetchStreamStatus.
     */
    public void stopCoStream(boolean force) {

        // Does nothing once the view is gone.
        if(rootView == null)
            return;

        stopTranslationButton.setVisibility(View.GONE);

        // A co-streamer goes back to being a viewer. Controls are restored, the server is told
        // with CO_STREAM_LEAVE, and the call is rebuilt as a viewer call.
        if (isCoStreaming) {
            setCoStreamButtonsIdle(rootView.findViewById(R.id.btn_request_broadcast), (ImageView) rootView.findViewById(R.id.switch_camera_btn), rootView.findViewById(R.id.btn_mute));
            likeButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            coTranslationButton.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", IdResponse.CO_STREAM_LEAVE.getId());
                socketService.sendMessage(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            // Duration in whole seconds. Example: started at 1,000,000 ms and stopped at 1,090,500
            // ms gives 90.
            bundle.putLong("co_stream_duration", (System.currentTimeMillis() - coStreamStartTime) / 1000);
            analytics.logEvent("translation_hint_join_finish", coStreamStartTime <= 0 ? null : bundle);
            coStreamStartTime = 0;

            coTranslationButton.setEnabled(true);
            coTranslationButton.setAlpha(1f);
            coTranslationButton.requestLayout();
            releaseCall();
            lanraVoFragment.setGiftVisible(true);
            lanraVoFragment.getInputSection().setVisibility(View.VISIBLE);
            // The viewer renderers are rebuilt only after onDisconnected has been reported twice,
            // counted down through pendingDelayCount, and then 2500 ms later.
            pendingDelayCount = 2;
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    initVideoRenderers();
                }
            };

            if (force && UserHomeActivity.getInstance() != null)
                router.popBackStack(UserHomeActivity.getInstance(), true);

            // Cleared here, so the later initVideoRenderers takes the viewer branch.
            isCoStreaming = false;

            updateControlsVisibility(false);
        } else {
            // Marks the room closed, which also stops the stats timer. It asks the server to close
            // the translation on a worker thread, and onSubscribersLoaded then shows the summary
            // or leaves.
            isStreamClosed = true;
            isCloseRequested = true;
            releaseCall();
            taskExecutor.execute(() -> fetchStreamStatus(force));
        }
    }

    /**
     * Marks the room closed, so the stats timer stops and closeVideoCall does nothing more. It
     * goes back only when the streaming screen is on the router back stack.
     */
    public void resetStreamState() {
        isCoStreaming = false;
        isStreamClosed = true;
        isCloseRequested = true;

        if (UserHomeActivity.getInstance() != null && router.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG))
            UserHomeActivity.getInstance().onBackPressed();
    }

    public void onStatsReceived(final JSONObject stats) {
        // Posted because updateStats calls it on a worker thread.
        appHandlers.mainHandler.post(() -> updateStreamStats(stats));
    }

    public void onCoStreamRequested(final String login) {
        taskExecutor.execute(() -> addCoStreamer(login));
    }

    /**
     * Runs on a worker thread; a null user drops the request. The map changes only on the main
     * looper, where a login already present is ignored, so a repeated request shows no second
     * snackbar.
     */
    private void addCoStreamer(String login) {
        AbstractUser user = serverApi.loadOtherUserByLogin(login);
        if(user == null)
            return;

        appHandlers.mainHandler.post(() -> {
            if(coStreamers.containsKey(login))
                return;

            coStreamers.put(login, user);
            postUpdateCoStreamerBadge();

            // The snackbar action opens the co-streamer list through onJoinCoStreamClick.
            snackbarHelper.showAvatarSnackbar(UserHomeActivity.getInstance(), rootView, R.layout.layout_snackbar,
                    R.drawable.ic_co_stream_guest, user.getAvatar(),
                    context.getString(R.string.str_video_stream_co_stream_new_guest), v -> onJoinCoStreamClick(v), null);
        });
    }

    private void onJoinCoStreamClick(View view) {
        // showCoStreamers already locks clicks, so the second lock has the same effect.
        if (checkClickAllowed()) {
            showCoStreamers();
            setClickLocked(false);
        }
    }

    /**
     * Tag TRUE is set by setCoStreamButtonsActive and cleared by setCoStreamButtonsIdle.
     * onCoStreamButtonClick branches on it the same way.
     */
    private void onCoStreamToggleClick(View view) {
        final Object tag = view.getTag();
        if (tag != null && (Boolean) tag)
            setCoStreamActive(false);
        else
            setCoStreamActive(true);
    }

    private void onCoStreamButtonClick(View view) {
        final Object tag = view.getTag();
        if (tag != null && (Boolean) tag)
            setCoStreamActive(false);
        else
            setCoStreamActive(true);
    }

    private void onSwitchCameraClick(View view) {
        switchCamera();
    }

    /**
     * Flips the Boolean tag and the blue tint of the tapped icon. A missing tag counts as off, so
     * the first tap turns it on.
     */
    private void onToggleTintClick(View view) {
        final Object tag = view.getTag();
        boolean activated = true;
        if (tag != null && (Boolean) tag)
            activated = false;
        ImageView imageView = (ImageView) view;
        imageView.setTag(activated);
        if (activated)
            imageView.setColorFilter(getResources().getColor(R.color.blue_stroke), PorterDuff.Mode.MULTIPLY);
        else
            imageView.clearColorFilter();
    }

    private void onCoStreamUnselectClick(View view) {
        // Clicks are locked before the null check, so a tap with no co-streamer still locks them.
        setClickLocked(false);

        Log.v("TEST", "coStreamerUser click");

        if(coStreamerUser == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            // Tells the server to drop the co-streamer by login, then closes the peer connection
            // keyed by that user's uid.
            jsonObject.put("id", IdResponse.CO_STREAM_UNSELECT.getId());
            jsonObject.put("userLogin", coStreamerUser.login);
            socketService.sendMessage(jsonObject.toString());
            if (peerClient != null && coStreamerUser != null)
                peerClient.closePeerConnection(String.valueOf(coStreamerUser.uid));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        resetBroadcasterView();
    }

    private void exitVideoRoom() {
        // Runs on a worker thread from closeVideoCall, since it makes a server call.
        serverApi.unsubscribeTranslation(translationId);
        analytics.logEvent("video_exit");
    }

    private void onUserUpdated(Event event) {
        // The event payload is cast to OtherUser. An update for the streamer shown here
        // force-closes the room.
        AbstractUser updatedUser = (OtherUser) event.getData();
        if (updatedUser != null && displayedUser != null && displayedUser.uid == updatedUser.uid) {
            if (getActivity() != null)
                closeVideoCall(true);
        }
    }

    private void onDiamondsClick(View view) {
        // Status 2 opens the summary from the diamond counter.
        showStatsDialog(2, null);
        lanraVoFragment.closeInputPanels();
    }

    private void onHideVideoClick(View view) {
        if (!checkClickAllowed())
            return;
        // The server call runs only with a live peer client and no other action pending. Clicks
        // are locked in every case.
        if (peerClient != null) {
            if (actionPending)
                return;
            taskExecutor.execute(() -> onHideVideoConfirm(view));
        }
        setClickLocked(false);
    }

    /**
     * Sets up both renderers and starts the call, choosing the wiring by role. It must run before
     * createPeerClient, which takes eglBase from here.
     */
    private void initVideoRenderers() {

        if (UserHomeActivity.getInstance() == null || rootView == null)
            return;

        // Viewer branch: remoteRendererProxy draws the streamer into localVideoView and
        // localRendererProxy feeds the overlay. The call starts at once, because no permissions
        // are checked here.
        if (!isBroadcasterRole(role) && !isCoStreaming) {

            // Volume keys control the music stream for viewers. onViewCreated sets the voice-call
            // stream for the broadcaster role.
            UserHomeActivity.getInstance().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            localVideoView = rootView.findViewById(R.id.glsurfaceview_camera);
            localVideoView.setVisibility(View.VISIBLE);

            // A new EGL context is created each time, because releaseCall released the previous
            // one.
            eglBase = EglBase.create();

            try {
                // If the renderer cannot be initialised, the screen goes back and the exception is
                // reported; nothing else is set up.
                localVideoView.init(eglBase.getEglBaseContext(), null);
            } catch (RuntimeException e) {
                if (UserHomeActivity.getInstance() != null)
                    UserHomeActivity.getInstance().onBackPressed();

                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localVideoView.setEnableHardwareScaler(true);

            remoteRendererProxy = new ProxyRenderer();

            remoteRendererProxy.setTarget(localVideoView);
            localVideoView.setMirror(true);

            remoteVideoView = rootView.findViewById(R.id.glsurfaceview_co_stream);

            remoteVideoView.init(eglBase.getEglBaseContext(), null);
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            remoteVideoView.setEnableHardwareScaler(true);
            // setZOrderMediaOverlay places the overlay renderer above the main surface, so both
            // SurfaceViews show.
            remoteVideoView.setZOrderMediaOverlay(true);

            localRendererProxy = new ProxyRenderer();

            localRendererProxy.setTarget(remoteVideoView);
            setCoStreamVisible(false);
            remoteVideoView.setVisibility(View.INVISIBLE);
            startCall();
        } else {
            // Broadcaster or co-streamer branch: each proxy draws into its own view. startCall
            // waits for the permissions in hasRequiredPermissions; if a request is pending, the
            // call is not started here.
            localVideoView = rootView.findViewById(R.id.glsurfaceview_camera);
            localVideoView.setVisibility(View.VISIBLE);
            localRendererProxy = new ProxyRenderer();
            eglBase = EglBase.create();
            localVideoView.init(eglBase.getEglBaseContext(), null);
            localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localVideoView.setEnableHardwareScaler(true);
            localRendererProxy.setTarget(localVideoView);
            remoteVideoView = rootView.findViewById(R.id.glsurfaceview_co_stream);
            remoteRendererProxy = new ProxyRenderer();
            remoteVideoView.init(eglBase.getEglBaseContext(), null);
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            remoteVideoView.setEnableHardwareScaler(true);
            remoteVideoView.setZOrderMediaOverlay(true);
            remoteRendererProxy.setTarget(remoteVideoView);
            if(hasRequiredPermissions())
                startCall();
        }
    }

    private void updateFavoriteIcon() {
        if(favoriteButton != null && displayedUser != null)
            favoriteButton.setImageResource(displayedUser.streamFavorite ? R.drawable.ic_stream_favorite_on : R.drawable.ic_stream_favorite_off);
    }

    /**
     * Runs on a worker thread, sending "del" when the user is already a favourite and "add"
     * otherwise. The flag flips only on success, the icon refresh is posted in both cases, and
     * actionPending is released last.
     */
    private void toggleFavorite() {
        OperationResult opResult = serverApi.updateFavorite(displayedUser.login, displayedUser.streamFavorite ? "del" : "add");
        if (opResult.success)
            displayedUser.streamFavorite = !displayedUser.streamFavorite;

        appHandlers.mainHandler.post(() -> updateFavoriteIcon());

        actionPending = false;
    }

    private void onFavoriteClick(View view) {
        // actionPending is set on the main thread before the worker starts, so a second tap in
        // between is ignored.
        if (actionPending)
            return;
        actionPending = true;
        taskExecutor.execute(() -> toggleFavorite());
    }

    private void setCoStreamVisible(boolean isVisible) {
        // Needs a host and the container. Which animation is loaded depends on whether the
        // container is being shown or hidden.
        if(getActivity() != null && coStreamContainer != null) {
            coStreamContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if(isVisible) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
                coStreamContainer.startAnimation(animation);
            }else {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
                coStreamContainer.startAnimation(animation);
            }
        }
    }

    private void onSwapVideoClick(View view) {
        // Swapping needs at least two participants, as listed by the viewer's participant loop.
        if (participants.size() > 1)
            swapVideoViews(!isSwapped);
    }

    /**
     * Overlays a pointer animation on the co-translation button. The button's screen position is
     * offset by the status bar height, and dp offsets place the back view, hand and slogan around
     * it. The container fades in with a zoom, the hand and slogan appear at 700 ms, and at 5000 ms
     * a fade-out begins that starts 800 ms later and hides the container at its end.
     */
    private void showTranslationPromo() {

        if(coTranslationButton == null)
            return;
        analytics.logEvent("scr_translation_hint_join");

        int[] location = new int[2];
        coTranslationButton.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        final View promoContainer = rootView.findViewById(R.id.co_translation_promo_container);
        promoContainer.setVisibility(View.VISIBLE);

        final View promoBtn = rootView.findViewById(R.id.co_translation_promo_btn);
        final View promoBack = rootView.findViewById(R.id.co_translation_promo_back);
        final View promoHand = rootView.findViewById(R.id.co_translation_promo_hand);
        final View promoSlogan = rootView.findViewById(R.id.co_translation_promo_slogan);

        promoBtn.setX(x);
        promoBtn.setY(y - systemBarHelper.getStatusBarHeight(getActivity()));

        ((FrameLayout.LayoutParams) promoBack.getLayoutParams()).leftMargin = x - DisplayUtil.dpToPx(40);
        ((FrameLayout.LayoutParams) promoBack.getLayoutParams()).topMargin = y - systemBarHelper.getStatusBarHeight(UserHomeActivity.getInstance()) - DisplayUtil.dpToPx(40);

        ((FrameLayout.LayoutParams) promoHand.getLayoutParams()).leftMargin = x - DisplayUtil.dpToPx(45);
        ((FrameLayout.LayoutParams) promoHand.getLayoutParams()).topMargin = y - systemBarHelper.getStatusBarHeight(UserHomeActivity.getInstance()) + DisplayUtil.dpToPx(13);

        // The slogan is centred on the button row by adding half of its height minus 54 dp.
        // Example: with a 200 px slogan and 54 dp equal to 150 px, 25 px is added.
        promoSlogan.setY(y - systemBarHelper.getStatusBarHeight(UserHomeActivity.getInstance()) + (promoSlogan.getHeight() - DisplayUtil.dpToPx(54)) / 2);

        promoContainer.requestLayout();

        promoContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_fadeout_anim));
        promoBack.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.co_stream_promo_btn_zoom));

        appHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || rootView == null)
                    return;

                View promoHand = rootView.findViewById(R.id.co_translation_promo_hand);
                final View promoSlogan = rootView.findViewById(R.id.co_translation_promo_slogan);

                promoHand.setVisibility(View.VISIBLE);
                promoSlogan.setVisibility(View.VISIBLE);

                promoHand.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.co_stream_promo_hand_anim));
                promoSlogan.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_fadeout_anim));
            }
        }, 700);
        appHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the fragment is gone by then, the container is hidden without animation.
                if (getActivity() == null || !isAdded()) {
                    if (promoContainer != null)
                        promoContainer.setVisibility(View.GONE);
                    return;
                }
                Animation fadeoutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_fadein_anim);
                fadeoutAnimation.setStartOffset(800);
                fadeoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        promoContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The fade-out starts only if the container is still visible.
                if (promoContainer.getVisibility() == View.VISIBLE)
                    promoContainer.startAnimation(fadeoutAnimation);
            }
        }, 5000);
    }

    /**
     * Waits its turn: while isAnimating is held, it retries every 1000 ms. It then plays the
     * animation returned by findAnimation(1), offers it through send_promo_gift_btn, releases
     * eight hearts at 1700 ms and fades out at 5000 ms, clearing isAnimating there.
     */
    private void showGiftPromoAnimation() {
        if (!isAnimating) {
            isAnimating = true;
        } else {
            // Postpone for 1000 ms
            appHandlers.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGiftPromoAnimation();
                }
            }, 1000);
            return;
        }

        LottieAnimationView giftAnimationPromoView = rootView.findViewById(R.id.stream_gift_promo_animation_view);

        // Without an animation URL nothing is shown, and isAnimating is released so the gift queue
        // is not blocked.
        final PhotoKey photo = giftRepository.findAnimation(1);

        if (photo == null || photo.url == null) {
            isAnimating = false;
            return;
        }

        giftAnimationPromoView.setAnimationFromJson(photo.url);
        giftAnimationPromoView.playAnimation();

        final View promoContainer = rootView.findViewById(R.id.stream_gift_promo_container);
        // An empty click listener makes the container consume taps, so they do not reach views
        // beneath it.
        promoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        promoContainer.findViewById(R.id.send_promo_gift_btn).setOnClickListener(view -> onSendPromoGiftClick(photo, promoContainer, view));

        rootView.findViewById(R.id.stream_gift_promo_container_wrapper).setVisibility(View.VISIBLE);

        promoContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_fadeout_anim));
        Animation fadeoutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_promo_anim);
        rootView.findViewById(R.id.stream_gift_promo_text_container).startAnimation(fadeoutAnimation);

        appHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootView == null)
                    return;

                for (int i = 0; i < 8; i++) {
                    animateHeartFrom(rootView.findViewById(R.id.stream_gift_promo_text_container));
                }
            }
        }, 1700);

        appHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAnimating is cleared here even when the fade-out is skipped, so
                // playNextAnimation can start later.
                isAnimating = false;
                if (getActivity() == null || !isAdded()) {
                    promoContainer.setVisibility(View.GONE);
                    return;
                }
                final Animation fadeoutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_fadein_anim);
                fadeoutAnimation.setStartOffset(800);
                fadeoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The text container is hidden during the fade-out and shown again at its
                        // end, while the whole wrapper is hidden.
                        rootView.findViewById(R.id.stream_gift_promo_text_container).setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (rootView != null) {
                            rootView.findViewById(R.id.stream_gift_promo_text_container).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.stream_gift_promo_container_wrapper).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                if (promoContainer.getVisibility() == View.VISIBLE) {
                    promoContainer.startAnimation(fadeoutAnimation);
                    Animation textOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.stream_gift_promo_anim_out);
                    rootView.findViewById(R.id.stream_gift_promo_text_container).startAnimation(textOutAnimation);
                }
            }
        }, 5000);
    }

    private void onAudienceRoleClick(View view) {
        // Opens the mini profile sheet, and onMiniProfileClick closes it again. Both close the
        // chat input panels first.
        if (!checkClickAllowed()) return;
        lanraVoFragment.closeInputPanels();
        rootView.findViewById(R.id.mini_profile_container).setVisibility(View.VISIBLE);
        setClickLocked(false);
    }

    private void onMiniProfileClick(View view) {
        if (!checkClickAllowed()) return;
        lanraVoFragment.closeInputPanels();
        rootView.findViewById(R.id.mini_profile_container).setVisibility(View.GONE);
        setClickLocked(false);
    }

    private void onShowFullProfileClick(View view) {
        if (!checkClickAllowed()) return;
        // Casts displayedUser to OtherUser. The handler is attached in updateProfileDetails, which
        // runs only from saveStreamChannel on the viewer path.
        profileActions.openProfileQuick((OtherUser) displayedUser);
        analytics.logEvent("looks_show_toprofile");
        setClickLocked(false);
    }

    private void onComplainClick(View view) {
        if (!checkClickAllowed()) return;
        fragmentNavigator.showProfileEdit(this, (OtherUser) displayedUser);
        analytics.logEvent("streamer_messenger_complain");
        setClickLocked(false);
    }

    private void onCloseClick(View view) {
        // A broadcaster whose stream is already closed just goes back. Otherwise closeVideoCall
        // decides between leaving and confirming.
        if(isBroadcaster() && isStreamClosed) {
            UserHomeActivity.getInstance().onBackPressed();
            return;
        }
        closeVideoCall(false);
    }

    /**
     * Builds the "looking for" line from the streamer's "meet" block. Attributes with empty values
     * are skipped, and m_bage, m_tage and m_purp fill looksAge, looksBody and userMeetDescription.
     * Any exception here is only printed, and the click listeners below are attached either way.
     */
    private void updateProfileDetails() {

        if(rootView == null)
            return;

        try {
            String userMeetDescription = "";
            String looksAge = "";
            String looksBody = "";

            for (UserBlock block : displayedUser.getBlocks()) {
                if (!block.name.equals("meet"))
                    continue;
                ProfileSection profileSection = BlockManager.getBlocks().get(block.name);
                for (UserBlockAttr attr : block.getListAttr()) {
                    if(attr.getValue().length() == 0)
                        continue;

                    UserBlockField field = profileSection.getFields().get(attr.name);

                    // The value text uses field.hint as a format string when it is non-empty, and
                    // the formatted value alone otherwise. Only the row's description is read
                    // afterwards.
                    UserBlockRow blockRow = new UserBlockRow(block, attr, BlockManager.getBlocks().get(block.name).getFields().get(attr.name).description,
                            field.hint != null && field.hint.length() > 0 ? String.format(field.hint, field.formatValue(displayedUser, attr)) : field.formatValue(displayedUser, attr), null);

                    if (attr.name.equals("m_bage")) {
                        looksAge = blockRow.description;
                    } else if (attr.name.equals("m_tage")) {
                        looksBody = blockRow.description;
                    } else if (attr.name.equals("m_purp")) {
                        // Semicolons become commas, so the list reads as part of one sentence.
                        userMeetDescription = blockRow.description.replace(";", ",");
                    }
                }
            }

            // A trailing comma separates this list from the parts that follow it in the formatted
            // string.
            if(!TextUtils.isEmpty(userMeetDescription))
                userMeetDescription += ",";

            // The whole sentence is lowercased before AppUtils.capitalize. An empty result hides
            // the title instead of setting text.
            String userMeetValue = AppUtils.capitalize(context.getString(R.string.str_other_user_profile_look_for_value_full, userMeetDescription, looksAge.trim(), looksBody.trim()).toLowerCase());
            if(TextUtils.isEmpty(userMeetValue))
                rootView.findViewById(R.id.user_meet_data_title).setVisibility(View.INVISIBLE);
            else
                ((TextView)rootView.findViewById(R.id.user_meet_data)).setText(userMeetValue.trim());
        }catch(Exception e) {
            e.printStackTrace();
        }

        rootView.findViewById(R.id.audience_role_container).setOnClickListener(this::onAudienceRoleClick);
        rootView.findViewById(R.id.mini_profile_container).setOnClickListener(this::onMiniProfileClick);
        rootView.findViewById(R.id.show_full_profile_btn).setOnClickListener(this::onShowFullProfileClick);
        View complainButton = rootView.findViewById(R.id.complain_user_main_btn);
        complainButton.setVisibility(View.VISIBLE);
        complainButton.setOnClickListener(this::onComplainClick);
        // The second complain button forwards its tap to the main one.
        rootView.findViewById(R.id.complain_user_btn).setOnClickListener((view -> complainButton.performClick()));
    }

    private void saveStreamChannel() {
        // Runs on a worker thread for viewers. It reloads the streamer's profile and, only on
        // success, stores translationId as the streamer's channel, saves the user and refreshes
        // the profile block on the main looper.
        OperationResult opResult = serverApi.loadOtherUserProfile((OtherUser) displayedUser);
        if (opResult.success) {
            displayedUser.streamChannelId = translationId;
            displayedUser.saveUser();
            appHandlers.mainHandler.post(() -> updateProfileDetails());
        }
    }

    private void onCopyLoginClick(View view) {
        if (!checkClickAllowed()) return;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Логин транслирующего", displayedUser.login);
        clipboard.setPrimaryClip(clip);
        toastPresenter.showTextWithDuration("Логин скопирован", Toast.LENGTH_SHORT);
        setClickLocked(false);
    }

    private void showGiftPromoIfAlone() {
        // Shows the gift promo only to a viewer who is not co-streaming and has exactly one remote
        // stream.
        if (getActivity() == null || !isAdded() || isCoStreaming || remoteStreams.size() != 1)
            return;
        showGiftPromoAnimation();
    }

    private boolean isCamera2Supported() {
        // Camera2 is used only when the device supports it and the RTC config asks for it.
        return Camera2Enumerator.isSupported(context) && getRtcConfig().isUseCamera2();
    }

    /**
     * Because of short-circuit evaluation, the promo counter is decremented only when the earlier
     * checks pass, so broadcasters and co-streamers do not use it up.
     */
    private void showTranslationPromoIfEligible() {
        // Only for a viewer who is not co-streaming, and only while appPreferences.decrementCoStreamPromoCount() is
        // above 0.
        if (getActivity() == null || !isAdded() || isBroadcaster() || isCoStreaming || appPreferences.decrementCoStreamPromoCount() <= 0)
            return;
        showTranslationPromo();
    }

    private void onLikeClick(View view) {
        // Each tap draws a heart and is counted. The stats timer reports the count on its next
        // tick.
        spawnLikeAnimation(view);
        likeClickCount++;
    }

    /**
     * Adds a temporary heart to the like button's grandparent and lets it rise 1000 px while
     * fading out. Duration is 1500 to 3499 ms and size is 15 dp plus up to just under 10 dp. The
     * heart is removed on the main looper after the animation ends.
     */
    private void spawnLikeAnimation(final View v) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(LPApplication.random.nextInt(2000) + 1500);

        final ImageView heart = new ImageView(getActivity());
        heart.setImageDrawable(getResources().getDrawable(R.drawable.ic_stream_heart));
        heart.setRotation(LPApplication.random.nextInt(360));
        DrawableCompat.setTint(DrawableCompat.wrap(heart.getDrawable()), context.getResources().getColor(R.color.red));
        int size = DisplayUtil.dpToPx(15) + LPApplication.random.nextInt(DisplayUtil.dpToPx(10));
        heart.setLayoutParams(new RelativeLayout.LayoutParams(
                size,
                size
        ));
        ((ViewGroup) v.getParent().getParent()).addView(heart);
        // Horizontal start: the parent's x, minus half the size, plus 0 to just under 50 dp.
        heart.setX(((View) v.getParent()).getX() + (-size / 2 + LPApplication.random.nextInt(DisplayUtil.dpToPx(50))));
        heart.setY(((View) v.getParent()).getY() + LPApplication.random.nextInt(DisplayUtil.dpToPx(25)));
        heart.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                appHandlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) v.getParent().getParent()).removeView(heart);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void onRequestCoStreamClick(View view) {
        // Not offered while the user has hidden their video. The two description texts follow the
        // streamer's sexId, with 1 selecting the male strings.
        if (!checkClickAllowed() || isVideoMuted)
            return;
        lanraVoFragment.closeInputPanels();

        ((TextView) rootView.findViewById(R.id.request_strem_desc_1))
                .setText(getString(displayedUser.sexId == 1 ? R.string.str_video_stream_co_stream_request_desc_2_male : R.string.str_video_stream_co_stream_request_desc_2_female));

        ((TextView) rootView.findViewById(R.id.request_strem_desc_2))
                .setText(getString(displayedUser.sexId == 1 ? R.string.str_video_stream_co_stream_request_desc_3_male : R.string.str_video_stream_co_stream_request_desc_3_female));

        rootView.findViewById(R.id.request_co_streaming_container).setVisibility(View.VISIBLE);
        // Logs a click from the promo when the promo is still visible.
        if (rootView.findViewById(R.id.co_translation_promo_container).getVisibility() == View.VISIBLE)
            analytics.logEvent("translation_hint_join_click");
    }

    private void onCoStreamersClick(View view) {
        lanraVoFragment.closeInputPanels();
        // Refreshes the badge before opening the list.
        postUpdateCoStreamerBadge();
        showCoStreamers();
    }

    /**
     * One flying heart for the gift promo, added to the given view's parent. It rises half the
     * screen height and is removed on the main looper after the animation.
     */
    private void animateHeartFrom(final View v) {
        if (getActivity() == null || !isAdded())
            return;
        AnimationSet animationSet = new AnimationSet(true);
        // Start alpha is 1 minus 0 to 29 hundredths, so 0.71 to 1.0. Horizontal drift is 0 to 148
        // px, negative when the 0 to 1999 draw is 1000 or less.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1 - (float) (LPApplication.random.nextInt(30)) / 100, 0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0
                , (LPApplication.random.nextInt(50) + LPApplication.random.nextInt(100)) * (LPApplication.random.nextInt(2000) <= 1000 ? -1 : 1), 0, DisplayUtil.realMetrics.heightPixels / 2 * -1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        // Duration is 3000 to 4499 ms.
        animationSet.setDuration(LPApplication.random.nextInt(1500) + 3000);

        final ImageView heart = new ImageView(context);
        heart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stream_heart_fly));
        heart.setRotation(LPApplication.random.nextInt(360));
        int size = DisplayUtil.dpToPx(15) + LPApplication.random.nextInt(DisplayUtil.dpToPx(20));
        heart.setLayoutParams(new RelativeLayout.LayoutParams(
                size,
                size
        ));
        ((ViewGroup) v.getParent()).addView(heart);

        // Start x lies in the middle third of the screen. Example: a width of 1080 gives 540 - 180
        // + 0..359, so x runs from 360 to 719.
        heart.setX(DisplayUtil.realMetrics.widthPixels / 2 + (-DisplayUtil.realMetrics.widthPixels / 3 / 2 + LPApplication.random.nextInt(DisplayUtil.realMetrics.widthPixels / 3)));
        // Start y is half the height minus a fifth, raised by up to 25 dp. Example: a height of
        // 2000 gives 600 minus 0 to just under 25 dp.
        heart.setY((DisplayUtil.realMetrics.heightPixels / 2 - DisplayUtil.realMetrics.heightPixels / 5) - LPApplication.random.nextInt(DisplayUtil.dpToPx(25)));
        heart.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                appHandlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (v != null)
                            ((ViewGroup) v.getParent()).removeView(heart);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void onCoStreamRequestCardClick(View view) {
        // Tapping the card itself dismisses it and locks clicks.
        if (!checkClickAllowed()) return;
        view.setVisibility(View.GONE);
        setClickLocked(false);
        lanraVoFragment.closeInputPanels();
    }

    /**
     * Idle state: the broadcast button is untagged and untinted and uses the toggle handler; the
     * camera switch and microphone buttons are hidden, and the microphone tag is reset.
     */
    private void setCoStreamButtonsIdle(ImageView broadcastButton, ImageView switchCameraButton, ImageView toggleMicButton) {
        broadcastButton.setTag(null);
        broadcastButton.setOnClickListener(this::onCoStreamToggleClick);
        broadcastButton.clearColorFilter();
        switchCameraButton.setVisibility(View.GONE);
        toggleMicButton.setTag(null);
        toggleMicButton.setVisibility(View.GONE);
        toggleMicButton.clearColorFilter();
    }

    /**
     * Needs the socket created in onViewCreated. It hides the request card and asks the server for
     * co-streaming. isCoStreamRequested is also set on REQUEST_CO_STREAM_RESPONSE.
     */
    private void sendCoStreamRequest() {
        lanraVoFragment.closeInputPanels();
        if(socketService == null)
            return;
        // Notify broadcaster
        try {
            rootView.findViewById(R.id.request_co_streaming_container).setVisibility(View.GONE);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", IdResponse.REQUEST_CO_STREAM.getId());
            socketService.sendMessage(jsonObject.toString());

            isCoStreamRequested = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onRequestCoStreamBtnClick(View view) {
        // Permissions are checked first. A missing one opens the system dialog, and
        // onRequestPermissionsResult sends the request once all are granted.
        if (!hasRequiredPermissions() || !checkClickAllowed()) return;
        sendCoStreamRequest();
        setClickLocked(false);
    }

    /**
     * Active state: the broadcast button is tagged TRUE and tinted blue, and the camera switch and
     * microphone tint handlers are attached. Visibility is left to updateControlsVisibility.
     */
    private void setCoStreamButtonsActive(ImageView broadcastButton, ImageView switchCameraButton, ImageView toggleMicButton) {
        broadcastButton.setTag(Boolean.TRUE);
        broadcastButton.setOnClickListener(this::onCoStreamButtonClick);
        broadcastButton.setColorFilter(getResources().getColor(R.color.blue_stroke), PorterDuff.Mode.MULTIPLY);
        switchCameraButton.setOnClickListener(this::onSwitchCameraClick);
        toggleMicButton.setOnClickListener(this::onToggleTintClick);
    }

    private void onToggleVideoClick(View view) {
        if(peerClient == null)
            return;
        // Example: with video shown (isVideoMuted false), this disables the video track, flips the
        // flag to true, shows the stub and gives the button the blue circle. The next call
        // reverses each step.
        peerClient.setVideoEnabled(isVideoMuted, false);
        isVideoMuted = !isVideoMuted;
        updateVideoHideState();
        view.setBackgroundResource(isVideoMuted ? R.drawable.circle_blue_background : 0);
    }

    private void enableStatsForUser(String key) {
        if (peerClient != null) {
            // Once ICE connects, stats events are enabled per channel with a 1000 ms period.
            peerClient.enableStatsEvents(key, true, 1000);
        } else {
            Log.w("BaseFragment", "Call is connected in closed or error state");
        }
    }

    private void onHideVideoConfirm(View view) {
        // Runs on a worker thread. The server is told the new state first, true while video is
        // currently shown, and the local track is toggled only on success.
        OperationResult opResult = serverApi.setTranslationAudio(!isVideoMuted);
        if (opResult.success) {
            appHandlers.mainHandler.post(() -> onToggleVideoClick(view));
        }
        actionPending = false;
    }

    private void cancelAnimations(ViewGroup v) {
        // Walks the tree depth-first, so nested promo views stop animating too.
        for (int i = 0; i < v.getChildCount(); i++) {
            View vi = v.getChildAt(i);
            if (vi.getAnimation() != null)
                vi.getAnimation().cancel();
            if (vi instanceof ViewGroup)
                cancelAnimations((ViewGroup) vi);
        }
    }

    private void updateCoStreamerBadge() {

        if(rootView == null || coStreamerCountView == null)
            return;

        // The badge shows the count while any request is held. Otherwise it is hidden but keeps
        // its space.
        if(coStreamers.size() > 0) {
            coStreamerCountView.setVisibility(View.VISIBLE);
            coStreamerCountView.setText(String.valueOf(coStreamers.size()));
        }else
            coStreamerCountView.setVisibility(View.INVISIBLE);

        // An open co-streamer list is refreshed in place.
        if(isCoStreamsShown) { // Update list
            CoStreamersFragment fragment = (CoStreamersFragment) getChildFragmentManager().findFragmentByTag(ScreenTag.VIDEO_STREAMING_CO_STREAMS_TAG.tag);
            if(fragment != null)
                fragment.updateStreamers(new ArrayList<>(coStreamers.values()));
        }
    }

    private boolean shouldCaptureToTexture() {
        return getRtcConfig().isCaptureToTexture();
    }

    /**
     * ПОКУПКА PREMIUM
     */
    private void onBuyVipClick(View v) {
        // The paywall source is recorded before the payment starts.
        serverApi.setPaywallSource(PaywallSource.PREMIUM_AFTER_START_STREAM_WATCH);
        paymentManager.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);
        analytics.logEvent("show_premium_promo");
    }

    /**
     * Starts a donation payment for the promo gift with its id, its cost read from photo.width and
     * the room id; DonationCallback receives the result. The promo is then closed at once, and
     * isAnimating is released for the gift queue.
     */
    private void onSendPromoGiftClick(final PhotoKey photo, final View promoContainer, View view) {

        if (!checkClickAllowed()) return;

        setClickLocked(false);
        serverApi.setPaywallSource(PaywallSource.PURSE_TRY_SEND_STREAM_GIFT_FROM_PROMO);

        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("id", String.valueOf(photo.photoId)));
        params.add(new BasicNameValuePair("donate_cost", String.valueOf(photo.width)));
        params.add(new BasicNameValuePair("translation", String.valueOf(translationId)));

        paymentManager.setCallback(new DonationCallback(this, photo));
        paymentManager.startPaymentWithList(paymentContext, PaymentService.PAYMENT_SERVICE_DONATE, params);
        rootView.findViewById(R.id.stream_gift_promo_container_wrapper).setVisibility(View.GONE);
        cancelAnimations((ViewGroup) promoContainer);
        isAnimating = false;
    }

    /**
     * Handles the closeTranslation result on the main looper, for the broadcaster only. A forced
     * close leaves at once. Otherwise subscriber entries are parsed, the summary opens with status
     * 3, and the close is logged with the stream duration.
     */
    private void onSubscribersLoaded(boolean isClosed, OperationResult opResult) {

        if(UserHomeActivity.getInstance() == null || rootView == null)
            return;

        if (!isBroadcaster())
            return;

        if (isClosed) {
            router.popBackStack(UserHomeActivity.getInstance(), true);
            return;
        }

        // A missing array leaves the list empty, but the summary still opens.
        JSONArray subscrUsers = opResult.extras.optJSONArray("subscriber_users");
        ArrayList<AbstractUser> streamSubscribers = new ArrayList<>();
        if (subscrUsers != null) {
            // Entries without a "prof" object, failed parses and deleted users are skipped. The
            // counters are reread from the top level of extras on each pass. diamondCount becomes
            // the running total of each parsed entry's "sum".
            int diamondTotal = 0;
            for (int i = 0, count = subscrUsers.length(); i < count; i++) {
                JSONObject jsonObject = subscrUsers.optJSONObject(i);
                if (jsonObject == null)
                    continue;

                OtherUser otherUser = new OtherUser();

                JSONObject userData = jsonObject.optJSONObject("prof");
                if(userData == null)
                    continue;
                OperationResult userResult = otherUser.updateUserData(userData);
                otherUser.diamondCount = jsonObject.optInt("sum");

                subscribersCount = opResult.extras.optInt("subscribers", subscribersCount);
                likesCount = opResult.extras.optInt("likes", likesCount);
                diamondTotal += otherUser.diamondCount;
                diamondCount = diamondTotal;

                if (userResult.success && !otherUser.isDeleted())
                    streamSubscribers.add(otherUser);
            }
        }

        showStatsDialog(3, streamSubscribers);

        Bundle bundle = new Bundle();
        bundle.putString("to_crc", String.valueOf(serverApi.getCurrentUser().uid));
        bundle.putString("duration", DateUtils.formatTime(streamDuration));
        analytics.logEvent("translation_close", bundle);
    }

    private void fetchStreamStatus(final boolean isClosed) {
        // The server call runs on a worker thread, and its result is handed to the main looper.
        OperationResult opResult = serverApi.closeTranslation();
        appHandlers.mainHandler.post(() -> onSubscribersLoaded(isClosed, opResult));
    }

    /**
     * Front cameras are tried first. hasFrontCamera and isFrontCameraActive are set on finding
     * one, even if its capturer cannot be created. Back cameras follow, and null means no capturer
     * could be created.
     */
    private VideoCapturer createCapturerFromEnumerator(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                hasFrontCamera = true;
                isFrontCameraActive = true;
                if(localVideoView != null)
                    localVideoView.setMirror(true);
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    /**
     * Skipped when the counter views are gone. optInt falls back to the current value, so a reply
     * such as {"likes": 12} updates likes only.
     */
    private void updateStreamStats(JSONObject stats) {

        if(audienceCountView == null || likesCountView == null || diamondCountView == null)
            return;

        subscribersCount = stats.optInt("subscribers", subscribersCount);
        likesCount = stats.optInt("likes", likesCount);
        diamondCount = stats.optInt("sum", diamondCount);

        audienceCountView.setText(String.valueOf(subscribersCount));
        likesCountView.setText(String.valueOf(likesCount));
        diamondCountView.setText(String.valueOf(diamondCount));
    }

    private void removeLanraVo() {
        FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment existingFragment = fragmentManager.findFragmentByTag(ScreenTag.GEO_CHAT_NEAR_MESSAGES_TAG.tag);
        if (existingFragment != null) {
            fragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss();
            Log.v("TEST", "lanravo removed:" + this);
        }
    }

    /**
     * Camera2 path: returns null unless capture to texture is on. Camera1 path: passes that
     * setting to the enumerator.
     */
    public VideoCapturer createCameraCapturer() {
        VideoCapturer videoCapturer;

        if (isCamera2Supported()) {
            if (!shouldCaptureToTexture()) return null;
            videoCapturer = createCapturerFromEnumerator(new Camera2Enumerator(UserHomeActivity.getInstance()));
        } else {
            videoCapturer = createCapturerFromEnumerator(new Camera1Enumerator(shouldCaptureToTexture()));
        }

        return videoCapturer == null ? null : videoCapturer;
    }

    public void closeVideoCall(boolean force) {
        Log.v("TEST", "LiveRoomFragment closeVideoCall:isBroadcaster()" + isBroadcaster() + " isCoStreamerActive:" + isCoStreaming + " alreadyStopped:" + isCloseRequested
                + " streamIsClosed:" + isStreamClosed);

        // A plain viewer leaves once: the call is released, the server is unsubscribed on a worker
        // thread, the chat fragment is removed and the back stack is popped. Broadcasters and
        // co-streamers go through confirmStopTranslation, where force skips the dialog.
        if (!isBroadcaster() && !isCoStreaming) {
            if (!isCloseRequested) {
                isCloseRequested = true;
                releaseCall();
                taskExecutor.execute(() -> exitVideoRoom());
                isStreamClosed = true;
                removeLanraVo();
                if (UserHomeActivity.getInstance() != null && router.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG))
                    router.popBackStack(UserHomeActivity.getInstance(), true);
            }
        } else if (!isCloseRequested) {
            confirmStopTranslation(force);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // lanraVoFragment is created in onViewCreated and nulled in onDestroy.
        lanraVoFragment.closeInputPanels();
    }

    /**
     * Order: views, peer connection, EGL context, audio, proxies, socket. The proxies remain but lose their
     * targets, so late frames have no view to draw into. socketService itself is kept, so
     * startCall can connect it again.
     */
    public void releaseCall() {
        // Each resource is nulled after release, so a second call, as from onDestroy after
        // stopCoStream, skips it.
        if (localVideoView != null) {
            localVideoView.release();
            localVideoView = null;
        }
        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }
        if (peerClient != null) {
            peerClient.close();
            peerClient = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        if (localRendererProxy != null){
            localRendererProxy.setTarget(null);
        }
        if (remoteRendererProxy != null){
            remoteRendererProxy.setTarget(null);
        }
        if(socketService != null) {
            Log.v("TEST", "disconnect! socketService:" + socketService.isConnected());
            socketService.close();
            Log.v("TEST", "disconnect! 2 socketService:" + socketService.isConnected());
        }
    }

    /**
     * Posted to the main looper, and skipped when the fragment is detached or no peer client
     * exists, so createPeerClient must come first. A non-broadcaster with createAudioManger false
     * only receives: presenter mode feeds the sink stored in remoteStreams for key, otherwise
     * remoteRendererProxy. Otherwise the camera capturer is attached when video calls are enabled.
     */
    public void startPeerConnection(String key, SignalingParameters params, boolean createAudioManger) {
        Log.v("TEST", "onSignalConnected:forceBroadcast:" + createAudioManger + " isBroadcaster():" + isBroadcaster() + " key:" + key);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(!isAdded() || peerClient == null)
                    return;
                signalingParams = params;
                if (!isBroadcaster() && !createAudioManger) {
                    if (isPresenterMode)
                        peerClient.createPeerConnection(key, null, (VideoSink) remoteStreams.get(key), null, signalingParams);
                    else
                        peerClient.createPeerConnection(key, null, remoteRendererProxy, null, signalingParams);
                } else {
                    VideoCapturer videoCapturer = peerParams.videoCallEnabled ? createCameraCapturer() : null;

                    if(isPresenterMode)
                        peerClient.createPeerConnection(key, localRendererProxy, remoteRendererProxy, videoCapturer, signalingParams);
                    else
                        peerClient.createPeerConnection(key, localRendererProxy, null, videoCapturer, signalingParams);
                }
                // Every SignalingParameters built in this class passes initiator true, so calls
                // from here take the offer path. The answer path serves parameters that carry an
                // offer.
                if (signalingParams.initiator) {
                    Log.v("TEST", "Creating OFFERCreating OFFER...");
                    // Create offer. Offer SDP will be sent to answering client in
                    // PeerConnectionEvents.onLocalDescription event.
                    peerClient.createOffer(key);
                    return;
                }
                if (params.offerSdp != null) {
                    peerClient.setRemoteDescription(key, params.offerSdp);
                    Log.v("TEST", "Creating ANSWER...");
                    // Create answer. Answer SDP will be sent to offering client in
                    // PeerConnectionEvents.onLocalDescription event.
                    peerClient.createAnswer(key);
                }
                List<IceCandidate> iceCandidates = params.iceCandidates;
                if (iceCandidates != null) {
                    // Add remote ICE candidates from room.
                    for (IceCandidate iceCandidate : iceCandidates) {
                        peerClient.addRemoteIceCandidate(key, iceCandidate);
                    }
                }
            }
        });
    }

    /**
     * Plays one queued gift at a time. isAnimating is claimed first, and an empty queue, a missing
     * view, an unknown animation or an exception releases it. The Lottie listener in onViewCreated
     * clears the flag at the end and calls this again, which drains the queue.
     */
    public void playNextAnimation() {
        if (!isAnimating) {
            isAnimating = true;
        } else
            return;

        if (animationQueue.size() <= 0 || giftAnimationView == null) {
            isAnimating = false;
            return;
        }

        final Integer animIndex = animationQueue.poll();
        try {

            final PhotoKey photo = giftRepository.findAnimation(animIndex);

            if (photo == null || photo.url == null) {
                isAnimating = false;
                return;
            }

            Log.v("TEST", "animURL:" + photo.url);

            giftAnimationView.setAnimationFromJson(photo.url);
            giftAnimationView.playAnimation();
        } catch (Exception exc) {
            isAnimating = false;
        }
    }

    /**
     * Acts only when isActive is true. A viewer is marked as co-streaming, switched to the
     * co-stream controls and has the call released, leaving the renderer rebuild to pendingAction.
     * A broadcaster shows the overlay with the views crossed and, after 3000 ms, the stop button.
     */
    public void setCoStreamActive(boolean isActive) {
        Log.v("TEST", "doSwitchToBroadcaster:broadcaster:" + isActive + " login:" + userLogin);
        if (isActive) {
            if(!isBroadcaster()) {
                if (isCoStreaming || rootView == null)
                    return;

                analytics.logEvent("translation_hint_join_ok");
                coStreamStartTime = System.currentTimeMillis();
                isCoStreaming = true;

                lanraVoFragment.setGiftVisible(false);
                if(lanraVoFragment.getInputSection() != null)
                    lanraVoFragment.getInputSection().setVisibility(View.INVISIBLE);

                setCoStreamButtonsActive(rootView.findViewById(R.id.btn_request_broadcast), (ImageView) rootView.findViewById(R.id.switch_camera_btn), rootView.findViewById(R.id.btn_mute));
                updateControlsVisibility(false);
                likeButton.setVisibility(View.GONE);
                favoriteButton.setVisibility(View.GONE);
                coTranslationButton.setVisibility(View.GONE);
                remoteStreams = new HashMap<>();
                releaseCall();

                // The first runnable rebuilds the renderers as a co-streamer, which may start a
                // new call. It then stores a second runnable that, on the next connection report,
                // crosses the views and shows remoteVideoView.
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        initVideoRenderers();
                        setCoStreamVisible(true);
                        pendingAction = new Runnable() {
                            @Override
                            public void run() {
                                if (remoteVideoView != null) {
                                    swapVideoViews(false);
                                    remoteVideoView.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                    }
                };
            }else if(isBroadcaster()) {
                setCoStreamVisible(true);
                swapVideoViews(false);

                if(getActivity() != null) {
                    appHandlers.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopTranslationButton.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                }
                stopTranslationButton.setOnClickListener(this::onCoStreamUnselectClick);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // socketService and gson are created before initVideoRenderers, because it may call
        // startCall, which uses both.
        socketService = new DefaultSocketService(context);
        gson = new Gson();

        coStreamContainer = rootView.findViewById(R.id.glsurfaceview_co_stream_container);

        // The broadcaster always uses presenter mode and shows itself as displayedUser. Volume
        // keys control the voice-call stream.
        if (isBroadcasterRole(role)) {
            isPresenterMode = true;
            displayedUser = serverApi.getCurrentUser();
            UserHomeActivity.getInstance().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }

        initVideoRenderers();

        // Counter views differ by role. Each starts with the value set before the view existed.
        audienceCountView = rootView.findViewById(isBroadcaster() ? R.id.audience_count_broadcaster : R.id.audience_count);
        diamondCountView = rootView.findViewById(isBroadcaster() ? R.id.diamond_count_broadcaster : R.id.diamond_count);
        likesCountView = rootView.findViewById(isBroadcaster() ? R.id.likes_count_broadcaster : R.id.likes_count);
        audienceCountView.setText(String.valueOf(subscribersCount));
        likesCountView.setText(String.valueOf(likesCount));
        diamondCountView.setText(String.valueOf(diamondCount));

        rootView.findViewById(R.id.diamond_bar).setVisibility(isBroadcaster() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.audience_bar).setVisibility(isBroadcaster() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.audience_role_container).setVisibility(isBroadcaster() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.broadcaster_role_container).setVisibility(isBroadcaster() ? View.VISIBLE : View.GONE);

        ((View) audienceCountView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 opens the summary from the audience counter's parent row.
                showStatsDialog(1, null);
                lanraVoFragment.closeInputPanels();
            }
        });
        ((View) diamondCountView.getParent()).setOnClickListener(this::onDiamondsClick);

        // Timer task - request server stats
        new Timer(false).schedule(statsTask = new TimerTask() {
            @Override public void run() {

                // Timer thread: ticks every 1000 ms from the start. Each tick moves to the main
                // looper, where run decides whether to report.
                if (getActivity() == null)
                    return;

                appHandlers.mainHandler.post(new Runnable() {

                    private void disconnect() {
                        stopCoStream(true);
                    }

                    private void updateStats() {

                        // Device and network details sent by updateTranslation. They are built on
                        // every report but passed only on the broadcaster-with-accepted-invite
                        // path.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Os version:" + Build.VERSION.RELEASE + "\n");
                        stringBuilder.append("Device brand:" + Build.BRAND + "\n");
                        stringBuilder.append("Device model:" + Build.MODEL + "\n");
                        stringBuilder.append("Network:" + serverApi.getHttpClient().getConnectivity().getNetworkDescription() + "\n");
                        stringBuilder.append("Network type:" + serverApi.getHttpClient().getConnectivity().getNetworkTypeName() + "\n");
                        stringBuilder.append("Locale:" + context.getResources().getConfiguration().getLocales().get(0).toString() + "\n");
                        stringBuilder.append("App version:2.99.410\n\n");

                        // The like count is read and reset to 0 before the server call, so taps
                        // made during the call go into the next report.
                        final int counter = likeClickCount;
                        likeClickCount = 0;

                        // A broadcaster with an accepted invite reports through updateTranslation.
                        // Everyone else sends likeTranslation with the counted taps.
                        OperationResult result = isBroadcaster() && isInviteAccepted ? serverApi.updateTranslation(messageCounter, stringBuilder.toString()) : serverApi.likeTranslation(translationId, counter);

                        // On success the counters are updated. Code 2 marks the stream closed and
                        // goes back, code 1 runs stopCoStream(true), code 3 is ignored, and any
                        // other failure shows the server message.
                        if (result.success) {
                            onStatsReceived(result.extras);
                        } else if (result.code == 2) {
                            isStreamClosed = true;
                            appHandlers.mainHandler.post(() -> {
                                if (UserHomeActivity.getInstance() != null)
                                    UserHomeActivity.getInstance().onBackPressed();
                            });
                        } else if (result.code == 1) {
                            appHandlers.mainHandler.post(() -> disconnect());
                        } else if (result.code != 3) {
                            toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void run() {
                        // Once the room is closed, the task cancels itself, so no further ticks
                        // run.
                        if(isStreamClosed || isCloseRequested) {
                            if(statsTask != null)
                                statsTask.cancel();
                            return;
                        }

                        elapsedSeconds++;

                        // Example: a viewer who never taps like never reports, and tapping at tick
                        // 7 sends a report at tick 8. A broadcaster reports every 15 ticks and
                        // after any like.
                        if ((elapsedSeconds % 15 == 0 || likeClickCount > 0) && (isBroadcaster() || likeClickCount > 0 || isCoStreaming))
                            taskExecutor.execute(() -> updateStats());
                    }
                });
            }
        }, 0, 1000);

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Chat fragment for the room, given this fragment as a weak parent and a chat bound to
        // roomId.
        lanraVoFragment = new LanraVoFragment2();
        lanraVoFragment.setMode(1);
        lanraVoFragment.weakReference = new WeakReference<>(this);
        LanraVo lanraVo = new LanraVo();
        lanraVo.chat_id = roomId;
        lanraVo.owner_id = 1L;
        lanraVo.subscr = true;
        lanraVoFragment.setChat(lanraVo);

        // The add is committed only in the displayedUser branch below. Without a user the room
        // closes and the chat is never added.
        transaction.add(R.id.chat_root, lanraVoFragment, ScreenTag.GEO_CHAT_NEAR_MESSAGES_TAG.tag);

        rootView.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);

        likeButton = rootView.findViewById(R.id.like_btn);
        likeButton.setOnClickListener(this::onLikeClick);

        giftAnimationView = rootView.findViewById(R.id.animation_view);

        // Each finished gift animation releases isAnimating and starts the next queued one. A
        // cancelled one only releases the flag.
        giftAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                isAnimating = false;
                playNextAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        giftAnimationView.setImageAssetsFolder("images");

        // Without a user to show, the room closes and the rest of setup, including the promos, is
        // skipped.
        if (displayedUser != null) {

            int avatarSizeSmall = DisplayUtil.dpToPx(40);

            imageLoader.load(displayedUser, (ImageView) rootView.findViewById(isBroadcaster() ? R.id.avatar_img_broadcaster : R.id.avatar_img), true, avatarSizeSmall, avatarSizeSmall, null, true, 300, null, null);
            ((TextView) rootView.findViewById(isBroadcaster() ? R.id.user_name_broadcaster : R.id.user_name)).setText(displayedUser.name + (displayedUser.age >= 18 ? ", " + displayedUser.age : ""));
            coTranslationButton  = rootView.findViewById(R.id.co_translation_btn);
            stopTranslationButton  = rootView.findViewById(R.id.stop_co_tr_btn);
            coStreamerCountView  = rootView.findViewById(R.id.co_streamer_count);
            // Viewers request co-streaming from this button, while the broadcaster opens the list
            // of requests.
            if (!isBroadcaster()) {
                coTranslationButton.setOnClickListener(this::onRequestCoStreamClick);
                coStreamerCountView.setVisibility(View.GONE);
            } else {
                coTranslationButton.setOnClickListener(this::onCoStreamersClick);
            }

            rootView.findViewById(R.id.request_co_streaming_container).setOnClickListener(this::onCoStreamRequestCardClick);
            rootView.findViewById(R.id.request_co_streaming_btn).setOnClickListener(this::onRequestCoStreamBtnClick);
            transaction.commitAllowingStateLoss();

            rootView.findViewById(R.id.hide_video_btn).setOnClickListener(this::onHideVideoClick);
            favoriteButton = rootView.findViewById(R.id.favorite_btn);
            favoriteButton.setImageResource(displayedUser.streamFavorite ? R.drawable.ic_stream_favorite_on : R.drawable.ic_stream_favorite_off);
            favoriteButton.setOnClickListener(this::onFavoriteClick);
            // Viewers get the favourite button and tap-to-swap on remoteVideoView, and the
            // hide-video button is hidden for them.
            if (!isBroadcaster()) {
                rootView.findViewById(R.id.hide_video_btn).setVisibility(View.GONE);
                favoriteButton.setVisibility(View.VISIBLE);
                if (remoteVideoView != null)
                    remoteVideoView.setOnClickListener(this::onSwapVideoClick);
            }
            TextView tvName = rootView.findViewById(R.id.view_row_chat_users_list_tv_name);
            TextView tvAge = rootView.findViewById(R.id.view_row_views_tv_slogan);
            ImageView icAvatar = rootView.findViewById(R.id.view_row_chat_users_list_iv_avatar);

            tvName.setText(displayedUser.name + (displayedUser.age >= 18 ? ", " + displayedUser.age : ""));
            tvAge.setText(displayedUser.getStatus());
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
            imageLoader.load(displayedUser, icAvatar, true, avatarSize, avatarSize, null, true, 300, null, null);

            // Viewers store the channel in the streamer's saved profile on a worker thread.
            if (!isBroadcaster())
                taskExecutor.execute(() -> saveStreamChannel());

            // Stream clock: shows streamDuration and then adds one each second. It cancels itself
            // once the host or the root view is gone.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() == null || rootView == null) {
                        this.cancel();
                    }else{
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(rootView == null)
                                    return;
                                ((TextView) rootView.findViewById(isBroadcaster() ? R.id.stream_count_broadcaster : R.id.stream_count)).setText(DateUtils.formatTime(streamDuration));
                                streamDuration++;
                            }
                        });
                    }
                }
            };

            new Timer(false).schedule(timerTask, 0, 1000);

            int avatarSizeFull = DisplayUtil.dpToPx(170);
            imageLoader.load(displayedUser, (ImageView) rootView.findViewById(R.id.user_hide_video_stub_avatar), true, avatarSizeFull, avatarSizeFull, null, true, 300, null, null);

            updateVideoHideState();

            TextView tvCopyLogin = rootView.findViewById(R.id.login_to_copy);
            if (appPreferences.isLoginCopyEnabled()) {
                tvCopyLogin.setVisibility(View.VISIBLE);
                tvCopyLogin.setText(displayedUser.login);
                tvCopyLogin.setOnClickListener(this::onCopyLoginClick);
            } else
                tvCopyLogin.setVisibility(View.GONE);

        } else {
            closeVideoCall(true);
            return;
        }
        // Viewers get the gift promo after 240000 ms. Everyone is checked for the co-stream promo
        // after 120000 ms, and showTranslationPromoIfEligible narrows that to viewers.
        if(!isBroadcaster())
            appHandlers.mainHandler.postDelayed(() -> showGiftPromoIfAlone(), 240000);
        appHandlers.mainHandler.postDelayed(() -> showTranslationPromoIfEligible(), 120000);

        // These views are added to the chat fragment's getTranslatedViews list.
        lanraVoFragment.getTranslatedViews().add(rootView.findViewById(R.id.stream_btn_container));
        lanraVoFragment.getTranslatedViews().add(rootView.findViewById(R.id.hide_video_stub));
        lanraVoFragment.getTranslatedViews().add(rootView.findViewById(R.id.animation_view));
    }

    /**
     * Called from onResume. The broadcaster role gets the active button state and every other role
     * the idle one.
     */
    protected void updateControlButtons() {

        ImageView broadcastButton = rootView.findViewById(R.id.btn_request_broadcast);
        ImageView switchCameraButton = rootView.findViewById(R.id.switch_camera_btn);
        ImageView toggleMicButton = rootView.findViewById(R.id.btn_mute);

        if (isBroadcasterRole(role)) {
            setCoStreamButtonsActive(broadcastButton, switchCameraButton, toggleMicButton);
        } else{
            appHandlers.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            setCoStreamButtonsIdle(broadcastButton, switchCameraButton, toggleMicButton);
        }
    }

    /**
     * true hides the controls, and the callers pass false. The camera switch and microphone
     * buttons appear only for a broadcaster or co-streamer.
     */
    private void updateControlsVisibility(final boolean isCoStreamingEnabled) {
        if(rootView == null)
            return;

        rootView.findViewById(R.id.btn_request_broadcast).setVisibility(isCoStreamingEnabled ? View.INVISIBLE : View.VISIBLE);

        View switchCamera = rootView.findViewById(R.id.switch_camera_btn);
        View muteButton = rootView.findViewById(R.id.btn_mute);

        if (isBroadcaster() || isCoStreaming) {
            switchCamera.setVisibility(isCoStreamingEnabled ? View.GONE : View.VISIBLE);
            muteButton.setVisibility(isCoStreamingEnabled ? View.INVISIBLE : View.VISIBLE);
        } else {
            switchCamera.setVisibility(View.GONE);
            muteButton.setVisibility(View.INVISIBLE);
        }
    }

    private void postUpdateCoStreamerBadge() {
        appHandlers.mainHandler.post(() -> updateCoStreamerBadge());
    }

    /**
     * Creates the client once per call: it returns early while one exists, and releaseCall clears
     * it. It takes the current eglBase, so initVideoRenderers must have run first. Peer parameters
     * come from a new DefaultConfig, which getRtcConfig then returns.
     */
    public void createPeerClient() {

        if(peerClient != null)
            return;

        rtcConfig = new DefaultConfig();
        peerParams = rtcConfig.createPeerConnectionParams();

        peerClient = new PeerConnectionClient(
                context, eglBase, peerParams, this, new PeerConnectionFactory.Options());
    }

    public void setTranslationId(String translationId) {
        this.translationId = translationId;
    }

    public void setInviteAccepted(boolean isInviteAccepted) {
        this.isInviteAccepted = isInviteAccepted;
    }

    /**
     * Removes the summary if present, and always resets isStatsShown so it can open again.
     */
    public void closeStatsDialog() {
        FragmentManager dialogFragmentManager = getChildFragmentManager();
        final Fragment existingFragment = dialogFragmentManager.findFragmentByTag(ScreenTag.VIDEO_STREAMING_STATS_TAG.tag);
        if (existingFragment != null) {
            FragmentTransaction transaction = dialogFragmentManager.beginTransaction();
            transaction.remove(existingFragment);
            transaction.commitAllowingStateLoss();
        }

        isStatsShown = false;
    }

    /**
     * wasInterrupted also disables the co-translation button at 0.4 alpha; resetBroadcasterView
     * enables it again.
     */
    public void closeCoStreamsDialog(boolean wasInterrupted) {
        FragmentManager dialogFragmentManager = getChildFragmentManager();
        final Fragment existingFragment = dialogFragmentManager.findFragmentByTag(ScreenTag.VIDEO_STREAMING_CO_STREAMS_TAG.tag);
        if (existingFragment != null) {
            FragmentTransaction transaction = dialogFragmentManager.beginTransaction();
            transaction.remove(existingFragment);
            transaction.commitAllowingStateLoss();
        }

        isCoStreamsShown = false;
        if(wasInterrupted) {
            isCoStreamerEnded = wasInterrupted;
            coTranslationButton.setEnabled(false);
            coTranslationButton.setAlpha(0.4f);
        }
    }

    public void setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public void setViewersCount(int viewersCount) {
        this.viewersCount = viewersCount;
    }

    public ConcurrentLinkedQueue<Integer> getAnimationQueue() {
        return animationQueue;
    }

    /**
     * The message id depends on role and mode. Outside presenter mode a broadcaster sends
     * "presenter" and a viewer sends "viewer"; in presenter mode both send the receive-video
     * request, with sender set to the channel key. Each message carries the SDP as sdpOffer, and
     * the last offer is kept in localSessionDescription.
     */
    public void sendOfferSdpToServer(final String key, SessionDescription description) {
        Log.v("TEST", "sendOfferSdp:" + description.description);
        localSessionDescription = description;
        try {
            if (isBroadcaster()) {
                JSONObject jsonObject = new JSONObject();
                if (!isPresenterMode) {
                    jsonObject.put("id", "presenter");
                } else {
                    jsonObject.put("id", IdResponse.RECEIVE_VIDEO_FROM_REQUEST.getId());
                    jsonObject.put("sender", key);
                }
                jsonObject.put("sdpOffer", localSessionDescription.description);
                socketService.sendMessage(jsonObject.toString());
            } else {
                JSONObject jsonObject = new JSONObject();
                if (!isPresenterMode) {
                    jsonObject.put("id", "viewer");
                    jsonObject.put("sdpOffer", localSessionDescription.description);
                    socketService.sendMessage(jsonObject.toString());
                } else {
                    jsonObject.put("id", IdResponse.RECEIVE_VIDEO_FROM_REQUEST.getId());
                    jsonObject.put("sender", key);
                    jsonObject.put("sdpOffer", localSessionDescription.description);
                    socketService.sendMessage(jsonObject.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAnswerSdp(SessionDescription sessionDescription) {
        Log.e("BaseFragment", "sendAnswerSdp: ");
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate iceCandidate) {

    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] iceCandidates) {
        Log.e("BaseFragment", "sendLocalIceCandidateRemovals: ");
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {

    }

    public void switchCamera() {
        // Ignored while video is hidden. With a front camera, the mirror flag follows it on
        // whichever view shows the local stream: remoteVideoView when isSwapped is false,
        // otherwise localVideoView.
        if (!isVideoMuted && peerClient != null) {
            peerClient.switchCamera();

            if(hasFrontCamera) {
                isFrontCameraActive = !isFrontCameraActive;
                if(!isSwapped) {
                    if(remoteVideoView == null)return;
                    remoteVideoView.setMirror(isFrontCameraActive);
                }else{
                    if(localVideoView == null)return;
                    localVideoView.setMirror(isFrontCameraActive);
                }
            }
        }
    }

    /**
     * Returns whether the login was present, and posts a badge refresh when it was.
     */
    public boolean removeCoStreamer(String login) {
        if(coStreamers.containsKey(login)) {
            coStreamers.remove(login);
            postUpdateCoStreamerBadge();
            return true;
        }

        return false;
    }

    /**
     * Posts and clears any pendingAction, so it runs once on the main looper.
     */
    @Override public void onConnected(String channelId) {
        Log.v("TEST", "onConnected:" + channelId + " executeLater:" + pendingAction);

        if (pendingAction != null) {
            new Handler(Looper.getMainLooper()).post(pendingAction);
            pendingAction = null;
        }
    }

    @Override public void onIceCandidate(String channelId, final IceCandidate candidate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override public void onIceCandidatesRemoved(String channelId, final IceCandidate[] candidates) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    /**
     * Turns on per-channel stats once ICE connects.
     */
    @Override public void onIceConnected(String channelId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                enableStatsForUser(channelId);
            }
        });
    }

    @Override public void onIceDisconnected(String channelId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.v("TEST", "ICE disconnected");
            }
        });
    }

    /**
     * Example: stopCoStream sets pendingDelayCount to 2. The first disconnect lowers it to 1 and
     * keeps the action, and the second lowers it to 0 and posts the action 2500 ms later. With a
     * count already at 0, the first disconnect fires it.
     */
    @Override public void onDisconnected(String channelId) {
        Log.v("TEST", "onDisconnected:" + channelId + " executeLater:" + pendingAction + " executeLaterDelayCounter:" + pendingDelayCount);
        if (pendingAction != null && --pendingDelayCount <= 0) {
            new Handler(Looper.getMainLooper()).postDelayed(pendingAction, 2500);
            pendingAction = null;
        }
    }

    @Override public void onPeerConnectionClosed(String channelId) {
    }

    @Override public void onPeerConnectionError(String channelId, String description) {
        Log.e("BaseFragment", "onPeerConnectionError: " + description);
    }

    @Override
    public void onPeerConnectionStatsReady(String channelId, final StatsReport[] reports) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e("BaseFragment", "run: " + reports);
            }
        });
    }

    /**
     * Posted to the main looper, and ignored once the client or parameters have been cleared. An
     * initiator sends its offer to the server, otherwise sendAnswerSdp is called. The bitrate cap
     * is applied when configured above 0.
     */
    @Override
    public void onLocalDescription(final String channelId, final SessionDescription sdp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signalingParams != null && peerClient != null && sdp != null) {
                    Log.v("TEST", "onLocalDescription:key:" + channelId + " " + sdp.description);
                    if (signalingParams.initiator) {
                        sendOfferSdpToServer(channelId, sdp);
                    } else {
                        sendAnswerSdp(sdp);
                    }

                    if (peerParams.videoMaxBitrate > 0 && peerClient != null) {
                        Log.d("BaseFragment", "Set video maximum bitrate: " + peerParams.videoMaxBitrate);
                        peerClient.setVideoMaxBitrate(peerParams.videoMaxBitrate);
                    }
                }
            }
        });
    }

    /**
     * An answer is created only when this side did not make the offer. Every caller in this class
     * is the initiator, so a received answer is only set.
     */
    @Override public void onRemoteDescription(final String channelId, final SessionDescription sdp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (peerClient == null) {
                    Log.e("BaseFragment", "Received remote SDP for non-initilized peer connection.");
                    return;
                }
                peerClient.setRemoteDescription(channelId, sdp);

                Log.v("TEST", "onRemoteDescription:signalingParameters.initiator:" + signalingParams.initiator + ":" + sdp.description);
                if (!signalingParams.initiator) {
                    if (isAdded()) {
                        Log.v("TEST", "Creating ANSWER...");
                    }
                    peerClient.createAnswer(channelId);
                }
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final String channelId, final IceCandidate candidate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (peerClient == null) {
                    Log.e("BaseFragment", "Received ICE candidate for a non-initialized peer connection.");
                    return;
                }
                peerClient.addRemoteIceCandidate(channelId, candidate);
            }
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final String channelId, final IceCandidate[] candidates) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (peerClient == null) {
                    Log.e("BaseFragment", "Received ICE candidate removals for a non-initialized peer connection.");
                    return;
                }
                peerClient.removeRemoteIceCandidates(channelId, candidates);
            }
        });
    }

    /**
     * A closed signalling channel ends the whole call on the main looper.
     */
    @Override public void onChannelClose(String peerId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.v("TEST", "Remote end hung up; dropping PeerConnection");
                releaseCall();
            }
        });
    }

    @Override public void onChannelError(String peerId, String description) {
        Log.e("BaseFragment", "onChannelError: " + description);
    }

    /**
     * Inflates with no parent, locks the drawer, and observes the shared OtherUserViewModel so
     * that an update for the streamer closes the room. The keep-screen-on flag is cleared in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_live_room, null);

        DrawerHelper.setDrawerLockEnabled(true);
        viewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        viewModel.userStateALive.observe(getViewLifecycleOwner(), this::onUserUpdated);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return rootView;
    }

    /**
     * Releases the call first, then the chat fragment, the stats task and the EGL surface, and
     * drops the references to views and RTC objects.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        Log.v("TEST", "onDestroy");

        releaseCall();
        removeLanraVo();

        // An exception from cancel is reported, not thrown.
        if(statsTask != null) {
            try {
                statsTask.cancel();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            statsTask = null;
        }

        if(lanraVoFragment != null){
            lanraVoFragment.releaseResources();
            if(lanraVoFragment.weakReference != null)
                lanraVoFragment.weakReference.clear();
        }

        lanraVoFragment = null;
        pendingAction = null;

        if(eglBase != null){
            try {
                if(eglBase.hasSurface())
                    eglBase.releaseSurface();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            eglBase = null;
        }

        if(coStreamers != null)
            coStreamers.clear();
        if(participants != null)
            participants.clear();
        if(remoteStreams != null)
            remoteStreams.clear();

        peerParams = null;
        rtcConfig = null;
        audioManager = null;
        signalingParams = null;
        gson = null;

        diamondCountView = null;
        audienceCountView = null;
        likesCountView = null;
        coTranslationButton = null;
        stopTranslationButton = null;
        coStreamerCountView = null;
        likeButton = null;
        favoriteButton = null;
        giftAnimationView = null;
        animationQueue.clear();
        coStreamContainer = null;
        localRendererProxy = null;
        remoteRendererProxy = null;
        socketService = null;
        iceServers.clear();
        localSessionDescription = null;
    }

    /**
     * Clears keep-screen-on and detaches click listeners from the views still held in fields,
     * before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(diamondCountView != null) {
            diamondCountView.setOnClickListener(null);
            diamondCountView = null;
        }

        if(audienceCountView != null) {
            audienceCountView.setOnClickListener(null);
            audienceCountView = null;
        }

        likesCountView = null;

        if(coTranslationButton != null) {
            coTranslationButton.setOnClickListener(null);
            coTranslationButton = null;
        }

        if(stopTranslationButton != null) {
            stopTranslationButton.setOnClickListener(null);
            stopTranslationButton = null;
        }

        coStreamerCountView = null;

        if(likeButton != null) {
            likeButton.setOnClickListener(null);
            likeButton = null;
        }

        if(favoriteButton != null) {
            favoriteButton.setOnClickListener(null);
            favoriteButton = null;
        }

        giftAnimationView = null;
        coStreamContainer = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * A grant, or any answer to the Bluetooth request (code 5), rechecks all permissions, and once
     * they are settled the co-stream request is sent. A refused camera (4) or microphone (2)
     * request hides the request card. Example: granting the camera makes hasRequiredPermissions
     * ask for the microphone, and granting that sends the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));

        // && binds tighter than ||, so code 5 passes whatever the grant result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || requestCode == 5) {
            Log.v("TEST", " CAMERA:" + ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) + " AUDIO:" + ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));

            if((requestCode == 2 || requestCode == 4 || requestCode == 5) && hasRequiredPermissions()) {
                sendCoStreamRequest();
                isPermissionPending = false;
            }
        } else {
            isPermissionPending = false;
            rootView.findViewById(R.id.request_co_streaming_container).setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies the button state, brings the chat view to the front after 250 ms, and hides the
     * like button for broadcasters and co-streamers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserHomeActivity.getInstance() == null)
            return;

        updateControlButtons();
        Fragment lanraVoFragmentNear = getChildFragmentManager().findFragmentByTag(ScreenTag.GEO_CHAT_NEAR_MESSAGES_TAG.tag);
        if (lanraVoFragmentNear != null && lanraVoFragmentNear.getView() != null)
            appHandlers.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lanraVoFragmentNear != null && lanraVoFragmentNear.getView() != null) {
                        lanraVoFragmentNear.getView().bringToFront();
                        lanraVoFragmentNear.getView().setAlpha(1f);
                    }
                }
            }, 250);

        likeButton.setVisibility(isBroadcaster() || isCoStreaming ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes false, so a viewer's connection only receives. The broadcaster still publishes,
     * because startPeerConnection checks isBroadcaster first.
     */
    @Override
    public void onSignalConnected(String key, SignalingParameters params) {
        startPeerConnection(key, params, false);
    }
}
