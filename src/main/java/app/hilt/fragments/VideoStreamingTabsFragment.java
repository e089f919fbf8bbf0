/*
 * A pager hosting three VideoStreamingFragment tabs (top, favorites, search), with a menu toggle
 * that switches all three between wide and narrow layouts and saves the choice in preferences.
 * Starting a stream runs onStartClicked or startStream, then permission checks, then
 * startStreamingIfReady, then createTranslation on the task executor. That method asks the server
 * for a translation, builds a LiveRoomFragment with the returned ICE servers and shows it through
 * the router. Events from the activity-scoped OtherUserViewModel reload all tabs.
 */
package app.hilt.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dagger.hilt.android.AndroidEntryPoint;

import app.viewmodel3.OtherUserViewModel;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import app.event.ScreenTag;

import app.api2.OperationResult;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import app.solvedex.UserHomePopups;

import app.ui.streamers.StreamPagerAdapter;

/**
 * Besides userHomePopups, the code uses inherited fields such as analytics, serverApi,
 * taskExecutor, router, context and appPreferences.
 */
@AndroidEntryPoint
public class VideoStreamingTabsFragment extends WalletHiltBase {

    private ViewPager viewPager;
    /**
     * These three tabs are not created here and must be set before onCreateView, which calls
     * methods on each; the menu and resetTabs use them as well.
     */
    VideoStreamingFragment topStreamersFragment;
    VideoStreamingFragment favoritesFragment;
    VideoStreamingFragment searchFragment;
    public StreamPagerAdapter tabAdapter;
    private FloatingActionButton startStreamButton;
    private OtherUserViewModel streamViewModel;
    /**
     * Guards against a second concurrent creation. It is set before the background work starts and
     * cleared at the end of createTranslation, whatever the result.
     */
    private boolean translationStarted;
    /**
     * When the value is 2, onCreateView starts a stream by itself after 1.5 seconds; the default
     * of 1 does not.
     */
    private int startMode = 1;
    public boolean multiColumn = false;
    @Inject
    public UserHomePopups userHomePopups;

    public VideoStreamingTabsFragment() {
        useHeaderInset = false;
        isEdgeToEdge = true;
    }

    private void startStreamingIfReady() {
        // Logged on every attempt, even when the guard below returns early.
        analytics.logEvent("video_try");
        if (!isAdded() || translationStarted){
            return;
        }
        translationStarted = true;
        // The device report built here is sent as the text of the translation request.
        StringBuilder sb = new StringBuilder();
        sb.append("Os version:" + ("Android " + Build.VERSION.RELEASE) + "\n");
        sb.append("Device brand:" + Build.BRAND + "\n");
        sb.append("Device model:" + Build.MODEL + "\n");
        sb.append("Noise Suppressor:" + NoiseSuppressor.isAvailable() + "\n");
        sb.append("Automatic Gain Control:" + AutomaticGainControl.isAvailable() + "\n");
        sb.append("Locale:" + context.getResources().getConfiguration().getLocales().get(0).toString() + "\n");
        sb.append("App version:2.99.410\n");
        // The network calls run off the main thread.
        taskExecutor.execute(() -> createTranslation(sb));
    }

    private void onStateChanged(Event event) {
        // Any event with a non-null result makes all three tabs reset and reload.
        if (event.getResult() != null) {
            resetTabs();
        }
    }

    private void onStartClicked(View view) {
        // The stream agreement is stored per login. Without it, the agreement popup is scheduled
        // on the home activity and no stream starts.
        if (!appPreferences.hasStreamAgreement(serverApi.getCurrentUser().login)){
            userHomePopups.scheduleStreamAgreement(UserHomeActivity.getInstance());
        } else {
            startStream();
        }
    }

