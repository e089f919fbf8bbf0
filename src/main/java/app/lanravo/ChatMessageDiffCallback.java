/*
 * Compares two lists of LanraVoMessage for RecyclerView's DiffUtil. Two items count as the same
 * message when their muid values match or when both carry the same nonzero newMsgId. Their
 * contents count as equal only when neither item sets forceDiffUpdate and muid, timestamp, sent
 * and msg all agree.
 */
package app.lanravo;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zendavex.data.lanravo.LanraVoMessage;

public class ChatMessageDiffCallback extends DiffUtil.Callback {
    List newList;
    List oldList;

    /**
     * The new list comes first and the old list second, so a call site that swaps them turns
     * inserts into removals.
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

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Either test is enough. For example, muid 5 versus 9 with newMsgId 42 on both sides is
        // one item. A newMsgId of 0 on either side never matches.
        return ((LanraVoMessage) oldList.get(oldItemPosition)).muid == ((LanraVoMessage) newList.get(newItemPosition)).muid ||
                (((LanraVoMessage) oldList.get(oldItemPosition)).newMsgId != 0 &&
                 ((LanraVoMessage) newList.get(newItemPosition)).newMsgId != 0 &&
                 ((LanraVoMessage) oldList.get(oldItemPosition)).newMsgId == ((LanraVoMessage) newList.get(newItemPosition)).newMsgId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // If forceDiffUpdate is set on either side, the items always compare as changed, so the
        // row is rebound even when every field agrees.
        return !((LanraVoMessage) oldList.get(oldItemPosition)).forceDiffUpdate &&
                !((LanraVoMessage) newList.get(newItemPosition)).forceDiffUpdate &&
                ((LanraVoMessage) oldList.get(oldItemPosition)).muid == ((LanraVoMessage) newList.get(newItemPosition)).muid &&
                ((LanraVoMessage) oldList.get(oldItemPosition)).timestamp == ((LanraVoMessage) newList.get(newItemPosition)).timestamp &&
                ((LanraVoMessage) oldList.get(oldItemPosition)).sent == ((LanraVoMessage) newList.get(newItemPosition)).sent &&
                ((LanraVoMessage) oldList.get(oldItemPosition)).msg.equals(((LanraVoMessage) newList.get(newItemPosition)).msg);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // This returns the base result, which is null in DiffUtil.Callback, so a changed item gets
        // a full rebind rather than a partial one.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
