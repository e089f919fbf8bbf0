/*
 * Runs the screen where the signed-in user edits their own profile: a three-column photo grid, one
 * row per profile attribute, interest tags and an action bar showing how full the profile is. Most
 * data comes from an activity-scoped UserBlockViewModel, whose user LiveData redraws the action
 * bar, photo grid, value texts and tags on every change. Tapping a row or the action bar opens a
 * picker chosen by the field's type; when a picker reports completion through blockData,
 * advanceToNextField either opens the next field or posts the fill counts. uploadState and
 * analyticsPrefix must be set before onViewCreated; they pick a startup action and name the
 * photo-upload analytics events. profileViewModel.initialized is true between showLoading and
 * hideLoading, and while it is true photo taps and hint hiding do nothing.
 */
package app.myprofile;

import app.binding.LayoutDataBinding;
import app.blocks.GenderOptionField;
import app.blocks.MultiOptionField;
import app.blocks.ProfileSection;
import app.blocks.RangeIntField;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;
import app.event.ProfileTagsBuilder;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.imaging.ScaledImageViewModel;
import app.navigation.FragmentNavigator;
import app.picker.FragmentRouter;
import app.profile.edit.ProfileAboutEditFragment;
import app.profile.edit.ProfileStatusEditFragment;
import app.profile.photos2.ProfilePhotoAdapter;
import app.ui.fragments.InterestsFragment;
import app.ui.fragments.PhotoAlbumFragment;
import app.ui.fragments.UserAlbumsFragment;
import app.viewmodel.UserBlockViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import timber.log.Timber;

@AndroidEntryPoint
public class MyProfileFragment extends HiltDialogFragmentBase {
    /**
     * Sets base-class display flags: no header inset, custom padding, dark status-bar icons, and a
     * black shadow with an alpha of only 1 out of 255.
     */
    public MyProfileFragment(){
        super();
        useHeaderInset = false;
        isVisible = true;
        savedAnimationRes = 0;
        shadowColor = 0x01000000;
        useCustomPadding = true;
        appearanceLightStatusBars = true;
    }

    /**
     * Every use of this field in the fragment is syncAsync, called after loading, photo and
     * profile-filled changes.
     */
    @Inject
    public SessionManager photoRefresher;
    @Inject
    public FragmentNavigator fragmentNavigator;
    /**
     * Used only to build the interest tag views for flowLayout.
     */
    @Inject
    public ProfileTagsBuilder blockViewBuilder;
    /**
     * Opens the picker that openBlockEditor chooses for a field's type.
     */
    @Inject
    public FragmentRouter editRouter;

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is shared with other
     * fragments of the same activity and is null before that call.
     */
    private UserBlockViewModel profileViewModel;
    /**
     * Also activity-scoped; its text event asks this fragment to open the photo editor.
     */
    private ScaledImageViewModel sharedViewModel;
    /**
     * 0 is normal. 1 hides the hint when the view is created and then resets to 0. 2 starts the
     * field-by-field editor from the first field and stays 2. Any nonzero value also turns on the
     * upload analytics events.
     */
    private int uploadState = 0;
    /**
     * Prepended to every upload_photo_* event name; the empty default gives bare names such as
     * "upload_photo_try".
     */
    private String analyticsPrefix = "";

    /**
     * Runs from onViewCreated and again on every user change, so each update installs a new photo
     * adapter and layout manager. The empty listener on contentFrame makes the hint overlay
     * clickable, so taps on it don't reach the views underneath.
     */
    private void initViews() {
        ((LayoutDataBinding) binding).contentFrame.setOnClickListener(v -> {
        });

        ((LayoutDataBinding) binding).fourthButton.setOnClickListener(this::onCameraClick);
        ((LayoutDataBinding) binding).thirdButton.setOnClickListener(this::onGalleryClick);
        ((LayoutDataBinding) binding).secondButton.setOnClickListener(this::onEditHintClick);

        // The adapter gets the view model, so it can read the initialized flag and the user's
        // photos when the grid is refreshed.
        ProfilePhotoAdapter adapter = new ProfilePhotoAdapter(((LayoutDataBinding) binding).secondButton.getContext(), profileViewModel, imageLoader);
        ((LayoutDataBinding) binding).recyclerView.setAdapter(adapter);
        // Three vertical staggered columns. The item animator is then removed so that
        // notifyDataSetChanged redraws the grid without change animations.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ((LayoutDataBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((LayoutDataBinding) binding).recyclerView.setItemAnimator(null);
    }

