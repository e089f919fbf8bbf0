/*
 * Shows a prompt asking whether the user wants to leave feedback. Cancel closes the prompt.
 * Confirm closes it too, then opens FeedbackFragment through router after a short delay on the
 * main handler.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.event.ScreenTag;

import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class FeedbackRequestFragment extends HiltFeedbackRequestFragmentBase {

    @Override
    public String getTitle() {
        return null;
    }

    public FeedbackRequestFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0x19000000;
        appearanceLightStatusBars = true;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's XML layout_* attributes are not resolved
        // against container.
        rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_feedback_request, null);
        // Consume clicks so they don't reach the views underneath
        rootView.findViewById(ru.zendavex.app.R.id.request_feedback_root).setOnClickListener(v -> {});
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(ru.zendavex.app.R.id.request_feedback_ok_btn).setOnClickListener(this::onRequestConfirmed);
        // Back is routed through the UserHomeActivity instance rather than getActivity(), and does
        // nothing if that instance is null.
        rootView.findViewById(ru.zendavex.app.R.id.request_feedback_cancel_btn).setOnClickListener(v -> {
                    if (UserHomeActivity.getInstance() != null) {
                        UserHomeActivity.getInstance().onBackPressed();
                    }
        });
    }

    private void onRequestConfirmed(View view) {
        // Interaction is turned off on the first confirm, so a second tap cannot schedule a second
        // feedback screen.
        if (!isInteractionEnabled()) {
            return;
        }
        setInteractionEnabled(false);
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }
        // The prompt is popped first, and the feedback screen is shown 250 ms later.
        mainHandlerHolder.handler.postDelayed(this::openFeedbackFragment, 250L);
    }

    private void openFeedbackFragment() {
        router.showFragment(new FeedbackFragment(), ScreenTag.FEEDBACK_TAG);
    }

    @Override
    public void onWindowInsetsApplied(@NonNull WindowInsetsCompat insets) {
        // Sets the window background on every insets pass and ignores the insets themselves.
        getActivity().getWindow().setBackgroundDrawableResource(ru.zendavex.app.R.color.action_bar_color);
    }

    @Override
    public void releaseResources() {}
}
