/*
 * Home shell of a logged-in session: onCreate builds the drawer and a five-item bottom menu,
 * subscribes to BackStackNavigator's action, toolbar and popup events, and starts long polling,
 * billing, the push token request and location tracking. Long-poll updates reach serverUpdates,
 * which refreshes the current user off the main thread and then, on the main thread, updates the
 * badges, runs pending events and passes chat updates to the open screen. The back stack and popup
 * tags are saved in onSaveInstanceState and restored when the activity is recreated; a fresh start
 * clears the stacks and shows the selected section. onResume and onPause start and stop the
 * session timers and foreground tracking, and onDestroy removes the events observer, ends billing
 * and resets the menus.
 */
package ru.zendavex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.LongPollingObserver;
import app.api.LongPollingSocketObserver;
import app.api.NewEventsNotifier;
import app.api2.OperationResult;

import app.base.fragment.BaseFragment;
import app.blocks.BlockManager;
import app.catalog.CatalogLoader;
import app.chat.ChatFragment;
import app.event.BackStackNavigator;
import app.event.BottomNavigationController;
import app.event.EventProcessor;
import app.event.PushTokenManager;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.dalmetia.LanraVoMessageLoader;
import app.geo2.LocationTracker;
import app.lanravo.ui.LanraVoFragment2;
import app.menu.DrawerAdapter;
import app.navigation.FragmentNavigator;
import app.notify.PushNotificationHelper;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.AppIconManager;
import app.solvedex.PhotoUploadPrompt;
import app.solvedex.UserHomePopups;
import app.sticker.callback.StickerCountCallback;
import app.util.ActivityTaskQueue;
import dagger.hilt.android.AndroidEntryPoint;
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment;
import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import app.chat2.ChatViewModel;
import ru.zendavex.viewmodels.EmailConfirmViewModel;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.TrendsViewModel;
import ru.zendavex.viewmodels.PushDeepLinkViewModel;

/**
 * The home shell: a drawer, the bottom menu and the fragment container that BackStackNavigator
 * fills. The live instance is reachable statically while it exists.
 */
@AndroidEntryPoint
public class UserHomeActivity extends UserHomeInjector {
    /**
     * Bundle keys for the saved back-stack and popup tag lists, written in onSaveInstanceState and
     * read in onCreate.
     */
    private static final String BACK_STACK = "back_stack", POPUP_STACK = "popup_stack";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer instance created before the old one is destroyed stays reachable.
     */
    private static UserHomeActivity instance;
    /**
     * Written by the window-insets listener each time insets are applied; zero until the first
     * insets arrive.
     */
    public static int defaultTopInset, defaultBottomInset, defaultNavigationHeight;

    public BottomNavigationController bottomNavigation;
    public UserHomePopups promoHelper;
    public CatalogLoader catalogLoader;
    public DrawerAdapter drawerAdapter;
    public EventProcessor eventProcessor;
    public PushTokenManager pushTokenManager;
    public LocationTracker locationTracker;
    public BillingManager serverManager;
    public AppIconManager appIconManager;
    public BackStackNavigator fragmentRouter;
    public PushNotificationHelper pushNotificationHelper;
    public PaymentManager serviceConfig;
    public PhotoUploadPrompt photoUploadPrompt;
    public FragmentNavigator fragmentNavigator;
    public BlockManager blockManager;
    public SessionManager userSession;

    /**
     * Holds this activity only between onResume and onPause.
     */
    public final ActivityTaskQueue foregroundTracker = new ActivityTaskQueue();
    public ThreeDsDialogFragment.ThreeDSDialogListener threeDsListener;
    /**
     * skipNextResume suppresses the promo check for a single resume; onResume resets it.
     */
    public boolean dialogShown, skipNextResume, suppressPaywallCloseEvent, permissionsHandled, permissionResultReceived;
    /**
     * Copied from the current user in processServerEvents and handed to the drawer badges.
     */
    public int newMessages, newLikes, newGeoMessages, lookTotal;
    public View appRoot, overlayContainerBack;
    public ViewGroup overlayContainer;
    private View profileRoot;
    /**
     * Runs for each notification from NewEventsNotifier. The user refresh is a server call, so it
     * runs on taskExecutor, and the UI work is posted to the main thread only after it, so the
     * badges read the refreshed counts. String.valueOf turns a null payload into "null", which
     * fails JSON parsing in handOnUpdates and is only logged.
     */
    private final Observer serverUpdates = (o, data) -> taskExecutor.execute(() -> {
        serverApi.refreshCurrentUser();
        mainHandlerHolder.handler.post(() -> {
            processServerEvents();
            handOnUpdates(String.valueOf(data));
        });
    });

