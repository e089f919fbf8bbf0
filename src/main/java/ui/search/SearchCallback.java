/*
 * Handles the result of one page request made by SearchViewModel.runSearch, using the view model's
 * static accessors. A page is merged into loadedUsers under the view model's lock and published.
 * Then loading is cleared and a queued tryRunSearch retry runs if moreCount allows it. A failure
 * only clears loading.
 */
package ui.search;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.data.user.OtherUser;

/**
 * Receives search results for SearchViewModel and updates its state through its static accessors.
 */
class SearchCallback implements StickerCountCallback {
    final SearchViewModel viewModel;

    SearchCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // pendingTask is left set, so a queued retry waits for a later successful page.
        SearchViewModel.getLoading(this.viewModel).set(false);
    }

    private void preloadProfiles(ArrayList users) {
        // Loads at most the first five profiles, one after another in one executor task. A list of
        // three users loads three.
        for (int i = 0; i < 5 && users.size() > i; i++) {
            OtherUser otherUser = (OtherUser) users.get(i);
            SearchViewModel.startProfileLoad(this.viewModel, otherUser);
        }
    }

    @Override
    public int onPageLoaded(List items) {
        // Only users not yet listed are appended, after the existing ones. A like on the main
        // thread waits, so the user it removes cannot come back in the copy.
        synchronized (SearchViewModel.getLock(this.viewModel)) {
            // Example: loaded users [uid 1] and a page with [1, 2, 3] give merged [1, 2, 3], and
            // the first entry is still the existing object.
            ArrayList unseen = SearchViewModel.selectUnseen(this.viewModel, new ArrayList(items));
            ArrayList merged = new ArrayList(SearchViewModel.getLoadedUsers(this.viewModel));
            merged.addAll(unseen);
            // Preloading happens only when the list was empty before this page. It works on
            // merged, which becomes loadedUsers below.
            if (SearchViewModel.getLoadedUsers(this.viewModel).isEmpty()) {
                this.viewModel.taskExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SearchCallback.this.preloadProfiles(merged);
                    }
                });
            }
            SearchViewModel.setLoadedUsers(this.viewModel, merged);
        }
        SearchViewModel.getUsersLive(this.viewModel).postValue(SearchViewModel.getLoadedUsers(this.viewModel));
        SearchViewModel.getPeopleCount(this.viewModel).set(SearchViewModel.getLoadedUsers(this.viewModel).size());
        SearchViewModel.getLoading(this.viewModel).set(false);
        synchronized (SearchViewModel.getLock(this.viewModel)) {
            if (SearchViewModel.getPendingTask(this.viewModel) != null) {
                // The retry runs only while moreCount equals 1. It is cleared either way, so each
                // page uses up at most one queued retry.
                if (SearchViewModel.getSearchLoader(this.viewModel).moreCount == 1) {
                    SearchViewModel.getPendingTask(this.viewModel).run();
                }
                SearchViewModel.setPendingTask(this.viewModel, null);
            }
        }
        SearchViewModel.reportPeopleCount(this.viewModel, items.size());
        // Returns the raw page size with duplicates counted, not the number of users appended.
        return items.size();
    }
}
