/*
 * Drives the messages screen: four contact tabs shown as styled text buttons over a non-swipeable
 * ViewPager2, an online-only filter, a mutual-sympathy child fragment, optional promo blocks and
 * the action-bar avatar. Requests to open, act on or delete a contact arrive as events from the
 * activity-scoped ChatViewModel and from the router. Chat openings funnel through openChatDialog,
 * which filters duplicates before the ChatFragment reaches the router via the dispatcher. The
 * selected tab, contactMode and selectedUser are restored in onCreateView and applied in
 * onViewCreated. Several branches depend on remote config flags, chiefly the messages redesign.
 */
package app.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.activeandroid.sebbia.Model;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.chat2.ChatViewModel;
import app.chatlist.ChatTabsAdapter;
import app.di.TaskExecutor;
import app.navigation.FragmentNavigator;
import notification.NotificationViewModel;
import app.event.ScreenTag;
import app.util.ScreenFactory;
import app.users.actions.UserActionManager;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

/**
 *  Переписка
 */
@AndroidEntryPoint
public class MessagesFragment extends HiltFragmentBase4 {

    /**
     * Activity-scoped, so the filter posted here and the events observed in onViewCreated are
     * shared with other fragments of the same activity.
     */
    private ChatViewModel contactsViewModel;
    /**
     * Activity-scoped state behind the delayed prompt; it is assigned in onCreateView, so
     * scheduleContactListLoad must not run before that.
     */
    private NotificationViewModel vipChatState;
    private HorizontalScrollView tabsContainer;
    private TextView allContactsTab;
    private TextView vipContactsTab;
    private TextView favoriteContactsTab;
    private TextView blockedContactsTab;

    /**
     * A value of 1 means selectedUser's chat is reopened when the view is built, and it suppresses
     * the scr_message_all event; openChatDialog resets it to 0.
     */
    private int contactMode = 0;
    private OtherUser selectedUser = null;
    /**
     * Index of the highlighted tab: 0 all, 1 vip, 2 favorite, 3 blocked, matching the pager page
     * order.
     */
    private int selectedTab = 0;
    private boolean onlineOnly = false;

    public TaskExecutor dispatcher;

    public FragmentNavigator navigator;

    public ServerApi sessionManager;

    public UserActionManager userActions;

    public AnalyticsTracker analytics;

    public ScreenFactory screenFactory;

    /**
     * Static, so one value is shared by every instance and passed as the section whenever
     * showChatFor opens a chat.
     */
    public static String defaultSection;

    public MessagesFragment() {
        this.useHeaderInset = true;
    }

    /**
     * Posts loadContactList one second later when the promo flag is unset and either contacts are
     * disabled or every prompt condition holds (enabled, due, not granted, not yet shown). For
     * example, contacts disabled with the promo not shown posts it whatever the prompt state;
     * contacts enabled with permission granted does not. This method runs from onViewCreated and
     * each time the fragment is unhidden.
     */
    private void scheduleContactListLoad() {
        boolean contactsEnabled = remoteConfigManager.isContactsEnabled();
        if ((!contactsEnabled || contactsEnabled && vipChatState.isPromptEnabled() && vipChatState.isPromptDue()
                && !vipChatState.isPermissionGranted() && !vipChatState.isPromptShown()) && !appPreferences.isPromoShown()) {
            mainHandlerHolder.handler.postDelayed(this::loadContactList, 1000L);
        }
    }

    /**
     * Runs a second after being posted, so it rechecks that the fragment is still added and has an
     * activity before showing the permission prompt with source contact_list.
     */
    private void loadContactList() {
        if (isAdded() && getActivity() != null) {
            vipChatState.setSource("contact_list");
            vipChatState.showPermissionPrompt(getActivity(), true);
        }
    }

    private void onOpenChatEvent(Event event) {
        OtherUser user = (OtherUser) event.getContent();
        showChatFor(user);
    }

    private void onInviteEvent(Event event) {
        OtherUser user = (OtherUser) event.getContent();
        requestUserAction(user);
    }

