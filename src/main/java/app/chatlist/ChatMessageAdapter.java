/*
 * Shows a chat conversation in a RecyclerView, newest message first, and binds each row's text,
 * time, attachments, read marks and paywall controls. Callers change the data only through
 * submitMessages, either directly or through replaceSentMessage, prependMessage, replaceMessage
 * and removeMessage; it merges messages by muid, re-sorts them, marks the newest restricted
 * message and dispatches a DiffUtil result. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates as is, and bindMessage then fills that layout. The public
 * collaborator fields and chatPartner must be set before rows are typed or bound, because both
 * steps dereference them without checks. Row clicks reach the host screen through activityRef.
 */
package app.chatlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.MaskFilterSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.attachment.Attachment;
import app.attachment.CallAttachment;
import app.attachment.GiftAttachment;
import app.attachment.GroupInviteAttachment;
import app.attachment.ImageAttachment;
import app.attachment.QuoteAttachment;
import app.attachment.StickerAttachment;
import app.base.fragment.BaseFragment;
import app.catalog.CatalogLoader;
import app.catalog.RemoteConfigManager;
import app.chat.ChatFragment;
import app.chat2.FeedViewModel;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.lanravo.ui.LanraVoFragment;
import app.navigation.FragmentNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.ToastPresenter;
import app.sticker.Sticker;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import albums.OtherUserPhotoFragment;

import chatphotos.ChatPhotoFragment;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.createmaster.CreateMasterSetupQuickMessagesActivity;

public class ChatMessageAdapter extends RecyclerView.Adapter {

    /**
     * Injected collaborators with no setup inside this class. features is read in getItemViewType
     * and bindMessage; the others are used only from bindMessage and the click handlers.
     */
    public AnalyticsTracker analytics;
    public BackStackNavigator router;
    public ToastPresenter toaster;
    public TaskExecutor executor;
    public ImageLoaderHelper imageLoader;
    public MainHandlerHolder mainHandlerHolder;
    /**
     * Despite its name, this is the server API: it serves invite subscription, the current user's
     * isStar flag and the paysource notifications.
     */
    public ServerApi premiumHelper;
    public RemoteConfigManager features;
    public FragmentNavigator premiumOpener;
    /**
     * startPayment is always called with paymentContext and PAYMENT_SERVICE_ELITE.
     */
    public PaymentManager paymentService;
    public BillingManager paymentContext;


    /**
     * Caches the views that bindMessage touches. Every layout from getItemViewType must contain
     * the time views, messageText, bubbleContainer and quickMessageView, because bindMessage
     * dereferences them for every message. readStatusIcon is used only for type 1 messages, and
     * quickMessageAboutView only for quick messages.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder{

        TextView timeText;
        TextView timeMeText;
        TextView messageText;
        ViewGroup bubbleContainer;
        ImageView readStatusIcon;
        View quickMessageView;
        View quickMessageAboutView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timeMeText = itemView.findViewById(R.id.view_row_chat_me_tv_time);
            timeText = itemView.findViewById(R.id.view_row_chat_time);
            messageText = itemView.findViewById(R.id.view_row_chat_me_tv_message);
            bubbleContainer = itemView.findViewById(R.id.message_bubble_container);
            readStatusIcon = itemView.findViewById(R.id.is_readed_status);
            quickMessageView = itemView.findViewById(R.id.view_row_chat_me_tv_quick_message);
            quickMessageAboutView = itemView.findViewById(R.id.view_row_chat_me_quick_message_about);

        }

    }

    /**
     * Used only by the VIP chat button on rows with restrictionType 1, which calls postUnread with
     * a paywall source.
     */
    private FeedViewModel purchaseListener;

    /**
     * The list that is displayed, sorted by descending timestamp with ties broken by descending
     * muid. submitMessages replaces it as a whole, so an index always refers to the list after the
     * last dispatch.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Holds the messages keyed by muid and feeds each new diff list. A message stays here until it
     * is removed explicitly or a paginating submit clears the map.
     */
    private LinkedHashMap<Long, ChatMessage> messagesById = new LinkedHashMap<>();
    /**
     * A mask bitmap created lazily by the first type 2 attachment and shared by every later
     * non-sticker image load. clear() recycles it.
     */
    private Bitmap backgroundBitmap;
    /**
     * Three quarters of the real screen width, fixed at construction. For example, a screen 1080
     * px wide gives 810 px, which is the default side of image attachments.
     */
    private final int maxBubbleWidth;


    /**
     * A weak link to the host screen. Handlers cast it to ChatFragment (or BaseFragment) and do
     * nothing, or return false, when it has been cleared.
     */
    public WeakReference activityRef = new WeakReference(null);
    public int selectedPosition = 0;

    /**
     * The other participant. Layout selection and binding read it without null checks; only
     * openPaywallForChat and unhideGift guard against the null that clear() leaves.
     */
    public OtherUser chatPartner;

    public ChatMessageAdapter(FeedViewModel listener) {
        purchaseListener = listener;
        maxBubbleWidth = (int) (DisplayUtil.realMetrics.widthPixels * 0.75);
    }

    /**
     * Read only when a restricted row with a fake partner is bound, to choose between the
     * quick-message and bot answer paysources.
     */
    public boolean answeredQuickMessage = false;

