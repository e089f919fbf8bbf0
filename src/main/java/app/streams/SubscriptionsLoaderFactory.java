/*
 * Builds a SubscriptionsLoader; its api and context remain null until injected.
 */
package app.streams;

/** Subscriptions Loader Factory */
public abstract class SubscriptionsLoaderFactory {
	
    public static SubscriptionsLoader create(int type, String userId) {
        return new SubscriptionsLoader(type, userId);
    }
}
