/*
 * Shows another user's photos in a full-screen pager, with like, favourite, chat and albums
 * buttons and an action-bar menu. Callers configure it through setUser, setMode, setAlbum and
 * setCurrentPosition before the view exists. onCreateView restores the user and album from the ORM
 * using ids saved in onSaveInstanceState, and onViewCreated then binds user info, wires the
 * buttons and the pager, and (outside mode 7) starts the photo and contact loads on taskExecutor.
 * Background work calls serverApi and posts its results to mainHandlerHolder.handler. Like and
 * favourite requests lock interaction through setInteractionEnabled until their results arrive.
 */
package albums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.query.Select;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import poll.SympathyVoter;
import poll.VoteCallback;

import app.util.AppUtils;

import java.util.ArrayList;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import analytics.PaywallSource;

import app.navigation.FragmentNavigator;

import app.ui.fragments.DefaultSortOrder;

import org.json.JSONObject;

import app.event.SessionManager;
import app.event.ScreenTag;
import app.event.ProfileNavigator;

import app.chat.ChatFragment;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.LPViewPager;
import ru.zendavex.viewmodels.Event;

import app.solvedex.MutualSympathyController;

import app.profile.photos2.FullscreenPhotoPagerAdapter;

import app.chat2.ChatViewModel;

import app.viewmodel3.OtherUserViewModel;

import app.api2.OperationResult;

import factories.ViewFragmentFactory;

/**
 * Fragment of user profile.
 */
@AndroidEntryPoint
public class OtherUserPhotoFragment extends HiltScopedFragment {

    public static final String TAG = "o0";
    @Inject
    public SessionManager placeholderResolver;
    @Inject
    public ProfileNavigator profileNavigator;
    @Inject
    public MutualSympathyController mutualLikeNotifier;
    @Inject
    public AppUtils distanceFormatter;
    @Inject
    public PaymentManager paymentNavigator;
    @Inject
    public BillingManager paymentContext;
    @Inject
    public ViewFragmentFactory pagerAdapterFactory;
    @Inject
    public FragmentNavigator fragmentNavigator;
    /**
     * Replaced by setUser with the stored row when one exists; onCreateView creates a blank
     * OtherUser when none was set or restored, so view code after it reads fields without null
     * checks.
     */
    private OtherUser otherUser;
    private TextView positionText;
    private ImageButton likeButton;
    private ImageButton favouriteButton;
    private ImageView likeIcon;
    private ImageView favouriteIcon;
    /**
     * Set by sendLike and cleared in either vote callback; while set, favourite clicks and the
     * popup menu item are ignored.
     */
    private boolean likeInProgress;
    /**
     * Created in onViewCreated, so updatePhotoCounter, sendLike and updateAlbumView must only run
     * after the view has been created.
     */
    private FullscreenPhotoPagerAdapter photoPagerAdapter;

    // Checks whether the album holds the same photos, in the same order, as the cached ids.
    private boolean photoIdsMatch(Album newAlbum) {

        // The size check comes first so the loop can index both lists without running past either
        // one. For example, cached ids [5, 9] against an album holding [5, 9, 12] return false
        // here, and the caller refreshes the pager.
        if (photoIds.size() != newAlbum.photos.size())
            return false;
        for (int i = 0; i < photoIds.size(); ++i) {
            // The cast unboxes the cached Integer, so the ids are compared as numbers.
            if ((int) photoIds.get(i) != newAlbum.photos.get(i).id)
                return false;
        }
        return true;
    }

    /**
     * The album shown in the pager; it is set by setAlbum, setUser (the main album), state
     * restore, saveAlbum or applyMainAlbum.
     */
    private Album userAlbum = null;

    @Inject
    public SympathyVoter likeService;
    /**
     * Set by setMode and saved with the instance state. Mode 1 shows the favourite button instead
     * of chat. Modes 2 and 7 hide the button panels and put the counter in the action bar. Mode 4
     * ignores the avatar id when filling the pager. Mode 6 changes the analytics section. Mode 7
     * skips the network loads and the popup item.
     */
    protected int mode;
    private ChatViewModel userViewModel;
    /**
     * Page to select after the next updateAlbumView; -1 until setCurrentPosition is called.
     */
    private int currentPhotoIndex = -1;
    /**
     * Gates the profile menu item. contactLoaded below gates the popup item.
     */
    private boolean userLoaded = false;
    private boolean contactLoaded = false;
    /**
     * Snapshot of the photo ids shown before a reload; loaders compare fetched albums against it
     * so an unchanged album does not reset the pager.
     */
    private ArrayList<Integer> photoIds = new ArrayList<>();

