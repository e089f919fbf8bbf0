/*
 * Shows one chat contact list and keeps it current; which list it shows is chosen by an integer
 * type (updateUser keeps only favourites for 3, VIP chats for 6 and blocked users for 10). Pages
 * come from a UserSearchLoader, driven by Paginate and pull-to-refresh, loaded on the task
 * executor and applied by MessagesDataCallback. Activity-scoped ChatViewModel streams push new
 * messages, user updates, unread resets, VIP marks, typing events and filter changes. Each handler
 * copies the adapter's list, edits the copy and hands it back through replaceUsers. For type 0
 * users who are not star, a timer rotates a liked-you promo row at the top every 30 seconds.
 */
package app.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.chatlist.ChatUsersAdapter;
import app.chat2.ChatViewModel;
import app.factory2.SlotFactory;
import app.viewmodel3.OtherUserViewModel;
import app.users.actions.UserActionManager;
import app.navigation.FragmentNavigator;
import analytics.AnalyticsTracker;
import data.loader.UserSearchLoader;
import factories.ObjectFactory;
import stats.CounterStats;
import ru.zendavex.viewmodels.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.view.CustomLinearLayoutManager;

@AndroidEntryPoint
public class MessagesFragment2 extends HiltFragmentBaseAlt implements ChatUsersAdapter.ActionListener, Paginate.Callbacks {
    /**
     * Created in onViewCreated for the current type. reloadData resets its offset to 0, and
     * canLoadMore decides when paging ends.
     */
    private UserSearchLoader pagingState;
    /**
     * Built lazily by createPaginate. onViewCreated unbinds and clears it, so a recreated view
     * gets a fresh binding on resume.
     */
    private Paginate paginate;

    @Inject
    public FragmentNavigator navigator;
    @Inject
    public TaskExecutor taskExecutor;
    @Inject
    public ServerApi session3;
    @Inject
    public ObjectFactory adapterFactory;
    @Inject
    public SlotFactory dataSourceFactory;
    @Inject
    public UserActionManager userActions;

    LinearLayoutManager layoutManager;
    private ChatUsersAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Restored from saved state under the key type. It must be set before onViewCreated, since the
     * loader, the adapter view type and the empty stub all depend on it.
     */
    public int type = 0;
    /**
     * Set by loadNextPage, cleared by MessagesDataCallback, and reported to Paginate through
     * isLoading.
     */
    private boolean loading = false;
    private RecyclerView recyclerView;
    private ChatViewModel viewModel;
    private OtherUserViewModel typingViewModel;
    private CounterStats likedHelper = new CounterStats();
    /**
     * Promo rotation timer, created only for type 0 non-star users and cancelled in
     * releaseResources.
     */
    private Timer refreshTimer;
    /**
     * Maps a login to its running typing-animation Timer. Each typing step checks that it is still
     * the mapped timer, so replacing or removing the entry silences the old one.
     */
    private java.util.HashMap typingTimers = new java.util.HashMap();
    @Inject
    public AnalyticsTracker analyticsTracker;

    public MessagesFragment2() {
        useHeaderInset = true;
    }

    // Accessors used by MessagesDataCallback
    static ChatUsersAdapter getAdapter(MessagesFragment2 fragment) {
        return fragment.adapter;
    }

    static UserSearchLoader getPagingState(MessagesFragment2 fragment) {
        return fragment.pagingState;
    }

    static Paginate getPaginate(MessagesFragment2 fragment) {
        return fragment.paginate;
    }

    static SwipeRefreshLayout getRefreshLayout(MessagesFragment2 fragment) {
        return fragment.refreshLayout;
    }

    static RecyclerView getRecyclerView(MessagesFragment2 fragment) {
        return fragment.recyclerView;
    }

    static void setLoading(MessagesFragment2 fragment, boolean loading) {
        fragment.loading = loading;
    }

    static void requestNextPage(MessagesFragment2 fragment) {
        fragment.loadNextPage();
    }

