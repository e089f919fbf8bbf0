/*
 * Shows and edits the current user's profile: the nickname, the avatar and a karma ring whose
 * colours, backgrounds and fill depend on the sign and size of user.karma. The User object comes
 * from ServerApi in onViewCreated and is changed in place. The nickname watcher writes user.nick
 * and reports to SessionManager whether there are edits. Avatar saves run on taskExecutor, call
 * setChatAvatar and post back to the main thread to hide progress and redraw. updateKarmaViews is
 * the one redraw routine; refreshProfile runs it at once and again through
 * SessionManager.syncThen. View references are set in onViewCreated and nulled in onDestroyView,
 * so later callbacks check for null or isAdded first.
 */
package app.lanravo.ui;

import app.util.AppHandlers;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.DelegatingTextWatcher;

import app.catalog.CatalogLoader;

import app.api.ServerApi;

import app.api2.OperationResult;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import app.event.ScreenTag;

import app.event.SessionManager;

import app.base.fragment.BaseFragment;
import app.base.fragment.DevMenuFragment;

import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.view.KarmaRoundView;

import app.solvedex.LanraVoAgreementPopup;

import timber.log.Timber;

import org.json.JSONObject;

@AndroidEntryPoint
public class KarmaProfileFragment extends HiltRootFragmentBase {

    @Inject
    public SessionManager profileController;
    @Inject
    public ServerApi profileRepo;
    @Inject
    public LanraVoAgreementPopup agreementPopup;

    @Inject
    public BillingManager billingManager;

    @Inject
    public PaymentManager paymentManager;



    /**
     * Read once in onViewCreated and then shared: the nickname watcher and onAvatarSaved write
     * into this object, and updateKarmaViews draws from it, so it stays null until the view has
     * been created.
     */
    private User user;
    private ImageView avatarView;
    private TextView karmaValueView;
    private EditText nameField;

    private View uploadButton;
    private View headerPhotoView;
    private ImageView topBackgroundView;
    private ImageView leftBackgroundView;
    private ImageView rightBackgroundView;
    private KarmaRoundView karmaRoundView;
    private int avatarSize;
    /**
     * Nickname captured when the view was created; the watcher restores it and shows it as the
     * hint when the field is emptied.
     */
    private String originalNick;
    private String nameHint;

    /**
     * A retry needs an id above zero and a non-empty URL, so -1 and "" mean nothing is pending; a
     * failed save and a completed retry both reset the pair to these values.
     */
    private String pendingAvatarUrl = "";
    private int pendingAvatarId = -1;
    /**
     * Hidden tap counter: more than 10 counted taps opens the developer menu, and a
     * ResetMenuCountTask run about 1000 ms after a touch zeroes the count if no tap came in
     * between.
     */
    private final int devMenuThreshold = 10;
    private int devMenuLaunchCount = 0;
    private final int devMenuWindowMs = 1000;
    private long lastTouchTime = 0;

    TextWatcher nickWatcher;

    /**
     * Starts at 20; readPenAvaSetting may replace it with the absolute value of a config entry.
     */
    private int penAvaSetting = 20;

    @Override
    public void onPhotoAdded(Photo photo) {
        // Redraws, then saves the new photo as the avatar in the background and notifies ServerApi
        // that the user changed.
        refreshProfile();
        uploadAvatar(photo.mUrl, photo.id);
        profileRepo.notifyUserChanged();
    }

