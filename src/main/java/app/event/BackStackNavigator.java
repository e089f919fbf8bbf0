/*
 * Keeps two stacks of fragment tags, one for the main screens and one for popups stacked above
 * them, and keeps them in step with the activity's FragmentManager while screens are shown, popped
 * or restored. showFragment pushes a screen: either it hides the previous one and adds the new one
 * on the FragmentManager back stack, or, for header-inset fragments, it resets the whole stack and
 * shows or adds a root screen. onBackPressed runs a fixed chain of checks (drawer, popups,
 * per-screen panels and calls) and only then calls popFragment, which removes the top fragment and
 * re-shows the one below. Calls made off the main looper are reposted through the injected
 * handler, and re-entrant back or pop calls are retried after 50 ms through the in-progress flags.
 * Toolbar visibility, navigation action ids and popup requests go out as Event objects on LiveData
 * streams for the activity to observe.
 */
package app.event;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import analytics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.MainHandlerHolder;

import app.trial.CloudPayTrialFragment;
import app.trial.TrialPaywallFragment;
import app.trial.TrialPopupFragment;

import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;

import app.push.KeyboardUtils;
import app.push.PopupUtils;
import app.push.ViewUtil;

import app.premium.cloudpay.CloudPayOfferFragment;

import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

import javax.inject.Inject;

import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.VideoCallFragment;
import app.hilt.fragments.VideoStreamingTabsFragment;

import app.navigation.FragmentNavigator;

import app.base.fragment.BaseFragment;

import app.chat.ChatFragment;

import app.myprofile.MyProfileFragment;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import timber.log.Timber;

import app.lanravo.ui.LanraVoFragment2;

import app.photo.UploadPhotoFragment;

import app.paywall2.CloudPayPremiumFragment;
import app.paywall2.RalraRioPremiumFragment;
import app.paywall2.CloudPayPremiumFragment2;

/**
 * Built by a no-argument constructor; every method reaches the injected fields directly, so member
 * injection has to finish before any call.
 */
public class BackStackNavigator {

    /**
     * Remote configuration consulted for promo and trial gating and for whether search or datings
     * is the start page.
     */
    @Inject
    public RemoteConfigManager navigationHelper;
    /**
     * Its handler re-runs calls that arrive off the main looper and schedules the 50 ms retries
     * and the 300 ms promo check.
     */
    @Inject
    public MainHandlerHolder handlerHolder;
    /**
     * Package-private, so it is set from within this package; supplies page counters and
     * once-per-day flags for promo gating.
     */
    @Inject
    AppPreferences appPreferences;
    @Inject
    public ViewUtil viewUtil;
    @Inject
    public AnalyticsTracker analyticsTracker;
    /**
     * Every write goes through postValue wrapped in a new Event, so the setters may be called from
     * any thread and observers receive the value on the main thread.
     */
    private final MutableLiveData<Event<Boolean>> toolbarVisibilitySource = new MutableLiveData<>();
    public LiveData<Event<Boolean>> toolbarVisibility = toolbarVisibilitySource;
    /**
     * Carries menu action ids from requestAction, or an Event with a null payload from
     * clearAction.
     */
    private final MutableLiveData<Event<Integer>> actionSource = new MutableLiveData<>();
    public LiveData<Event<Integer>> actions = actionSource;
    private final MutableLiveData<Event<Pair<OtherUser, String>>> popupSource = new MutableLiveData<>();
    public LiveData<Event<Pair<OtherUser, String>>> popups = popupSource;
    /**
     * Same LiveData object as popups, so an observer of either stream sees every showPopup or
     * logout posting.
     */
    public LiveData<Event<Pair<OtherUser, String>>> openChatEvent = popupSource;
    /**
     * The top of this stack is the visible screen. Entries are ScreenTag.className values,
     * which double as FragmentManager tags.
     */
    private final Stack<String> backStackTags = new Stack<>();
    /**
     * The className of the screen last shown, or of the fragment revealed by the last pop;
     * clearStacks leaves it unchanged.
     */
    private String currentTag;
    /**
     * Tags of overlay fragments above the main stack; addPopupTag and popPopupTag lock on this
     * object while reading or changing it.
     */
    private final Stack<String> popupTags = new Stack<>();
    public final Stack<String> reservedTags = new Stack<String>();
    /**
     * Re-entry guard for onBackPressed; a back press that arrives while it is true is retried
     * after 50 ms instead of running concurrently.
     */
    boolean backPressInProgress = false;
    /**
     * Re-entry guard for popFragment; while it is true, further pops, including popFragment's own
     * recursive call, are deferred by 50 ms.
     */
    boolean popInProgress = false;

