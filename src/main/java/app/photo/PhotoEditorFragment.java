/*
 * Lets the user crop and rotate one photo at a fixed 3:4 ratio and hands the cropped bitmap to a
 * ScaledImageViewModel scoped to the activity. The arguments supply the photo file path and the id
 * of the calling fragment, which tags each success or failure posted to the view model.
 * onViewCreated decodes the bitmap, wires the buttons and insets, and snapshots the crop view's
 * matrix after the first layout; onSaveClick compares against that snapshot to report whether
 * anything changed. When preferences say editing is not yet enabled, a two-step tutorial runs
 * first, and only its end turns editing and crop gestures back on. Closing, saving and a failed
 * decode all leave through the activity's back press.
 */
package app.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.naver.android.helloyako.imagecrop.util.BitmapLoadUtils;

import dagger.hilt.android.AndroidEntryPoint;

import app.api.ServerApi;
import app.binding.PhotoEditorBinding;
import app.imaging.ScaledImageViewModel;
import app.push.DisplayUtil;
import app.util.EmptyAnimationListener;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class PhotoEditorFragment extends BaseHiltFragment {
    /**
     * Set by PhotoEditorMembersInjector during injection.
     */
    public ServerApi api;
    /**
     * Package-private so PhotoEditorMembersInjector can set it; each screen, click and save event
     * here is logged through it with eventParams.
     */
    AnalyticsTracker analytics;
    private String photoFilePath;
    private Bitmap photoBitmap;
    /**
     * Read from the arguments; passed with every scaleImage or postFailure call so the result can
     * be matched to the requesting screen.
     */
    private String callingFragmentId;
    /**
     * One Bundle is reused for every event, so keys accumulate: from_section is set in
     * onCreateView and is_success is added on save.
     */
    private Bundle eventParams = new Bundle();
    /**
     * Text of the crop view's matrix captured once after the first layout; onSaveClick compares
     * the current matrix text against it.
     */
    private String initialMatrix = "";
    /**
     * False while the tutorial runs; rotate and save ignore clicks until startTutorial's final
     * fade-in sets it back to true.
     */
    private boolean editAllowed = true;

    /**
     * Sets base-class display flags: no header inset, custom padding, light status and navigation
     * bar appearance off, options menu disabled and full screen.
     */
    public PhotoEditorFragment() {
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
        isFullscreen = true;
    }

    private void onCloseClick(View view) {
        analytics.logEventAll("photo_editor_close", eventParams);
        getActivity().onBackPressed();
    }

    private void onRotateClick(View view) {
        // Ignored during the tutorial or while the base class has interaction turned off.
        if (!editAllowed || !isInteractionEnabled()) {
            return;
        }
        analytics.logEventAll("photo_rotate", eventParams);
        // photoBitmap is replaced with the rotated result so later rotations build on it, then the
        // crop view's display is reset for the new image.
        photoBitmap = BitmapLoadUtils.rotate(photoBitmap, 90);
        binding.photoCropView.setImageBitmap(photoBitmap);
        binding.photoCropView.resetDisplay();
    }

    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // The close button is pushed below the top system bar and the rotate and done buttons
        // above the bottom one, each with a fixed extra margin of 6 or 16 converted by
        // viewUtil.toPixels; returning CONSUMED keeps the insets from being passed further down.
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) binding.closePhotoEditorBtn.getLayoutParams();
        topLayoutParams.topMargin = systemBarInsets.top + viewUtil.toPixels(getActivity(), 6);

        ConstraintLayout.LayoutParams bottomRotateLayoutParams = (ConstraintLayout.LayoutParams) binding.photoEditorRotateBtn.getLayoutParams();
        bottomRotateLayoutParams.bottomMargin = systemBarInsets.bottom + viewUtil.toPixels(getActivity(), 16);

        ConstraintLayout.LayoutParams bottomSaveLayoutParams = (ConstraintLayout.LayoutParams) binding.photoEditorDoneBtn.getLayoutParams();
        bottomSaveLayoutParams.bottomMargin = systemBarInsets.bottom + viewUtil.toPixels(getActivity(), 16);
        return WindowInsetsCompat.CONSUMED;
    }

    private void runTutorialAnimations() {
        // Runs from a delayed post, so the fragment may already be detached.
        if (!isAdded()) {
            return;
        }
        binding.editPhotoTutorialStep1Group.setVisibility(View.VISIBLE);
        Animation descFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_desc_fade_out_anim);
        // Step 1: the description fades out and then back in; when the fade-in ends, step 1 is
        // hidden and step 2 starts.
        descFadeOutAnim.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                Animation descFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_desc_fade_in_anim);
                descFadeInAnim.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isAdded()) {
                            binding.editPhotoTutorialStep1Group.setVisibility(View.GONE);
                            startTutorial();
                        }
                    }
                });
                binding.photoEditorTutorialStep1Desc.startAnimation(descFadeInAnim);
            }
        });

        Animation leftSpotAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_left_spot_anim);
        leftSpotAnim.setAnimationListener(new EmptyAnimationListener() {
            // Counts plays: the animation ends, restarts at 2 and at 1, and stops at 0, three
            // plays in all unless the fragment is detached first.
            int loopsTotal = 3;
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                loopsTotal--;
                if (loopsTotal > 0) {
                    animation.start();
                }
            }
        });
        Animation rightSpotAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_right_spot_anim);
        rightSpotAnim.setAnimationListener(new EmptyAnimationListener() {
            int loopsTotal = 3;
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                loopsTotal--;
                if (loopsTotal > 0) {
                    animation.start();
                }
            }
        });

        binding.photoEditorTutorialStep1Desc.startAnimation(descFadeOutAnim);
        binding.photoEditorTutorialStep1LeftSpot.startAnimation(leftSpotAnim);
        binding.photoEditorTutorialStep1RightSpot.startAnimation(rightSpotAnim);
    }

    private void scheduleTutorial() {
        // Step 1 starts one second later on the shared main handler; the isAdded check inside
        // covers the fragment leaving in the meantime.
        mainHandlerHolder.handler.postDelayed(() -> runTutorialAnimations(), 1000);
    }

    /**
     * Tutorial step 2. Once its description has faded back in, it re-enables editing and the crop
     * gestures and reports completion to appPreferences.
     */
    private void startTutorial() {
        binding.editPhotoTutorialStep2Group.setVisibility(View.VISIBLE);
        Animation descFadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_desc_fade_out_anim);
        descFadeOutAnim.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                Animation descFadeInAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_desc_fade_in_anim);
                descFadeInAnim.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Re-enabling is skipped if the fragment is gone, in which case editing
                        // stays off for this instance.
                        if (isAdded()) {
                            binding.editPhotoTutorialStep2Group.setVisibility(View.GONE);
                            editAllowed = true;
                            binding.photoCropView.setScaleEnabled(true);
                            binding.photoCropView.setScrollEnabled(true);
                            appPreferences.onTutorialFinished();
                        }
                    }
                });
                binding.photoEditorTutorialStep2Desc.startAnimation(descFadeInAnim);
            }
        });

        Animation centerSpotAnim = AnimationUtils.loadAnimation(context, R.anim.edit_photo_tutorial_center_spot_anim);
        centerSpotAnim.setAnimationListener(new EmptyAnimationListener() {
            int loopsTotal = 3;
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                loopsTotal--;
                if (loopsTotal > 0) {
                    animation.start();
                }
            }
        });

        binding.photoEditorTutorialStep2Desc.startAnimation(descFadeOutAnim);
        binding.photoEditorTutorialStep2CenterSpot.startAnimation(centerSpotAnim);
    }

    private void onSaveClick(ScaledImageViewModel viewModel, View view) {
        // Clicks during the tutorial or after a save has disabled interaction are dropped.
        if (!editAllowed || !isInteractionEnabled()) {
            return;
        }
        try {
            int width = binding.photoCropView.getCroppedImage().getWidth();
            int height = binding.photoCropView.getCroppedImage().getHeight();
            // Success means the crop matrix text differs from the post-layout snapshot, so saving
            // an untouched photo logs is_success 0.
            boolean isSuccess = initialMatrix != null && !binding.photoCropView.getImageViewMatrix().toString().equals(initialMatrix);
            eventParams.putInt("is_success", (isSuccess ? 1 : 0));
            analytics.logEventAll("photo_edit_ok", eventParams);
            // The cropped image is requested again for scaling, alongside the width and height
            // read above.
            viewModel.scaleImage(callingFragmentId, binding.photoCropView.getCroppedImage(), width, height);
        } catch (Exception e) {
            // Any failure while cropping or scaling is recorded and turned into a failure post, so
            // the caller still gets an answer for callingFragmentId.
            FirebaseCrashlytics.getInstance().recordException(e);
            viewModel.postFailure(callingFragmentId);
        }
        // Runs after success and failure alike: input is turned off so a second tap cannot save
        // twice, then the editor closes.
        setInteractionEnabled(false);
        getActivity().onBackPressed();
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments must be non-null here; both keys come from whoever opened the editor.
        photoFilePath = getArguments().getString("photo_file_path_arg");
        callingFragmentId = getArguments().getString("calling_fragment_id_arg");

        String fromSection = analytics.getSectionName(router);
        // An empty or null section name from the router falls back to reg.
        if (TextUtils.isEmpty(fromSection)) {
            fromSection = "reg";
        }
        eventParams.putString("from_section", fromSection);
        analytics.logEventAll("scr_photo_editor", eventParams);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When preferences report editing disabled, the tutorial is scheduled and scaling and
        // scrolling stay off until startTutorial finishes.
        editAllowed = appPreferences.isEditEnabled();
        if (!editAllowed) {
            scheduleTutorial();
            binding.photoCropView.setScaleEnabled(false);
            binding.photoCropView.setScrollEnabled(false);
        }
        try {
            // Decoded within 1000 by 1000 bounds; any exception posts a failure for the caller and
            // closes the editor before any listener below is wired.
            photoBitmap = BitmapLoadUtils.decode(photoFilePath, 1000, 1000, true);
            binding.photoCropView.setAspectRatio(3, 4);
            binding.photoCropView.setImageBitmap(photoBitmap);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            new ViewModelProvider(requireActivity()).get(ScaledImageViewModel.class).postFailure(callingFragmentId);
            getActivity().onBackPressed();
            return;
        }

        // Runs after the first layout only: the overlay becomes its own width minus 20 dp per
        // side, with a 3:4 height and a third of that as top padding. For example, with an overlay
        // 1080 px wide and dpToPx(20) giving 60, width is 960, height 1280 and top padding 426.
        binding.photoCropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = binding.photoCropOverlay.getWidth();
                width = width - DisplayUtil.dpToPx(20) * 2;
                // Division happens in float before truncation, so a width of 1000 gives 1333
                // rather than 1332.
                int height = (int) ((float) width / 3 * 4);
                binding.photoCropOverlay.getLayoutParams().width = width;
                binding.photoCropOverlay.getLayoutParams().height = height;
                binding.photoCropOverlay.setPadding(0, height / 3, 0, 0);
                binding.photoCropOverlay.requestLayout();
                binding.photoCropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Captured after the listener removes itself, so it holds the matrix from the
                // first layout and is not overwritten by later layouts.
                initialMatrix = binding.photoCropView.getImageViewMatrix().toString();
            }
        });

        // Scoped to the activity, so the posted result outlives this fragment after the back
        // press.
        ScaledImageViewModel vm = new ViewModelProvider(requireActivity()).get(ScaledImageViewModel.class);
        binding.photoEditorDoneBtn.setOnClickListener(v -> onSaveClick(vm, v));
        binding.closePhotoEditorBtn.setOnClickListener(v -> onCloseClick(v));
        binding.photoEditorRotateBtn.setOnClickListener(v -> onRotateClick(v));
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, (v, insets) -> applyWindowInsets(v, insets));
    }

    @Override
    public PhotoEditorBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container, since the fragment system adds the returned root view
        // itself.
        return PhotoEditorBinding.inflate(inflater, container, false);
    }
}