    static void refreshEmptyState(MessagesFragment2 fragment) {
        fragment.updateEmptyState();
    }

    /**
     * Moves the contact of an incoming message to the top, or just below a pinned first row. A
     * listed contact gets the new last message, plus one more unread for message type 0. An
     * unknown contact is added only on list type 0. Any typing animation for that login is
     * stopped.
     */
    private void onChatMessage(ChatMessage chatMessage) {
        if (adapter != null) {
            ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
            OtherUser contact = chatMessage.otherUser;
            String login = contact.login;
            int userIndex = findUserIndex(users, login);
            // Offset is 1 when row 0 must stay pinned: a promo row for a different uid, or, if row
            // 0 is not a promo, a chat-support row while the sender is not support. Example: a
            // promo for uid 5 at the top and a message from uid 9 gives offset 1, so the contact
            // lands at index 1.
            int offset = (users.size() > 0 && users.get(0).isLikedYouPromo ? users.get(0).uid != contact.uid : users.size() > 0 && users.get(0).isChatSupport() && !contact.isChatSupport()) ? 1 : 0;
            if (userIndex >= 0 || type == 0) {
                if (userIndex >= 0) {
                    contact = users.get(userIndex);
                    // With offset 0 the contact takes the top slot itself, so its promo flag is
                    // cleared.
                    if (offset == 0) {
                        contact.isLikedYouPromo = false;
                    }
                    contact.lastMessage = chatMessage.message;
                    if (chatMessage.type == 0) {
                        contact.newmessage++;
                    }
                    contact.forceDiffUpdate = true;
                    // Removed before the insert below so the contact is not listed twice.
                    users.remove(userIndex);
                } else if (chatMessage.type == 0 && type == 0) {
                    // A new contact on the type 0 list gets its unread count raised on the
                    // message's own user object, which is the one inserted below.
                    chatMessage.otherUser.newmessage++;
                }
                Timer timer = (Timer) typingTimers.get(contact.login);
                if (timer != null) {
                    timer.cancel();
                    typingTimers.remove(contact.login);
                    contact.userTypingString = null;
                }
                users.add(offset, contact);
                adapter.replaceUsers(users);
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                updateEmptyState();
            }
        }
    }

    /**
     * Puts a liked user at the top as a promo row, replacing any promo row at index 0. Nothing
     * happens if a row with the same uid is already listed, promo or not.
     */
    private void promoteLikedUser(OtherUser likedUser) {
        if (adapter != null) {
            ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
            List<OtherUser> dedup = users;
            boolean found = false;
            int i = 0, len = dedup.size();
            while (i < len) {
                if (dedup.get(i).uid == likedUser.uid) { found = true; break; }
                i++;
            }
            if (!found) {
                likedUser.isLikedYouPromo = true;
                if (users.size() > 0 && users.get(0).isLikedYouPromo) {
                    users.remove(0);
                }
                users.add(0, likedUser);
                adapter.replaceUsers(users);
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                updateEmptyState();
            }
        }
    }

    /**
     * Rotates through viewModel.onlineList, taking the entry after the currently shown promo and
     * wrapping to 0. Example: with 3 entries and the promo equal to entry 2, currentIndex is 3 and
     * resets to 0. With no promo shown, indexOf gives -1, so entry 0 is chosen.
     */
    private void showNextLikedUser() {

        OtherUser prevShown = null;
        if (adapter != null && adapter.getUsers().size() > 0 && adapter.getUsers().get(0).isLikedYouPromo) {
            prevShown = adapter.getUsers().get(0);
        }
        if (viewModel.onlineList.getValue() != null) {
            ArrayList<OtherUser> users = viewModel.onlineList.getValue();
            if (users.size() > 0) {
                int currentIndex = users.indexOf(prevShown) + 1;
                if (currentIndex >= users.size()) currentIndex = 0;
                OtherUser nextUser = users.get(currentIndex);
                android.util.Log.v("TEST", "likedMeUsersListLD:" + users.size() + " currentIndex:" + currentIndex);
                if (nextUser != null) {
                    promoteLikedUser(nextUser);
                }
            }
        }
    }