    public BackStackNavigator() {
    }

    /**
     * Target of the main-thread repost in showFragment, so the retried call runs every check
     * again.
     */
    private void attachFragmentDeferred(final BaseFragment new_fragment, final ScreenTag fragmentTag){
        showFragment(new_fragment, fragmentTag);
    }

    private void checkPromosDeferred(final UserHomeActivity userHomeActivity){
        checkPromos(userHomeActivity);
    }

    /**
     * At most one of three branches runs: the seasonal promo, the rate-app promo, or else the
     * trends mini promo and/or the trial offer. Example: page count 16 with a new day and a
     * non-star user picks the first branch; a rate-app count of exactly 3 picks the second.
     */
    private void checkPromos(UserHomeActivity userHomeActivity) {
        navigationHelper.resetPromoCounters();
        User user = userHomeActivity.serverApi.getCurrentUser();
        // With no current user nothing is shown, though the promo counters above have already been
        // reset.
        if (user != null) {
            //показываем поп-апы, если надо
            if (!user.isStar && navigationHelper.isValentineDayPromoEnabled() && appPreferences.getPageCount("valentine_day_promo") % 8 == 0 && appPreferences.isNewDayForProperty("valentine")) {
                userHomeActivity.fragmentNavigator.showValentinePromo(getCurrentFragment());
            } else if (appPreferences.getPageCount("rate_app_promo_count") == 3 && navigationHelper.isRatePromoEnabled()) {
                userHomeActivity.fragmentNavigator.showRateAppPromo(getCurrentFragment());
            } else {
                if (navigationHelper.isTrendsMiniPromoEnabled()) {
                    userHomeActivity.promoHelper.showTrendsMiniPromo(userHomeActivity);
                }
                if ((navigationHelper.isTrialAvailable(userHomeActivity.serverManager) || (user.isTrialSubscribeEnabled && userHomeActivity.serverManager.hasTrialOffer())) && navigationHelper.shouldShowTrialPopup(user.isStar)) {
                    // Any after-registration trial type other than 1 or 2 clears the global
                    // after-registration flag before the offer is scheduled.
                    if (navigationHelper.getAfterRegTrialType() != 1 && navigationHelper.getAfterRegTrialType() != 2) {
                        LPApplication.afterRegistration = false;
                    }
                    // The trial offer is shown 50 ms later, not within this call.
                    handlerHolder.handler.postDelayed(() -> applyUserSettings(userHomeActivity, user), 50);
                }
            }
        }
    }

    /**
     * The third argument is true unless the after-registration trial type is 1 or 2, the same test
     * checkPromos uses.
     */
    private void applyUserSettings(UserHomeActivity userHomeActivity, User user) {
        userHomeActivity.promoHelper.showTrialOffer(user, false, navigationHelper.getAfterRegTrialType() != 1 && navigationHelper.getAfterRegTrialType() != 2);
    }

    /**
     * Back handling is ordered: thread check, re-entry guard, drawer, popup stack, the fragment's
     * own veto, per-screen handling for paywalls, chat, input panels, live rooms and video calls,
     * and only if none consumes the press, a pop of the main stack.
     */
    public void onBackPressed(final UserHomeActivity userHomeActivity) {
        // Off the main looper the whole call is reposted and none of the checks below run on the
        // calling thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handlerHolder.handler.post(() -> handleBackOnMain(userHomeActivity));
            return;
        }

        if (backPressInProgress) {
            handlerHolder.handler.postDelayed(() -> handleBackDelayed(userHomeActivity), 50);
            return;
        }

        // An open drawer consumes the press: it is closed and nothing is popped.
        if (DrawerHelper.isDrawerOpen()) {
            DrawerHelper.setDrawerOpen(false);
            backPressInProgress = false;
            return;
        }

        backPressInProgress = true;

        // isPopupHandled returns false whenever a popup tag existed, so while any popup is open a
        // back press only pops that popup and returns.
        if (!isPopupHandled(userHomeActivity.fragmentNavigator)) {
            backPressInProgress = false;
            FragmentActivity activity = userHomeActivity;

            FragmentManager fm = activity.getSupportFragmentManager();
            // Only once the last popup has gone does the main screen underneath have its inset
            // padding reapplied.
            if (popupTags.isEmpty() && fm != null) {
                BaseFragment fragment = null;
                if (!backStackTags.isEmpty()) {
                    fragment = (BaseFragment) fm.findFragmentByTag(backStackTags.peek());
                }
                if (fragment != null) {
                    fragment.applyInsetPadding();
                }
            }
            return;
        }
        backPressInProgress = false;

