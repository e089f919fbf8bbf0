/*
 * Lets the user pick an integer for one attribute of a block, between the minAge and maxAge of a
 * RangeIntField. The labels can be formatted through the field's hint. Picker positions run from
 * 1, and position p stands for minAge + p - 1. selectedPosition holds the progress-dot index
 * supplied by the router, not the picker position. The save, skip and back flow through the shared
 * UserBlockViewModel matches the multi-choice picker: save writes the value, skip only posts, and
 * isBackEnabled posts counts unless canGoBack was cleared.
 */
package app.picker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shawnlin.numberpicker.NumberPicker;

import app.base.fragment.ViewBindingFragment;
import app.binding.EditBlockNumberBinding;
import app.blocks.OptionItem;
import app.blocks.RangeIntField;
import app.blocks.UserBlockField;
import app.viewmodel.UserBlockViewModel;

import ru.zendavex.app.R;

public class NumberPickerFragment extends ViewBindingFragment<EditBlockNumberBinding> {
    public static final String TAG = "e";
    private String attrName;
    private String blockName;
    private boolean canGoBack = true;
    private OptionItem[] itemValues = null;
    /**
     * Progress-dot index passed to setDotSelection and postBlockSelection; it is unrelated to the
     * picker wheel.
     */
    private int selectedPosition;
    /**
     * The value stored for the attribute when the view opened; 0 means it had none.
     */
    private int selectedValue;
    private String title;
    private UserBlockViewModel viewModel;

    public NumberPickerFragment() {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
        this.fadeInAnimation = R.anim.slide_out_left;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setPosition(int position) {
        this.selectedPosition = position;
    }

    @Override // app.base.fragment.ViewBindingFragment
    public EditBlockNumberBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EditBlockNumberBinding.inflate(inflater, container, false);
    }

    @Override // app.base.fragment.ViewBindingFragment, app.base.fragment.BaseFragment
    public void releaseResources() {
    }

