/*
 * Edits the user's status, limited to 200 characters, writing straight into the view model user's
 * status field.
 */
package app.profile.edit;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import app.event.SessionManager;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class ProfileStatusEditFragment extends HiltStatusFragmentBase {
    /**
     * Assigned by ProfileStatusEditFragmentMembersInjector and called from saveValue.
     */
    public SessionManager profileSaver;
    @Override int getMaxLength() {
        return 200;
    }
    @Override String getSuccessEvent() { return "profile_info_ok"; }
    @Override String getStartEvent() { return "start_profile_info"; }
    @Override String getHint() {
        return getString(R.string.str_status_hint);
    }
    @Override String getTitle2() {
        return getString(R.string.str_my_profile_status_title);
    }
    @Override String getCurrentValue() {
        return viewModel.getUser().status;
    }
    @Override
    Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("section", "status");
        return bundle;
    }
    @Override
    boolean saveValue() {
        // Compares the stored status with the trimmed input. When they differ, the field is
        // replaced, markSynced(true) runs and the user is posted back to its LiveData. An empty
        // stored status with empty input writes nothing.
        if (!viewModel.getUser().status.equals(currentText)) {
            viewModel.getUser().status = currentText;
            profileSaver.markSynced(true);
            viewModel.getUserLiveData().postValue(viewModel.getUser());
        }
        return true;
    }
    @Override boolean allowsEmpty() { return true; }
}