    public OtherUserPhotoFragment() {
        this.useCustomPadding = true;
        this.savedAnimationRes = -1;
        this.shadowColor = 0x01000000;
        this.appearanceLightStatusBars = false;
    }

    /**
     * Shows the favourite spinner and runs the server call on taskExecutor, keeping the network
     * off the main thread. finishFavourite hides the spinner again.
     */
    private void setFavourite(boolean fav) {
        Log.e(TAG, "start fav");
        if (otherUser == null || otherUser.login == null) return;

        final View view = rootView.findViewById(R.id.loading_round_fav);
        view.setVisibility(View.VISIBLE);
        Log.e(TAG, "start fav, fav " + fav);
        taskExecutor.execute(() -> sendFavourite(fav, view));
    }

    /**
     * Posts the hide to the main handler instead of delaying it, so vote callbacks and background
     * threads can call it. It returns quietly once the fragment is detached or its view is gone.
     */
    private void hideLoadingViewDelayed(View loadingView) {
        if (this.getActivity() == null || rootView == null)
            return;
        mainHandlerHolder.handler.post(() -> {
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reads otherUser.ownLike without a null check, which relies on onCreateView having guaranteed
     * a user object.
     */
    private void setupButtons() {
        ((ImageButton) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_albums)).setOnClickListener(
                new View.OnClickListener() {
                    private void openAlbums(OtherUserAlbumsFragment frgUserAlbums) {
                        frgUserAlbums.setUser(otherUser);
                        router.showFragment(frgUserAlbums, ScreenTag.VIEW_ALBUMS_TAG);
                    }

                    @Override
                    public void onClick(View v) {
                        // A nearly transparent button panel counts as hidden, so taps on invisible
                        // buttons do nothing; each button handler repeats this check.
                        boolean isPlusButtonsHidden = rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).getAlpha() < 0.1f;
                        if (isPlusButtonsHidden)
                            return;
                        if (UserHomeActivity.getInstance() == null || !isInteractionEnabled())
                            return;
                        final OtherUserAlbumsFragment otherUserAlbumsFragment = new OtherUserAlbumsFragment();
                        // The fragment is built on the UI thread and handed to the router from
                        // taskExecutor. Interaction stays locked until something re-enables it.
                        taskExecutor.execute(() -> openAlbums(otherUserAlbumsFragment));
                        setInteractionEnabled(false);
                    }
                }
        );

        likeButton = (ImageButton) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_like);
        likeButton.setOnClickListener((View v) -> onLikeClick( v));
        likeIcon = (ImageView) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_like_icon);
        // Initial like state comes from ownLike == 1; later changes go through updateLikeButtons.
        updateButton(likeIcon, likeButton, otherUser.ownLike == 1 ? R.drawable.circle_blue_button_active : R.drawable.circle_blue_button, otherUser.ownLike == 1);

        ViewGroup btnChatContainer = rootView.findViewById(R.id.btn_chat_container);
        ViewGroup btnFavContainer = rootView.findViewById(R.id.btn_fav_container);

