/*
 * Carries OtherUser values to observers through four LiveData streams, each value wrapped in a new
 * Event. Only streams A and C have post methods; postValue lets callers on any thread publish, and
 * delivery to observers happens on the main thread. userStateLive and userStateALive point at the
 * same stream, so one postUserStateA call reaches observers of both.
 */
package app.viewmodel3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.viewmodels.Event;

@HiltViewModel
public class OtherUserViewModel extends ViewModel {

    @Inject
    public OtherUserViewModel() {
    }

    public void postUserStateC(OtherUser user) {
        userStateC.postValue(new Event(user));
    }


    /**
     * Instance field initializers run before the constructor body, so userStateC already exists
     * when postUserStateC is first called, even though it is declared after that method.
     */
    private final MutableLiveData<Event<OtherUser>> userStateC = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> userStateCLive = userStateC;


    public void postUserStateA(OtherUser user) {
        userStateA.postValue(new Event(user));
    }


    private final MutableLiveData<Event<OtherUser>> userStateA = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> userStateALive = userStateA;
    public LiveData<Event<OtherUser>> userStateLive = userStateA;

    private final MutableLiveData<Event<OtherUser>> userStateB = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> userStateBLive = userStateB;

    private final MutableLiveData<Event<OtherUser>> userStateD = new MutableLiveData<>();
    public LiveData<Event<OtherUser>> userStateDLive = userStateD;
}