    /**
     * Runs through the dispatcher. fetchKeyAuth sits outside the try, so only failures while
     * building the URL or starting the activity are swallowed. The promo block is then hidden
     * through the main handler whether or not the browser opened.
     */
    private void showWarningUrl(View promoBlock, View button) {
        String sessionKey = this.sessionManager.fetchKeyAuth().extras.optString("key");
        try {
            String warningParam = appPreferences.getWarningParam();
            String warningUrl = button.getContext().getString(R.string.WARNING_URL_2, sessionKey, warningParam);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(warningUrl));
            button.getContext().startActivity(intent);
            Log.v("TEST", "warningUrl opened");
        } catch (Exception ignored) {}
        mainHandlerHolder.handler.post(() -> promoBlock.setVisibility(View.GONE));
    }

    private void onGoWebClick(View promoBlock, View button) {
        analytics.logEvent("app_to_web_block_chats_click");
        dispatcher.execute(() -> showWarningUrl(promoBlock, button));
    }

    private void onHideGoWebPromo(View promoBlock, View button) {
        analytics.logEvent("app_to_web_block_chats_hide");
        promoBlock.setVisibility(View.GONE);
    }

    private void onDeleteEvent(Event event) {
        OtherUser user = (OtherUser) event.getContent();
        deleteConversation(user);
    }

    /**
     * Ignored while interaction is disabled. Flips the filter, tints the button when turning it on
     * and clears the tint when turning it off, posts the new value, then disables interaction so
     * further taps are dropped until it is re-enabled. Example: false becomes true, the tint is
     * set and postOnline(true) is sent.
     */
    private void onOnlineOnlyToggled(View button) {
        if (!isInteractionEnabled()) return;

        boolean isOnline = onlineOnly;
        onlineOnly = !isOnline;

        if (!isOnline) {
            ((AppCompatImageView)button).setColorFilter(0xFF25DB8E, PorterDuff.Mode.SRC_IN);
        } else {
            ((AppCompatImageView)button).clearColorFilter();
        }

        this.contactsViewModel.postOnline(onlineOnly);
        setInteractionEnabled(false);
    }

    private void onAllTabClick(ViewPager2 contactTabList, View button) {
        selectTab(contactTabList, 0);
    }

    private void onVipTabClick(ViewPager2 contactTabList, View button) {
        selectTab(contactTabList, 1);
    }

    private void onFavoriteTabClick(ViewPager2 contactTabList, View button) {
        selectTab(contactTabList, 2);
    }

    private void onBlockedTabClick(ViewPager2 contactTabList, View button) {
        selectTab(contactTabList, 3);
    }

    /**
     * Logs the click, then opens the vip chat about screen with mes_section as its source.
     */
    private void onVipChatPromoClick(View button) {
        Bundle params = new Bundle();
        params.putString("from_section", "mes_section");
        analytics.logEventAll("vip_chat_section_about", params);
        navigator.showVipChatAbout(this, "mes_section");
    }

    /**
     * Registers the chat under CHAT_TAG, the tag openChatDialog checks before opening another
     * chat.
     */
    private void openChatWithUser(OtherUser user, String section) {
        ChatFragment fr = new ChatFragment();
        fr.setOtherUser(user);
        fr.setFromContactList(true);
        fr.sourceSection = section;
        this.router.showFragment(fr, ScreenTag.CHAT_TAG);
    }

    private void onChatOpenEvent(Event event) {
        // Unchecked cast: the event content must be a Pair of user and section. Null content is
        // ignored, and a null user is dropped later by openChatDialog.
        Pair<OtherUser, String> userPair = (Pair<OtherUser, String>)event.getContent();
        if (userPair != null) {
            openChatDialog(userPair.first, userPair.second);
        }
    }

    /**
     * Null users are skipped before logging; otherwise the delete runs asynchronously with the
     * shared view model passed along.
     */
    private void deleteConversation(OtherUser user) {
        if (user == null) return;
        this.analytics.logEvent("messenger_delete");
        this.userActions.deleteUserAsync(user, this.contactsViewModel);
    }

    private void requestUserAction(OtherUser user) {
        navigator.showUserDialog(this, user, 14);
    }

    /**
     * Maps 1 to vip, 2 to favorite and 3 to blocked; any other value, such as 0 or 7, maps to all.
     */
    private void logSectionView(int tab) {
        Bundle params = new Bundle();
        params.putString("type", tab != 1 ? tab != 2 ? tab != 3 ? "all" : "blocked" : "favorite" : "vip");
        analytics.logEventAll("scr_message_section", params);
    }

    private void observeChatEvents() {
        // Bound to the view lifecycle owner, so it must run after the view exists, and observation
        // stops with the view.
        this.router.openChatEvent.observe(getViewLifecycleOwner(), this::onChatOpenEvent);
    }

    /**
     * Resets all four tabs to the unselected look, then highlights the one for selectedTab; a
     * value outside 0 to 3 leaves every tab unselected. Only tabs 0 and 3 move the strip, to its
     * start or toward its end.
     */
    private void updateTabStyles() {
        allContactsTab.setBackgroundResource(R.drawable.contact_list_tab_unselected);
        allContactsTab.setTextColor(0xFF838383);
        vipContactsTab.setBackgroundResource(R.drawable.contact_list_tab_unselected);
        vipContactsTab.setTextColor(0xFF838383);
        favoriteContactsTab.setBackgroundResource(R.drawable.contact_list_tab_unselected);
        favoriteContactsTab.setTextColor(0xFF838383);
        blockedContactsTab.setBackgroundResource(R.drawable.contact_list_tab_unselected);
        blockedContactsTab.setTextColor(0xFF838383);

        int tab = this.selectedTab;
        if (tab == 0) {
            allContactsTab.setBackgroundResource(R.drawable.contact_list_tab_selected);
            allContactsTab.setTextColor(0xFFFFFFFF);
            if (tabsContainer.getScrollX() != 0) {
                tabsContainer.smoothScrollTo(0, 0);
            }
        } else if (tab == 1) {
            vipContactsTab.setBackgroundResource(R.drawable.contact_list_tab_selected);
            vipContactsTab.setTextColor(0xFFFFFFFF);
        } else if (tab == 2) {
            favoriteContactsTab.setBackgroundResource(R.drawable.contact_list_tab_selected);
            favoriteContactsTab.setTextColor(0xFFFFFFFF);
        } else if (tab == 3) {
            blockedContactsTab.setBackgroundResource(R.drawable.contact_list_tab_selected);
            blockedContactsTab.setTextColor(0xFFFFFFFF);
            // Scroll to the end so the last tab is fully visible
            tabsContainer.smoothScrollTo(1000, 0);
        }
    }

    @Override
    public void releaseResources() {}

    @Override
    public String getTitle() {
        // getString needs an attached context, so null is returned while there is no activity.
        if (getActivity() != null) {
            return getString(R.string.str_messages);
        }
        return null;
    }

    /**
     * selectedTab is stored before updateTabStyles because that method reads the field; the page
     * switch comes last.
     */
    protected void selectTab(ViewPager2 contactTabList, int tab) {
        logSectionView(tab);
        this.selectedTab = tab;
        updateTabStyles();
        contactTabList.setCurrentItem(tab);
    }

    /**
     * Returns early for a null user, a missing or finishing home activity, a chat already on the
     * back stack, or a found chat whose user login equals selectedUser's. Otherwise it logs, opens
     * the chat through the dispatcher, disables interaction, cancels the notification tagged with
     * the user's login under id 1, and clears the pending mode and user.
     */
    public void openChatDialog(OtherUser recipient, String section) {
        if (recipient == null) return;
        if (UserHomeActivity.getInstance() == null || UserHomeActivity.getInstance().isFinishing()) return;
        if (this.router.hasBackStackTag(ScreenTag.CHAT_TAG)) return;

        ChatFragment chatFragment = (ChatFragment) this.router.findFragment(ScreenTag.CHAT_TAG);
        // Expects the found chat to have a user. Returning here leaves contactMode and
        // selectedUser unchanged.
        if (chatFragment != null &&
                this.selectedUser != null &&
                this.selectedUser.login.equals(chatFragment.getOtherUser().login)) return;

        // Analytics
        if (this.contactMode != 1) {
            analytics.logEvent("scr_message_all");
        }

        dispatcher.execute(() -> {
            openChatWithUser(recipient, section);
        });

        setInteractionEnabled(false);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String tag = recipient.login;
        int id = 1;
        nm.cancel(tag, id);

        // Cleared so that a restored pending chat is not opened again on the next view creation.
        this.contactMode = 0;
        this.selectedUser = null;
    }

    /**
     * Sets the default profile icon as the up indicator first, so it remains when the avatar URL
     * is empty or the load never completes. A circle-cropped avatar, sized by viewUtil.toPixels
     * from 30, then replaces it.
     */
    public void loadActionBarAvatar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity == null) return;

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        String avatarUrl = this.sessionManager.getCurrentUser().getAvatar();

        Drawable defaultDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_menu_my_profile);
        actionBar.setHomeAsUpIndicator(defaultDrawable);

        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }

        int size = viewUtil.toPixels(activity, 30);

        Glide.with(this)
                .asDrawable()
                .transform(new CircleCrop())
                .override(size, size)
                .load(avatarUrl)
                .into(new CustomTarget<Drawable>() {
                    // The image arrives asynchronously, so the activity instance is looked up
                    // again and the update is skipped if it is gone.
                    private void applyAvatar(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                        if (UserHomeActivity.getInstance() == null)
                            return;
                        UserHomeActivity.getInstance().getSupportActionBar().setHomeAsUpIndicator(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        applyAvatar(resource, transition);
                    }
                });
    }

    /**
     * Under the redesign flag, interaction is disabled after the base padding is applied; the home
     * activity, when present, then reconfigures its action bar.
     */
    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        if (remoteConfigManager.isMessagesRedesign()) {
            this.setInteractionEnabled(false);
        }
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().configureActionBar();
        }
    }

    /**
     * Загрузка аватара через Glide.asDrawable() и установка его как icon в ActionBar
     */
    @Override
    public boolean onPrepareMenu(@NonNull Menu menu) {
        if (remoteConfigManager.isMessagesRedesign()) {
            String avatarUrl = sessionManager.getCurrentUser().getAvatar();

            if (TextUtils.isEmpty(avatarUrl)) {
                // Returning true keeps the menu shown even when there is no avatar.
                return true;
            }

            // Unlike loadActionBarAvatar, no override size is set, and the result becomes the
            // action-bar icon rather than the up indicator.
            Glide.with(this)
                    .asDrawable()
                    .transform(new CircleCrop())
                    .load(avatarUrl)
                    .into(new CustomTarget<Drawable>() {
                        private void applyAvatar(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                            if (UserHomeActivity.getInstance() == null)
                                return;
                            UserHomeActivity.getInstance().getSupportActionBar().setIcon(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            applyAvatar(resource, transition);
                        }
                    });
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; this fragment's own inflated layout becomes rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        if (remoteConfigManager.isMessagesRedesign()) {
            this.isSplitScreen = true;
        }

        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_message_base, null);

        // Restoration is keyed on selected_tab_index, the only key onSaveInstanceState writes.
        // other_user_id and mode fall back to 0 when absent, and selectedUser is set only if a
        // user loads.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            long selectedUserId = savedInstanceState.getLong("other_user_id", 0);
            OtherUser user = Model.load(OtherUser.class, selectedUserId);
            if (user != null) {
                user.initORMData();
                this.selectedUser = user;
            }
            this.contactMode = savedInstanceState.getInt("mode");
            this.selectedTab = savedInstanceState.getInt("selected_tab_index", 0);
        }

        // Taken from the activity so the prompt checks share state with other fragments.
        this.vipChatState = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        if (remoteConfigManager.isMessagesRedesign()) {
            if (!hidden) {
                loadActionBarAvatar();
            }
        }

        // On hiding, if a current fragment exists for a star user with premium active, the survey
        // promo is shown over that fragment once and then marked as shown, so it does not repeat.
        if (hidden && router.getCurrentFragment() != null) {

            if (sessionManager.getCurrentUser().isStar && remoteConfigManager.isPremiumActive()) {

                if (!appPreferences.isStarPromoShown()) {
                    navigator.showPremiumSurveyPromo(router.getCurrentFragment());
                    appPreferences.markStarPromoShown();
                }

            }
        }

        if (!hidden) {
            scheduleContactListLoad();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Under the redesign, taps while interaction is disabled are consumed with true and do
        // nothing; otherwise interaction is disabled before the item is handled.
        if (remoteConfigManager.isMessagesRedesign()) {
            if (!isInteractionEnabled()) return true;
            setInteractionEnabled(false);
        }

        if (remoteConfigManager.isMessagesRedesign()) {
            // Only the top fragment handles home, which opens the start screen without header
            // inset under MY_PROFILE_TAG. Without the redesign, every item returns false.
            if (!isTopOfStack()) return false;
            int id = item.getItemId();
            if (id == android.R.id.home) {
                BaseFragment fr = screenFactory.createStartScreen();
                fr.useHeaderInset = false;
                this.router.showFragment(fr, ScreenTag.MY_PROFILE_TAG);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // При возврате: если PromoCodeChecker.isMessagesRedesign() - перезагрузить аватар в ActionBar
        if (!isHidden() && remoteConfigManager.isMessagesRedesign()) {
            loadActionBarAvatar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab index is saved, and onCreateView uses its presence to decide whether to
        // restore.
        outState.putInt("selected_tab_index", selectedTab);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.contactsViewModel = new ViewModelProvider(this.requireActivity()).get(ChatViewModel.class);
        // reportedUser opens a chat, lastSeenUser opens the user dialog and friendUser deletes the
        // conversation.
        this.contactsViewModel.reportedUser.observe(getViewLifecycleOwner(), this::onOpenChatEvent);
        this.contactsViewModel.lastSeenUser.observe(getViewLifecycleOwner(), this::onInviteEvent);
        this.contactsViewModel.friendUser.observe(getViewLifecycleOwner(), this::onDeleteEvent);

        // Взаимные симпатии
        FragmentManager fm = getChildFragmentManager();
        // Uses replace rather than add, so rebuilding the view does not stack a second sympathy
        // fragment in the container.
        fm.beginTransaction().replace(R.id.sympathy_container, new MutualSympathyFragment(), MutualSympathyFragment.class.getCanonicalName()).commit();

        ChatTabsAdapter myAdapter = new ChatTabsAdapter(this);
        ViewPager2 contactTabList = rootView.findViewById(R.id.contact_tab_list);
        contactTabList.setAdapter(myAdapter);
        // Swiping is off, so pages change only through the tab buttons; the offscreen limit of 4
        // keeps all four pages alive.
        contactTabList.setUserInputEnabled(false);
        contactTabList.setOffscreenPageLimit(4);
        contactTabList.setCurrentItem(selectedTab, true);
        // Saving is disabled so that selectedTab, not the pager's own state, decides the page
        // after recreation.
        contactTabList.setSaveEnabled(false);

        this.tabsContainer = rootView.findViewById(R.id.tabs_container);
        this.allContactsTab = rootView.findViewById(R.id.all_contacts_tab);
        this.vipContactsTab = rootView.findViewById(R.id.vip_contacts_tab);
        this.favoriteContactsTab = rootView.findViewById(R.id.favorite_contacts_tab);
        this.blockedContactsTab = rootView.findViewById(R.id.blocked_contacts_tab);

        View button = rootView.findViewById(R.id.online_only_switch);
        View promoBlock;

        button.setOnClickListener((b) -> onOnlineOnlyToggled(b));
        this.allContactsTab.setOnClickListener((b) -> onAllTabClick(contactTabList, b));
        this.vipContactsTab.setOnClickListener((b) -> onVipTabClick(contactTabList, b));
        this.favoriteContactsTab.setOnClickListener((b) -> onFavoriteTabClick(contactTabList, b));
        this.blockedContactsTab.setOnClickListener((b) -> onBlockedTabClick(contactTabList, b));

        // The vip tab and the vip promo follow the same remote flag.
        this.vipContactsTab.setVisibility(remoteConfigManager.isVipChatEnabled() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.vip_chat_promo_container).setVisibility(remoteConfigManager.isVipChatEnabled() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.vip_chat_promo_show_btn).setOnClickListener(this::onVipChatPromoClick);

        // Without this flag the promo block keeps its layout visibility and gets no click
        // handlers.
        if (remoteConfigManager.isPromoEnabled(4)) {
            promoBlock = rootView.findViewById(R.id.go_web_promo_container);
            promoBlock.setVisibility(View.VISIBLE);
            analytics.logEvent("scr_app_to_web_chats");
            rootView.findViewById(R.id.go_web_version_btn).setOnClickListener((b) -> onGoWebClick(promoBlock, b));
            rootView.findViewById(R.id.hide_go_web_version_btn).setOnClickListener((b) -> onHideGoWebPromo(promoBlock, b));
        }

        // Must follow the view lookups above, since it styles those tab views.
        updateTabStyles();

        // Reopens the chat for a restored pending user; openChatDialog then clears the mode.
        if (this.contactMode == 1 && this.selectedUser != null) {
            showChatFor(this.selectedUser);
        }

        // Logs the all section even when a different tab was restored.
        logSectionView(0);
        scheduleContactListLoad();
        observeChatEvents();
    }

    public void showChatFor(OtherUser user) {
        // Goes through openChatDialog, so its duplicate checks apply, with the shared static
        // defaultSection as the section.
        openChatDialog(user, defaultSection);
    }
}
