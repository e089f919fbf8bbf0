/*
 * Compares two snapshots of the sympathy user list for DiffUtil. Users are paired by uid, and
 * their content is compared by uid and both like flags. Position 0 on either side is never paired
 * or equal, so the header in that slot is treated as removed and reinserted on every diff. A
 * forceDiffUpdate flag on either user also forces a rebind.
 */
package app.chatlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.user.OtherUser;

public class OtherUserDiffCallback extends DiffUtil.Callback {
	private final List oldList;
	private final List newList;

	public OtherUserDiffCallback(List oldList, List newList) {
		this.oldList = oldList;
		this.newList = newList;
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
		if(oldItemPosition == 0 || newItemPosition == 0) return false;
		OtherUser oldUser = (OtherUser) oldList.get(oldItemPosition);
		OtherUser newUser = (OtherUser) newList.get(newItemPosition);

		if(oldUser.uid == newUser.uid)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		if(oldItemPosition == 0 || newItemPosition == 0) return false;
		OtherUser oldUser = (OtherUser) oldList.get(oldItemPosition);
		OtherUser newUser = (OtherUser) newList.get(newItemPosition);

		if(oldUser.forceDiffUpdate || newUser.forceDiffUpdate) return false;

		// Only uid and the two like flags count as content. Changes to other fields do not trigger
		// a rebind unless forceDiffUpdate is set.
		if(oldUser.uid != newUser.uid ||
		   oldUser.ownLike != newUser.ownLike ||
		   oldUser.usrLike != newUser.usrLike)
		{
			return false;
		}
		else
		{
			return true;
		}
   }
}
