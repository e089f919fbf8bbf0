package app.userlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.OtherUser;

/**
 * DiffUtil callback for OtherUser lists. Identity is uid; content also compares streamFavorite.
 */
public class OtherUsersDiffCallback extends DiffUtil.Callback {
    private final List newList;
    private final List oldList;

    /**
     * The first argument is the old list and the second the new one.
     */
    public OtherUsersDiffCallback(List list, List list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        List list = this.oldList;
        if (i <= list.size()) {
            this.newList.size();
        }
        OtherUser otherUser = (OtherUser) list.get(i);
        OtherUser otherUser2 = (OtherUser) this.newList.get(i2);
        // Only uid and streamFavorite count, so changes to other fields are not reported as
        // content changes.
        if (otherUser.uid == otherUser2.uid && otherUser.streamFavorite == otherUser2.streamFavorite) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        List list = this.oldList;
        if (i <= list.size()) {
            this.newList.size();
        }
        OtherUser otherUser = (OtherUser) list.get(i);
        OtherUser otherUser2 = (OtherUser) this.newList.get(i2);
        if (otherUser.uid == otherUser2.uid) {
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
