/*
 * Backs a screen that shows the user's current meeting. The public click and refresh handlers log
 * analytics on the calling thread and pass server work to the injected TaskExecutor. The private
 * workers then call ServerApi, mirror the result in the local Meeting table and post it to
 * meetingState. The meeting field keeps the last loaded meeting and tells the create and delete
 * paths which id to remove on the server. setUserId and setSource should be called before any
 * handler, since every request and analytics bundle reads them.
 */
package app.meeting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.navigation.FragmentNavigator;

import com.activeandroid.sebbia.query.Delete;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.meeting.Meeting;
import ru.zendavex.ui.activity.UserHomeActivity;

@HiltViewModel
public class MeetingViewModel extends ViewModel {

    @Inject
    public ServerApi api;

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public TaskExecutor executor;

    @Inject
    public BackStackNavigator backStackNavigator;

    @Inject
    public ProfileNavigator profileNavigator;

    @Inject
    public FragmentNavigator fragmentNavigator;

    /**
     * Written only through postValue, which is allowed from the executor's worker threads;
     * observers see null after a delete or when no meeting was found.
     */
    private final MutableLiveData<Meeting> meetingData = new MutableLiveData<>();
    public LiveData<Meeting> meetingState = meetingData;

    private Meeting meeting; // данные текущей встречи
    /**
     * Starts at 0 and is passed unchanged to every fetch, add and analytics call until setUserId
     * replaces it.
     */
    private int userId = 0;
    private String source;

    @Inject
    public MeetingViewModel() {
    }

    /**
     * Runs clearMeeting through the executor rather than directly on the calling thread.
     */
    private void runAsync() {
        executor.execute(this::clearMeeting);
    }

    // Загружаем встречу
    private void loadMeeting() {
        Meeting newMeeting = null;

        OperationResult result = api.fetchMyMeetings(userId);

        if (result.success) {
            JSONObject extras = result.extras;
            JSONArray meetingFull = extras.optJSONArray("meetings");
            if (meetingFull != null && meetingFull.length() > 0) {

                // Only the first entry of the meetings array is used; any further entries are
                // ignored.
                JSONObject meetingAttr = meetingFull.optJSONObject(0);

                if (meetingAttr != null) {
                    int meetingId = meetingAttr.optInt("id");
                    // The server value is shifted down by one, so type 1 becomes 0; a missing type
                    // reads as 0 and becomes -1.
                    int meetingType = meetingAttr.optInt("type") - 1;
                    long meetingTime = meetingAttr.optInt("time_create");

                    // сохраняем встречу в кэш
                    newMeeting = new Meeting(meetingId, meetingType, meetingTime);
                    // The new row is added to the local table before it is published.
                    newMeeting.save();
                }
            }
        } else {
            // A failed request clears every cached Meeting row; a successful reply with no usable
            // entry publishes null without touching the table.
            new Delete().from(Meeting.class).execute();
        }

        meeting = newMeeting;
        meetingData.postValue(newMeeting);
    }

    // Создаем встречу
    private void createMeeting() {

        // Any existing meeting is deleted on the server and locally, and null is published, before
        // the new one is requested, so observers briefly see no meeting.
        if (meeting != null) {
            api.deleteMeeting(meeting.meetingId);
            new Delete().from(Meeting.class).execute();
            meeting = null;
            meetingData.postValue(null);
        }

        // On success the new meeting is fetched back through loadMeeting rather than built from
        // this reply; a failed add leaves the meeting cleared and logs nothing.
        OperationResult result = api.addMeeting(userId, 0);
        if (result.success) {
            loadMeeting();

            analytics.logEventAll("create_meeting_success", analytics.buildSectionBundle(userId, source));
        }

    }

    // Отмена удаления встречи
    private void cancelDelete() {

        // Both dialog callbacks leave the screen through the static activity instance and skip
        // that step when it is null.
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }

        analytics.logEventAll("delete_meeting_cancel", analytics.buildSectionBundle(userId, source));
    }

    private void confirmDelete() {
        // This only schedules the delete, so the back navigation and the success event may happen
        // before the server call finishes.
        runAsync();

        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }

        analytics.logEventAll("delete_meeting_success", analytics.buildSectionBundle(userId, source));
    }

    // удаление встречи
    private void clearMeeting() {
        if (meeting != null) {
            api.deleteMeeting(meeting.meetingId);
            new Delete().from(Meeting.class).execute();
        }

        // Runs even when there is no meeting, so every call ends with null posted to observers.
        meeting = null;
        meetingData.postValue(null);
    }

    // Перезагружаем встречу
    private void reloadMeeting() {
        loadMeeting();
    }

    public void onCreateClick() {
        analytics.logEventAll("create_meeting", analytics.buildSectionBundle(userId, source));
        executor.execute(this::createMeeting);
    }

    public void onDeleteClick(boolean confirmed) {

        // A pre-confirmed delete skips the dialog and the delete_meeting event and goes straight
        // to clearMeeting.
        if (confirmed) {
            runAsync();
            return;
        }

        analytics.logEventAll("delete_meeting", analytics.buildSectionBundle(userId, source));

        // The cancel label is paired with cancelDelete and the delete label with confirmDelete.
        fragmentNavigator.showConfirmDialogFromResources(backStackNavigator.getCurrentFragment(), R.string.str_meeting_delete_title, R.string.str_meeting_delete_desc, android.R.string.cancel, R.string.str_manage_photo_delete, this::cancelDelete, this::confirmDelete);
    }

    public int getUserId() {
        return userId;
    }

    public void onRefresh() {
        // The reload goes through the executor like the other server calls.
        executor.execute(this::reloadMeeting);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
