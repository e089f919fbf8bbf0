/*
 * Hilt-built view model that publishes payment outcomes. postResult wraps a success flag and its
 * PaymentService in a Pair inside an Event, and observers of result receive it. serverApi and
 * taskExecutor are public fields set by the members injector, not by the constructor.
 */
package app.viewmodel2;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.payment.PaymentService;
import ru.zendavex.viewmodels.Event;

import javax.inject.Inject;

@HiltViewModel
public class ProfileViewModel extends ViewModel {

    public ServerApi serverApi;
    public TaskExecutor taskExecutor;

    private final MutableLiveData resultLiveData = new MutableLiveData();
    /**
     * The same object is exposed with the read-only LiveData type.
     */
    public LiveData result = resultLiveData;

    @Inject
    public ProfileViewModel() {}

    public void postResult(boolean result, PaymentService service) {
        // postValue may be called from any thread; if several posts occur before the main thread
        // handles them, only the last is delivered.
        resultLiveData.postValue(new Event(new Pair<>(result, service)));
    }
}
