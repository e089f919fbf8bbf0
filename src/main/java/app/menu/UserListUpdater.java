/*
 * Contract for appending a collection of users and returning an int count.
 */
package app.menu;

import java.util.Collection;

public interface UserListUpdater {

    int addUsers(Collection users);
}
