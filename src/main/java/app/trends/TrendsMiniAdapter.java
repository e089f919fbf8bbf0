/*
 * Feeds a RecyclerView strip of same-size user thumbnails. setTrends and addUsers replace the
 * whole list with a copy of the input, and removeUser and setUsers swap in a filtered or given
 * list. Each swap diffs a snapshot of the old list against the new one and dispatches the result.
 * bindRow loads each user's photo and wires a tap that opens the profile and logs an analytics
 * event, so injection must finish before rows bind or are tapped.
 */
package app.trends;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import app.catalog.RemoteConfigManager;

import app.meeting.UserDiffCallback;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.base.fragment.BaseFragment;
import app.push.DisplayUtil;
import app.util.MainHandlerHolder;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import app.menu.UserListUpdater;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class TrendsMiniAdapter extends RecyclerView.Adapter<TrendsMiniAdapter.MiniRowHolder> implements UserListUpdater {
    /**
     * Square 72dp thumbnail edge used for every row, computed once at class load.
     */
    private static int photoSize = DisplayUtil.dpToPx(72);
    @Inject
    public ProfileNavigator userActions;
    @Inject
    public BackStackNavigator backStackNavigator;
    @Inject
    public RemoteConfigManager remoteConfigManager;
    @Inject
    public MainHandlerHolder mainHandlerHolder;
    @Inject
    public ImageLoaderHelper imageLoader;
    @Inject
    public AnalyticsTracker analytics;
    /**
     * Sole view type: getItemViewType always returns it, and onCreateViewHolder always inflates
     * the mini row layout.
     */
    private final int defaultViewType = 0;
    private ArrayList<OtherUser> users = new ArrayList<OtherUser>();
    private ArrayList<OtherUser> extraUsers = new ArrayList<OtherUser>();

    @Inject
    public TrendsMiniAdapter() {
    }

    private void onProfileClick(TrendsMiniAdapter.MiniRowHolder holder, View v) {
        final OtherUser user = this.getUserAt(holder.getAbsoluteAdapterPosition());
        BaseFragment frg = backStackNavigator.getCurrentFragment();
        // Ignores the tap unless a current fragment exists and accepts interaction, then turns
        // interaction off so repeated taps do not navigate twice.
        if (frg == null || !frg.isInteractionEnabled()) return;
        frg.setInteractionEnabled(false);
        // Opens the profile through openProfileQuickAt with the constant 6.
        userActions.openProfileQuickAt(user, 6);
        analytics.logEvent("search_goto_profile");
    }

    @Override
    public int addUsers(Collection users) {
        // Replaces rather than appends: any non-null collection, even empty or single-entry, is
        // copied into a new ArrayList with repeated users left as they are; null returns 0 and
        // changes nothing.
        if (users == null) return 0;
        ArrayList outbox = new ArrayList(users);
        // Diffs against a copy of the old list before the swap and dispatches after it, so
        // notifications see the new item count.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<OtherUser>(this.users), outbox));
        this.users = outbox;
        diff.dispatchUpdatesTo(this);
        return users.size();
    }

    /**
     * Just delegates to addUsers, so the trends replace the current list.
     */
    public void setTrends(ArrayList trends) {
        addUsers(trends);
    }

    public OtherUser getUserAt(int position) {
        // Returns null for an empty list or any position outside 0 to getItemCount() - 1.
        if (users.isEmpty() || position < 0) return null;
        if (position >= getItemCount()) return null;
        return users.get(position);
    }

    public void bindRow(final TrendsMiniAdapter.MiniRowHolder holder, int position) {
        final AbstractUser user = getUserAt(holder.getAbsoluteAdapterPosition());
        if (user == null) return;
        // galleryPhoto is preferred over avatarURL when non-empty; both thumbnail sides use
        // photoSize.
        String url = imageLoader.buildThumbnailUrl(user, TextUtils.isEmpty(user.galleryPhoto) ? user.avatarURL : user.galleryPhoto, photoSize, photoSize);
        imageLoader.loadImage(url, holder.avatarView, R.drawable.blank_user, true, 300, null, null, 5);
        holder.containerView.setOnClickListener(v -> onProfileClick(holder, v));
    }

    @Override
    public TrendsMiniAdapter.MiniRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_trends_mini, parent, false);
        return new MiniRowHolder(v);
    }

    public void removeUser(OtherUser user) {
        if (user == null) return;
        ArrayList copy = new ArrayList(users);
        ArrayList bad = new ArrayList();
        for (OtherUser other : (ArrayList<OtherUser>) copy) {
            // Keeps every entry whose uid differs, also dropping null entries, before handing the
            // list to setUsers.
            if (other != null && other.uid != user.uid) {
                bad.add(other);
            }
        }
        setUsers(bad);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return defaultViewType;
    }

    public void setUsers(ArrayList<OtherUser> users) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<OtherUser>(this.users), users));
        // Stores the caller's list reference itself rather than a copy.
        this.users = users;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(TrendsMiniAdapter.MiniRowHolder holder, int position) {
        bindRow(holder, position);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter; only the avatar
     * and container views are looked up.
     */
    public class MiniRowHolder extends RecyclerView.ViewHolder {
        View containerView;
        ImageView avatarView;

        public MiniRowHolder(View inflate) {
            super(inflate);
            avatarView = inflate.findViewById(R.id.view_row_chat_users_list_iv_avatar);
            containerView = inflate.findViewById(R.id.contact_container_inner);
        }
    }
}
