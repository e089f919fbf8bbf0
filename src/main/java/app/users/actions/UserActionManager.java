/*
 * Carries out block, favourite and delete actions on other users. Each public action returns at
 * once and runs its server call on the injected executor; on success it updates the OtherUser's
 * flags and folder and posts the user to the given view models. A local set of blocked uids,
 * filled by a paged load and kept in step with block results, answers isBlockedUser. Dialogs are
 * shown through the main-thread handler. All collaborators are assigned from outside after
 * construction.
 */
package app.users.actions;

import app.di.TaskExecutor;

import app.api.ServerApi;

import app.push.ToastPresenter;

import app.event.BackStackNavigator;

import app.event.ProfileNavigator;

import app.util.MainHandlerHolder;

import app.navigation.FragmentNavigator;

import app.factory2.SlotFactory;

import app.chat2.ChatViewModel;

import app.viewmodel3.OtherUserViewModel;

import data.loader.UserSearchLoader;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

import java.util.HashSet;

public class UserActionManager {

    /**
     * Holds boxed Long uids; the long arguments below box to Long, so contains matches entries
     * added by the loader.
     */
    private HashSet blockedUserIds = new HashSet();

    public TaskExecutor executor;

    public BackStackNavigator backStackNavigator;

    ProfileNavigator profileNavigator;

    public FragmentNavigator fragmentNavigator;

    public MainHandlerHolder handlerHolder;

    public ServerApi api;

    public SlotFactory loaderFactory;

    public ToastPresenter notifier;

    static HashSet getBlockedUserIds(UserActionManager manager)
    {
        return manager.blockedUserIds;
    }

    // ---- Blocked user IDs ----

    public void refreshBlockedUsers()
    {
        this.executor.execute(this::loadBlockedUsers);
    }

    private void loadBlockedUsers()
    {
        // Makes one loadPage call with a page size of 100; the callback adds every uid it
        // receives.
        UserSearchLoader loader = this.loaderFactory.create(10);
        loader.pageSize = 100;
        loader.loadPage(new BlockedUsersCallback(this));
    }

    public void addBlockedUserId(long uid)
    {
        this.blockedUserIds.add(uid);
    }

    public void removeBlockedUserId(long uid)
    {
        this.blockedUserIds.remove(uid);
    }

    public boolean isBlockedUser(long uid)
    {
        return this.blockedUserIds.contains(uid);
    }

    public void setBlocked(OtherUser user, boolean blocked, ChatViewModel chatViewModel, OtherUserViewModel userStateVM, boolean showDialogAfter)
    {
        if (user == null) return;
        // Blocking sends "blk"; unblocking sends "res", the same code setFavourite uses to undo a
        // favourite.
        String action = blocked ? "blk" : "res";
        this.executor.execute(() -> applyBlockState(user, action, blocked, chatViewModel, userStateVM, showDialogAfter));
    }

    private void applyBlockState(OtherUser user, String action, boolean blocked, ChatViewModel chatViewModel, OtherUserViewModel userStateVM, boolean showDialogAfter)
    {
        // On failure nothing changes: no flags, no posts, no set update and no message.
        if (this.api.sendMapiParam(user.login, action).success)
        {
            user.isBlocked = blocked;
            user.folderID = blocked ? 3 : 1;
            user.isFavourite = false;
            user.isDeleted = false;
            if (chatViewModel != null) chatViewModel.postGiftUser(user);
            if (userStateVM != null) userStateVM.postUserStateA(user);

            // The blocked dialog is posted 350 ms later and then posted once more to the main
            // handler, while the uid set is updated right away on the executor thread.
            if (user.isBlocked)
            {
                if (showDialogAfter)
                    this.handlerHolder.handler.postDelayed(this::postShowBlockedDialog, 350L);
                addBlockedUserId(user.uid);
            }
            else
                removeBlockedUserId(user.uid);
        }
    }

    // ---- Dialogs posted to the main handler ----

    private void postShowBlockedDialog()
    {
        this.handlerHolder.handler.post(this::showBlockedDialog);
    }

    public void showProfileDelayed(OtherUser user)
    {
        // Only the activity check happens now; the profile editor opens 350 ms later over whatever
        // fragment is current at that time.
        if (UserHomeActivity.getInstance() != null && user != null)
            this.handlerHolder.handler.postDelayed(() -> showProfileDialog(user), 350L);
    }

    private void showBlockedDialog()
    {
        this.fragmentNavigator.showConfirmDialogFromResources(this.backStackNavigator.getCurrentFragment(),
                R.string.str_manage_user_block,
                R.string.str_user_is_blocked,
                android.R.string.ok, 0, () -> {
                    UserHomeActivity.getInstance().onBackPressed();
                }, null);
    }

    private void showProfileDialog(OtherUser user)
    {
        this.fragmentNavigator.showProfileEdit(this.backStackNavigator.getCurrentFragment(), user);
    }

    // ---- Delete and favourite ----

    public void deleteUserAsync(OtherUser user, ChatViewModel chatViewModel)
    {
        if (user == null) return;
        this.executor.execute(() -> deleteUser(user, chatViewModel));
    }

    public void setFavourite(OtherUser user, boolean favourite, ChatViewModel chatViewModel)
    {
        if (user == null) return;
        String action = favourite ? "fav" : "res";
        this.executor.execute(() -> applyFavouriteState(user, action, favourite, chatViewModel));
    }

    private void applyFavouriteState(OtherUser user, String action, boolean favourite, ChatViewModel chatViewModel)
    {
        // Unlike applyBlockState, this uses chatViewModel without a null check, so callers must
        // pass one.
        if (this.api.sendMapiParam(user.login, action).success)
        {
            user.isFavourite = favourite;
            user.folderID = favourite ? 2 : 1;
            user.isBlocked = false;
            user.isDeleted = false;
            chatViewModel.postGiftUser(user);
        }
    }

    private void deleteUser(OtherUser user, ChatViewModel chatViewModel)
    {
        // On failure an error toast from resources is shown and the user is left unchanged; on
        // success the user is saved and posted to both channels of the chat view model.
        if (!this.api.sendMapiParam(user.login, "del").success)
        {
            this.notifier.showResource(R.string.err_during_user_delete);
            return;
        }
        user.isDeleted = true;
        user.folderID = 4;
        user.saveUser();
        chatViewModel.postGiftUser(user);
        chatViewModel.postOtherUser(user);
    }

    public void moveToMainFolder(OtherUser user)
    {
        this.profileNavigator.openProfileQuickAt(user, 1);
    }
}
