/*
 * Shows an ArrayList of LanraVo chats as list rows through the BaseAdapter contract, and addUsers
 * merges further chats into it by chat_id. getView takes the row from viewCache when that slot
 * still holds a live view, or else inflates a new row with a ViewHolder. It then fills the cover,
 * the status and admin icons, title, participants, distance, time and the unread badge. Clicks go
 * to the Listener: the edit button reports onChatClicked, and a tap on the whole row reports
 * onChatMenuRequested. The chats list is kept by reference, so getChats and the caller share one
 * list.
 */
package app.lanravo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

import app.api.ServerApi;
import app.cache.ImageEntry;
import app.catalog.CatalogLoader;
import app.menu.UserListUpdater;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.lanravo.LanraVo;

/**
 * Adapter for LanraVo rows. viewCache runs parallel to chats, holding null or a
 * WeakReference<View> per position, so it must never be shorter than chats.
 */
public class LanraVoListAdapter extends BaseAdapter implements UserListUpdater {
    public ServerApi serverApi;
    public AppUtils appUtils;
    public ImageLoaderHelper imageLoaderHelper;

    /**
     * This is the caller's own list, not a copy. addUsers appends to it, and getCount, getItem and
     * getView read it.
     */
    private ArrayList chats;
    private ArrayList viewCache = new ArrayList();
    private Listener listener;
    /**
     * This is fixed at construction and is read only by getView when it picks the status icon.
     */
    private int mode;

    public LanraVoListAdapter(ArrayList chats, Listener listener, int mode) {
        this.chats = chats;
        this.listener = listener;
        this.mode = mode;

        // Adds one null slot per initial chat, so that viewCache lookups in getView start in
        // range.
        for (int i = 0; i < this.chats.size(); i++) {
            viewCache.add(null);
        }
    }

    public interface Listener {
        void onChatClicked(LanraVo chat);

        void onChatMenuRequested(LanraVo chat);
    }

    private void onChatClick(LanraVo g, View v) {
        listener.onChatClicked(g);
    }

    /**
     * The chat is looked up again when the click happens, so if the list changed after binding,
     * the listener gets whatever now sits at that position, or null if it is past the end.
     */
    private void onChatMenuClick(int position, View v) {
        listener.onChatMenuRequested(getItem(position));
    }

    @Override
    public LanraVo getItem(int i) {
        // A position at or past the end yields null instead of throwing. A negative index still
        // reaches ArrayList.get.
        if (getCount() == 0) {
            return null;
        }

        if (i >= getCount()) {
            return null;
        }

        return (LanraVo) chats.get(i);
    }

    public ArrayList getChats() {
        return chats;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it moves when chats are inserted ahead of an item.
        return i;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    /**
     * Each inflated row keeps its holder as the view tag, so a cached row can be rebound without
     * repeating the findViewById calls.
     */
    private class ViewHolder {
        TextView titleView;
        TextView lastMessageTimeView;
        TextView distanceView;
        TextView totalMessagesCountView;
        TextView participantsCountView;
        BadgeView newMessagesBadge;
        ImageView backgroundImage;
        ImageView statusIcon;
        View totalMessagesContainer;
        View participantsContainer;
        ImageView distanceIcon;
        ImageView adminStatusIcon;
        ImageView editButton;
    }

    /**
     * Appends each incoming chat whose chat_id is not yet present and returns how many it added.
     * Chats added earlier in the same call are checked too. For example, with existing ids {1, 2},
     * incoming {2, 3, 3} adds one chat with id 3 and returns 1.
     */
    @Override
    public int addUsers(Collection users) {
        int offs = 0;
        for (LanraVo u : (Collection<LanraVo>) users) {
            boolean exists = false;
            for (int i = 0; i < chats.size(); i++) {
                LanraVo chat = (LanraVo) chats.get(i);
                if (chat.chat_id == u.chat_id) {
                     exists = true;
                    break;
                }
            }

            if (!exists) {
                chats.add(u);
                offs += 1;
            }
        }
        // Grows viewCache by exactly the number of chats appended, so that it stays as long as
        // chats.
        for (int i = 0; i < offs; i++) {
            viewCache.add(null);
        }

        return offs;
    }

    @Override
    public android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewGroup) {
        LanraVo g = getItem(i);
        // getItem gives null for a position past the end, and an empty LinearLayout is returned so
        // that the list still receives a view.
        if (g == null) {
            return new LinearLayout(viewGroup.getContext());
        }

        View rowView = null;
        ViewHolder holder;

        int cachePosition = i;
        if (i >= getCount()) {
            cachePosition = getCount() - 1;
        }

        // Catches up when chats grew through getChats or any other path that bypassed addUsers, so
        // that the viewCache lookup below stays in range.
        while (viewCache.size() < chats.size()) {
            viewCache.add(null);
        }

        WeakReference<View> viewRef = (WeakReference<View>) viewCache.get(cachePosition);
        // The cache counts as a hit only when the slot holds a WeakReference whose view is still
        // alive. Otherwise a new row is inflated, and its holder is stored as the tag that the
        // else branch reads back.
        if (viewRef == null || viewRef.get() == null) {
            rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_row_geo_chat_list_item, viewGroup, false);
            holder = new ViewHolder();

            holder.titleView = (TextView) rowView.findViewById(R.id.geo_chat_title);
            holder.lastMessageTimeView = (TextView) rowView.findViewById(R.id.geo_chat_last_message_time);
            holder.distanceView = (TextView) rowView.findViewById(R.id.geo_chat_distance);
            holder.totalMessagesCountView = (TextView) rowView.findViewById(R.id.geo_chat_total_messages_count);
            holder.participantsCountView = (TextView) rowView.findViewById(R.id.geo_chat_participants_count);
            holder.newMessagesBadge = (BadgeView) rowView.findViewById(R.id.geo_chat_new_messages_count);
            holder.backgroundImage = (ImageView) rowView.findViewById(R.id.photo_background);
            holder.statusIcon = (ImageView) rowView.findViewById(R.id.geo_chat_status);
            holder.totalMessagesContainer = rowView.findViewById(R.id.total_messages_count_container);
            holder.participantsContainer = rowView.findViewById(R.id.participants_count_container);
            holder.distanceIcon = (ImageView) rowView.findViewById(R.id.geo_chat_distance_icon);
            holder.adminStatusIcon = (ImageView) rowView.findViewById(R.id.adminStatusIcon);
            holder.editButton = (ImageView) rowView.findViewById(R.id.geo_chat_edit_button);
            rowView.setTag(holder);
        } else {
            rowView = viewRef.get();
            holder = (ViewHolder) rowView.getTag();
        }

