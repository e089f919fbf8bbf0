/*
 * Receives the single-user load started by MutualSympathyFragment.loadUser and turns its first
 * item into the list's last-like-me entry. onPageLoaded hands the page to the fragment's
 * background executor and returns its size at once. showLoaded may then post the page to the view
 * model. It always posts handleFirstUser to the main handler, because that step touches the
 * adapter.
 */
package app.chat;

import app.api2.OperationResult;

import java.util.List;

class FetchCallback implements app.sticker.callback.StickerCountCallback {

    final MutualSympathyFragment fragment;

    FetchCallback(MutualSympathyFragment fr) {
        fragment = fr;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
    }

    /**
     * Uses only element 0; showLoaded calls this only after checking that the list is non-empty.
     */
    private void handleFirstUser(final List items) {
        ru.zendavex.data.user.OtherUser loadedUser = (ru.zendavex.data.user.OtherUser) items.get(0);
        MutualSympathyFragment.adapterOf(fragment).setLastLikeMeUser(loadedUser);
        MutualSympathyFragment.updateListOf(fragment, loadedUser);
    }

    private void showLoaded(final List items) {
        if ((MutualSympathyFragment.adapterOf(fragment) != null) && (items.size() > 0)) {
            if (!fragment.userRepository.getCurrentUser().isStar && fragment.remoteConfigManager.isWhoLikedYouPromoEnabled()) {
                MutualSympathyFragment.viewModelOf(fragment).postOnlineList((java.util.ArrayList) items);
            }
            fragment.mainHandlerHolder.mainHandler.post(() -> {
                handleFirstUser(items);
            });
        }
    }

    @Override
    public int onPageLoaded(final List items) {
        fragment.backgroundExecutor.execute(() -> {
            showLoaded(items);
        });
        return items.size();
    }
}
