package factories;

import app.chat2.FeedViewModel;
import app.chatlist.ChatMessageAdapter;

public interface TransformerFactory {
    /**
     * Builds a ChatMessageAdapter for a chat's FeedViewModel.
     */
    ChatMessageAdapter create(FeedViewModel feedViewModel);
}
