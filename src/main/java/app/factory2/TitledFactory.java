/*
 * Declares one method returning a SubscriptionsLoader from a position and title.
 */
package app.factory2;

import app.streams.SubscriptionsLoader;

public interface TitledFactory {
    SubscriptionsLoader create(int position, String title);
}
