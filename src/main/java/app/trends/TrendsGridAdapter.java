/*
 * Feeds a RecyclerView grid of users in two tile sizes. A list passed to addUsers first goes
 * through spaceOutBigPhotos, which collapses runs of the same uid and can flag a user as big. That
 * flag then steers getItemViewType to the wide layout and bindRow to the larger thumbnail.
 * addUsers, setUsers and removeUser each swap in a whole new list and dispatch a DiffUtil result
 * so rows update in place. A tapped tile opens the profile through the injected navigators, so
 * injection must finish before rows bind or are tapped.
 */
package app.trends;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import app.meeting.UserDiffCallback;

import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.base.fragment.BaseFragment;
import app.menu.UserListUpdater;
import app.push.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class TrendsGridAdapter extends RecyclerView.Adapter<TrendsGridAdapter.RowHolder> implements UserListUpdater {
    /**
     * Small tile edge is computed once at class load; bigPhotoSize is reset by every constructor
     * call instead.
     */
    private static int smallPhotoSize = DisplayUtil.dpToPx(85);
    private static int bigPhotoSize;
    @Inject
    public ProfileNavigator userActions;
    @Inject
    public BackStackNavigator backStackNavigator;
    @Inject
    public ImageLoaderHelper imageLoader;
    @Inject
    public AnalyticsTracker analytics;
    /**
     * View type values returned by getItemViewType and read back in onCreateViewHolder to choose
     * the small or big row layout.
     */
    private final int typeSmall = 0;
    private final int typeBig = 1;
    private ArrayList<OtherUser> users = new ArrayList<>();

    @Inject
    public TrendsGridAdapter() {
        // Full display width minus 26dp, so a big tile spans the row; being static, the latest
        // constructed adapter sets it for all instances.
        bigPhotoSize = DisplayUtil.displayMetrics.widthPixels - DisplayUtil.dpToPx(26);
    }

    private void onProfileClick(RowHolder holder, View v) {
        final OtherUser user = this.getUserAt(holder.getAbsoluteAdapterPosition());
        BaseFragment fragment = backStackNavigator.getCurrentFragment();
        // Ignores the tap unless a current fragment exists and accepts interaction, then turns
        // interaction off so a second tap does not navigate again.
        if (fragment == null || !fragment.isInteractionEnabled()) return;
        fragment.setInteractionEnabled(false);
        userActions.openProfileQuick(user);
        analytics.logEvent("search_goto_profile");
    }

    // Consecutive entries of the same user collapse into one: four or more repeats mark it
    // as a big photo, fewer repeats are put back once a different user follows.
    private ArrayList spaceOutBigPhotos(ArrayList<OtherUser> users) {
        ArrayList result = new ArrayList();
        int duplicates = 0;
        AbstractUser previousUser = null;
        for (AbstractUser user : users) {
            // A null entry or a new uid ends the current run; a null is kept in the output and
            // also clears previousUser, so the next entry starts a fresh run.
            if (user == null || previousUser == null || user.uid != previousUser.uid) {
                // Held-back repeats are flushed only for users not flagged big, e.g. A,A,B gives
                // A,A,B while five A's then B give A,B; a user already flagged by an earlier call
                // collapses at any count.
                if (duplicates > 0 && previousUser != null && !previousUser.galleryBigPhoto) {
                    for (int i = 0; i < duplicates; i++)
                        result.add(previousUser);
                }
                duplicates = 0;
                previousUser = user;
                result.add(user);
                continue;
            }
            duplicates++;
            // The fifth consecutive entry of one uid sets the flag on the shared user object
            // itself, which later drives getItemViewType and the photo size.
            if (duplicates == 4) {
                previousUser.galleryBigPhoto = true;
            }
        }
        return result;
    }

    @Override
    public int addUsers(Collection users) {
        // Fewer than two entries leaves the grid unchanged; the cast below requires callers to
        // pass an ArrayList.
        if (users == null || users.size() < 2) return 0;
        ArrayList outboxUsers = spaceOutBigPhotos((ArrayList) users);
        // The diff is computed against a copy of the old list before the field is swapped, and
        // dispatched after, so notifications see the new item count.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<>(this.users), outboxUsers));
        this.users = outboxUsers;
        diff.dispatchUpdatesTo(this);
        // Returns the input size, not the collapsed size: six entries collapsing to two still
        // return six.
        return users.size();
    }

    public OtherUser getUserAt(int position) {
        if (users.size() == 0) return null;
        if (position < 0 || position >= getItemCount()) return null;
        return users.get(position);
    }

    public void bindRow(final RowHolder holder, int position) {
        final AbstractUser user = getUserAt(holder.getAbsoluteAdapterPosition());
        if (user == null) return;
        // Age is appended only from 18 up, e.g. age 25 gives "name, 25"; younger users show the
        // name alone.
        String name = user.name + ((user.age >= 18) ? ", " + user.age : "");
        holder.nameView.setText(name);
        // galleryNotice must be non-null; newlines are stripped before HTML parsing, and an empty
        // notice falls back to the looking-for text.
        if (!user.galleryNotice.isEmpty()) {
            String notice = user.galleryNotice.replace("\n", "");
            holder.sloganView.setText(Html.fromHtml(notice, Html.FROM_HTML_MODE_LEGACY));
        } else {
            Context context = holder.sloganView.getContext();
            holder.sloganView.setText(AbstractUser.whoUserIsLookingFor(context, user));
        }
        // galleryPhoto is preferred over avatarURL when it is non-empty.
        int size = user.galleryBigPhoto ? bigPhotoSize : smallPhotoSize;
        String url = imageLoader.buildThumbnailUrl(user, TextUtils.isEmpty(user.galleryPhoto) ? user.avatarURL : user.galleryPhoto, size, size);
        imageLoader.loadImage(url, holder.avatarView, R.drawable.blank_user, true, 300, null, null, 5);
        // The listener is reattached on every bind and reads the holder's position only at tap
        // time.
        holder.containerView.setOnClickListener(v -> onProfileClick(holder, v));
    }

    @Override
    public TrendsGridAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == typeSmall ? R.layout.view_row_trends_small : R.layout.view_row_trends_big, parent, false);
        return new RowHolder(v);
    }

    @Override
    public void onBindViewHolder(TrendsGridAdapter.RowHolder holder, int position) {
        bindRow(holder, position);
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
        AbstractUser user = getUserAt(position);
        if (user != null)
            return user.galleryBigPhoto ? typeBig : typeSmall;
        // Out-of-range positions and null entries fall back to the small layout.
        return typeSmall;
    }

    public void removeUser(OtherUser user) {
        if (user == null) return;
        ArrayList copy = new ArrayList(users);
        ArrayList bad = new ArrayList();
        for (OtherUser other : (ArrayList<OtherUser>) copy) {
            // Keeps every entry whose uid differs, also dropping null entries, and passes the
            // result to setUsers, which does not collapse repeats.
            if (other != null && other.uid != user.uid) {
                bad.add(other);
            }
        }
        setUsers(bad);
    }

    public void setUsers(ArrayList<OtherUser> users) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<OtherUser>(this.users), users));
        // Stores the caller's list reference itself rather than a copy.
        this.users = users;
        diff.dispatchUpdatesTo(this);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView sloganView;
        ImageView avatarView;
        View containerView;

        public RowHolder(View inflate) {
            super(inflate);
            // One holder type serves both layouts, so these ids are looked up in whichever layout
            // was inflated.
            nameView = inflate.findViewById(R.id.view_row_chat_users_list_tv_name);
            sloganView = inflate.findViewById(R.id.view_row_views_tv_slogan);
            avatarView = inflate.findViewById(R.id.view_row_chat_users_list_iv_avatar);
            containerView = inflate.findViewById(R.id.contact_container_inner);
        }
    }
}
