/*
 * Shows chat messages in a RecyclerView, newest first, and handles the per-message popup actions.
 * Incoming lists are merged into messagesById (keyed by muid), sorted by timestamp and then muid,
 * and applied with DiffUtil so only changed rows are redrawn. Binding resets each recycled holder,
 * then fills in the avatar, author label, status icon and attachments. Menu actions send
 * chatService calls through taskRunner and post any list refresh back through
 * mainHandlerHolder.handler. When streamMode is 1, the adapter uses the stream row layout, hides
 * most controls and offers only a reduced menu.
 */
package app.lanravo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.sebbia.query.Update;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import albums.OtherUserPhotoFragment;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.attachment.Attachment;
import app.attachment.AnimAttachment;
import app.attachment.ImageAttachment;
import app.attachment.StickerAttachment;
import app.catalog.CatalogLoader;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.lanravo.ui.LanraVoFragment2;
import app.lanravo.ui.LanraVoProfileFragment;
import app.solvedex.LanraVoAgreementPopup;
import app.push.DisplayUtil;
import app.push.ToastPresenter;
import app.sticker.Sticker;
import app.ui.fragments.DefaultSortOrder;
import app.util.AppUtils;
import app.util.MainHandlerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

/**
 * The list and the map are replaced or changed only through setMessages and the helpers that call
 * it, so positions always match the sorted messages list.
 */
public class LanraVoAdapter extends RecyclerView.Adapter {

    public WeakReference contextRef;
    /**
     * Runs every chatService call that a menu item starts; results that change rows are posted
     * back through mainHandlerHolder.handler before the adapter is notified.
     */
    public TaskExecutor   taskRunner;
    public LanraVoAgreementPopup agreementPopup;
    public ToastPresenter notifier;

    public MainHandlerHolder  mainHandlerHolder;
    public BackStackNavigator  navigator;
    public AppUtils dateFormatter;
    public AnalyticsTracker analytics;
    /**
     * Supplies a shared view that showPopupMenu moves to the tapped spot and uses as the popup
     * anchor; when it is null, or after clear() nulls it, no popup appears.
     */
    public LanraVoFragment2.ViewProvider anchorProvider;
    public ServerApi chatService;


    /**
     * Holds the mask bitmap that is drawn from nine_patch_4 for type 2 attachments. One bitmap is
     * shared by all rows, and it is drawn again if the weak reference has been cleared; clear()
     * recycles it.
     */
    private WeakReference cachedBitmapRef = new WeakReference(null);
    public ImageLoaderHelper imageLoaderHelper;
    public CatalogLoader attachResolver;
    /**
     * The value 1 picks the stream layout and stream binding; any other value gives the normal
     * chat row.
     */
    public int streamMode;
    /**
     * Sorted rows that back the positions; setMessages swaps in a new list rather than editing
     * this one.
     */
    private ArrayList messages = new ArrayList();
    /**
     * The muid-keyed store that setMessages sorts to build the rows, so a second message with the
     * same muid replaces the first instead of adding a row.
     */
    private LinkedHashMap messagesById = new LinkedHashMap();
    private final int pageSize = 20;

    public LanraVoAdapter() {

    }

    /**
     * Runs on taskRunner. On success with needpay_karma equal to 1, the server's text is shown
     * instead of the confirmation and no analytics event is logged. A failure is reported only
     * when code is 4; any other failure shows nothing.
     */
    private void requestAcquaintance(LanraVoMessage msg){
        OperationResult rezult = chatService.datingChatUser(msg.parentLanraVo.chat_id, msg.user_id);
        if(rezult.success){
            if(rezult.extras.optInt("needpay_karma",0)==1){
                notifier.showText(rezult.message.toString());
                return;
            }
            notifier.showResource(R.string.str_geo_chat_get_acquainted_request_ok);
            analytics.logEvent("Chats_action_Meeting");
        }else{
            if(rezult.code == 4){
                notifier.showText(rezult.message.toString());
            }
        }
    }

    /**
     * A full rebind, used when flags on existing message objects change but the list itself does
     * not.
     */
    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * On success, the message is marked blamed and isPhotoComplained. On the next bind this
     * removes the block item, fades the text to 0.03 alpha and hides the attachments. The refresh
     * is posted to the main handler because this runs on taskRunner.
     */
    private void complainAboutUser(LanraVoMessage msg){
        OperationResult res = chatService.blameChatUser(msg.parentLanraVo.chat_id, msg.user_id);
        if (res.success) {
            notifier.showResource(R.string.str_geo_chat_block_request_ok);
            msg.blamed = true; // больше не показываем это меню
            msg.isPhotoComplained = true;
            mainHandlerHolder.handler.post(LanraVoAdapter.this::refresh);
            analytics.logEvent("Chats_action_\u0421omplain_on_user");
        } else {
            notifier.showTextWithDuration(res.message.toString(), 1);
        }
    }

