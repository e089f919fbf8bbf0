/*
 * Applies a loaded page of chat history to ChatFragment and decides which limit, promo or hint to
 * show for it. The posted applyMessages tags quick messages, submits a copy of the list and
 * scrolls to the newest item when needed. It then picks the post-load screen by whether both the
 * page and the adapter are empty. The normal path ends by stopping the spinner, turning off
 * pagination and clearing loading.
 */
package app.chat;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.OperationResult;
import app.chatlist.ChatMessageAdapter;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.data.chat.ChatMessage;

/**
 * onPageLoaded posts the loaded list to the handler and returns its size before it is applied.
 * onLoadFailed only stops loading and ends the refresh.
 */
class MessageListCallback implements StickerCountCallback {
    final ChatFragment fragment;

    MessageListCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    /**
     * Stops the spinner only if it is showing, and in every case tells the pager that no more data
     * remains.
     */
    private void finishRefresh() {
        if (this.fragment.swipeRefresh != null && this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
        this.fragment.paginate.setHasMoreDataToLoad(false);
    }

    private void applyMessages(List list) {
        ChatMessageAdapter chatMessageAdapter = this.fragment.messageAdapter;
        SwipeRefreshLayoutBottom refreshLayout = this.fragment.swipeRefresh;
        RecyclerView messagesList = this.fragment.messagesList;
        if (chatMessageAdapter != null && refreshLayout != null && messagesList != null) {
            // Captured before submitting, so a first load into an empty adapter still scrolls to
            // the top even with the keyboard closed and no refresh running.
            boolean wasEmpty = chatMessageAdapter.getItemCount() == 0;
            // Messages are flagged isQuickMessage only for a fake user of fakeType -1001 whose
            // current user passes isQuickMessageEligible. The flags are set on the caller's
            // objects before the copy below.
            if (this.fragment.getOtherUser().isFakeUser && this.fragment.getOtherUser().fakeType == -1001) {
                if (this.fragment.featureFlags.isQuickMessageEligible(this.fragment.currentUser.age, this.fragment.currentUser.sexId)) {
                    ArrayList messages = (ArrayList) list;
                    int i = 0;
                    int size = messages.size();
                    while (true) {
                        int next = i + 1;
                        if (i >= size) {
                            break;
                        }
                        ((ChatMessage) messages.get(i)).isQuickMessage = true;
                        i = next;
                    }
                }
            }
            // The second argument is true when the keyboard was open or a pull-to-refresh is
            // running. Those same conditions, or an adapter that was empty before, trigger the
            // scroll to position 0 and reset keyboardWasOpen.
            chatMessageAdapter.submitMessages(new ArrayList(list), this.fragment.keyboardWasOpen || refreshLayout.isRefreshing());
            if (this.fragment.keyboardWasOpen || wasEmpty || refreshLayout.isRefreshing()) {
                this.fragment.keyboardWasOpen = false;
                messagesList.scrollToPosition(0);
            }
            if (chatMessageAdapter.getItemCount() == 0 && !this.fragment.pageLoaded) {
                this.fragment.analytics.logEvent("scr_chat_new");
                this.fragment.pageLoaded = true;
            }
            if (list.isEmpty() && chatMessageAdapter.getItemCount() == 0) {
                if (!this.fragment.getOtherUser().isService) {
                    // The chat counts as free when the user is a star or VIP chat is active. It is
                    // also free when contacts are off and either there is a mutual like, or
                    // isFromRussia is false with the chat limit off. For example, contacts on with
                    // no star and no VIP falls to the limit branch.
                    if (this.fragment.userSession.getCurrentUser().isStar || this.fragment.vipChatActive || (!this.fragment.featureFlags.isContactsEnabled() && (this.fragment.getOtherUser().mutualLike || (!this.fragment.currentUser.isFromRussia() && !this.fragment.featureFlags.isChatLimitEnabled())))) {
                        if (!this.fragment.vipChatActive && chatMessageAdapter.getItemCount() == 0 && this.fragment.featureFlags.isQuestionsEnabled()) {
                            this.fragment.showQuestionBubble();
                        }
                    } else {
                        this.fragment.loading = false;
                        // When split 10 equals 2, no limit screen is shown. Either way, the return
                        // that follows skips the bot-abuse check, the refresh stop and the
                        // pagination update below.
                        if (this.fragment.currentUser.getSplitValue(10) != 2) {
                            if (this.fragment.featureFlags.isContactsEnabled()) {
                                this.fragment.showContactsLimit();
                            } else {
                                this.fragment.showFreeChatsLimit();
                            }
                        }
                        return;
                    }
                }
            } else {
                if (!this.fragment.getOtherUser().isService && !this.fragment.userSession.getCurrentUser().isStar && !this.fragment.vipChatActive && this.fragment.getOtherUser().isFakeUser && this.fragment.getOtherUser().fakeType == -1002) {
                    this.fragment.showPotentialPairPromo();
                }
                if (!this.fragment.userSession.getCurrentUser().isStar && !this.fragment.vipChatActive && (this.fragment.currentUser.isFromRussia() || this.fragment.featureFlags.isChatLimitEnabled())) {
                    this.fragment.showFreeChatsLimit();
                }
            }
            // The bot-abuse prompt needs exactly one message in the adapter, with status 1 and
            // type 0, and it receives that message's text.
            if (this.fragment.featureFlags.isBotAbuseEnabled() && chatMessageAdapter.getItemCount() == 1 && chatMessageAdapter.getMessage(0).status == 1 && chatMessageAdapter.getMessage(0).type == 0) {
                this.fragment.showBotAbuse(chatMessageAdapter.getMessage(0).message);
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            this.fragment.paginate.setHasMoreDataToLoad(false);
            this.fragment.loading = false;
            return;
        }
        this.fragment.loading = false;
    }

    @Override // app.sticker.callback.StickerCountCallback
    public void onLoadFailed(OperationResult operationResult) {
        this.fragment.loading = false;
        this.fragment.mainHandlerHolder.handler.post(() -> finishRefresh());
    }

    @Override // app.sticker.callback.StickerCountCallback
    public int onPageLoaded(List list) {
        this.fragment.mainHandlerHolder.handler.post(() -> applyMessages(list));
        return list.size();
    }
}
