/*
 * Shows another user's profile card: a swipeable photo pager with a bar indicator, tag strips and
 * buttons for voting, messaging, gifts, sharing and premium. The caller hands over the user
 * through setUser, plus setMode and setPhotoIndex, before the view is created. After process death
 * the user is reloaded from the local database by the id stored in onSaveInstanceState.
 * onCreateView starts a background fetch of the full profile, whose photos and tags are posted to
 * applyPhotos to replace the avatar-only pager set up in onViewCreated. A vote goes through
 * SympathyVoter, whose callback updates ownLike, saves it, pushes the user to two activity-scoped
 * view models and redraws the buttons.
 */
package albums;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.binding.PlayerControlsBinding;
import app.binding.UserProfileBinding;
import app.chat2.ChatViewModel;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import app.solvedex.MutualSympathyController;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.profile.photos2.UserPhotoPagerAdapter;
import app.push.DisplayUtil;
import app.util.PhotoUtils;
import app.viewmodel3.OtherUserViewModel;
import poll.SympathyVoter;
import poll.VoteCallback;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.query.Select;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class OtherUserProfileFragment extends HiltFragmentWithMembers<UserProfileBinding> {
    /**
     * Tag for the Log.e traces written around each vote in voteUser.
     */
    public static final String logTag = "y";

    @Inject
    public UserPhotoPagerAdapter photoAdapter;
    @Inject
    public BillingManager paymentContext;
    @Inject
    public PaymentManager paymentRouter;
    @Inject
    public SessionManager sessionManager;
    @Inject
    public ProfileTagsBuilder profileTagsBuilder;
    @Inject
    public FragmentNavigator fragmentNavigator;
    @Inject
    ProfileNavigator profileNavigator;
    @Inject
    public ServerApi userService;
    @Inject
    public MutualSympathyController mutualSympathyController;
    @Inject
    public TaskExecutor backgroundExecutor;
    @Inject
    public SympathyVoter voteApi;
    @Inject
    public AnalyticsTracker analytics;
    PlayerControlsBinding profileBinding;
    /**
     * Selects behaviour by value: 4 takes the initial page from photoIndex and uses a different
     * photo-list flag, 1 makes the message button act as back, 8 logs an extra message event, and
     * 6 changes the analytics section name.
     */
    private int mode = 2;
    private OtherUser otherUser;
    private ChatViewModel userViewModel;
    private OtherUserViewModel photoViewModel;
    /**
     * Stays -1 until setPhotoIndex is called and is read only in mode 4; onViewCreated uses it
     * directly as a pager position, while applyPhotos first maps it through
     * PhotoUtils.indexOfPhoto against the loaded list.
     */
    private int photoIndex = -1;
    /**
     * Two thirds of the larger screen side, divided before multiplying: on a 2400x1080 screen,
     * 2400 / 3 = 800, then 800 * 2 = 1600 px.
     */
    private int photoHeight;
    private int screenMinSize;

    /**
     * Bound as the layout's counter; set from otherUser.ownLike when the view is created and to
     * the sent vote after a vote succeeds.
     */
    public ObservableInt ownLikeObservable = new ObservableInt();
    /**
     * Follows the pager through the page listener, is saved and restored with the state, and is
     * the page applyPhotos returns to outside mode 4.
     */
    private int currentPhotoIndex = 0;

    public OtherUserProfileFragment() {
        useHeaderInset = false;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        appearanceLightStatusBars = false;
    }

    /**
     * Draws one bar per page, each as wide as the layout width divided by the page count minus
     * 4dp, which the 2dp left and right margins take back. For example, 1080 px over 5 pages at 3x
     * density gives 216 - 12 = 204 px per bar. It runs delayed, so it bails out if the fragment is
     * no longer added.
     */
    private void showPhotoIndicator(int pagesCount, int curPos) {
        if (UserHomeActivity.getInstance() != null && isAdded()) {
            LinearLayout dotsLayout = binding.moreLayout;
            dotsLayout.removeAllViews();

            // With zero pages the layout is only cleared, and the width division is never reached.
            if (pagesCount > 0) {
                int w = dotsLayout.getWidth() / pagesCount - DisplayUtil.dpToPx(4);
                for (int i = 0; i < pagesCount; i++) {
                    CardView view = new CardView(getActivity());
                    view.setCardElevation(0);
                    view.setRadius((float) 3);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, DisplayUtil.dpToPx(3));
                    view.setLayoutParams(lp);

                    // The margins are changed on the params object already attached to the view,
                    // so they still take effect at the next layout.
                    lp.leftMargin = DisplayUtil.dpToPx(2);
                    lp.rightMargin = DisplayUtil.dpToPx(2);

                    // The current page's bar is opaque white; every other bar is translucent black
                    // drawn at 0.3 alpha.
                    if (i == curPos) {
                        view.setCardBackgroundColor(Color.WHITE);
                        view.setAlpha((float) 1);
                    } else {
                        view.setCardBackgroundColor(0x80000000);
                        view.setAlpha((float) 0.3);
                    }
                    dotsLayout.addView(view);
                }
            }

            dotsLayout.requestLayout();
        }
    }

    /**
     * Runs on backgroundExecutor and calls the server synchronously. On success it saves the user
     * and builds the tag views and sorted photo list there, then hands them to applyPhotos. If the
     * call fails, the avatar-only pager from onViewCreated stays as it is. Any exception while
     * building is only reported to Crashlytics.
     */
    private void loadPhotosAsync() {
        OperationResult res = userService.loadOtherUserProfile(otherUser);
        if (res.success) {
            if (otherUser != null) {
                otherUser.saveUser();

                if (binding != null && isAdded()) {
                    try {
                        ArrayList<View> sharedInterestTags = profileTagsBuilder.buildSharedInterestTags(
                                binding.tagsLayout.getContext(),
                                otherUser,
                                userService.getCurrentUser());

                        // Outside mode 4 the first argument is true; in mode 4 it is false,
                        // matching the list onViewCreated builds for that mode.
                        List<Photo> photos = otherUser.getSortedPhotoList(mode != 4, 0);

                        // The view changes are handed to the fragment's handler instead of being
                        // applied on the executor thread.
                        mainHandlerHolder.handler.post(() -> applyPhotos(photos, sharedInterestTags));

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }
    }

    /**
     * Checks binding and isAdded again because the fragment may have been detached, or
     * releaseResources may have nulled binding, between the post and this run. An empty list keeps
     * the current pages but still repositions the pager and rebinds the tags.
     */
    private void applyPhotos(List<Photo> photos, ArrayList<View> sharedInterestTags) {
        if (binding == null || !isAdded()) {
            return;
        }
        try {
            if (!photos.isEmpty()) {
                photoAdapter.clearPhotos();
                photoAdapter.addPhotos(photos);
                photoAdapter.notifyDataSetChanged();
                updatePhotoCounter();
            }
            // In mode 4 the page is found by looking up photoIndex in the freshly loaded list;
            // otherwise the saved or last-viewed position is restored.
            binding.pager.setCurrentItem(mode == 4 ? PhotoUtils.indexOfPhoto(photos, photoIndex) : currentPhotoIndex);
            binding.setOtherUser(otherUser);
            refreshPhotoStrips();

            if (binding != null) {
                for (View st : sharedInterestTags) {
                    binding.hobbiesLayout.addView(st);
                }
                // The shared-interest tag count is passed into the binding's maxAge variable, just
                // as refreshPhotoStrips passes its counts into selectedId and minAge.
                binding.setMaxAge(sharedInterestTags.size());
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * In mode 1 this only goes back. Otherwise it calls router.logout for this user and turns
     * interaction off so a second tap does nothing; within this class only a successful vote
     * callback turns it back on.
     */
    private void onMessageClick(View v) {
        if (isInteractionEnabled()) {
            if (mode == 1) {
                getActivity().onBackPressed();
            } else {
                router.logout(otherUser, "profile");
                setInteractionEnabled(false);
                analytics.logEvent("profile_message");

                if (mode == 8) {
                    analytics.logEvent("people_nearby_try_message");
                }
            }
        }
    }

    /**
     * Opens the user dialog with argument 14 and blocks further taps in the same way as the
     * message button.
     */
    private void onGiftClick(View v) {
        if (isInteractionEnabled()) {
            fragmentNavigator.showUserDialog(this, otherUser, 14);
            setInteractionEnabled(false);
        }
    }

    /**
     * Vote value 1 is the like; the same value later hides the like button once it is stored as
     * ownLike.
     */
    private void onLikeClick(View v) {
        voteUser(1);
    }

    /**
     * Vote value 2 is the dislike; once stored as ownLike it removes the dislike button.
     */
    private void onDislikeClick(View v) {
        voteUser(2);
    }

    private void onSendClick(View v) {
        if (isInteractionEnabled()) {
            fragmentNavigator.showProfileEdit(this, otherUser);
            setInteractionEnabled(false);
        }
    }

    private void onChatClick(View v) {
        if (isInteractionEnabled()) {
            profileNavigator.shareProfile(
                    getActivity(), otherUser.login);
            setInteractionEnabled(false);
        }
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Observer for the current-user LiveData, registered in onViewCreated, that rebinds the
     * viewer's own user.
     */
    private void onUserUpdated(User user) {
        binding.setUser(user);
    }

    /**
     * The paywall source is reported to the server before the elite payment flow starts.
     */
    private void onPremiumClick(View v) {
        if (isInteractionEnabled()) {
            userService.sendPaysourceNotify(PaywallSource.PREMIUM_FROM_PROFILE);
            paymentRouter.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);
            setInteractionEnabled(false);
        }
    }

    /**
     * Prefers the locally stored row with the same uid, so that row's saved state is shown. An
     * unknown user is saved first, which gives it the database id that onSaveInstanceState needs.
     * The query runs on the calling thread.
     */
    public void setUser(OtherUser otherUser) {
        OtherUser existedUser = new Select().from(OtherUser.class).where("uid = ?", otherUser.uid).executeSingle();
        if (existedUser != null) {
            existedUser.initORMData();
            this.otherUser = existedUser;
        } else {
            this.otherUser = otherUser;
            otherUser.saveUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        userViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        photoViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);

        // Restores only when no user was set on this instance, loading by the saved row id. getInt
        // returns 0 for mode or photoIndex when a key is absent.
        if (savedState != null && savedState.containsKey("other_user_id") && otherUser == null) {
            long oldUserId = savedState.getLong("other_user_id", 0);
            OtherUser model = Model.load(OtherUser.class, oldUserId);
            if (model != null) {
                otherUser = model;
                otherUser.initORMData();
            }
            mode = savedState.getInt("mode");
            photoIndex = savedState.getInt("photoIndex");
            // явно указываем стартовую позицию
            currentPhotoIndex = savedState.getInt("current_photo_index", 0);
        }

        // screenMinSize is the smaller screen side; photoHeight is used to size the pager.
        photoHeight = Math.max(DisplayUtil.realMetrics.heightPixels, DisplayUtil.realMetrics.widthPixels) / 3 * 2;
        screenMinSize = Math.min(DisplayUtil.realMetrics.heightPixels, DisplayUtil.realMetrics.widthPixels);
        // The fetch starts before onViewCreated runs, so applyPhotos may arrive after the initial
        // avatar-only pages and replace them.
        onViewCreatedPrefetch();
        return rootView;
    }

    private void onViewCreatedPrefetch() {
        backgroundExecutor.execute(() -> loadPhotosAsync());
    }

    /**
     * The user is saved first if it has no id yet, because restoring in onCreateView loads
     * strictly by that id.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (otherUser != null) {
            if (otherUser.getId() == null) {
                otherUser.saveUser();
            }
            outState.putLong("other_user_id", otherUser.getId());
        }
        outState.putInt("mode", mode);
        outState.putInt("current_photo_index", binding.pager.getCurrentItem());
        outState.putInt("photoIndex", photoIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        // Without a user there is nothing to bind, so the screen is closed before any view is
        // touched.
        if (otherUser == null) {
            getActivity().onBackPressed();
            return;
        }
        ownLikeObservable.set(otherUser.ownLike);

        binding.setOtherUser(otherUser);
        binding.setCounter(ownLikeObservable);
        refreshPhotoStrips();

        int w = DisplayUtil.realMetrics.widthPixels;
        int h = photoHeight;

        // The pager is fixed to full screen width by photoHeight, and the adapter is given the
        // same size further down.
        binding.pager.getLayoutParams().height = h;

        binding.pager.getLayoutParams().width = w;
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // By the time this runs the pager's current item already equals position, so the
                // indicator highlights the new page.
                updatePhotoCounter();
                currentPhotoIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.pager.setAdapter(photoAdapter);
        photoAdapter.setFallbackImageRes(sessionManager.getAvatarPlaceholder(otherUser));

        // Outside mode 4 the pager starts with only the avatar; in mode 4 the avatar is added only
        // when the sorted list is empty, so there is always one page. With one page
        // updatePhotoCounter hides the indicator.
        List<Photo> photos = mode == 4 ?
                otherUser.getSortedPhotoList(false, 0) : new ArrayList<>();

        if (photos.size() == 0) {
            photos.add(otherUser.getAvatarAsPhoto());
        }
        photoAdapter.addPhotos(photos);

        updatePhotoCounter();

        if (mode == 4) {
            binding.pager.setCurrentItem(photoIndex);
        }
        photoAdapter.setViewWidth(w);
        photoAdapter.setViewHeight(h);
        // The stub is inflated once per view, since a ViewStub cannot be inflated twice, and
        // profileBinding must exist before refreshLikeButtons and the vote listeners use it.
        ViewStub profileStub = binding.stubProfile.getViewStub();
        View profileStubView = profileStub.inflate();
        profileBinding = DataBindingUtil.bind(profileStubView);
        binding.tagsLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(100));
        // Previous - Chat
        profileBinding.previousButton.setOnClickListener(this::onMessageClick);

        binding.badgeView.setOnClickListener(this::onGiftClick);

        // vote up
        profileBinding.shuffleButton.setOnClickListener(this::onLikeClick);
        // vote down
        profileBinding.nextButton.setOnClickListener(this::onDislikeClick);

        refreshLikeButtons();
        binding.editButton.setOnClickListener(this::onSendClick);
        binding.saveButton.setOnClickListener(this::onChatClick);
        binding.avatarView.setOnClickListener(this::onBackClick);

        User user = userService.getCurrentUser();
        binding.setUser(user);
        // Tied to the view lifecycle so updates stop when the view is destroyed.
        userService.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserUpdated);
        binding.cancelButton.setOnClickListener(this::onPremiumClick);

        Bundle b = new Bundle();
        // Mode 6 uses a fixed section name; all other modes ask analytics for the current router's
        // section.
        String section = mode != 6 ? analytics.getSectionName(router) : "lenta_people_nearby";
        b.putString("from_section", section);
        b.putString("to_crc", String.valueOf(otherUser.uid));
        analytics.logEventAll("profile_show", b);
        profileBinding.executePendingBindings();
        binding.executePendingBindings();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setPhotoIndex(int photoIndex) { this.photoIndex = photoIndex;}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_user_profile_card;
    }

    /**
     * While a vote is pending, both vote buttons are disabled and one indicator shows: progressBar
     * for vote 1, playButton for vote 2. Passing false hides both and re-enables the buttons.
     */
    private void setVoteControls(boolean control, int vote) {
        profileBinding.shuffleButton.setEnabled(!control);
        profileBinding.nextButton.setEnabled(!control);
        profileBinding.progressBar.setVisibility(control && vote == 1 ? View.VISIBLE : View.GONE);
        profileBinding.playButton.setVisibility(control && vote == 2 ? View.VISIBLE : View.GONE);
    }

    private void refreshPhotoStrips() {
        ArrayList<View> sportTags = profileTagsBuilder.buildSportTags(binding.tagsLayout.getContext(), otherUser, userService.getCurrentUser());
        binding.giftsLayout.removeAllViews();
        for (View st : sportTags) {
            binding.giftsLayout.addView(st);
        }
        binding.setSelectedId(sportTags.size());

        ArrayList<View> profileTags = profileTagsBuilder.buildProfileTags(binding.tagsLayout.getContext(), otherUser, userService.getCurrentUser());
        binding.interestsLayout.removeAllViews();
        for (View st : profileTags) {
            binding.interestsLayout.addView(st);
        }
        binding.setMinAge(profileTags.size());
    }

    /**
     * ownLike 1 makes the like button invisible (its space is kept) and ownLike 2 removes the
     * dislike button (its space is released). Any other value shows and enables both.
     */
    private void refreshLikeButtons() {
        profileBinding.shuffleButton.setVisibility(otherUser.ownLike == 1 ? View.INVISIBLE : View.VISIBLE);
        profileBinding.shuffleButton.setEnabled(otherUser.ownLike != 1);
        profileBinding.nextButton.setVisibility(otherUser.ownLike == 2 ? View.GONE : View.VISIBLE);
        profileBinding.nextButton.setEnabled(otherUser.ownLike != 2);
    }

    /**
     * The indicator shows only with more than one page; the count and current item are read now
     * and drawn 50 ms later.
     */
    private void updatePhotoCounter() {
        binding.moreLayout.setVisibility(photoAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        scheduleIndicatorUpdate(photoAdapter.getCount(), binding.pager.getCurrentItem());
    }

    /**
     * Guarded only by a non-null login, not by the interaction flag. The photo at the current page
     * is sent with the vote, or 0 when the adapter returns no photo for that position.
     */
    private void voteUser(final int vote) {
        Log.e(logTag, "start voteUser:" + vote);
        if (otherUser == null || otherUser.login == null) return;

        setVoteControls(true, vote);
        Log.e(logTag, "start voteUser, likeNum " + vote + " user.ownLike:" + otherUser.ownLike);
        final int pos = binding.pager.getCurrentItem();
        final int photoId = photoAdapter.getPhoto(pos) != null ? photoAdapter.getPhoto(pos).id : 0;
        voteApi.voteSympathy(new VoteCallback() {
            private void saveOtherUser() {
                otherUser.saveUser();
            }

            @Override
            public void onMessage(final String message) {
                if(binding == null) {
                    return;
                }

                // The server message is taken as the new ownLike, so a non-numeric message throws
                // NumberFormatException here.
                otherUser.ownLike = Integer.parseInt(message);
                backgroundExecutor.execute(() -> saveOtherUser());

                setVoteControls(false, 0);
                Log.e(logTag, "end voteUser, user.ownLike " + otherUser.ownLike);

                // Both view models are scoped to the activity, so other screens in the same
                // activity receive the updated user.
                userViewModel.postFriendUser(otherUser);
                photoViewModel.postUserStateC(otherUser);
                setInteractionEnabled(true);

                // The mutual-sympathy screen appears only when both this user's own like and the
                // other user's like equal 1.
                if (UserHomeActivity.getInstance() != null
                        && otherUser.ownLike == 1
                        && otherUser.usrLike == 1) {
                    mutualSympathyController.show(
                            UserHomeActivity.getInstance(), otherUser);
                }
                refreshLikeButtons();
                // The counter takes the vote that was sent, not the parsed server value.
                ownLikeObservable.set(vote);
                analytics.reportLikeEvent(vote, 1,
                        otherUser.uid,
                        null,
                        router);
                analytics.logEvent("profile_like");
            }

            @Override
            public void onResult(OperationResult result) {
                // Controls are restored for every result; code 15 additionally reports the
                // likes-limit paywall source and opens the elite payment flow.
                setVoteControls(false, 0);
                if (result.code == 15) {
                    userService.sendPaysourceNotify(PaywallSource.PREMIUM_LIKES_LIMIT_REACHED);
                    paymentRouter.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);
                }
            }
        }, otherUser.login, String.valueOf(vote), String.valueOf(photoId));
    }

    /**
     * Delayed by 50 ms through the fragment's handler; showPhotoIndicator re-checks that the
     * fragment is still added.
     */
    protected void scheduleIndicatorUpdate(final int pagesCount, final int curPos) {
        mainHandlerHolder.handler.postDelayed(() -> showPhotoIndicator(pagesCount, curPos), 50);
    }

    /**
     * The indicator sits 8dp below the top system bar and the container clears the bottom bar. For
     * example, a 63 px status bar with 8dp at 3x density gives a 63 + 24 = 87 px top margin.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        int about = viewUtil.toPixels(getActivity(), 8);
        ViewGroup.MarginLayoutParams photoIndicatorLayout = (ViewGroup.MarginLayoutParams) binding.moreLayout.getLayoutParams();
        photoIndicatorLayout.topMargin = sysBars.top + about;

        ViewGroup.MarginLayoutParams fragmentContainerLayout = (ViewGroup.MarginLayoutParams) binding.fragmentContainer.getLayoutParams();
        fragmentContainerLayout.bottomMargin = sysBars.bottom;
    }

    @Override
    public void releaseResources() {
        binding = null;
    }


}
