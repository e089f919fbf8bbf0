/*
 * Receives pages of contacts from the fragment's paging loader and applies them to the list on the
 * main thread. On a pull-to-refresh it keeps the liked-you promo row, then ends the refresh
 * spinner and clears the loading flag. It asks for the next page when a page added fewer than ten
 * rows. All list access goes through the fragment's static accessors.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import app.api2.OperationResult;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.data.user.OtherUser;

import app.sticker.callback.StickerCountCallback;

class MessagesDataCallback implements StickerCountCallback {
    final MessagesFragment2 fragment;

    MessagesDataCallback(MessagesFragment2 fragment) {
        this.fragment = fragment;
    }


    private void finishRefresh() {
        if (MessagesFragment2.getRefreshLayout(fragment) != null && MessagesFragment2.getRefreshLayout(fragment).isRefreshing()) {
            MessagesFragment2.getRefreshLayout(fragment).setRefreshing(false);
        }
        MessagesFragment2.refreshEmptyState(fragment);
    }

    /**
     * Runs on the main thread and does nothing until the adapter and refresh layout exist.
     * Example: 25 rows before and 31 after merging means only 6 rows were added, so it either
     * marks paging finished or requests another page.
     */
    private void applyData(List results) {
        if (MessagesFragment2.getAdapter(fragment) == null || MessagesFragment2.getRefreshLayout(fragment) == null) return;

        int prevCount = MessagesFragment2.getAdapter(fragment).getItemCount();
        boolean wasEmpty = (MessagesFragment2.getAdapter(fragment).getItemCount() == 0);

        // During a refresh of the type 0 list, a promo row currently at the top is prepended to
        // the incoming page, so it is carried into the merge.
        if (!fragment.session3.getCurrentUser().isStar && fragment.remoteConfigManager.isWhoLikedYouPromoEnabled()
                && MessagesFragment2.getRefreshLayout(fragment).isRefreshing() && fragment.type == 0
                && prevCount > 0 && MessagesFragment2.getAdapter(fragment).getUsers().get(0).isLikedYouPromo) {
            results.add(0, MessagesFragment2.getAdapter(fragment).getUsers().get(0));
        }

        MessagesFragment2.getAdapter(fragment).mergeUsers(new ArrayList(results), MessagesFragment2.getRefreshLayout(fragment).isRefreshing());

        // Refreshing is read here, before it is switched off below, so both the first load and
        // every refresh jump back to the top.
        if (wasEmpty || MessagesFragment2.getRefreshLayout(fragment).isRefreshing()) {
            MessagesFragment2.getRecyclerView(fragment).scrollToPosition(0);
        }

        if (MessagesFragment2.getRefreshLayout(fragment) != null && MessagesFragment2.getRefreshLayout(fragment).isRefreshing()) {
            MessagesFragment2.getRefreshLayout(fragment).setRefreshing(false);
        }
        MessagesFragment2.setLoading(fragment, false);
        if (MessagesFragment2.getAdapter(fragment).getItemCount() - prevCount < 10) {
            if (!MessagesFragment2.getPagingState(fragment).canLoadMore()) {
                MessagesFragment2.getPaginate(fragment).setHasMoreDataToLoad(false);
            } else {
                MessagesFragment2.requestNextPage(fragment);
            }
        }
        MessagesFragment2.refreshEmptyState(fragment);
    }

    @Override
    public int onPageLoaded(List list) {
        // Loading runs on the task executor, so view work is posted to the main looper. The
        // returned count is the raw page size.
        new Handler(Looper.getMainLooper()).post(() -> applyData(list));
        return list.size();
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // The loading flag is cleared at once so isLoading reports false immediately, while the
        // spinner is stopped on the main thread.
        MessagesFragment2.setLoading(fragment, false);
        new Handler(Looper.getMainLooper()).post(() -> finishRefresh());
    }

}
