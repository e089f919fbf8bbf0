/*
 * A screen asking the user to allow push notifications after an action involving another user. The
 * user comes from setOtherUser, or after recreation from a row id saved in onSaveInstanceState.
 * Without one, the screen closes right after its view is created. Every action is logged through
 * pushNotificationHelper together with the shared NotificationViewModel's permission message. On
 * destroy it enables chat or dating notifications depending on the router's top fragment.
 */
package app.pushrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import notification.NotificationViewModel;
import app.notify.PushNotificationHelper;
import app.base.fragment.BaseFragment;
import app.binding.FragmentEnableNotificationsBinding;
import app.chat.ChatFragment;

import com.activeandroid.sebbia.Model;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

@AndroidEntryPoint
public class PushRequestFragment extends BaseHiltFragment {

    @Inject
    public PushNotificationHelper pushNotificationHelper;
    private NotificationViewModel viewModel;

    public void setOtherUser(OtherUser otherUser) {
        this.otherUser = otherUser;
    }

    private OtherUser otherUser;

    public PushRequestFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        pendingAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        ((FragmentEnableNotificationsBinding) binding).container.setPadding(0, topInset, 0, bottomInset);
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Logs push_request_back only while shouldReload is set. Skip and allow clear it before
     * pressing back, so their own events are not followed by this one.
     */
    @Override
    public boolean isBackEnabled() {
        if (shouldReload) {
            trackEvent("push_request_back");
        }
        return true;
    }

    private void onSkipClicked(View v) {
        shouldReload = false;
        trackEvent("push_request_skip");
        requireActivity().onBackPressed();
    }

    private void onAllowClicked(View v) {
        // Disabling and dimming the button keeps a second tap from prompting twice.
        v.setEnabled(false);
        v.setAlpha(.5f);
        shouldReload = false;
        trackEvent("push_request_allow");
        // The prompt needs a live activity, so it is skipped once the fragment is detached. The
        // screen still closes.
        if (isAdded() && getActivity() != null) {
            viewModel.promptNotifications(getActivity(), false);
        }
        requireActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The saved id is only used when no user was set directly. If the row cannot be loaded,
        // otherUser stays null and onViewCreated closes the screen.
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null) {
            final Long otherUserId = savedInstanceState.getLong("other_user_id", 0);
            OtherUser u = Model.load(OtherUser.class, otherUserId);
            if (u != null) {
                u.initORMData();
                otherUser = u;
            }
        }

        // The ViewModel is scoped to the activity and shared with other screens there. trackEvent
        // reads it, so logging has to come after this line.
        viewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);
        trackEvent("scr_push_request");
        return binding.getRoot();
    }

    private void trackEvent(String name) {
        pushNotificationHelper.logPushEvent(name, viewModel.getPermissionMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A ChatFragment on top turns on chat notifications; any other top fragment turns on
        // dating notifications.
        final BaseFragment f = router.getTopFragment();
        if (f instanceof ChatFragment) {
            viewModel.enableChatNotifications();
        } else {
            viewModel.enableDatingNotifications();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (otherUser != null) {
            // An unsaved user is saved first so that there is a row id to store for restoring.
            if (otherUser.getId() == null) {
                otherUser.saveUser();
            }
            outState.putLong("other_user_id", otherUser.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a user there is nothing to show, so the screen closes and no listeners are set.
        if (otherUser == null) {
            requireActivity().onBackPressed();
            return;
        }
        ((FragmentEnableNotificationsBinding) binding).enableNotificationsCloseBtn.setOnClickListener(this::onSkipClicked);
        ((FragmentEnableNotificationsBinding) binding).container.setOnClickListener(v -> { /* to suspend clicks */ });
        imageLoader.loadAvatar(otherUser, ((FragmentEnableNotificationsBinding) binding).enableNotificationsAvatar, true, 0, 0, null, false, 300, null, null);
        ((FragmentEnableNotificationsBinding) binding).enableNotificationsBtn.setOnClickListener(this::onAllowClicked);

        // sexId 1 selects the female strings and any other value the male ones. A ChatFragment on
        // top selects the after-message text, otherwise the after-like text. For example, sexId 2
        // with a non-chat top fragment gives str_push_request_after_like_title_male.
        final BaseFragment f = router.getTopFragment();
        ((FragmentEnableNotificationsBinding) binding).enableNotificationsDesc.setText(otherUser.sexId == 1 ? f instanceof ChatFragment ? R.string.str_push_request_after_message_title_female : R.string.str_push_request_after_like_title_female : f instanceof ChatFragment ? R.string.str_push_request_after_message_title_male : R.string.str_push_request_after_like_title_male);
    }

    @NonNull
    @Override
    public FragmentEnableNotificationsBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentEnableNotificationsBinding.inflate(inflater, container, false);
    }

}
