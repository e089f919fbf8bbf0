/*
 * Shows a screen asking the user to add a profile photo, with a bottom panel offering camera or
 * gallery. The avatar and select buttons open that panel, a tap on the main layout closes it, and
 * the camera and gallery actions first flag UserHomeActivity to skip its next resume. Upload
 * progress arrives through the showLoading, hideLoading and onPhotoAdded overrides; success stores
 * the new avatar URL on the current user and backs out of the dialog half a second later. Each
 * step is logged with eventParams, whose after key records chat, reg or new_sessions.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;

import analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.api.ServerApi;
import app.event.ScreenTag;
import app.solvedex.PhotoUploadPrompt;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class UploadPhotoFragment extends BaseHiltSupportFragment {
    private Button selectPhotoButton;
    public PhotoUploadPrompt photoUploadPrompt;
    /**
     * Camera and gallery panel; null until onViewCreated, so setUploadVisible must not be called
     * before then.
     */
    private View photoButtonContainer;
    public ServerApi api;
    AnalyticsTracker analytics;
    /**
     * Shared analytics parameters; the after key is set in onCreateView and recomputed on every
     * resume.
     */
    private Bundle eventParams = new Bundle();

    /**
     * Same base-class display flags as the photo editor, except that isFullscreen is left as the
     * base class sets it.
     */
    public UploadPhotoFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;

        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 16777216;
        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;
    }

    private void onDismissClick(View view) {
        setUploadVisible(false);
    }

    private void onAvatarClick(View view) {
        setUploadVisible(true);
    }

    private void onCameraClick(View view) {
        // Without a home activity the click does nothing, not even close the panel.
        if (UserHomeActivity.getInstance() == null)
            return;

        // Flagged before the camera opens, so it is already set when the home activity next
        // resumes.
        UserHomeActivity.getInstance().skipNextResume = true;
        openCamera();
        setUploadVisible(false);
        analytics.logEventAll("hardlock_upload_photo_camera", eventParams);
    }

    private void onGalleryClick(View view) {
        if (UserHomeActivity.getInstance() == null)
            return;

        UserHomeActivity.getInstance().skipNextResume = true;
        openGallery();
        setUploadVisible(false);
        analytics.logEventAll("hardlock_upload_photo_gallery", eventParams);
    }

    private void onSelectClick(View view) {
        setUploadVisible(true);
    }

    @Override
    public void hideLoading() {
        // hideLoading is logged as a failed upload, and the event is logged even when there is no
        // view to update.
        analytics.logEventAll("hardlock_upload_photo_failed", eventParams);
        if (rootView == null)
            return;
        rootView.findViewById(R.id.photo_loader_progress).setVisibility(View.GONE);
        selectPhotoButton.setEnabled(true);
        selectPhotoButton.setAlpha(1);
    }

    @Override
    public void onPhotoAdded(Photo photo) {
        if (rootView == null)
            return;
        rootView.findViewById(R.id.photo_loader_progress).setVisibility(View.GONE);
        rootView.findViewById(R.id.user_avatar_plus_sign).setVisibility(View.GONE);
        ((ImageView) rootView.findViewById(R.id.user_avatar)).setImageBitmap(selectedBitmap);
        // The uploaded URL goes onto the api's current user object before notifyUserChanged is
        // called.
        api.getCurrentUser().avatarURL = photo.mUrl;
        api.notifyUserChanged();
        analytics.logEventAll("hardlock_upload_photo_success", eventParams);

        // After 500 ms, dialogShown is cleared and the home activity backs out if it still exists;
        // the prompt's dismissed state is reset either way.
        mainHandlerHolder.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (UserHomeActivity.getInstance() != null) {
                                            UserHomeActivity.getInstance().dialogShown = false;
                                            UserHomeActivity.getInstance().onBackPressed();
                                            analytics.getFirebaseAnalytics().setUserProperty("is_photo_profile", "1");
                                        }
                                        photoUploadPrompt.setPromptDismissed(false);
                                    }
                                }
                , 500);
    }

    @Override
    public void showLoading() {
        // Logged before the rootView check, like the other progress events.
        analytics.logEventAll("hardlock_upload_photo_try", eventParams);
        if (rootView == null)
            return;
        rootView.findViewById(R.id.photo_loader_progress).setVisibility(View.VISIBLE);
        setUploadVisible(false);

        // The select button stays disabled at half alpha until hideLoading restores it.
        selectPhotoButton.setEnabled(false);
        selectPhotoButton.setAlpha(0.5f);
    }

    public boolean isPhotoContainerVisible() {
        // Null-safe, so it may be called before onViewCreated and then returns false.
        return photoButtonContainer != null && photoButtonContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Log.v("TEST", "OnFragmentApplyWindowInsets:" + insets);
        if (rootView != null) {
            // bottomInset comes from the base class; only the bottom panel is padded, keeping its
            // buttons above the navigation bar.
            rootView.findViewById(R.id.photo_btn_container).setPadding(0, 0, 0, bottomInset);
        }
    }

    @Override
    public void releaseResources() {
    }

    public void setUploadVisible(boolean visible) {
        // Status bar appearance changes together with the panel's visibility.
        setStatusBarAppearance(appearanceLightStatusBars, visible);
        photoButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only non-OK results are handled here; an OK result is left to super.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("BaseFragment", "MyProfileFragment onActivityResult, bad resultCode " + resultCode);
            analytics.logEventAll("hardlock_upload_photo_cancel", eventParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated before super.onCreateView, and without a parent, so the layout
        // root's layout_ attributes are not applied.
        rootView = inflater.inflate(R.layout.fragment_upload_photo, null);

        super.onCreateView(inflater, container, savedInstanceState);
        // chat if the router's back stack holds the chat tag, otherwise reg once
        // LPApplication.initDone is set, else new_sessions.
        eventParams.putString("after", router.hasBackStackTag(ScreenTag.CHAT_TAG) ? "chat" : (LPApplication.initDone ? "reg" : "new_sessions"));

        // currentUser must be set here, because onViewCreated reads its sexId and name.
        currentUser = api.getCurrentUser();
        preSelectedAlbum = currentUser.mainAlbum;
        analytics.logEventAll("scr_hardlock_photo", eventParams);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed so events after returning to this screen reflect the current back stack and
        // init state.
        eventParams.putString("after", router.hasBackStackTag(ScreenTag.CHAT_TAG) ? "chat" : (LPApplication.initDone ? "reg" : "new_sessions"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) rootView.findViewById(R.id.user_avatar_example)).setImageResource((currentUser.sexId == 1 ? R.drawable.reg_bg_male_fallback : R.drawable.reg_bg_female_fallback));
        ((TextView) rootView.findViewById(R.id.upload_photo_title)).setText(
                getString(R.string.str_upload_photo_title, currentUser.name));

        // Marks the home activity's dialog as shown; the delayed task in onPhotoAdded clears it.
        UserHomeActivity.getInstance().dialogShown = true;

        photoButtonContainer = rootView.findViewById(R.id.photo_btn_container);
        // The empty listener makes the panel consume its own taps, so they are not handled by
        // views behind it.
        photoButtonContainer.setOnClickListener((v) -> {
        });
        rootView.findViewById(R.id.mainLayout).setOnClickListener((v) -> onDismissClick(v));
        rootView.findViewById(R.id.user_avatar).setOnClickListener((v) -> onAvatarClick(v));
        rootView.findViewById(R.id.take_camera_shot).setOnClickListener((v) -> onCameraClick(v));
        rootView.findViewById(R.id.select_from_gallery).setOnClickListener((v) -> onGalleryClick(v));
        selectPhotoButton = rootView.findViewById(R.id.select_photo_btn);
        selectPhotoButton.setOnClickListener((v) -> onSelectClick(v));
    }
}
