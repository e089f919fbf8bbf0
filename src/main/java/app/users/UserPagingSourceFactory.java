/*
 * Creates a new UserPagingSource each time the Pager asks for one, and publishes it through a
 * newly created MutableLiveData. postValue delivers the value later on the main thread. The field
 * is replaced on every call, so pagingSourceLiveData must be read again to observe the latest
 * source.
 */
package app.users;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingSource;

import app.views.UserViewsLoader;

public class UserPagingSourceFactory
{
    private UserViewsLoader repository;

    public MutableLiveData<UserPagingSource> pagingSourceLiveData;

    public UserPagingSourceFactory(UserViewsLoader repository)
    {
        this.repository = repository;
    }

    public PagingSource createPagingSource()
    {
        UserPagingSource pagingSource = new UserPagingSource(repository);
        pagingSourceLiveData = new MutableLiveData<UserPagingSource>();
        pagingSourceLiveData.postValue(pagingSource);
        return pagingSource;
    }
}
