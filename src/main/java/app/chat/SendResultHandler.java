/*
 * Sends the message from a SendMessageTask through userSession.sendChatMessage and acts on the
 * OperationResult. Most view work is posted to the fragment's main handler through the private
 * helpers, while counters, analytics and storage are updated directly inside run. A success builds
 * the stored outgoing ChatMessage and replaces the pending one. A failure logs an error event,
 * then branches on result.code into captcha, restriction with paywall, a support-chat error
 * bubble, a contact block, or removal with a toast. Every outcome ends with quotedMessage cleared.
 */
package app.chat;

import android.os.Bundle;
import android.view.View;

import analytics.PaywallSource;
import app.api2.OperationResult;
import app.chatlist.ChatMessageAdapter;
import app.event.ScreenTag;
import app.solvedex.CaptchaController;

import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.ui.activity.UserHomeActivity;

class SendResultHandler implements Runnable {
    final SendMessageTask task;

    SendResultHandler(SendMessageTask sendMessageTask) {
        this.task = sendMessageTask;
    }

    private void hideOverlay() {
        View view = this.task.fragment.limitContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void appendMessage(ChatMessage chatMessage) {
        if (this.task.fragment.isAdded()) {
            ChatFragment chatFragment = this.task.fragment;
            if (chatFragment.messageAdapter != null && chatFragment.messagesList != null) {
                SendMessageTask sendMessageTask = this.task;
                // The fragment's outgoing count is incremented before updateMessageLimits, so the
                // call receives the new total. For example, 3 outgoing becomes 4 and the call gets
                // (inMessageCount, 4).
                int i = sendMessageTask.fragment.inMessageCount;
                ChatFragment chatFragment2 = sendMessageTask.fragment;
                int i2 = chatFragment2.outMessageCount + 1;
                chatFragment2.outMessageCount = i2;
                sendMessageTask.fragment.updateMessageLimits(i, i2);
                chatFragment.messageAdapter.replaceSentMessage(chatMessage);
                chatFragment.messagesList.scrollToPosition(0);
                // A held-back mark-read is sent once, and then the flag is cleared.
                if (chatFragment.pendingMarkRead) {
                    chatFragment.chatViewModel.navigateToUser(chatFragment.getOtherUser());
                    chatFragment.pendingMarkRead = false;
                }
                chatFragment.updateVipPromo();
                // The premium paywall opens after the send only for non-star users with
                // isSendWithRestrictionEnabled. It is skipped while PREMIUM_CLOUD_PAYMENT_TAG is
                // already on the back stack, so a second copy is not opened.
                if (!chatFragment.userSession.getCurrentUser().isStar && !chatFragment.router.fragmentStack.hasBackStackTag(ScreenTag.PREMIUM_CLOUD_PAYMENT_TAG) && chatFragment.featureFlags.isSendWithRestrictionEnabled()) {
                    chatFragment.userSession.setPaywallSource(PaywallSource.PREMIUM_AFTER_SEND_MESSAGE);
                    ChatFragment chatFragment3 = this.task.fragment;
                    chatFragment3.router.showPremiumPayment();
                }
            }
        }
    }

    private void resetLayout() {
        // Only when the soft keyboard is up is the input moved back to offset 0 and the keyboard
        // hidden, before the captcha is shown.
        if (this.task.fragment.softKeyboardVisible) {
            this.task.fragment.translateInput(0.0f);
            this.task.fragment.hideKeyboard();
        }
    }

    private void showSendError(OperationResult operationResult) {
        this.task.fragment.toastPresenter.showTextWithDuration(operationResult.message.toString(), 1);
    }

    private void insertMessage(ChatMessage chatMessage) {
        if (this.task.fragment.isAdded() && this.task.fragment.messageAdapter != null) {
            this.task.fragment.messageAdapter.prependMessage(chatMessage);
            this.task.fragment.messagesList.scrollToPosition(0);
        }
    }

    private void insertRestrictedMessage(ChatMessage chatMessage) {
        if (this.task.fragment.isAdded()) {
            ChatFragment chatFragment = this.task.fragment;
            if (chatFragment.messageAdapter != null) {
                // An answerPaySource of 0 leaves restrictionType unchanged. A nonzero id maps to
                // 100 or 101 for the two hidden-gift-comment sources, and any other source keeps
                // the value run set, such as 2 for reason 19.
                if (chatFragment.getOtherUser().answerPaySource != 0) {
                    ChatFragment chatFragment2 = this.task.fragment;
                    PaywallSource paywallSourceFromId = PaywallSource.fromId(chatFragment2.getOtherUser().answerPaySource);
                    if (paywallSourceFromId != null) {
                        if (paywallSourceFromId == PaywallSource.PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_ANSWER) {
                            chatMessage.restrictionType = 100;
                        } else if (paywallSourceFromId == PaywallSource.PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_AFTER_BOT_ANSWER) {
                            chatMessage.restrictionType = 101;
                        }
                    }
                }
                if (this.task.fragment.limitContainer != null) {
                    this.task.fragment.limitContainer.setVisibility(View.GONE);
                }
                this.task.fragment.updateVipPromo();
                this.task.fragment.messageAdapter.replaceSentMessage(chatMessage);
                this.task.fragment.messagesList.scrollToPosition(0);
            }
        }
    }

    /**
     * Hides the keyboard and opens the message-limit paywall for this chat's other user. run posts
     * it right after insertRestrictedMessage, so the restricted bubble is in place first.
     */
    private void finishSend() {
        this.task.fragment.hideKeyboard();
        ChatFragment chatFragment = this.task.fragment;
        chatFragment.router.showMessagesLimitPaywall(chatFragment, chatFragment.getOtherUser());
    }

    private void deleteMessage(ChatMessage chatMessage) {
        if (this.task.fragment.isAdded() && this.task.fragment.messageAdapter != null) {
            this.task.fragment.messageAdapter.removeMessage(chatMessage.muid);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        OperationResult result = this.task.fragment.userSession.sendChatMessage(this.task.recipientId, this.task.message, null, null);
        if (result.success) {
            // limitShown is cleared on the first successful send after the limit was shown, and
            // only then can a contact be used up.
            if (this.task.fragment.limitShown) {
                this.task.fragment.limitShown = false;
                // The count check keeps the counter from going below 0. For example, a count of 1
                // is decremented to 0, logs contact_subtract with "0" and then logs
                // contact_subtract_ttl.
                if (!this.task.fragment.getOtherUser().isFakeUser && this.task.fragment.featureFlags.isContactsEnabled() && this.task.fragment.contactCounter.getCount() > 0) {
                    this.task.fragment.contactCounter.decrement();
                    Bundle bundle = new Bundle();
                    bundle.putString("contacts_count", String.valueOf(this.task.fragment.contactCounter.getCount()));
                    this.task.fragment.analytics.logEventWithParams("contact_subtract", bundle);
                    if (this.task.fragment.contactCounter.getCount() == 0) {
                        this.task.fragment.analytics.logEvent("contact_subtract_ttl");
                    }
                }
                this.task.fragment.mainHandlerHolder.handler.post(() -> hideOverlay());
            }
            // The free-chat allowance is spent only on a chat with a real, non-service user and no
            // mutual like. The sender must be a non-star user without VIP chat, and the chat must
            // not have been started today.
            if (!this.task.fragment.getOtherUser().isFakeUser && !this.task.fragment.userSession.getCurrentUser().isStar && !this.task.fragment.vipChatActive && !this.task.fragment.getOtherUser().isService && !this.task.fragment.getOtherUser().mutualLike && !this.task.fragment.chatStartedToday) {
                ChatFragment chatFragment = this.task.fragment;
                // chatleft drops by one per qualifying send and stops at 0. With chatleft 1, the
                // limit is posted and the value becomes 0, after which this branch is skipped.
                if ((chatFragment.currentUser.isFromRussia() || this.task.fragment.featureFlags.isChatLimitEnabled()) && this.task.fragment.currentUser.chatleft > 0) {
                    this.task.fragment.mainHandlerHolder.handler.post(this.task.fragment::showFreeChatsLimit);
                    this.task.fragment.currentUser.chatleft--;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("type_by", this.task.fromHelp ? "help" : "self");
            bundle.putString("from_section", this.task.fragment.fromSectionTag);
            // is_quick is "1" when the current user's age and sexId pass isQuickMessageEligible,
            // the same check MessageListCallback uses to tag quick messages.
            bundle.putString("is_quick", this.task.fragment.featureFlags.isQuickMessageEligible(this.task.fragment.currentUser.age, this.task.fragment.currentUser.sexId) ? "1" : "0");
            bundle.putString("is_fake", String.valueOf(this.task.fragment.getOtherUser().isFakeUser ? 1 : 0));
            // type is added only for a recipient with fakeType -1002, and to_crc carries the
            // recipient's uid as a long.
            if (this.task.fragment.getOtherUser().fakeType == -1002) {
                bundle.putString("type", this.task.fragment.analytics.getUserType(this.task.fragment.getOtherUser()));
            }
            bundle.putLong("to_crc", this.task.fragment.getOtherUser().uid);
            ChatFragment chatFragment2 = this.task.fragment;
            ChatMessageAdapter chatMessageAdapter = chatFragment2.messageAdapter;
            // "is_active" is added only once the whole history (under 50) is loaded. New messages
            // are prepended at position 0, so the last adapter item is the far end of the list.
            // The flag is true when that item has type 1.
            if (chatFragment2.messageLoader != null && chatMessageAdapter != null && !chatFragment2.messageLoader.hasMorePages() && chatFragment2.messageLoader.loadedCount < 50) {
                boolean isActive = false;
                if (chatMessageAdapter.getItemCount() > 0 && chatMessageAdapter.getMessage(chatMessageAdapter.getItemCount() - 1).type == 1) {
                    isActive = true;
                }
                bundle.putBoolean("is_active", isActive);
            }
            // after is "sympathy" for a mutual like and an empty string otherwise. The event name
            // switches on whether a quote was attached.
            bundle.putString("after", this.task.fragment.getOtherUser().mutualLike ? "sympathy" : "");
            ChatFragment chatFragment3 = this.task.fragment;
            chatFragment3.analytics.logEventWithParams(chatFragment3.quotedMessage == null ? "send_message_ok" : "send_message_quote_ok", bundle);
            ChatMessage chatMessage = new ChatMessage();
            // initMessage fills the message from the server's extras first. The assignments after
            // it override type, isRead, text and the attachment fields with values from the
            // pending message.
            chatMessage.initMessage(result.extras);
            chatMessage.otherUser = this.task.fragment.getOtherUser();
            chatMessage.type = 1;
            chatMessage.isRead = 1;
            chatMessage.message = this.task.text;
            chatMessage.attachList = this.task.message.attachList;
            chatMessage.newMsgId = this.task.message.newMsgId;
            chatMessage.attachData = this.task.message.attachData;
            chatMessage.sent = true;
            chatMessage.sendInProgress = false;
            this.task.fragment.getOtherUser().lastMessage = this.task.text;
            this.task.fragment.getOtherUser().saveUser();
            chatMessage.save();
            this.task.fragment.getOtherUser().outMessageCount++;
            this.task.fragment.chatViewModel.postChatMessage(chatMessage);
            this.task.fragment.mainHandlerHolder.handler.post(() -> appendMessage(chatMessage));
            this.task.fragment.analytics.logEvent("message_answer");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("code_error", String.valueOf(result.code));
            bundle.putString("description_error", String.valueOf(result.message));
            bundle.putString("from_section", this.task.fragment.fromSectionTag);
            ChatFragment chatFragment4 = this.task.fragment;
            chatFragment4.analytics.logEventWithParams(chatFragment4.quotedMessage == null ? "send_message_error" : "send_message_quote_error", bundle);
            // Code 16: the server asks for a captcha
            if (result.code == 16) {
                this.task.fragment.mainHandlerHolder.handler.post(() -> resetLayout());
                JSONObject detail = result.extras.optJSONObject("detail");
                // Without a detail object no captcha is shown. Otherwise cappic and capserv go to
                // the captcha controller together with the recipient and the pending message.
                if (detail != null) {
                    String captchaPicture = detail.optString("cappic");
                    String captchaServer = detail.optString("capserv");
                    CaptchaController captchaController = this.task.fragment.captchaController;
                    UserHomeActivity activity = UserHomeActivity.getInstance();
                    captchaController.show(activity, captchaPicture, captchaServer, this.task.recipientId, this.task.message);
                }
            } else if (result.code != 2) {
                if (result.code == 8) {
                    // Code 8 keeps the pending message in the list as a restricted one. It is
                    // marked showRestrictions with the server text, stops showing progress, and
                    // gets restrictionType 2 when detail.reason is 19.
                    this.task.fragment.analytics.logPaywallSource(this.task.fragment.inMessageCount > 0 ? PaywallSource.SEND_MESSAGE_TRY_WITHOUT_MESSAGE_IN : PaywallSource.SEND_MESSAGE_TRY_WITH_MESSAGE_IN);
                    this.task.message.showRestrictions = true;
                    this.task.message.sendInProgress = false;
                    this.task.message.restrictionsText = result.message.toString();
                    JSONObject detail = result.extras.optJSONObject("detail");
                    if (detail != null && detail.optInt("reason", 0) == 19) {
                        this.task.message.restrictionType = 2;
                    }
                    this.task.fragment.mainHandlerHolder.handler.post(() -> insertRestrictedMessage(this.task.message));
                    this.task.fragment.mainHandlerHolder.handler.post(() -> finishSend());
                } else {
                    // Any code other than 2, 8 and 16 removes the pending message and shows the
                    // server text as a toast.
                    this.task.fragment.mainHandlerHolder.handler.post(() -> deleteMessage(this.task.message));
                    this.task.fragment.toastPresenter.showTextWithDuration(result.message.toString(), 1);
                }
            } else if (this.task.fragment.getOtherUser().isChatSupport()) {
                ChatMessage errorMessage = new ChatMessage();
                errorMessage.otherUser = this.task.fragment.getOtherUser();
                errorMessage.type = 0;
                errorMessage.isRead = 0;
                errorMessage.message = this.task.fragment.getString(R.string.str_support_chat_error) + "\n\n" + result.message.toString();
                // A muid one above the pending message's gives the error bubble its own id, while
                // it shares the pending message's timestamp and time.
                errorMessage.muid = this.task.message.muid + 1;
                errorMessage.timestamp = this.task.message.timestamp;
                errorMessage.time = this.task.message.time;
                errorMessage.sent = true;
                errorMessage.sendInProgress = false;
                errorMessage.isSupportChatErrorMsg = true;
                this.task.fragment.mainHandlerHolder.handler.post(() -> insertMessage(errorMessage));
            } else {
                // Code 2 outside support chats goes to ContactBlockRunnable. The error toast is
                // posted 250 ms later, after that runnable has already run.
                this.task.fragment.mainHandlerHolder.handler.post(new ContactBlockRunnable(this, result));
                this.task.fragment.mainHandlerHolder.handler.postDelayed(() -> showSendError(result), 250L);
            }
        }
        // Cleared after every outcome, success or failure, so the next send starts without a
        // quote.
        this.task.fragment.quotedMessage = null;
    }
}