    /**
     * When isPaginating is true the map is cleared first, so the result is exactly newMessages
     * with duplicates removed by muid. Otherwise newMessages are merged into the messages already
     * stored. For a repeated muid, the message put last replaces the earlier one. The return value
     * counts the messages passed in, duplicates included, not the rows actually added.
     */
    public int submitMessages(ArrayList<ChatMessage> newMessages, boolean isPaginating) {
        if(isPaginating) messagesById.clear();
        ArrayList<ChatMessage> allMessages = new ArrayList<>(isPaginating ? new ArrayList<ChatMessage>() : messages);
        allMessages.addAll(newMessages);
        Collections.sort(allMessages, (m1, m2) -> m1.timestamp > m2.timestamp ||
                        (m1.timestamp == m2.timestamp && m1.muid > m2.muid) ? -1 : 1);

        boolean updateRestrictionFlags = false;
        // Any incoming message that shows restrictions makes the newest-restricted marker be
        // recomputed over the whole list.
        for (ChatMessage msg : newMessages) {
            messagesById.put(msg.muid, msg);
            if(msg.showRestrictions) updateRestrictionFlags = true;
        }
        // Newest first. For example, timestamps 200 and 100 give the 200 message first; at an
        // equal timestamp 100, muid 7 sorts before muid 5.
        ArrayList<ChatMessage> diffList = new ArrayList<>(messagesById.values());
        Collections.sort(diffList, (m1, m2) -> m1.timestamp > m2.timestamp ||
                (m1.timestamp == m2.timestamp && m1.muid > m2.muid) ? -1 : 1);


        if(updateRestrictionFlags) updateRestrictionFlags(diffList);

        // The old list is copied for the diff. messages is swapped in before dispatch so that the
        // binds triggered by dispatchUpdatesTo read the new positions.
        ChatMessageDiffCallback messageDiffCallback = new ChatMessageDiffCallback(diffList, new ArrayList<>(messages));
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(messageDiffCallback);
        messages = diffList;
        diffResult.dispatchUpdatesTo(this);
        return newMessages.size();
    }

    public ChatMessage getMessage(int position) {
        return messages.get(position);
    }


    /**
     * Replaces the first row whose muid equals the update's muid, or whose mid equals its
     * newMsgId. If no row matches, the update is not added at all and the unchanged list is
     * resubmitted.
     */
    public void replaceSentMessage(ChatMessage updatedMessage) {
        ArrayList<ChatMessage> allMessages = new ArrayList<>(messages);
        for(ChatMessage msg : allMessages) {
            if(msg.muid == updatedMessage.muid || msg.mid == updatedMessage.newMsgId) {
                int pos = allMessages.indexOf(msg);
                // The old key is dropped so that the old copy cannot survive the merge when the
                // updated message carries a different muid.
                messagesById.remove(msg.muid);
                allMessages.remove(pos);
                allMessages.add(pos, updatedMessage);
                // The break comes right after the list is modified; continuing the for-each over a
                // list that has changed would throw ConcurrentModificationException.
                break;
            }
        }
        // The list position does not matter, because submitMessages re-sorts. Resubmitting every
        // row re-puts all of them into the map.
        submitMessages(allMessages, false);
    }

    /**
     * Only the current newest row is checked for an equal mid and muid; in that case the method
     * returns false and nothing changes. The whole list is then resubmitted as a paginating
     * submit, which rebuilds the map from this list alone. In that rebuild, a row further down
     * with the same muid overwrites the new message.
     */
    public boolean prependMessage(ChatMessage message) {
        ArrayList<ChatMessage> allMessages = new ArrayList<>(messages);
        if(allMessages.size() > 0 && allMessages.get(0).mid == message.mid
                && allMessages.get(0).muid == message.muid) return false;
        allMessages.add(0, message);
        submitMessages(allMessages, true);
        return true;
    }

    /**
     * Mutates the shared message objects in place; the list copy does not copy them, and nothing
     * notifies the adapter. For example, with upTime 1000 a type 1 message at timestamp 900 gets
     * isRead 0, which bindMessage draws with the read icon, while one at 1100 is skipped.
     */
    public void markReadUpTo(long upTime) {
        ArrayList<ChatMessage> allMessages = new ArrayList<>(messages);
        for (ChatMessage message : allMessages) {
            if(message.type != 1 || message.timestamp > upTime) continue;
            message.isRead = 0;
            // Only messages whose getId() is null are given chatPartner as their otherUser.
            if(message.getId() != null) continue;
            message.otherUser = chatPartner;
        }
    }

    /**
     * Does nothing when no row has this muid, even if newMessage is non-null. Index 0 is only a
     * placeholder, because submitMessages re-sorts by timestamp.
     */
    public void replaceMessage(long muid, ChatMessage newMessage) {
        ArrayList<ChatMessage> allMessages = new ArrayList<>(messages);
        ChatMessage oldMessage = null;
        for (ChatMessage message : allMessages) {
            if(message.muid == muid) {
                oldMessage = message;
                break;
            }
        }
        if(oldMessage != null) {
            allMessages.remove(oldMessage);
            messagesById.remove(oldMessage.muid);
            if(newMessage != null) allMessages.add(0, newMessage);
            submitMessages(allMessages, false);
        }
    }

    /**
     * Removes the row through replaceMessage by passing no replacement.
     */
    public void removeMessage(long muid) {
        replaceMessage(muid, null);
    }

