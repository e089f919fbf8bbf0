/*
 * Builds a ChatUsersAdapter from listener and context; its injected fields stay unset here.
 */
package app.chatlist;

import android.content.Context;

public abstract class ChatUsersAdapterFactory {
    public static ChatUsersAdapter create(ChatUsersAdapter.ActionListener actionListener, Context context) {
        return new ChatUsersAdapter(actionListener, context);
    }
}
