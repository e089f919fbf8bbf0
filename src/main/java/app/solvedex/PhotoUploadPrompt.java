/*
 * Decides when to push the upload-photo screen and opens it or the photo editor through the
 * router. shouldPrompt returns false if the upload screen is already current or the prompt was
 * dismissed. It returns true if the session reports a photo uploaded or the required-photo flag
 * from remote config is off. Otherwise it schedules promptIfVisible with the user session and
 * returns false. showUploadScreen retries every second while the current screen is ready or a
 * popup is open.
 */
package app.solvedex;

import android.os.Bundle;

import app.event.BackStackNavigator;
import app.catalog.RemoteConfigManager;
import app.event.ScreenTag;
import app.photo.PhotoEditorFragment;
import app.photo.UploadPhotoFragment;
import app.push.PopupUtils;
import app.util.MainHandlerHolder;

import ru.zendavex.ui.activity.UserHomeActivity;

public class PhotoUploadPrompt  {
    public PhotoUploadPrompt() {
    }

    public boolean shouldPrompt(UserHomeActivity homeActivity) {
        boolean currentFragmentIsUploadPhoto = router.getCurrentFragment() instanceof UploadPhotoFragment;
        if (currentFragmentIsUploadPhoto || promptDismissed) {
            return false;
        }
        if (homeActivity.userSession.isPhotoUploaded()) {
            return true;
        }
        if (!remoteConfigManager.isRequiredPhotoAb()) {
            return true;
        }
        // The screen is shown later from the session callback, not from the caller, which is why
        // false is returned.
        homeActivity.userSession.runWhenReady(this::promptIfVisible);
        return false;
    }

    private void promptIfVisible() {
        // The activity is looked up again because the session callback may arrive after it has
        // finished.
        UserHomeActivity home = UserHomeActivity.getInstance();
        if (home != null && !home.isFinishing()) {
            showUploadScreen();
        }
    }

    public void showUploadScreen() {
        if (router.getCurrentFragment() instanceof UploadPhotoFragment) {
            return;
        }
        // While the current fragment reports ready or a popup is open, the check repeats every
        // 1000 ms. It stops once both are clear, and the upload fragment is then shown, or once
        // the upload screen is already current.
        if (router.isCurrentReady() || PopupUtils.currentPopup != null) {
            appHolder.handler.postDelayed(this::retryPrompt, 1000);
        } else {
            router.showFragment(new UploadPhotoFragment(), ScreenTag.UPLOAD_PHOTO_TAG);
        }
    }

    private void retryPrompt() {
        showUploadScreen();
    }

    public void openPhotoEditor(String currentTag, String photoFile) {
        PhotoEditorFragment editor = new PhotoEditorFragment();
        Bundle arguments = new Bundle();
        // PhotoEditorFragment reads the file path and the caller's tag from these argument keys.
        arguments.putString("photo_file_path_arg", photoFile);
        arguments.putString("calling_fragment_id_arg", currentTag);
        editor.setArguments(arguments);
        router.showFragment(editor, ScreenTag.PHOTO_EDITOR_TAG);
    }

    public void setPromptDismissed(boolean isPromptDismissed) {
        promptDismissed = isPromptDismissed;
    }

    private boolean promptDismissed = false;
    public MainHandlerHolder appHolder;
    public BackStackNavigator router;
    public RemoteConfigManager remoteConfigManager;

    public void show() {
        showUploadScreen();
    }
}
