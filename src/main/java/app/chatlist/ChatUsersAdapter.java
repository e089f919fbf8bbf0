/*
 * Shows a tab's contacts as rows: replaceUsers and mergeUsers rebuild the list, filtering by
 * online state when onlineOnly is set, and onBindViewHolder fills each row and routes clicks to
 * the ActionListener. setOnlineOnly and setViewType only store flags; they take effect on the next
 * replace or bind, so call them before loading users. The image loader is set through the members
 * injector and must be in place before any row is bound.
 */
package app.chatlist;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.catalog.RemoteConfigManager;
import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

/** Contact list of one chat tab; viewType 1 is the blocked tab, whose rows offer unblocking. */
public class ChatUsersAdapter extends RecyclerView.Adapter<ChatUsersAdapter.UserHolder> {

    /**
     * Row callbacks: a tap opens the chat, a long press manages the user, and the delete and
     * unblock buttons call their methods with the row's user.
     */
    public interface ActionListener {
        void openChat(OtherUser user);
        void deleteUser(OtherUser user);
        void unblockUser(OtherUser user);
        void manageUser(OtherUser user);
    }

    ServerApi serverApi;
    ProfileNavigator profileNavigator;
    PaymentManager paymentProcessor;
    BillingManager paymentSource;
    AnalyticsTracker analytics;
    RemoteConfigManager remoteConfig;
    ImageLoaderHelper imageLoader;
    private final ActionListener listener;
    private final Context context;
    /**
     * Replaced by a new list on every update rather than changed in place, so a list returned
     * earlier by getUsers keeps its old contents.
     */
    private ArrayList<OtherUser> users = new ArrayList<>();
    private boolean onlineOnly;
    private int viewType;

    public ChatUsersAdapter(ActionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public ArrayList<OtherUser> getUsers() {
        return users;
    }

    /**
     * Builds a fresh list from the input, dropping offline users when onlineOnly is set, then
     * redraws every row; the input list itself is not kept.
     */
    public void replaceUsers(List<OtherUser> list) {
        users = new ArrayList<>();
        for (OtherUser user : list) {
            if (!onlineOnly || user.online) users.add(user);
        }
        notifyDataSetChanged();
    }

    /** A refresh replaces the list; a further page is appended without repeating users already shown. */
    public void mergeUsers(ArrayList<OtherUser> list, boolean refresh) {
        if (refresh) {
            replaceUsers(list);
            return;
        }
        // Each incoming uid is compared only with the users shown before the merge: shown uids 1,2
        // and a page of 2,3 give 1,2,3. The result passes through replaceUsers, so the online
        // filter applies to the whole list again.
        ArrayList<OtherUser> merged = new ArrayList<>(users);
        for (OtherUser user : list) {
            boolean known = false;
            for (OtherUser shown : users) known |= shown.uid == user.uid;
            if (!known) merged.add(user);
        }
        replaceUsers(merged);
    }

    public void setOnlineOnly(boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * The uid serves as the row id; RecyclerView relies on it only when hasStableIds is turned on.
     */
    @Override
    public long getItemId(int position) {
        return users.get(position).uid;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_chat_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        OtherUser user = users.get(position);
        holder.name.setText(user.name);
        String last = user.lastMessage;
        // lastMessage may be JSON whose msg field holds HTML, shown as plain text:
        // {"msg":"<b>Hi</b>"} shows Hi, and JSON without msg shows an empty string. If parsing
        // throws, the raw lastMessage is shown unchanged.
        try {
            last = Html.fromHtml(new JSONObject(last).optString("msg")).toString();
        } catch (Exception plainText) {
        }
        holder.message.setText(last);
        holder.unread.setText(String.valueOf(user.newmessage));
        holder.unread.setVisibility(user.newmessage > 0 ? View.VISIBLE : View.GONE);
        holder.online.setVisibility(user.online ? View.VISIBLE : View.GONE);
        holder.unblock.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        // The avatar is requested as a square of matches_avatar_size pixels.
        int size = context.getResources().getDimensionPixelSize(R.dimen.matches_avatar_size);
        imageLoader.loadAvatar(user, holder.avatar, true, size, size, null, false, 300, null, null);
        // The listeners capture this row's user at bind time; rebinding the holder replaces them,
        // so a recycled row never acts on its previous user.
        holder.itemView.setOnClickListener(v -> listener.openChat(user));
        holder.itemView.setOnLongClickListener(v -> {
            listener.manageUser(user);
            return true;
        });
        holder.delete.setOnClickListener(v -> listener.deleteUser(user));
        holder.unblock.setOnClickListener(v -> listener.unblockUser(user));
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView unread;
        final View online;
        final View delete;
        final View unblock;

        UserHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.user_avatar);
            name = view.findViewById(R.id.user_name);
            message = view.findViewById(R.id.last_message);
            unread = view.findViewById(R.id.unreaded_message_counter);
            online = view.findViewById(R.id.user_online_status);
            delete = view.findViewById(R.id.delete_user_btn);
            unblock = view.findViewById(R.id.unblock_user_btn);
        }
    }
}
