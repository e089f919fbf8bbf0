/*
 * Runs one audio or video call screen over a websocket signalling channel and a WebRTC peer
 * connection drawn into two surface views. Setters and applyCallConfig supply logins, key, socket
 * address and ICE servers before onViewCreated opens the socket and prepares renderers, ringing
 * and buttons. Socket replies lead through translationInit and register to createPeerClient and,
 * once permissions are held, to startPeerSession, which creates the offer; SDP and ICE candidates
 * then flow between socket and peer. Socket, peer and worker callbacks are reposted to the main
 * handler. endCall sends stop, reports the duration in the background and releases everything, and
 * a rating popup or back navigation follows.
 */
package app.hilt.fragments;

import app.util.MainHandlerHolder;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.event.DrawerHelper;
import app.glide.BlurTransformation;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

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

import ru.zendavex.app.R;
import ru.zendavex.data.kurento.models.CandidateModel;
import ru.zendavex.data.kurento.response.IdResponse;
import ru.zendavex.data.kurento.response.ServerResponse;
import ru.zendavex.data.kurento.response.TypeResponse;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class VideoCallFragment extends ChatHiltBase implements RTCClient, SignalingEvents, PeerConnectionClient.PeerConnectionEvents {

    /**
     * Log tag for the verbose call-flow logs; error and debug logs use a separate tag.
     */
    private static final String TEST = "TEST";

    /**
     * Background executor for the ServerApi calls (closing, updating and grading the call), which
     * keeps that network work off the main thread.
     */
    @Inject
    public TaskExecutor taskRunner;
    @Inject
    public ServerApi callApi;
    @Inject
    public AnalyticsTracker analytics;

    //starting with 1, 1 star is min rating, 4 stars is max.
    private int callRating = 1;

    /**
     * Presets display fields declared in the ChatHiltBase base class; nothing here touches the
     * view.
     */
    public VideoCallFragment() {
        this.useHeaderInset = false;
        this.isVisible = true;
        this.hasOptionsMenuDisabled = true;
        this.useCustomPadding = true;

        this.savedAnimationRes = 0;
        this.shadowColor = 16777216;
        this.appearanceLightStatusBars = false;

        this.appearanceLightNavigationBars = false;
    }

    /**
     * Websocket address set by applyCallConfig. connectSocket reads it in onViewCreated, so the
     * config must be applied before the view is created or connectSocket gets the empty default.
     */
    public String signalUrl = "";
    private SocketService socketService;
    private Gson gson;

    /**
     * Set by createPeerClient. When true, sendOfferSdp only stores the offer and startCall later
     * sends it in a call message; otherwise the offer goes out at once as an incomingCallResponse.
     */
    private boolean isHost;
    /**
     * Peer name given to createPeerClient; it is also the from field of incomingCallResponse and
     * the peer name used for remote SDP and candidates arriving from the socket.
     */
    private String remoteName;
    private String secondaryName;
    /**
     * Set only in onSignalingConnected. Its initiator flag chooses the offer or answer path in
     * onLocalDescriptionMain and applyRemoteDescription, so those handlers need a started session.
     */
    private SignalingParameters signalingParams;

    /**
     * Created in createPeerClient, closed and cleared in releasePeer; handlers null-check it
     * because socket events can arrive before creation or after release.
     */
    private PeerConnectionClient peerClient;
    private PeerConnectionClient.PeerConnectionParameters peerParameters;

    private EglBase eglBase;
    /**
     * Stable sinks handed to the peer connection. setSwappedFeeds points them at the surface
     * views, and releaseCallResources detaches them before the views are released.
     */
    private ProxyRenderer remoteProxyRenderer;
    private ProxyRenderer localProxyRenderer;
    private SurfaceViewRenderer remoteRenderer;
    private SurfaceViewRenderer localRenderer;
    private boolean feedsSwapped;

    /**
     * True between ICE connect and disconnect; onStatsReady logs stats only while it holds.
     */
    private boolean iceConnected;
    private boolean speakerphoneOn = false;
    private boolean microphoneMuted = false;
    /**
     * Starts as an idle player so setRingtone can check isPlaying before any tone has played;
     * setRingtone replaces it for each tone and can leave it null after stopping.
     */
    MediaPlayer ringtonePlayer = new MediaPlayer();
    /**
     * Audio mode captured in onViewCreated and restored by releaseCallResources.
     */
    private int savedAudioMode;
    /**
     * Derived from the ringer mode in onViewCreated; for outgoing calls they are overridden to
     * play the tone without vibration.
     */
    private boolean ringerAudible = true;
    private boolean vibrateEnabled = true;
    private Vibrator vibrator;
    /**
     * Built by createPeerClient. useCamera2 and shouldCaptureToTexture read it, so capturer
     * creation must come after createPeerClient.
     */
    private DefaultConfig defaultConfig;

    /**
     * Own channel name, used by translationInit, register and the from field of startCall's call
     * message; toLogin is the to field of that message.
     */
    private String fromLogin = "";
    private String toLogin = "";
    /**
     * Sent as key in translationInit when the socket opens.
     */
    private String translationKey = "";
    private boolean audioOnly = false;
    private boolean cameraOff = false;
    /**
     * Reported in analytics under from_section for outgoing calls and under from for incoming
     * ones.
     */
    private String fromSection = "";

    // mode 2 is an outgoing call
    public boolean isOutgoingMode(int callMode) {
        return callMode == 2;
    }

    /**
     * Read throughout to pick ringtone, analytics names, visible button row and whether
     * registration starts a peer. callMode must therefore be set before onViewCreated for these
     * choices to agree.
     */
    public boolean isOutgoingCall() {
        return isOutgoingMode(callMode);
    }

    private int callMode;

    /**
     * Offer SDP kept by sendOfferSdp. startCall polls once a second until this is non-null before
     * sending the call message.
     */
    private SessionDescription localOffer;
    private RTCAudioManager audioManager;
    private TextView durationText;
    private TextView callTypeText;
    /**
     * Advanced once per second by CallTickRunnable. closeVideoCall receives it, and
     * onArchiveResponse shows the rating popup only when it is positive.
     */
    private int callDurationSeconds = 0;
    TimerTask durationTimerTask;
    /**
     * Guards startCall against a second run and tells onAnswerTimeout that the call was answered;
     * onIncomingCall also sets it.
     */
    public boolean callStarted = false;
    private View acceptButton;
    /**
     * When set for an incoming call before the view is created, onViewCreated skips ringing and
     * starts the call at once.
     */
    public boolean acceptedEarly;
    public boolean openedFromPush;
    private int durationTicks = 0;
    /**
     * Set by requestHangup, or by a failed periodic update with code 2; once set, the next tick
     * cancels the duration task.
     */
    public boolean callEnded = false;
    /**
     * Archive id taken from the close response and sent along with the rating.
     */
    private String archId;
    /**
     * Makes requestHangup act once, so the archive request goes out a single time however many
     * paths call endCall.
     */
    public boolean hangupRequested = false;
    private AbstractUser remoteUser;
    /**
     * Supplies the main-thread handler that socket, peer and worker results are posted to.
     */
    private final MainHandlerHolder appHandlers = new MainHandlerHolder();

    /**
     * onViewCreated reads these values once, so they take effect only if set before it runs.
     */
    public void setFromSection(String value) {
        this.fromSection = value;
    }

    public void setToLogin(String value) {
        this.toLogin = value;
    }

    public void setAudioOnly(boolean value) {
        this.audioOnly = value;
    }

    public void setFromLogin(String value) {
        this.fromLogin = value;
    }

    public void setTranslationKey(String value) {
        this.translationKey = value;
    }

    public void setCallMode(int value) {
        this.callMode = value;
    }

    /**
     * With false, as onViewCreated passes, the remote stream goes to the picture-in-picture
     * surface and the local camera to the full-screen one, with the full view unmirrored and the
     * small one mirrored; true reverses both targets and both mirrors. The renderers and proxies
     * must already exist, since all four are dereferenced.
     */
    public void setSwappedFeeds(boolean isSwappedFeeds) {
        Log.d("BaseFragment", "setSwappedFeeds: " + isSwappedFeeds);
        this.feedsSwapped = isSwappedFeeds;
        remoteProxyRenderer.setTarget(isSwappedFeeds ? remoteRenderer : localRenderer);
        localProxyRenderer.setTarget(isSwappedFeeds ? localRenderer : remoteRenderer);
        remoteRenderer.setMirror(isSwappedFeeds);
        localRenderer.setMirror(!isSwappedFeeds);
    }

    /**
     * True while a system permission dialog may be open. onPause then leaves the ringtone playing,
     * because the dialog itself pauses the fragment.
     */
    private boolean awaitingPermission = false;

    /**
     * Asks for one missing permission at a time: the && chain stops at the first request it
     * issues, camera (code 4), then audio (code 2), then on Android 12+ Bluetooth connect (code 5)
     * unless it was asked before. Each answer re-enters through onRequestPermissionsResult, which
     * calls this again for the next one. Example: on Android 12 with camera granted and audio
     * missing, the first call requests audio and returns false; after a grant, the second call
     * reaches the Bluetooth step.
     */
    public boolean hasAllPermissions() {
        return requestPermission(Manifest.permission.CAMERA, 4) && requestPermission(Manifest.permission.RECORD_AUDIO, 2) && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S) || appPreferences.isBluetoothPermissionAsked() || requestPermission(Manifest.permission.BLUETOOTH_CONNECT, 5));
    }

    /**
     * Bluetooth is marked as asked before its dialog, so later checks skip it whether the user
     * grants or denies and a denial cannot re-prompt on every pass. Returns true only when the
     * permission is already held; otherwise it raises the dialog and sets awaitingPermission.
     */
    public boolean requestPermission(String perm, int requestCode) {
        if (requestCode == 5) {
            appPreferences.markBluetoothPermissionAsked();
        }
        int permState = ContextCompat.checkSelfPermission(context, perm);
        if (permState != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{perm}, requestCode);
            awaitingPermission = true;
            return false;
        } else {
            awaitingPermission = false;
            return true;
        }
    }

    /**
     * Reads call setup from the result's extras: output and input become the own and remote
     * channel names, and an input_audio of 1 means audio only, while any other or missing value
     * means video.
     */
    public void applyCallConfig(OperationResult result) {
        final String fromLogin = result.extras.optString("output");
        final String toLogin = result.extras.optString("input");
        String key = result.extras.optString("key");
        String signalUrl = result.extras.optString("signalUrl");
        int audio_code = result.extras.optInt("input_audio", 0);
        boolean audio_only = audio_code == 1;
        setFromLogin(fromLogin);
        setToLogin(toLogin);
        setAudioOnly(audio_only);
        setTranslationKey(key);
        this.signalUrl = signalUrl;

        // Each entry needs urls. With both username and credential it becomes an authenticated
        // server, otherwise a urls-only one; entries that are not objects or lack urls are
        // skipped, since optString with a null fallback returns null for a missing key.
        JSONArray iceServers = result.extras.optJSONArray("iceServers");
        Log.v(TEST, "outputCahnel:" + fromLogin + " inputChannel:" + toLogin + " isAudioCall:" + audio_only);

        if (iceServers != null) {
            for (int i = 0; i < iceServers.length(); i++) {
                JSONObject iceServer = iceServers.optJSONObject(i);
                if (iceServer != null) {
                    String urls = iceServer.optString("urls", null);
                    String username = iceServer.optString("username", null);
                    String credential = iceServer.optString("credential", null);

                    if (urls != null) {
                        PeerConnection.IceServer rtcIceServer;
                        if (username != null && credential != null) {
                            rtcIceServer = new PeerConnection.IceServer(urls, username, credential);
                        } else {
                            rtcIceServer = new PeerConnection.IceServer(urls);
                        }
                        addIceServer(rtcIceServer);
                    }
                }
            }
        }
    }

    /**
     * ICE servers appended in arrival order and handed whole to SignalingParameters in
     * startPeerSession, so the list must be filled before the peer session starts.
     */
    List iceServers = new LinkedList();

    public void addIceServer(PeerConnection.IceServer iceServer) {
        Log.v(TEST, "added iceServer:" + iceServer.urls.get(0) + " user:" + iceServer.username);
        iceServers.add(iceServer);
    }

    public void setRemoteUser(AbstractUser remoteUser) {
        this.remoteUser = remoteUser;
    }

    /**
     * These three forward to setRemoteUser, setCallMode and applyCallConfig.
     */
    public void setOtherUser(AbstractUser user) {
        setRemoteUser(user);
    }

    public void setDirection(int direction) {
        setCallMode(direction);
    }

    public void setCallResult(OperationResult result) {
        applyCallConfig(result);
    }

    @Override
    public void onChannelClose(String crc) {
        // A closed channel on the other side releases the peer, the audio manager and the socket
        // on the main thread.
        appHandlers.mainHandler.post(this::onRemoteHangup);
    }

    @Override
    public void onChannelError(String ch, String description) {
        Log.e("BaseFragment", "onChannelError: " + description);
    }

    @Override
    public void onConnected(String peerName) {

    }

    /**
     * Inflating with a null parent ignores the container's layout params; rootView is kept for
     * every later findViewById.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView =  inflater.inflate(R.layout.fragment_video_call, null);
        DrawerHelper.setDrawerLockEnabled(true);
        return rootView;
    }

    /**
     * endCall already runs releaseCallResources. On the second pass the renderers and peer are null,
     * so it only closes the socket and resets the audio mode again.
     */
    @Override
    public void onDestroy() {
        // Stops ringing and vibration before the call is torn down, so neither continues after the
        // screen is gone.
        setRingtone(0, false);
        endCall();
        releaseCallResources();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the keep-screen-on flag added in onViewCreated.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    /**
     * Detaches the proxies before releasing the surfaces so the peer has no released renderer to
     * draw into, and nulls each renderer so a repeat pass skips it. It then releases the peer and
     * restores the audio mode saved in onViewCreated with the speaker off; a repeat pass only
     * redoes these last steps.
     */
    private void releaseCallResources() {
        if (remoteProxyRenderer != null) {
            remoteProxyRenderer.setTarget(null);
        }
        if (localProxyRenderer != null) {
            localProxyRenderer.setTarget(null);
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
            remoteRenderer = null;
        }
        if (localRenderer != null) {
            localRenderer.release();
            localRenderer = null;
        }
        releasePeer();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setMode(savedAudioMode);
        am.setSpeakerphoneOn(false);
    }

    @Override
    public void onDisconnected(String peerName) {

    }

    @Override
    public void onIceCandidate(String peerName, IceCandidate candidate) {
        // Like the other peer callbacks here, this reposts to the main handler so the handler runs
        // on the main thread alongside UI code.
        appHandlers.mainHandler.post(() -> sendIceCandidateOnMain(candidate));
    }

    @Override
    public void onIceCandidatesRemoved(String peerName, IceCandidate[] candidates) {
        appHandlers.mainHandler.post(() -> sendIceRemovalsOnMain(candidates));

    }

    @Override
    public void onIceConnected(String peerName) {
        appHandlers.mainHandler.post(() -> onIceConnectedMain());
    }

    @Override
    public void onIceDisconnected(String peerName) {
        appHandlers.mainHandler.post(() -> onIceDisconnectedMain());
    }

    @Override
    public void onLocalDescription(String peerName, SessionDescription sdp) {
        appHandlers.mainHandler.post(() -> onLocalDescriptionMain(sdp));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending permission dialog also pauses the fragment; the ringtone is kept in that case
        // so ringing continues behind the dialog.
        if (!awaitingPermission) {
            setRingtone(0, false);
        }
    }

    @Override
    public void onPeerConnectionClosed(String peerName) {

    }

    @Override
    public void onPeerConnectionError(String peerName, String description) {
        Log.e("BaseFragment", "onPeerConnectionError: " + description);
    }

    @Override
    public void onPeerConnectionStatsReady(String peerName, StatsReport[] reports) {
        appHandlers.mainHandler.post(() -> onStatsReady(reports));
    }

    @Override
    public void onRemoteDescription(String peerName, SessionDescription sdp) {
        // Also called directly from the socket callback for CALL_RESPONSE and START_COMMUNICATION;
        // posting moves applyRemoteDescription onto the main thread.
        appHandlers.mainHandler.post(() -> applyRemoteDescription(peerName, sdp));
    }

    @Override
    public void onRemoteIceCandidate(String peerName, IceCandidate candidate) {
        appHandlers.mainHandler.post(() -> applyRemoteIceCandidate(peerName, candidate));
    }

    @Override
    public void onRemoteIceCandidatesRemoved(String peerName, IceCandidate[] candidates) {
        appHandlers.mainHandler.post(() -> applyRemoteIceRemovals(peerName, candidates));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Tells the home activity that a permission answer arrived.
        UserHomeActivity.getInstance().permissionResultReceived = true;
        Log.v(TEST, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        // Only the first entry is read, since each request asks for one permission; an empty
        // array, as for an interrupted request, counts as denied.
        boolean permGranted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        // A Bluetooth result counts as answered whether it was granted or not. Camera, audio and
        // Bluetooth results rerun the check and start the session. A denied camera or audio request
        // leaves the call without a peer session.
        if (permGranted || requestCode == 5) {
            Log.v(TEST, " CAMERA:" + ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) + " AUDIO:" + ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));
            if (requestCode == 2 || requestCode == 4 || requestCode == 5) {
                if (hasAllPermissions()) {
                    startPeerSession();
                    // Cleared only after the session starts; if hasAllPermissions raised the next
                    // dialog instead, requestPermission left the flag set.
                    awaitingPermission = false;
                }
            }
        } else {
            awaitingPermission = false;
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSignalConnected(String peerId, SignalingParameters signalingParameters) {
        // Called on the main thread by startPeerSession but still posted, so onSignalingConnected
        // runs after startPeerSession has created and started the audio manager.
        appHandlers.mainHandler.post(() -> onSignalingConnected(signalingParameters, peerId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Socket and Gson are created before connectSocket, whose callbacks use both.
        socketService = new DefaultSocketService(context);
        gson = new Gson();

        // Connecting comes first: the open callback sends translationInit with fromLogin and
        // translationKey, so the call config must already be applied.
        connectSocket();

        //initializing
        remoteRenderer = (SurfaceViewRenderer) rootView.findViewById(R.id.vGLSurfaceViewCallFull);
        localRenderer = (SurfaceViewRenderer) rootView.findViewById(R.id.vGLSurfaceViewCallPip);

        remoteProxyRenderer = new ProxyRenderer();
        localProxyRenderer = new ProxyRenderer();
        // One EGL context shared by both renderers and by the peer client that createPeerClient
        // builds later.
        eglBase = EglBase.create();

        // If a renderer fails to initialize, the home activity navigates back and the exception is
        // reported, while the setup below still continues.
        try {
            remoteRenderer.init(eglBase.getEglBaseContext(), null);
            remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            remoteRenderer.setEnableHardwareScaler(true /* enabled */);
            remoteRenderer.setMirror(true);

            localRenderer.init(eglBase.getEglBaseContext(), null);
            localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            localRenderer.setEnableHardwareScaler(true);
            localRenderer.setMirror(true);
            // Places the picture-in-picture surface above the full-screen one.
            localRenderer.setZOrderMediaOverlay(true);
        } catch (RuntimeException e) {
            UserHomeActivity userHomeActivity = UserHomeActivity.getInstance();
            if (userHomeActivity != null) {
                userHomeActivity.onBackPressed();
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        KeyboardUtils.hideKeyboard(getActivity(), 0);
        setSwappedFeeds(false /* isSwappedFeeds */);

        // Empty click listeners make these overlays consume taps, so touches do not reach the
        // views underneath.
        rootView.findViewById(R.id.video_call_root).setOnClickListener((v) -> {});
        rootView.findViewById(R.id.rate_videocall_popup).setOnClickListener((v) -> {});
        rootView.findViewById(R.id.call_screen).setOnClickListener((v) -> {});

        rootView.findViewById(R.id.call_end_btn).setOnClickListener(this::onCallEndClick);
        rootView.findViewById(R.id.switch_camera_btn).setOnClickListener(this::onSwitchCameraClick);

        // An outgoing call gives up after 30 seconds unless a call has started; onAnswerTimeout
        // checks callStarted.
        if (isOutgoingCall()) {
            sendAnalyticsEvent("call_start");
            appHandlers.mainHandler.postDelayed(this::onAnswerTimeout, 30000L);
        }

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        savedAudioMode = audioManager.getMode();
        int ringerMode = audioManager.getRingerMode();
        // Silent mode turns off both tone and vibration, and vibrate mode keeps only vibration; an
        // outgoing call then forces the tone on and vibration off below.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT: {
                ringerAudible = false;
                vibrateEnabled = false;
                break;
            }
            case AudioManager.RINGER_MODE_VIBRATE: {
                ringerAudible = false;
                vibrateEnabled = true;
                break;
            }
            case AudioManager.RINGER_MODE_NORMAL: {
                ringerAudible = true;
                vibrateEnabled = true;
                break;
            }
        }
        if (isOutgoingCall()) {
            ringerAudible = true;
            vibrateEnabled = false;
        }

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Marks a pending permission dialog early, so onPause during the upcoming request keeps
        // the ringtone.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            awaitingPermission = true;
        }

        durationText = (TextView) rootView.findViewById(R.id.duration_count);
        // UTC formatting turns elapsed milliseconds into a clock reading with no zone offset: 3725
        // seconds show as 01:02:05. The display wraps after 24 hours, since HH covers only 00 to
        // 23.
        TimeZone timezone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(timezone);
        durationTimerTask = new CallDurationTask(this, sdf);

        rootView.findViewById(R.id.caller_end_call_btn).setOnClickListener(this::onCallerEndClick);
        rootView.findViewById(R.id.answerer_end_call_btn).setOnClickListener(this::onAnswererEndClick);

        // Without a remote user the call is ended at once, and the setup below still runs.
        if (remoteUser != null) {
            ImageView userCallAvatar = (ImageView) rootView.findViewById(R.id.user_call_avatar);
            if (this.audioOnly) {
                Glide.with(context).load(remoteUser.getBigAvatar()).transform(new BlurTransformation(100)).into(userCallAvatar);
                Glide.with(context).load(remoteUser.getBigAvatar()).transform(new CircleCrop()).into((ImageView) rootView.findViewById(R.id.user_call_avatar_circle));
            } else {
                Glide.with(context).load(remoteUser.getBigAvatar()).into(userCallAvatar);
            }
            callTypeText = (TextView) rootView.findViewById(R.id.user_call_type);
            callTypeText.setText(getString(this.isOutgoingCall() ?
                    (this.audioOnly ? R.string.str_outgoing_audio_call : R.string.str_outgoing_video_call) :
                    (this.audioOnly ? R.string.str_incoming_audio_call : R.string.str_incoming_video_call)));
            TextView userCallName = (TextView) rootView.findViewById(R.id.user_call_name);
            // The age is appended only when it is at least 18, giving "Name, 25"; younger or unset
            // ages show the name alone.
            userCallName.setText(remoteUser.name + (remoteUser.age >= 18 ? ", " + remoteUser.age : ""));
            int dpSize = DisplayUtil.dpToPx(40);
            imageLoader.loadAvatar(remoteUser, (ImageView) rootView.findViewById(R.id.avatar_img), true, dpSize, dpSize, null, true, 300, null, null);
            TextView userName = (TextView) rootView.findViewById(R.id.user_name);
            userName.setText(remoteUser.name + (remoteUser.age >= 18 ? ", " + remoteUser.age : ""));
        } else {
            this.endCall();
        }

        acceptButton = rootView.findViewById(R.id.answerer_accept_call_btn);

        // An incoming call rings and shows the accept and decline row until answered, unless
        // acceptedEarly lets startCall run at once; an outgoing call plays the outgoing tone and
        // shows only the caller row.
        if (!isOutgoingCall()) {
            if (!acceptedEarly) {
                setRingtone(R.raw.incoming_call, true);
                rootView.findViewById(R.id.answerer_btn_container).setVisibility(View.VISIBLE);
                acceptButton.setOnClickListener(this::onAcceptClick);
            } else {
                startCall();
            }
        } else {
            setRingtone(R.raw.outgoing_call, true);
            rootView.findViewById(R.id.caller_btn_container).setVisibility(View.VISIBLE);
        }

        //=============================================================================================
        //BEGIN for ratings

        rootView.findViewById(R.id.btn_close_rate_screen).setOnClickListener((button) ->
                UserHomeActivity.getInstance().onBackPressed());

        // Stores the checked star in callRating for the send button.
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, item)
                -> onRatingChecked(group, item));

        Button btnSendRating = (Button) rootView.findViewById(R.id.btn_send_video_call_rating);
        btnSendRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grades on the executor with the archive id from onArchiveResponse, then leaves
                // the screen on the main thread; the grading result is not checked.
                analytics.logEvent("rate_video_call_send");
                taskRunner.execute(() -> {
                    callApi.gradeVideoCall(VideoCallFragment.this.remoteUser.login, VideoCallFragment.this.archId, VideoCallFragment.this.callRating);
                    VideoCallFragment.this.appHandlers.mainHandler.post(() -> {
                        UserHomeActivity activity = UserHomeActivity.getInstance();
                        if ( activity != null) activity.onBackPressed();
                    });
                });
            }
        });

        //END   for ratings
        //=============================================================================================

        rootView.findViewById(R.id.speakerphone_btn).setOnClickListener(this::onSpeakerToggle);
        // The camera button reflects cameraOff and is hidden for audio-only calls.
        AppCompatImageButton camera_btn = rootView.findViewById(R.id.camera_btn);
        camera_btn.setImageResource(this.cameraOff ? R.drawable.ic_camera_off : R.drawable.ic_camera_on);
        camera_btn.setOnClickListener((v) -> onCameraToggle(camera_btn, v));
        if (this.audioOnly) camera_btn.setVisibility(View.GONE);
        rootView.findViewById(R.id.microphone_btn).setOnClickListener(this::onMicToggle);
    }

    /**
     * "stop" must go out before releaseCallResources closes the socket. requestHangup ignores
     * repeats, so endCall may run more than once.
     */
    public void endCall() {
        try {
            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put("id", "stop");
            // Send errors are caught so the hangup and release below always run.
            socketService.sendMessage(jsonMessage.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requestHangup();
        this.releaseCallResources();
    }

    /**
     * Called with true when the socket opens and with false on close or error; only true passes
     * the outgoing flag on to onSpeakerChanged.
     */
    public void onSocketClosed(boolean b) {
        if (b) {
            this.onSpeakerChanged(isOutgoingCall());
        }
    }

    public void connectSocket() {
        // Callbacks are not assumed to run on the main thread; whatever touches the fragment or
        // its views is posted to the main handler.
        socketService.connect(signalUrl, new BaseSocketCallback() {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                VideoCallFragment.this.appHandlers.mainHandler.post(this::onClosedLocal);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                VideoCallFragment.this.appHandlers.mainHandler.post(this::onErrorLocal);
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                try {
                    // Messages are routed by id; ICE candidates arrive often, so they are kept out
                    // of this log.
                    ServerResponse serverResponse = gson.fromJson(message, ServerResponse.class);
                    if (serverResponse.getIdRes() != IdResponse.ICE_CANDIDATE) {
                        Log.v(TEST, "socketService:onMessage:" + serverResponse);
                    }
                    switch ((serverResponse.getIdRes())) {
                        // Accepted registration starts a host peer only when the call is not
                        // outgoing; a rejection ends the call.
                        case REGISTER_RESPONSE:
                            if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                VideoCallFragment.this.appHandlers.mainHandler.post(() -> onRegisterRejected(serverResponse));
                            } else {
                                VideoCallFragment.this.appHandlers.mainHandler.post(() -> onRegisterAccepted(serverResponse));
                            }
                            return;
                        // An accepted translationInit falls out of the switch to the register step
                        // below, and a rejected one ends the call.
                        case TRANSLATION_INIT_RESPONSE:
                            if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                VideoCallFragment.this.appHandlers.mainHandler.post(() -> onTranslationRejected(serverResponse));
                                return;
                            }
                            break;
                        // Starts a non-host peer for the sender named in the message, so
                        // sendOfferSdp returns the offer as an incomingCallResponse.
                        case INCOMING_CALL:
                            VideoCallFragment.this.appHandlers.mainHandler.post(() -> onIncomingCall(serverResponse));
                            return;
                        // An accept carries the answer SDP for the offer sent by startCall; a
                        // rejection is only logged.
                        case CALL_RESPONSE:
                            if (serverResponse.getTypeRes() == TypeResponse.REJECTED) {
                                Log.v(TEST, "CALL_RESPONSE ACCEPTED:" + serverResponse.getMessage());
                            } else {
                                SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, serverResponse.getSdpAnswer());
                                VideoCallFragment.this.onRemoteDescription(remoteName, sessionDescription);
                            }
                            return;
                        // Keepalive: each serverPing is answered with a serverPong.
                        case SERVER_PING:
                            try {
                                JSONObject jsonMessage = new JSONObject();
                                jsonMessage.put("id", "serverPong");
                                socketService.sendMessage(jsonMessage.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        // Remote candidates are applied to remoteName, the peer set by
                        // createPeerClient.
                        case ICE_CANDIDATE:
                            CandidateModel candidateModel = serverResponse.getCandidate();
                            IceCandidate iceCandidate = new IceCandidate(candidateModel.getSdpMid(), candidateModel.getSdpMLineIndex(), candidateModel.getSdp());
                            VideoCallFragment.this.onRemoteIceCandidate(remoteName, iceCandidate);
                            return;
                        case START_COMMUNICATION:
                            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, serverResponse.getSdpAnswer());
                            VideoCallFragment.this.onRemoteDescription(remoteName, sessionDescription);
                            return;
                        // A stop from the server ends the call; the isAdded guard makes it do
                        // nothing for a detached fragment.
                        case STOP_COMMUNICATION:
                            VideoCallFragment.this.appHandlers.mainHandler.post(this::onStopCommunication);
                            return;
                        default:
                            return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                // translation accepted: register under the own channel name
                try {
                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put("id", "register");
                    jsonMessage.put("name", fromLogin);
                    socketService.sendMessage(jsonMessage.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                try {
                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put("id", "translationInit");
                    jsonMessage.put("presenter", "true");
                    jsonMessage.put("crc", callApi.getCurrentUser().uid);
                    jsonMessage.put("translation", fromLogin);
                    jsonMessage.put("key", translationKey);
                    socketService.sendMessage(jsonMessage.toString());
                } catch (Exception e) {
                }
                VideoCallFragment.this.appHandlers.mainHandler.post(this::onOpenedPing);
            }

            private void onStopCommunication() {
                if (VideoCallFragment.this.isAdded()) {
                    VideoCallFragment.this.endCall();
                }
            }

            private void onOpenedPing() {
                VideoCallFragment.this.onSocketClosed(true);
            }

            // Stops ringing, starts the one-second duration timer, shows the in-call screen and
            // marks the call started so the outgoing timeout does nothing. A TimerTask can be
            // scheduled only once, so a second schedule throws and is swallowed here.
            private void onIncomingCall(ServerResponse serverResponse) {
                if (VideoCallFragment.this.isAdded()) {
                    VideoCallFragment.this.initIncomingCall(serverResponse.getFrom());
                    VideoCallFragment.this.setRingtone(0, false);

                    if (VideoCallFragment.this.durationTimerTask != null) {
                        try {
                            new Timer(false).schedule(VideoCallFragment.this.durationTimerTask, 0, 1000);
                        } catch (Exception unused) {
                        }
                    }
                    showCallScreen();
                    VideoCallFragment.this.callStarted = true;
                    sendAnalyticsEvent("call_accepted");
                }
            }

            // A socket error only releases the peer; releasePeer closes the socket too.
            private void onErrorLocal() {
                VideoCallFragment.this.onSocketClosed(false);
                VideoCallFragment.this.releasePeer();
            }

            // A closed socket ends the whole call: stop is attempted, the duration is reported
            // once and resources are released.
            private void onClosedLocal() {
                Log.v(TEST, "Closed");
                VideoCallFragment.this.onSocketClosed(false);
                VideoCallFragment.this.endCall();
            }

            private void onRegisterAccepted(ServerResponse serverResponse) {
                // The isAdded guards in these handlers drop replies that arrive after the fragment
                // has left its activity.
                if (VideoCallFragment.this.isAdded()) {
                    if (!isOutgoingCall()) {
                        initCall(fromLogin, toLogin, true);
                    }
                    Log.v(TEST, "REGISTER_RESPONSE ACCEPTED:" + serverResponse.getMessage());
                }
            }

            private void onRegisterRejected(ServerResponse serverResponse) {
                if (VideoCallFragment.this.isAdded()) {
                    Log.v(TEST, "REGISTER_RESPONSE REJECTED:" + serverResponse.getMessage());
                    VideoCallFragment.this.endCall();
                }
            }

            private void onTranslationRejected(ServerResponse serverResponse) {
                if (VideoCallFragment.this.isAdded()) {
                    Log.v(TEST, "TRANSLATION_INIT_RESPONSE REJECTED:" + serverResponse.getMessage());
                    VideoCallFragment.this.endCall();
                }
            }
        });
    }

    /**
     * Builds signalling parameters from the collected ICE servers with this side as initiator,
     * then posts onSignalingConnected, which creates the peer connection and the offer.
     * createPeerClient must have run first, because that step reads peerParameters.
     */
    public void startPeerSession() {
        SignalingParameters parameters = new SignalingParameters(iceServers, true, null, null, null, null, null);
        onSignalConnected(remoteName, parameters);

        audioManager = RTCAudioManager.create(context.getApplicationContext());
        Log.d("BaseFragment", "Starting the audio manager...");
        audioManager.start((audioDevice, availableAudioDevices) -> Log.d("BaseFragment", "onAudioManagerDevicesChanged: " + availableAudioDevices + ", selected: " + audioDevice), true);
    }

    /**
     * Setting callEnded and hangupRequested stops the duration ticker on its next run, so the
     * duration fetchArchive sends is frozen at hangup.
     */
    public void requestHangup() {
        if (this.hangupRequested) return;
        this.callEnded = true;
        this.hangupRequested = true;
        taskRunner.execute(this::fetchArchive);
    }

    public DefaultConfig getCallConfig() {
        return defaultConfig;
    }

    /**
     * Tries every front camera, then every other camera, and returns the first capturer created;
     * null when none is.
     */
    private VideoCapturer createCapturer(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        for (String name : deviceNames) {
            if (enumerator.isFrontFacing(name)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) return capturer;
            }
        }
        for (String name : deviceNames) {
            if (!enumerator.isFrontFacing(name)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) return capturer;
            }
        }
        return null;
    }

    /**
     * Camera2 is chosen when the device supports it and the config asks for it, and then a config
     * without texture capture yields no capturer; Camera1 takes the texture flag as its own
     * setting. Needs defaultConfig, so it must follow createPeerClient.
     */
    public VideoCapturer createVideoCapturer() {
        final VideoCapturer videoCapturer;
        if (useCamera2()) {
            if (!shouldCaptureToTexture()) return null;
            videoCapturer = this.createCapturer(new Camera2Enumerator(UserHomeActivity.getInstance()));
        } else {
            videoCapturer = this.createCapturer(new Camera1Enumerator(shouldCaptureToTexture()));
        }
        if (videoCapturer == null) {
            return null;
        }
        return videoCapturer;
    }


    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        try {
            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put("id", "onIceCandidate");
            JSONObject jsonCandidate = new JSONObject();
            jsonCandidate.put("candidate", candidate.sdp);
            jsonCandidate.put("sdpMid", candidate.sdpMid);
            jsonCandidate.put("sdpMLineIndex", candidate.sdpMLineIndex);
            jsonMessage.put("candidate", jsonCandidate);
            socketService.sendMessage(jsonMessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        Log.e("BaseFragment", "sendLocalIceCandidateRemovals: ");
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        Log.v(TEST, "sendOfferSdp:isHost:" + isHost + ":" + sdp.description);

        // Stored in every case: a host waits for startCall to send it, while a non-host sends it
        // here as the accept reply to the caller named remoteName.
        localOffer = sdp;
        if (isHost) {
            return;
        }
        try {
            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put("id", "incomingCallResponse");
            jsonMessage.put("from", remoteName);
            jsonMessage.put("callResponse", "accept");
            jsonMessage.put("sdpOffer", sdp.description);
            socketService.sendMessage(jsonMessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Off the main thread it reposts itself and returns, so the peer, audio manager and socket are
     * closed only on the main thread. Peer and audio manager are nulled so repeats skip them,
     * while the socket is closed on every pass.
     */
    public void releasePeer() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            appHandlers.mainHandler.post(this::hangupOnMainThread);
            return;
        }

        if (this.peerClient != null) {
            this.peerClient.close();
            this.peerClient = null;
        }

        if (this.audioManager != null) {
            this.audioManager.stop();
            this.audioManager = null;
        }

        if (this.socketService != null) {
            this.socketService.close();
        }
    }

    private void hangupOnMainThread() {
        this.releasePeer();
    }

    /**
     * Records the names and host flag, then builds a fresh config, parameters and peer client on
     * the shared EGL context.
     */
    public void createPeerClient(String remoteName, String secondaryName, boolean isHost) {
        this.remoteName = remoteName;
        this.secondaryName = secondaryName;
        this.isHost = isHost;

        defaultConfig = new DefaultConfig();
        peerParameters = defaultConfig.createPeerConnectionParams();
        peerClient = new PeerConnectionClient(context, eglBase, peerParameters, this, new PeerConnectionFactory.Options());
    }

    /**
     * The peer client is always created; the session starts now only if all permissions are held,
     * and otherwise onRequestPermissionsResult starts it once the last one is granted.
     */
    public void initCall(String remoteName, String secondaryName, boolean isHost) {
        this.createPeerClient(remoteName, secondaryName, isHost);
        if (hasAllPermissions()) {
            this.startPeerSession();
        }
    }

    public void initIncomingCall(String remoteName) {
        this.initCall(remoteName, "", false);
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(context) && getCallConfig().isUseCamera2();
    }

    private boolean shouldCaptureToTexture() {
        return getCallConfig().isCaptureToTexture();
    }

    /**
     * Returns silently when the view or remote user is gone. An arch_id from the result, or from
     * its detail on failure, leads to the rating popup only if the call lasted at least one
     * second, so a 0-second call or an empty id goes straight back; optString keeps the previous
     * id when the key is absent. Other failures cancel the duration task and navigate back.
     */
    private void onArchiveResponse(OperationResult res) {
        if (this.remoteUser == null || this.rootView == null) return;
        final UserHomeActivity mainActivity = UserHomeActivity.getInstance();
        if (mainActivity == null) return;

        if (res.success) {
            this.archId = res.extras.optString("arch_id", this.archId);
            if (this.rootView == null || this.archId == null || this.archId.isEmpty() || this.callDurationSeconds <= 0) {
                if (UserHomeActivity.getInstance() != null) UserHomeActivity.getInstance().onBackPressed();
            } else {
                rootView.findViewById(R.id.rate_videocall_popup).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.in_call_buttons_container).setVisibility(View.GONE);
            }
        } else if (res.extras.has("detail")) {
            JSONObject detail = res.extras.optJSONObject("detail");
            if (detail != null && detail.has("arch_id")) {
                this.archId = detail.optString("arch_id", this.archId);
                if (this.rootView == null || this.archId == null || this.archId.isEmpty() || this.callDurationSeconds <= 0) {
                    if (UserHomeActivity.getInstance() != null) UserHomeActivity.getInstance().onBackPressed();
                } else {
                    rootView.findViewById(R.id.rate_videocall_popup).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.in_call_buttons_container).setVisibility(View.GONE);
                }
            } else {
                if (this.durationTimerTask != null) {
                    this.durationTimerTask.cancel();
                    this.durationTimerTask = null;
                }
                if (UserHomeActivity.getInstance() != null) UserHomeActivity.getInstance().onBackPressed();
            }
        } else {
            if (this.durationTimerTask != null) {
                this.durationTimerTask.cancel();
                this.durationTimerTask = null;
            }
            if (UserHomeActivity.getInstance() != null) UserHomeActivity.getInstance().onBackPressed();
        }
    }

    private void fetchArchive() {
        // Runs on the executor; a missing remote user sends an empty login, and the result is
        // handled on the main thread.
        OperationResult res = callApi.closeVideoCall(remoteUser != null ? this.remoteUser.login : "", isOutgoingCall(), callDurationSeconds);
        appHandlers.mainHandler.post(() -> this.onArchiveResponse(res));
    }

    public void onSpeakerChanged(boolean b) {
    }

    private void sendAnalyticsEvent(String eventName) {
        Bundle bundle = buildAnalyticsBundle();
        analytics.logEventAll(eventName, bundle);
    }

    private void onCallEndClick(View view) {
        // Uses separate caller and callee end events and adds the duration in seconds.
        Bundle bundle = buildAnalyticsBundle();
        bundle.putString("duration", String.valueOf(this.callDurationSeconds));
        String event;
        if (this.isOutgoingCall()) {
            event = "call_end";
        } else {
            event = "in_call_end";
        }
        analytics.logEventAll(event, bundle);
        this.endCall();
    }

    private void onCallerEndClick(View view) {
        // Both pre-answer end buttons log a cancel for the caller and a decline for the callee,
        // then end the call.
        sendAnalyticsEvent(isOutgoingCall() ? "call_cancel" : "in_call_declined");
        VideoCallFragment.this.endCall();
    }

    private void onAnswererEndClick(View view) {
        sendAnalyticsEvent(isOutgoingCall() ? "call_cancel" : "in_call_declined");
        VideoCallFragment.this.endCall();
    }

    private void onAcceptClick(View view) {
        // Disabling interaction after the first tap keeps repeat taps from queueing more startCall
        // retries while the offer is pending.
        if (this.isInteractionEnabled()) {
            this.startCall();
            this.setInteractionEnabled(false);
        }
    }

    private Bundle buildAnalyticsBundle() {
        Bundle bundle = new Bundle();
        // The section key differs by direction, and to_crc is the remote uid or 0 without a remote
        // user.
        bundle.putString(this.isOutgoingCall() ? "from_section" : "from", this.fromSection);
        bundle.putString("to_crc", String.valueOf((this.remoteUser != null ? this.remoteUser.uid : 0L)));
        bundle.putString("type", this.audioOnly ? "audio" : "video");
        return bundle;
    }

    /**
     * A resId of 0 only stops: the current player is stopped and released if audible and playing,
     * and callee vibration is cancelled. A non-zero resId starts, for an incoming call, a
     * vibration loop of 0 ms wait, 100 ms on and 500 ms off repeated from index 0, plus a new
     * player for the raw resource. isLooped affects only vibration, since the tone always loops.
     * Errors, such as a null player from MediaPlayer.create, are caught and logged.
     */
    public void setRingtone(int resId, boolean isLooped) {
        try {
            if (ringerAudible && ringtonePlayer != null && ringtonePlayer.isPlaying()) {
                ringtonePlayer.stop();
                ringtonePlayer.release();
                ringtonePlayer = null; // Flag main object as inactive
            }
            if (!isOutgoingCall() && vibrateEnabled && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
            if (resId != 0) {
                if (!isOutgoingCall() && vibrateEnabled && vibrator.hasVibrator()) {
                    if (isLooped) {
                        long[] pattern = {0, 100, 500};
                        vibrator.vibrate(pattern, 0);
                    } else {
                        vibrator.cancel();
                    }
                }

                if (ringerAudible) {
                    // The android.resource URI addresses the raw resource by its numeric id within
                    // this package.
                    ringtonePlayer = MediaPlayer.create(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + resId));
                    ringtonePlayer.setVolume(1, 1);
                    ringtonePlayer.setLooping(true);
                    ringtonePlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMicrophoneMuted(boolean isMicrophoneMuted) {
        // Has no effect until startPeerSession has created the audio manager, or after releasePeer
        // has stopped it.
        if (audioManager != null) {
            this.audioManager.setMicrophoneMute(isMicrophoneMuted);
        }
    }

    public void setSpeakerphoneOn(boolean speakerphoneOn) {
        if (this.audioManager != null) {
            audioManager.setSpeakerphoneOn(!speakerphoneOn);
        }
    }

    private void showCallScreen() {
        // The call_screen overlay stays for audio-only calls and is hidden for video so the video
        // surfaces show; both pre-answer button rows are hidden either way.
        rootView.findViewById(R.id.call_screen).setVisibility(this.audioOnly ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.answerer_btn_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.caller_btn_container).setVisibility(View.GONE);
        View inCallBtns = rootView.findViewById(R.id.in_call_buttons_container);
        // Raises the in-call buttons above the audio call overlay.
        if (this.audioOnly) inCallBtns.setTranslationZ(100);
    }

    /**
     * Requests a stats report every 1000 ms once ICE connects; a connect after release is only
     * logged.
     */
    private void enableStats() {
        if (peerClient == null) {
            Log.w("BaseFragment", "Call is connected in closed or error state");
            return;
        }
        peerClient.enableStatsEvents("single", true, 1000);
    }

    /**
     * Callee accept path for a host peer. Until sendOfferSdp has stored the offer it retries once
     * a second, and it stops retrying once the view is gone. With the offer it starts the duration
     * timer, switches to the in-call screen, stops ringing and sends the call message with from,
     * to and the offer; the answer returns as CALL_RESPONSE.
     */
    private void startCall() {
        if (callStarted) return;
        if (rootView == null) return;

        if (localOffer == null) {
            appHandlers.mainHandler.postDelayed(this::startCallOnMainThread, 1000L);
        } else {
            new Timer(false).schedule(durationTimerTask, 0, 1000);
            callStarted = true;
            showCallScreen();
            setRingtone(0, false);
            try {
                JSONObject jsonMessage = new JSONObject();
                jsonMessage.put("id", "call");
                jsonMessage.put("from", fromLogin);
                jsonMessage.put("to", toLogin);
                jsonMessage.put("sdpOffer", localOffer.description);
                socketService.sendMessage(jsonMessage.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendAnalyticsEvent("in_call_accepted");
        }
    }

    private void sendIceCandidateOnMain(IceCandidate candidate) {
        this.sendLocalIceCandidate(candidate);
    }

    private void sendIceRemovalsOnMain(IceCandidate[] candidates) {
        this.sendLocalIceCandidateRemovals(candidates);
    }

    private void onIceConnectedMain() {
        iceConnected = true;
        this.enableStats();
    }

    /**
     * Losing ICE releases the peer, the audio manager and the socket.
     */
    private void onIceDisconnectedMain() {
        if (this.isAdded()) {
            Log.v(TEST, "ICE disconnected");
        }
        iceConnected = false;
        this.releasePeer();
    }

    /**
     * Offers go to sendOfferSdp when this side is the initiator and answers go to sendAnswerSdp;
     * the bitrate cap from the config is applied only when it is positive.
     */
    private void onLocalDescriptionMain(SessionDescription sessionDescription) {
        Log.v(TEST, "onLocalDescription:" + sessionDescription.description);
        if (this.signalingParams.initiator) {
            this.sendOfferSdp(sessionDescription);
        } else {
            this.sendAnswerSdp(sessionDescription);
        }
        if (this.peerClient != null && this.peerParameters.videoMaxBitrate > 0) {
            Log.d("BaseFragment", "Set video maximum bitrate: " + this.peerParameters.videoMaxBitrate);
            this.peerClient.setVideoMaxBitrate(this.peerParameters.videoMaxBitrate);
        }
    }

    private void onStatsReady(StatsReport[] statsReports) {
        if (iceConnected) {
            Log.e("BaseFragment", "run: " + statsReports);
        }
    }

    private void startCallOnMainThread() {
        this.startCall();
    }

    /**
     * Posted 30 seconds after an outgoing view is created; it ends the call and logs a decline
     * only if no call has started by then.
     */
    private void onAnswerTimeout() {
        if (!this.callStarted) {
            this.endCall();
            sendAnalyticsEvent(isOutgoingCall() ? "call_declined" : "in_call_declined");
        }
    }


    //Socket -> WebRtc
    private void applyRemoteDescription(String peerName, SessionDescription sessionDescription) {
        // Applies the remote SDP; only a non-initiator then creates an answer, while an initiator
        // is done once the answer is set.
        if (this.peerClient == null) {
            Log.e("BaseFragment", "Received remote SDP for non-initilized peer connection.");
            return;
        }
        this.peerClient.setRemoteDescription(peerName, sessionDescription);
        Log.v(TEST, "onRemoteDescription:signalingParameters.initiator:" + signalingParams.initiator + ":" + sessionDescription.description);
        if (!this.signalingParams.initiator) {
            if (this.isAdded()) {
                Log.v(TEST, "Creating ANSWER...");
            }
            peerClient.createAnswer(peerName);
            return;
        }
    }

    private void applyRemoteIceCandidate(String peerName, IceCandidate iceCandidate) {
        // Candidates arriving before createPeerClient or after release are dropped with a log, as
        // are removals below.
        if (this.peerClient == null) {
            Log.e("BaseFragment", "Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        this.peerClient.addRemoteIceCandidate(peerName, iceCandidate);
    }

    private void applyRemoteIceRemovals(String peerName, IceCandidate[] iceCandidates) {
        if (this.peerClient == null) {
            Log.e("BaseFragment", "Received ICE candidate removals for a non-initialized peer connection.");
            return;
        }
        this.peerClient.removeRemoteIceCandidates(peerName, iceCandidates);

    }

    //Socket -> WebRtc
    private void onSignalingConnected(SignalingParameters signalingParameters, String peerName) {
        // Skipped for a detached fragment, which leaves signalingParams unset. A capturer is
        // requested only when the config enables video; for an audio-only call one may still be
        // made, but video is disabled right after the offer is requested.
        if (this.isAdded()) {
            this.signalingParams = signalingParameters;

            VideoCapturer videoCapturer = null;
            if (this.peerParameters.videoCallEnabled) {
                videoCapturer = this.createVideoCapturer();
            }
            if (this.peerClient != null) {
                this.peerClient.createPeerConnection(peerName, this.remoteProxyRenderer, this.localProxyRenderer, videoCapturer, this.signalingParams);
                Log.v(TEST, "Creating OFFER...");
                this.peerClient.createOffer(this.remoteName);
                this.peerClient.setVideoEnabled(!this.audioOnly, true);
            }
        }
    }

    private void onRemoteHangup() {
        if (this.isAdded()) {
            Log.v(TEST, "Remote end hung up; dropping PeerConnection");
        }
        releasePeer();
    }

    /**
     * Maps the four radio ids to ratings 1 to 4; any other id leaves the previous rating.
     */
    private void onRatingChecked(RadioGroup group, int rating) {
        switch (rating) {
            case R.id.video_call_rating_1: {
                this.callRating = 1;
                return;
            }
            case R.id.video_call_rating_2: {
                this.callRating = 2;
                return;
            }
            case R.id.video_call_rating_3: {
                this.callRating = 3;
                return;
            }
            case R.id.video_call_rating_4: {
                this.callRating = 4;
                return;
            }
            default: {
            }
        }
    }

    private void onSpeakerToggle(View view) {
        // Toggles are ignored while interaction is disabled, and each accepted toggle disables it
        // again.
        if (this.isInteractionEnabled()) {
            this.speakerphoneOn = !this.speakerphoneOn;
            ((AppCompatImageButton) view).setImageResource(this.speakerphoneOn ? R.drawable.ic_speakerphone_off : R.drawable.ic_speakerphone_on);
            this.setSpeakerphoneOn(this.speakerphoneOn);
            this.setInteractionEnabled(false);
        }
    }

    private void onCameraToggle(AppCompatImageButton button, View view) {
        // Ignored before the peer exists; cameraOff is the inverse of the enabled flag sent to the
        // peer.
        if (this.isInteractionEnabled() && peerClient != null) {
            cameraOff = !cameraOff;
            button.setImageResource(cameraOff ? R.drawable.ic_camera_off : R.drawable.ic_camera_on);
            peerClient.setVideoEnabled(!cameraOff, true);
            this.setInteractionEnabled(false);
        }
    }

    private void onSwitchCameraClick(View view) {
        // Does nothing before createPeerClient or after release.
        if (this.peerClient != null) {
            this.peerClient.switchCamera();
        }
    }

    private void onMicToggle(View view) {
        if (this.isInteractionEnabled()) {
            this.microphoneMuted = !this.microphoneMuted;
            ((AppCompatImageButton) view).setImageResource(this.microphoneMuted ? R.drawable.ic_microphone_off : R.drawable.ic_microphone_on);
            this.setMicrophoneMuted(this.microphoneMuted);
            this.setInteractionEnabled(false);
        }
    }

    /**
     * Runs on the Timer thread once a second and hands each tick to the UI thread; ticks are
     * skipped while the fragment has no activity.
     */
    static class CallDurationTask extends TimerTask {
        final VideoCallFragment fragment;
        final SimpleDateFormat format;

        CallDurationTask(VideoCallFragment fragment, SimpleDateFormat format) {
            this.fragment = fragment;
            this.format = format;
        }

        @Override
        public void run() {
            if (this.fragment.getActivity() == null) {
                return;
            }
            this.fragment.getActivity().runOnUiThread(new CallTickRunnable(this));
        }

        static class CallTickRunnable implements Runnable {
            final CallDurationTask task;

            CallTickRunnable(CallDurationTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Shows the elapsed time and then counts the second, so the first tick shows
                // 00:00:00 and the counter reaches 15 on the fifteenth tick, which triggers
                // checkArchive every 15 seconds. After the call ends, the next tick cancels the
                // task and clears the field, so the Timer stops running it.
                if (!this.task.fragment.callEnded && !this.task.fragment.hangupRequested) {
                    String formatted = this.task.format.format(new Date((long) (this.task.fragment.callDurationSeconds * 1000)));
                    this.task.fragment.durationText.setText(formatted);
                    this.task.fragment.callTypeText.setText(formatted);
                    this.task.fragment.callDurationSeconds = this.task.fragment.callDurationSeconds + 1;
                    this.task.fragment.durationTicks = this.task.fragment.durationTicks + 1;
                    if (this.task.fragment.callDurationSeconds % 15 == 0) {
                        this.task.fragment.taskRunner.execute(this::checkArchive);
                        return;
                    }
                    return;
                }
                if (this.task.fragment.durationTimerTask != null) {
                    this.task.fragment.durationTimerTask.cancel();
                    this.task.fragment.durationTimerTask = null;
                }
            }

            /**
             * Runs on the executor, not the UI thread. A failed update shows the server message,
             * and code 2 also marks the call ended and runs endCall from this worker thread, where
             * releasePeer reposts its part to the main thread.
             */
            private void checkArchive() {
                OperationResult res = this.task.fragment.callApi.updateVideoCall(this.task.fragment.remoteUser.login);
                if (!res.success) {
                    this.task.fragment.toastPresenter.showTextWithDuration(res.message.toString(), 1);
                    if (res.code == 2) {
                        this.task.fragment.callEnded = true;
                        this.task.fragment.endCall();
                    }
                }
            }
        }
    }

}
