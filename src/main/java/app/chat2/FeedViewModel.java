/*
 * Carries feed-screen signals as one-shot Events posted from any thread. Each post method writes
 * to a stream of another name, so check the target before observing.
 */
package app.chat2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import analytics.PaywallSource;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.viewmodels.Event;

// Looked up by Hilt under the key "w4.i".
@HiltViewModel
public class FeedViewModel extends ViewModel {
    private final MutableLiveData<Event<PaywallSource>> feedSource = new MutableLiveData<>();
    public LiveData<Event<PaywallSource>> feed = feedSource;

    private final MutableLiveData<Event<Boolean>> unreadSource = new MutableLiveData<>();
    public LiveData<Event<Boolean>> unread = unreadSource;

    private final MutableLiveData<Event<Boolean>> refreshSource = new MutableLiveData<>();
    public LiveData<Event<Boolean>> refresh = refreshSource;

    private final MutableLiveData<Event<ArrayList>> listSource = new MutableLiveData<>();
    public LiveData<Event<ArrayList>> list = listSource;

    private final MutableLiveData<Event<ArrayList>> countSource = new MutableLiveData<>();
    public LiveData<Event<ArrayList>> count = countSource;

    @Inject
    public FeedViewModel() {
    }

    /**
     * postFeed emits on list, and postList emits on count.
     */
    public void postFeed(ArrayList item) {
      listSource.postValue(new Event<>(item));
    }

    public void postList(ArrayList list) {
      countSource.postValue(new Event<>(list));
    }

    /**
     * postUnread emits the paywall source on feed.
     */
    public void postUnread(PaywallSource source) {
      feedSource.postValue(new Event<>(source));
    }

    /**
     * postRefresh signals on unread, and postCount signals on refresh. Each signal carries the
     * value true.
     */
    public void postRefresh() {
      unreadSource.postValue(new Event<>(true));
    }

    public void postCount() {
      refreshSource.postValue(new Event<>(true));
    }
}
