/*
 * Edits the free-text about-me value, limited to 800 characters and stored as the selfwr attribute
 * of the meet block of the view model's user.
 */
package app.profile.edit;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import app.event.SessionManager;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class ProfileAboutEditFragment extends HiltAboutFragmentBase {

    /**
     * Filled by ProfileAboutEditFragmentMembersInjector. saveValue calls it, so it has to be set
     * before save is tapped.
     */
    public SessionManager profileSaver;

    @Override int getMaxLength() {
        return 800;
    }

    @Override String getSuccessEvent() { return "profile_info_ok"; }
    @Override String getStartEvent() { return "start_profile_info"; }

    @Override
    String getHint() {
        return getString(R.string.str_my_profile_free_about_yourself_hint);
    }

    @Override
    String getTitle2() {
        return getString(R.string.str_my_profile_free_about_yourself_title);
    }

    @Override
    String getCurrentValue() {
        return viewModel.getUser().getSelfWr();
    }

    @Override
    Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("section", "about_me");
        return bundle;
    }

    @Override
    boolean saveValue() {
        // Unchanged text skips every write, yet the method still returns true, so the screen
        // closes.
        if (!viewModel.getUser().getSelfWr().equals(currentText)) {
            viewModel.getUser().getBlocksMap().get("meet").getAttribut("selfwr").setValue(currentText);
            // The block is flagged as changed, then markSynced(true) runs and the same user object
            // is posted so observers refresh.
            viewModel.getUser().getBlocksMap().get("meet").setChanged(true);
            profileSaver.markSynced(true);
            viewModel.getUserLiveData().postValue(viewModel.getUser());
        }

        return true;
    }

    @Override
    boolean allowsEmpty() {
        return true;
    }
}