   /**
    * Runs on the task executor thread, with a fresh callback for each page request.
    */
   private void loadFromDataSource() {
       pagingState.loadPage(new MessagesDataCallback(this));
    }

    private void onVipChatUser(OtherUser chatUser) {
        if (chatUser != null) {
            markVipChat(chatUser.login);
        }
    }

    private void onLikedMeList(ArrayList likedUsers) {
        if (!session3.getCurrentUser().isStar && likedUsers != null && !likedUsers.isEmpty()) {
            showNextLikedUser();
        }
    }

    private void onFilterChanged(Boolean online) {
        applyFilterFlag(online);
    }

    /**
     * The flag value is not read; any change strips fake and promo rows.
     */
    private void onFakeFilterChanged(Boolean enabled) {
        removeFakeUsers();
    }

    private void onRefresh() {
        reloadData();
    }

    private void onShowMoreClicked(View unused) {
        Bundle args = new Bundle();
        args.putString("from_section", "vip_mes_section");
        analyticsTracker.logEventAll("vip_chat_section_about", args);
        navigator.showVipChatAbout(router.getCurrentFragment(), "vip_mes_section");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds Paginate once recyclerView exists; the null check in createPaginate makes repeated
        // resumes reuse the binding.
        createPaginate();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return !pagingState.canLoadMore();
    }

    /**
     * Ignored until the view and loader exist. loading is set before the background load starts,
     * so Paginate's isLoading blocks duplicate triggers.
     */
    private void loadNextPage() {
        if (rootView == null || pagingState == null) return;
        loading = true;
        taskExecutor.execute(() -> loadFromDataSource());
    }

    /**
     * Removal matches each given user by the list's equals; users that are not listed are ignored.
     */
    private void removeUsers(ArrayList<OtherUser> toRemove) {
        if (adapter != null) {
            ArrayList<OtherUser> current = new ArrayList(adapter.getUsers());
            final ArrayList<OtherUser> list = current;
            int i = 0, len = toRemove.size();
            while (i < len) {
                list.remove(toRemove.get(i));
                i++;
            }
            adapter.replaceUsers(current);
            updateEmptyState();
        }
    }

    /**
     * Linear scan by login, skipping null rows and rows with a null login. Returns -1 when the
     * login is absent or the list is null.
     */
    private int findUserIndex(ArrayList<OtherUser> users, String login) {
        if (users != null) {
            int i = 0, len = users.size();
            while (i < len) {
                OtherUser user = users.get(i);
                if (user != null && user.login != null && user.login.equals(login)) return i;
                i++;
            }
        }
        return -1;
    }

    /**
     * Sets the adapter's online-only flag, then reloads from offset 0.
     */
    private void applyFilterFlag(boolean online) {
        if (adapter == null) return;
        adapter.setOnlineOnly(online);
        if (adapter != null) {
            ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
            final ArrayList<OtherUser> snapshot = users;
            int i = 0, len = snapshot.size();
            while (i < len) {
                OtherUser user = snapshot.get(i);
                i++;
            }
        }

        reloadData();
    }

