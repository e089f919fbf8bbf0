package factories;

import chatitems.ChatItem;
import chatlist.ChatItemAdapter;

public interface ChatItemAdapterFactory {
    /**
     * Builds a ChatItemAdapter for a single chat item.
     */
    ChatItemAdapter create(ChatItem item);
}
