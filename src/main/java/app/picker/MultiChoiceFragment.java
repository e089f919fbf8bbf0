/*
 * Lets the user choose several options for one attribute of a block and stores the choice as a
 * bitmask. The router sets the block name, the attribute name and the dot index. onCreateView
 * restores saved state and obtains the activity-scoped UserBlockViewModel. onViewCreated looks up
 * the field, builds one toggle per option and checks the toggles whose bits are set in the stored
 * mask. Toggling edits selectedMask. Continue writes the mask and posts the block selection, while
 * skip posts without writing; both then press back. isBackEnabled posts counts unless a save or
 * skip has cleared canGoBack.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.base.fragment.ViewBindingFragment;
import app.binding.EditBlockSelectMultiBinding;
import app.binding.EditBlockSelectMultiItemBinding;
import app.blocks.MultiOptionField;
import app.blocks.OptionItem;
import app.blocks.UserBlockField;
import app.viewmodel.UserBlockViewModel;

import ru.zendavex.app.R;

public class MultiChoiceFragment extends ViewBindingFragment<EditBlockSelectMultiBinding> {
    public static final String TAG = "n";
    private String attrName;
    private String blockName;
    /**
     * Cleared after save or skip when the view model's selected index is 1, so the back press that
     * follows does not post counts.
     */
    private boolean canGoBack = true;
    /**
     * True when the stored mask was zero as the view opened, which means this visit is the first
     * time the attribute gets a value.
     */
    private boolean hasSelection;
    private OptionItem[] itemValues = null;
    /**
     * Bit n-1 is set for each chosen option whose value string is n.
     */
    private int selectedMask;
    private String title;
    private int dotIndex;
    private UserBlockViewModel viewModel;

    public MultiChoiceFragment() {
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
        this.dotIndex = position;
    }

    @Override // app.base.fragment.ViewBindingFragment
    public EditBlockSelectMultiBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EditBlockSelectMultiBinding.inflate(inflater, container, false);
    }

    @Override // app.base.fragment.ViewBindingFragment, app.base.fragment.BaseFragment
    public void releaseResources() {
    }

    @Override // app.base.fragment.BaseFragment
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets) {
        // Insets can arrive when no binding exists, so the margins are adjusted only once a
        // binding is present; each margin is the inset plus 16 passed through viewUtil.toPixels.
        if (this.binding != null) {
            ((ConstraintLayout.LayoutParams) this.binding.closeButton.getLayoutParams()).topMargin = this.topInset + viewUtil.toPixels(getActivity(), 16);
            ((ConstraintLayout.LayoutParams) this.binding.continueButton.getLayoutParams()).bottomMargin = this.bottomInset + viewUtil.toPixels(getActivity(), 16);
            ((ConstraintLayout.LayoutParams) this.binding.skipButton.getLayoutParams()).bottomMargin = this.bottomInset + viewUtil.toPixels(getActivity(), 16);
        }
    }

    @Override // app.base.fragment.BaseFragment
    public boolean isBackEnabled() {
        // Always returns true; posting counts is only a side effect here.
        if (this.canGoBack) {
            this.viewModel.postCounts();
        }
        return true;
    }

    @Override // app.base.fragment.ViewBindingFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores the names, title, step index and options. A failed restore is only recorded.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            try {
                this.blockName = savedInstanceState.getString("blockName");
                this.attrName = savedInstanceState.getString("attrName");
                this.title = savedInstanceState.getString("title");
                this.dotIndex = savedInstanceState.getInt("dotIndex", this.dotIndex);
                this.itemValues = (OptionItem[]) savedInstanceState.getSerializable("itemValuesList");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Scoped to the activity, so this picker shares the filter map and attribute values with
        // the host and the other pickers.
        this.viewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);
        return this.binding.getRoot();
    }

    @Override // app.base.fragment.ViewBindingFragment, androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("blockName", this.blockName);
        outState.putString("attrName", this.attrName);
        outState.putString("title", this.title);
        outState.putInt("dotIndex", this.dotIndex);
        outState.putSerializable("itemValuesList", this.itemValues);
    }

    @Override // app.base.fragment.ViewBindingFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the field by block name, then by attribute name, in the view model's filter map.
        UserBlockField item = this.viewModel.getFilterMap().get(this.blockName).getFields().get(this.attrName);
        OptionItem[] values = null;
        // A field that is not a MultiOptionField leaves values null, so no toggles are built.
        if (item instanceof MultiOptionField) {
            values = ((MultiOptionField) item).getOptions();
        }
        this.selectedMask = this.viewModel.getAttrValue(item, this.attrName);
        this.hasSelection = this.selectedMask == 0;
        this.binding.itemTitle.setText(this.title != null ? this.title : item.description);
        if (values != null) {
            for (OptionItem value : values) {
                EditBlockSelectMultiItemBinding toggleBinding = EditBlockSelectMultiItemBinding.inflate(LayoutInflater.from(this.context));
                ToggleButton toggle = toggleBinding.itemSelected;
                toggle.setTextOff(value.label);
                toggle.setTextOn(value.label);
                // each option maps to one bit of the stored mask
                int bitValue = 1 << (Integer.parseInt(value.value) - 1);
                // The listener is attached before setChecked, so when the initial check changes
                // the toggle's state, onFlagToggled runs and sets the checked text color; OR-ing a
                // bit that is already set leaves the mask unchanged.
                toggle.setOnCheckedChangeListener((btn, isChecked) -> onFlagToggled(bitValue, toggle, btn, isChecked));
                // Example: option value "3" gives bit 1 << 2 = 4, and a stored mask of 5 (binary
                // 101) gives 5 & 4 = 4, so that toggle starts checked.
                toggle.setChecked((this.selectedMask & bitValue) == bitValue);
                // A tap anywhere on the row is forwarded to the toggle.
                toggleBinding.getRoot().setOnClickListener(v -> toggle.performClick());
                this.binding.itemsContainer.addView(toggleBinding.getRoot());
            }
        }
        this.binding.progressIndicator.setDotSelection(this.dotIndex);
        // getIdentifier returns 0 when no drawable named "ic_profile_" plus the field title exists
        // in that package.
        int itemIcon = getResources().getIdentifier("ic_profile_" + item.title, "drawable", "ru.zendavex.app");
        this.binding.itemIcon.setImageResource(itemIcon);
        this.binding.closeButton.setOnClickListener(this::onBackClicked);
        this.binding.continueButton.setOnClickListener(v -> onSaveClicked(item, v));
        // In step mode, skip is shown only when nothing was stored and continue only otherwise;
        // onFlagToggled later applies the same rule to the live mask.
        if (remoteConfigManager.isStepMode()) {
            this.binding.skipButton.setVisibility(this.hasSelection ? View.VISIBLE : View.GONE);
            this.binding.continueButton.setVisibility(this.hasSelection ? View.GONE : View.VISIBLE);
            this.binding.skipButton.setOnClickListener(this::onSkipClicked);
        }
    }

    private void onFlagToggled(int bitValue, ToggleButton toggle, CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // Checking a toggle ORs its bit into the mask and switches the text color to -1.
            this.selectedMask = bitValue | this.selectedMask;
            toggle.setTextColor(-1);
        } else {
            // On uncheck, XOR clears the bit when it is set, so a mask of 6 with bit 2 becomes 4.
            this.selectedMask = bitValue ^ this.selectedMask;
            toggle.setTextColor(-13090745);
        }
        // Skip and continue swap as the mask moves between zero and nonzero, so at most one of
        // them is visible.
        if (remoteConfigManager.isStepMode()) {
            this.binding.skipButton.setVisibility(this.selectedMask == 0 ? View.VISIBLE : View.GONE);
            this.binding.continueButton.setVisibility(this.selectedMask != 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    private void onSaveClicked(UserBlockField field, View v) {
        this.viewModel.setAttr(field, this.attrName, this.selectedMask);
        // The flag is true only when the attribute was empty on open and now has a bit set. For
        // example, opening with 0 and choosing bit 4 gives true, while opening with 5 gives false
        // whatever is chosen.
        this.viewModel.postBlockSelection(this.dotIndex, this.hasSelection && this.selectedMask > 0);
        // Set before onBackPressed so that isBackEnabled, called during the back press, already
        // sees the new value.
        this.canGoBack = this.viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }

    private void onSkipClicked(View v) {
        // Skip reports no selection and leaves the stored attribute untouched.
        this.viewModel.postBlockSelection(this.dotIndex, false);
        this.canGoBack = this.viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }
}