    /**
     * Inflates the row with attachToRoot false and adds it only if binding succeeds, so a section
     * or key with no matching field leaves no empty row.
     */
    private void addBlockRow(String section, String key, int index) {
        ViewGroup root = rootView.findViewById(R.id.block_values_container);
        View row = LayoutInflater.from(context).inflate(R.layout.view_row_edit_my_profile_block_value, root, false);
        if (bindBlockRow(row.findViewById(R.id.item_icon), row.findViewById(R.id.item_name), row.findViewById(R.id.item_value), section, key, index)) {
            root.addView(row);
        }
    }

    /**
     * Returns false, and the caller drops the row, when no field matches or when any exception
     * occurs; exceptions are reported to Crashlytics instead of crashing the screen.
     */
    private boolean bindBlockRow(ImageView icon, TextView name, TextView value, String section, String key, int index) {
        try {
            final UserBlockField block = findBlock(section, key);
            if (block == null) {
                return false;
            }

            // Looks up the icon by name, "ic_profile_" plus the field title, in the app package;
            // getIdentifier returns 0 when no such drawable exists.
            icon.setImageResource(getResources().getIdentifier("ic_profile_" + block.title, "drawable", "ru.zendavex.app"));
            name.setText(block.description);
            ((View) icon.getParent()).setOnClickListener(v -> onBlockValueClick(block, index, v));

            // Each row keeps its own observer for the view's lifetime, so its value text and
            // colour follow every user update.
            profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), user -> {
                this.updateBlockValue(block, key, value, user);
            });

            // Name and value each take half of what remains of the screen width after the pixels
            // that toPixels gives for 66. For example, on a 1080-pixel screen where that is 198,
            // each gets (1080 - 198) / 2 = 441.
            name.getLayoutParams().width = (getResources().getDisplayMetrics().widthPixels - viewUtil.toPixels(getActivity(), 66)) / 2;
            value.getLayoutParams().width = (getResources().getDisplayMetrics().widthPixels - viewUtil.toPixels(getActivity(), 66)) / 2;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * An attribute of 0 means unset and shows the "set value" prompt. Any other value is wrapped
     * in a UserBlockAttr as a decimal string and formatted by the field against the server's
     * current user.
     */
    private String getBlockValueText(UserBlockField block, int attrValue) {
        if (attrValue == 0) {
            return getString(R.string.str_my_profile_set_item_value_btn);
        } else {
            return block.formatValue(serverApi.getCurrentUser(), new UserBlockAttr(block.title, String.valueOf(attrValue)));
        }
    }

    /**
     * Returns null when the section is missing, has no field map, or lacks the key.
     * openBlockEditor ignores null, because instanceof is false for null.
     */
    private UserBlockField findBlock(String sectionKey, String key) {
        ProfileSection section = profileViewModel.getFilterMap().get(sectionKey);
        if (section == null) {
            return null;
        }
        if (section.getFields() == null) {
            return null;
        }
        if (!section.getFields().containsKey(key)) {
            return null;
        }
        return section.getFields().get(key);
    }

    /**
     * A row's position in getBlockNames becomes its index, and that index is handed on to the
     * editor and comes back in completion events.
     */
    private void addBlockRows() {
        ArrayList<Pair<String, String>> namesPair = profileViewModel.getBlockNames();
        for (int i = 0; i < namesPair.size(); i++) {
            Pair<String, String> pair = namesPair.get(i);
            addBlockRow(pair.first, pair.second, i);
        }
    }

