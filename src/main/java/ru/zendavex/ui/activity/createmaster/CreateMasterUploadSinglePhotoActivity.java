/*
 * Runs a registration step where the user picks one profile photo from the camera or gallery and
 * sees it as a circular avatar. Every way forward (continue, skip, auto-advance) goes through
 * avatarClickListener, which runs onContinueClick. That method puts photoFile at the front of
 * selectedTags and starts the privacy or name step with the profile. When the profile is
 * onlineOnly with a non-null keyword, the keyword is loaded with Glide as the avatar, and tapping
 * the avatar continues at once. Events on viewModel.text open a photo editor fragment, which Back
 * closes first. CurrentUser.isPhotoStepEnabled() decides whether photo tips are shown and whether
 * a finished photo waits for Continue or advances by itself.
 */
package ru.zendavex.ui.activity.createmaster;

import app.user.CurrentUser;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import app.notify.PushNotificationHelper;
import app.event.ScreenTag;
import app.photo.PhotoEditorFragment;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class CreateMasterUploadSinglePhotoActivity extends UploadSinglePhotoActivityInjectBase {
    /**
     * Profile carried between registration steps; it is changed here and passed on as the "user"
     * extra.
     */
    private SearchFilter userProfile;
    private int stepIndex;
    private Button selectButton;
    private Button skipButton;
    private View photoButtonContainer;

    /**
     * Shared route to the next step; it is set to onContinueClick in onCreate and called by the
     * avatar, skip, select and auto-advance paths.
     */
    View.OnClickListener avatarClickListener;
    /**
     * True from the moment the editor fragment is added until Back pops it.
     */
    private boolean photoEditorOpen;

    @Inject
    public ImageLoaderHelper imageLoader;

    @Inject
    public PushNotificationHelper pushNotificationHelper;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        silent = false;

        analytics.logEvent("scr_reg_upload_photo");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        setContentView(R.layout.activity_create_master_upload_single_photo);
        setResult(Activity.RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        // Requires a "user" extra of type SearchFilter; a missing bundle or another type throws
        // here.
        userProfile = (SearchFilter) getIntent().getExtras().get("user");
        stepIndex = userProfile.resultType;

        photoButtonContainer = findViewById(R.id.photo_btn_container);
        // A no-op listener makes the sheet clickable, so taps on it do not reach the main layout,
        // whose click would close the sheet.
        photoButtonContainer.setOnClickListener(View -> {
            // Ignore
        });

        findViewById(R.id.mainLayout).setOnClickListener(this::onMainLayoutClick);

        findViewById(R.id.user_avatar).setOnClickListener(this::onAvatarClick);
        findViewById(R.id.take_camera_shot).setOnClickListener(this::onOpenCameraClick);
        findViewById(R.id.select_from_gallery).setOnClickListener(this::onOpenGalleryClick);

        avatarClickListener = this::onContinueClick;

        skipButton = findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(this::onSkipClick);
        // When the profile is onlineOnly with a keyword, the skip button is relabeled to keep the
        // current photo.
        skipButton.setVisibility(View.VISIBLE);

        if (userProfile.onlineOnly && userProfile.keyword != null) {
            skipButton.setText(R.string.str_intro_screen_4_use_current_photo);
        }

        selectButton = findViewById(R.id.select_photo_btn);
        selectButton.setOnClickListener(this::onSelectPhotoClick);

        // Shows the keyword image as a cropped circle and enables Select right away, since this
        // profile already has a picture.
        if (userProfile.onlineOnly && userProfile.keyword != null) {
            Glide.with(this)
                    .load(userProfile.keyword)
                    .transform(new CropCircleTransformation())
                    .into((ImageView) findViewById(R.id.user_avatar));

            selectButton.setAlpha(1f);
            selectButton.setEnabled(true);
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.step_upload_photo_root), this::onApplyInsets);

        // Hides the sheet once, after the first layout pass, then unregisters itself so later
        // layouts do not hide it again.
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

        // Each event may carry a Pair whose second value is a file path. Only a non-null Pair from
        // consume opens the editor. The editor is added to the back stack under its tag, so Back
        // removes it. commitAllowingStateLoss keeps the commit from throwing if state has already
        // been saved.
        viewModel.text.observe(this, new Observer() {
            public void showPhotoEditor(Event event) {
                Pair<String, String> args = (Pair<String, String>) event.consume(this);

                if (args != null) {
                    Fragment editList = new PhotoEditorFragment();
                    Bundle arg = new Bundle();
                    arg.putString("photo_file_path_arg", args.second);
                    editList.setArguments(arg);

                    FragmentTransaction transaction =
                            getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.photo_editor_container, editList, ScreenTag.PHOTO_EDITOR_TAG.className)
                            .addToBackStack(ScreenTag.PHOTO_EDITOR_TAG.className)
                            .commitAllowingStateLoss();

                    photoEditorOpen = true;
                }
            }

            @Override
            public void onChanged(Object o) {
                showPhotoEditor((Event) o);
            }
        });

        // Tips are shown only when the photo step is enabled; gender 1 gets the _m images and
        // every other value gets the _f images.
        if (CurrentUser.isPhotoStepEnabled()) {
            findViewById(R.id.upload_photo_tips_container).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.upload_photo_tips_1))
                    .setImageResource(userProfile.gender == 1 ? R.drawable.ic_photo_tips_1_m : R.drawable.ic_photo_tips_1_f);
            ((ImageView) findViewById(R.id.upload_photo_tips_2))
                    .setImageResource(userProfile.gender == 1 ? R.drawable.ic_photo_tips_2_m : R.drawable.ic_photo_tips_2_f);
            ((ImageView) findViewById(R.id.upload_photo_tips_3))
                    .setImageResource(userProfile.gender == 1 ? R.drawable.ic_photo_tips_3_m : R.drawable.ic_photo_tips_3_f);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onMainLayoutClick(View view) {
        animatePhotoContainer(false);
    }

    /**
     * With an existing onlineOnly photo, tapping the avatar continues; otherwise it opens the
     * picker sheet.
     */
    private void onAvatarClick(View view) {
        if (userProfile.onlineOnly && userProfile.keyword != null) {
            avatarClickListener.onClick(view);
        } else {
            animatePhotoContainer(true);
            analytics.logEvent("reg_upload_photo_icon");
        }
    }

    /**
     * Starts the capture first, then slides the sheet away.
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
     * clickAllowed is cleared on the first pass, so the next screen cannot be started twice. The
     * chosen photo goes to index 0; for example, [a, b] becomes [photoFile, a, b]. Analytics log
     * "try" for an onlineOnly profile with a keyword or when a photo exists; otherwise they log
     * "refusal".
     */
    private void onContinueClick(View view) {
        if (!clickAllowed) {
            return;
        }

        clickAllowed = false;

        Intent intent = new Intent(
                this, CurrentUser.shouldShowPrivacy() ? CreateMasterPrivacyActivity.class : CreateMasterNameActivity.class
        );

        // Set before putExtra so the next screen sees the new step; for example, step 2 becomes 3.
        userProfile.resultType = stepIndex + 1;

        if (photoFile != null) {
            userProfile.selectedTags.add(0, photoFile);
        }

        intent.putExtra("user", userProfile);

        startActivity(intent);

        if (userProfile.onlineOnly && userProfile.keyword != null) {
            analytics.logEvent("reg_upload_photo_try");
        } else if (photoFile != null) {
            analytics.logEvent("reg_upload_photo_try");
        } else {
            analytics.logEvent("reg_upload_photo_refusal");
        }
    }

    /**
     * For a profile that is not onlineOnly, skip drops any chosen photo and restores the
     * placeholder, so continuing passes no photo and logs refusal. For an onlineOnly profile,
     * photoFile is kept.
     */
    private void onSkipClick(View view) {
        if (!userProfile.onlineOnly) {
            photoFile = null;
            ((ImageView) findViewById(R.id.user_avatar)).setImageResource(R.drawable.img_intro_upload_photo);
        }

        avatarClickListener.onClick(view);
    }

    /**
     * With the photo step enabled and a photo chosen, this button acts as Continue; otherwise it
     * opens the picker sheet.
     */
    private void onSelectPhotoClick(View view) {
        if (CurrentUser.isPhotoStepEnabled() && photoFile != null) {
            avatarClickListener.onClick(null);
        } else {
            animatePhotoContainer(true);
            analytics.logEvent("reg_upload_photo_button");
        }
    }

    /**
     * Sets the sheet's bottom padding to the system bar inset so its buttons sit above the
     * navigation bar; the insets are returned unchanged.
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
     * Does nothing while an animation is attached or when the sheet already matches the requested
     * state. Otherwise it slides the sheet and updates the system bar appearance.
     */
    private void animatePhotoContainer(boolean open) {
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Order matters: an open editor is popped first through the default back handling, then an
     * open sheet is closed, and only then does the clickAllowed gate allow the activity to finish
     * with the reverse slide.
     */
    @Override
    public void onBackPressed() {
        if (photoEditorOpen) {
            photoEditorOpen = false;
            super.onBackPressed();
            return;
        }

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

    /**
     * The avatar's layout width is used for both sides of the circular bitmap. With the photo step
     * enabled, the user must tap Continue. Otherwise Select stays disabled, the step advances by
     * itself after 800 ms, and Select is enabled again 300 ms later, at 1100 ms.
     */
    @Override
    public void onPhotoReady(Bitmap photoBitmap) {
        super.onPhotoReady(photoBitmap);

        int size = findViewById(R.id.user_avatar).getLayoutParams().width;

        ((ImageView) findViewById(R.id.user_avatar)).setImageBitmap(
                imageLoader.makeCircleBitmap(photoBitmap, 0, 0, false, size, size, null, null)
        );

        animatePhotoContainer(false);

        if (CurrentUser.isPhotoStepEnabled()) {
            selectButton.setText(R.string.str_intro_screen_continue_btn);
        } else {
            selectButton.setEnabled(false);
            selectButton.setAlpha(0.5f);

            mainHandlerHolder.MainHandler.postDelayed(this::onAutoAdvance, 800);
            mainHandlerHolder.MainHandler.postDelayed(this::enableSelectButton, 1100);
        }
    }

    /**
     * Passes a null view; onContinueClick ignores its argument.
     */
    private void onAutoAdvance() {
        avatarClickListener.onClick(null);
    }

    private void enableSelectButton() {
        selectButton.setEnabled(true);
        selectButton.setAlpha(1f);
    }

    /**
     * Acts only when notification permission is missing or notifications are off. Account type 3,
     * or gender 1 with type 1, or gender 2 with type 2, gets the dialog; every other case opens
     * the system settings.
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
     * from the first grant result, tagged with the stored section.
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
