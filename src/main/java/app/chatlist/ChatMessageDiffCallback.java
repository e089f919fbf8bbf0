/*
 * Tells RecyclerView's DiffUtil how two snapshots of chat messages relate, so only moved,
 * inserted, removed or changed rows are redrawn. DiffUtil first asks areItemsTheSame to pair an
 * old row with a new one. It then calls areContentsTheSame only for paired rows, to decide whether
 * each must rebind. Identity is loose and accepts any of three keys. Content equality checks the
 * fields a row displays, and a per-message force flag can override it.
 */
package app.chatlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.chat.ChatMessage;

public class ChatMessageDiffCallback extends DiffUtil.Callback {
	List oldList;
	List newList;

	/**
	 * Takes the new list first and the old list second, the reverse of OtherUserDiffCallback.
	 * Swapping the arguments would make DiffUtil compute the inverse set of changes.
	 */
	public ChatMessageDiffCallback(List newList, List oldList) {
		this.newList = newList;
		this.oldList = oldList;

    }

	@Override
	public int getOldListSize() {
		return oldList.size();
	}

	@Override
	public int getNewListSize() {
		return newList.size();
	}

	/**
	 * Pairs two messages if any key matches, tried in order: same muid; else same type and same
	 * timestamp; else the same newMsgId, where zero on either side counts as no id and never
	 * matches. For example, a message whose muid changed but which kept its type and timestamp
	 * still counts as the same row, so it is updated in place rather than removed and reinserted.
	 */
	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		ChatMessage oldMessage = (ChatMessage) oldList.get(oldItemPosition);
		ChatMessage newMessage = (ChatMessage) newList.get(newItemPosition);

		//compare messages ids
		if(((ChatMessage)oldList.get(oldItemPosition)).muid == ((ChatMessage)newList.get(newItemPosition)).muid)
		{
			return true;
		}
		else
		{
			//check messages by type and time
			if(oldMessage.type == newMessage.type && oldMessage.timestamp == newMessage.timestamp)
			{
				return true;
			}
			else
			{
				//compare by new id
				if(oldMessage.newMsgId != 0L && newMessage.newMsgId != 0L && oldMessage.newMsgId == newMessage.newMsgId)
				{
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Reports unchanged content only when neither message has the force flag set and restriction
	 * state, muid, type, read status and text all match. Any false makes DiffUtil rebind that row.
	 */
	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		ChatMessage oldMessage = (ChatMessage) oldList.get(oldItemPosition);
		ChatMessage newMessage = (ChatMessage) newList.get(newItemPosition);

		//a forced update is never treated as unchanged content
		if(oldMessage.forceDiffUpdate || newMessage.forceDiffUpdate) return false;

		boolean isSame = oldMessage.showRestrictions == newMessage.showRestrictions &&  //restriction status changed
						oldMessage.restrictionType == newMessage.restrictionType &&
						oldMessage.isLastMsgWithRestriction == newMessage.isLastMsgWithRestriction &&
						oldMessage.muid == newMessage.muid &&
						oldMessage.type == newMessage.type &&
						oldMessage.isRead == newMessage.isRead && //message read status changed
						oldMessage.message.equals(newMessage.message);

		return isSame;
   }

	/**
	 * Passes through to the base implementation, which returns null, so no partial-update payload
	 * is produced and changed rows are rebound in full.
	 */
	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		return super.getChangePayload(oldItemPosition, newItemPosition);
	}
}