        // Popup tags are known to be empty here, so this is the top of the main stack.
        BaseFragment current = getCurrentFragment();

        // A fragment can refuse back navigation entirely by reporting back as disabled.
        if (current != null && !current.isBackEnabled()) {
            return;
        }

        if (current instanceof UploadPhotoFragment) {
            UploadPhotoFragment uploadPhotoFragment = (UploadPhotoFragment) current;
            // The first press closes the visible photo container; later presses continue to the
            // checks below.
            if (uploadPhotoFragment.isPhotoContainerVisible()) {
                uploadPhotoFragment.setUploadVisible(false);
                return;
            } else {

                // With a dialog showing and no chat on the stack, the press is swallowed.
                if(userHomeActivity.dialogShown && !hasBackStackTag(ScreenTag.CHAT_TAG)){
                        return;
                }

                if(!hasBackStackTag(ScreenTag.CHAT_TAG)) {
                    userHomeActivity.promoHelper.onPromoClosed(userHomeActivity);
                }
                LPApplication.afterRegistration = false;

                // A single-entry stack is not popped; the start section is requested instead so
                // the screen is never left empty.
                if (backStackTags.size() == 1) {
                    requestAction(navigationHelper.isSearchAsStartPage() ? R.id.action_search : R.id.action_datings);
                    return;
                }
            }
        }

        if(current != null && current.isSplitScreen){
            userHomeActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }


        // Paywall and trial screens cannot be left while a dialog is shown; otherwise the action
        // bar and drawer are restored, and a single-entry stack opens the start section directly
        // instead of popping.
        if (current instanceof TrialPaywallFragment || current instanceof TrialPopupFragment || current instanceof CloudPayPremiumFragment2 ||
                current instanceof CloudPayPremiumFragment || current instanceof CloudPayTrialFragment
                || current instanceof RalraRioPremiumFragment
                || current instanceof app.ralrario.premium.RalraRioPremiumFragment
                || current instanceof CloudPayOfferFragment) {

            if(userHomeActivity.dialogShown) {
                return;
            }

            UserHomeActivity.getInstance().getSupportActionBar().show();
            DrawerHelper.setDrawerLockEnabled(false);

            if(backStackTags.size() == 1){
                if(navigationHelper.isSearchAsStartPage()){
                    userHomeActivity.drawerAdapter.openSection(new PeopleNearbyFragment(), ScreenTag.SEARCH_TAG);
                    return;
                }else{
                    userHomeActivity.drawerAdapter.openSection(new DatingCardFragment(), ScreenTag.DATINGS_TAG);
                    return;
                }
            } else {
                // With more screens below, the promo is reported closed and the press falls
                // through to the normal pop.
                userHomeActivity.promoHelper.onPromoClosed(userHomeActivity);
            }
        }

        // A global popup is dismissed before any fragment handling, with the back-click flag set
        // before dismiss() runs.
        if (PopupUtils.currentPopup != null) {
            PopupUtils.backClicked = true;
            PopupUtils.currentPopup.dismiss();
            return;
        } else if (current instanceof ChatFragment) {
            ChatFragment chatFragment = (ChatFragment) current;
            // The first press hides the keyboard, smiles or questions panel; only a press with all
            // of them closed clears the tracked chat and pops.
            if (chatFragment.softKeyboardVisible || chatFragment.smilesActive || chatFragment.questionsShown) {
                chatFragment.hideKeyboard();
                return;
            }
            analyticsTracker.setCurrentChat(null);
            userHomeActivity.configureActionBar();
        }

        if(current instanceof MyProfileFragment){
            userHomeActivity.configureActionBar();
        }

        DrawerHelper.setDrawerLockEnabled(false);


        if (current instanceof LanraVoFragment2) {
            LanraVoFragment2 lanraVoFragment = (LanraVoFragment2) current;
            // Open input panels are closed first; the screen is popped only by a later press.
            if (lanraVoFragment.keyboardOpen || lanraVoFragment.smilesActive) {
                lanraVoFragment.closeInputPanels();
                return;
            }
        }

