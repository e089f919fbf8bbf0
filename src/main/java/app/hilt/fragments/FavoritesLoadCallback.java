/*
 * Receives pages from the favorites loader for one FavoriteStreamersFragment, remembering whether
 * the request was a reset. Results arrive off the main thread, so view work is posted to the
 * fragment's main handler, while the loading flag is cleared at once.
 */
package app.hilt.fragments;

import android.util.Log;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.data.user.OtherUser;

class FavoritesLoadCallback implements StickerCountCallback {
    final FavoriteStreamersFragment fragment;
    final boolean reset;
    FavoritesLoadCallback(FavoriteStreamersFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    private void applyLoadedItems(List items, boolean reset){
        // The raw list is copied into a typed ArrayList for replaceUsers.
        ArrayList<OtherUser> users = new ArrayList<>(items);
        fragment.favoritesAdapter.replaceUsers(users, reset);
        FavoriteStreamersFragment.getRefreshLayout(fragment).setRefreshing(false);
        if (reset) {
            // A reset clears the endless-scroll counters so that paging counts from the first page
            // again.
            FavoriteStreamersFragment.getScrollListener(fragment).resetState();
        }
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        Log.e("BaseFragment", "loadViews error: " + result.message);
        fragment.mainHandlerHolder.handler.post(() -> FavoriteStreamersFragment.getRefreshLayout(fragment).setRefreshing(false));
        FavoriteStreamersFragment.setLoading(fragment, false);
    }

    @Override
    public int onPageLoaded(List items) {
        // A null page returns 0 and leaves the adapter, the refresh spinner and the loading flag
        // unchanged.
        if (items == null){
            return 0;
        }
        fragment.mainHandlerHolder.handler.post(() -> applyLoadedItems(items, reset));
        FavoriteStreamersFragment.setLoading(fragment, false);
        return items.size();
    }
}
