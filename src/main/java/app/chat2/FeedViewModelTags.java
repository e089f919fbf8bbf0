package app.chat2;

public abstract class FeedViewModelTags {
    /**
     * The same string as FeedViewModelKeys.FEED_VIEW_MODEL_KEY; both name FeedViewModel as Hilt looks it
     * up.
     */
    public static String FEED_VIEW_MODEL_NAME = "w4.i";
}
