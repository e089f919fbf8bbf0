/*
 * Compares two user lists for DiffUtil. Two entries are the same user when their uids match. They
 * are unchanged when uid, ownLike and usrLike all match and neither side has forceDiffUpdate set.
 */
package app.likes;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class LikesDiffCallback extends DiffUtil.Callback {
    private final List oldList;
    private final List newList;

    public LikesDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Index 0 on either side never matches, so any entry at index 0 is reported as removed or
        // inserted, and that row is redrawn on every diff.
        if(oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }

        OtherUser oldUser = (OtherUser) oldList.get(oldItemPosition);
        OtherUser newUser = (OtherUser) newList.get(newItemPosition);
        if (oldUser.forceDiffUpdate || newUser.forceDiffUpdate) {
            return false;
        }

        return oldUser.uid == newUser.uid && oldUser.ownLike == newUser.ownLike && oldUser.usrLike == newUser.usrLike;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if(oldItemPosition == 0 || newItemPosition == 0) {
            return false;
        }

        AbstractUser oldUser = (OtherUser) oldList.get(oldItemPosition);
        AbstractUser newUser = (OtherUser) newList.get(newItemPosition);

        return oldUser.uid == newUser.uid;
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