    /**
     * Actions that need the network go through taskRunner, while view profile and hide photo act
     * at once on the calling thread. Returning true marks every click as handled.
     */
    private boolean onMessageMenuItem(LanraVoMessage msg, MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            case R.id.block_user: {
                taskRunner.execute(() -> complainAboutUser(msg));
                break;
            }
            case R.id.set_as_moderator: {
                taskRunner.execute(new Runnable() {
                    private void refresh() {
                        LanraVoAdapter.this.notifyDataSetChanged();
                    }

                    public void run() {
                        // The request asks for the opposite of the current state: a non-moderator
                        // (stateOld false) is sent true and gets the set-moderator message.
                        boolean stateOld = msg.isModerator;
                        OperationResult rezult = chatService.setChatModerator(msg.parentLanraVo.chat_id, msg.user_id, !stateOld);
                        if (rezult.success) {
                            notifier.showResource(stateOld ? R.string.str_geo_chat_message_unset_moderator : R.string.str_geo_chat_message_set_moderator);
                            msg.isModerator = !stateOld;
                            // Saves the new flag through ActiveAndroid on every stored row with
                            // this user_id, so reloaded messages agree with the server.
                            new Update(LanraVoMessage.class).set("isModerator = ?", msg.isModerator).where("user_id = ?", msg.user_id).execute();
                            analytics.logEvent(msg.isModerator ? "\u0421hats_action_Delegate_moderation" : "\u0421hats_action_Revoke_moderation");
                            // обновляем статус модератора во всех сообщениях этого пользователя
                            mainHandlerHolder.handler.post(() -> {
                                // The rows are built from messagesById.values(), so updating these
                                // objects on the main thread changes every visible message by this
                                // user before the rebind.
                                for (LanraVoMessage message : (Collection<LanraVoMessage>) messagesById.values()) {
                                    if (message.user_id == msg.user_id) {
                                        message.isModerator = msg.isModerator;
                                    }
                                }
                                refresh();
                            });
                        } else {
                            notifier.showTextWithDuration(rezult.message.toString(), 1);
                        }
                    }
                });

                break;
            }
            case R.id.view_user_profile: {
                LanraVoProfileFragment fragment = new LanraVoProfileFragment();
                fragment.setLanraVoMessage(msg);
                navigator.showFragment(fragment, ScreenTag.GEO_CHAT_VIEW_USER_PROFILE);
                analytics.logEvent("Chats_action_View_profile");
                break;
            }
            case R.id.request_user_person: {
                taskRunner.execute(() -> requestAcquaintance(msg));
                break;
            }
            case R.id.hide_photo: {
                // This only changes local state; no server call is made, so the photo comes back
                // when the message is loaded fresh.
                msg.isPhotoComplained = true;
                notifyDataSetChanged();
                break;
            }
        }
        return true;
    }

    /**
     * Moves the shared anchor to the tapped view's x and to the y of its parent row, so the popup
     * opens next to that message. Items are then removed according to the message and chat flags.
     */
    private void showPopupMenu(MessageViewHolder holder, LanraVoMessage lanraVoMessage, View v) {
        if(anchorProvider==null){
            return;
        }
        View menuAnchor = anchorProvider.getView();
        if(menuAnchor==null){
            return;
        }
        menuAnchor.setX(v.getX());
        menuAnchor.setY(((View)v.getParent()).getY()); // подправляем Y опорной точки по строке сообщения
        PopupMenu menu = new PopupMenu(holder.root.getContext(), menuAnchor);
        menu.getMenuInflater().inflate(R.menu.geo_chat_message_popup_menu, menu.getMenu());

        MenuItem blockItem = menu.getMenu().findItem(R.id.block_user);
        LanraVo updated = (lanraVoMessage).parentLanraVo;
        // The title reads "block" when the current user owns or moderates the chat, and "complain"
        // otherwise.
        blockItem.setTitle(updated.isOwn || updated.canModerate ? R.string.str_geo_chat_message_menu_block : R.string.str_geo_chat_message_menu_complain);
        // Moderators' messages, the chat owner's messages and users already blamed cannot be
        // blocked from here.
        if(lanraVoMessage.isModerator || lanraVoMessage.isOwnerMessage() || lanraVoMessage.blamed){
            menu.getMenu().removeItem(R.id.block_user);
        }

        if(!lanraVoMessage.parentLanraVo.subscr){ // если не подписан - убираем эти пункты меню
            menu.getMenu().removeItem(R.id.view_user_profile);
            menu.getMenu().removeItem(R.id.request_user_person);
        }
        // Hide photo is offered only when the message has attachments and they are not already
        // hidden.
        if(lanraVoMessage.isPhotoComplained || lanraVoMessage.attachList.size() == 0 ){
            menu.getMenu().removeItem(R.id.hide_photo);
        }

        // The title is set before the item may be removed, so findItem still finds it at this
        // point.
        MenuItem modItem = menu.getMenu().findItem(R.id.set_as_moderator);
        modItem.setTitle(lanraVoMessage.isModerator ? R.string.str_geo_chat_message_menu_unset_moderator : R.string.str_geo_chat_message_menu_set_moderator);
        if(!lanraVoMessage.parentLanraVo.isOwn){
            menu.getMenu().removeItem(R.id.set_as_moderator); // только для владельца чата
        }
        menu.setOnMenuItemClickListener(menuitem -> {
            return onMessageMenuItem(lanraVoMessage, menuitem);
        });
        menu.show();
    }

    /**
     * Used in stream mode and anchored straight on the tapped icon. Only block_user is left in the
     * menu. Unlike complainAboutUser, its block path sets only blamed and leaves isPhotoComplained
     * alone.
     */
    private void showRestrictedMenu(MessageViewHolder holder, LanraVoMessage msg, View v) {
        PopupMenu menu = new PopupMenu(holder.bubbleContainer.getContext(), v);
        menu.getMenuInflater().inflate(R.menu.geo_chat_message_popup_menu, menu.getMenu());
        menu.getMenu().removeItem(R.id.set_as_moderator); // в стрим-чате остаётся только блокировка
        menu.getMenu().removeItem(R.id.view_user_profile);
        menu.getMenu().removeItem(R.id.request_user_person);
        menu.getMenu().removeItem(R.id.hide_photo);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            private void refresh() {
                LanraVoAdapter.this.notifyDataSetChanged();
            }

            private void blockUser(LanraVoMessage lanraVoMessage) {
                OperationResult rezult = chatService.blameChatUser(lanraVoMessage.parentLanraVo.chat_id, lanraVoMessage.user_id);
                if (rezult.success) {
                    notifier.showResource(R.string.str_geo_chat_block_request_ok);
                    lanraVoMessage.blamed = true; // больше не показываем это меню
                    // The rebind is posted because blockUser runs on taskRunner, not on the main
                    // thread.
                    mainHandlerHolder.handler.post(this::refresh);
                    analytics.logEvent("Chats_action_\u0421omplain_on_user");
                } else {
                    notifier.showTextWithDuration(rezult.message.toString(), 1);
                }
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.block_user: {
                        taskRunner.execute(() -> blockUser(msg));
                        break;
                    }
                }
                return true;
            }
        });
        menu.show();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the message's muid, which is also the key in messagesById.
        return getMessage(position).muid;
    }

    // возвращает количество переданных сообщений
    public int setMessages(ArrayList messages, boolean forceDiffupdate) {


        // With forceDiffupdate true, the map is emptied first, so the rows become exactly the
        // passed list. With false, the passed list is merged into what is already held. For
        // example, if the map holds muids 10 and 11 and the call passes [12] with false, the rows
        // become 10, 11 and 12; with true, only 12 remains.
        if (forceDiffupdate) {
            messagesById.clear();
        }

        ArrayList copy = new ArrayList();
        if (!forceDiffupdate) {
            copy = new ArrayList(this.messages);
        }
        copy.addAll(messages);
        // последние сравниваемые сообщения - для лога при падении сортировки
        LanraVoMessage[] msg1 = new LanraVoMessage[1];
        LanraVoMessage[] msg2 = new LanraVoMessage[1];
        try {
           Collections.sort(copy, (Comparator<LanraVoMessage>) (o1, o2) -> {
            msg1[0] = o1;
            msg2[0] = o2;
            return (o1.timestamp == o2.timestamp ? o1.muid > o2.muid : o1.timestamp > o2.timestamp) ? -1 : 1;
          });}catch(Exception em){
            FirebaseCrashlytics.getInstance().log("lanravo crash:msg1:"+msg1[0].muid+" msg2:"+msg2[0].muid);
            FirebaseCrashlytics.getInstance().recordException(em);
        }

        // A muid already in the map keeps its insertion slot but now points to the new object.
        // When muids repeat in the input, the last one wins.
        for (Object item : messages) {
            LanraVoMessage message = (LanraVoMessage)item;
            this.messagesById.put(Long.valueOf(message.muid), message);
        }

        // Sorted newest first; equal timestamps fall back to the higher muid. For example, (t=5,
        // muid 3), (t=5, muid 7) and (t=9, muid 1) come out as muid 1, then 7, then 3.
        ArrayList newMessages = new ArrayList(this.messagesById.values());
        Collections.sort(newMessages, new Comparator() {
            public int compareMessages(LanraVoMessage o1, LanraVoMessage o2) {
                return o1.timestamp == o2.timestamp ? (o1.muid > o2.muid ? -1 : 1) : (o1.timestamp > o2.timestamp ? -1 : 1);
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return this.compareMessages((LanraVoMessage)obj1, (LanraVoMessage)obj2);
            }
        });

        // The diff is worked out from the old and new lists before the field is swapped. The field
        // is assigned before dispatch so that getItemCount and getMessage already return the new
        // rows when RecyclerView applies the updates.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatMessageDiffCallback(newMessages, this.messages)); // перерисовываем только изменения
        this.messages = newMessages;
        diffResult.dispatchUpdatesTo(this);

        // This reads the messages parameter, which shadows the field, so it returns how many
        // messages were passed in, not the adapter's row count.
        return messages.size();
    }

    /**
     * Forces a rebuild from the current rows plus the new message. Sorting decides its final
     * position, so index 0 is not kept. Always returns true.
     */
    public boolean prependMessage(LanraVoMessage message) {
        ArrayList copy = new ArrayList(this.messages);
        copy.add(0, message);
        this.setMessages(copy, true);
        return true;
    }

    public LanraVoMessage getMessage(int position) {
        return (LanraVoMessage)this.messages.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        this.bindMessage((MessageViewHolder)holder, pos);
    }

    /**
     * Empties both stores, notifies the view, drops the context reference, recycles the shared
     * mask bitmap and drops the anchor provider. Popup menus stay disabled until anchorProvider is
     * set again.
     */
    public void clear() {
        if (this.messages != null) {
            this.messages.clear();
        }

        if (this.messagesById != null) {
            this.messagesById.clear();
        }

        this.notifyDataSetChanged();

        if (this.contextRef != null) {
            this.contextRef.clear();
        }

        if (cachedBitmapRef.get() != null) {
            Bitmap bitmap = (Bitmap) cachedBitmapRef.get();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            cachedBitmapRef.clear();
        }

        this.anchorProvider = null;
    }

    public void bindMessage(final LanraVoAdapter.MessageViewHolder holder, int pos) {
        // Nothing is bound when there is no UserHomeActivity instance or the position holds null,
        // so the holder keeps what it showed before.
        UserHomeActivity activity = UserHomeActivity.getInstance();

        if (activity != null) {
            final LanraVoMessage item = this.getMessage(pos);
            if (item != null) {

                // An outgoing message (type 1) that the server has not confirmed yet is faded to
                // half opacity and shows the send spinner.
                if(item.type==1 && !item.sent){
                    holder.bubbleContainer.setAlpha(0.5f);// не дошло - полупрозрачный
                    holder.sendProgress.setVisibility(View.VISIBLE);
                }else{
                    holder.bubbleContainer.setAlpha(1.0f);
                    holder.sendProgress.setVisibility(View.GONE);
                }

                // The holder may be recycled, so the gift styling left by an earlier bind is
                // cleared before the attachments are read again.
                holder.root.setBackground(null);
                holder.giftIcon.setVisibility(View.GONE);
                holder.giftIcon.setImageResource(0);

                // Stub messages skip the avatar here; type 7 attachments later give them their own
                // icon.
                if (!item.isStub) {
                    if (item.avaurl != null && !item.avaurl.isEmpty()) {
                        // Replaces the last "@" in the avatar URL with "m_" before loading it at
                        // the user icon size.
                        String avaUrl = AppUtils.replaceLast(item.avaurl, "@", "m_");

                        imageLoaderHelper.loadImageWithOptions(
                                avaUrl,
                                holder.iconView,
                                0,
                                null,
                                true,
                                holder.root.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                                holder.root.getResources().getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size),
                                null,
                                300,
                                null);

                        holder.iconView.setBackgroundResource(0);
                        holder.iconView.setPadding(0, 0, 0, 0);
                    } else {

                        int padding = holder.root.getResources().getDimensionPixelSize(R.dimen.very_tiny_margin);

                        // A non-negative user_id gets a generated avatar: a drawable found by the
                        // name "geo_chat_" plus getIconResourceId, on a round background tinted
                        // with getIconColor. Negative ids get the stub icon.
                        if (item.user_id >= 0L) {
                            holder.iconProgress.setVisibility(View.GONE);
                            holder.iconView.setVisibility(View.VISIBLE);
                            // This check uses type != 0, while the fade above uses type == 1. Any
                            // unsent non-zero type gets the grey unknown icon.
                            if(item.type!=0 && !item.sent){
                                holder.iconView.setImageResource(R.drawable.geo_chat_unknown); // не дошло - серое
                            }else {
                                holder.iconView.setImageResource(holder.root.getResources().getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(item.user_id), "drawable", "ru.zendavex.app"));
                            }
                            holder.iconView.setBackgroundDrawable(holder.root.getResources().getDrawable(R.drawable.round_background));
                            // The cast relies on round_background inflating to a GradientDrawable,
                            // which is what makes setColor possible here.
                            GradientDrawable drawable = (GradientDrawable)holder.iconView.getBackground();
                            if(item.type!=0 && !item.sent){
                                drawable.setColor(0x1F000000); // не дошло - серое
                            }else{
                                drawable.setColor(LanraVoMessage.getIconColor(item.user_id));
                            }
                            holder.iconView.setPadding(0, padding, padding, padding);
                        } else {
                            holder.iconView.setImageResource(R.drawable.ic_geo_chat_stub_message);
                            holder.iconView.setPadding(0, padding, padding, padding);
                        }
                    }
                }

                // The menu button shows whenever the user is not subscribed to the chat. It also
                // shows for other people's unblamed messages in a subscribed, unbanned chat, and
                // for other people's messages with more than 100 attachments. Otherwise its
                // listener is removed as well.
                if (((!item.parentLanraVo.isBanned && item.parentLanraVo.subscr) && !item.isMyMessage() && !item.blamed) || (!item.isMyMessage() && item.attachList.size() > 100) || !item.parentLanraVo.subscr){
                    holder.menuButton.setVisibility(View.VISIBLE);
                    holder.menuButton.setOnClickListener(view -> this.showPopupMenu(holder, item, view));
                } else {
                    holder.menuButton.setVisibility(View.GONE);
                    holder.menuButton.setOnClickListener(null);
                }

                // In the normal chat layout, the author label says whether the message is the
                // user's own, the chat owner's, or both. Other people's labels are made invisible
                // but still take up space.
                if (this.streamMode != 1) {
                    String text = this.dateFormatter.formatTime(item.timestamp);
                    holder.timeText.setText(Html.fromHtml(text));
                    holder.authorText.setVisibility(View.VISIBLE);
                    if (item.isMyMessage() && item.isOwnerMessage()) {
                        holder.authorText.setText(holder.authorText.getResources().getString(R.string.str_geo_chat_created_by_me));
                    } else if (item.isMyMessage()) {
                        holder.authorText.setText(holder.authorText.getResources().getString(R.string.str_geo_chat_written_by_me));
                    } else if (item.isOwnerMessage()) {
                        holder.authorText.setText(holder.authorText.getResources().getString(R.string.str_geo_chat_written_by_author));
                    } else {
                        holder.authorText.setVisibility(View.INVISIBLE);
                    }

                    holder.adminIcon.setVisibility(View.VISIBLE);
                    // The status icon is checked in order: an unsubscribed author gets the grey
                    // subscription icon first, then the chat owner gets gold, then a moderator
                    // gets gold; anyone else gets no icon.
                    if (!item.userSubscribed) {
                        holder.adminIcon.setImageResource(R.drawable.admin_subscription_icon);
                        holder.adminIcon.setColorFilter(holder.adminIcon.getResources().getColor(R.color.dark_gray));
                    } else if (item.isOwnerMessage()) {
                        holder.adminIcon.setImageResource(R.drawable.geo_chat_0);
                        holder.adminIcon.setColorFilter(holder.adminIcon.getResources().getColor(R.color.gold_color));
                    } else if (item.isModerator) {
                        holder.adminIcon.setImageResource(R.drawable.geo_chat_21);
                        holder.adminIcon.setColorFilter(holder.adminIcon.getResources().getColor(R.color.gold_color));
                    } else {
                        holder.adminIcon.setVisibility(View.GONE);
                    }
                }

                holder.messageText.setText(item.msg);
                // Text hidden by a complaint or block is faded to 0.03 alpha rather than removed,
                // so the row keeps its height.
                holder.messageText.setAlpha(!item.isPhotoComplained && !item.blamed ? 1.0f : 0.03f);

                // убираем вложения, добавленные при прошлой привязке
                if (holder.bubbleContainer.getChildCount() > 2) {
                    ViewGroup container = holder.bubbleContainer;
                    container.removeViews(1, container.getChildCount() - 2);
                }

                // Attachments are skipped entirely once the photo has been hidden.
                if (item.attachList.size() > 0 && !item.isPhotoComplained) {
                    Iterator attachIterator = item.attachList.iterator();

                    while (attachIterator.hasNext()) {
                        final Attachment attach = (Attachment)attachIterator.next();
                        // Type 5 turns the row into a gift row: blue background with its tint
                        // removed, a gift image resolved through attachResolver, and no author
                        // label. When a streamer name is known, the text is replaced by the gift
                        // stub sentence.
                        if (attach.type == 5) {
                            holder.root.setBackgroundResource(R.drawable.rounded_big_blue_bg);
                            Drawable backgroundDrawable = DrawableCompat.wrap(holder.root.getBackground());
                            DrawableCompat.setTintList(backgroundDrawable, null);
                            holder.giftIcon.setVisibility(View.VISIBLE);
                            this.imageLoaderHelper.loadImage(((AnimAttachment)attach).describe(attachResolver), holder.giftIcon, 0, true, 300, null, null, 5);

                            holder.authorText.setVisibility(View.GONE);

                            if(item.streamerName!=null && !item.streamerName.isEmpty()){
                                holder.messageText.setText(holder.messageText.getContext().getString(R.string.str_video_stream_gift_message_stub, item.streamerName));
                            }

                        } else if (attach.type == 7) {
                            holder.root.setBackgroundResource(R.drawable.rounded_big_blue_bg);
                            Drawable backgroundDrawable = DrawableCompat.wrap(holder.root.getBackground());
                            DrawableCompat.setTintList(backgroundDrawable, null);

                            // A stub row is tinted with backColor and given a 16dp stub icon, 13sp
                            // text, and 5dp padding and left margin on the root.
                            if (item.isStub) {
                                DrawableCompat.setTint(backgroundDrawable, item.backColor);
                                holder.iconView.setImageResource(R.drawable.ic_geo_chat_stub_message);

                                holder.iconView.setBackgroundResource(0);
                                holder.iconView.setPadding(0, 0, 0, 0);
                                holder.iconView.getLayoutParams().width = DisplayUtil.dpToPx(16);
                                holder.iconView.getLayoutParams().height = DisplayUtil.dpToPx(16);

                                holder.authorText.setVisibility(View.GONE);

                                holder.messageText.setTextSize(13);

                                int mrg = DisplayUtil.dpToPx(5);

                                holder.root.setPadding(mrg, DisplayUtil.dpToPx(4), mrg, mrg);
                                ((FrameLayout.LayoutParams)holder.root.getLayoutParams()).leftMargin = mrg;

                            } else {
                                imageLoaderHelper.loadImage(Uri.parse("android.resource://ru.zendavex.app/2131231733").toString(), holder.giftIcon, 0, true, 300, null, null, 5);
                                holder.giftIcon.setVisibility(View.VISIBLE);

                                holder.authorText.setVisibility(View.GONE);
                            }
                        } else {
                            // Each remaining attachment gets a new ImageView; the cleanup at the
                            // start of each bind removes it again.
                            final ImageView imageAttachView = new ImageView(UserHomeActivity.getInstance());
                            int width = holder.bubbleContainer.getResources().getDimensionPixelSize(R.dimen.attach_image_size);
                            int height;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageAttachView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            // The sticker size comes from the catalog: width is row times density
                            // and height is page times density. For example, row 2, page 1 and
                            // density 100 give 200 by 100. A sticker missing from the catalog is
                            // skipped and adds no view.
                            if(attach.type==3){ // стикер - размер берём из каталога
                                int stickerId = ((StickerAttachment)(attach)).getStickerId();
                                if(CatalogLoader.stickersById!=null && CatalogLoader.stickersById.containsKey(stickerId)){
                                    int colNumb = ((Sticker) CatalogLoader.stickersById.get(stickerId)).row;
                                    int rowNumb = ((Sticker) CatalogLoader.stickersById.get(stickerId)).page;
                                    int density = StickerSet.getDensity();
                                    width =  colNumb*density;
                                    height = rowNumb*density;
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                }else{
                                    continue;
                                }
                            }else{
                                // Any other image type is shown as a square with sides of
                                // attach_image_size.
                                layoutParams.width = width;
                                layoutParams.height = width;
                                height = width;
                            }

                            imageAttachView.setLayoutParams(layoutParams);

                            ViewGroup bubbleContainer = holder.bubbleContainer;
                            holder.bubbleContainer.setBackgroundResource(android.R.color.transparent);
                            // The mask is drawn only when the cache is empty, at the size of the
                            // type 2 image being bound; later type 2 images reuse that bitmap.
                            if (attach.type == 2) {
                                if (this.cachedBitmapRef.get() == null) {
                                    NinePatchDrawable np0 = (NinePatchDrawable) holder.bubbleContainer.getResources().getDrawable(R.drawable.nine_patch_4);
                                    np0.setBounds(new Rect(0, 0, width, height));
                                    Bitmap tintedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(tintedBitmap);
                                    np0.draw(canvas);
                                    this.cachedBitmapRef = new WeakReference(tintedBitmap);
                                }

                                final String encoded = attach.content();
                                final long curItemTime = item.timestamp;

                                // Tapping opens the fullscreen viewer only outside stream mode.
                                if (this.streamMode != 1) {
                                    imageAttachView.setOnClickListener(new View.OnClickListener() {
                                        boolean clicked = false;

                                        @Override
                                        public void onClick(View v) {
                                            // The clicked flag ignores repeated taps while
                                            // navigation starts. A new single-thread executor
                                            // clears it right after showFragment returns.
                                            if (!this.clicked) {
                                                this.clicked = true;
                                                // open fullscreen image
                                                OtherUserPhotoFragment userFragment = new DefaultSortOrder();

                                                userFragment.setUser(new OtherUser());

                                                int selectedPosition = -1;

                                                Album curAlbum = new Album(false);

                                                // Builds one album from every ImageAttachment across
                                                // all rows, in row order. The selected index is the
                                                // photo whose row timestamp and content both match
                                                // the tapped one, or -1 if none does. For example,
                                                // if the first row has two images and the tapped
                                                // image is the only one in the second row, the index
                                                // is 2.
                                                for(int j = 0; getItemCount() > j; ++j) {
                                                    LanraVoMessage msg = LanraVoAdapter.this.getMessage(j);
                                                    if (msg != null && msg.attachList.size() > 0) {
                                                        Iterator photoIterator = msg.attachList.iterator();

                                                        while(photoIterator.hasNext()) {
                                                            Attachment attachment = (Attachment)photoIterator.next();
                                                            if (attachment instanceof ImageAttachment) {
                                                                Photo photo = new Photo();
                                                                photo.id = 0;
                                                                photo.intim = 0;
                                                                photo.state=0;
                                                                photo.setUrl(attachment.content());
                                                                curAlbum.photos.add(photo);
                                                                if(curItemTime == msg.timestamp){
                                                                    if(encoded.equals(attachment.content())){
                                                                        selectedPosition = curAlbum.photos.size()-1;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                userFragment.setAlbum(curAlbum);
                                                userFragment.setCurrentPosition(selectedPosition);
                                                navigator.showFragment(userFragment, ScreenTag.VIEW_USER_PHOTO_TAG);
                                                Executors.newSingleThreadExecutor().execute(() -> this.resetClicked());
                                            }

                                        }

                                        private void resetClicked() {
                                            this.clicked = false;
                                        }
                                    });
                                }
                            }

                            // Inserting at childCount - 1 keeps the layout's last child after the
                            // attachments, which the cleanup at the start of the bind depends on.
                            bubbleContainer.addView(imageAttachView, holder.bubbleContainer.getChildCount() - 1);

                                // The shared mask is passed only for type 2; other types load
                                // without a mask.
                                imageLoaderHelper.loadMaskedImage(attach.content(), imageAttachView, R.drawable.ic_photo_placeholder, true, width, height, attach.type == 2 ? (Bitmap) this.cachedBitmapRef.get() : null, 300, null);

                        }

                    }

                }

                // The stream layout hides the time, menu, status icon and avatar spinner, adds an
                // opaque black text shadow, and shows the streamer name as the author.
                if (this.streamMode == 1) { // стрим
                    holder.timeText.setVisibility(View.GONE);
                    holder.menuButton.setVisibility(View.GONE);
                    holder.adminIcon.setVisibility(View.GONE);
                    holder.iconProgress.setVisibility(View.GONE);
                    holder.messageText.setShadowLayer(1.0F, 1.0F, 1.0F, -16777216);


                    holder.authorText.setText(item.streamerName);
                    holder.authorText.setShadowLayer(1.0F, 1.0F, 1.0F, -16777216);

                    // Only the chat owner, looking at someone else's message that is not yet
                    // blamed, can tap the avatar to get the block-only menu.
                    if (item.parentLanraVo.isOwn && !item.isOwnerMessage()) {
                        if(!item.blamed) {
                            holder.iconView.setOnClickListener((v) -> {
                                this.showRestrictedMenu(holder, item, v);
                            });
                        }
                    }
                }

            }
        }
    }

    @Override
    public LanraVoAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // The layout depends only on streamMode; viewType is not used, so every row in one adapter
        // has the same layout.
        if (this.streamMode != 1) {
            layout = R.layout.view_row_geo_chat;
        } else {
            layout = R.layout.view_row_geo_chat_stream;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new LanraVoAdapter.MessageViewHolder(view);
    }

    /**
     * Passing null makes replaceMessage remove the row without adding anything.
     */
    public void removeMessage(long item) {
        this.replaceMessage(item, (LanraVoMessage)null);
    }

    /**
     * Only the first row with a matching muid is replaced. If nothing matches, nothing changes and
     * no update is dispatched. The old key is removed from the map before the merge, so it cannot
     * come back. Where the new message ends up is decided by sorting, not by index 0.
     */
    public void replaceMessage(long oldId, LanraVoMessage newMessage) {
        ArrayList copy = new ArrayList(this.messages);
        LanraVoMessage oldMessage = null;
        Iterator messageIterator = copy.iterator();

        while(messageIterator.hasNext()) {
            LanraVoMessage message = (LanraVoMessage)messageIterator.next();
            if (message.muid == oldId) {
                oldMessage = message;
                break;
            }
        }

        if (oldMessage != null) {
            copy.remove(oldMessage);
            this.messagesById.remove(Long.valueOf(oldMessage.muid));
            if (newMessage != null) {
                copy.add(0, newMessage);
            }

            this.setMessages(copy, false);
        }

    }

    /**
     * Edits the matching message objects in place, setting a new avaurl and forceDiffUpdate. It
     * then rebuilds the map from the current rows, so rows from this user are redrawn.
     */
    public void updateAvatar(long userId, String url) {
        ArrayList copy = new ArrayList(this.messages);
        Iterator messageIterator = copy.iterator();

        while(messageIterator.hasNext()) {
            LanraVoMessage message = (LanraVoMessage)messageIterator.next();
            if (message.user_id == userId) {
                message.avaurl = url;
                message.forceDiffUpdate = true;
            }
        }

        this.setMessages(copy, true);
    }

    /**
     * Matches on newMsgId. If no message matches, the list is passed back unchanged and message
     * is not added.
     */
    public void updateMessage(LanraVoMessage message) {
        // Only the first message whose newMsgId matches is swapped, at the same index. Its old
        // muid key is removed so that, if the replacement has a different muid, the old entry does
        // not stay in the map.
        ArrayList copyOfMessages = new ArrayList(this.messages);
        Iterator messageIterator = copyOfMessages.iterator();

        while(messageIterator.hasNext()) {
            LanraVoMessage msg = (LanraVoMessage)messageIterator.next();
            if (msg.newMsgId == message.newMsgId) {
                int index = copyOfMessages.indexOf(msg);
                this.messagesById.remove(Long.valueOf(msg.muid));
                copyOfMessages.remove(index);
                copyOfMessages.add(index, message);
                break;
            }
        }

        this.setMessages(copyOfMessages, false);
    }

    /**
     * Looks up each row view once by id; bindMessage and both menus reach these package-private
     * fields directly.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView timeText;
        TextView authorText;
        FrameLayout menuButton;
        ImageView iconView, giftIcon;
        ProgressBar iconProgress;
        ImageView adminIcon;
        ViewGroup root;
        ViewGroup bubbleContainer;
        ProgressBar sendProgress;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.root = (ViewGroup)itemView.findViewById(R.id.lanravoMessageRoot);
            this.messageText = (TextView)itemView.findViewById(R.id.lanraVoMessage);
            this.timeText = (TextView)itemView.findViewById(R.id.lanraVoTime);
            this.authorText = (TextView)itemView.findViewById(R.id.lanraVoAuthor);
            this.menuButton = (FrameLayout)itemView.findViewById(R.id.message_menu);
            this.iconView = (ImageView)itemView.findViewById(R.id.lanraVoIcon);
            this.giftIcon = (ImageView)itemView.findViewById(R.id.streamGiftIcon);
            this.bubbleContainer = (ViewGroup)itemView.findViewById(R.id.message_bubble_container);
            this.iconProgress = (ProgressBar)itemView.findViewById(R.id.lanraVoIconProgress);
            this.adminIcon = (ImageView)itemView.findViewById(R.id.adminStatusIcon);
            this.sendProgress = (ProgressBar)itemView.findViewById(R.id.lanraVoSendProgress);
        }
    }
}
