/*
 * Callbacks for acting on a listed user or opening a screen. Each of the four default methods only
 * forwards to its abstract counterpart: onUserClick to onProfileClick, onChatClick to
 * onMessageClick, onLikeAction to onLikeClicked, and openScreen to onOpenScreen.
 */
package listener;

import ru.zendavex.data.user.OtherUser;

public interface ListActionListener {
    void onProfileClick(OtherUser user);

    void onMessageClick(OtherUser user);

    void onLikeClicked(int likeNum, OtherUser user);

    void onOpenScreen(String screen, boolean enabled);

    default void onUserClick(OtherUser user) {
        onProfileClick(user);
    }

    default void onChatClick(OtherUser user) {
        onMessageClick(user);
    }

    default void onLikeAction(int likeNum, OtherUser user) {
        onLikeClicked(likeNum, user);
    }

    default void openScreen(String screen, boolean enabled) {
        onOpenScreen(screen, enabled);
    }
}