        if (current instanceof LiveRoomFragment) {
            LiveRoomFragment liveRoomFragment = (LiveRoomFragment) current;
            Timber.tag("TEST").v("LiveRoomFragment back:statFragmentVisible" + liveRoomFragment.isStatsShown + " coStreamersFragmentVisible:" + liveRoomFragment.isCoStreamsShown + " streamIsClosed:" + liveRoomFragment.isStreamClosed);

            // Each press closes one layer in turn: stats, co-streamers, chat input, then the
            // stream itself; the fragment is popped only once the stream is already closed.
            if (liveRoomFragment.isStatsShown && !liveRoomFragment.isStreamClosed) {
                liveRoomFragment.closeStatsDialog();
                return;
            } else if (liveRoomFragment.isCoStreamsShown && !liveRoomFragment.isStreamClosed) {
                liveRoomFragment.closeCoStreamsDialog(false);
                return;
            } else if (liveRoomFragment.lanraVoFragment != null && liveRoomFragment.lanraVoFragment.keyboardOpen && !liveRoomFragment.isStreamClosed) {
                liveRoomFragment.lanraVoFragment.closeInputPanels();
                return;
            } else if (!liveRoomFragment.isStreamClosed) {
                liveRoomFragment.closeVideoCall(false);
                return;
            }
        }

        if (current instanceof VideoCallFragment) {
            VideoCallFragment videoCallFragment = (VideoCallFragment) current;
            // The first press ends a running call; once the call has ended or a hangup was
            // requested, back pops the screen.
            if (!videoCallFragment.callEnded && !videoCallFragment.hangupRequested) {
                videoCallFragment.endCall();
                return;
            }
            if (backStackTags.size() == 0) {

            }
        }


        KeyboardUtils.hideKeyboard(userHomeActivity, 0);