    @Override
    public void showLoading() {
        // The null checks make this do nothing before onViewCreated or after onDestroyView, when
        // uploadButton is null.
        if (uploadButton != null && rootView != null) {
            uploadButton.setAlpha(0.3f);
            rootView.findViewById(ru.zendavex.app.R.id.photo_loader_progress).setVisibility(View.VISIBLE);
            // The moderation badge is hidden while loading; hideLoading shows it again from
            // user.avaOnModeration.
            rootView.findViewById(ru.zendavex.app.R.id.avatar_on_moderation).setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (uploadButton != null && rootView != null) {
            // 0.5 is the idle alpha, the same value hideUploadProgress sets; 0.3 marks loading.
            uploadButton.setAlpha(0.5f);
            rootView.findViewById(ru.zendavex.app.R.id.photo_loader_progress).setVisibility(View.GONE);
            rootView.findViewById(ru.zendavex.app.R.id.avatar_on_moderation).setVisibility(user.avaOnModeration ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void releaseResources() {

    }

    @Nullable
    @Override
    public String getTitle() {
        // getString needs an attached context, so null is returned while the fragment has no
        // activity.
        return getActivity() != null ? getString(ru.zendavex.app.R.string.str_user_profile) : null;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        refreshProfile();
    }

    /**
     * The direct call shows the current user at once; the callback given to syncThen draws again
     * after SessionManager's sync.
     */
    public void refreshProfile() {
        scheduleUiRefresh();
        updateKarmaViews();
    }

    /**
     * Uploads only when both pending fields hold a value, then clears them, so a second call does
     * nothing.
     */
    public void retryPendingAvatar() {

        Timber.tag("TEST").v("setPendingAvatar:" + pendingAvatarId + " pendingAvaURL:" + pendingAvatarUrl);
        if (pendingAvatarId > 0 && !pendingAvatarUrl.isEmpty()) {
            uploadAvatar(pendingAvatarUrl, pendingAvatarId);
            pendingAvatarUrl = "";
            pendingAvatarId = -1;
        }
    }

    public void scheduleUiRefresh() {
        // updateKarmaViews is handed to syncThen as the callback to run.
        profileController.syncThen(this::updateKarmaViews);
    }

    /**
     * Runs on taskExecutor. A missing config, missing rulezconst or a non-object value leaves the
     * value as it was; a missing pen_ava_set also keeps it through the optInt default. Math.abs
     * turns, for example, -15 into 15.
     */
    private void readPenAvaSetting() {
        if (CatalogLoader.configJson != null && CatalogLoader.configJson.has("rulezconst")) {
            final JSONObject json = CatalogLoader.configJson.optJSONObject("rulezconst");
            if (json != null) {
                penAvaSetting = Math.abs(json.optInt("pen_ava_set", penAvaSetting));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pixel size read once here and later passed as both width and height to loadAvatar.
        avatarSize = getResources().getDimensionPixelSize(ru.zendavex.app.R.dimen.my_profile_avatar_size);
        // Kept in the inherited rootView field that every other view lookup in this class reads.
        rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_my_karma_profile, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the listeners set in onViewCreated; the watcher must be removed while nameField
        // is still non-null.
        clearClickListener(ru.zendavex.app.R.id.profile_contaner);
        clearClickListener(ru.zendavex.app.R.id.profile_header_photo);
        if (rootView != null) {
            View dm = rootView.findViewById(ru.zendavex.app.R.id.dm);
            dm.setOnTouchListener(null);
        }
        if (nameField != null) {
            nameField.removeTextChangedListener(nickWatcher);
        }
        // With these fields null, late callbacks can tell the view is gone, as ResetMenuCountTask
        // does with karmaValueView.
        uploadButton = null;
        headerPhotoView = null;
        avatarView = null;
        karmaValueView = null;
        nameField = null;

        topBackgroundView = null;
        leftBackgroundView = null;
        rightBackgroundView = null;
        karmaRoundView = null;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the fragment resumes, so changes made to the user while it was paused
        // appear.
        refreshProfile();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The config read runs on the background executor, apart from the view setup below.
        taskExecutor.execute(this::readPenAvaSetting);
        // Must come before the watcher is built, because originalNick and the watcher read
        // user.nick.
        user = profileRepo.getCurrentUser();
        karmaValueView = rootView.findViewById(ru.zendavex.app.R.id.carma_value);
        topBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.top_background);
        leftBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.left_background);
        rightBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.right_background);
        karmaRoundView = rootView.findViewById(ru.zendavex.app.R.id.karmometr);

        // Fixed ring settings are applied once here; colour, direction and progress are set on
        // every redraw in updateKarmaViews.
        karmaRoundView.setBackColor(getResources().getColor(ru.zendavex.app.R.color.karma_ring_base_color));
        karmaRoundView.setStartAngle(-270);
        karmaRoundView.setOffsetAngle(30);
        karmaRoundView.setRowWidth(3);

        uploadButton = rootView.findViewById(ru.zendavex.app.R.id.upload_button);

        headerPhotoView = rootView.findViewById(ru.zendavex.app.R.id.profile_header_photo);
        headerPhotoView.setOnClickListener(v -> showAvatarPopupMenu(v));

        avatarView = rootView.findViewById(ru.zendavex.app.R.id.user_avatar);
        nameField = rootView.findViewById(ru.zendavex.app.R.id.profile_header_name);

        originalNick = user.nick;
        nameHint = getString(ru.zendavex.app.R.string.str_my_profile_enter_name_hint);
        nickWatcher = new DelegatingTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {


                final String newName = s.toString();
                // updateKarmaViews calls setText(user.nick), which fires this watcher with equal
                // text, so the equality check keeps programmatic updates from counting as edits.
                if(!user.nick.equals(newName))
                {
                    user.mainBlockIsChanged = true;
                    user.nick = s.toString();
                    profileController.markSynced(true);
                    nameField.setHint(nameHint);
                }

                // an emptied field falls back to the original nick
                if (newName.isEmpty()) {
                    // When the field is cleared, the block above first sets nick to "" and calls
                    // markSynced(true); this block undoes both, restoring originalNick and calling
                    // markSynced(false), so an empty field never becomes the nickname.
                    user.mainBlockIsChanged = false;
                    user.nick = originalNick;

                    profileController.markSynced(false);
                    nameField.setHint(originalNick);
                }
            }
        };
        nameField.addTextChangedListener(nickWatcher);

        rootView.findViewById(ru.zendavex.app.R.id.profile_contaner).setOnClickListener(v -> onContainerClick(v));
        View dm = rootView.findViewById(ru.zendavex.app.R.id.dm);
        // The listener returns false, so touches on the dm view still reach other handlers while
        // feeding the hidden tap counter.
        dm.setOnTouchListener((v, event) -> onHiddenMenuTouch(v, event));

    }

    private void showAvatarPopupMenu(View v) {

        // No menu opens while albumToUpload is set.
        if(albumToUpload != null)
        {
            return;
        }

        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(ru.zendavex.app.R.menu.add_photo_popup_menu, popup.getMenu());
        // The remove-avatar item is added in code with order 2 next to the inflated items;
        // onAvatarMenuItemSelected handles its id.
        popup.getMenu().add(Menu.NONE, ru.zendavex.app.R.id.geo_chat_remove_avatar, 2, ru.zendavex.app.R.string.str_geo_chat_remove_avatar);
        popup.setOnMenuItemClickListener(this::onAvatarMenuItemSelected);
        popup.show();
    }

    private void onContainerClick(final View view) {
        // Clearing focus on nameField and requesting it on the tapped container moves focus off
        // the name field.
        nameField.clearFocus();
        view.requestFocus();
    }

    private boolean onHiddenMenuTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN changes the count, but every event updates lastTouchTime and posts a
        // reset task.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastTouchTime < System.currentTimeMillis() + devMenuWindowMs) {
                devMenuLaunchCount++;
                // With a threshold of 10, the 11th counted tap opens the menu, and counting starts
                // again from 0.
                if (devMenuLaunchCount > devMenuThreshold) {
                    BaseFragment fragment = new DevMenuFragment();
                    fragment.setInteractionEnabled(false);
                    router.showFragment(fragment, ScreenTag.DEV_MENU_TAG);
                    devMenuLaunchCount = 0;
                }
                Timber.tag("TEST").v("karmaValue.getTextSize():" + karmaValueView.getTextSize() + " devMenuLaunchCount:" + devMenuLaunchCount + " (devMenuLaunchCountTreshold / 2):" + (devMenuThreshold / 2));
                // From the 4th tap the text grows by 1 sp per tap: count 4 gives 26 sp and count
                // 10 gives 32 sp.
                if (devMenuLaunchCount > 3) {
                    karmaValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22 + devMenuLaunchCount);
                }
            } else {
                devMenuLaunchCount = 0;
                // setTextSize with no unit uses sp, so 30 here matches the size restored by
                // ResetMenuCountTask.
                karmaValueView.setTextSize(30);
            }
        }
        lastTouchTime = System.currentTimeMillis();

        // Each touch posts its own task holding the count at this moment; a task resets only if
        // the count has not grown since, so taps less than a second apart keep the sequence going.
        AppHandlers.MainHandler.postDelayed( new ResetMenuCountTask(this), 1000);
        Timber.tag("TEST").v("hiddenMenuLaunchCount:%s", devMenuLaunchCount);
        return false;
    }

    /**
     * Runs on the taskExecutor thread through uploadAvatar and ends by posting back to the main
     * thread.
     */
    private void onAvatarSaved(int avaId, String url) {
        final OperationResult result = profileRepo.setChatAvatar(0L, avaId);

        if (result.success) {
            // Local state changes only on success with needpay_karma not equal to 1. Karma comes
            // from extras and stays unchanged if the key is absent; then the URL is stored, the
            // moderation flag is set and the user is saved. When needpay_karma is 1, nothing
            // changes locally.
            if(result.extras.optInt("needpay_karma", 0) != 1) {

                user.karma = result.extras.optInt("karma", user.karma);
                user.lanraVoAvatarURL = url;
                user.avaOnModeration = true;
                user.save();
            }
        } else {
            // On failure the pending avatar is dropped and the server message is shown for a long
            // duration.
            pendingAvatarUrl = "";
            pendingAvatarId = -1;
            toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }

        // Posted to the main handler because this method runs off the main thread; progress is
        // hidden whether the save succeeded or not.
        AppHandlers.MainHandler.post(this::hideUploadProgress);
    }


    private void uploadAvatar(final String value, final int avaId) {
        taskExecutor.execute(() -> onAvatarSaved(avaId, value));
    }


    private void hideUploadProgress() {
        // This runs after a server call, so it does nothing if the fragment is no longer added.
        if (isAdded()) {
            rootView.findViewById(ru.zendavex.app.R.id.photo_loader_progress).setVisibility(View.GONE);
            uploadButton.setAlpha(0.5f);
            this.refreshProfile();
        }
    }

    private boolean onAvatarMenuItemSelected(final MenuItem item) {
        // The default is the user's main album; the camera and gallery choices replace it with new
        // Album(true, 6) before the picker opens.
        preSelectedAlbum = user.mainAlbum;

        switch (item.getItemId()) {
            case ru.zendavex.app.R.id.geo_chat_remove_avatar:
                // Removal sends an empty URL and id 0; on success lanraVoAvatarURL becomes "", so
                // updateKarmaViews hides avatarView and shows uploadButton.
                uploadAvatar("", 0);
                break;
            case ru.zendavex.app.R.id.take_camera_shot:
                preSelectedAlbum = new Album(true, 6);
                openCamera();
                break;
            case ru.zendavex.app.R.id.select_from_gallery:
                preSelectedAlbum = new Album(true, 6);
                openGallery();
                break;
        }
        // Returns true for every item, including ids not matched above.
        return true;
    }

    /**
     * Delayed reset for the hidden tap counter. It is static and reaches the fragment through an
     * explicit reference, comparing the count captured when posted with the count when run.
     */
    static class ResetMenuCountTask implements Runnable {

        final KarmaProfileFragment fragment;
        final int launchCountSnapshot;

        ResetMenuCountTask(KarmaProfileFragment fragment) {
            this.fragment = fragment;
            launchCountSnapshot = fragment.devMenuLaunchCount;
        }

        public void run() {
            // karmaValueView is null after onDestroyView, so a task that runs after the view is
            // gone does nothing.
            if (fragment.karmaValueView != null) {
                // no new taps since this task was posted: reset
                if (launchCountSnapshot >= fragment.devMenuLaunchCount) {
                    fragment.devMenuLaunchCount = 0;
                    fragment.karmaValueView.setTextSize(30);
                }
            }
        }
    }

    private void updateKarmaViews() {

        // Nothing is drawn before onViewCreated has loaded the user and rootView has been
        // inflated.
        if (user == null || rootView == null) {
            return;
        }

        // An empty nick leaves the field's text alone; the cursor is moved to the end so typing
        // continues after the name.
        if(!TextUtils.isEmpty(user.nick)) {
            nameField.setText(user.nick);
            nameField.setSelection(nameField.getText().length());
        }
        // bg
        karmaValueView.setText(String.valueOf(user.karma));
        // Karma of 0 or more uses the heaven colour and backgrounds, and negative karma uses the
        // hell ones; 0 counts as heaven.
        karmaValueView.setTextColor(context.getResources().getColor(user.karma >= 0 ? ru.zendavex.app.R.color.karma_ring_heaven_color : ru.zendavex.app.R.color.karma_ring_hell_color));
        topBackgroundView.setImageResource(user.karma >= 0 ? ru.zendavex.app.R.drawable.karma_bg_top_heaven : ru.zendavex.app.R.drawable.karma_bg_top_hell);
        leftBackgroundView.setImageResource(user.karma >= 0 ? ru.zendavex.app.R.drawable.karma_bg_side_heaven : ru.zendavex.app.R.drawable.karma_bg_side_hell);
        rightBackgroundView.setImageResource(user.karma >= 0 ? ru.zendavex.app.R.drawable.karma_bg_side_heaven : ru.zendavex.app.R.drawable.karma_bg_side_hell);

        karmaRoundView = rootView.findViewById(ru.zendavex.app.R.id.karmometr);
        karmaRoundView.setDirection(user.karma >= 0 ? 1 : -1);
        karmaRoundView.setMainColor(context.getResources().getColor(user.karma >= 0 ? ru.zendavex.app.R.color.karma_ring_heaven_color : ru.zendavex.app.R.color.karma_ring_hell_color));
        // ring fill: karma clamped to 15000 above zero and to 1000 below
        float karmaKarma = Math.abs(user.karma);
        if (user.karma > 15000f) {
            karmaKarma = 15000f;
        } else if (user.karma < -1000f) {
            karmaKarma = 1000f;
        }
        // Karma above 0 fills against 15000; karma of 0 and below fills against 1000. For example,
        // 7500 gives 0.5, 20000 is capped to 15000 and gives 1.0, -500 gives 0.5, -3000 is capped
        // to 1000 and gives 1.0, and 0 gives 0.
        float baseVal = user.karma > 0 ? 15000f : 1000f;
        // Multiplying by 100 and dividing by 100 cancel, so this equals karmaKarma / baseVal, a
        // fraction from 0 to 1.
        float progress = (karmaKarma * 100 / baseVal) / 100;
        karmaRoundView.setProgress(progress);
        karmaRoundView.invalidate();


        // The avatar is loaded only for a non-null, non-empty URL; otherwise the upload button
        // takes its place.
        if (user.lanraVoAvatarURL != null && !user.lanraVoAvatarURL.isEmpty()) {//ава
            imageLoader.loadAvatar(user, avatarView,
                    true, avatarSize, avatarSize, null, false, 300, user.lanraVoAvatarURL, null);
            avatarView.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.INVISIBLE);
        } else {//кнопка
            avatarView.setVisibility(View.INVISIBLE);
            uploadButton.setVisibility(View.VISIBLE);
        }

        // карма на бэк
        topBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.top_background);
        leftBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.left_background);
        rightBackgroundView = rootView.findViewById(ru.zendavex.app.R.id.right_background);
        karmaRoundView = rootView.findViewById(ru.zendavex.app.R.id.karmometr);

        // The badge follows user.avaOnModeration, which a successful save in onAvatarSaved sets to
        // true.
        rootView.findViewById(ru.zendavex.app.R.id.avatar_on_moderation).setVisibility(user.avaOnModeration ? View.VISIBLE : View.GONE);
    }
}
