/*
 * ViewModel exposing paged OtherUser data as LiveData. The constructor asks ApiFactory for a
 * loader matching the list type and wraps it in a UserPagingSourceProvider. A Pager's factory
 * lambda then gets a fresh UserPagingSource from that provider each time paging needs one.
 */
package app.users2;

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

public class UserListViewModel extends ViewModel {
    LiveData pagedUsers;
    UserPagingSourceProvider pagingSourceProvider;
    private int listType;

    public UserListViewModel(int listType, LifecycleOwner owner, ApiFactory apiFactory) {
        this.listType = listType;

        pagingSourceProvider = new UserPagingSourceProvider(apiFactory.createLoader(listType));

        // Page size is 10 with a prefetch distance of 5. The null initial key makes the first load
        // request page 0.
        Pager<Integer, OtherUser> pager = new Pager<>(new PagingConfig(10, 5), null, () -> newPagingSource());
        pagedUsers = PagingLiveData.getLiveData(pager);
        // Caching against the owner's lifecycle lets later observers reuse pages already loaded
        // instead of starting over.
        pagedUsers = PagingLiveData.cachedIn(pagedUsers, owner.getLifecycle());
    }

    private PagingSource newPagingSource() {
        PagingSource pagingSource = pagingSourceProvider.createPagingSource();

        return pagingSource;
    }

    public LiveData<PagingData<OtherUser>> getPagedUsers() {
        return pagedUsers;
    }
}
