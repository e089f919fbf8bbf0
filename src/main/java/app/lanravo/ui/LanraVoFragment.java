package app.lanravo.ui;

import app.user.CurrentUser;
import app.util.AppHandlers;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.sebbia.query.Select;
import com.commonsware.cwac.endless.LPEndlessAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import factories.IndexedListFactory;

import app.event.ScreenTag;

import app.lanravo.LanraVoListAdapter;

import app.api2.OperationResult;

import app.solvedex.LanraVoAgreementPopup;

import app.factory2.TabFactory;

import app.dalmetia.LanraVoListLoader;

import app.sticker.callback.StickerCountCallback;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

@AndroidEntryPoint
public class LanraVoFragment extends HiltChildFragmentBase implements LanraVoListAdapter.Listener {

    /**
     * Endless list for one tab. It loads batches through a LanraVoListLoader and appends them to
     * the wrapped LanraVoListAdapter.
     */
    public class ChatListAdapter extends LPEndlessAdapter {
        private LanraVoListLoader chatData;
        private ListView listView;
        private List chats;
        private AtomicBoolean emptyOnStart;

        public ChatListAdapter(ListAdapter wrapped, LanraVoListLoader chatData, ListView listView) {
            super(wrapped, R.layout.list_loading);
            this.chats = new ArrayList();
            this.emptyOnStart = new AtomicBoolean(true);
            this.chatData = chatData;
            this.listView = listView;
        }

        @Override
        protected void cleanUpAppendTask() {
            this.setFromTop(false);
        }

