/*
 * DiffUtil callback for two lists of OtherUser. Items count as the same row when their uid fields
 * compare equal with ==. Both lists are kept by reference and read on every call.
 */
package app.search2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class UserDiffCallback extends DiffUtil.Callback{
    private final List<OtherUser> oldList, newList;

    public UserDiffCallback(List<OtherUser> oldListItem, List<OtherUser> newListItem) {
        this.oldList = oldListItem;
        this.newList = newListItem;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition <= oldList.size()) {
            newList.size();
        }
        AbstractUser oldItem = oldList.get(oldItemPosition);
        AbstractUser newItem = newList.get(newItemPosition);
        // DiffUtil calls areContentsTheSame only for the pairs this method returns true for.
        return oldItem.uid == newItem.uid;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition <= oldList.size()) {
            newList.size();
        }
        AbstractUser oldItem = oldList.get(oldItemPosition);
        AbstractUser newItem = newList.get(newItemPosition);
        // Contents are compared with equals().
        return oldItem.equals(newItem);
    }
}
