/*
 * Hilt view model that publishes integers wrapped in Event objects through LiveData. publish uses
 * postValue, so it can be called from any thread, and rapid posts may collapse to the last value
 * before observers see it.
 */
package app.viewmodel4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.zendavex.viewmodels.Event;

@HiltViewModel
public class ValueViewModel extends ViewModel {
    private final MutableLiveData<Event<Integer>> mutableValue= new MutableLiveData<>();
    public LiveData<Event<Integer>> liveValue = mutableValue;

    @Inject
    public ValueViewModel() {}

    public void publish(Integer value){
        mutableValue.postValue(new Event<>(value));
    }
}
