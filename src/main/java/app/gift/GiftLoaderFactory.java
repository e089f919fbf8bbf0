/*
 * Builds a GiftLoader for a user id, leaving its api unset.
 */
package app.gift;

public abstract class GiftLoaderFactory {
    public static GiftLoader create(String userId) {
        return new GiftLoader(userId);
    }
}
