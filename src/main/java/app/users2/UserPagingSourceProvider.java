/*
 * Creates UserPagingSource instances that all share one UserViewsLoader. Each call also replaces
 * sourceLiveData with a new MutableLiveData and posts the source to it, so observers of an earlier
 * object never see later sources. The field is null until the first call.
 */
package app.users2;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingSource;

import app.views.UserViewsLoader;

public class UserPagingSourceProvider {
    private UserViewsLoader userApi;
    public MutableLiveData sourceLiveData;

    public UserPagingSourceProvider(UserViewsLoader userViewsLoader) {
        this.userApi = userViewsLoader;
    }

    public PagingSource createPagingSource() {
        UserPagingSource userPagingSource = new UserPagingSource(userApi);

        sourceLiveData = new MutableLiveData<>();
        sourceLiveData.postValue(userPagingSource);

        return userPagingSource;
    }
}
