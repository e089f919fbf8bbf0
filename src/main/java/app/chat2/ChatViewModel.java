/*
 * Relays chat-screen events from any thread to observers. Each value goes into a private
 * MutableLiveData through postValue and is read through the public LiveData beside it. Streams
 * wrapped in Event are meant to be handled once, while plain streams keep their last value.
 * navigateToUser and openUserLink copy the login and run the server call on taskExecutor; only
 * navigateToUser publishes a result, through postStatus. Several post methods write to a stream of
 * another name, so check the method body before wiring an observer.
 */
package app.chat2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.api.ServerApi;

import app.di.TaskExecutor;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.viewmodels.Event;

// Looked up by Hilt under the key "w4.c".
@HiltViewModel
public class ChatViewModel extends ViewModel {
    /**
     * Set by ChatViewModel_MembersInjector after construction, like taskExecutor. Both must be set
     * before navigateToUser or openUserLink runs.
     */
    public ServerApi serverApi;

    /**
     * Only this class's methods post to these sources; observers should subscribe to the LiveData
     * field beside each one.
     */
    private final MutableLiveData<ChatMessage> chatMessagesSource = new MutableLiveData<>();
    public LiveData<ChatMessage> chatMessages = chatMessagesSource;

    private final MutableLiveData<OtherUser> selectedUserSource = new MutableLiveData<>();
    public LiveData<OtherUser> selectedUser = selectedUserSource;

    /**
     * Event-wrapped streams hand a post to getContentIfNotHandled once, so a re-subscribing screen
     * does not act on it again. Plain streams such as selectedUser give a new observer the latest
     * value.
     */
    private final MutableLiveData<Event<OtherUser>> otherUserSource = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> otherUser = otherUserSource;

    private final MutableLiveData<OtherUser> blockedUserSource = new MutableLiveData<>();
    public LiveData<OtherUser> blockedUser = blockedUserSource;

    private final MutableLiveData<Event<OtherUser>> reportedUserSource = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> reportedUser = reportedUserSource;

    private final MutableLiveData<Event<OtherUser>> lastSeenUserSource = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> lastSeenUser = lastSeenUserSource;

    private final MutableLiveData<OtherUser> favoriteUserSource = new MutableLiveData<>();
    public LiveData<OtherUser> favoriteUser = favoriteUserSource;

    private final MutableLiveData<Event<OtherUser>> friendUserSource = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> friendUser = friendUserSource;

    private final MutableLiveData<String> loginSource = new MutableLiveData<>();
    public LiveData<String> login = loginSource;

    private final MutableLiveData<Event<String>> statusSource = new MutableLiveData<>();
    public LiveData<Event<String>> status = statusSource;

    private final MutableLiveData<OtherUser> matchUserSource = new MutableLiveData<>();
    public LiveData<OtherUser> matchUser = matchUserSource;

    /**
     * The pair is (time, login), which is the reverse of postTime's argument order.
     */
    private final MutableLiveData<Pair<Long, String>> timeSource = new MutableLiveData<>();
    public LiveData<Pair<Long, String>> time = timeSource;

    private final MutableLiveData<Boolean> onlineSource = new MutableLiveData<>();
    public LiveData<Boolean> online = onlineSource;

    private final MutableLiveData<Boolean> loadingSource = new MutableLiveData<>();
    public LiveData<Boolean> loading = loadingSource;

    private final MutableLiveData<Event<OtherUser>> giftUserSource = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> giftUser = giftUserSource;

    /**
     * Observers get a copy, so later edits to the caller's list do not show up in the posted
     * value.
     */
    private final MutableLiveData<ArrayList<OtherUser>> onlineListSource = new MutableLiveData<>();
    public LiveData<ArrayList<OtherUser>> onlineList = onlineListSource;

    private final MutableLiveData<Event<Pair<String, Integer>>> messageCountSource = new MutableLiveData<>();
    public LiveData<Event<Pair<String, Integer>>> messageCount = messageCountSource;

    public TaskExecutor taskExecutor;
    @Inject
    public ChatViewModel() {
    }

