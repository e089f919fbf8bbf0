/*
 * Runs a registration step where the user builds a list of photos from the camera or gallery and
 * sees them in a three-column grid. The profile object arrives as the "user" extra, its
 * selectedTags list is edited in place, and it is forwarded to the privacy or name step with
 * resultType moved one step on. Finished captures arrive through onPhotoReady. Delete requests
 * arrive as index events from ValueViewModel and are handled in onPhotoDeleted. The bottom sheet
 * with the camera and gallery buttons opens and closes through animatePhotoContainer, and its
 * visibility decides what Back does. Shortly after creation the screen may prompt for notification
 * permission, and the result of that prompt is logged.
 */
package ru.zendavex.ui.activity.createmaster;

import app.user.CurrentUser;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.notify.PushNotificationHelper;
import app.profile.photos2.MultiPhotoAdapter;
import app.viewmodel4.ValueViewModel;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class CreateMasterUploadMultiPhotoActivity extends UploadMultiPhotoActivityInjectBase {
    /**
     * Profile carried between registration steps; it is changed here and passed on as the "user"
     * extra.
     */
    private SearchFilter userProfile;
    /**
     * Current step, read from resultType at creation; the next screen receives stepIndex + 1.
     */
    private int stepIndex;
    private Button selectButton;
    MultiPhotoAdapter photoAdapter;
    /**
     * Bottom sheet holding the camera and gallery buttons; while it is VISIBLE, Back only closes
     * it.
     */
    private View photoButtonContainer;

    @Inject
    public PushNotificationHelper pushNotificationHelper;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.logEvent("scr_reg_upload_photo");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_create_master_upload_multi_photo);
        // Canceled is the default result unless something else sets one later.
        setResult(Activity.RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        ValueViewModel valueViewModel = new ViewModelProvider(this).get(ValueViewModel.class);
        // Requires a "user" extra of type SearchFilter; a missing bundle or another type throws
        // here.
        userProfile = (SearchFilter) getIntent().getExtras().get("user");
        stepIndex = userProfile.resultType;

        photoButtonContainer = findViewById(R.id.photo_btn_container);
        // A no-op listener makes the sheet clickable, so taps on its background are consumed and
        // do not reach views behind it.
        photoButtonContainer.setOnClickListener(View -> {
            // Ignore
        });

        photoAdapter = new MultiPhotoAdapter(this, valueViewModel);

        RecyclerView photosGridView = findViewById(R.id.photos_grid_view);
        photosGridView.setAdapter(photoAdapter);
        photosGridView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // With no item animator, notifyDataSetChanged redraws the grid at once, with no change
        // animations.
        photosGridView.setItemAnimator(null);

        findViewById(R.id.take_camera_shot).setOnClickListener(this::onOpenCameraClick);
        findViewById(R.id.select_from_gallery).setOnClickListener(this::onOpenGalleryClick);
        // Each event carries the index of a photo to remove; see onPhotoDeleted.
        valueViewModel.liveValue.observe(this, this::onPhotoDeleted);

        selectButton = findViewById(R.id.select_photo_btn);
        selectButton.setOnClickListener(this::onSelectClick);

        findViewById(R.id.skip_btn).setOnClickListener(this::onSkipClick);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.step_upload_photo_root), this::onApplyInsets);

        // Hides the sheet once, after the first layout pass, then unregisters itself so later
        // layouts do not hide it again after it has been opened.
        photoButtonContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        photoButtonContainer.setVisibility(View.GONE);
                        photoButtonContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        scheduleResize(
                R.id.reg_progress_base, R.id.reg_progress_bar, userProfile.sortOrder, stepIndex
        );

        // After 300 ms, checks notification permission unless the activity is already finishing.
        mainHandlerHolder.MainHandler.postDelayed(this::showPickerIfAlive, 300);
        pushNotificationHelper.observeNotificationState(this, this);
    }

    /**
     * Select and skip do the same thing; goToNextStep tells them apart for analytics only by
     * whether photoFile is set.
     */
    private void onSelectClick(View view) {
        goToNextStep();
    }

    private void onSkipClick(View view) {
        goToNextStep();
    }

    /**
     * Starts the capture first, then slides the sheet away, so the sheet does not stay open on
     * return.
     */
    private void onOpenCameraClick(View v) {
        requestCameraCapture();
        animatePhotoContainer(false);
        analytics.logEvent("reg_upload_photo_open_camera");
    }

    private void onOpenGalleryClick(View v) {
        pickPhotoFromGallery();
        animatePhotoContainer(false);
        analytics.logEvent("reg_upload_photo_open_gallery");
    }

    /**
     * clickAllowed is cleared on the first pass, so repeated taps cannot start the next screen
     * twice. The target is the privacy step when shouldShowPrivacy() is true, otherwise the name
     * step. This activity is not finished, so Back from the next screen returns here.
     */
    private void goToNextStep() {
        if (!clickAllowed) {
            return;
        }

        clickAllowed = false;

        Intent intent = new Intent(
                this, CurrentUser.shouldShowPrivacy() ? CreateMasterPrivacyActivity.class : CreateMasterNameActivity.class
        );

        // Set before putExtra so the next screen sees the new step; for example, step 3 becomes 4.
        userProfile.resultType = stepIndex + 1;
        intent.putExtra("user", userProfile);

        startActivity(intent);

        // Logs "try" when the profile is onlineOnly with a keyword, or when a photo file exists;
        // otherwise it logs "refusal".
        if (userProfile.onlineOnly && userProfile.keyword != null) {
            analytics.logEvent("reg_upload_photo_try");
        } else if (photoFile != null) {
            analytics.logEvent("reg_upload_photo_try");
        } else {
            analytics.logEvent("reg_upload_photo_refusal");
        }
    }

    /**
     * Sets the sheet's bottom padding to the system bar inset, keeping the other paddings, so its
     * buttons sit above the navigation bar. The insets are returned unchanged.
     */
    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
        );

        photoButtonContainer.setPadding(
                photoButtonContainer.getPaddingLeft(),
                photoButtonContainer.getPaddingTop(),
                photoButtonContainer.getPaddingRight(),
                systemBars.bottom
        );

        photoButtonContainer.requestLayout();

        return insets;
    }

    private void showPickerIfAlive() {
        if (!isFinishing()) {
            checkPermissionsAndPick(this);
        }
    }

    /**
     * Does nothing while an animation is still attached, or when the sheet is already in the
     * requested state, so repeated calls cannot restart the slide. Otherwise it slides up (GONE to
     * VISIBLE) or down (VISIBLE to GONE) and updates the system bar appearance to match.
     */
    private void animatePhotoContainer(final boolean open) {
        if (photoButtonContainer.getAnimation() == null) {
            if (open && photoButtonContainer.getVisibility() == View.VISIBLE) {
                return;
            }

            if (!open && photoButtonContainer.getVisibility() == View.GONE) {
                return;
            }

            viewUtil.animateVisibility(
                    this,
                    open ? R.anim.slide_up : R.anim.slide_down,
                    photoButtonContainer,
                    open ? View.GONE : View.VISIBLE,
                    open ? View.VISIBLE : View.GONE
            );

            applySystemBarAppearance(false, open);
        }
    }

    /**
     * A null payload does nothing. An index inside the list removes that photo from a copy, which
     * then replaces selectedTags and feeds the adapter. Any other index opens the sheet instead.
     * For example, with 3 photos, value 1 leaves 2 photos, while value 3 or -1 opens the picker.
     */
    private void onPhotoDeleted(Event event) {
        Integer value = (Integer) event.getContent();

        if (value != null) {
            ArrayList<File> selectedTags = new ArrayList<>(userProfile.selectedTags);

            if (value >= 0 && value < selectedTags.size()) {
                try {
                    // intValue() makes this call remove(int index); passing the Integer itself
                    // would call remove(Object) and look for an equal element.
                    selectedTags.remove(value.intValue());
                    userProfile.selectedTags = selectedTags;
                    photoAdapter.setPhotos(selectedTags);
                    photoAdapter.notifyDataSetChanged();

                    // Once the last photo is gone, Select is disabled and dimmed until
                    // onPhotoReady enables it again.
                    if (userProfile.selectedTags.size() == 0) {
                        selectButton.setEnabled(false);
                        selectButton.setAlpha(0.5f);
                    }
                } catch (Exception e) {
                    // Errors during removal are reported to Crashlytics instead of crashing the
                    // screen.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                animatePhotoContainer(true);
                analytics.logEvent("reg_upload_photo_button");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Order matters: an open sheet is closed first; otherwise the clickAllowed gate stops a second
     * Back, and the activity finishes with the reverse slide.
     */
    @Override
    public void onBackPressed() {
        if (photoButtonContainer.getVisibility() == View.VISIBLE) {
            animatePhotoContainer(false);
            return;
        }

        if (!clickAllowed) {
            return;
        }

        clickAllowed = false;
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
        analytics.logEvent("scr_reg_upload_photo_back_pressed");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * After the base handling, photoFile (when set) is appended to the end of selectedTags and the
     * grid is refreshed.
     */
    @Override
    public void onPhotoReady(Bitmap photoBitmap) {
        super.onPhotoReady(photoBitmap);

        if (photoFile != null) {
            userProfile.selectedTags.add(photoFile);
        }

        photoAdapter.setPhotos(userProfile.selectedTags);
        photoAdapter.notifyDataSetChanged();

        animatePhotoContainer(false);

        selectButton.setEnabled(true);
        selectButton.setAlpha(1f);
    }

    /**
     * Acts only when notification permission is missing or notifications are off. The source
     * section is recorded for the later analytics event. For example, gender 1 with account type 2
     * leads to the system settings, while gender 2 with account type 2 gets the dialog.
     */
    public void checkPermissionsAndPick(Activity activity) {
        if (!pushNotificationHelper.hasPermission(activity)
                || !pushNotificationHelper.areNotificationsEnabled(activity)
        ) {
            pushNotificationHelper.setFromSection("upload_photo");
            int accountType = CurrentUser.getAccountType();

            // Account type 3, or one matching the gender, gets the ask dialog
            if (accountType != 3
                    && !(userProfile.gender == 1 && accountType == 1)
                    && !(userProfile.gender == 2 && accountType == 2)) {
                pushNotificationHelper.openNotificationSettings(activity);
            } else {
                pushNotificationHelper.showAskDialog(activity);
            }
        }
    }

    /**
     * Only request code 8003 with at least one result is logged, as push_allow or push_disallow
     * based on the first grant result and tagged with the stored section; an empty result array
     * logs nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults) + " this:" + this);

        if (requestCode == 8003
                && grantResults.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("from_section", pushNotificationHelper.getFromSection());

            analytics.logEventAll(
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                            ? "push_allow"
                            : "push_disallow",
                    bundle
            );
        }
    }
}
