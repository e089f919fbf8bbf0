/*
 * A paging source that loads SortableUserEntry pages from a GiftLoader. loadFuture sets the
 * loader's page to the requested key, or 0 for the first load. It then runs loadGifts on one
 * background thread shared by every instance. The returned list is mapped to a page whose next key
 * is the loader's reported page while canLoadMore holds. There is never a previous key.
 */
package paging;

import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import entries.SortableUserEntry;
import app.gift.GiftLoader;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class PhotoPagingSource extends ListenableFuturePagingSource<Integer, SortableUserEntry> {

    /**
     * Static, so loads from every source instance run one at a time on the same thread.
     */
    private static final ListeningExecutorService LOAD_EXECUTOR =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

    private GiftLoader repository;
    private int currentPage = 0;

    public PhotoPagingSource(GiftLoader repository) {
        this.repository = repository;
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, SortableUserEntry> state) {
        // Pages only go forward, so a refresh starts again from the first page.
        return null;
    }

    @Override
    public ListenableFuture<LoadResult<Integer, SortableUserEntry>> loadFuture(LoadParams<Integer> params) {

        Integer key = params.getKey();

        if(key == null) {
            // The initial load starts from page 0
            currentPage = 0;
        } else {
            currentPage = key.intValue();
        }

        // The page is set on the calling thread before the load is queued; the background call
        // reads it back from the loader rather than from this source.
        repository.setPage(currentPage);

        final PhotoPagingSource self = this;

        // The gifts load on a shared single-thread executor, and the list is mapped to a Page
        // directly on completion.
        ListenableFuture<LoadResult<Integer, SortableUserEntry>> ff =
                Futures.transform(
                        LOAD_EXECUTOR
                                .submit( new Callable<ArrayList>() {

                            @Override
                            public ArrayList call() {
                                return repositoryOf(self).loadGifts(null);
                            }
                        }),
                        list -> self.toLoadResult(list),
                        MoreExecutors.directExecutor());


        return ff;
    }

    private LoadResult<Integer, SortableUserEntry> toLoadResult(
            ArrayList list) {
        // The next key is read from the loader after loadGifts has returned; null ends paging once
        // canLoadMore is false. Item counts before and after are left undefined.
        return new LoadResult.Page<>(
                list,
                null, // Only paging forward.
                repository.canLoadMore() ? Integer.valueOf(repository.getPage()) : null,
                LoadResult.Page.COUNT_UNDEFINED,
                LoadResult.Page.COUNT_UNDEFINED);
    }

    /**
     * Static accessor used by the anonymous Callable to reach the loader.
     */
    static final GiftLoader repositoryOf(PhotoPagingSource spageLoader) {
        return spageLoader.repository;
    }

}
