/*
 * Builds a ChatMessageAdapter wired to the given FeedViewModel.
 */
package app.chatlist;

import app.chat2.FeedViewModel;

public abstract class PresenterFactory {
    public static ChatMessageAdapter create(FeedViewModel listener) {
        return new ChatMessageAdapter(listener);
    }
}
