/*
 * Shows another chat member's profile for a given message. onViewCreated binds the views and, if a
 * message was set, fetches the profile on the task executor, then posts renderProfile to the main
 * thread. renderProfile fills in name, gender, karma, avatar and button visibility from the loaded
 * user and the message. The request and complain buttons also call the server on the executor and
 * report results as toasts. The user field is written on the executor thread and read on the main
 * thread through that post.
 */
package app.lanravo.ui;

import app.util.AppHandlers;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

/**
 * Needs setLanraVoMessage before the view is created; without a message the profile is never
 * loaded.
 */
@AndroidEntryPoint
public class LanraVoProfileFragment extends HiltAuxFragmentBase {
    @Inject public ServerApi profileService;
    @Inject public TaskExecutor taskExecutor;

    private int avatarSize;
    /**
     * Null until a fetch succeeds; while it is null, renderProfile draws nothing.
     */
    private OtherUser user;

    private LanraVoMessage lanraVoMessage;
    private TextView karmaView;
    private ImageView avatarView;
    private ImageView sexIcon;
    private ImageView karmaIcon;
    private TextView complainButton;
    private TextView nameView;
    private Button requestButton;

    /**
     * Runs on taskExecutor. Requires the message and its parentLanraVo to be non-null.
     * Marking blamed hides the complain button on the next render.
     */
    private void onAcquaintedCheck() {
        OperationResult result = profileService.blameChatUser(lanraVoMessage.parentLanraVo.chat_id, lanraVoMessage.user_id);
        if (result.success) {
            toastPresenter.showResource(R.string.str_geo_chat_block_request_ok);
            lanraVoMessage.blamed = true;
        } else {
            toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }

    }

    /**
     * The blame call is only queued here, and back navigation is triggered right away without
     * waiting for the server result.
     */
    private void onComplainClick(View view) {
        taskExecutor.execute(this::onAcquaintedCheck);
        UserHomeActivity.getInstance().onBackPressed();
    }

    /**
     * Needs an attached activity; renderProfile then also requires isAdded and a loaded user.
     */
    private void updateProfileIfAdded() {
        if (getActivity() == null) {
            return;
        }

        renderProfile();
    }

