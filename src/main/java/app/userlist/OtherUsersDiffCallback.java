/*
 * Tells DiffUtil how two lists of OtherUser differ. An item counts as the same when its uid
 * matches, and its contents as unchanged when both uid and streamFavorite match. Both lists are
 * held by reference, so they must not change while a diff runs.
 */
package app.userlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.OtherUser;

public class OtherUsersDiffCallback extends DiffUtil.Callback {
    private final List newList;
    private final List oldList;

    public OtherUsersDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List list = this.oldList;
        if (oldItemPosition <= list.size()) {
            this.newList.size();
        }
        // Elements are cast to OtherUser, so any other element type throws ClassCastException.
        OtherUser oldUser = (OtherUser) list.get(oldItemPosition);
        OtherUser newUser = (OtherUser) this.newList.get(newItemPosition);
        if (oldUser.uid == newUser.uid && oldUser.streamFavorite == newUser.streamFavorite) {
            return true;
        }
        return false;
    }

    /**
     * Only uid counts here; a changed streamFavorite is reported through areContentsTheSame
     * instead.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List list = this.oldList;
        if (oldItemPosition <= list.size()) {
            this.newList.size();
        }
        OtherUser oldUser = (OtherUser) list.get(oldItemPosition);
        OtherUser newUser = (OtherUser) this.newList.get(newItemPosition);
        if (oldUser.uid == newUser.uid) {
            return true;
        }
        return false;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