    /**
     * Runs on taskExecutor. The login is published only when submitSrd reports success.
     */
    private void validateAndShow(String login) {
        // This runs on the executor thread, so the result goes out through postValue. A false
        // success posts nothing.
        if (serverApi.submitSrd(login).success)
            postStatus(login);
    }

    private void handleLogin(String login) {
        serverApi.requestHoldStatus(login);
    }

    public void postOnlineList(ArrayList<OtherUser> items) {
        // A null list is dropped, so onlineList never holds null from this method.
        if (items != null) {
            onlineListSource.postValue(new ArrayList<>(items));
        }
    }

    public void postChatMessage(ChatMessage model) {
        chatMessagesSource.postValue(model);
    }

    /**
     * This feeds giftUser, while postGiftUser feeds selectedUser.
     */
    public void postSelectedUser(OtherUser user) {
        giftUserSource.postValue(new Event<>(user));
    }

    public void postOtherUser(OtherUser user) {
        otherUserSource.postValue(new Event<>(user));
    }

    /**
     * This emits on status, while postStatus writes to login.
     */
    public void postLogin(String login) {
        statusSource.postValue(new Event<>(login));
    }

    public void postLoading() {
        loadingSource.postValue(true);
    }

    /**
     * This emits on friendUser, while postFriendUser writes to blockedUser.
     */
    public void postBlockedUser(OtherUser user) {
        friendUserSource.postValue(new Event<>(user));
    }

    public void postLastSeenUser(OtherUser user) {
        lastSeenUserSource.postValue(new Event<>(user));
    }

    // Clears the unread counter and validates the user in the background
    public void navigateToUser(OtherUser item) {
        if (item == null) {
            return;
        }
        // The login is read on the calling thread before the task is queued, so the task does not
        // read the item later. The unread counter is zeroed at once on the caller's object.
        String login = item.login;
        item.newmessage = 0;
        taskExecutor.execute(() -> validateAndShow(login));
    }

    /**
     * For example, postTime("u1", 1700) posts Pair(1700, "u1").
     */
    public void postTime(String login, long time) {
        timeSource.postValue(new Pair<>(time, login));
    }

    public void postReportedUser(OtherUser user) {
        reportedUserSource.postValue(new Event<>(user));
    }

    /**
     * For example, postMessageCount("u1", 3) emits Event(Pair("u1", 3)) once on messageCount.
     */
    public void postMessageCount(String login, int count) {
        messageCountSource.postValue(new Event<>(new Pair<>(login, count)));
    }

    public void openUserLink(OtherUser otherUser) {
        if (otherUser == null) {
            return;
        }
        String login = otherUser.login;
        // The server call runs off the calling thread, and its result is not posted anywhere.
        taskExecutor.execute(() -> handleLogin(login));
    }

    public void postOnline(Boolean isOnline) {
        onlineSource.postValue(isOnline);
    }

    /** A changed favourite or like updates the user's row in the open lists. */
    public void onFavouriteChanged(OtherUser user) {
        // Both this method and onLikeChanged end up on the selectedUser stream through
        // postGiftUser.
        postGiftUser(user);
    }

    public void onLikeChanged(OtherUser user) {
        postGiftUser(user);
    }

    /**
     * This reaches the blockedUser stream through postFriendUser.
     */
    public void postLike(OtherUser user) {
        postFriendUser(user);
    }

    /** The chat lists reload, e.g. after fake users were removed. */
    public void reloadChats() {
        // This only posts true to loading. Nothing in this class posts false.
        postLoading();
    }

    public void postGiftUser(OtherUser user) {
        selectedUserSource.postValue(user);
    }

    public void postFriendUser(OtherUser user) {
        blockedUserSource.postValue(user);
    }

    public void postStatus(String status) {
        // A null or empty status is dropped, so login never receives an empty string from here.
        if (TextUtils.isEmpty(status))
            return;
        loginSource.postValue(status);
    }

    public void postMatchUser(OtherUser otherUser) {
        // A null user is ignored, so matchUser never holds null from this method.
        if (otherUser == null) {
            return;
        }
        matchUserSource.postValue(otherUser);
    }
}
