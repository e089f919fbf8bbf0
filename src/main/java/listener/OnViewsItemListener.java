/*
 * Callback for a tapped user item; onUserClick and onChatClick default to onProfileClick and
 * onMessageClick, so implementers need only those two.
 */
package listener;

import ru.zendavex.data.user.OtherUser;

public interface OnViewsItemListener {
    void onProfileClick(OtherUser user);

    void onMessageClick(OtherUser user);

    default void onUserClick(OtherUser user) {
        onProfileClick(user);
    }

    default void onChatClick(OtherUser user) {
        onMessageClick(user);
    }
}
