/*
 * Creates a ChatUsersAdapter bound to the given action listener.
 */
package factories;

import app.chatlist.ChatUsersAdapter;

public interface ObjectFactory {
    public ChatUsersAdapter create(ChatUsersAdapter.ActionListener actionListener);
}
