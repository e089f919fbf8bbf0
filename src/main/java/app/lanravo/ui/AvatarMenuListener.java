/*
 * Handles the avatar popup menu: picking a new chat avatar from the gallery or camera, removing
 * it, or confirming that the user leaves the chat. The two pick items set attachTarget to 1, so
 * the photo later returned to the fragment goes to updateAvatarAsync instead of being sent as a
 * message.
 */
package app.lanravo.ui;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.lifecycle.Lifecycle;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.ui.activity.UserHomeActivity;

class AvatarMenuListener implements PopupMenu.OnMenuItemClickListener {
    final LanraVoFragment2 fragment;
    final ImageView anchor;

    AvatarMenuListener(LanraVoFragment2 fragment, ImageView anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    public boolean onMenuItemClick(MenuItem item) {
        int menuItemId = item.getItemId();

        switch (menuItemId) {
            case R.id.avatar_select_from_gallery:
                fragment.attachTarget = 1;
                // Input panels close first, so neither the keyboard nor the sticker panel stays
                // open under the picker.
                fragment.closeInputPanels();
                fragment.preSelectedAlbum = new Album(true, 6);
                fragment.openGallery();
                break;

            case R.id.avatar_take_camera_shot:
                fragment.attachTarget = 1;
                fragment.closeInputPanels();
                fragment.preSelectedAlbum = new Album(true, 6);
                fragment.openCamera();
                break;

            case R.id.geo_chat_remove_avatar:
                // Removal reuses the upload path with an empty URL and photo id 0.
                fragment.updateAvatarAsync("", 0);
                break;

            case R.id.geo_chat_leave_chat:
                LanraVo chat = fragment.chat;
                // Leaving happens only from the dialog's positive button, through
                // LeaveChatClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(), R.style.AlertDialogStyle);

                fragment.closeInputPanels();

                builder.setMessage(R.string.str_geo_chat_leave_chat_title)
                        .setPositiveButton(R.string.str_geo_chat_leave_chat_btn, new LeaveChatClickListener(this, chat));

                AlertDialog dialog = builder.create();
                
                dialog.setCanceledOnTouchOutside(true);

                // The dialog is always built, but it is shown only while the home activity exists,
                // is not finishing and is at least resumed.
                if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing()) {
                    Lifecycle.State currentState = UserHomeActivity.getInstance().getLifecycle().getCurrentState();

                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        dialog.show();
                    }
                }

                break;
        }

        // Every item, including an unknown one, counts as handled.
        return true;
    }
}
