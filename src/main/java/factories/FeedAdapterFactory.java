package factories;

import java.util.ArrayList;

import clicks.ItemClickListener;
import feed.FeedAdapter;
import feedconfig.FeedConfig;
import paging.PageLoadListener;

public interface FeedAdapterFactory {
    /**
     * Builds a FeedAdapter from items, config, int mode, and click and paging listeners.
     */
    FeedAdapter create(ArrayList items, FeedConfig config, int mode, ItemClickListener clickListener, PageLoadListener pageListener);
}