    /**
     * When the list is empty, fills the stub with an icon and texts chosen by type. The stub
     * container is visible only for an empty list and hidden otherwise.
     */
    private void updateEmptyState() {
        if (rootView == null || adapter == null) return;
        if (adapter.getItemCount() == 0) {
            View stub = rootView.findViewById(R.id.stub_empty_list);
            if (stub != null) {
                stub.setVisibility(View.VISIBLE);
                int icon, title, desc;
                switch (type) {
                    case 3: icon = R.drawable.ic_contact_list_favorites_stub; title = R.string.str_messages_favorite_empty_stub_title; desc = R.string.str_messages_favorite_empty_stub_desc; break;
                    case 6: icon = R.drawable.ic_contact_list_favorites_stub; title = R.string.str_messages_vip_empty_stub_title; desc = R.string.str_messages_vip_empty_stub_desc; break;
                    case 10: icon = R.drawable.ic_contact_list_blocked_stub; title = R.string.str_messages_blocked_empty_stub_title; desc = R.string.str_messages_blocked_empty_stub_desc; break;
                    // Every type other than 3, 6 and 10, including 0, uses the all-contacts stub.
                    default: icon = R.drawable.ic_contact_list_all_stub; title = R.string.str_messages_all_empty_stub_title; desc = R.string.str_messages_all_empty_stub_desc; break;
                }
                // An OutOfMemoryError while setting the stub image is swallowed so the texts below
                // are still set.
                try {
                    ((ImageView) rootView.findViewById(R.id.stub_image)).setImageResource(icon);
                } catch (OutOfMemoryError ignored) {}
                ((TextView) rootView.findViewById(R.id.stub_title)).setText(title);
                ((TextView) rootView.findViewById(R.id.stub_desc)).setText(desc);
                Button action = (Button) rootView.findViewById(R.id.btn_stub_action);
                // Only type 6 gets an action button. Other types hide it with INVISIBLE, which
                // keeps its layout space.
                if (type == 6) {
                    action.setText(R.string.str_messages_vip_show_more_btn);
                    action.setOnClickListener(this::onShowMoreClicked);
                } else {
                    action.setVisibility(View.INVISIBLE);
                }
            }
        }
        View container = rootView.findViewById(R.id.stub_container);
        if (container != null) {
            int v = (adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            container.setVisibility(v);
        }
    }

    /**
     * Applies a changed user: replaces it in place, removes it, or inserts it if it is new and
     * still belongs to this list type.
     */
    private void updateUser(OtherUser updated) {
        if (updated == null || adapter == null) return;
        ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
        int index = findUserIndex(users, updated.login);
        // A user is dropped if deleted. A blocked user is dropped unless this is the type 10 list
        // and there are messages in either direction. A user is also dropped on types 3, 10 and 6
        // when no longer favourite, blocked or VIP chat. Example: a blocked user with 0 incoming
        // and 0 outgoing messages is dropped even on type 10.
        boolean shouldDrop = updated.isDeleted || (updated.isBlocked && !(type == 10 && (updated.inMessageCount != 0 || updated.outMessageCount != 0))) || ((type == 3 && !updated.isFavourite) || (type == 10 && !updated.isBlocked) || (type == 6 && !updated.isVipChat));
        // A new user goes to index 0 unless row 0 is a promo for someone else; then it goes to
        // index 1, under the promo.
        boolean keepTop = users.isEmpty() || !(users.get(0).isLikedYouPromo && users.get(0).uid != updated.uid);
        if (index >= 0) {
            if (shouldDrop) users.remove(index);
            else users.set(index, updated);
            updated.forceDiffUpdate = true;
        } else if (!shouldDrop) {
            users.add(keepTop ? 0 : 1, updated);
        }
        adapter.replaceUsers(users);
        // Scrolls only for insertions; in-place updates and removals keep the scroll position.
        if (recyclerView != null && index < 0) {
            recyclerView.scrollToPosition(0);
        }
        updateEmptyState();
    }

    /**
     * Re-submits a copy of the current list so the adapter receives rows whose fields were changed
     * in place, such as the typing text. The login only gates the call.
     */
    private void refreshList(String login) {
        if (TextUtils.isEmpty(login) || adapter == null) return;
        ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
        adapter.replaceUsers(users);
    }

    /**
     * Zeroes the unread counter of the row for that login. The list is re-submitted even when no
     * row matched.
     */
    private void resetUnread(String login) {
        if (TextUtils.isEmpty(login) || adapter == null) return;
        ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
        int idx = findUserIndex(users, login);
        if (idx >= 0) {
            users.get(idx).forceDiffUpdate = true;
            users.get(idx).newmessage = 0;
        }
        adapter.replaceUsers(users);
    }

    /**
     * Marks a listed user as VIP chat. If the login is not listed, the whole list is reloaded
     * instead.
     */
    private void markVipChat(String login) {
        if (TextUtils.isEmpty(login) || adapter == null) return;
        ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
        int idx = findUserIndex(users, login);
        if (idx >= 0) {
            users.get(idx).isVipChat = true;
            adapter.replaceUsers(users);
        } else {
            reloadData();
        }
    }

    @Override
    public void releaseResources() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        for (Object t : typingTimers.values()) {
            ((Timer) t).cancel();
        }
        typingTimers.clear();
    }

