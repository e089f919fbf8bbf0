/*
 * Shows a list of users as rows with a name, an age when it is 18 or more, and an avatar. Tapping
 * a row opens that user's profile and locks interaction on the current fragment. Every list change
 * goes through DiffUtil: the new list is built, diffed against a copy of the old one, stored in
 * users, and only then dispatched to the RecyclerView. addUsers, the UserListUpdater entry point,
 * appends through replaceUsers, while removeUser and setUsers replace the list.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import analytics.AnalyticsTracker;

import app.base.fragment.BaseFragment;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;

import app.userlist.OtherUsersDiffCallback;

import java.util.ArrayList;
import java.util.Collection;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class FavoriteStreamersAdapter extends RecyclerView.Adapter<FavoriteStreamersAdapter.UserViewHolder> implements UserListUpdater {

    @Inject public BackStackNavigator navigator;
    @Inject public AnalyticsTracker analytics;
    @Inject ProfileNavigator profileNavigator;
    @Inject public ImageLoaderHelper imageLoader;

    /**
     * Each update method replaces this list rather than editing it in place.
     */
    private ArrayList<OtherUser> users = new ArrayList<>();

    private int avatarSize;

    public FavoriteStreamersAdapter(Context context) {
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootView = layoutInflater.inflate(R.layout.view_row_favorite_streamers, parent, false);
        return new UserViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        bindUser(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OtherUser getUser(int position) {
        // Returns null past the end; a negative position still reaches ArrayList.get and throws.
        if (getItemCount() == 0 || position >= getItemCount()) {
            return null;
        }
        return users.get(position);
    }

    private void onRemoveClick(OtherUser user, View view) {
        BaseFragment currentFragment = navigator.getCurrentFragment();
        // Taps are ignored when there is no current fragment or its interaction is off. Each
        // handled tap switches interaction off, so a quick second tap is ignored.
        if (currentFragment == null || !currentFragment.isInteractionEnabled()) {
            return;
        }
        profileNavigator.openProfileQuick(user);
        currentFragment.setInteractionEnabled(false);
        analytics.logEvent("looks_top_streamer_profile");
    }

    public void bindUser(UserViewHolder holder, int position) {
        OtherUser user = getUser(position);
        if (user != null) {
            // Example: age 25 shows the name followed by ", 25"; age 17 shows the name alone.
            UserViewHolder.getNameView(holder).setText(user.name + (user.age >= 18 ? ", " + user.age : ""));

            imageLoader.loadAvatar(user, UserViewHolder.getAvatarView(holder), true, avatarSize, avatarSize, null, true, 300, null, null);
            // The listener captures the user bound now; a rebind replaces it.
            UserViewHolder.getRootView(holder).setOnClickListener(view -> onRemoveClick(user, view));
        }


    }

    @Override
    public int addUsers(Collection users) {
        // The collection must be an ArrayList of OtherUser or the cast fails. The result is the
        // size of the given collection, not the new total.
        replaceUsers((ArrayList<OtherUser>) users, false);
        return users.size();
    }

    public void removeUser(OtherUser user) {
        ArrayList<OtherUser> newUserList = new ArrayList<>(users);
        for (OtherUser existingUser : newUserList) {
            if (existingUser.uid == user.uid) {
                // Removing from the copy and breaking at once avoids a
                // ConcurrentModificationException. Only the first matching uid goes, and with no
                // match the list is unchanged.
                newUserList.remove(existingUser);
                break;
            }
        }
        setUsers(newUserList);
    }

    public int replaceUsers(ArrayList<OtherUser> users, boolean clearOld) {
        // Example: old [A, B] plus [C] gives [A, B, C], or just [C] when clearOld is true.
        ArrayList<OtherUser> newUserList = new ArrayList<>(clearOld ? new ArrayList<>() : this.users);
        newUserList.addAll(users);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new OtherUsersDiffCallback(new ArrayList<>(this.users), newUserList)
        );
        // Stored before dispatch so that row binds triggered by the update read the new list.
        this.users = newUserList;
        diffResult.dispatchUpdatesTo(this);
        // users here is the parameter, so this is the count added.
        return users.size();
    }

    public void setUsers(ArrayList<OtherUser> filteredUsers) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new OtherUsersDiffCallback(new ArrayList<>(this.users), filteredUsers)
        );
        // Keeps the caller's list itself, not a copy.
        this.users = filteredUsers;
        diffResult.dispatchUpdatesTo(this);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView avatarView;
        private TextView nameView;
        public View backgroundView;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.msg_list_element_root);
            this.nameView = itemView.findViewById(R.id.view_row_favorite_user_name);
            this.avatarView = (ImageView)itemView.findViewById(R.id.view_row_favorite_avatar);
            this.backgroundView = itemView.findViewById(R.id.view_background);
        }

        static ImageView getAvatarView(UserViewHolder holder) {
            return holder.avatarView;
        }

        static TextView getNameView(UserViewHolder holder) {
            return holder.nameView;
        }

        static View getRootView(UserViewHolder holder) {
            return holder.rootView;
        }
    }

}
