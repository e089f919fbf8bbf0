/*
 * Edits the greeting for the trends post. It starts from the text passed to its constructor, or
 * from the copy kept in saved state when one exists. When send is tapped, it finds the
 * GoTrendFragment under GO_TREND_TAG, passes it the trimmed text through setGreetText, and then
 * goes back. The current text is kept across view destruction and process restarts under the
 * "greet" key.
 */
package app.trends.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.KeyboardUtils;

import app.event.ScreenTag;

import app.base.fragment.BaseFragment;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class EnterGreetsFragment extends FragmentInjectionBaseD {

    private EditText greetInput;

    private String greetText = "";

    private void onSendClicked(View view) {
        // The keyboard is hidden before the guard, so it closes even when the tap is then ignored.
        KeyboardUtils.hideKeyboard(getActivity(), 0);

        if (UserHomeActivity.getInstance() == null || !isInteractionEnabled()) {
            return;
        }

        String text = greetInput.getText().toString().trim();

        // The greet is handed back by looking the screen up by tag; if that screen is not in the
        // router, the text is dropped.
        BaseFragment goTrendFragment = router.findFragment(ScreenTag.GO_TREND_TAG);
        if (goTrendFragment != null) {
            ((GoTrendFragment) goTrendFragment).setGreetText(text);
        }

        UserHomeActivity.getInstance().onBackPressed();
        // Interaction is turned off after going back, so a second tap during the transition cannot
        // send the text twice.
        setInteractionEnabled(false);
    }

    @Override
    public void releaseResources() {
    }

    public EnterGreetsFragment() {
        this.useHeaderInset = false;
        this.isVisible = true;
        this.isLoadedFlag = true;
        this.isReadyFlag = true;
    }

    /**
     * text must not be null, since it is trimmed here.
     */
    public EnterGreetsFragment(String text) {
        this();
        this.greetText = text.trim();
    }

    @Override
    public String getTitle() {
        // getString needs an attached activity, so a detached fragment reports no title.
        if (getActivity() != null) {
            return getString(R.string.str_go_trend_message_enter_title);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        analytics.logEvent("scr_in_trend_enter_greets");

        rootView = inflater.inflate(R.layout.fragment_go_trends_enter_greets, container, false);

        rootView.findViewById(R.id.go_trends_root).setOnClickListener(v -> {
            // Consume taps so they don't reach the views underneath.
        });

        greetInput = rootView.findViewById(R.id.gallery_notice);

        // Saved state takes precedence over the text given to the constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("greet")) {
            greetText = savedInstanceState.getString("greet");
        }

        KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
        greetInput.setText(greetText);
        // The cursor is placed after the last character; the length comes from the same string
        // just set.
        greetInput.setSelection(greetText.length());

        rootView.findViewById(R.id.enter_greets_btn).setOnClickListener(this::onSendClicked);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The typed text is copied before the view reference is dropped, so a recreated view or a
        // later save still has the edit.
        greetText = greetInput.getText().toString();
        greetInput = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // It uses the live field while the view exists, and otherwise the copy taken in
        // onDestroyView.
        outBundle.putString("greet", greetInput != null ? greetInput.getText().toString() : greetText);
    }
}