    private void createTranslation(StringBuilder sb) {
        OperationResult createResult;
        createResult = serverApi.initTranslation(sb.toString(), true);
        // When the create call returns code 4, the same text is sent through updateTranslation(0,
        // …). Its result replaces createResult, so the success check below applies to the update.
        if (createResult.code == 4){
            createResult = serverApi.updateTranslation(0, sb.toString());
        }
        if (createResult.success){
            String translationId = createResult.extras.optString("translation", null);
            // A successful result without a non-empty translation id shows nothing, but
            // translationStarted is still cleared at the end.
            if (translationId != null && !translationId.isEmpty()){
                LiveRoomFragment fragment = new LiveRoomFragment();
                int subscribersCount = createResult.extras.optInt("subscribers", 0);
                long roomId = createResult.extras.optLong("chat_id", 0);
                String alienId = createResult.extras.optString("translation");
                String streamKey = createResult.extras.optString("key");
                String signalingUrl = createResult.extras.optString("signalUrl");
                fragment.setTranslationId(alienId);
                fragment.setStreamKey(streamKey);
                fragment.callRoomId = signalingUrl;
                int isgroup = createResult.extras.optInt("isgroup", 0);
                // Presenter mode is on only when isgroup is exactly 1; a missing value defaults to
                // 0.
                fragment.setPresenterMode(isgroup == 1);
                JSONArray iceServersArray = createResult.extras.optJSONArray("iceServers");
                // Each entry with non-empty urls becomes an ICE server. It is authenticated only
                // when both username and credential are present, so
                // {"urls":"turn:x","username":"u"} gives a url-only server. Non-object entries and
                // entries without urls are skipped.
                if (iceServersArray != null){
                    for (int i = 0; i < iceServersArray.length(); i++) {
                        JSONObject iceServer = iceServersArray.optJSONObject(i);
                        if (iceServer != null) {
                            String url = iceServer.optString("urls", null);
                            String username = iceServer.optString("username", null);
                            String credential = iceServer.optString("credential", null);
                            if (!TextUtils.isEmpty(url)) {
                                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(credential)) {
                                    fragment.addIceServer(new PeerConnection.IceServer(url, username, credential));
                                } else {
                                    fragment.addIceServer(new PeerConnection.IceServer(url));
                                }
                            }
                        }
                    }
                }
                fragment.setRole(2);
                fragment.setSubscribersCount(subscribersCount);
                fragment.setRoomId(roomId);
                fragment.setDisplayedUser(serverApi.getCurrentUser());
                fragment.setInviteAccepted(true);
                router.showFragment(fragment, ScreenTag.VIDEO_STREAMING_TAG);
                analytics.logEvent("video_created");
                Bundle params = new Bundle();
                params.putString("to_crc", String.valueOf(serverApi.getCurrentUser().uid));
                analytics.logEventWithParams("translation_start", params);

            }
        } else {
            // On failure the server message is shown as a long toast.
            toastPresenter.showTextWithDuration(createResult.message.toString(), Toast.LENGTH_LONG);
        }
        // Cleared on every path, so a later tap can try again.
        translationStarted = false;
    }

    private void resetTabs() {
        // All three tabs must be set, otherwise this throws.
        topStreamersFragment.resetAndReload();
        favoritesFragment.resetAndReload();
        searchFragment.resetAndReload();
    }

    @Override
    public void releaseResources() {
        // Drops the view model reference; onCreateView fetches it again.
        streamViewModel = null;
    }

    @Override
    public String getTitle() {
        Activity activity = getActivity();
        if (activity != null){
            return getString(R.string.str_video_streaming_title);
        }
        return null;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        // Every inset update also reloads all three tabs.
        resetTabs();
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        // Item id 2 is the layout toggle and id 1 opens TopStreamersFragment2; both items use the
        // same title. The toggle icon set here is then replaced to match the top tab: narrow shows
        // the grid icon and wide shows the linear one.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.str_video_streaming_title))
                .setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_streams_linear_view))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (!topStreamersFragment.isWide) {
            menu.getItem(0).setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_streams_grid_view));
        } else {
            menu.getItem(0).setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_streams_linear_view));
        }
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.str_video_streaming_title))
                .setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_streams_favorites))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 1){
            TopStreamersFragment2 fragment = new TopStreamersFragment2();
            router.showFragment(fragment, ScreenTag.VIDEO_STREAMING_TOP_TAB_TAG);
            return true;
        } else if (menuItem.getItemId() == 2){
            // The top tab's isWide decides the new mode for all three tabs, which flip together;
            // applyLayoutMode follows each change.
            if (!topStreamersFragment.isWide) {
                topStreamersFragment.isWide = true;
                topStreamersFragment.applyLayoutMode();
                favoritesFragment.isWide = true;
                favoritesFragment.applyLayoutMode();
                searchFragment.isWide = true;
                searchFragment.applyLayoutMode();
                multiColumn = true;
            } else {
                topStreamersFragment.isWide = false;
                topStreamersFragment.applyLayoutMode();
                favoritesFragment.isWide = false;
                favoritesFragment.applyLayoutMode();
                searchFragment.isWide = false;
                searchFragment.applyLayoutMode();
                multiColumn = false;
            }
            // store preference
            SharedPreferences sharedPref = context.getSharedPreferences("multiColumn", Context.MODE_PRIVATE);
            // Written to the multiColumn preferences file that onCreateView reads; apply writes it
            // in the background.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("multiColumn", multiColumn);
            editor.apply();
            // Asks the activity to rebuild its menu so the toggle icon can match the new mode.
            getActivity().invalidateOptionsMenu();
        }
        // Item 2 and unknown ids return false.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        // the Bluetooth request (code 5) goes on even when it is denied
        if ((grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) || requestCode == 5) {
            Log.v("TEST", " CAMERA:" + ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) + " AUDIO:" + ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));
            // Only requests 4 (camera), 2 (audio) and 5 (Bluetooth) continue. hasMediaPermissions
            // checks everything again and requests the next missing permission. For example, after
            // the camera is granted it finds audio missing, requests it with code 2 and returns
            // false; when audio is granted, streaming starts.
            if (requestCode == 2 || requestCode == 4 || requestCode == 5) {
                if (hasMediaPermissions()) {
                    // All required media permissions granted
                    startStreamingIfReady();
                }
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        analytics.logEvent("scr_translation");
        rootView = inflater.inflate(R.layout.fragment_video_streaming_tabs, null);
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        streamViewModel = provider.get(OtherUserViewModel.class);
        streamViewModel.userStateALive.observe(getViewLifecycleOwner(),
                this::onStateChanged);
        startStreamButton = rootView.findViewById(R.id.start_stream_btn);

        SharedPreferences sharedPref = context.getSharedPreferences("multiColumn", Context.MODE_PRIVATE);
        if (sharedPref != null) {
            multiColumn = sharedPref.getBoolean("multiColumn", false);
        }

        tabAdapter = new StreamPagerAdapter(getChildFragmentManager());
        // The tabs get page numbers 1, 2 and 4 and are added in the order top, favorites, search.
        // An offscreen limit of 3 keeps all three alive.
        topStreamersFragment.setPageNumber(1);
        tabAdapter.addFragment(topStreamersFragment);
        favoritesFragment.setPageNumber(2);
        tabAdapter.addFragment(favoritesFragment);
        searchFragment.setPageNumber(4);
        tabAdapter.addFragment(searchFragment);
        viewPager = rootView.findViewById(R.id.search_tab_list);
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);

        // The saved layout is applied to each tab before its view is laid out.
        topStreamersFragment.isWide = multiColumn;
        favoritesFragment.isWide = multiColumn;
        searchFragment.isWide = multiColumn;

        startStreamButton.setOnClickListener(this::onStartClicked);
        if (startMode == 2){
            // new Handler() is bound to the looper of the calling thread. The isAdded check skips
            // the start if the fragment was detached during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        startStream();
                    }
                }
            }, 1500);
        }
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        tabAdapter.notifyDataSetChanged();
        showHomeUp();
    }

    public void showHomeUp() {
        // Uses the activity's static instance and does nothing when it is null.
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity == null ){
            return;
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
    }

    public boolean hasMediaPermissions() {
        // The checks short-circuit in the order camera, then audio, then Bluetooth, so only the
        // first missing permission is requested. Bluetooth is checked only on Android 12 (S) and
        // later, and only until it has been asked once.
        return checkPermission(Manifest.permission.CAMERA, 4)
                && checkPermission(Manifest.permission.RECORD_AUDIO, 2)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || appPreferences.isBluetoothPermissionAsked()
                || checkPermission(Manifest.permission.BLUETOOTH_CONNECT, 5));
    }

    public boolean checkPermission(String permission, int code) {
        // The request is marked as asked before it is made, so it is not repeated later.
        // onRequestPermissionsResult also lets code 5 proceed even when it is denied.
        if (code == 5){
            appPreferences.markBluetoothPermissionAsked();
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Missing permission, request it.
            String[] permissions = new String[1];
            permissions[0] = permission;
            requestPermissions(permissions, code);
            return false;
        }
        return true;
    }

    public void startStream(){
        // Interaction is disabled before the permission checks, so further taps are ignored while
        // it stays off.
        if (isInteractionEnabled()){
            setInteractionEnabled(false);
            if (hasMediaPermissions()) {
                startStreamingIfReady();
            }
        }
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }
}
