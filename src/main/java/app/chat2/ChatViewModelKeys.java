package app.chat2;

public abstract class ChatViewModelKeys {
    /**
     * The same string as ChatViewModelTags.CHAT_VIEW_MODEL_NAME; both name ChatViewModel as Hilt looks
     * it up.
     */
    public static String CHAT_VIEW_MODEL_KEY = "w4.c";
}