        favouriteIcon = (ImageView) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_favourite_icon);
        favouriteButton = (ImageButton) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_favourite);

        // Only one of the favourite and chat containers is visible, and only the visible one gets
        // a click listener.
        if (mode == 1) {
            btnFavContainer.setVisibility(View.VISIBLE);
            btnChatContainer.setVisibility(View.GONE);
            favouriteButton.setOnClickListener((View v) -> onFavouriteClick(v));
            updateButton(favouriteIcon, favouriteButton, otherUser.isFav() ? R.drawable.circle_green_button_active : R.drawable.circle_green_button, otherUser.isFav());
        } else {
            btnFavContainer.setVisibility(View.GONE);
            btnChatContainer.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_chat).setOnClickListener(
                    new View.OnClickListener() {
                        private void openChat(ChatFragment frgChat) {
                            frgChat.setOtherUser(otherUser);
                            router.showFragment(frgChat, ScreenTag.CHAT_TAG);
                        }

                        @Override
                        public void onClick(View v) {
                            boolean isPlusButtonsHidden = rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).getAlpha() < 0.1f;
                            if (isPlusButtonsHidden) return;
                            if (!isInteractionEnabled())
                                return;
                            if (otherUser == null)
                                return;
                            final ChatFragment chatFragment = new ChatFragment();
                            taskExecutor.execute(() -> openChat(chatFragment));
                            setInteractionEnabled(false);
                            analytics.logEvent("profile_message");
                        }
                    }
            );
        }
    }

    /**
     * Runs on the main thread after sendFavourite whatever the result: it repaints the favourite
     * button from the user's current flag, unlocks interaction and hides the spinner.
     */
    private void finishFavourite(View loadingView) {
        updateFavouriteButtons();
        setInteractionEnabled(true);
        hideLoadingViewDelayed(loadingView);
    }

    /**
     * Runs on taskExecutor. It sends "fav" to add the user or "res" otherwise. On success it
     * updates isFavourite and folderID (2 when favourite, 1 otherwise, matching the fid values
     * read in loadContact) and notifies ChatViewModel. A failure is only logged, and the button
     * then redraws in its unchanged state.
     */
    private void sendFavourite(final boolean fav, View loadingView) {
        OperationResult result = serverApi.sendMapiParam(otherUser.login, fav ? "fav" : "res");
        if (!result.success)
            Log.e(TAG, "errno " + result.code + ", " + result.message);
        else if (otherUser != null) {
            otherUser.isFavourite = fav;
            otherUser.folderID = fav ? 2 : 1;
            userViewModel.onFavouriteChanged(otherUser);
        }
        mainHandlerHolder.handler.post(() -> finishFavourite(loadingView));
    }

    /**
     * Toggles the like: it sends "2" when the user is already liked and "1" otherwise. Interaction
     * stays locked until a vote callback unlocks it.
     */
    private void onLikeClick(View v) {
        boolean isPlusButtonsHidden = rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).getAlpha() < 0.1f;
        if (isPlusButtonsHidden)
            return;
        if (!likeInProgress && otherUser != null) {
            if (!isInteractionEnabled())
                return;
            sendLike(otherUser.isLike() ? "2" : "1");
            setInteractionEnabled(false);
        }
    }

    /**
     * Requests the opposite of the current isFavourite flag; the click is ignored while a like is
     * in flight.
     */
    private void onFavouriteClick(View v) {
        boolean isPlusButtonsHidden = rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).getAlpha() < 0.1f;
        if (isPlusButtonsHidden)
            return;
        if (!likeInProgress) {
            if (!isInteractionEnabled())
                return;
            setFavourite(!otherUser.isFavourite);
            setInteractionEnabled(false);
        }
    }

    /**
     * Main-thread follow-up to loadContact; it rebuilds the menu so the popup item picks up
     * contactLoaded.
     */
    private void refreshMenu() {
        if (getActivity() == null)
            return;
        getActivity().supportInvalidateOptionsMenu();
        updateFavouriteButtons();
    }

    /**
     * Runs on taskExecutor. It reads fid from the first "user" entry: 2 marks the user as
     * favourite, 3 as blocked, 4 as deleted, and any other value clears all three. For example,
     * fid 3 gives isBlocked true and isFavourite false. contactLoaded is set only when that array
     * has entries, but the menu is refreshed either way. Parse errors are logged and skip the
     * refresh.
     */
    private void loadContact(String partnerLogin) {
        try {
            OperationResult result = serverApi.fetchGuiData(partnerLogin);
            if (!result.success) {
                Log.e(TAG, "can not load contact, " + result.message);
                return;
            }
            JSONObject jsonObject = new JSONObject(result.detail);
            if (jsonObject.has("user") && jsonObject.optJSONArray("user").length() > 0) {
                int fidVal = jsonObject.optJSONArray("user").getJSONObject(0).optInt("fid", 0);
                otherUser.isFavourite = fidVal == 2;
                otherUser.isBlocked = fidVal == 3;
                otherUser.isDeleted = fidVal == 4;
                contactLoaded = true;
            }
            mainHandlerHolder.handler.post(this::refreshMenu);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Posted from saveAlbum so the album update runs on the main thread.
     */
    private void refreshAlbumUi() {
        updateAlbumView();
    }

    /**
     * Runs on taskExecutor. It fills the given album's photos from the server, links the album to
     * the user, persists it and makes it current. A UI refresh is posted only when the ids differ
     * from the snapshot, so an unchanged album keeps the pager where it is. On failure the
     * previous album and pager stay as they were.
     */
    private void saveAlbum(final Album album) {

        OperationResult result = serverApi.loadAlbumPhotos(
                otherUser, album, null);
        if (!result.success) {
            return;
        }
        Log.v("TEST", "album.size:" + album.photos.size());
        album.otherUser = otherUser;
        album.saveAlbum();
        userAlbum = album;
        if (!photoIdsMatch(album)) {

            mainHandlerHolder.handler.post(this::refreshAlbumUi);
        }
    }

    /**
     * Main-thread step after loadMainAlbum. It adopts the refreshed main album and hides the
     * loader when that album is empty. It repaints the like button only when ownLike is 1, because
     * setupButtons already drew the unliked state. Setting userLoaded and rebuilding the menu
     * enables the profile item.
     */
    private void applyMainAlbum() {
        userAlbum = otherUser.mainAlbum;
        if (userAlbum.photos.size() == 0) {
            rootView.findViewById(R.id.image_loader_progress_stub).setVisibility(View.INVISIBLE);
        }
        if (otherUser.ownLike == 1) {
            updateLikeButtons();
        }
        bindUserInfo();

        userLoaded = true;
        if (getActivity() != null)
            getActivity().supportInvalidateOptionsMenu();
        if (!photoIdsMatch(userAlbum))
            updateAlbumView();
    }

    /**
     * Runs on taskExecutor. loadOtherUserProfile fills otherUser, which is then saved, and the UI
     * step is posted only while the fragment is still added and has a view.
     */
    private void loadMainAlbum() {
        OperationResult result = serverApi.loadOtherUserProfile(otherUser);
        if (!result.success) {
            return;
        }
        if (otherUser != null) {
            otherUser.saveUser();
            if (this.isAdded() && rootView != null)
                mainHandlerHolder.handler.post(this::applyMainAlbum);
        }
    }

    /**
     * Observer of the activity-scoped OtherUserViewModel; it copies only the favourite flag from
     * the event's user into this fragment's instance and repaints.
     */
    private void onUserChanged(Event event) {
        OtherUser user = (OtherUser) event.getContent();
        if (user == null)
            return;
        otherUser.isFavourite = user.isFavourite;
        updateFavouriteButtons();
    }

    /**
     * likeNum is "1" or "2". The vote carries the id of the photo on screen, or 0 when the adapter
     * has no photo at that index. The local currentPhotoIndex shadows the field and reads the
     * pager's live position.
     */
    private void sendLike(final String likeNum) {
        Log.e(TAG, "start like:" + likeNum);
        if (otherUser == null || otherUser.login == null || likeNum == null)
            return;

        final View loadingView = rootView.findViewById(R.id.loading_round_like);
        likeInProgress = true;
        loadingView.setVisibility(View.VISIBLE);
        Log.e(TAG, "start like, likeNum " + likeNum + " user.ownLike:" + otherUser.ownLike);
        int currentPhotoIndex = photoPager.getCurrentItem();
        int photoId = 0;
        if (photoPagerAdapter.getPhoto(currentPhotoIndex) != null)
            photoId = photoPagerAdapter.getPhoto(currentPhotoIndex).id;

        VoteCallback callback = new VoteCallback() {
            @Override
            public void onResult(OperationResult errno) {
                hideLoadingViewDelayed(loadingView);
                // likeInProgress is cleared in both callbacks. Interaction is re-enabled here when
                // the request failed, and in onMessage otherwise.
                likeInProgress = false;
                if (!errno.success)
                    setInteractionEnabled(true);
                // Error code 15 sets the paywall source to the premium likes limit and opens the
                // elite payment flow.
                if (errno.code == 15) {
                    serverApi.setPaymentSource(PaywallSource.PREMIUM_LIKES_LIMIT_REACHED);
                    paymentNavigator.startPayment(paymentContext,
                            PaymentService.PAYMENT_SERVICE_ELITE);
                }
            }

            @Override
            public void onMessage(String jsonMessage) {
                if (rootView == null)
                    return;
                // The server message is parsed as the new ownLike value, so a non-numeric message
                // throws NumberFormatException here.
                otherUser.ownLike = Integer.parseInt(jsonMessage);
                otherUser.saveUser();
                Log.e(TAG, "end like, user.ownLike " + otherUser.ownLike);
                hideLoadingViewDelayed(loadingView);

                updateLikeButtons();
                userViewModel.onLikeChanged(otherUser);
                analytics.logEvent("profile_like");
                setInteractionEnabled(true);
                // The mutual-like screen appears only when both ownLike and usrLike are 1 and the
                // home activity instance exists.
                if (UserHomeActivity.getInstance() != null &&
                        otherUser.ownLike == 1 && otherUser.usrLike == 1)
                    mutualLikeNotifier.showMutualLike(UserHomeActivity.getInstance(), otherUser);
                analytics.logLike(Integer.parseInt(likeNum), 1,
                        otherUser.uid, null, router);
                likeInProgress = false;
            }
        };
        likeService.voteSympathy(callback, otherUser.login, likeNum, String.valueOf(photoId));
    }

    /**
     * Moves the contact request off the main thread.
     */
    private void fetchContact(String login) {
        taskExecutor.execute(() -> loadContact(login));
    }

    /**
     * Takes the id snapshot before any reload so the loaders can tell whether the photos changed.
     * A null or main album reloads the whole profile through loadMainAlbum; any other album is
     * fetched through saveAlbum. For example, a null album leaves photoIds empty and takes the
     * profile path.
     */
    private void loadUserPhotos(final Album album) {

        if (otherUser == null) {
            Log.e(TAG, "loadUserPhotos: user is null");
            return;
        }
        photoIds.clear();
        if (album != null) {
            for (Photo photo : album.photos)
                photoIds.add(photo.id);
        }

        if (album == null || album.isMain) {
            taskExecutor.execute(() -> loadMainAlbum());
            return;
        }
        userAlbum = album;
        taskExecutor.execute(() -> saveAlbum(album));
    }

    /**
     * An active button gets its active drawable and a dimmed icon (alpha 150 instead of 255). Null
     * views, as left by onDestroyView, are skipped.
     */
    private void updateButton(ImageView likeIcon, ImageButton likeButton, int drawable, boolean isActive) {
        if (likeIcon != null) {
            if (isActive) {
                likeIcon.setAlpha(150);
            } else {
                likeIcon.setAlpha(255);
            }
        }

        if (likeButton != null) {
            likeButton.setImageResource(drawable);
        }
    }

    /**
     * May be called from any thread; the update runs on the UI thread, and only in mode 1, the
     * only mode with a favourite button.
     */
    private void updateFavouriteButtons() {
        if (getActivity() == null || rootView == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mode == 1 && otherUser != null) {
                    updateButton(favouriteIcon, favouriteButton, otherUser.isFav() ? R.drawable.circle_green_button_active : R.drawable.circle_green_button, otherUser.isFav());
                }
            }
        });
    }

    /**
     * Same pattern as updateFavouriteButtons, but the like button exists in every mode.
     */
    private void updateLikeButtons() {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (otherUser != null) {
                    updateButton(likeIcon, likeButton, otherUser.isLike() ? R.drawable.circle_blue_button_active : R.drawable.circle_blue_button, otherUser.isLike());
                }
            }
        });
    }

    /**
     * A missing name shows a fixed placeholder without the age; otherwise the trimmed name is
     * followed by ", " and the age. The online icon is set only when the current user has isStar.
     * The distance view is hidden when the formatted text is null or blank.
     */
    private void bindUserInfo() {
        if (rootView == null) {
            return;
        }

        final String username = otherUser.name == null ? ("имя неизвестно") : otherUser.name.trim()
                + ", " + otherUser.age;
        final TextView userNameStatus = ((TextView) rootView.findViewById(R.id.action_bar_user_name_status_row));
        userNameStatus.setText(username);
        rootView.findViewById(R.id.action_bar_user_name_status_row).setContentDescription(otherUser.name != null ? otherUser.name.trim() : "имя неизвестно");

        AbstractUser user = serverApi.getCurrentUser();
        if (user != null && user.isStar) {
            ImageView onlineStatus = rootView.findViewById(R.id.search_online);
            onlineStatus.setImageResource(otherUser.getUserOnlineStatusResId(false));
        }

        final TextView distanceText = rootView.findViewById(R.id.otheuser_photoalbum_fullscreen_tv_distance);
        String distance = distanceFormatter.getDistanceText(serverApi.getCurrentUser(), otherUser.distance);
        if (distance == null || distance.trim().length() <= 0) {
            distanceText.setVisibility(View.INVISIBLE);
        } else {
            distanceText.setText(distance);
            distanceText.setVisibility(View.VISIBLE);
        }

        final TextView userStatusText = rootView.findViewById(R.id.otheuser_photoalbum_fullscreen_tv_status);
        userStatusText.setText(otherUser.getStatus());

        if (getActivity() != null)
            getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * The counter is 1-based. For example, the third of 5 photos gives "3 / 5" in mode 2, shown
     * through albumCountText and a menu rebuild, and "3/5" in positionText otherwise. With no
     * photos, positionText shows a string resource instead.
     */
    private void updatePhotoCounter() {

        this.rootView.findViewById(R.id.otheruser_photoalbum_buttons).setVisibility(View.VISIBLE);
        int currentPhoto = photoPager.getCurrentItem() + 1;
        int photoCount = photoPagerAdapter.getCount();
        if (photoCount != 0) {
            if (mode == 2) {
                albumCountText = currentPhoto + " / " + photoCount;
                if (getActivity() != null)
                    getActivity().supportInvalidateOptionsMenu();
            } else {
                positionText.setText(currentPhoto + "/" + photoCount);
            }
        } else {
            positionText.setText(R.string.str_cant_photo);
        }
        rootView.findViewById(R.id.countPhotosLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Read by onPrepareMenu for the action view used in modes 2 and 7.
     */
    private String albumCountText;

    /**
     * Skipped while no home activity instance exists. Mode 4 passes -1 as the avatar id and the
     * other modes pass avatarPhotoId. The last argument is false only when this fragment
     * implements DefaultSortOrder. The saved page index is reapplied after refilling, and any
     * exception is logged rather than thrown.
     */
    private void updateAlbumView() {
        if (UserHomeActivity.getInstance() == null)
            return;

        try {
            if (getActivity() != null)
                getActivity().supportInvalidateOptionsMenu();

            if (userAlbum == null) {
                Log.e(TAG, "updateUi: album is null");
                return;
            }
            Log.e(TAG, "updateUi: userAlbum.photos.size() " + userAlbum.photos.size());
            if (mode == 4) {
                photoPagerAdapter.replacePhotos(userAlbum, -1, !(this instanceof DefaultSortOrder));
                getActivity().invalidateOptionsMenu();
            } else
                photoPagerAdapter.replacePhotos(userAlbum, otherUser.avatarPhotoId, !(this instanceof DefaultSortOrder));
            photoPagerAdapter.notifyDataSetChanged();
            photoPager.setCurrentItem(currentPhotoIndex);
            updatePhotoCounter();
            if (userAlbum.photos.size() > 0) {
                rootView.findViewById(R.id.stub).setVisibility(View.GONE);
                rootView.findViewById(R.id.image_loader_progress_stub).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.image_loader_progress_stub).setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Log.v("TEST", "OnFragmentApplyWindowInsets:" + insets + " this:" + this);
        View v = rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_rel_lay_bottom_panel);
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                v.getPaddingRight(), this.bottomInset);
        ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel).getLayoutParams()).topMargin = this.topInset + systemBarHelper.getTopOffset();
    }

    @Override
    public void releaseResources() {
        Log.v("TEST", "FRAGMENT:cleanUp():" + this);
        if (photoPagerAdapter != null) {
            photoPagerAdapter.clearRootView();
        }
        if (photoPager != null) {
            photoPager.clearOnPageChangeListeners();
            photoPager.destroy();
            photoPager = null;
        }
        if (photoIds != null)
            photoIds.clear();
        favouriteViewModel = null;
    }

    @Override
    public String getTitle() {
        if (getActivity() == null || otherUser == null || otherUser.name == null)
            return null;
        return this.otherUser.name + (otherUser.age >= 18 ? ", " + otherUser.age : "");
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        mainHandlerHolder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    UserHomeActivity.getInstance().getSupportActionBar().show();
                    UserHomeActivity.getInstance().getSupportActionBar().setElevation(100);
                } catch (Exception e) {

                }
            }
        }, 50);
    }

    /**
     * Set in onViewCreated and nulled by releaseResources.
     */
    private LPViewPager photoPager;
    private OtherUserViewModel favouriteViewModel;

    /**
     * Builds the action bar menu for the current mode.
     */
    @Override
    public boolean onPrepareMenu(Menu menu) {
        // Item 2 is the profile entry. Outside modes 2 and 7 it is an icon that is enabled only
        // when userLoaded is set and drawn at alpha 100 while disabled. In modes 2 and 7 it is a
        // custom view showing albumCountText. Item 3, the popup, is added in every mode except 7
        // and follows contactLoaded. onOptionsItemSelected relies on the same ids.
        if (getActivity() == null || otherUser == null)
            return true;

        if (mode != 2 && mode != 7) {
            MenuItem profile = menu.add(0, 2, 0, getString(R.string.str_action_bar_menu_user_profile));
            profile.setIcon(getActivity().getDrawable(R.drawable.ic_menu_my_profile));
            profile.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            MenuItem profileItem = menu.findItem(2);
            profileItem.setEnabled(userLoaded);
            menu.findItem(2).getIcon().setAlpha(userLoaded ? 255 : 100);
        } else {
            MenuItem profileItem = menu.add(0, 2, 0, getString(R.string.str_action_bar_menu_user_profile));
            View actionView = getActivity().getLayoutInflater().inflate(R.layout.action_bar_view_user, null);
            profileItem.setActionView(actionView);
            profileItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            TextView countAlbumTextView = (TextView) actionView.findViewById(R.id.album_count);
            countAlbumTextView.setText(albumCountText);
            countAlbumTextView.setVisibility(View.VISIBLE);
        }

        if (mode != 7) {
            MenuItem menuItem = menu.add(0, 3, 0, "Popup menu");
            menuItem.setIcon(getActivity().getDrawable(R.drawable.ic_profile_popup_menu_icon));
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            MenuItem contactItem = menu.findItem(3);
            contactItem.setEnabled(contactLoaded);
            menu.findItem(3).getIcon().setAlpha(contactLoaded ? 255 : 100);
        }
        return true;
    }


    /**
     * Takes effect at the next updateAlbumView.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPhotoIndex = currentPosition;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up a stored user with the same uid. A stored copy is used with its ORM data loaded,
     * counts as contact-loaded and brings its main album, which replaces any album set earlier.
     * Otherwise the given object is used with both flags reset and is saved, so
     * onSaveInstanceState can store its id. Calling setAlbum after setUser keeps the chosen album.
     */
    public void setUser(OtherUser otherUser) {
        OtherUser orm = new Select().from(OtherUser.class).where("uid = ?", otherUser.uid).executeSingle();
        if (orm != null) {
            orm.initORMData();
            this.otherUser = orm;
            contactLoaded = true;
            if (getActivity() != null)
                getActivity().supportInvalidateOptionsMenu();
            userAlbum = this.otherUser.mainAlbum;
        } else {
            this.otherUser = otherUser;
            userLoaded = false;
            contactLoaded = false;
            otherUser.saveUser();
        }
    }

    public void setAlbum(Album album) {
        this.userAlbum = album;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 with RESULT_OK is handled, and only by logging.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "complain send");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view models come from the activity, so they are shared with other fragments of that
        // activity. Saved ids are restored only when nothing was set through setUser or setAlbum,
        // and a blank OtherUser stands in when neither source supplies one.
        super.onCreateView(inflater, container, savedInstanceState);
        Log.e(TAG, "onCreateView");
        userViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        favouriteViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        favouriteViewModel.userStateCLive.observe(getViewLifecycleOwner(), (Event event) -> onUserChanged(event));
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null) {
            OtherUser orm = Model.load(OtherUser.class, savedInstanceState.getLong("other_user_id", 0));
            if (orm != null) {
                orm.initORMData();
                otherUser = orm;
            }

            mode = savedInstanceState.getInt("mode", mode);
        }
        if (otherUser == null)
            this.otherUser = new OtherUser();

        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_album_id") && userAlbum == null) {
            Album album = Model.load(Album.class, savedInstanceState.getLong("other_user_album_id", 0));
            if (album != null) {
                album.initORMData();
                userAlbum = album;
            }
        }
        rootView = inflater.inflate(R.layout.fragment_view_user, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        clearClickListener(R.id.otheruser_photoalbum_fullscreen_btn_albums);
        clearClickListener(R.id.otheruser_photoalbum_fullscreen_btn_chat);
        if (likeButton != null) {
            likeButton.setOnClickListener(null);
            likeButton = null;
        }
        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(null);
            favouriteButton = null;
        }
        likeIcon = null;
        favouriteIcon = null;
        positionText = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The profile item opens the profile for the current mode and locks interaction; it
        // reports handled even when ignored. The popup item opens the user dialog with 14 and
        // returns false.
        if (item.getItemId() == 2) {
            if (userLoaded && otherUser != null && isInteractionEnabled()) {
                profileNavigator.openProfileAtPosition(otherUser, mode);
                setInteractionEnabled(false);
            }
            return true;
        } else if (item.getItemId() == 3) {
            if (!likeInProgress && contactLoaded && otherUser != null && isInteractionEnabled()) {
                fragmentNavigator.showUserDialog(this, otherUser, 14);
            }
            return false;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Unsaved models are saved first so getId is non-null; onCreateView loads them back by
        // these ids.
        super.onSaveInstanceState(outState);
        if (otherUser != null) {
            if (otherUser.getId() == null)
                otherUser.saveUser();

            outState.putLong("other_user_id", otherUser.getId());
        }

        if (userAlbum != null) {
            if (userAlbum.getId() == null)
                userAlbum.saveAlbum();
            outState.putLong("other_user_album_id", userAlbum.getId());
        }
        outState.putInt("mode", mode);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An anonymous user triggers a back press after 200 ms, but setup continues meanwhile.
        if (otherUser.isAnonymousUser) {
            mainHandlerHolder.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }
            }, 200);
        }

        rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel).bringToFront();
        rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).bringToFront();

        try {
            UserHomeActivity.getInstance().getSupportActionBar().setElevation(100);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.stub);
            imageView.setImageResource(placeholderResolver.getAvatarPlaceholder(otherUser));
        } catch (Exception exception) {

        }

        // User info and buttons are bound before the pager exists, and the adapter must be set
        // before updateAlbumView or loadUserPhotos run.
        bindUserInfo();
        setupButtons();
        positionText = (TextView) rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tv_position);

        photoPager = (LPViewPager) rootView.findViewById(R.id.otheruser_photoalbum_pag_view_image);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePhotoCounter();
            }
        });

        photoPagerAdapter = pagerAdapterFactory.create(rootView, this);
        photoPager.setAdapter(photoPagerAdapter);
        photoPagerAdapter.setPlaceholderRes(placeholderResolver.getAvatarPlaceholder(otherUser));
        if (mode == 2 || mode == 7) {
            rootView.findViewById(R.id.otheruser_photoalbum_buttons_wrapper).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_rel_lay_bottom_panel).setVisibility(View.INVISIBLE);
            if (mode == 2)
                rootView.findViewById(R.id.otheruser_photoalbum_fullscreen_tab_row_up_panel).setVisibility(View.INVISIBLE);
        }

        // A cached album with photos is shown at once. The reload that follows refreshes the pager
        // only if the photo ids differ, while mode 7 keeps whatever it was given.
        if (userAlbum != null && userAlbum.photos.size() > 0) {
            updateAlbumView();
        }
        if (mode != 7) {
            loadUserPhotos(userAlbum);
            fetchContact(otherUser.login);
        }

        Bundle bundleFirebase = new Bundle();
        // Mode 6 reports a fixed section name; other modes ask analytics for the router's section.
        bundleFirebase.putString("from_section", mode != 6 ? analytics.getSectionName(router) : "lenta_people_nearby");
        bundleFirebase.putString("to_crc", String.valueOf(otherUser.uid));
        analytics.logEventAll("profile_show", bundleFirebase);
    }
}
