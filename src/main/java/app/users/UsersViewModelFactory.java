/*
 * Supplies UsersViewModel instances with a user id, a lifecycle owner and an ApiFactory, which a
 * no-argument ViewModel constructor could not receive.
 */
package app.users;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.ApiFactory;

public class UsersViewModelFactory implements ViewModelProvider.Factory
{
    private int userId;
    private LifecycleOwner lifecycleOwner;

    public ApiFactory repositoryProvider;

    public UsersViewModelFactory(int userId, @NonNull LifecycleOwner lifecycleOwner, ApiFactory repositoryProvider)
    {
        this.userId = userId;
        this.lifecycleOwner = lifecycleOwner;
        this.repositoryProvider = repositoryProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        UsersViewModel usersViewModel = null;

        // Only the exact UsersViewModel class matches; any other class, including a subclass, gets
        // null back through the unchecked cast.
        if (modelClass == UsersViewModel.class)
        {
            usersViewModel = new UsersViewModel(userId, lifecycleOwner, repositoryProvider);
        }

        return (T) usersViewModel;
    }
}
