package app.chat2;

public abstract class ChatViewModelTags {
    /**
     * The same string as ChatViewModelKeys.CHAT_VIEW_MODEL_KEY; both name ChatViewModel as Hilt looks it
     * up.
     */
    public static String CHAT_VIEW_MODEL_NAME = "w4.c";
}
