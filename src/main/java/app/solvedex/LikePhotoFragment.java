/*
 * Hilt-injected full-screen fragment shown after a like, asking the user to upload a photo. It
 * inflates UploadPhotoAfterLikeBinding, logs scr_like_photo when created, and places its two
 * buttons using the system-bar insets. The upload button opens MyProfileFragment with upload state
 * 1, logs like_upload_photo_start and then triggers a back press. The close button logs
 * like_upload_photo_refusal and triggers a back press. The analytics, router and binding fields it
 * uses come from HiltFragmentBase.
 */
package app.solvedex;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.UploadPhotoAfterLikeBinding;
import app.event.ScreenTag;
import app.myprofile.MyProfileFragment;
import app.push.DisplayUtil;
import app.util.AppUtils;

@AndroidEntryPoint
public class LikePhotoFragment extends HiltFragmentBase<UploadPhotoAfterLikeBinding> {

    public AppUtils appUtils;

    public LikePhotoFragment() {
        isFixedLayout = true;
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = Color.TRANSPARENT;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    @Override
    public UploadPhotoAfterLikeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UploadPhotoAfterLikeBinding.inflate(inflater, container, false);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // An empty click listener makes the root clickable, so taps on blank space are consumed
        // here and do not reach views beneath it.
        binding.getRoot().setOnClickListener((view) -> {
        });

        // The null bundle means the event is logged without parameters.
        analytics.logEventAll("scr_like_photo", null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.uploadPhotoAfterLikeBtn.setOnClickListener(this::onUploadClick);
        binding.uploadPhotoAfterLikeBtnClose.setOnClickListener(this::onRefuseClick);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets) {
        super.onWindowInsetsApplied(windowInsets);
        // The upload button sits 17 dp above the bottom system bar. The close button sits just
        // below the top inset.
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        ((ConstraintLayout.LayoutParams) binding.uploadPhotoAfterLikeBtn.getLayoutParams()).bottomMargin = systemInsets.bottom + DisplayUtil.dpToPx(17);
        ((ConstraintLayout.LayoutParams) binding.uploadPhotoAfterLikeBtnClose.getLayoutParams()).topMargin = systemInsets.top;
    }

    private void onRefuseClick(View view) {
        analytics.logEventAll("like_upload_photo_refusal", null);
        getActivity().onBackPressed();
    }

    private void onUploadClick(View view) {
        // The flag blocks repeat taps. It is turned off after the first tap, so a quick second tap
        // does not open another profile fragment.
        if (isInteractionEnabled()) {
            MyProfileFragment myProfileFragment = new MyProfileFragment();
            myProfileFragment.setUploadState(1);
            router.showFragment(myProfileFragment, ScreenTag.MY_PROFILE_TAG);
            analytics.logEventAll("like_upload_photo_start", null);
            setInteractionEnabled(false);
            getActivity().onBackPressed();
        }
    }
}
