/*
 * Fills the preview layout with the signed-in user's data once the view exists: the same user is
 * bound as both current and other user, its main album feeds the photo pager, and tag views are
 * added to two layouts. All five injected fields must be set before onViewCreated runs, since it
 * uses them without null checks.
 */
package app.myprofile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServerApi;
import app.binding.ProfileUserInfoBinding;
import app.di.TaskExecutor;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import app.profile.photos2.UserPhotoPagerAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;

/**
 * My profile as other users see it (PREVIEW_MY_PROFILE_TAG), opened from the edit screen's menu.
 */
@AndroidEntryPoint
public class InjectableFragment extends HiltPreviewFragmentBase {
    @Inject
    public SessionManager sessionManager;
    @Inject
    public TaskExecutor taskExecutor;
    @Inject
    public ServerApi serverApi;
    @Inject
    public ProfileTagsBuilder tagsBuilder;
    @Inject
    public UserPhotoPagerAdapter photoPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_my_profile;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = serverApi.getCurrentUser();
        ProfileUserInfoBinding b = binding;
        b.setCurrentUser(user);
        b.setOtherUser(user);
        // Pages are square and as wide as the screen: a 1080 px wide display gives 1080x1080
        // pages.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        photoPagerAdapter.setViewWidth(width);
        photoPagerAdapter.setViewHeight(width);
        photoPagerAdapter.addPhotos(user.mainAlbum.photos);
        b.userPhotoPager.setAdapter(photoPagerAdapter);
        // Each returned item is cast to View and added in order; an item that is not a View would
        // throw ClassCastException.
        for (Object tag : tagsBuilder.buildProfileTags(view.getContext(), user, user)) {
            b.tagsLayout.addView((View) tag);
        }
        for (Object tag : tagsBuilder.buildInterestTags(view.getContext(), user)) {
            b.interestsLayout.addView((View) tag);
        }
        // Closing defers to the activity's back handling rather than removing the fragment itself.
        view.findViewById(R.id.close_profile).setOnClickListener(v -> requireActivity().onBackPressed());
    }
}