    /**
     * Null while no home activity exists.
     */
    public static UserHomeActivity getInstance() {
        return instance;
    }

    public View getProfileRoot() {
        return profileRoot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        settings.setApplicationStatus(2); // the session runs: what waits for status 2 (catalogues, re-logon) may go
        setContentView(R.layout.activity_user_home);
        appRoot = findViewById(R.id.app_root);
        profileRoot = findViewById(R.id.profile_root);
        overlayContainer = findViewById(R.id.overlay_container);
        overlayContainerBack = findViewById(R.id.overlay_container_back);
        setSupportActionBar(findViewById(R.id.action_bar));
        // Runs before the stacks are restored or cleared below, so the up arrow reflects whatever
        // tags the navigator holds at that moment.
        configureActionBar();
        // Records the bar sizes in the static defaults and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(appRoot, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            defaultTopInset = bars.top;
            defaultBottomInset = bars.bottom;
            // The navigation bar alone, apart from the system-bars bottom inset above, which also
            // covers other bars.
            defaultNavigationHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            return insets;
        });

        ListView drawerList = findViewById(R.id.drawer_list);
        drawerAdapter.initMenu(drawerList);
        drawerList.setAdapter(drawerAdapter);
        // The adapter also handles item clicks, so drawer navigation lives in DrawerAdapter.
        drawerList.setOnItemClickListener(drawerAdapter);

        BottomNavigationView bottomMenu = findViewById(R.id.bottom_navigation);
        Menu menu = bottomMenu.getMenu();
        // Order values 0 to 4 fix each item's position; only slot 3 depends on feature flags.
        menu.add(Menu.NONE, R.id.action_datings, 0, R.string.str_menu_datings).setIcon(R.drawable.ic_menu_datings);
        menu.add(Menu.NONE, R.id.action_search, 1, R.string.str_menu_search).setIcon(R.drawable.ic_menu_search);
        menu.add(Menu.NONE, R.id.action_messages, 2, R.string.str_menu_messages).setIcon(R.drawable.ic_menu_messages);
        // The new sympathy section wins over meetings; when neither flag is on, slot 3 is My
        // profile.
        if (featureFlags.isNewSympathySectionEnabled()) {
            menu.add(Menu.NONE, R.id.action_sympathy, 3, R.string.str_menu_sympathy).setIcon(R.drawable.ic_menu_sympathy);
        } else if (featureFlags.isMeetingsSectionEnabled()) {
            menu.add(Menu.NONE, R.id.action_meetings_list, 3, R.string.str_menu_meetings).setIcon(R.drawable.ic_menu_meetings);
        } else {
            menu.add(Menu.NONE, R.id.action_my_profile, 3, R.string.str_menu_my_profile).setIcon(R.drawable.ic_menu_my_profile);
        }
        menu.add(Menu.NONE, R.id.action_show_side_menu, 4, R.string.str_menu_more).setIcon(R.drawable.ic_menu_more);
        // Called after all five items are added, so the controller sees the complete menu.
        bottomNavigation.setupBottomMenu(bottomMenu);

        // LiveData observers bound to this activity's lifecycle; each handler takes the content
        // through getContentIfNotHandled and ignores a null.
        fragmentRouter.actions.observe(this, this::onAction);
        fragmentRouter.toolbarVisibility.observe(this, this::onToolbarVisibility);
        fragmentRouter.popups.observe(this, this::onPopup);

        // Websocket or plain long polling, chosen by a feature flag; as a lifecycle observer it
        // receives this activity's lifecycle events without further calls here.
        getLifecycle().addObserver(featureFlags.isWebsocketLongpollEnabled() ? new LongPollingSocketObserver(serverApi) : new LongPollingObserver(serverApi));
        // Paired with deleteObserver in onDestroy; without that call the notifier would keep
        // running serverUpdates for a destroyed activity.
        NewEventsNotifier.getInstance(getApplicationContext()).addObserver(serverUpdates);
        serverManager.startBillingConnection();
        pushTokenManager.requestToken();
        // Both calls take serverApi and run off the main thread.
        taskExecutor.execute(() -> {
            catalogLoader.fetchConfigIfNeeded(serverApi, false);
            locationTracker.startTracking(serverApi);
        });

        // A saved back stack means the activity is being recreated; the saved tags then rebuild
        // the fragment and popup stacks instead of a section being opened.
        ArrayList<String> backStack = savedInstanceState == null ? null : savedInstanceState.getStringArrayList(BACK_STACK);
        if (backStack != null) {
            fragmentRouter.restoreStacks(this, backStack, savedInstanceState.getStringArrayList(POPUP_STACK));
        } else {
            fragmentRouter.clearStacks();
            // Sections can only be shown once the activity is started.
            mainHandlerHolder.handler.post(() -> {
                // The push intent is handled in the same posted task, after the section is shown.
                bottomNavigation.showSection(bottomNavigation.selectedMenuItemId);
                handlePushIntent(getIntent());
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() keeps returning the first intent while this one
        // is handled directly.
        handlePushIntent(intent);
    }

    /** Hands the push or deep link that opened the app to PushDeepLinkViewModel. */
    private void handlePushIntent(Intent intent) {
        // Only intents flagged isStartedFromNotification are handled; any other returns at once.
        if (!intent.getBooleanExtra("isStartedFromNotification", false)) return;
        // Scoped to this activity, so this is the same PushDeepLinkViewModel that
        // processServerEvents passes to the event processor, and the pending values set here are
        // visible there.
        PushDeepLinkViewModel push = new ViewModelProvider(this).get(PushDeepLinkViewModel.class);
        push.deepLinkPending = true;
        push.pendingLogin = intent.getStringExtra("sender");
        // The push type is 0 when the extra is absent.
        push.pendingPushType = intent.getIntExtra("type", 0);
        push.pendingDeepLink = intent.getStringExtra("deeplink");
        push.pendingFromSystem = intent.getBooleanExtra("answeredbynotification", false);
        push.handleDeepLink();
    }

    private void onAction(Event<Integer> event) {
        // A null content is skipped, so a consumed event shows no section.
        Integer actionId = event.getContentIfNotHandled();
        if (actionId != null) {
            // The event carries the menu item id of the section to show.
            bottomNavigation.showSection(actionId);
        }
    }

    private void onToolbarVisibility(Event<Boolean> event) {
        Boolean visible = event.getContentIfNotHandled();
        ActionBar bar = getSupportActionBar();
        // Does nothing when the action bar is missing or the event has been consumed.
        if (visible != null && bar != null) {
            if (visible) bar.show();
            else bar.hide();
        }
    }

    /** Opens the chat with the user the event names. */
    private void onPopup(Event<Pair<OtherUser, String>> event) {
        Pair<OtherUser, String> popup = event.getContentIfNotHandled();
        // A null user opens nothing.
        if (popup != null && popup.first != null) {
            ChatFragment chat = new ChatFragment();
            chat.setOtherUser(popup.first);
            fragmentRouter.showFragment(chat, ScreenTag.CHAT_TAG);
        }
    }

    /** Shows the toolbar with a back arrow whenever a screen lies below the current one. */
    public void configureActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.show();
            // Zero elevation removes the action bar's shadow.
            bar.setElevation(0);
            // Example: tags [A, B] give a size of 2 and an up arrow; a single tag gives none.
            bar.setDisplayHomeAsUpEnabled(fragmentRouter.getBackStackTags().size() > 1);
        }
    }

    /** Called after a pop: with nothing left to show, the app leaves the home screen. */
    public void finishOrBack(boolean exception, int backStackEntryCount) {
        // Example: after the last tag is popped, getBackStackTags() is empty and the activity
        // finishes; with exception set it stays open even then.
        if (!exception && fragmentRouter.getBackStackTags().isEmpty()) {
            finish();
        }
    }

    /** The action bar shows the current screen's menu; its items reach the screen's onOptionsItemSelected. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared on every preparation, so items of the previous screen do not linger.
        menu.clear();
        BaseFragment current = fragmentRouter.getCurrentFragment();
        // Only a screen that declares an options menu adds items.
        if (current != null && current.hasOptionsMenu()) {
            current.onPrepareMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to BackStackNavigator; super.onBackPressed is not called, so the
        // activity never finishes on its own here.
        fragmentRouter.onBackPressed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the foreground one; onPause clears it.
        foregroundTracker.setActivity(this);
        userSession.startTimers();
        // The sync takes serverApi, so it runs on taskExecutor.
        taskExecutor.execute(() -> pushNotificationHelper.syncSystemSettings(this, serverApi));
        if (skipNextResume) {
            skipNextResume = false;
        } else if (photoUploadPrompt.shouldPrompt(this)) {
            // Shown only when the photo upload prompt applies and this resume is not being
            // skipped.
            promoHelper.showPromoPopupIfNeeded(this);
        }
        // Runs on every resume, so badges catch counts that changed while the activity was paused.
        processServerEvents();
    }

    /** Updates the badges from the profile's counts and runs the server events the profile holds. */
    private void processServerEvents() {
        // Guard needed because it also runs from tasks posted by serverUpdates, which may arrive
        // after the activity is destroyed.
        if (isDestroyed()) return;
        User user = serverApi.getCurrentUser();
        newMessages = user.newMessagesCount;
        newGeoMessages = user.newGeoMessagesCount;
        newLikes = user.newLikesCount;
        lookTotal = user.lookTotalCount;
        // The drawer takes messages, geo messages, views and likes in that order, which differs
        // from the order of the fields.
        drawerAdapter.updateBadges(newMessages, newGeoMessages, lookTotal, newLikes, null);
        bottomNavigation.scheduleBadgeUpdate(this);
        // Each get returns the view model scoped to this activity, the same instance that
        // handlePushIntent fills.
        ViewModelProvider models = new ViewModelProvider(this);
        eventProcessor.processPendingEvents(models.get(ChatViewModel.class), models.get(TrendsViewModel.class),
                models.get(PushDeepLinkViewModel.class), models.get(EmailConfirmViewModel.class));
    }

    /**
     * Hands the long poll's updates on to the screens that show them: a message from the user of
     * the open chat, a message in the open group chat. The other user typing is a queued event,
     * which processServerEvents has already handed to the chat.
     */
    private void handOnUpdates(String data) {
        // Same guard as in processServerEvents, for a task posted before destruction.
        if (isDestroyed()) return;
        try {
            // data must be a JSON array of update objects; anything else throws JSONException,
            // which is only logged.
            JSONArray updates = new JSONArray(data);
            // Read once before the loop, so every update is matched against the same screen.
            BaseFragment current = fragmentRouter.getCurrentFragment();
            for (int i = 0; i < updates.length(); i++) {
                JSONObject update = updates.getJSONObject(i);
                // Example: an update with type "message" and login "u1" while the chat with u1 is
                // open reloads that chat; with any other login, or with another screen open,
                // nothing happens.
                if ("message".equals(update.optString("type")) && current instanceof ChatFragment
                        && ((ChatFragment) current).getOtherUser() != null
                        && update.optString("login").equals(((ChatFragment) current).getOtherUser().login)) {
                    ((ChatFragment) current).reloadChat();
                    ((ChatFragment) current).updateUserInChats();
                } else if ("gchat".equals(update.optString("type")) && current instanceof LanraVoFragment2
                        && ((LanraVoFragment2) current).getChat() != null
                        && ((LanraVoFragment2) current).getChat().chat_id == update.optLong("chat_id")) {
                    // Group updates are matched by chat_id; optLong gives 0 when the key is
                    // missing.
                    showNewGroupMessages((LanraVoFragment2) current);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Loads the open group chat's newest page and adds it there; messages it already shows keep their place. */
    private void showNewGroupMessages(LanraVoFragment2 conversation) {
        LanraVoMessageLoader loader = conversation.getDataLoader();
        // Without a loader there is nothing to load.
        if (loader == null) return;
        taskExecutor.execute(() -> {
            // Reset on the worker thread just before loadMessages, and the loader is the one the
            // open screen holds.
            loader.messageCount = 0;
            loader.loadMessages(new StickerCountCallback() {
                @Override
                public void onLoadFailed(OperationResult error) {
                }

                @Override
                public int onPageLoaded(List messages) {
                    // Each message of the page is passed to addMessage, in page order.
                    for (Object message : messages) {
                        conversation.addMessage((LanraVoMessage) message);
                    }
                    // Reports the page size, whatever addMessage did with each message.
                    return messages.size();
                }
            });
        });
    }

    @Override
    protected void onPause() {
        // Undoes onResume's registrations, before super.onPause.
        foregroundTracker.clearActivity();
        userSession.stopTimers();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into ArrayLists because the Bundle stores ArrayList<String>; onCreate reads both
        // lists back under the same keys.
        outState.putStringArrayList(BACK_STACK, new ArrayList<>(fragmentRouter.getBackStackTags()));
        outState.putStringArrayList(POPUP_STACK, new ArrayList<>(fragmentRouter.getPopupTags()));
    }

    @Override
    protected void onDestroy() {
        // Removed first, so serverUpdates posts no new work for this instance.
        NewEventsNotifier.getInstance(getApplicationContext()).deleteObserver(serverUpdates);
        serverManager.endBillingConnection();
        bottomNavigation.reset();
        drawerAdapter.clearMenu();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