    /**
     * Collects rows that are fake users or promo rows and removes them in one replaceUsers call.
     */
    public void removeFakeUsers() {
        if (adapter == null) return;
        ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
        ArrayList<OtherUser> l = new ArrayList();
        int i = 0, len = users.size();
        while (i < len) {
            OtherUser user = users.get(i);
            if (!user.isFakeUser && !user.isLikedYouPromo) {
                i++;
                continue;
            }
            l.add(user);
            i++;
        }
        removeUsers(l);
    }

    /**
     * Restarts paging from offset 0 with the refresh spinner on. MessagesDataCallback sees
     * isRefreshing, merges the page as a refresh and then turns the spinner off. Before the views
     * exist it returns without resetting the offset.
     */
    public void reloadData() {
        if (paginate == null) {
            createPaginate();
        }
        Log.e("MessagesFragment", "about to update (reset) data");
        if (refreshLayout == null || recyclerView == null) return;
        refreshLayout.setRefreshing(true);
        pagingState.offset = 0;
        loadNextPage();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void openChat(OtherUser user) {
        viewModel.postReportedUser(user);
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    /**
     * Paginate gets a trigger threshold of 20 items and a loading row. It calls onLoadMore,
     * isLoading and hasLoadedAllItems on this fragment.
     */
    public void createPaginate() {
        if (paginate == null) {
            paginate = Paginate.with(recyclerView, this)
                    .setLoadingTriggerThreshold(20)
                    .addLoadingListItem(true)
                    .build();
        }
    }

    @Override
    public void deleteUser(OtherUser user) {
        viewModel.postBlockedUser(user);
    }

    @Override
    public void unblockUser(OtherUser user) {
        userActions.setBlocked(user, false, viewModel, typingViewModel, true);
    }

    @Override
    public void manageUser(OtherUser user) {
        viewModel.postLastSeenUser(user);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again on the type 0 list advances the promo to the next liked user.
        if (!session3.getCurrentUser().isStar && remoteConfigManager.isWhoLikedYouPromoEnabled() && type == 0 && !hidden) {
            showNextLikedUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }
        // Both ViewModels are scoped to the activity, so these streams are shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        typingViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        viewModel.chatMessages.observe(getViewLifecycleOwner(), this::onChatMessage);
        viewModel.selectedUser.observe(getViewLifecycleOwner(), this::updateUser);
        viewModel.login.observe(getViewLifecycleOwner(), this::resetUnread);
        viewModel.matchUser.observe(getViewLifecycleOwner(), this::onVipChatUser);
        if (!session3.getCurrentUser().isStar && remoteConfigManager.isWhoLikedYouPromoEnabled() && type == 0) {
            viewModel.onlineList.observe(getViewLifecycleOwner(), this::onLikedMeList);

            // Non-daemon timer that fires at once and then every 30 seconds. Each tick hops to the
            // main thread, and the task cancels itself once the fragment is detached or the user
            // is star.
            refreshTimer = new Timer(false);

            TimerTask finalTask = new TimerTask() {
                private void checkAndShowNext() {
                    if (isAdded() && !session3.getCurrentUser().isStar) {
                        showNextLikedUser();
                    } else {
                        cancel();
                    }
                }

                @Override
                public void run() {
                    mainHandlerHolder.handler.post(() -> checkAndShowNext());
                }
            };
            refreshTimer.schedule(finalTask, 0, 30 * 1000);
        }
        // Each typing event carries a login and a count and is consumed once. It animates a typing
        // label for count*2 ticks of 500 ms, which is count seconds. Example: a count of 3 gives 6
        // ticks, about 3 seconds.
        viewModel.messageCount.observe(getViewLifecycleOwner(), new Observer<Event<Pair<String, Integer>>>() {
            public void handleEvent(Event<Pair<String, Integer>> event) {
                final Pair<String, Integer> pair = event.getContentIfNotHandled(this);
                if (pair != null) {
                    final String login = pair.first;
                    final ArrayList<OtherUser> users = new ArrayList(adapter.getUsers());
                    int userIndex = findUserIndex(users, login);
                    if (userIndex >= 0) {
                        final String typingText = getString(R.string.str_chat_typing);
                        Timer timer = new Timer(false);
                        TimerTask typingTask = new TimerTask() {
                            StringBuilder stringBuilder;
                            // dotIndex counts appended dots. On the fourth append the builder
                            // resets to the bare text, so the label shows one, two and three dots
                            // and then none, in a cycle.
                            int tick = 0, dotIndex = 0, maxTicks = pair.second * 2;

                            {
                                stringBuilder = new StringBuilder(typingText);
                            }

                            private void setTypingText(String login) {
                                refreshList(login);
                            }

                            @Override
                            public void run() {
                                mainHandlerHolder.handler.post(() -> step());
                            }

                            private void step() {
                                // A stale step exits when the map holds a different timer or none
                                // for this login, for example after a newer typing event or an
                                // incoming message.
                                if (typingTimers.get(login) != timer) return;
                                ArrayList<OtherUser> currentUsers = new ArrayList(adapter.getUsers());
                                int idx = findUserIndex(currentUsers, login);
                                if (idx >= 0) {
                                    OtherUser user = currentUsers.get(idx);
                                    if (tick++ < maxTicks) {
                                        stringBuilder.append(".");
                                        if (dotIndex++ == 3) {
                                            dotIndex = 0;
                                            stringBuilder = new StringBuilder(typingText);
                                        }
                                        user.userTypingString = stringBuilder.toString();
                                    } else {
                                        timer.cancel();
                                        typingTimers.remove(login);
                                        user.userTypingString = null;
                                    }
                                    user.forceDiffUpdate = true;
                                    mainHandlerHolder.handler.post(() -> setTypingText(login));
                                } else {
                                    timer.cancel();
                                    typingTimers.remove(login);
                                }
                            }
                        };
                        // The new timer starts before it replaces any old one in the map. The old
                        // timer is cancelled, and its queued steps fail the identity check.
                        timer.schedule(typingTask, 0, 500);
                        Timer oldTimer = (Timer) typingTimers.get(login);
                        if (oldTimer != null) oldTimer.cancel();
                        typingTimers.put(login, timer);
                    }
                }
            }

            @Override
            public void onChanged(Event<Pair<String, Integer>> pairEvent) {
                handleEvent(pairEvent);
            }
        });
        viewModel.online.observe(getViewLifecycleOwner(), this::onFilterChanged);
        viewModel.loading.observe(getViewLifecycleOwner(), this::onFakeFilterChanged);
        rootView = inflater.inflate(R.layout.fragment_messages, null);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.contacts_list_container);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.contacts_list);
        // A Paginate bound to the previous RecyclerView is dropped; onResume binds a new one to
        // this view.
        if (paginate != null) {
            paginate.unbind();
            paginate = null;
        }
        // Loader and adapter are built for each view from the current type; type 10 gets adapter
        // view type 1 and every other type gets 0.
        pagingState = dataSourceFactory.create(type);
        adapter = adapterFactory.create(this);
        adapter.setViewType(type == 10 ? 1 : 0);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Frequent in-place row changes, such as typing text and unread counts, are applied with
        // no change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }
}
