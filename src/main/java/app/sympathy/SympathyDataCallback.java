/*
 * Applies the results of one page load to the fragment it was built with. onPageLoaded returns the
 * page size at once and queues updateList on the fragment's main handler. updateList appends the
 * rows, settles scroll and refresh state, and decides whether paging continues. onLoadFailed only
 * clears the loading flag, which lets the next load start.
 */
package app.sympathy;

import java.util.ArrayList;
import java.util.List;

import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

class SympathyDataCallback implements StickerCountCallback {

    final SympathyFragment fragment;

    SympathyDataCallback(SympathyFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onLoadFailed(OperationResult result) {
        fragment.setLoading(false);
	}
	
	@Override
	public int onPageLoaded(final List items) {
		// The size is returned at once; the list update runs later on the mainHandlerHolder handler.
		fragment.mainHandlerHolder.handler.post(() -> updateList(items));
		return items.size();
	}

	private void updateList(List items) {
		// Without an adapter or root view there is nothing to update, so the page is dropped.
		if (fragment.getAdapter() == null || fragment.rootView == null) {
			return;
		}
        fragment.setLoading(true);
		// Captured before addItems, so only a page added to an empty list scrolls to the top here.
		boolean isEmpty = fragment.getAdapter().getItemCount() == 0;
		fragment.getAdapter().addItems(new ArrayList<>(items), fragment.binding.likesRefresh.isRefreshing());

		if (isEmpty) {
			fragment.binding.likesList.scrollToPosition(0);
		}

		fragment.callUpdateEmptyStub();

		if (fragment.binding.likesRefresh.isRefreshing()) {
            fragment.binding.likesList.scrollToPosition(0);
            fragment.binding.likesRefresh.setRefreshing(false);
            fragment.getLayoutManager().setScrollEnabled(true);
		}

		fragment.setLoading(false);

		// When remote config limits likes and the adapter has free likes off, paging stops even if
		// the source could load more.
		if (fragment.remoteConfigManager.isLikesLimited() && !fragment.getAdapter().isFreeLikes()) {
			fragment.getPaginate().setHasMoreDataToLoad(false);
		} else {
			fragment.getPaginate().setHasMoreDataToLoad(!fragment.hasLoadedAllItems());
		}
	}
}
