package app.chat2;

public abstract class FeedViewModelKeys {
  /**
   * The same string as FeedViewModelTags.FEED_VIEW_MODEL_NAME; both name FeedViewModel as Hilt looks it
   * up.
   */
  public static String FEED_VIEW_MODEL_KEY = "w4.i";
}
