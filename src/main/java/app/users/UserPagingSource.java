/*
 * Feeds pages of OtherUser into Paging from a UserViewsLoader, keyed by page number. Each load
 * stores its key in repository.page, runs repository.loadUsers on a new single-thread executor,
 * and turns the result into a page whose next key is read from the loader afterwards. Loading only
 * moves forward, and a refresh starts again from page 0.
 */
package app.users;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import app.views.UserViewsLoader;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import ru.zendavex.data.user.OtherUser;

public class UserPagingSource extends ListenableFuturePagingSource<Integer, OtherUser>
{
    private UserViewsLoader repository;
    private int currentKey = 0;

    public UserPagingSource(UserViewsLoader repository)
    {
        this.repository = repository;
    }

    private LoadResult toLoadResult(ArrayList users)
    {
        // The previous key is always null. The next key is repository.page as read after loadUsers
        // returns, or null when canLoadMore is false, which stops further appends.
        return new LoadResult.Page<Integer, OtherUser>(users, null, repository.canLoadMore() ? repository.page : null, LoadResult.Page.COUNT_UNDEFINED, LoadResult.Page.COUNT_UNDEFINED);
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, OtherUser> state)
    {
        // Returning null makes a refresh load with a null key, which loadFuture turns into page 0.
        return null;
    }

    @NonNull
    @Override
    public ListenableFuture<LoadResult<Integer, OtherUser>> loadFuture(@NonNull PagingSource.LoadParams<Integer> params)
    {
        Integer nextPageNumber = params.getKey();

        // The initial load arrives with a null key, because UsersViewModel passes no initial key,
        // so it starts at page 0.
        if (nextPageNumber == null)
        {
            currentKey = 0;
        }
        else
        {
            currentKey = nextPageNumber;
        }

        repository.page = currentKey;

        ListeningExecutorService service = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

        ListenableFuture<ArrayList> userList = service.submit(new Callable<ArrayList>()
        {
            @Override
            public ArrayList call()
            {
                return repository.loadUsers(null);
            }
        });
        // shutdown still lets the submitted task run, and lets the executor's thread end once that
        // task is done.
        service.shutdown();

        // directExecutor runs the conversion on whichever thread completes the load future.
        ListenableFuture<LoadResult<Integer, OtherUser>> loadFunc = Futures.transform(userList, (loadedUsers) -> toLoadResult(loadedUsers), MoreExecutors.directExecutor());

        return loadFunc;
    }
}