    @Override // app.base.fragment.BaseFragment
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets) {
        // Only the top margin of the close button and the bottom margin of skip are shifted; each
        // is the inset plus 16 passed through viewUtil.toPixels.
        if (this.rootView != null) {
            ((ConstraintLayout.LayoutParams) this.binding.closeEditBlockItemBtn.getLayoutParams()).topMargin = this.topInset + viewUtil.toPixels(getActivity(), 16);
            ((ConstraintLayout.LayoutParams) this.binding.blockItemEditSkip.getLayoutParams()).bottomMargin = this.bottomInset + viewUtil.toPixels(getActivity(), 16);
        }
    }

    @Override // app.base.fragment.BaseFragment
    public boolean isBackEnabled() {
        // Always returns true; counts are posted only while canGoBack holds.
        if (this.canGoBack) {
            this.viewModel.postCounts();
        }
        return true;
    }

    @Override // app.base.fragment.ViewBindingFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores the names, title, options and selectedPosition. A failed restore is only
        // recorded, and the fields keep their previous values.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            try {
                this.blockName = savedInstanceState.getString("blockName");
                this.selectedPosition = savedInstanceState.getInt("selectedPosition", this.selectedPosition);
                this.attrName = savedInstanceState.getString("attrName");
                this.title = savedInstanceState.getString("title");
                this.itemValues = (OptionItem[]) savedInstanceState.getSerializable("itemValuesList");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Scoped to the activity, so the filter map and attribute values are shared with the host
        // and the other pickers.
        this.viewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);
        this.binding.closeEditBlockItemBtn.setOnClickListener(this::onBackClicked);
        return this.binding.getRoot();
    }

    @Override // app.base.fragment.ViewBindingFragment, androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("blockName", this.blockName);
        outState.putString("attrName", this.attrName);
        outState.putString("title", this.title);
        outState.putSerializable("itemValuesList", this.itemValues);
        // These keys must match the ones read back in onCreateView.
        outState.putInt("selectedPosition", this.selectedPosition);
    }

    @Override // app.base.fragment.ViewBindingFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserBlockField item = this.viewModel.getFilterMap().get(this.blockName).getFields().get(this.attrName);
        this.binding.itemTitle.setText(this.title != null ? this.title : item.description);
        // The field found under this block and attribute is cast to RangeIntField, so it must be
        // one for this picker.
        int minAge = ((RangeIntField) this.viewModel.getFilterMap().get(this.blockName).getField(this.attrName)).minAge;
        int maxAge = ((RangeIntField) this.viewModel.getFilterMap().get(this.blockName).getField(this.attrName)).maxAge;
        String hint = this.viewModel.getFilterMap().get(this.blockName).getField(this.attrName).hint;
        this.selectedValue = this.viewModel.getAttrValue(item, this.attrName);
        // picker positions start at 1 for minAge
        int spinnerValue = this.selectedValue > 0 ? (this.selectedValue - minAge) + 1 : (maxAge - minAge) / 3;
        String[] values = buildValueLabels(minAge, maxAge, hint);
        // onPickerChanged is attached as the change listener, so any movement of the wheel
        // re-enables continue.
        setupPicker(this.binding.enterValue, values, spinnerValue, this::onPickerChanged);
        this.binding.blockEditProgressIndicator.setDotSelection(this.selectedPosition);
        int itemIcon = getResources().getIdentifier("ic_profile_" + item.title, "drawable", "ru.zendavex.app");
        this.binding.blockItemIcon.setImageResource(itemIcon);
        this.binding.blockItemEditContinue.setOnClickListener(v -> onSaveClicked(minAge, item, v));
        // In step mode, skip is shown, and when no value was stored continue starts disabled at
        // half opacity until the wheel moves.
        if (remoteConfigManager.isStepMode()) {
            this.binding.blockItemEditSkip.setVisibility(View.VISIBLE);
            if (this.selectedValue == 0) {
                this.binding.blockItemEditContinue.setEnabled(false);
                this.binding.blockItemEditContinue.setAlpha(0.5f);
            }
            this.binding.blockItemEditSkip.setOnClickListener(this::onSkipClicked);
        }
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    private void onSaveClicked(int minAge, UserBlockField item, View v) {
        // Turns the picker position back into a value; for example, position 8 with minAge 18
        // gives 25.
        int age = this.binding.enterValue.getValue() + minAge - 1;
        this.viewModel.setAttr(item, this.attrName, age);
        // The flag is true only when no value was stored on open and the saved value is positive.
        this.viewModel.postBlockSelection(this.selectedPosition, this.selectedValue == 0 && age > 0);
        // Set before onBackPressed so that isBackEnabled, called during the back press, already
        // sees the new value.
        this.canGoBack = this.viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }

    private void onSkipClicked(View v) {
        // Skip reports no selection and does not write the attribute.
        this.viewModel.postBlockSelection(this.selectedPosition, false);
        this.canGoBack = this.viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }

    private void onPickerChanged(NumberPicker np, int oldVal, int newVal) {
        // Undoes the disabled, half-opacity state that step mode sets when no value was stored.
        this.binding.blockItemEditContinue.setEnabled(true);
        this.binding.blockItemEditContinue.setAlpha(1.0f);
    }

    private String[] buildValueLabels(int minAge, int maxAge, String hint) {
        // One label per value, both ends included; for example, 18 to 20 gives three labels.
        int count = (maxAge - minAge) + 1;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(hint)) {
                values[i] = String.valueOf(i + minAge);
            } else {
                // A non-empty hint is used as a format string with the value as its only argument,
                // so "%d years" gives "18 years".
                values[i] = String.format(hint, Integer.valueOf(i + minAge));
            }
        }
        return values;
    }

    private void setupPicker(NumberPicker picker, String[] values, int spinnerValue, NumberPicker.OnValueChangeListener onChangeListener) {
        // The maximum equals the label count, which matches positions 1 to count in the 1-based
        // mapping.
        picker.setMaxValue(values.length);
        picker.setDisplayedValues(values);
        // The value is set after the range and labels, so it must lie within 1 to values.length.
        picker.setValue(spinnerValue);
        picker.setWrapSelectorWheel(false);
        // The font is read from the app assets each time the picker is set up.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        picker.setTypeface(tf);
        picker.setSelectedTypeface(tf);
        picker.setOnValueChangedListener(onChangeListener);
    }
}
