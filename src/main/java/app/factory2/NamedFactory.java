/*
 * Declares one method returning a GiftLoader for a String position.
 */
package app.factory2;

import app.gift.GiftLoader;

public interface NamedFactory {
    GiftLoader create(String position);
}
