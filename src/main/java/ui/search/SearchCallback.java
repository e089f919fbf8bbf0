package ui.search;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.data.user.OtherUser;

/**
 * Receives search results for f and updates its state through f's static accessors.
 */
class SearchCallback implements StickerCountCallback {
    final f viewModel;

    SearchCallback(f viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onItemSelected(OperationResult result) {
        // Only clears loading. No list update is made, and a queued retry is left in place.
        f.getLoading(this.viewModel).set(false);
    }

    private void preloadProfiles(ArrayList arrayList) {
        // Loads profiles for at most the first five users.
        for (int i = 0; i < 5 && arrayList.size() > i; i++) {
            OtherUser otherUser = (OtherUser) arrayList.get(i);
            f.startProfileLoad(this.viewModel, otherUser);
        }
    }

    @Override
    public int countItems(List items) {
        // Only users not yet listed are appended, after the existing ones. A like on the main
        // thread waits, so the user it removes cannot come back in the copy.
        synchronized (f.getLock(this.viewModel)) {
            ArrayList arrayList = f.mergeUnseen(this.viewModel, new ArrayList(items));
            ArrayList arrayList2 = new ArrayList(f.getLoadedUsers(this.viewModel));
            arrayList2.addAll(arrayList);
            // Preloads only when the list was empty before this page, as after a reset.
            if (f.getLoadedUsers(this.viewModel).isEmpty()) {
                this.viewModel.filterRepository.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SearchCallback.this.preloadProfiles(arrayList2);
                    }
                });
            }
            f.setLoadedUsers(this.viewModel, arrayList2);
        }
        f.getUsersLive(this.viewModel).postValue(f.getLoadedUsers(this.viewModel));
        f.getPeopleCount(this.viewModel).set(f.getLoadedUsers(this.viewModel).size());
        f.getLoading(this.viewModel).set(false);
        // The queued retry runs only if more pages remain, and is cleared either way. Loading is
        // already cleared, so the retry can start a new load.
        synchronized (f.getLock(this.viewModel)) {
            if (f.getPendingTask(this.viewModel) != null) {
                if (f.getSearchState(this.viewModel).moreCount == 1) {
                    f.getPendingTask(this.viewModel).run();
                }
                f.setPendingTask(this.viewModel, null);
            }
        }
        // Reports the raw page size, not the number of new users.
        f.reportPeopleCount(this.viewModel, items.size());
        return items.size();
    }
}
