/*
 * Declares one method returning a UserSearchLoader for an int position.
 */
package app.factory2;

import data.loader.UserSearchLoader;

public interface SlotFactory {
    UserSearchLoader create(int position);
}
