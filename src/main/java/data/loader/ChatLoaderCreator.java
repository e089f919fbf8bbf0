/*
 * Static factory that builds a ChatMessagesLoader for one chat partner and passes the callback
 * through unchanged.
 */
package data.loader;

import app.sticker.callback.StickerCountCallback;

import ru.zendavex.data.user.OtherUser;

public abstract class ChatLoaderCreator {
    public static ChatMessagesLoader create(OtherUser otherUser, StickerCountCallback callback) {
        return new ChatMessagesLoader(otherUser, callback);
    }
}