        final RelativeLayout root = (RelativeLayout) rowView.findViewById(R.id.geo_chat_list_item_root);

        // A coverUrl takes precedence over the catalog entry for coverId. With neither present,
        // INVISIBLE hides the image but keeps its space in the layout.
        ImageEntry background = (ImageEntry) CatalogLoader.coverBackgroundsById.get(g.coverId);
        if (g.coverUrl != null) {
            imageLoaderHelper.loadImage(g.coverUrl, holder.backgroundImage, 0, true, 300, null, null, 5);
            holder.backgroundImage.setVisibility(View.VISIBLE);
        } else if (background != null) {
            imageLoaderHelper.loadImage(background.toCacheKey(), holder.backgroundImage, 0, true, 300, null, null, 5);
            holder.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            holder.backgroundImage.setVisibility(View.INVISIBLE);
        }

        // Drawable ids for setImageResource. Mode 1 gives a default icon and mode 2 shows no
        // icon at all. Otherwise g.status 2, 3, 7, 4, 5 or 6 picks an icon, and any other status
        // keeps the mode default.
        int status = 0;
        if (mode == 1) {
            status = R.drawable.geo_chat_status_up;
        }
        if (mode == 2) {
            status = 0;
        }
        if (mode != 2) {
            if (g.status == 2 || g.status == 3 || g.status == 7) {
                status = R.drawable.geo_chat_status_up;
            }

            if (g.status == 4) {
                status = R.drawable.geo_chat_status_similar;
            }
            if (g.status == 5) {
                status = R.drawable.geo_chat_status_popular;
            }
            if (g.status == 6) {
                status = R.drawable.geo_chat_status_suggested;
            }
        }

        holder.editButton.setVisibility(g.isOwn ? View.VISIBLE : View.GONE);
        holder.editButton.setOnClickListener(v -> onChatClick(g, v));

        // Drawable ids are positive, so 0 means no icon. For example, mode 0 with g.status 1
        // leaves status at 0, and the icon is GONE.
        if (status > 0) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(status);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }

        root.setBackgroundColor(g.getChatColor());

        // An owner gets one badge drawable, and a moderator who is not the owner gets the other.
        if (g.isOwn || g.canModerate) {
            holder.adminStatusIcon.setVisibility(View.VISIBLE);
            holder.adminStatusIcon.setImageResource(g.isOwn ? R.drawable.geo_chat_0 : R.drawable.geo_chat_21);
        } else {
            holder.adminStatusIcon.setVisibility(View.GONE);
        }

        holder.titleView.setText(g.title);

        if (g.participants > 0) {
            holder.participantsContainer.setVisibility(View.VISIBLE);
            holder.participantsCountView.setText(String.valueOf(g.participants));
        } else {
            holder.participantsContainer.setVisibility(View.GONE);
        }

        // If getDistanceText returns null, both the distance icon and its label are hidden.
        String distanceStr = appUtils.getDistanceText(serverApi.getCurrentUser(), g.distance);
        if (distanceStr != null) {
            holder.distanceIcon.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.distanceView.setText(distanceStr);
        } else {
            holder.distanceIcon.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);
        }

        holder.lastMessageTimeView.setText(appUtils.formatTime(g.lastdate));

        // The badge background is set again on every bind before its color is refreshed. Zero or a
        // negative unread count hides the badge.
        if (g.unread > 0) {
            holder.newMessagesBadge.setVisibility(View.VISIBLE);
            holder.newMessagesBadge.setCustomBackground(holder.newMessagesBadge.getContext().getDrawable(R.drawable.badge_stroked_background));
            holder.newMessagesBadge.updateBackGroundColor();
            holder.newMessagesBadge.setText(String.valueOf(g.unread));
        } else {
            holder.newMessagesBadge.setVisibility(View.GONE);
        }

        // The listener captures the position i rather than the chat, so onChatMenuClick resolves
        // the chat only at click time.
        rowView.setOnClickListener(v -> onChatMenuClick(i, v));

        return rowView;
    }
}
