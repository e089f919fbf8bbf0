/*
 * Callbacks for acting on another user. The three default methods only forward to the abstract
 * ones, so implementers supply just sympathy, message and like handling.
 */
package listener;

import ru.zendavex.data.user.OtherUser;

public interface LikeActionListener {
    void onSympathy(OtherUser user);

    void onMessage(OtherUser user);

    void onLikeClick(int like, OtherUser user);

    default void onUserClick(OtherUser user) {
        onSympathy(user);
    }

    default void onChatClick(OtherUser user) {
        onMessage(user);
    }

    default void onLikeAction(int like, OtherUser user) {
        onLikeClick(like, user);
    }
}