    /**
     * Sets selectedIndex to 1, the value that advanceToNextField needs before it chains to the
     * next field. wasEmpty is false here because the user picked this field directly.
     */
    private void onBlockValueClick(UserBlockField block, int index, View v) {
        profileViewModel.setSelectedIndex(1);
        openBlockEditor(block, index, false);
        profileViewModel.resetCounts();
    }

    /**
     * An unset value (0) gets the prompt in blue 0xFF4E77F4; a set value gets formatted text in
     * grey 0xFF838383.
     */
    private void updateBlockValue(UserBlockField block, String key, TextView tv, User user) {
        int attrValue = profileViewModel.getAttrValue(block, key);
        tv.setText(getBlockValueText(block, attrValue));
        tv.setTextColor(attrValue == 0 ? 0xFF4E77F4 : 0xFF838383);
    }

    /**
     * The event carries the index of the field just finished, as an Integer.
     */
    private void onSectionCompleted(Event event) {
        advanceToNextField((Integer) event.peekContent());
    }

    /**
     * The event carries a photo grid position, as an Integer.
     */
    private void onPhotoViewRequested(Event event) {
        openPhotoView((Integer) event.peekContent());
    }

    /**
     * Each edit handler follows the same guard: do nothing while interaction is disabled, log
     * click_profile_info with a section name, open the screen, then disable interaction so a
     * second tap can't open it twice.
     */
    private void onEditTextClick(View v) {
        if (isInteractionEnabled()) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("section", "main");
            analytics.logEventWithParams("click_profile_info", analyticsBundle);

            router.open(new MainUserDataFragment(), ScreenTag.EDIT_TEXT_ITEM_TAG);
            setInteractionEnabled(false);
        }
    }

    private void onEditLookForClick(View v) {
        if (isInteractionEnabled()) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("section", "purpose");
            analytics.logEventWithParams("click_profile_info", analyticsBundle);

            router.open(new LookForDataFragment(), ScreenTag.EDIT_LOOK_FOR_DATA_TAG);
            setInteractionEnabled(false);
        }
    }

    /**
     * Status and about-me editing open as overlays with fade animations through fragmentNavigator,
     * not through router.
     */
    private void onEditStatusClick(View v) {
        if (!isInteractionEnabled()) {
            return;
        }
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("section", "status");
        analytics.logEventWithParams("click_profile_info", analyticsBundle);

        ProfileStatusEditFragment fragment = new ProfileStatusEditFragment();
        fragmentNavigator.showOverlayFragment(this, fragment, ScreenTag.EDIT_TEXT_ITEM_TAG.className, R.anim.fadeout, R.anim.fadein);
        setInteractionEnabled(false);
    }

    private void onEditAboutClick(View v) {
        if (!isInteractionEnabled()) {
            return;
        }
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("section", "about_me");
        analytics.logEventWithParams("click_profile_info", analyticsBundle);

        ProfileAboutEditFragment fragment = new ProfileAboutEditFragment();
        fragmentNavigator.showOverlayFragment(this, fragment, ScreenTag.EDIT_TEXT_ITEM_TAG.className, R.anim.fadeout, R.anim.fadein);
        setInteractionEnabled(false);
    }

    /**
     * The new screen is given the current user's interest list before it is opened.
     */
    private void onEditInterestsClick(View v) {
        if (isInteractionEnabled()) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("section", "interests");
            analytics.logEventWithParams("click_profile_info", analyticsBundle);

            InterestsFragment fragment = new InterestsFragment();
            fragment.setInterests(currentUser.interestList);
            router.open(fragment, ScreenTag.USER_INTERESTS_TAG);
            setInteractionEnabled(false);
        }
    }

    /**
     * Starts the field-by-field editor at the first block name with wasEmpty true; the block name
     * list must not be empty. The same steps run at startup when uploadState is 2.
     */
    private void onActionBarClick(View v) {
        if (isInteractionEnabled()) {
            Pair<String, String> pair = profileViewModel.getBlockNames().get(0);
            profileViewModel.setSelectedIndex(1);
            profileViewModel.resetCounts();
            openBlockEditor(findBlock(pair.first, pair.second), 0, true);
            setInteractionEnabled(false);
        }
    }

    /**
     * Both the action bar and the photo grid are rebuilt on each user emission.
     */
    private void onUserChanged(User u) {
        updateActionBar();
        initViews();
    }

    private void onEditHintClick(View v) {
        hideHint();
    }

    /**
     * Uploads go to the user's main album: preSelectedAlbum is set before the camera opens, and
     * the analytics event is logged after it.
     */
    private void onCameraClick(View v) {
        getActivity().onBackPressed();
        preSelectedAlbum = currentUser.mainAlbum;
        openCamera();
        analytics.logEvent(analyticsPrefix + "upload_photo_open_camera");
    }

    private void onGalleryClick(View v) {
        getActivity().onBackPressed();
        preSelectedAlbum = currentUser.mainAlbum;
        openGallery();
        analytics.logEvent(analyticsPrefix + "upload_photo_open_gallery");
    }

    /**
     * The argument is the index of the last finished field. With 5 block names, index 4 gives 4 +
     * 1 >= 5, so counts are posted and no editor opens. With index 1 and selectedIndex 1, the next
     * field, index 2, is opened. The form-change event is logged even when the index is null.
     */
    private void advanceToNextField(Integer fieldsCompletedCount) {
        boolean allCompleted = fieldsCompletedCount != null &&
                fieldsCompletedCount + 1 >= profileViewModel.getBlockNames().size();


        analytics.logEvent("myprofile_form_change");
        if (allCompleted) {
            profileViewModel.postCounts();
        }

        if (fieldsCompletedCount != null && profileViewModel.getSelectedIndex() == 1 && !allCompleted) {
            // In step mode, the search starts at the next index and stops at the first field whose
            // attribute is 0. If the attribute at index 2 is set and the one at index 3 is not,
            // the count becomes 2 and index 3 opens. If every later field is set, counts are
            // posted and nothing opens.
            if (remoteConfigManager.isStepMode()) {
                // skip the fields that already have a value
                boolean allFilled = true;
                for (int i = fieldsCompletedCount + 1; i < profileViewModel.getBlockNames().size(); i++) {
                    Pair<String, String> pair = profileViewModel.getBlockNames().get(i);
                    if (profileViewModel.getBlockAttrInt(pair.first, pair.second) == 0) {
                        // Stores i - 1 so that the fieldsCompletedCount + 1 used below lands on i.
                        fieldsCompletedCount = i - 1;
                        allFilled = false;
                        break;
                    }
                }
                if (allFilled) {
                    profileViewModel.postCounts();
                    return;
                }
            }
            Pair<String, String> pair = profileViewModel.getBlockNames().get(fieldsCompletedCount + 1);
            openBlockEditor(findBlock(pair.first, pair.second), fieldsCompletedCount + 1, true);
        }
    }

    /**
     * Positions 0 and 1 are kept and higher ones shift down by one, so grid positions 1 and 2 both
     * reach adapter position 1. Nothing happens while loading (initialized true) or while
     * interaction is disabled.
     */
    private void openPhotoView(Integer position) {
        if (position != null) {

            if (position > 1) {
                position--;
            }
            if (isInteractionEnabled() && !profileViewModel.initialized) {
                setInteractionEnabled(false);
                final ProfilePhotoAdapter adapter = (ProfilePhotoAdapter) ((LayoutDataBinding) binding).recyclerView.getAdapter();
                // A slot with no photo only hides the hint.
                if (adapter.getPhoto(position) == null) {
                    hideHint();
                } else if (adapter.getPhoto(position) != null && adapter.getPhoto(position).album != null) {
                    // Adapter position 2, when there are more than two photos, opens the albums
                    // list instead of a single photo.
                    if (position == 2 && adapter.getPhotoCount() > 2) {
                        final UserAlbumsFragment userAlbumsFragment = new UserAlbumsFragment();
                        router.open(userAlbumsFragment, ScreenTag.VIEW_ALBUMS_TAG);
                    } else {
                        final PhotoAlbumFragment fragment = new PhotoAlbumFragment();
                        fragment.setAlbum(adapter.getPhoto(position).album);
                        // Finds the photo's index in its own album by reference equality. If the
                        // photo isn't found, startPos ends up equal to the album size.
                        int startPos = 0;
                        for (Photo photo : adapter.getPhoto(position).album.photos) {
                            if (photo == adapter.getPhoto(position)) {
                                break;
                            }
                            startPos++;
                        }
                        fragment.setStartPosition(startPos);
                        router.open(fragment, ScreenTag.VIEW_ALBUM_TAG);
                    }
                }
            }
        }
    }

    /**
     * Single-option and gender fields share the attribute picker. Any other type, or null, opens
     * nothing. wasEmpty is passed on unchanged.
     */
    private void openBlockEditor(UserBlockField block, int index, boolean wasEmpty) {
        if (block instanceof SingleOptionField || block instanceof GenderOptionField) {
            editRouter.showAttributePicker(this, block.key, block.title, index, wasEmpty);
        } else if (block instanceof MultiOptionField) {
            editRouter.showMultiChoice(this, block.key, block.title, index, wasEmpty);
        } else if (block instanceof RangeIntField) {
            editRouter.showNumberPicker(this, block.key, block.title, index, wasEmpty);
        }
    }

    /**
     * Runs only when the fragment is added, the activity instance exists and this fragment is on
     * top of the stack. Each call sets a new custom view, so its click listener and layout
     * listener are attached to that new view.
     */
    public void updateActionBar() {
        if (!isAdded()) {
            return;
        }
        if (UserHomeActivity.getInstance() != null && isTopOfStack()) {
            ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
            actionBar.show();
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.action_bar_edit_my_profile);
            ViewGroup customView = (ViewGroup) actionBar.getCustomView();
            ((TextView) customView.findViewById(R.id.fullness_title)).setText(getString(R.string.str_my_profile_fulness_title, String.valueOf(profileViewModel.getUser().fulness)) + "%");
            customView.findViewById(R.id.action_bar_root).setOnClickListener(this::onActionBarClick);

            View profileFullnessBar = customView.findViewById(R.id.fullness_bar);
            // Green when fullness is at least 35, red below that.
            profileFullnessBar.setBackgroundColor(profileViewModel.getUser().fulness >= 35L ? 0xFF4FD964 : 0xFFFF5656);
            // The bar's width depends on the base bar's measured width, which is known only after
            // layout; the listener removes itself after its first pass.
            profileFullnessBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Width is the base width times fullness / 100. For example, a 300-pixel base
                    // at 40 gives 120 pixels.
                    int width = (int) ((float) customView.findViewById(R.id.fullness_bar_base).getWidth() * (profileViewModel.getUser().fulness / 100f));

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) profileFullnessBar.getLayoutParams();
                    params.width = width;

                    profileFullnessBar.requestLayout();
                    profileFullnessBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }


            });
        }
    }

    public void setAnalyticsPrefix(String analyticsPrefix) {
        this.analyticsPrefix = analyticsPrefix;
    }

    /**
     * Clears the loading flag, which re-enables photo taps and hint hiding, redraws the grid and
     * syncs. When uploadState is nonzero it also logs upload_photo_failed; the error code is added
     * only when it isn't 0.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        profileViewModel.initialized = false;
        ((LayoutDataBinding) binding).recyclerView.getAdapter().notifyDataSetChanged();
        photoRefresher.syncAsync();

        if (uploadState == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        if(lastErrorCode != 0){
            bundle.putString("code_error", String.valueOf(lastErrorCode));
        }
        bundle.putString("description_error", lastError);
        analytics.logEventWithParams(analyticsPrefix + "upload_photo_failed", bundle);

    }

    /**
     * After a photo is added, the current user is saved and synced, and the grid is redrawn with
     * loading cleared.
     */
    @Override
    public void onPhotoAdded(Photo photo) {
        super.onPhotoAdded(photo);
        profileViewModel.initialized = false;
        ((LayoutDataBinding) binding).recyclerView.getAdapter().notifyDataSetChanged();
        serverApi.getCurrentUser().saveUser();
        photoRefresher.syncAsync();
        analytics.logEvent(analyticsPrefix + "upload_photo_sucess");
    }

    /**
     * Does nothing while a load is in progress.
     */
    public void hideHint() {
        if (profileViewModel.initialized) {
            return;
        }
        viewUtil.animateVisibility(((LayoutDataBinding) binding).contentFrame.getContext(), R.anim.fadeout, ((LayoutDataBinding) binding).contentFrame, View.VISIBLE, 0);
    }

    /**
     * Sets the loading flag, which blocks photo taps and hint hiding until hideLoading, and logs
     * upload_photo_try only when uploadState is nonzero.
     */
    @Override
    public void showLoading() {
        super.showLoading();

        profileViewModel.initialized = true;
        ((LayoutDataBinding) binding).recyclerView.getAdapter().notifyDataSetChanged();
        photoRefresher.syncAsync();

        if (uploadState == 0) {
            return;
        }

        analytics.logEvent(analyticsPrefix + "upload_photo_try");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_my_profile;
    }

    /**
     * The scroll view's top margin adds the status-bar height to topInset, since the header inset
     * is off; the bottom margin is bottomInset.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((LayoutDataBinding) binding).scrollView.getLayoutParams();
        lp.topMargin = topInset + systemBarHelper.getStatusBarHeight(getActivity());
        lp.bottomMargin = bottomInset;
    }

    /**
     * Left empty; the observers here are bound to the view lifecycle owner and end with the view.
     */
    @Override
    public void releaseResources() {

    }

    /**
     * Returns null while detached and an empty title otherwise; the custom action bar view shows
     * the fullness text instead.
     */
    @Override
    public String getTitle() {
        if (getActivity() == null) {
            return null;
        } else {
            return "";
        }
    }

    /**
     * Redraws the action bar after the base class applies its inset padding.
     */
    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        updateActionBar();
    }

    /**
     * While the hint overlay is visible, back animates it with fadein toward 8, the value of
     * View.GONE, and returns false so the back press is consumed.
     */
    @Override
    public boolean isBackEnabled() {
        if (UserHomeActivity.getInstance() != null && rootView != null && ((LayoutDataBinding) binding).contentFrame.getVisibility() == View.VISIBLE) {
            viewUtil.animateVisibility(((LayoutDataBinding) binding).contentFrame.getContext(), R.anim.fadein, ((LayoutDataBinding) binding).contentFrame, View.VISIBLE, 8);
            return false;
        }
        return true;
    }

    /**
     * Item id 1 is the preview action that onOptionsItemSelected handles.
     */
    @Override
    public boolean onPrepareMenu(Menu menu) {
        if (isAdded()) {
            menu.add(0, 1, 0, getString(R.string.str_bottom_menu_my_profile))
                    .setIcon(getActivity().getDrawable(R.drawable.ic_profile_preview))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * Only failed results are handled here: an error is logged, plus upload_photo_cancel when
     * uploadState is nonzero.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            Timber.tag("BaseFragment").e("MyProfileFragment onActivityResult, bad resultCode %s", resultCode);
            if (uploadState != 0) {
                analytics.logEvent(analyticsPrefix + "upload_photo_cancel");
            }
        }
    }

    /**
     * Loads the view models and currentUser here, because onViewCreated's observers and row
     * building read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((LayoutDataBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        profileViewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ScaledImageViewModel.class);
        ((LayoutDataBinding) binding).setLiveData(profileViewModel.getUserLiveData());
        currentUser = profileViewModel.getUser();


        updateActionBar();
        analytics.logEvent("scr_edit_profile");

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the profile preview for menu item 1; the tap is consumed even while interaction is
        // disabled.
        if (item.getItemId() == 1) {
            if (isInteractionEnabled()) {
                router.open(new InjectableFragment(), ScreenTag.PREVIEW_MY_PROFILE_TAG);
                setInteractionEnabled(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    /**
     * Saves nothing extra, so uploadState and analyticsPrefix fall back to their defaults after
     * the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Observers are registered before initViews and addBlockRows, and those two run before the
     * uploadState startup action.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserChanged);
        profileViewModel.blockData.observe(getViewLifecycleOwner(), this::onSectionCompleted);
        profileViewModel.statusData.observe(getViewLifecycleOwner(), this::onPhotoViewRequested);

        // The pair holds the step count and a zero-based section index. Steps are logged only when
        // positive, and the section is sent 1-based: for example, (0, 2) logs only section 3.
        profileViewModel.countsData.observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                Pair<Integer, Integer> p = (Pair<Integer, Integer>) event.peekContent();
                if (p != null) {
                    Bundle analyticsBundle = new Bundle();
                    if (p.first > 0) {
                        analyticsBundle.putInt("steps", p.first);
                    }
                    analyticsBundle.putInt("section", p.second + 1);
                    analytics.logEventWithParams("profile_filled", analyticsBundle);
                    photoRefresher.syncAsync();
                }
            }
        });

        initViews();
        addBlockRows();

        ((LayoutDataBinding) binding).imageView2.setOnClickListener(this::onEditTextClick);
        ((LayoutDataBinding) binding).imageView1.setOnClickListener(this::onEditLookForClick);
        ((LayoutDataBinding) binding).subtitleView.setOnClickListener(this::onEditStatusClick);
        ((LayoutDataBinding) binding).titleView.setOnClickListener(this::onEditAboutClick);
        ((LayoutDataBinding) binding).firstButton.setOnClickListener(this::onEditInterestsClick);

        // State 1 hides the hint at once and resets to 0. State 2 opens the first field as a
        // guided edit and keeps its value.
        if (uploadState == 1) {
            hideHint();
            uploadState = 0;
        } else if (uploadState == 2) {
            Pair<String, String> pair = profileViewModel.getBlockNames().get(0);
            profileViewModel.setSelectedIndex(1);
            profileViewModel.resetCounts();
            openBlockEditor(findBlock(pair.first, pair.second), 0, true);
            setInteractionEnabled(false);
        }

        // Acts only on events whose first element equals this fragment's tag, then opens the photo
        // editor with the second element.
        sharedViewModel.text.observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                Pair<String, String> pair = (Pair<String, String>) event.consume(this);
                if (pair == null) {
                    return;
                }

                if (getTag() == null || !getTag().equals(pair.first)) {
                    return;
                }
                loadingController.openPhotoEditor(getTag(), pair.second);
            }
        });

        // Rebuilds all interest tags on each user change and passes the tag count to the binding.
        profileViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                ArrayList<View> tags = blockViewBuilder.buildInterestTags(context, profileViewModel.getUser());
                ((LayoutDataBinding) binding).flowLayout.removeAllViews();
                for (View tag : tags) {
                    ((LayoutDataBinding) binding).flowLayout.addView(tag);
                }
                ((LayoutDataBinding) binding).setSelectedIndex(tags.size());
            }
        });
    }

    public void setUploadState(int state) {
        uploadState = state;
    }

    /**
     * Same as setUploadState.
     */
    public void setMode(int state) {
        setUploadState(state);
    }

    /**
     * Same as setAnalyticsPrefix.
     */
    public void setEventPrefix(String prefix) {
        setAnalyticsPrefix(prefix);
    }
}