    /**
     * The returned value is the layout resource id that onCreateViewHolder inflates. Checks run in
     * priority order: restrictions first, then gift, then quote. For type 0, a blurred-bot
     * override and then a support-chat override come last. For example, an unrestricted type 0
     * gift from a fake user, with the blur feature on and a non-support partner, gets the blurred
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getMessage(position);
        if (message.type == 1) {
            if (message.showRestrictions) {
                if (message.restrictionType == 1) {
                    return R.layout.view_row_chat_me_restricted_redesign;
                } else {
                    return message.hasAttachOf(QuoteAttachment.class) ? R.layout.view_row_chat_me_quote_with_restriction :
                            R.layout.view_row_chat_me_restricted;
                }
            }
            return message.hasAttachOf(GiftAttachment.class) ? R.layout.view_row_chat_me_gift :
                            (message.hasAttachOf(QuoteAttachment.class) ? R.layout.view_row_chat_me_quote :
                    R.layout.view_row_chat_me);
        }
        if(message.showRestrictions) {
            return R.layout.view_row_chat_otheruser_restricted;
        } else {
            int layout = message.hasAttachOf(GiftAttachment.class) ? R.layout.view_row_chat_otheruser_gift :
                    (message.hasAttachOf(QuoteAttachment.class) ? R.layout.view_row_chat_otheruser_quote :
                            R.layout.view_row_chat_otheruser);
            // This is the same condition under which bindMessage blurs the text and fills
            // blured_bot_restriction_title.
            if(message.otherUser != null && message.otherUser.isFakeUser
                    && features.isBotBlurredMessageEnabled()) {
                layout = R.layout.view_row_chat_otheruser_restricted_blured;
            }
            // The support-chat layout wins over every other choice for unrestricted type 0
            // messages.
            if(chatPartner.isChatSupport()) layout = R.layout.view_row_chat_support_chat_in;
            return layout;
        }
    }

    /**
     * Walks the list in the given order, newest first when called from submitMessages, so that
     * only the newest restricted message carries isLastMsgWithRestriction. It stops at once if
     * that message already has the flag. Otherwise it sets the flag there and clears it on later
     * flagged messages. For example, [A restricted unflagged, B restricted flagged] ends with A
     * flagged and B cleared, and both are marked forceDiffUpdate. Elements must be ChatMessage, or
     * the cast throws.
     */
    public void updateRestrictionFlags(ArrayList allItems) {
        boolean hadRestrictions = false;
        for (Object messageObj : allItems) {
            ChatMessage message = (ChatMessage) messageObj;
            if(message.showRestrictions) {
                if(message.isLastMsgWithRestriction) {
                    if(hadRestrictions) {
                        message.isLastMsgWithRestriction = false;
                        message.forceDiffUpdate = true;
                    } else {
                        break;
                    }
                }
                if(!hadRestrictions) {
                    message.isLastMsgWithRestriction = true;
                    message.forceDiffUpdate = true;
                    hadRestrictions = true;
                }
            }
        }
    }

