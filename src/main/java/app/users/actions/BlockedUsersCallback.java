/*
 * Takes pages of blocked users and adds each user's uid, boxed as a Long, to the manager's
 * blocked-ID set. It returns the page size, or 0 for a null page.
 */
package app.users.actions;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.List;

import ru.zendavex.data.user.OtherUser;

class BlockedUsersCallback implements StickerCountCallback {
    final UserActionManager userActionManager;

    BlockedUsersCallback(UserActionManager authManager) {
        this.userActionManager = authManager;
    }

    @Override
    public int onPageLoaded(List users) {
        if (users != null) {
            for (Object obj : users) {
                OtherUser user = (OtherUser) obj;
                // Goes through the package-level accessor because the set is private to the
                // manager.
                UserActionManager.getBlockedUserIds(this.userActionManager).add(Long.valueOf(user.uid));
            }
        }
        return users != null ? users.size() : 0;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
    }


}
