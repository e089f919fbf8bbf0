/*
 * Each call creates a new PhotoPagingSource and posts it to a newly created MutableLiveData that
 * replaces the field. liveData stays null until the first call, and observers of an earlier
 * instance receive no later sources.
 */
package paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingSource;

import app.gift.GiftLoader;

public class PagingSourceFactory {
    private GiftLoader repository;
    public MutableLiveData liveData;

    public PagingSourceFactory(GiftLoader repository) {
        this.repository = repository;
    }

    public PagingSource createPagingSource() {
        PagingSource pagingSource = new PhotoPagingSource(repository);
        liveData = new MutableLiveData();
        liveData.postValue(pagingSource);
        return pagingSource;
    }
}
