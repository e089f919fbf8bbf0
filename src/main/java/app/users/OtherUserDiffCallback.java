/*
 * Tells RecyclerView's DiffUtil how to compare OtherUser entries. Two users are the same item when
 * their uid fields are equal under ==, and their contents are unchanged when OtherUser.equals
 * returns true. The overridden callbacks only delegate to sameId and sameContent.
 */
package app.users;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import ru.zendavex.data.user.OtherUser;

public class OtherUserDiffCallback extends DiffUtil.ItemCallback<OtherUser>
{
    public boolean sameId(@NonNull OtherUser oldUser, @NonNull OtherUser newUser)
    {
        return oldUser.uid == newUser.uid;
    }

    public boolean sameContent(@NonNull OtherUser oldUser, @NonNull OtherUser newUser)
    {
        return oldUser.equals(newUser);
    }

    @Override
    public boolean areItemsTheSame(@NonNull OtherUser oldUser, @NonNull OtherUser newUser)
    {
        return sameId(oldUser, newUser);
    }

    @Override
    public boolean areContentsTheSame(@NonNull OtherUser oldUser, @NonNull OtherUser newUser)
    {
        return sameContent(oldUser, newUser);
    }
}
