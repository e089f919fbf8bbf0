/*
 * A shared screen for editing one profile text value, with a title, a hint, a remaining-character
 * counter and a save button. Subclasses supply the limit, the texts, the analytics names and the
 * save step. onCreateView wires the binding and an activity-scoped UserBlockViewModel.
 * onViewCreated then attaches the text watcher, queues the keyboard and focus work, and sets the
 * starting button state. Each edit stores the trimmed text in currentText, which subclasses read
 * in saveValue; a true result sends the activity back.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.EditProfileFragmentBinding;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;
import app.viewmodel.UserBlockViewModel;

import ru.zendavex.app.R;

@AndroidEntryPoint
public abstract class EditTextFragmentBase extends HiltBaseFragment {
    /**
     * Shared with every fragment of the host activity, because onCreateView gets it from the
     * activity's ViewModelProvider.
     */
    protected UserBlockViewModel viewModel;
    /**
     * Trimmed input text, kept current by the text watcher; stays empty until the watcher first
     * runs.
     */
    protected String currentText = "";
    abstract int getMaxLength();
    abstract String getSuccessEvent();
    abstract String getStartEvent();
    abstract String getHint();
    abstract String getTitle2();
    abstract String getCurrentValue();
    abstract boolean allowsEmpty();
    abstract boolean saveValue();
    abstract Bundle buildArguments();
    public EditTextFragmentBase() { super(); isFixedLayout = true; useCustomPadding = true; savedAnimationRes = 0; shadowColor = 419430400; appearanceLightStatusBars = true; }
    private void goBack(View view)  { if (getActivity() != null) { getActivity().onBackPressed(); } }
    private void hideKeyboard() { KeyboardUtils.toggleKeyboard(getActivity(), 2, 0);  }
    /**
     * Any exception thrown while focusing or moving the cursor is reported to Crashlytics and
     * swallowed.
     */
    private void focusAndMoveCursorToEnd() {
        try {
            ((EditProfileFragmentBinding) binding).input.requestFocus();
            if (((EditProfileFragmentBinding) binding).input.getText() != null) { ((EditProfileFragmentBinding) binding).input.setSelection(((EditProfileFragmentBinding) binding).input.getText().length()); }
        } catch (Exception e) { FirebaseCrashlytics.getInstance().recordException(e); }
    }
    /**
     * The button is disabled and dimmed before saving, so a second tap cannot start another save.
     * The success event is logged before the result is known, and only a false result restores the
     * button.
     */
    private void onSaveClicked(View view) {
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, ((EditProfileFragmentBinding) binding).input);
        ((EditProfileFragmentBinding) binding).saveButton.setEnabled(false);
        ((EditProfileFragmentBinding) binding).saveButton.setAlpha(0.5f);
        analytics.logEvent(getSuccessEvent(), buildArguments());
        if (!saveValue()) {
            ((EditProfileFragmentBinding) binding).saveButton.setEnabled(true);
            ((EditProfileFragmentBinding) binding).saveButton.setAlpha(1.0f);
        } else {
            getActivity().onBackPressed();
        }
    }
    /**
     * bottomInset changes only while the keyboard shows, so padding keeps the last keyboard height
     * after it hides. For example, a keyboard inset of 800 px followed by hiding leaves
     * bottomInset at 800, and only focus is cleared.
     */
    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int newBottomInset = imeInsets.bottom;
        if (isKeyboardVisible) {
            bottomInset = newBottomInset;
        } else  {
            ((EditProfileFragmentBinding) binding).input.clearFocus();
        }
        ((EditProfileFragmentBinding) binding).layout.setPadding(0, topInset, 0, bottomInset);
    }

    @Override public void releaseResources() {}
    /**
     * Hides the keyboard for the input as a side effect and always allows back navigation.
     */
    @Override
    public boolean isBackEnabled() {
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, ((EditProfileFragmentBinding) binding).input);
        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This class never assigns binding or rootView, so the superclass call has to run before
        // the lines below use them.
        super.onCreateView(inflater, container, savedInstanceState);
        ((EditProfileFragmentBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        // The empty layout listener that follows makes the background clickable, so taps are
        // consumed there instead of reaching views behind it; the icon goes back.
        viewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);
        ((EditProfileFragmentBinding) binding).layout.setOnClickListener(v -> {});
        ((EditProfileFragmentBinding) binding).iconView.setOnClickListener(this::goBack);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EditProfileFragmentBinding) binding).input.addTextChangedListener(new DelegatingTextWatcher(new DelegatingTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing toggles the button only when empty text is disallowed; blank or
                    // spaces-only text then disables it.
                    if (!allowsEmpty()) {
                        if (s.toString().trim().length() > 0) {
                            ((EditProfileFragmentBinding) binding).saveButton.setEnabled(true);
                            ((EditProfileFragmentBinding) binding).saveButton.setAlpha(1.0f);
                        } else {
                            ((EditProfileFragmentBinding) binding).saveButton.setEnabled(false);
                            ((EditProfileFragmentBinding) binding).saveButton.setAlpha(0.5f);
                        }
                    }
                    ((EditProfileFragmentBinding) binding).setName(String.valueOf((getMaxLength() - s.toString().trim().length())));
                    // The counter above shows the limit minus the trimmed length. For example, a
                    // limit of 200 and the input "  hi " show "198" and store "hi" here.
                    currentText = s.toString().trim();
                }
            },
            getStartEvent(),
            buildArguments()
        ));
        // Both tasks run on the main handler in this order: the keyboard call after 100 ms, then
        // focus with the cursor at the end after 300 ms.
        mainHandlerHolder.handler.postDelayed(this::hideKeyboard, 100L);
        // The button setup after this line uses the stored value, not the input. With allowsEmpty
        // false and an empty stored value, the button starts disabled at half opacity.
        mainHandlerHolder.handler.postDelayed(this::focusAndMoveCursorToEnd, 300L);
        ((EditProfileFragmentBinding) binding).saveButton.setOnClickListener(this::onSaveClicked);
        ((EditProfileFragmentBinding) binding).saveButton.setEnabled(allowsEmpty() || !getCurrentValue().isEmpty());
        ((EditProfileFragmentBinding) binding).saveButton.setAlpha(allowsEmpty() || !getCurrentValue().isEmpty() ? 1.0f : 0.5f);
        ((EditProfileFragmentBinding) binding).setAbout(getTitle2());
        ((EditProfileFragmentBinding) binding).setName(String.valueOf(getMaxLength()));
        ((EditProfileFragmentBinding) binding).setCity(getHint());
        ((EditProfileFragmentBinding) binding).setRegion(getCurrentValue());
    }
    @Override public int getLayoutId() { return R.layout.fragment_edit_text_item; }
}
