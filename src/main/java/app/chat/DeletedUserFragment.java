/*
 * Shows a full-screen screen about another user, titled with the deleted-user chat strings. It has
 * a close button and a button that leaves the screen and asks the router for the datings action.
 * The OtherUser must be supplied through setOtherUser before the view exists. Across recreation
 * only its database id is saved, and the user is reloaded from the model store. Without a user,
 * the fragment goes back as soon as its view is created.
 */
package app.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.activeandroid.sebbia.Model;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.DeletedUserPromoBinding;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

@AndroidEntryPoint
public class DeletedUserFragment extends HiltFragmentBase3<DeletedUserPromoBinding> {

    private OtherUser otherUser;

    public DeletedUserFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        this.shadowColor = Color.TRANSPARENT;
        this.appearanceLightStatusBars = true;
    }

    private void onBackButtonClicked(View view) {
        requireActivity().onBackPressed();
    }
    /**
     * The button is disabled and dimmed before navigating, so repeated taps are ignored while the
     * back navigation and router action run.
     */
    private void onDatingsButtonClicked(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
        requireActivity().onBackPressed();
        router.requestAction(R.id.action_datings);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        if (rootView != null) {
            // Horizontal padding is zero; only the top and bottom insets are applied, and only
            // once a root view exists.
            binding.promoContainer.setPadding(0, topInset, 0, bottomInset);
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public DeletedUserPromoBinding createBinding(LayoutInflater inflater, ViewGroup container){
        return DeletedUserPromoBinding.inflate(inflater, container, false);
    }

    public void setOtherUser(OtherUser otherUser) {
        this.otherUser = otherUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A user set directly through setOtherUser takes priority over the saved id. If no stored
        // user matches the id, otherUser stays null and onViewCreated goes back.
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null) {
            Long id = savedInstanceState.getLong("other_user_id", 0L);
            OtherUser user = Model.load(OtherUser.class, id);
            if (user != null) {
                user.initORMData();
                this.otherUser = user;
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (otherUser != null) {
            // A user without an id is saved first, so that an id exists for the restore path to
            // load.
            if (otherUser.getId() == null) otherUser.saveUser();
            outState.putLong("other_user_id", otherUser.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (otherUser == null) {
            requireActivity().onBackPressed();
            return;
        }

        binding.promoCloseButton.setOnClickListener((v) -> onBackButtonClicked(v));
        // An empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching views underneath.
        binding.promoContainer.setOnClickListener((v) -> {});
        binding.startDatingButton.setOnClickListener((v) -> onDatingsButtonClicked(v));

        // sexId 1 selects the male form of the title
        binding.promoTitle.setText(getString(otherUser.sexId == 1 ? R.string.str_chat_deleted_user_title_male : R.string.str_chat_deleted_user_title_female, otherUser.name));
    }
}
