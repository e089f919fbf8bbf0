/*
 * ViewModelProvider factory that carries the list type, lifecycle owner and ApiFactory into
 * UserListViewModel's constructor.
 */
package app.users2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.ApiFactory;

public class UserListViewModelFactory implements ViewModelProvider.Factory {
    private int listType;
    private LifecycleOwner owner;

    ApiFactory apiFactory;

    public UserListViewModelFactory(int listType, LifecycleOwner owner, ApiFactory apiFactory) {
        this.listType = listType;
        this.owner = owner;
        this.apiFactory = apiFactory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Only an exact class match succeeds. A subclass or any other ViewModel class gets null,
        // and the cast is unchecked.
        if (modelClass == UserListViewModel.class) {
            return (T) new UserListViewModel(listType, owner, apiFactory);
        }
        return null;
    }
}
