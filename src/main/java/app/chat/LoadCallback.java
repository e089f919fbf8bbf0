package app.chat;

import android.view.View;

import app.api2.OperationResult;

import java.util.List;

import ru.zendavex.app.R;

/**
 * Receives one page. Adapter work is posted to the main handler, and onPageLoaded returns the page
 * size.
 */
class LoadCallback implements app.sticker.callback.StickerCountCallback {

    final MutualSympathyFragment fragment;

    LoadCallback(MutualSympathyFragment fr) {
        fragment = fr;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // Clears the flag on this path too, so paging is not left blocked.
        MutualSympathyFragment.setLoading(fragment, false);
    }

    private void updateItems(final List items) {
        // When the adapter or view is gone, nothing is added; loading is cleared either way.
        if ((MutualSympathyFragment.adapterOf(fragment) != null) && (fragment.rootView != null)) {
            final boolean firstPage = MutualSympathyFragment.adapterOf(fragment).getItemCount() == 0;
            MutualSympathyFragment.adapterOf(fragment).addItems(new java.util.ArrayList<ru.zendavex.data.user.AbstractUser>(items));
            if (firstPage) {
                MutualSympathyFragment.recyclerViewOf(fragment).scrollToPosition(0);
            }
            android.view.View overlay = fragment.getView().findViewById(R.id.overlay_mutual_sympathy_is_absent);
            // A single item is taken as the slot-0 entry alone, so the overlay shows.
            overlay.setVisibility((MutualSympathyFragment.adapterOf(fragment).getItemCount() == 1) ? View.VISIBLE : View.GONE);
        }
        MutualSympathyFragment.setLoading(fragment, false);
    }

    @Override
    public int onPageLoaded(final List items) {
        fragment.mainHandlerHolder.mainHandler.post(() -> {
            updateItems(items);
        });
        return items.size();
    }
}
