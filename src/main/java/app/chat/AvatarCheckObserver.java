/*
 * Waits for the current user's avatar to become available, then undoes a contact block and resends
 * the message that was refused. ContactBlockRunnable registers it on the user LiveData, and each
 * change re-checks sessionManager.isAvatarAvailable. On the first true it clears blockedByUser,
 * hides the overlay and resends with the original SendMessageTask's text, attachments and
 * fromHelp. It then shows the input again and unregisters itself.
 */
package app.chat;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

class AvatarCheckObserver implements Observer {
    final ContactBlockRunnable runnable;

    AvatarCheckObserver(ContactBlockRunnable contactBlockRunnable) {
        this.runnable = contactBlockRunnable;
    }

    public void handleUserChanged(User user) {
        Log.v("TEST", "onChanged:checkAvatarIsAvailable:" + this.runnable.handler.task.fragment.sessionManager.isAvatarAvailable());
        if (this.runnable.handler.task.fragment.sessionManager.isAvatarAvailable()) {
            this.runnable.handler.task.fragment.blockedByUser = false;
            if (this.runnable.handler.task.fragment.rootView != null) {
                View blockedOverlay = this.runnable.handler.task.fragment.rootView.findViewById(R.id.overlay_contact_is_blocked);
                if (blockedOverlay != null) {
                    blockedOverlay.setVisibility(View.GONE);
                }
            }
            SendMessageTask sendMessageTask = this.runnable.handler.task;
            sendMessageTask.fragment.sendMessage(sendMessageTask.text, sendMessageTask.attachments, sendMessageTask.fromHelp);
            UserHomeActivity.getInstance().invalidateOptionsMenu();
            this.runnable.handler.task.fragment.inputSection.setVisibility(View.VISIBLE);
            // Removing itself here makes the resend happen once. While the avatar stays
            // unavailable, the observer stays registered and each change does nothing.
            this.runnable.handler.task.fragment.userSession.getUserLiveData().removeObserver(this);
        }
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        handleUserChanged((User) o);
    }
}
