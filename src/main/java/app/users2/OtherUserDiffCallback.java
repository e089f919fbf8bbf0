/*
 * DiffUtil callback for OtherUser lists. Two items count as the same entry when their uid fields
 * match under ==, and as unchanged only when equals() holds.
 */
package app.users2;

import androidx.recyclerview.widget.DiffUtil;

import ru.zendavex.data.user.OtherUser;

public class OtherUserDiffCallback extends DiffUtil.ItemCallback<OtherUser> {
    @Override
    public boolean areItemsTheSame(
            OtherUser oldConcert,
            OtherUser newConcert
    ) {
        return isSameUser(oldConcert, newConcert);
    }

    @Override
    public boolean areContentsTheSame(
            OtherUser oldConcert,
            OtherUser newConcert
    ) {
        return hasSameContent(oldConcert, newConcert);
    }

    public boolean isSameUser(OtherUser oldUser, OtherUser newUser) {
        // Because this uses ==, it compares values only if uid is a primitive type.
        return oldUser.uid == newUser.uid;
    }

    public boolean hasSameContent(OtherUser oldUser, OtherUser newUser) {
        if (oldUser.equals(newUser)) {
            return true;
        } else {
          return false;
        }
    }
}
