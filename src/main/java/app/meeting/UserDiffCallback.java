/*
 * Tells RecyclerView's DiffUtil how two snapshots of a user list differ, so that an adapter can
 * update only the changed rows.
 */
package app.meeting;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.OtherUser;

/**
 * Rows are matched by uid, and contents are compared with equals(). A null on either side never
 * matches.
 */
public class UserDiffCallback extends DiffUtil.Callback {

    private final List<OtherUser> oldList;
    private final List<OtherUser> newList;

    /**
     * Both lists are kept by reference without copying, so they must not change while DiffUtil is
     * computing the diff.
     */
    public UserDiffCallback(List<OtherUser> oldList, List<OtherUser> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        OtherUser oldUser = oldList.get(oldItemPosition);
        OtherUser newUser = newList.get(newItemPosition);
        // DiffUtil asks this only for pairs that areItemsTheSame already matched, so a user whose
        // other data changed gets a row update instead of a move.
        return oldUser != null && newUser != null && oldUser.equals(newUser);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        OtherUser oldUser = oldList.get(oldItemPosition);
        OtherUser newUser = newList.get(newItemPosition);
        return oldUser != null && newUser != null && oldUser.uid == newUser.uid;
    }

    @Override
    public int getNewListSize() {
        // DiffUtil uses both sizes to bound every index it later passes to the two comparison
        // methods.
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
