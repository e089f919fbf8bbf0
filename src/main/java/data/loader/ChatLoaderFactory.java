/*
 * Contract for building a ChatMessagesLoader from a chat partner and a page callback.
 */
package data.loader;

import app.sticker.callback.StickerCountCallback;

import ru.zendavex.data.user.OtherUser;

public interface ChatLoaderFactory {
    ChatMessagesLoader create(OtherUser otherUser, StickerCountCallback callback);
}