    /**
     * The list is emptied and notified before chatPartner is nulled, so no row is bound against a
     * null partner. chatPartner must be set again before new messages are typed or bound.
     */
    public void clear() {
        messages.clear();
        messagesById.clear();
        notifyDataSetChanged();
        chatPartner = null;
        activityRef.clear();
        // Recycled only once; the null assignment lets the next type 2 attachment build a new
        // bitmap.
        if(backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
    }

    public boolean hasRestrictions() {
        ArrayList allItems = new ArrayList(messages);
        for (Object messageObj : allItems) {
            ChatMessage message = (ChatMessage) messageObj;
            if (message.showRestrictions) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The muid doubles as the item id, the same key that submitMessages deduplicates on.
     */
    @Override
    public long getItemId(int position) {
        ChatMessage message = getMessage(position);
        return message.muid;
    }

    /**
     * Holders are recycled, so every property set for one message type is reset or overwritten
     * here before the message-specific steps run. The early return leaves the holder showing its
     * previous content; the call branch below also reads UserHomeActivity.getInstance().
     */
    public void bindMessage(MessageViewHolder holder, int position) {
        if(UserHomeActivity.getInstance() == null) return;

        ChatMessage message = getMessage(position);
        String time = message.getRelativeTime(holder.timeMeText.getContext());
        holder.timeMeText.setText(Html.fromHtml(time));
        holder.timeMeText.setVisibility(View.VISIBLE);
        // The short time is the part after the first comma; "Yesterday, 14:05" becomes "14:05".
        // Without a comma, indexOf gives -1 and the whole string is kept.
        holder.timeText.setText(time.substring(time.indexOf(",") + 1).trim());
        // The background and its tint are reset on every bind, so a tint or a quick/transparent
        // background from an earlier message does not carry over.
        holder.bubbleContainer.setBackgroundResource(message.type == 0 ?
                R.drawable.chat_background_other : R.drawable.chat_background_me);
        Drawable wrappedBackground = DrawableCompat.wrap(holder.bubbleContainer.getBackground());
        DrawableCompat.setTintList(wrappedBackground, null);

        if(message.type == 0) {
            holder.messageText.setTextColor(Color.BLACK);
            message.isRead = 0;
            // Zero means no tint; Android resource ids are non-zero. The winked color for a fake
            // partner with fakeType -1000 takes precedence over the support-error color.
            int tintColor = 0;
            if(chatPartner.isFakeUser && chatPartner.fakeType == -1000) {
                tintColor = R.color.chat_winked_color;
            } else if(message.isSupportChatErrorMsg) {
                tintColor = R.color.chat_support_error;
                holder.messageText.setTextColor(Color.WHITE);
            }
            if(tintColor != 0) {
                DrawableCompat.setTint(wrappedBackground, holder.messageText.getContext().getResources().getColor(tintColor));
            }
        }

        if(message.type == 1) {
            // An isRead of 1 shows the unread icon; any other value, including the 0 set by
            // markReadUpTo, shows the read icon.
            holder.readStatusIcon.setImageResource(message.isRead == 1 ? R.drawable.ic_message_is_unreaded :
                    R.drawable.ic_message_is_readed);

            holder.readStatusIcon.setVisibility( message.showRestrictions ? View.GONE : View.VISIBLE);

            if(chatPartner.isFakeUser && !message.sent) {
                DrawableCompat.setTint(wrappedBackground, holder.readStatusIcon.getContext()
                        .getResources().getColor(R.color.chat_unsended_color));
            }
        }

        if(chatPartner.isChatSupport() || chatPartner.isMailingService()
                || chatPartner.isModerationService()) {
            holder.messageText.setLinksClickable(true);
            holder.messageText.setLinkTextColor(0xFF4E77F4);
        }

        // Cleared after the flag has been consumed, so that updateRestrictionFlags alone raises it
        // again.
        message.forceDiffUpdate = false;

        // message.time is parsed as whole seconds, so a non-numeric value throws
        // NumberFormatException here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(message.time) * 1000);
        int thisDay = calendar.get(Calendar.DAY_OF_YEAR);
        int thisYear = calendar.get(Calendar.YEAR);
        int thisHours = calendar.get(Calendar.HOUR_OF_DAY);
        int thisMinutes = calendar.get(Calendar.MINUTE);

        // если сообщение не последнее - сравниваю его время со временем следующего
        // и, если они попадают в один час с разницей меньше 15 мин., скрываю время сообщения
        if (position < getItemCount() - 1) {
            // Because the list is newest first, position + 1 is the older neighbour. For example,
            // 14:20 over 14:10 in the same hour gives a difference of 10, so the time is hidden;
            // 14:40 over 14:20 gives 20 and stays shown; 14:05 over 13:58 stays shown because the
            // hours differ.
            calendar.setTimeInMillis(Long.valueOf(getMessage(position + 1).time) * 1000);
            int nextDay = calendar.get(Calendar.DAY_OF_YEAR);
            int nextYear = calendar.get(Calendar.YEAR);
            int nextHours = calendar.get(Calendar.HOUR_OF_DAY);
            int nextMinutes = calendar.get(Calendar.MINUTE);

            if (thisYear == nextYear && thisDay == nextDay && thisHours == nextHours) {
                // разница меньше 15 мин - время не показываем
                if (thisMinutes - nextMinutes < 15 && position < getItemCount() - 1) {
                    holder.timeMeText.setVisibility(View.GONE);
                }
            }
        }
        // The first two children belong to the inflated layout. Children after them are views that
        // an earlier bind of this recycled holder appended, and they are removed unless the
        // message has a quote.
        if (holder.bubbleContainer.getChildCount() > 2) {
            if (!message.hasAttachOf(QuoteAttachment.class)) {
                holder.bubbleContainer.removeViews(2, holder.bubbleContainer.getChildCount() - 2);
            }
        }
        holder.messageText.setCompoundDrawables(null,null ,null , null);
        holder.messageText.setVisibility(View.VISIBLE);
        holder.quickMessageView.setVisibility(message.isQuickMessage ? View.VISIBLE : View.GONE);
        // The about link is wired only when the row is not an incoming fake-user message under the
        // blur feature. For type 0 messages, otherUser must be non-null here.
        if(message.isQuickMessage && (message.type != 0
                || !message.otherUser.isFakeUser || !features.isBotBlurredMessageEnabled())) {
            holder.quickMessageAboutView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), CreateMasterSetupQuickMessagesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            });
            // The quick-message background replaces the plain one only when no attachment will
            // restyle the bubble.
            if(message.attachList.isEmpty()) {
                holder.bubbleContainer.setBackgroundResource(message.type == 0 ?
                        R.drawable.chat_background_other_quick : R.drawable.chat_background_me_quick);
            }
        }

        // The call and gift branches overwrite this text; the blur or the plain setText at the end
        // writes it into the view.
        String messageText = message.message;

        // цикл по вложениям сообщения: звонки, цитаты, приглашения в чат, изображения
        if (!message.attachList.isEmpty()) {
            // Any attachment hides the quick-message marker, even when it was shown above.
            holder.quickMessageView.setVisibility(View.GONE);
            for (Attachment attach : message.attachList) {
                if (attach.type == 6) {
                    CallAttachment callAttach = (CallAttachment) attach;

                    // Добавляем отрисовку звонков
                    int iconId = 0;
                    // Missed and closed gives "rejected". Missed but not closed gives "missed" for
                    // type 0 and "no answer" for type 1. Otherwise the string is incoming or
                    // outgoing by message type.
                    messageText = holder.messageText.getContext()
                            .getString(callAttach.isMissed() ?
                                    (callAttach.isClosed() ?
                                            R.string.str_video_call_rejected :
                                            (message.type == 0 ?
                                                    R.string.str_video_call_missed_call :
                                                    R.string.str_video_call_no_answer)) :
                                    (message.type == 0 ?
                                            R.string.str_video_call_incoming_call :
                                            R.string.str_video_call_outgoing_call));
                    String callDuration = "";
                    try {
                        // The duration in milliseconds is formatted as a date in UTC so that no
                        // local offset is added. For example, 125 s becomes 00:02:05 under an
                        // H:mm:ss style pattern. Any failure leaves the duration empty.
                        TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(UserHomeActivity.getInstance().getString(R.string.str_video_call_duration_pattern));
                        simpleDateFormat.setTimeZone(gmtTimeZone);
                        callDuration = simpleDateFormat.format(new Date(callAttach.getDuration() * 1000L));
                    } catch (Exception e) {
                    }

                    iconId = callAttach.isMissed() ? R.drawable.ic_video_call_missed :
                            (message.type == 0 ?
                                    R.drawable.ic_video_call_income :
                                    R.drawable.ic_video_call_outcome);
                    // A zero duration still appends the newline, followed by nothing.
                    messageText += "\n" + (callAttach.getDuration() > 0 ? callDuration : "");
                    Drawable icon = holder.messageText.getContext().getResources()
                            .getDrawable(iconId);
                    // The icon is fixed at 60×60 px and placed left of the text; it is cleared at
                    // the top of the next bind.
                    icon.setBounds(0, 0, 60, 60);
                    holder.messageText.setCompoundDrawables(icon, null, null, null);
                    holder.messageText.setCompoundDrawablePadding(holder.messageText.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.default_margin_small));
                    if (message.type == 1) {
                        holder.readStatusIcon.setVisibility(View.GONE);
                    }

                } else if (attach.type == 8) {

                    try {
                        QuoteAttachment quoteAttach = (QuoteAttachment) attach;
                        // The quote views are looked up in the row root, the bubble's parent. The
                        // name shown is always chatPartner.name, whoever is quoted.
                        TextView quoteNameWidget = (TextView) ((ViewGroup) holder.bubbleContainer
                                .getParent()).findViewById(R.id.quote_name);
                        quoteNameWidget.setText(chatPartner.name);
                        TextView quoteValueWidget = (TextView) ((ViewGroup) holder.bubbleContainer
                                .getParent()).findViewById(R.id.quote_value);
                        quoteValueWidget.setText(quoteAttach.getQuotedText());
                    } catch (Exception e) {
                        // Any failure, such as a layout without the quote views, is logged with
                        // the message fields and view type. If building that log line fails too, a
                        // fixed note is logged instead, and the original exception is always
                        // recorded.
                        try {
                            FirebaseCrashlytics.getInstance()
                                    .log("msg type:" + message.type + " rst:" + message.showRestrictions + "(" + message.restrictionsText + ") att:"
                                            + message.attachData + " vt:" + getItemViewType(position));
                        } catch (Exception e2) {
                            FirebaseCrashlytics.getInstance().log("crash params");
                        }
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else if (attach.type == 4) {
                    // Inflated without attaching, then appended to the bubble, where the cleanup
                    // step at the next bind removes it again.
                    View layout = LayoutInflater.from(holder.messageText.getContext()).inflate( message.type == 0 ?
                            R.layout.view_chat_gc_invite_other_user :
                            R.layout.view_chat_gc_invite_me, holder.bubbleContainer, false);
                    ImageView iconView = layout.findViewById(R.id.inviteChatAvatar);
                    GroupInviteAttachment invite = (GroupInviteAttachment) attach;
                    if(features.isLanraVoEnabled() && message.type == 0) {
                        if(invite.content() != null && !invite.content().isEmpty()) {
                            // The avatar URL has its last "@" replaced by "m_" before loading at
                            // the invite avatar size.
                            imageLoader.loadImageWithOptions(AppUtils.replaceLast(invite.content(), "@", "m_"),
                                    iconView,  0, null ,
                                    true,
                                    holder.messageText.getContext().getResources().getDimensionPixelSize(R.dimen.geo_chat_invite_user_avatar),
                                    holder.messageText.getContext().getResources().getDimensionPixelSize(R.dimen.geo_chat_invite_user_avatar),
                                    null,  300,null);
                            iconView.setBackgroundResource(0);
                        } else {
                            // With no image, a non-negative group id selects a drawable by name,
                            // "geo_chat_" plus the icon id, on a round background tinted with the
                            // group's color. A negative id hides the avatar.
                            if(invite.getGroupId() >= 0) {
                                iconView.setVisibility(View.VISIBLE);
                                int resId = holder.messageText.getContext().getResources()
                                        .getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(invite.getGroupId()),
                                                "drawable", "ru.zendavex.app");
                                iconView.setImageResource(resId);
                                iconView.setBackgroundDrawable(holder.messageText.getContext().getResources()
                                        .getDrawable(R.drawable.round_background) );
                                ((GradientDrawable)iconView.getBackground()).setColor(LanraVoMessage.getIconColor(invite.getGroupId()));

                            } else {
                                iconView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = DisplayUtil.dpToPx(240);
                    View container = layout.findViewById(R.id.inviteChatContainer);
                    container.setLayoutParams(params);
                    TextView chatName = layout.findViewById(R.id.invited_chat_name);
                    chatName.setText(invite.getUrl());
                    holder.bubbleContainer.addView(layout);
                    holder.messageText.setVisibility(View.GONE);

                    if(message.type == 0) {
                        // Only incoming invites get an accept button.
                        Button btnAccept = layout.findViewById(R.id.btn_accept_invite_request);
                        btnAccept.setTransformationMethod(null);
                        btnAccept.setOnClickListener(new View.OnClickListener() {
                            private void acceptInvite(GroupInviteAttachment invite) {
                                OperationResult response = premiumHelper
                                        .subscribeChat(invite.getInviteId(), invite.getLabel());

                                // A successful subscription, or result code 4, opens the chat list
                                // in mode 2 with the invite id pending. Otherwise the server
                                // message is shown and the button is re-enabled on the main
                                // handler.
                                if (response.success || response.code == 4) {
                                    LanraVoFragment myLanraVoFragment = new LanraVoFragment();
                                    myLanraVoFragment.setMode(2);
                                    myLanraVoFragment.pendingChatId = invite.getInviteId();
                                    router.showFragment(myLanraVoFragment, ScreenTag.GEO_CHAT_MY_TAG);
                                    myLanraVoFragment.setInteractionEnabled(false);
                                } else {
                                    toaster.showTextWithDuration(response.message.toString(), Toast.LENGTH_LONG);
                                    mainHandlerHolder.handler.post(() -> btnAccept.setEnabled(true));
                                }
                            }

                            @Override
                            public void onClick(View v) {
                                // The host's interaction flag acts as a lock: the click is ignored
                                // while it is off, and it is switched off before the request runs
                                // on the executor.
                                if (activityRef.get() != null && (((ChatFragment) activityRef.get()).isInteractionEnabled())) {
                                    btnAccept.setEnabled(false);
                                    ((ChatFragment) activityRef.get()).setInteractionEnabled(false);
                                    executor.execute(() -> {
                                        acceptInvite(invite);
                                    });
                                }
                            }
                        });
                    }

                } else {
                    // Covers every other attachment type. The default is a square of
                    // maxBubbleWidth; stickers override the width and height.
                    int defaultWidth = maxBubbleWidth;
                    ImageView attachView = new ImageView(holder.messageText.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    attachView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int bitmapSize = defaultWidth;
                    if(attach.type == 3) {
                        StickerAttachment sticker = (StickerAttachment) attach;
                        int stickerId = sticker.getStickerId();
                        // A sticker missing from the catalog is skipped entirely; no view is added
                        // for it.
                        if(CatalogLoader.stickersById == null || !CatalogLoader.stickersById.containsKey(stickerId)) continue;
                        int stickerWidth = ((Sticker) CatalogLoader.stickersById.get(stickerId)).row;
                        int stickerHeight = ((Sticker) CatalogLoader.stickersById.get(stickerId)).page;
                        int density = StickerSet.getDensity();
                        // The width comes from the sticker's row field and the height from its
                        // page field, each multiplied by the density. For example, row 128 at
                        // density 2 gives 256 px.
                        defaultWidth = stickerWidth * density;
                        bitmapSize = stickerHeight * density;
                        params.width = defaultWidth;
                        params.height = bitmapSize;
                    } else {
                        params.width = defaultWidth;
                        params.height = defaultWidth;
                        // Every non-sticker image except the last gets a 5 dp gap below it.
                        // indexOf finds the first equal attachment.
                        if(message.attachList.indexOf(attach) < message.attachList.size() - 1) {
                            params.bottomMargin = DisplayUtil.dpToPx(5);
                        }
                    }
                    attachView.setLayoutParams(params);

                    if(attach.type != 1) {
                        // у вложений, кроме подарков, пузырь без фона и отступов
                        holder.bubbleContainer.setBackgroundResource(android.R.color.transparent);
                        holder.bubbleContainer.setPadding(0,0,0,0);
                        if(TextUtils.isEmpty(message.message)) {
                            holder.messageText.setVisibility(View.GONE);
                        }
                    }

                    // The mask is drawn once from the chat_background_me shape at this
                    // attachment's size and reused for later rows. On OutOfMemoryError the loads
                    // proceed with a null mask.
                    if (attach.type == 2 && backgroundBitmap == null) {
                        Drawable chatDefaultItemBackground = ResourcesCompat.getDrawable(holder.messageText.getContext().getResources(),
                                R.drawable.chat_background_me, null);
                        chatDefaultItemBackground.setBounds(new Rect(0, 0, defaultWidth, bitmapSize));
                        try {
                            Bitmap background = Bitmap.createBitmap(defaultWidth, bitmapSize, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(background);
                            chatDefaultItemBackground.draw(canvas);
                            backgroundBitmap = background;
                        } catch (OutOfMemoryError e) {
                            System.gc();
                        }
                    }

                    if(attach instanceof ImageAttachment) {
                        final String imageUrl = attach.content();
                        final String messageTime = message.time;
                        // Only image attachments open the album, keyed by message time and URL,
                        // and only they get the long-click menu.
                        attachView.setOnClickListener(v -> {
                            openPhotoAlbum(messageTime, imageUrl, v);
                        });

                        attachView.setOnLongClickListener(v -> {
                            return onMessageLongClick(message, holder, v);

                        });
                    }
                    holder.bubbleContainer.addView(attachView);
                    final View messageContainer = holder.bubbleContainer;
                    if(attach.type == 1) {

                        // Gift rows need a ConstraintLayout root, since the root is cast to move
                        // the time label. The caption replaces the message text and must be
                        // non-null.
                        GiftAttachment giftAttach = (GiftAttachment) attach;
                        messageText = giftAttach.getCaption();
                        ViewGroup rootContainer = (ViewGroup) messageContainer.getParent();
                        View giftContainer = rootContainer.findViewById(R.id.view_row_chat_gift_comment_container);
                        if(giftContainer != null) {
                            // The gift text is readable when the current user isStar or the
                            // message is type 1; otherwise a hidden title and icon are shown.
                            boolean isPremium = premiumHelper.getCurrentUser().isStar || message.type == 1;
                            boolean hasCaption = !messageText.isEmpty();
                            giftContainer.setVisibility(hasCaption ? View.VISIBLE : View.GONE);

                            ConstraintLayout layout = (ConstraintLayout) rootContainer;
                            ConstraintSet set = new ConstraintSet();
                            set.clone(layout);
                            // The time label is anchored to the caption box when a caption exists,
                            // else to the bubble. For type 1 its end meets the target's start; for
                            // type 0 its start meets the target's end, with an 8 dp margin.
                            set.connect(R.id.view_row_chat_time, ConstraintSet.BOTTOM,
                                    hasCaption ? R.id.view_row_chat_gift_comment_container : R.id.message_bubble_container
                                    , ConstraintSet.BOTTOM, 0);
                            set.connect(R.id.view_row_chat_time,  message.type == 1 ? ConstraintSet.END : ConstraintSet.START,
                                    hasCaption ? R.id.view_row_chat_gift_comment_container : R.id.message_bubble_container
                                    , message.type == 1 ? ConstraintSet.START : ConstraintSet.END, 0);
                            set.setMargin(R.id.view_row_chat_time,  message.type == 1 ? ConstraintSet.END : ConstraintSet.START,
                                    DisplayUtil.dpToPx(8));

                            set.applyTo(layout);

                            if(!isPremium) {
                                messageText = holder.messageText.getContext().getString(R.string.str_chat_gift_hidden_title);
                            }

                            ImageView statusIcon = rootContainer.findViewById(R.id.view_row_chat_gift_status_icon);
                            statusIcon.setImageResource(isPremium ? R.drawable.ic_chat_gift : R.drawable.ic_chat_gift_hidden );

                            holder.bubbleContainer.setBackgroundResource(0);
                            // Only incoming hidden gifts show the unhide button, which starts the
                            // payment flow.
                            if(message.type == 0) {
                                View positiveBtn = giftContainer.findViewById(R.id.view_row_chat_unhide_gift_btn);
                                positiveBtn.setVisibility( isPremium ? View.GONE : View.VISIBLE);
                                if(!isPremium) {
                                    positiveBtn.setOnClickListener( v -> unhideGift(message, v));
                                }
                            }
                        }
                    }
                    // Gifts use the oval placeholder, and stickers are loaded without the mask
                    // bitmap.
                    imageLoader
                        .loadMaskedImage(attach.content(), attachView, attach.type == 1 ?
                                R.drawable.chat_image_placeholder_oval_bold : R.drawable.chat_image_placeholder, true, defaultWidth, bitmapSize,
                                attach.type != 3 ? backgroundBitmap : null, 300, null);
                }
            }
        }
        if(message.type == 0 && message.otherUser.isFakeUser
                && features.isBotBlurredMessageEnabled()) {
            // Non-breaking spaces pad both ends before a blur of radius 15 is applied to the whole
            // text.
            String hiddenMsgText = "\u00A0" + messageText + "\u00A0";
            BlurMaskFilter maskFilter = new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL);
            SpannableString spannableString = new SpannableString(hiddenMsgText);
            spannableString.setSpan(new MaskFilterSpan(maskFilter), 0, hiddenMsgText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.messageText.setText(spannableString);
            View restrictionView = (View) holder.bubbleContainer.getParent();
            TextView restrictionTitle = restrictionView.findViewById(R.id.blured_bot_restriction_title);
            restrictionTitle.setText(holder.messageText.getContext().getString(R.string.str_blured_bot_title, message.otherUser.name));
            restrictionView.findViewById(R.id.str_chat_need_premium_get_btn).setOnClickListener( v -> {
                openPremiumForBot(v);
            });
        } else {
            holder.messageText.setText(messageText);
        }

        holder.messageText.setMaxWidth((int) (DisplayUtil.realMetrics.widthPixels * .8));

        // Only type 0 bubbles get the message menu on long press.
        if(message.type == 0) {
            holder.bubbleContainer.setOnLongClickListener( v -> {
                return onBubbleLongClick(message, holder, v);
            });
        }

        if(message.showRestrictions) {
            Bundle paywallBundle = new Bundle();

            // Later checks override earlier ones. The default is overridden by restrictionType 1
            // or 2, then by a fake partner, and finally by restrictionType 100 or 101. For
            // example, a fake partner with restrictionType 100 ends with the hidden-gift-comment
            // source.
            PaywallSource source =  PaywallSource.PREMIUM_AFTER_SEND_MESSAGE;
            if(message.restrictionType == 1) {
                source = PaywallSource.PREMIUM_FROM_CHAT_FREE_CHATS_OVER;
                // A sexId of 2 selects the first title; any other value selects the _male one.
                message.restrictionsText = holder.messageText.getContext()
                        .getString(chatPartner.sexId == 2 ? R.string.str_chat_restriction_redesign_title :
                                        R.string.str_chat_restriction_redesign_title_male,
                                chatPartner.name);
            } else if(message.restrictionType == 2) {
                source = PaywallSource.PREMIUM_FROM_CHAT_FOR_OVERLOADED_WOMAN;
            }
            if(chatPartner.isFakeUser) {

                source = answeredQuickMessage ?
                        PaywallSource.PREMIUM_AFTER_ANSWER_TO_QUICK_MESSAGE :
                        PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT;

            }
            if(message.restrictionType == 100) {
                source = PaywallSource.PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_ANSWER;
            } else if(message.restrictionType == 101) {
                source = PaywallSource.PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT_AFTER_BOT_ANSWER;
            }

            paywallBundle.putString("paysource", String.valueOf(source));
            paywallBundle.putString("to_crc", String.valueOf(chatPartner.uid));

            // The block event is logged once per message object; a replacement object with the
            // same muid logs it again.
            if(!message.blockEventWasSended) {
                analytics.logEventAll("scr_button_block_chat", paywallBundle);
                message.blockEventWasSended = true;
            }
            final Bundle finalBundle = paywallBundle;
            PaywallSource finalSource = source;
            View promoButton = ((View) holder.bubbleContainer.getParent()).findViewById(R.id.str_chat_need_premium_get_btn);
            // Layouts without the promo button skip all restriction widgets.
            if(promoButton != null) {
                promoButton.setOnClickListener(v -> {
                    onRestrictionButtonClick(finalSource, finalBundle, v);
                });
                promoButton.setContentDescription("Message " + message.getRelativeTime(holder.bubbleContainer.getContext()));
                if(message.restrictionsText != null)
                    ((TextView) ((View) holder.bubbleContainer.getParent())
                        .findViewById(R.id.restriction_text)).setText(message.restrictionsText);
                // Only the newest restricted message, as marked by updateRestrictionFlags, shows
                // its restriction text, icon or container and the promo button.
                if(message.restrictionType != 1) {
                    ((View) holder.bubbleContainer.getParent()).findViewById(R.id.restriction_text)
                            .setVisibility(message.isLastMsgWithRestriction ? View.VISIBLE : View.GONE);
                    ((View) holder.bubbleContainer.getParent()).findViewById(R.id.restriction_icon)
                            .setVisibility(message.isLastMsgWithRestriction ? View.VISIBLE : View.GONE);
                } else {
                    ((View) holder.bubbleContainer.getParent()).findViewById(R.id.restriction_container)
                            .setVisibility(message.isLastMsgWithRestriction ? View.VISIBLE : View.GONE);
                    ((View) holder.bubbleContainer.getParent()).findViewById(R.id.str_chat_buy_vip_chat_btn)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A fake partner with fakeType -1002 gives the potential-pairs
                                    // source, any other fake partner gives the fake source, and a
                                    // real partner gives the plain VIP chat source.
                                    purchaseListener.postUnread(
                                            chatPartner.isFakeUser ? (chatPartner.fakeType == -1002 ?
                                                    PaywallSource.BUY_VIP_CHAT_FROM_POTENTIAL_PAIRS :
                                                    PaywallSource.BUY_VIP_CHAT_FROM_FAKE):
                                                    PaywallSource.BUY_VIP_CHAT);
                                }
                            });
                }
                promoButton.setVisibility(message.isLastMsgWithRestriction ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * With the blur feature on, this shows the bot promo and returns without analytics. Otherwise
     * the paywall opens 100 ms later, and the try event is logged before it opens.
     */
    private void onRestrictionButtonClick(PaywallSource source, Bundle bundle, View v) {
        if(activityRef.get() != null) ((ChatFragment) activityRef.get()).hideKeyboard();

        if(features.isBotBlurredMessageEnabled()) {
            premiumOpener.showBlurredBotPromo((BaseFragment) activityRef.get());
            return;
        }
        analytics.logEvent(getItemCount() > 0 ? "message_block_reply" : "message_block_first_try");
        mainHandlerHolder.handler.postDelayed(() -> {
            openPaywallForChat(source, bundle);
        }, 100);
        analytics.logEvent("message_block_try");
    }

    /**
     * The null check matters because clear() may run during the 100 ms delay. Fake partners are
     * notified through queueBotNotify with a code chosen by fakeType; real partners through
     * sendPaysourceNotify.
     */
    private void openPaywallForChat(PaywallSource source, Bundle bundle) {
        if(chatPartner == null) return;
        if(chatPartner.isFakeUser) {
            premiumHelper.queueBotNotify(source, chatPartner.login, chatPartner.fakeType == -1000 ?
                    "10" : "6");

        } else {
            premiumHelper.sendPaysourceNotify(source);
        }
        bundle.putString("scr_button_block_chat", String.valueOf(source.getId()));
        paymentService.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);

    }

    /**
     * Returns false when the host is gone, so the long press is not consumed.
     */
    private boolean onBubbleLongClick(ChatMessage message, MessageViewHolder holder, View v) {
        if(activityRef.get() != null) {
            return ((ChatFragment) activityRef.get()).showMessageMenu(message, holder.bubbleContainer);
        }
        return false;
    }

    /**
     * Hides the keyboard and shows the same blurred-bot promo as the restriction button.
     */
    private void openPremiumForBot(View v) {
        Bundle data = new Bundle();
        PaywallSource source = PaywallSource.PREMIUM_AFTER_ANSWER_TO_BOT;
        data.putString("paysource", String.valueOf(source));
        data.putString("to_crc", String.valueOf(chatPartner.uid));
        data.putString("scr_button_block_chat", String.valueOf(source.getId()));
        if(activityRef.get() != null) ((ChatFragment) activityRef.get()).hideKeyboard();
        premiumOpener.showBlurredBotPromo((BaseFragment) activityRef.get());
    }

    /**
     * Same behaviour as onBubbleLongClick, attached to image attachments.
     */
    private boolean onMessageLongClick(ChatMessage message, MessageViewHolder holder, View v) {
        if(activityRef.get() != null) {
            return ((ChatFragment) activityRef.get()).showMessageMenu(message, holder.bubbleContainer);
        }
        return false;
    }

    /**
     * Builds an album of every image attachment in list order, newest first, and opens it at the
     * clicked image. For example, [M0 with a and b, M1 with c] and a click on c gives [a, b, c] at
     * position 2. If several images match, the last match wins; if none matches, the position is
     * -1.
     */
    private void openPhotoAlbum(String messageTime, String imageUrl, View v) {
        // The interaction flag is switched off here as a lock against a second open while this one
        // is pending.
        if(activityRef.get() != null && (((ChatFragment) activityRef.get()).isInteractionEnabled())) {
            ((ChatFragment) activityRef.get()).setInteractionEnabled(false);
            OtherUserPhotoFragment fragment = new ChatPhotoFragment();
            fragment.setMode(7);
            fragment.setUser(chatPartner);
            Album fakeAlbum = new Album(false);
            int newPosition = -1;
            for (int i = 0; i < getItemCount(); i++) {
                ChatMessage message = getMessage(i);
                if(message == null || message.attachList.size() <= 0) continue;
                for (Attachment attachWholeList : message.attachList) {
                    if(attachWholeList instanceof ImageAttachment) {
                        Photo fakePhoto = new Photo();
                        fakePhoto.id = 0;
                        fakePhoto.intim = 0;
                        fakePhoto.state = 0;
                        fakePhoto.setUrl(attachWholeList.content());
                        fakeAlbum.photos.add(fakePhoto);
                        if(!messageTime.equals(message.time) || !imageUrl.equals(attachWholeList.content()))
                            continue;
                        newPosition = fakeAlbum.photos.size() - 1;
                    }
                }
            }
            fragment.setAlbum(fakeAlbum);
            fragment.setCurrentPosition(newPosition);
            router.showFragment(fragment, ScreenTag.VIEW_USER_PHOTO_TAG);
        }
    }

    @Override
    public ChatMessageAdapter.MessageViewHolder onCreateViewHolder( final ViewGroup parent, int viewType) {

        ChatMessageAdapter.MessageViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout id from getItemViewType, so each distinct layout gets its own
        // pool of holders.
        View v = inflater.inflate(viewType, parent, false);
        holder = new ChatMessageAdapter.MessageViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    /**
     * Uses the message's own gift paysource when PaywallSource.fromId resolves it, else the
     * default hidden-gift source. The server is notified before the payment starts.
     */
    private void unhideGift(ChatMessage message, View v) {
        if(chatPartner == null) return;

        analytics.logEvent("scr_chat_view_gift_text");
        PaywallSource source = PaywallSource.PREMIUM_FROM_CHAT_AFTER_HIDDEN_GIFT_COMMENT;
        if(PaywallSource.fromId(message.giftCommentPaySource) != null) {
            source = PaywallSource.fromId(message.giftCommentPaySource);
        }
        premiumHelper.sendPaysourceNotify(source);
        paymentService.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);
    }


}
