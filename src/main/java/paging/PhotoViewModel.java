/*
 * Holds the paged gift list. A Pager with page size 10 and no initial key builds each PagingSource
 * through PagingSourceFactory, and its LiveData is cached in the owner's lifecycle so observers
 * share one stream of pages. When the library invalidates the source, a new one is built, and it
 * starts from page 0 because getRefreshKey returns null.
 */
package paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import entries.SortableUserEntry;
import app.gift.GiftLoader;

public class PhotoViewModel extends ViewModel {
    private GiftLoader repository;
    PagingSourceFactory pagingSourceFactory;
    LiveData pagingData;

    public PhotoViewModel(GiftLoader repository, LifecycleOwner lifecycleOwner
    ) {
        super();
        this.repository = repository;

        pagingSourceFactory = new PagingSourceFactory(repository);

        Pager<Integer, SortableUserEntry> pager =
                new Pager(
                        new PagingConfig(10), null,
                        this::createPagingSource);

        pagingData = PagingLiveData.cachedIn(
                PagingLiveData.getLiveData(pager), lifecycleOwner.getLifecycle());
    }

    private PagingSource createPagingSource() {
        return pagingSourceFactory.createPagingSource();
    }

    public LiveData getPagingData() {
        return pagingData;
    }
}
