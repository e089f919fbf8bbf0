package ru.zendavex.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide news about the current user: the server's event that the e-mail was confirmed.
 */
public class UserViewModel extends ViewModel {
    private final MutableLiveData<Event> emailConfirmedSource = new MutableLiveData<>();
    public LiveData<Event> emailConfirmed = emailConfirmedSource;

    public void onEmailConfirmed() {
        emailConfirmedSource.postValue(new Event<>(true));
    }
}
