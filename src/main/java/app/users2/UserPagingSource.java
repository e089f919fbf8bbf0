/*
 * PagingSource that loads OtherUser pages through a UserViewsLoader on a background pool.
 * loadFuture turns the requested key into a page number, writes it to the loader and runs
 * loadUsers off the calling thread. It then maps the resulting list into a Page whose next key
 * comes from the loader. Paging only moves forward, and a refresh restarts from page 0.
 */
package app.users2;

import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.views.UserViewsLoader;

public class UserPagingSource extends ListenableFuturePagingSource {
    /**
     * Static, so one cached thread pool serves every UserPagingSource instance.
     */
    private static final ListeningExecutorService loadExecutor =
            MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    private UserViewsLoader userApi;
    private int currentPage = 0;

    private PagingSource.LoadResult toPage(ArrayList users) {
        // The next key is the loader's page field as it stands after loadUsers has returned, or
        // null to end paging when canLoadMore() is false. prevKey is null, so nothing loads
        // backward.
        return new PagingSource.LoadResult.Page(
                users,
                null,
                userApi.canLoadMore() ? userApi.page : null,
                LoadResult.Page.COUNT_UNDEFINED,
                LoadResult.Page.COUNT_UNDEFINED
        );
    }

    public UserPagingSource(UserViewsLoader userViewsLoader) {
        this.userApi = userViewsLoader;
    }

    @Override
    public ListenableFuture loadFuture(LoadParams params) {
        Integer nextPageNumber = (Integer) params.getKey();

        // For example, the initial load has a null key, so page 0 is requested. If the loader then
        // holds page 1 and canLoadMore() is true, the next call arrives with key 1.
        if (nextPageNumber == null) {
            currentPage = 0;
        } else{
            currentPage = nextPageNumber;
        }

        userApi.page = currentPage;

        ListenableFuture<ArrayList> usersDataFuture =
                loadExecutor.submit(new Callable<ArrayList>() {
                            @Override
                            public ArrayList call()  { //основная работа
                                return userApi.loadUsers(null);
                            }
                        }
                );

        return Futures.transform( //когда Future получит данные, ему присваивается обработчик функции transform
                usersDataFuture,//переменная для хранения данных
                users -> toPage(users),
                MoreExecutors.directExecutor() //в каком потоке выполняется обработчик
        );
    }

    @Override
    public Integer getRefreshKey(PagingState state) {
        // With no refresh key, a refresh loads from a null key, which maps to page 0.
        return null;
    }
}