        @Override
        public boolean cacheInBackground() {
            int currentCount = this.getWrappedAdapter().getCount();

            if (is1stCall.get() && currentCount > 0) {
                this.chatData.offset = currentCount;
                return true;
            } else {                
                emptyOnStart.set(this.chatData.offset == 0);
            }

            chatData.loadChats(new StickerCountCallback() {
                @Override
                public void onLoadFailed(OperationResult operationResult) {
                    Timber.tag("TEST").e("loadChats error: %s", operationResult.message);
                }

                @Override
                public int onPageLoaded(final List list) {
                    // canCreateChat is changed on the UI thread, and the options menu is then
                    // rebuilt so onPrepareMenu redraws the create item with the new state.
                    if (UserHomeActivity.getInstance() != null && LanraVoFragment.this.canCreateChat != chatData.getMayCreate()) {
                        UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LanraVoFragment.this.canCreateChat = chatData.getMayCreate();
                                if (UserHomeActivity.getInstance() != null) {
                                    UserHomeActivity.getInstance().supportInvalidateOptionsMenu();
                                }
                            }
                        });
                    }

                    if (list != null) {
                        LanraVoFragment.ChatListAdapter.this.chats = list;
                        // In loader modes 2 and 3, totalChats is the size of the latest batch
                        // only, not a running total.
                        if (LanraVoFragment.ChatListAdapter.this.chatData.getMode() == 2 || LanraVoFragment.ChatListAdapter.this.chatData.getMode() == 3) {
                            LanraVoFragment.this.totalChats = chats.size();
                            Timber.tag("TEST").v("totalGeoChatsInvolved:%s", LanraVoFragment.this.totalChats);
                        }
                    }

                    Timber.tag("TEST").e("loadChats: %s", list.size());
                    return LanraVoFragment.ChatListAdapter.this.chats.size();
                }
            });
            return this.chatData.isLocked();
        }

        @Override
        public void prepareAppendTask() {
            this.setFromTop(true);
        }

        @Override
        public void appendCachedData() {
            // On a first call the old rows are dropped before the new batch is added. An empty
            // batch stops the spinner but leaves is1stCall set, so the next load is still treated
            // as a first load.
            if (is1stCall.get()) {
                this.getWrappedAdapter().getChats().clear();
                if (this.chats.size() == 0) {
                    if (fromPull.get()) {                        
                        this.fromPull.set(false);
                    }                    
                    ((SwipeRefreshLayout)this.listView.getParent()).setRefreshing(false);
                    return;
                } else {
                    this.is1stCall.set(false);
                }
            }

            if (this.chats.size() > 0) {
                this.getWrappedAdapter().addUsers(this.chats);
                this.chats.clear();
            }
            if (fromPull.get()) {                
                this.fromPull.set(false);
            }
            ((SwipeRefreshLayout)this.listView.getParent()).setRefreshing(false);
        }

        @Override
        protected View getPendingView(ViewGroup parent) {
            View v = super.getPendingView(parent);
            if (v != null) {
                View spinner = v.findViewById(R.id.loading_round);
                // A plain load at the bottom hides just the spinner. A pull or top load hides the
                // whole pending row, because the SwipeRefreshLayout spinner already shows
                // progress.
                if (!fromPull.get() && !getFromTop()) {
                    spinner.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
            return v;
        }

        @Override
        public LanraVoListAdapter getWrappedAdapter() {
            return (LanraVoListAdapter)super.getWrappedAdapter();
        }

        public ListView getListView() {
            return this.listView;
        }
    }

    public IndexedListFactory listFactory;
    public LanraVoAgreementPopup agreementPopup;
    private ChatListAdapter popularList;
    private ChatListAdapter nearList;
    private ChatListAdapter myList;
    private LanraVoListAdapter popularAdapter;
    private LanraVoListAdapter nearAdapter;
    private LanraVoListAdapter myAdapter;
    private boolean canCreateChat = false;
    /**
     * A positive value names a chat to open, a negative value asks for the nearest chat, and 0
     * means none.
     */
    public long pendingChatId = 0L;
    public int mode = 0;
    public int totalChats = 0;

    private TabHost tabHost;
    SwipeRefreshLayout[] refreshLayouts = new SwipeRefreshLayout[3];

    public int selectedTabIndex = 0;

    public TabFactory listLoaderFactory;

    public LanraVoFragment() {
        useHeaderInset = false;
        hasOptionsMenuDisabled = false;
    }

    /**
     * Every adapter that exists is updated and notified once for each chat in the map.
     */
    public void updateChatMap(HashMap chatMap) {
        for (LanraVo chat : (Collection<LanraVo>)chatMap.values()) {
            if (this.myAdapter != null) {
                this.updateChatInList(this.myAdapter.getChats(), chat);
                this.myAdapter.notifyDataSetChanged();
            }

            if (this.nearAdapter != null) {
                this.updateChatInList(this.nearAdapter.getChats(), chat);
                this.nearAdapter.notifyDataSetChanged();
            }

            if (this.popularAdapter != null) {
                this.updateChatInList(this.popularAdapter.getChats(), chat);
                this.popularAdapter.notifyDataSetChanged();
            }
        }

    }

    private void openChat(LanraVo chat) {
        onChatMenuRequested(chat);
    }

    private void retryPending() {
        processPendingChat();
    }

    private void refreshAdapter(ChatListAdapter chatList) {
        Timber.tag("TEST").e("LanraVoList about to update (reset) data %s", chatList);
        // The ListView's parent must be a SwipeRefreshLayout. The spinner is turned on only if it
        // is not already running.
        if (!((SwipeRefreshLayout)chatList.getListView().getParent()).isRefreshing()) {
            ((SwipeRefreshLayout)chatList.getListView().getParent()).setRefreshing(true);
        }

        taskExecutor.execute(() -> {
            LanraVoFragment.this.loadChats(chatList);
        });
    }

    private void loadChats(final ChatListAdapter chatList) {
        // cacheInBackground must run before is1stCall is set to true, because it reads the
        // previous value. Setting it afterwards makes appendCachedData clear the old rows, so a
        // refresh replaces the list instead of extending it.
        boolean wasLocked = chatList.cacheInBackground();
        chatList.is1stCall.set(true);
        // The adapter and the views are touched only here, on the main thread. The order is fixed:
        // append the batch, reset fromTop, then signal that data is ready.
        AppHandlers.MainHandler.post(() -> {
            chatList.setKeepOnAppending(wasLocked);
            chatList.appendCachedData();
            chatList.cleanUpAppendTask();
            chatList.onDataReady();
        });
    }

    /**
     * Chats are matched by chat_id. Only lastdate, unread and msgtotal are copied, and the number
     * of matching rows is returned.
     */
    private int updateChatInList(ArrayList chats, LanraVo chat) {
        int totalChanges = 0;

        for (final Object chat1 : chats) {
            LanraVo tmpChat = (LanraVo) chat1;
            if (tmpChat.chat_id == chat.chat_id) {
                tmpChat.lastdate = chat.lastdate;
                tmpChat.unread = chat.unread;
                tmpChat.msgtotal = chat.msgtotal;
                ++totalChanges;
            }
        }

        return totalChanges;
    }

    private void onPullRefresh(ChatListAdapter chatList) {
        Timber.tag("LanraVoFragment").e("about to pull to refresh");
        refreshAdapter(chatList);
    }

    /**
     * Every tab switch reloads the chosen list from the start.
     */
    private void onTabChanged(String tabTag) {
        viewUtil.styleTabs(this.context, this.tabHost);
        this.updateTabVisibility();

        if ("popularLanraVo".equals(tabTag)) {
            refreshAdapter(popularList);
            analytics.logEvent("scr_anonym_popular");
            return;
        }

        if ("nearLanraVo".equals(tabTag)) {
            refreshAdapter(nearList);
            analytics.logEvent("scr_anonym_nearby");
            return;
        }

        if ("myLanraVo".equals(tabTag)) {
            refreshAdapter(myList);
            analytics.logEvent("scr_anonym_personal");
        }
    }

    /**
     * Acts only in mode 2. A positive id opens that chat, creating and saving a local record if
     * none exists. An id of 0 does nothing.
     */
    private void processPendingChat() {
        if (mode == 2) {
            if (pendingChatId > 0L) {
                LanraVo chat = (LanraVo)(new Select()).from(LanraVo.class).where("chat_id = ?", pendingChatId).executeSingle();

                if (chat == null) {
                    chat = new LanraVo();
                }

                chat.chat_id = pendingChatId;
                chat.save();
                this.onChatMenuRequested(chat);
            } else if (pendingChatId < 0L) {
                // A negative id asks for the nearest chat
                taskExecutor.execute(() -> {
                    LanraVoFragment.this.loadNearbyChats();
                });
            }
        }
    }

    private void loadNearbyChats() {
        // Runs on a background thread. Only chats with a distance above 0 are kept, sorted so the
        // nearest comes first. For example, distances 5, 0 and 2 leave 2 and 5, and chat 2 is
        // saved and opened on the main thread. Nothing happens if the request fails or no chat
        // qualifies.
        OperationResult result = CurrentUser.requestGeoChats(2);
        if (result.success) {
            JSONArray chatArray = result.extras.optJSONArray("chats");
            if (chatArray == null) {
                return;
            }

            List chats = new ArrayList();
            int length = chatArray.length();

            for(int i = 0; i < length; ++i) {
                LanraVo chat = new LanraVo();
                JSONObject obj = chatArray.optJSONObject(i);
                if (obj != null) {
                    chat.initLanraVo(obj);
                    if (chat.distance > 0) {
                        chats.add(chat);
                    }
                }
            }

            Collections.sort(chats, (o1, o2) -> {
                LanraVo chat1 = (LanraVo)o1;
                LanraVo chat2 = (LanraVo)o2;
                if (chat1.distance == chat2.distance) {
                    return 0;
                } else {
                    return chat1.distance < chat2.distance ? -1 : 1;
                }
            });

            if (chats.size() > 0 && chats.get(0) != null) {
                LanraVo chat = (LanraVo)chats.get(0);
                chat.save();
                AppHandlers.MainHandler.post(() -> {
                    LanraVoFragment.this.openChat(chat);
                });
            }
        }
    }

    private ChatListAdapter createTab(int index, String tag, int listId, int containerId, int titleRes,
                                      int loaderMode) {
        TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(tag);
        tabSpec.setContent(listId);
        tabSpec.setIndicator(this.getActivity().getString(titleRes));
        this.tabHost.addTab(tabSpec);
        LanraVoListLoader chatData = this.listLoaderFactory.create(loaderMode);
        ArrayList chats = new ArrayList();
        LanraVoListAdapter adapter = listFactory.create(chats, this, index);
        ListView listView = rootView.findViewById(listId);
        ChatListAdapter chatList = new ChatListAdapter(adapter, chatData, listView);
        listView.setAdapter(chatList);

        // When the list already has rows, the load is marked as a pull so the pending row stays
        // hidden, and a refresh starts at once.
        if (chatList.getAdapter().getCount() > 0) {
            chatList.fromPull.set(true);
            chatList.is1stCall.set(false);
            this.refreshAdapter(chatList);
        }

        SwipeRefreshLayout refreshLayout = rootView.findViewById(containerId);
        refreshLayout.setOnRefreshListener(() -> {
            LanraVoFragment.this.onPullRefresh(chatList);
        });
        // index must be 0, 1 or 2, because the array holds exactly three layouts and
        // updateTabVisibility compares the index with the current tab.
        this.refreshLayouts[index] = refreshLayout;
        return chatList;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public String getTitle() {
        // Returns null while the fragment has no activity.
        return this.getActivity() != null ? this.getString(R.string.str_geo_chat_anonymous_chat) : null;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        // popularList is created before nearList, so it is non-null whenever nearList is.
        if (this.nearList != null) {
            this.refreshAdapter(this.nearList);
            this.refreshAdapter(this.popularList);
        }
        if (this.myList != null) {
            this.refreshAdapter(this.myList);
        }
        // The pending chat is retried after 500 ms, after the list refreshes have been queued.
        AppHandlers.MainHandler.postDelayed(() -> {            
            LanraVoFragment.this.retryPending();
        }, 500L);
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        MenuItem item1 = menu.add(0, 2, 0, getString(R.string.str_bottom_menu_my_profile));
        item1.setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_menu_my_profile)).setShowAsAction(2);
        MenuItem item = menu.add(0, 1, 1, getString(R.string.str_geo_chat_create_chat_title));
        item.setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_create_geo_chat)).setShowAsAction(2);
        // The create item is drawn at alpha 127 out of 255 and disabled while chat creation is not
        // allowed. A setShowAsAction value of 2 means always show the item in the action bar.
        menu.findItem(1).getIcon().setAlpha(this.canCreateChat ? 255 : 127);
        menu.findItem(1).setEnabled(this.canCreateChat);
        return true;
    }

    @Override
    public void onChatClicked(final LanraVo chat) {
        if (isInteractionEnabled()) {
            LanraVoCreateFragment fragment = new LanraVoCreateFragment();
            fragment.setMode(2);
            fragment.setChat(chat);
            router.showFragment(fragment, ScreenTag.GEO_CHAT_NEAR_CREATE_TAG);
            setInteractionEnabled(false);
        }
    }

    @Override
    public void onChatMenuRequested(LanraVo chat) {
        if (isInteractionEnabled() && chat != null && UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()) {
            this.updateTabVisibility();
            LanraVoFragment2 fragment = new LanraVoFragment2();
            fragment.setChat(chat);
            // Mode 0 uses the nearby-messages tag. Any other mode uses the my-messages tag.
            router.showFragment(fragment, this.mode == 0 ? ScreenTag.GEO_CHAT_NEAR_MESSAGES_TAG : ScreenTag.GEO_CHAT_MY_MESSAGES_TAG);
            setInteractionEnabled(false);
            // Clearing the id stops processPendingChat or retryPending from opening this chat
            // again.
            this.pendingChatId = 0L;
            ((NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel("geo_" + chat.chat_id, 1);
            // For subscribed chats, the chat's unread count is subtracted from the activity's
            // counter before it is set to 0 below. Reversing the order would subtract nothing.
            if (chat.subscr) {
                int currentMessagesCount = UserHomeActivity.getInstance().newGeoMessages;
                UserHomeActivity.getInstance().newGeoMessages = currentMessagesCount - chat.unread;
                if (this.nearList != null) {
                    this.nearList.notifyDataSetChanged();
                }

                if (this.popularList != null) {
                    this.popularList.notifyDataSetChanged();
                }

                if (this.myList != null) {
                    this.myList.notifyDataSetChanged();
                }
            }

            chat.unread = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_geo_chat, null);
        return this.rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == 1) {
            LanraVoCreateFragment fragment = new LanraVoCreateFragment();
            fragment.setMode(0);
            router.showFragment(fragment, ScreenTag.GEO_CHAT_NEAR_CREATE_TAG);
            setInteractionEnabled(false);
            return true;
        }

        if (item.getItemId() == 2) {
            KarmaProfileFragment fragment = new KarmaProfileFragment();
            router.showFragment(fragment, ScreenTag.MY_KARMA_PROFILE_TAG);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateActionBar();
    }

    public void updateActionBar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity == null) {
            return;
        }

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.tabHost != null) {
            // These keys are read back in onViewCreated.
            outState.putInt("selected_tab_index", this.tabHost.getCurrentTab());
        }

        outState.putInt("mode", this.mode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tabHost = (TabHost)this.rootView.findViewById(android.R.id.tabhost);
        this.tabHost.setup();

        // The tabs are created in index order 0, 1, 2, which matches both the TabHost positions
        // and refreshLayouts. Their loader modes are 3, 2 and 1.
        this.popularList = createTab(0, "popularLanraVo", R.id.popularLanraVoList,
                R.id.popularLanraVoList_container,
                R.string.str_geo_chat_tab_popular, 3);
        this.popularAdapter = (LanraVoListAdapter)this.popularList.getAdapter();

        this.nearList = createTab(1, "nearLanraVo", R.id.nearLanraVoList, R.id.nearLanraVoList_container,
                R.string.str_geo_chat_tab_near, 2);
        this.nearAdapter = (LanraVoListAdapter)this.nearList.getAdapter();

        this.myList = createTab(2, "myLanraVo", R.id.myLanraVoList, R.id.myLanraVoList_container,
                R.string.str_geo_chat_tab_my, 1);
        this.myAdapter = (LanraVoListAdapter)this.myList.getAdapter();

        if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
            this.selectedTabIndex = savedInstanceState.getInt("selected_tab_index", 1);
        }

        // The tab is selected before the change listener is set, so restoring a tab does not start
        // a refresh or log a screen.
        this.selectTab(this.selectedTabIndex);
        if (savedInstanceState != null && savedInstanceState.containsKey("mode")) {
            this.setMode(savedInstanceState.getInt("mode", 0));
        }

        viewUtil.styleTabs(this.context, this.tabHost);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.tiny_margin);

        for(int i = 0; i < this.tabHost.getTabWidget().getChildCount(); ++i) {
            this.tabHost.getTabWidget().getChildAt(i).setPadding(padding, 0, padding, 0);
            TextView title = (TextView)this.tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (title != null) {
                title.setTextSize(10.0F);
            }
        }

        analytics.logEvent("scr_anonym_popular");
        this.tabHost.setOnTabChangedListener((tag) -> {
            LanraVoFragment.this.onTabChanged(tag);
        });
        this.updateTabVisibility();
        // Mode 3 opens the create screen straight away.
        if (this.mode == 3) {
            LanraVoCreateFragment fragment = new LanraVoCreateFragment();
            fragment.setMode(0);
            router.showFragment(fragment, ScreenTag.GEO_CHAT_NEAR_CREATE_TAG);
            setInteractionEnabled(false);
        }

        // processPendingChat runs 200 ms after the view is built.
        AppHandlers.MainHandler.postDelayed(() -> {            
            LanraVoFragment.this.processPendingChat();
        }, 200L);
    }

    public void selectTab(int index) {
        // Indexes outside the existing tabs are ignored.
        if (this.tabHost != null && index >= 0 && index < this.tabHost.getTabWidget().getTabCount()) {
            this.tabHost.setCurrentTab(index);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoading(boolean loading) {
        for (SwipeRefreshLayout layout : refreshLayouts) if (layout != null) layout.setRefreshing(loading);
    }

    public void setSelectedTab(int tab) {
        this.selectedTabIndex = tab;
    }

    private void updateTabVisibility() {
        for(int i = 0; i < this.refreshLayouts.length; ++i) {
            View view = this.refreshLayouts[i];
            if (view != null) {
                // The values 0 and 8 are View.VISIBLE and View.GONE, so only the current tab's
                // layout is shown.
                view.setVisibility(i == this.tabHost.getCurrentTab() ? 0 : 8);
            }
        }

    }
}
