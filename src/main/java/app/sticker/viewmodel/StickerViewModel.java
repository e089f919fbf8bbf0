package app.sticker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import stats.CounterStats;

@HiltViewModel
public class StickerViewModel extends ViewModel
{
    // MutableLiveData, то есть в него разрешено писать и читать.
    // LiveData позволяет реагировать на изменение данных
    private MutableLiveData<CounterStats> mutableLiveData =
            new MutableLiveData(new CounterStats());

    /**
     * The same object exposed as read-only LiveData, so outside code can observe it but only
     * postItem can change it.
     */
    public LiveData<CounterStats> liveData = mutableLiveData;

    @Inject public StickerViewModel()
    {

    }

    /**
     * postValue may be called from any thread. If it runs several times before the main thread
     * dispatches, observers see only the last value.
     */
    public void postItem(CounterStats data)
    {
        mutableLiveData.postValue(data); // тут мы помещаем данные в mutableLiveData
    }
}
