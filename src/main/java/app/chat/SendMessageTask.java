/*
 * Starts sending one chat message. It shows the pending message at the top of the adapter and
 * resets the unread counter and badge. It then hands a SendResultHandler to the fragment's
 * taskExecutor, which performs the actual send and reacts to the result.
 */
package app.chat;

import java.util.ArrayList;

import ru.zendavex.data.chat.ChatMessage;

class SendMessageTask implements Runnable {
    final ChatFragment fragment;
    final boolean fromHelp;
    final ChatMessage message;
    final String recipientId;
    final String text;
    final ArrayList attachments;

    SendMessageTask(ChatFragment fragment, ChatMessage message, String recipientId, boolean fromHelp, String text, ArrayList attachments) {
        this.fragment = fragment;
        this.message = message;
        this.recipientId = recipientId;
        this.fromHelp = fromHelp;
        this.text = text;
        this.attachments = attachments;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Without an adapter, nothing is shown and nothing is sent.
        if (this.fragment.messageAdapter == null) {
            return;
        }
        this.message.otherUser = this.fragment.getOtherUser();
        this.fragment.messageAdapter.prependMessage(this.message);
        this.fragment.unreadCounter = 0;
        this.fragment.updateUnreadBadgeText();
        this.fragment.taskExecutor.execute(new SendResultHandler(this));
    }
}
