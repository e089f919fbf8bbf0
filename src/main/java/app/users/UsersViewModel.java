/*
 * Exposes a paged LiveData stream of users for one userId, using a loader obtained from the
 * ApiFactory. The Pager calls createPagingSource for a new source on first collection and after
 * each invalidation, and the results are cached for the lifecycle of the given owner.
 */
package app.users;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import api.ApiFactory;

import ru.zendavex.data.user.OtherUser;

public class UsersViewModel extends ViewModel
{
    private int userId;
    LiveData pagedUsers;
    UserPagingSourceFactory pagingSourceFactory;

    public UsersViewModel(int userId, @NonNull LifecycleOwner lifecycleOwner, @NonNull ApiFactory apiFactory)
    {
        this.userId = userId;
        pagingSourceFactory = new UserPagingSourceFactory(apiFactory.createLoader(userId));
        // PagingConfig(10, 30) sets pages of 10 items and starts loading within 30 items of the
        // end. The null initial key makes the first load page 0.
        pagedUsers = PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<Integer, OtherUser>(new PagingConfig(10, 30), null, () -> createPagingSource())), lifecycleOwner.getLifecycle());
    }

    private PagingSource createPagingSource()
    {
        return pagingSourceFactory.createPagingSource();
    }

    public LiveData<PagingData<OtherUser>> getPagedUsers()
    {
        return pagedUsers;
    }
}
