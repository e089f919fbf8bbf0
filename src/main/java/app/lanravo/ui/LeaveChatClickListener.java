/*
 * Confirms leaving a chat. It disables the avatar, calls leaveChat on the fragment's executor and
 * marks the chat unsubscribed on success; then, on the main thread, it re-enables the avatar and
 * refreshes the menu and the message list.
 */
package app.lanravo.ui;

import android.content.DialogInterface;
import android.widget.ImageView;

import app.api2.OperationResult;

import ru.zendavex.data.lanravo.LanraVo;

class LeaveChatClickListener implements DialogInterface.OnClickListener {
    final AvatarMenuListener menuListener;
    final LanraVo chat;

    LeaveChatClickListener(AvatarMenuListener menuListener, LanraVo chat) {
        this.menuListener = menuListener;
        this.chat = chat;
    }

    public void onClick(DialogInterface dialog, int option) {
        // The avatar stays disabled until the call returns, so it does not reopen the menu in the
        // meantime.
        menuListener.anchor.setEnabled(false);

        LanraVo leaveChat = chat;
        ImageView leaveView = menuListener.anchor;

        menuListener.fragment.taskExecutor.execute(() -> {
            performLeaveChat(leaveChat, leaveView);
        });
    }

    private void performLeaveChat(LanraVo chatToLeave, ImageView view) {
        OperationResult result = menuListener.fragment.api.leaveChat(chatToLeave.chat_id);

        if (result.success) {
            chatToLeave.subscr = false;
        }

        menuListener.fragment.appHandlers.mainHandler.post(() -> {
            restoreLeaveState(view);
        });
    }

    private void restoreLeaveState(ImageView view) {
        // Re-enabled whether or not the server call succeeded. The menu rebuild makes the avatar
        // transparent and disabled once subscr is false.
        view.setEnabled(true);

        if (menuListener.fragment.getActivity() != null) {
            menuListener.fragment.getActivity().invalidateOptionsMenu();
        }

        if (menuListener.fragment.messagesAdapter != null) {
            menuListener.fragment.messagesAdapter.notifyDataSetChanged();
        }
    }
}
