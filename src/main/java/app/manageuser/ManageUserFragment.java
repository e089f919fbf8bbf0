/*
 * Shows a popup of five actions on another user, and a bitmask chooses which of the buttons
 * appear. The caller sets the user and the mask before the fragment is shown. If the state is
 * recreated, the user is reloaded from storage by the id that onSaveInstanceState wrote. Each
 * action first closes the popup through UserHomeActivity, then passes the user and the
 * activity-scoped view models to the injected UserActionManager. If no user is available once the
 * view is created, the fragment presses back on its host activity.
 */
package app.manageuser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.chat2.ChatViewModel;
import app.users.actions.UserActionManager;
import app.viewmodel3.OtherUserViewModel;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class ManageUserFragment extends HiltFragmentBase {
  /**
   * Binary class name, "app.manageuser.ManageUserFragment"; it is not a ScreenTag constant.
   */
  public static final String TAG = ManageUserFragment.class.getName();
  @Inject public UserActionManager userActionManager;

  private OtherUser otherUser;
  /**
   * Bitmask of visible buttons: 0x01 open, 0x02 favourite, 0x04 complain, 0x08 block, 0x10 delete.
   * For example, 0x0A shows only favourite and block, and 0 hides all five.
   */
  private int visibleItems;
  private ChatViewModel userViewModel;
  private OtherUserViewModel sharedViewModel;

  public ManageUserFragment() {
    isFixedLayout = true;
    useCustomPadding = true;
    savedAnimationRes = 0;
  }

  /**
   * Must be called before the view is created; if the user is still null then, onViewCreated backs
   * out immediately.
   */
  public void setOtherUser(OtherUser user) {
    otherUser = user;
  }

  public void setVisibleItems(int visibleItems) {
    this.visibleItems = visibleItems;
  }

  @Override
  public void onWindowInsetsApplied(WindowInsetsCompat insets) {
    Log.v("TEST", "OnFragmentApplyWindowInsets:" + insets + " this:" + this);
  }

  @Override
  public void releaseResources() {
  }

  private void openUserChat(OtherUser user, @SuppressWarnings("unused") View view) {
    // Acts only after onCreateView has fetched userViewModel; otherwise the click is ignored and
    // the popup stays open.
    if (userViewModel != null) {
      dismissManageUser();
      userActionManager.moveToMainFolder(user);
    }
  }

  private void deleteUser(OtherUser user, @SuppressWarnings("unused") View view) {
    dismissManageUser();
    userActionManager.deleteUserAsync(user, userViewModel);
  }

  private void toggleFavorite(OtherUser user, @SuppressWarnings("unused") View view) {
    dismissManageUser();
    // Passes the inverse of the favourite flag as read at click time.
    userActionManager.setFavourite(user, !user.isFav(), userViewModel);
  }

  private void toggleBlock(OtherUser user, @SuppressWarnings("unused") View view) {
    // Block is the only action that passes resetActivity true, so it also pops a fragment through
    // the router before the block state changes.
    dismissUserHome(true);
    userActionManager.setBlocked(user, !user.isBlocked(), userViewModel, sharedViewModel, true);
  }

  private void complainAboutUser(OtherUser user, @SuppressWarnings("unused") View view) {
    dismissManageUser();
    userActionManager.showProfileDelayed(user);
  }

  private void navigateBack(@SuppressWarnings("unused") View view) {
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  private void dismissManageUser() {
    dismissUserHome(false);
  }

  /**
   * Closes the popup with a back press on the current UserHomeActivity instance; with
   * resetActivity, the router then pops a fragment too. If no instance exists, nothing is
   * dismissed.
   */
  private void dismissUserHome(final boolean resetActivity) {
    if (UserHomeActivity.getInstance() != null) {
      UserHomeActivity.getInstance().onBackPressed();
      if (resetActivity) {
        router.popFragment(UserHomeActivity.getInstance(), true, true);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Both view models come from the host activity's store, so this fragment shares the instances
    // that other fragments of that activity use.
    userViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
    // Restores only when no user was set directly. A missing key, or an id that no longer loads,
    // leaves otherUser null, and onViewCreated then backs out.
    if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null) {
      final long otherUserId = savedInstanceState.getLong("other_user_id", 0L);
      final OtherUser user = OtherUser.load(OtherUser.class, otherUserId);
      if (user != null) {
        user.initORMData();
        otherUser = user;
      }
      // The mask is restored even if the user failed to load; if it was not saved, the default 1
      // shows only the open button.
      visibleItems = savedInstanceState.getInt("visible_items", 1);
    }
    // Inflated with a null parent, so layout params from the container are not applied to the
    // root.
    rootView = inflater.inflate(R.layout.fragment_manage_user, null);
    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (otherUser != null) {
      // An unsaved user has no id yet, so it is stored first; otherwise the null Long returned by
      // getId would fail when unboxed for putLong.
      if (otherUser.getId() == null) {
        otherUser.saveUser();
      }
      outState.putLong("other_user_id", otherUser.getId());
    }
    outState.putInt("visible_items", visibleItems);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Captured in a final local, so every click listener acts on the user present now, even if
    // otherUser is replaced later.
    final OtherUser user = otherUser;
    if (user == null) {
      if (getActivity() != null) {
        getActivity().onBackPressed();
      }
      return;
    }
    final Button openUserDialogButton = rootView.findViewById(R.id.manage_user_profile);
    openUserDialogButton.setOnClickListener(v -> openUserChat(user, v));
    final Button favoriteButton = rootView.findViewById(R.id.manage_user_favorite);
    // Labels reflect the state at view creation and are not refreshed after a toggle, because each
    // action closes the popup.
    favoriteButton.setText(user.isFav()
        ? R.string.str_manage_user_from_favorite
        : R.string.str_manage_user_to_favorite);
    favoriteButton.setOnClickListener(v -> toggleFavorite(user, v));

    final Button complainButton = rootView.findViewById(R.id.manage_user_complain);
    complainButton.setOnClickListener(v -> complainAboutUser(user, v));

    final Button blockButton = rootView.findViewById(R.id.manage_user_block);
    blockButton.setText(user.isBlocked()
        ? R.string.str_manage_user_unblock
        : R.string.str_manage_user_block);
    blockButton.setOnClickListener(v -> toggleBlock(user, v));

    final Button deleteButton = rootView.findViewById(R.id.manage_user_delete);
    deleteButton.setOnClickListener(v -> deleteUser(user, v));

    // Worked example: with visibleItems 0x05, bits 0x01 and 0x04 are set. Open and complain are
    // shown, and favourite, block and delete are GONE.
    openUserDialogButton.setVisibility((visibleItems & 0x01) == 0x01 ? View.VISIBLE : View.GONE);//Open user
    favoriteButton.setVisibility((visibleItems & 0x02) == 0x02 ? View.VISIBLE : View.GONE);//FAV
    complainButton.setVisibility((visibleItems & 0x04) == 0x04 ? View.VISIBLE : View.GONE);//COMPLAIN
    blockButton.setVisibility((visibleItems & 0x08) == 0x08 ? View.VISIBLE : View.GONE);//BLOCK
    deleteButton.setVisibility((visibleItems & 0x10) == 0x10 ? View.VISIBLE : View.GONE);//DELETE
    // A tap on the backdrop presses back on the host activity.
    rootView.findViewById(R.id.manage_user_popup).setOnClickListener(this::navigateBack);
    rootView.findViewById(R.id.manage_user_items_container).setOnClickListener(v -> {
      //To prevent click event on the rootView
    });
  }
}
