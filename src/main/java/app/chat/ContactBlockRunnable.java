/*
 * Handles a failed send on the main handler by removing the pending message from the adapter. When
 * the error detail carries reason 1 or 16, it also marks the chat as blocked by the user and shows
 * the block overlay, passing whether the reason was 16.
 */
package app.chat;

import app.api2.OperationResult;
import app.chatlist.ChatMessageAdapter;

import org.json.JSONObject;

class ContactBlockRunnable implements Runnable {
    final SendResultHandler handler;
    final OperationResult result;

    ContactBlockRunnable(SendResultHandler sendResultHandler, OperationResult operationResult) {
        this.handler = sendResultHandler;
        this.result = operationResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        int reason;
        if (this.handler.task.fragment.isAdded()) {
            SendMessageTask sendMessageTask = this.handler.task;
            ChatMessageAdapter chatMessageAdapter = sendMessageTask.fragment.messageAdapter;
            if (chatMessageAdapter == null) {
                return;
            }
            chatMessageAdapter.removeMessage(sendMessageTask.message.muid);
            JSONObject detail = this.result.extras.optJSONObject("detail");
            // A missing detail object, or any other reason such as 5, stops here with the message
            // already removed. optInt defaults reason to 0, which also stops here.
            if (detail == null || ((reason = detail.optInt("reason", 0)) != 1 && reason != 16)) {
                return;
            }
            this.handler.task.fragment.blockedByUser = true;
            this.handler.task.fragment.updateBlockedOverlay(reason == 16);
            // Reason 16: resend once the avatar becomes available
            if (reason == 16 && this.handler.task.fragment.isAdded()) {
                this.handler.task.fragment.userSession.getUserLiveData().observe(this.handler.task.fragment.getViewLifecycleOwner(), new AvatarCheckObserver(this));
            }
        }
    }
}
