/*
 * Callback for a paged user list; item and message clicks default to onSympathy and onMessage, so
 * only those two need implementing.
 */
package listener;

import ru.zendavex.data.user.OtherUser;

public interface PagingActionListener {
    void onSympathy(OtherUser user);

    void onMessage(OtherUser user);

    default void onItemClick(OtherUser user) {
        onSympathy(user);
    }

    default void onMessageClick(OtherUser user) {
        onMessage(user);
    }
}
