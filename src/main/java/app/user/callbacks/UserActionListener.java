/*
 * Callbacks for another user's update, folder change, hiding or deletion, and for scroll progress.
 */
package app.user.callbacks;

import ru.zendavex.data.user.OtherUser;

public interface UserActionListener {
	void onUserUpdated(OtherUser user);

	void onUserFolderChanged(OtherUser user, int folderId);

	void onUserHidden(OtherUser user);

	void onUserDeleted(OtherUser user);

	void onScrollProgress(float progress);
}
