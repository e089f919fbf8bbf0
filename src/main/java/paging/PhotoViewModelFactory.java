/*
 * Lets ViewModelProvider build a PhotoViewModel from the loader and lifecycle owner given here.
 */
package paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.gift.GiftLoader;

public class PhotoViewModelFactory implements ViewModelProvider.Factory {

    private GiftLoader repository;
    public LifecycleOwner lifecycleOwner;

    public PhotoViewModelFactory(GiftLoader repository, LifecycleOwner lifecycleOwner) {
        super();
        this.repository = repository;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // The Class is compared by identity, so only PhotoViewModel itself is built; subclasses
        // and any other class get null.
        if (modelClass == PhotoViewModel.class) {
            return new PhotoViewModel(repository, lifecycleOwner);
        }
        return null;
    }
}
