/*
 * Loads the gallery on taskExecutor and posts the surviving users to trends. A user survives only
 * when her entry parses and she is neither deleted nor blocked, either by her own flag or by
 * userActionManager. All three injected fields must be set before loadTrends runs, because
 * fetchTrends reads each of them.
 */
package ru.zendavex.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.users.actions.UserActionManager;

import ru.zendavex.data.user.OtherUser;

/**
 * The trends list (the gallery), loaded in the background and shared by the activity's screens.
 * Deleted and blocked users are left out.
 */
@HiltViewModel
public class TrendsViewModel extends ViewModel {
    @Inject
    public UserActionManager userActionManager;
    @Inject
    public TaskExecutor taskExecutor;
    @Inject
    public ServerApi serverApi;

    private final MutableLiveData<ArrayList> trendsSource = new MutableLiveData<>();
    public LiveData<ArrayList> trends = trendsSource;

    @Inject
    public TrendsViewModel() {
    }

    public void loadTrends() {
        taskExecutor.execute(this::fetchTrends);
    }

    /**
     * Same as loadTrends, so each call starts another fetch; whichever fetch posts last sets the
     * list.
     */
    public void refresh() {
        loadTrends();
    }

    private void fetchTrends() {
        OperationResult result = serverApi.fetchGallery();
        // A missing extras object and a missing "data" array both give null, which ends the fetch
        // below.
        JSONArray list = result.extras == null ? null : result.extras.optJSONArray("data");
        // On failure nothing is posted, so observers keep the previous list.
        if (!result.success || list == null)
            return;
        ArrayList<OtherUser> users = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            OtherUser user = new OtherUser();
            // Entries that are not JSON objects, or that fail to parse, are skipped; each index
            // gets a fresh OtherUser.
            if (list.optJSONObject(i) != null && user.updateUserData(list.optJSONObject(i)).success
                    && !user.isDeleted() && !user.isBlocked && !userActionManager.isBlockedUser(user.uid))
                users.add(user);
        }
        // postValue is used because this runs on the executor thread, not the main thread.
        trendsSource.postValue(users);
    }
}