    private void renderProfile() {
        if (!isAdded()) {
            return;
        }

        if (user == null) return;

        // Shows the anonymous label unless the user has a name and familiar is non-zero. Age is
        // appended only when positive, so a trimmed name with age 25 reads "name, 25" and age 0
        // adds no suffix.
        String name = TextUtils.isEmpty(user.name) || user.familiar == 0 ? context.getString(R.string.str_other_anonymous_user) + (user.age > 0 ? (", " + user.age) : "") : user.name.trim() + (user.age > 0 ? (", " + user.age) : "");
        nameView.setText(name);

        // sexId 1 selects the male icon; every other value falls through to the female icon.
        sexIcon.setImageResource(user.sexId == 1 ? R.drawable.gender_male : R.drawable.gender_female);
        karmaView.setText(getString(R.string.str_other_profile_karma, String.valueOf(user.karma)));

        karmaIcon.setImageResource(user.karma < 0 ? R.drawable.dis : R.drawable.ic_karma);

        // Avatar priority: the user's lanraVoAvatarURL, then the message's avaurl, then a
        // generated icon. A negative user_id with no URLs leaves the view unchanged.
        if (user.lanraVoAvatarURL == null || user.lanraVoAvatarURL.isEmpty()) {
            String avatarURL = lanraVoMessage.avaurl;
            if (avatarURL == null || avatarURL.isEmpty()) {

                // fall back to a generated icon for known authors
                if (lanraVoMessage.user_id >= 0) {

                    int identifier = avatarView.getContext().getResources().getIdentifier(("geo_chat_" + LanraVoMessage.getIconResourceId(lanraVoMessage.user_id)), "drawable", "ru.zendavex.app");
                    avatarView.setImageResource(identifier);

                    avatarView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_background, null));
                    ((GradientDrawable) avatarView.getBackground()).setColor(LanraVoMessage.getIconColor(lanraVoMessage.user_id));

                    // The generated icon is drawn at one third of the avatar size.
                    avatarView.getLayoutParams().width = avatarSize / 3;
                    avatarView.getLayoutParams().height = avatarSize / 3;
                }

            } else {
                // Copies the message URL into the user so the loader receives it with the user
                // object.
                user.avatarURL = lanraVoMessage.avaurl;
                imageLoader.loadAvatar(user, avatarView, true, avatarSize, avatarSize, null, false, 300, null, null);
            }

        } else {
            // familiar 0 loads through loadCachedAvatar and any other value through loadAvatar;
            // both use lanraVoAvatarURL.
            if (user.familiar == 0) {
                imageLoader.loadCachedAvatar(user, avatarView, true, avatarSize, avatarSize, null, false, false, 300, 0, 8, user.lanraVoAvatarURL, null);
            } else {
                imageLoader.loadAvatar(user, avatarView, true, avatarSize, avatarSize, null, false, 300, user.lanraVoAvatarURL, null);
            }
        }


        // Hides the request button once familiar is positive, and the complain button once this
        // message is blamed.
        requestButton.setVisibility(user.familiar > 0 ? View.GONE : View.VISIBLE);
        complainButton.setVisibility(lanraVoMessage.blamed ? View.GONE : View.VISIBLE);
    }

    private void loadProfile() {
        // Reads the ids on the calling thread so the background task gets plain values; requires
        // parentLanraVo to be set.
        long chat_id = lanraVoMessage.parentLanraVo.chat_id;
        long userId = lanraVoMessage.user_id;

        taskExecutor.execute(() -> fetchProfile(chat_id, userId));
    }

    private void fetchProfile(long chatId, long userId) {
        OperationResult result = profileService.loadChatUserProfile(chatId, userId);
        Timber.tag("TEST").v("response:%s", result.extras);

        // On failure, user keeps its previous value and renderProfile is still posted.
        if (result.success) {
            user = new OtherUser();
            JSONObject jsonObject = result.extras.optJSONObject("profile");
            user.updateUserData(jsonObject);
        }

        // Rendering has to run on the main thread because it touches views.
        AppHandlers.MainHandler.post(this::renderProfile);
    }

    private void onAcquaintRequest(View view) {
        OperationResult operationResult = profileService.datingChatUser(lanraVoMessage.parentLanraVo.chat_id, lanraVoMessage.user_id);
        if (operationResult.success) {
            toastPresenter.showResource(R.string.str_geo_chat_get_acquainted_request_ok);
        } else if (operationResult.code == 4) {
            toastPresenter.showText(operationResult.message.toString());
        }

        // Re-enables the button on the main thread whatever the outcome, undoing the disable in
        // onRequestClick.
        AppHandlers.MainHandler.post(() -> view.setEnabled(true));
    }

    private void onRequestClick(View view) {
        // Disabling the button first stops repeated taps from queueing duplicate requests until
        // the background call finishes.
        view.setEnabled(false);
        taskExecutor.execute(() -> onAcquaintRequest(view));
    }

    /**
     * Only stores the reference; setting a new message later does not reload the profile.
     */
    public void setLanraVoMessage(LanraVoMessage lanraVoMessage) {
        this.lanraVoMessage = lanraVoMessage;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();

        // Redraws the profile whenever insets are applied; nothing is drawn until the user has
        // loaded.
        updateProfileIfAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Pixel size used for avatar loads and, divided by three, for the generated icon.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.other_user_profile_avatar_size);

        // Inflated without a parent and kept in rootView, which onViewCreated uses to find the
        // child views.
        rootView = inflater.inflate(R.layout.fragment_geo_chat_user_profile, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        karmaView = rootView.findViewById(R.id.carma_value);
        avatarView = rootView.findViewById(R.id.user_avatar);
        sexIcon = rootView.findViewById(R.id.user_sex);
        karmaIcon = rootView.findViewById(R.id.karma_icon);
        nameView = rootView.findViewById(R.id.profile_header_name);
        requestButton = rootView.findViewById(R.id.request_person_button);
        requestButton.setOnClickListener(this::onRequestClick);

        complainButton = rootView.findViewById(R.id.complain_user_button);
        complainButton.setOnClickListener(this::onComplainClick);

        if (lanraVoMessage != null) {
            loadProfile();
        }
    }
}
