/*
 * Shows the mutual-like popup for another user and opens a chat from it. show logs the screen
 * event and creates a non-fullscreen popup with a transparent background. Once the popup's views
 * are ready, bindPopup fills in the name, age and avatar and wires the chat button. The button
 * closes the popup. If a ChatFragment for the same login is already in the back stack, it triggers
 * the activity's back press. Otherwise it loads the profile on the task executor and then opens a
 * new ChatFragment for that user.
 */
package app.solvedex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.chat.ChatFragment;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.push.PopupUtils;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

public class MutualSympathyController {
    public MutualSympathyController() {
    }

    private void startChat(OtherUser otherUser, ChatFragment chatFragment) {
        // The profile load is a blocking server call, which is why startChat runs on the executor.
        // The user is saved only when the load succeeds.
        if (apiClient.loadOtherUserProfile(otherUser).success && otherUser != null) {
            otherUser.saveUser();
        }
        // The chat is opened even when the load fails, with whatever data otherUser already holds.
        chatFragment.setOtherUser(otherUser);
        router.showFragment(chatFragment, ScreenTag.CHAT_TAG);
    }

    private void onChatClick(AppPopupWindow popupWindow, OtherUser otherUser, View view) {
        popupWindow.dismiss();
        if (otherUser == null) {
            return;
        }
        ChatFragment currentChat = (ChatFragment) router.findFragment(ScreenTag.CHAT_TAG);
        // Matching is by login. For a match, the existing chat is kept and no second ChatFragment
        // is created.
        if (currentChat != null && otherUser.login.equals(currentChat.getOtherUser().login)) {
            UserHomeActivity.getInstance().onBackPressed();
        } else {
            final ChatFragment newInstance = new ChatFragment();
            taskRunner.execute(() -> startChat(otherUser, newInstance));
        }
    }

    private void bindPopup(AppPopupWindow appPopupWindow, OtherUser otherUser) {
        TextView textView = appPopupWindow.getContentView().findViewById(R.id.dating_request_chat_title);
        // Shows the name and age joined by a comma; for example, age 25 gives the name followed by
        // ", 25".
        textView.setText(otherUser.name + ", " + otherUser.age);
        ImageView imageView = appPopupWindow.getContentView().findViewById(R.id.dating_request_round_photo);
        // The avatar's two size arguments both come from chat_restriction_user_avatar_size, read
        // once through the API client's context and once through the popup's context.
        imageLoader.loadImageWithOptions(otherUser.getBigAvatar(), imageView,
                0, null, true,
                apiClient.context.getResources().getDimensionPixelSize(R.dimen.chat_restriction_user_avatar_size),
                appPopupWindow.getContentView().getContext().getResources().getDimensionPixelSize(R.dimen.chat_restriction_user_avatar_size),
                null, 300, null);
        appPopupWindow.getContentView().findViewById(R.id.btn_mutual_sympathy)
                .setOnClickListener((view) -> onChatClick(appPopupWindow, otherUser, view));
    }

    public void show(UserHomeActivity activity, OtherUser otherUser) {
        analytics.logEvent("scr_sympathy_user_like_mutual");
        AppPopupWindow popupWindow = PopupUtils.createPopup(activity, R.id.mutual_sympathy_popup_root,
                R.layout.popup_mutual_sympathy, null);
        popupWindow.setPopupAnimation(android.R.style.Animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFullScreen(false);
        // Binding waits for the ready callback because the content views are looked up from the
        // popup's content view.
        popupWindow.setReadyListener(() -> bindPopup(popupWindow, otherUser));
        popupWindow.show();
    }

    public TaskExecutor taskRunner;
    public AnalyticsTracker analytics;
    public ServerApi apiClient;
    public BackStackNavigator router;
    public ImageLoaderHelper imageLoader;

    /**
     * Same as show; it exists as a second entry point with the same arguments.
     */
    public void showMutualLike(UserHomeActivity activity, OtherUser otherUser) {
        show(activity, otherUser);
    }
}