        // alreadyPopped is true here, so popFragment will not also call popBackStackImmediate on
        // the FragmentManager.
        userHomeActivity.userSession.setNavigatingBack(true);
        popBackStack(userHomeActivity, true);
    }

    /**
     * Target of the main-thread repost in onBackPressed.
     */
    private void handleBackOnMain(final UserHomeActivity userHomeActivity){
        onBackPressed(userHomeActivity);
    }

    /**
     * Target of the 50 ms retry used while another back press is in progress.
     */
    private void handleBackDelayed(final UserHomeActivity userHomeActivity){
        onBackPressed(userHomeActivity);
    }

    /**
     * Posts the user and text as one Pair event on the popups stream; it can be called from any
     * thread because it uses postValue.
     */
    public void showPopup(OtherUser redirectUser, String text) {
        Pair<OtherUser, String> eventData = new Pair<OtherUser, String>(redirectUser, text);
        Event<Pair<OtherUser, String>> event = new Event<Pair<OtherUser, String>>(eventData);
        popupSource.postValue(event);
    }

    /**
     * True only when there were no popup tags; false after any attempt to close a popup, whether
     * it succeeded or not.
     */
    public boolean isPopupHandled(FragmentNavigator fragmentNavigator) {
        return popPopupTag(fragmentNavigator, false);
    }

    /**
     * Pops the top tag and asks the navigator to remove that fragment; if removal fails and force
     * is false the tag is pushed back, so the stack still mirrors what is on screen. Example: tags
     * [A, B] with removal of B failing leaves [A, B] and returns false; with force true it leaves
     * [A].
     */
    public boolean popPopupTag(FragmentNavigator managerInterface, boolean force) {
        synchronized (popupTags) {
            if (popupTags.isEmpty()) {
                return true;
            } else {
                String tag = popupTags.pop();
                boolean removed = managerInterface.createRemoveFragmentAction(tag).execute();
                if (force || removed) {
                    return false;
                }
                else {
                    popupTags.push(tag);
                }
            }
        }
        return false;
    }


    /**
     * Posts an event whose payload is null, which observers receive in place of an action id.
     */
    public void clearAction() {
        Event<Integer> event = new Event<>(null);
        actionSource.postValue(event);
    }

    /**
     * Rebuilds both stacks from saved lists in list order, so the first element ends up at the
     * bottom. Each non-header-inset fragment gets a weak reference to the fragment saved just
     * before it; e.g. [datings, chat] links chat back to datings. The main stack is cleared before
     * the try block and the popup stack inside it.
     */
    public void restoreStacks(UserHomeActivity activity, ArrayList<String> backstackTags, ArrayList<String> popupBackstackTags) {

        getBackStackTags().clear();
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            BaseFragment parent = null;
            for (String fragmenttag : backstackTags) {
                getBackStackTags().push(fragmenttag);
                BaseFragment currentFragment = (BaseFragment) fm.findFragmentByTag(fragmenttag);
                if (currentFragment != null && !currentFragment.useHeaderInset && parent != null) {
                    currentFragment.weakReference = new WeakReference<>(parent);
                }
                Timber.tag("TEST").v("fragmenttag:%s currentFragment:%s parent:%s", fragmenttag, currentFragment, parent);
                parent = currentFragment;
            }

            getPopupTags().clear();
            for (String fragmenttag : popupBackstackTags) {
                getPopupTags().push(fragmenttag);
                Timber.tag("TEST").v("popupfragmenttag:%s", fragmenttag);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same as addPopupTag, with duplicates ignored.
     */
    public void noteTag(String fragmentTag) {
        addPopupTag(fragmentTag);
    }

    public void setToolbarVisible (boolean visible) {
        Event<Boolean> event = new Event<>(visible);
        toolbarVisibilitySource.postValue(event);
    }

    /**
     * Posts the id as an Event from any thread; the observer decides what the action does.
     */
    public void requestAction (int actionId) {
        Event<Integer> event = new Event<>(actionId);
        actionSource.postValue(event);
    }
    /**
     * Synchronized on the navigator. The activity check runs on the calling thread before any
     * repost, and it is repeated when the reposted call runs. Below the STARTED state the request
     * is dropped without retry.
     */
    @SuppressLint("CommitTransaction")
    public synchronized void showFragment(final BaseFragment new_fragment, ScreenTag fragmentTag){
        UserHomeActivity activity = UserHomeActivity.getInstance();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        String currentFragmentTag = null;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            handlerHolder.handler.post(() -> attachFragmentDeferred(new_fragment, fragmentTag));
            return;
        }

        // Action bar setup is skipped for fragments that disable their options menu.
        if(!new_fragment.hasOptionsMenuDisabled) {
            activity.configureActionBar();
        }

        currentFragmentTag = fragmentTag.className;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

            BaseFragment currentFragment = null;

            // Only the datings, album and user-photo screens are marked as having saved state.
            new_fragment.setHasSavedState(ScreenTag.DATINGS_TAG.equals(currentFragmentTag) || ScreenTag.VIEW_ALBUM_TAG.equals(currentFragmentTag) || ScreenTag.VIEW_USER_PHOTO_TAG.equals(currentFragmentTag));

            try{

                if(!new_fragment.hasOptionsMenuDisabled) {
                    activity.getSupportActionBar().show();
                }

                UserHomeActivity.getInstance().getSupportActionBar().setElevation(0);
                boolean headerInset = new_fragment.useHeaderInset;

                // The previous top is looked up before any stack reset, so the log line and the
                // non-inset weak reference below see the screen that was visible.
                if (backStackTags.isEmpty())
                    currentFragment = null;
                else
                    currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(backStackTags.peek());

                // A header-inset fragment becomes the root: the FragmentManager back stack is
                // popped inclusively, the top tag is dropped without a remove, and every lower
                // non-inset fragment is released and removed, while inset fragments stay attached
                // so they can be shown again later.
                if(headerInset){
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if(!backStackTags.empty()) backStackTags.pop();
                    while(!backStackTags.empty()){
                        BaseFragment f = backStackTags.isEmpty() ? null : (BaseFragment) fragmentManager.findFragmentByTag(backStackTags.pop());
                        if(f != null && !f.useHeaderInset) {
                            f.releaseResources();
                            transaction.remove(f);
                            Timber.tag("TEST").v("REMOVE fragment:"+f + " by replace to:"+currentFragment);
                        }
                    }
                    transaction.commitAllowingStateLoss();
                    // Afterwards the new tag is the only entry, so the stack holds a single root.
                    backStackTags.clear();
                }

                Timber.tag("TEST").v(" tag:" + currentFragmentTag + (currentFragment!= null ? " curFragment:" + currentFragment : "") + " fragment:" + new_fragment);

                // Non-inset fragments keep a weak link to the screen they cover, which is null
                // when the stack was empty.
                if(!headerInset)
                    new_fragment.weakReference = new WeakReference<BaseFragment>(currentFragment);
                currentTag = currentFragmentTag;
                new_fragment.hideSoftKeyboard();
                // hide the previous fragment before the new one is added
                if(!headerInset && currentFragment != null && !new_fragment.isLoaded()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(0, android.R.anim.fade_out, 0, 0);
                    transaction.hide(currentFragment);
                    transaction.commitAllowingStateLoss();
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                if(headerInset){
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(!headerInset);
                }else {

                    if (!new_fragment.hasOptionsMenuDisabled){
                        // The up arrow appears only when a screen is already on the stack below
                        // the new one.
                        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(!backStackTags.isEmpty());
                    }else if(currentFragment != null && currentFragment.useHeaderInset && !currentFragment.isSplitScreen)
                        UserHomeActivity.getInstance().getSupportActionBar().setDisplayHomeAsUpEnabled(false);


                    if(!new_fragment.isLoaded()) {
                        int backres = R.anim.slide_in_left;
                        int forwardres = R.anim.slide_in_right;

                        // Animation order is enter, exit, popEnter, popExit. With exactly one
                        // screen below, popExit becomes a fade instead of a slide, e.g. pushing
                        // onto [datings] fades out when it is later popped.
                        if (backStackTags.size() == 1)
                            forwardres = android.R.anim.fade_out;


                        transaction.setCustomAnimations(backres, android.R.anim.fade_out, android.R.anim.fade_out, forwardres);
                    }
                }

                if(!headerInset){
                    DrawerHelper.setDrawerLockEnabled(true);

                    transaction.add(R.id.profile_root, new_fragment, currentFragmentTag);
                }
                else {
                    // Inset screens are reused by tag: every inset fragment is hidden and an
                    // existing instance is shown, in which case new_fragment is never added.
                    BaseFragment existingFragment = (BaseFragment) fragmentManager.findFragmentByTag(currentFragmentTag);

                    for (Fragment f : fragmentManager.getFragments()) {
                        if (f instanceof BaseFragment && ((BaseFragment)f).useHeaderInset)
                                transaction.hide(f);
                    }

                    if (existingFragment != null) {
                        existingFragment.applyInsetPadding();

                        Timber.tag("TEST").v("about to show fragment %s", currentFragmentTag);
                        existingFragment.applyStatusBarAppearance();
                        transaction.show(existingFragment);
                    } else {
                        transaction.add(R.id.profile_root, new_fragment, currentFragmentTag);
                        Timber.tag("TEST").v("about to add fragment %s", currentFragmentTag);
                    }
                }

                // Example: an inset, fullscreen fragment without bottom padding hides the toolbar;
                // an inset, non-fullscreen one shows it; a non-inset one always hides it.
                boolean toolbarVisible = new_fragment.useHeaderInset && (!new_fragment.isFullscreen || new_fragment.applyBottomPaddingOnInsets);

                setToolbarVisible(toolbarVisible);

                // The tag is pushed whether the fragment was added or an existing one was shown.
                backStackTags.add(currentFragmentTag);

                // Only non-inset screens get a FragmentManager back stack entry, which
                // popFragment's entry count depends on.
                if(!headerInset)
                    transaction.addToBackStack(null);


                transaction.commitAllowingStateLoss();

                if (!new_fragment.hasOptionsMenuDisabled){
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
                }

                // Pending transactions run now so the fragment is attached before the promo check
                // posted for 300 ms later.
                fragmentManager.executePendingTransactions();
                handlerHolder.handler.postDelayed(() -> checkPromosDeferred(activity), 300);
            }catch(Exception e){
                Timber.tag("TEST").e(e);
            }

        }
    }

    /**
     * Duplicates are ignored: adding A to [A, B] leaves [A, B], so A stays below B.
     */
    public void addPopupTag(String fragmentTag) {
        synchronized (popupTags) {
            Timber.tag("TEST").v("backPressedListener:addPopupFragmentToStack:"+fragmentTag);
            if (!popupTags.contains(fragmentTag)) {
                popupTags.push (fragmentTag);
            }
        }
    }

    /**
     * Normal back path; passes excepton as false so none of the multi-pop behaviour applies.
     */
    public void popBackStack(UserHomeActivity activity, boolean alreadyPopped) {

        popFragment(activity, alreadyPopped, false);
    }

    /**
     * Pops one tag, removes that fragment synchronously and restores the screen below. With
     * excepton true it refuses when one or no tags remain and may repeat the pop through a
     * deferred retry.
     */
    public void popFragment(UserHomeActivity activity, boolean alreadyPopped, boolean excepton) {
        if (popInProgress) {
            handlerHolder.handler.postDelayed(() -> popFragmentDeferred(activity, alreadyPopped, excepton), 50);
            return;
        }

        popInProgress = true;

        try {

            FragmentManager fm = activity.getSupportFragmentManager();

            // Captured before any pop; every later branch tests this pre-pop count.
            int backStackEntryCount = fm.getBackStackEntryCount();

            if(excepton && backStackTags.size() <= 1){
                popInProgress = false;
                return;
            }

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            DrawerHelper.setDrawerLockEnabled(false);

            // The tag is popped first, then the next tag is only peeked, so the stack loses
            // exactly one entry.
            BaseFragment popFragment = backStackTags.isEmpty() ? null : (BaseFragment) fm.findFragmentByTag(backStackTags.pop());

            BaseFragment nextFragment = backStackTags.isEmpty() ? null : (BaseFragment) fm.findFragmentByTag(backStackTags.peek());

            FragmentTransaction transaction = fm.beginTransaction();

            if (nextFragment != null) {

                nextFragment.hideSoftKeyboard();
                nextFragment.applyStatusBarAppearance();
                currentTag = nextFragment.getTag();
                Timber.tag("TEST").v("nextFragment:" + nextFragment +" isHidden:"+ nextFragment.isHidden());
                // A screen hidden by a non-inset push is faded back in; unless the caller already
                // popped, the FragmentManager entry for that push is popped as well so both stacks
                // stay aligned.
                if (nextFragment.isHidden()) {
                    transaction.setCustomAnimations(android.R.anim.fade_in, 0, 0, 0);
                    nextFragment.applyStatusBarAppearance();
                    transaction.show(nextFragment);
                    if(!alreadyPopped) {
                        fm.popBackStackImmediate();
                    }
                }

                // The revealed fragment's title is set to the popped fragment's tag.
                if (popFragment != null)
                    nextFragment.title = popFragment.getTag();

                nextFragment.applyInsetPadding();

                if(!nextFragment.hasOptionsMenuDisabled) {
                    UserHomeActivity.getInstance().getSupportActionBar().show();
                }
                UserHomeActivity.getInstance().getSupportActionBar().setElevation(0);

                // Same toolbar rule as showFragment, so an inset screen restores the toolbar and
                // hides up navigation unless it is split-screen.
                if (nextFragment.useHeaderInset && (!nextFragment.isFullscreen || nextFragment.applyBottomPaddingOnInsets)) {
                    setToolbarVisible(true);
                    if(!nextFragment.isSplitScreen)
                        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }else{
                UserHomeActivity.getInstance().getSupportActionBar().show();
            }

            // A non-loaded popped fragment is marked with the slide animation resource when at
            // least one back stack entry existed.
            if(backStackEntryCount >= 1 && popFragment != null && !popFragment.isLoaded())
                popFragment.pendingAnimationRes = R.anim.slide_in_right;

            if(popFragment != null) {
                transaction.remove(popFragment);
                Timber.tag("TEST").v("REMOVE FRAG %s", popFragment);
            }
            // commitNow applies the removal before the branches below inspect the result.
            transaction.commitNow();

            if (nextFragment != null) {
                activity.supportInvalidateOptionsMenu();
            }

            // With no FragmentManager entries, leaving a live room opens the stream list and
            // leaving a video call requests datings; the flag is cleared before these early
            // returns.
            if (backStackEntryCount == 0 && popFragment instanceof LiveRoomFragment) {
                showFragment(new VideoStreamingTabsFragment(), ScreenTag.VIDEO_STREAMING_LIST_TAG);
                popInProgress = false;
                return;
            } else if (backStackEntryCount == 0 && popFragment instanceof VideoCallFragment) {
                requestAction(R.id.action_datings);
                popInProgress = false;
                return;
            }else if(backStackEntryCount <= 1){
                BaseAdapter drawerListAdapter = activity.drawerAdapter;

                if(drawerListAdapter != null){
                    drawerListAdapter.notifyDataSetChanged();
                    DrawerHelper.setDrawerLockEnabled(false);
                }
            }

            try{

                viewUtil.setActionBarVisible(activity, false);
                Timber.tag("TEST").e("fragmentManager.getBackStackEntryCount() " + backStackEntryCount +" popFragment:"+popFragment + " nextFragment:" + nextFragment);
            }catch (Exception e){
                e.printStackTrace();
            }

            activity.finishOrBack(excepton, backStackEntryCount);

            // popInProgress is still true here, so this recursive call takes the 50 ms deferred
            // path; e.g. with three entries the next pop runs after this call has finished and
            // reset the flag.
            if (excepton && backStackEntryCount > 1 && (nextFragment == null || (!nextFragment.useHeaderInset && !nextFragment.isEdgeToEdge))) {
                popFragment(activity, alreadyPopped, excepton);
            }

            viewUtil.setActionBarVisible(activity, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after caught exceptions too, so a failed pop does not leave later pops deferred
        // forever.
        popInProgress = false;
    }

    private void popFragmentDeferred(final UserHomeActivity activity, final boolean alreadyPopped, final boolean excepton) {
        popFragment(activity, alreadyPopped, excepton);
    }

    /**
     * Empties both tag stacks without touching the FragmentManager or currentTag.
     */
    public void clearStacks() {
        backStackTags.clear();
        popupTags.clear();
    }

    /**
     * Looks the tag up in the FragmentManager, so it can return a fragment whose tag is no longer
     * on the main stack; null when there is no activity instance.
     */
    public synchronized BaseFragment findFragment(ScreenTag fragmentTag){
        BaseFragment currentFragment = null;
        FragmentActivity activity = UserHomeActivity.getInstance();
        if (activity != null)
        {
            synchronized (backStackTags)
            {
                FragmentManager fm = activity.getSupportFragmentManager();
                currentFragment = (BaseFragment) fm.findFragmentByTag(fragmentTag.className);
            }
        }

        return currentFragment;
    }

    public Stack<String> getBackStackTags() {
        return backStackTags;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Peeks a copy of the main stack; any exception is recorded to Crashlytics and null is
     * returned.
     */
    public BaseFragment getTopFragment(){
        BaseFragment fragment=null;

        try{
            FragmentActivity activity = UserHomeActivity.getInstance();
            if(activity != null){
                FragmentManager fm = activity.getSupportFragmentManager();
                Stack<String> tags = new Stack<>();
                tags.addAll(backStackTags);
                if(!tags.isEmpty())
                    fragment = (BaseFragment) fm.findFragmentByTag(tags.peek());
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return fragment;
    }

    public Stack<String> getPopupTags() {
        return popupTags;
    }

    /**
     * Same lookup as getTopFragment but on the popup stack.
     */
    public BaseFragment getTopPopupFragment(){
        BaseFragment fragment=null;

        try{
            FragmentActivity activity = UserHomeActivity.getInstance();
            if(activity != null){
                FragmentManager fm = activity.getSupportFragmentManager();
                Stack<String> tags = new Stack<>();
                tags.addAll(popupTags);
                if(!tags.isEmpty())
                    fragment = (BaseFragment) fm.findFragmentByTag(tags.peek());
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return fragment;
    }

    /**
     * A visible popup takes precedence over the top main screen.
     */
    public BaseFragment getCurrentFragment() {
        BaseFragment popupFragment = getTopPopupFragment();
        if (popupFragment != null) return popupFragment;
        return getTopFragment();
    }

    /**
     * Returns false when there is no activity instance, even if the tag is on the stack.
     */
    public synchronized boolean hasBackStackTag(ScreenTag fragmentTag){
        if (UserHomeActivity.getInstance() != null){
            synchronized (backStackTags) {
                if (backStackTags.contains(fragmentTag.className))
                    return true;
            }
        }
        return false;
    }

    /**
     * False when there is no activity or no current fragment; otherwise the popup or top screen
     * reports readiness itself.
     */
    public synchronized boolean isCurrentReady(){

        if (UserHomeActivity.getInstance() != null){

            BaseFragment fragment = getCurrentFragment();

            if (fragment != null){

                return fragment.isReady();

            }
        }

        return false;
    }

    /**
     * This and the other open, navigate and show variants all call showFragment with the same
     * arguments.
     */
    public void openFragment(BaseFragment fragment, ScreenTag tag) {
        showFragment(fragment, tag);
    }

    public void navigateTo(BaseFragment fragment, ScreenTag tag) {
        showFragment(fragment, tag);
    }

    public void openScreen(BaseFragment fragment, ScreenTag tag) {
        showFragment(fragment, tag);
    }

    public void show(BaseFragment fragment, ScreenTag tag) {
        showFragment(fragment, tag);
    }

    public boolean hasTag(ScreenTag tag) {
        return hasBackStackTag(tag);
    }

    public void open(BaseFragment fragment, ScreenTag tag) {
        showFragment(fragment, tag);
    }

    /**
     * Only posts the popup event; no other logout work is done here.
     */
    public void logout(OtherUser redirectUser, String text) {
        showPopup(redirectUser, text);
    }
}
