/*
 * Shows a full-screen picker for one single-choice attribute of a profile block. It finds the
 * block's ProfileSection by blockName and the field by attrName in the activity-scoped
 * UserBlockViewModel, then builds one tappable row per option plus a "not set" row with value 0.
 * Continue writes the picked value back to the view model and goes back; Skip, in step mode, goes
 * back without writing. setBlockName, setAttrName and setDotPosition must be called before the
 * view is created, and those values are kept in the saved-state Bundle across recreation.
 */
package app.picker;

import app.api.ServerApi;
import app.binding.EditBlockSelectSingleItemBinding;
import app.binding.SelectSingleItemRowBinding;
import app.blocks.GenderOptionField;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;
import app.viewmodel.UserBlockViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class AttributePickerFragment extends HiltBaseFragment<EditBlockSelectSingleItemBinding> {

    public static final String TAG = "s";

    @Inject
    public ServerApi api;
    /**
     * Taken from the activity's ViewModelStore, so it is the same instance other fragments of that
     * activity read and write.
     */
    private UserBlockViewModel viewModel;

    private String blockName;
    private String attrName;
    /**
     * When null, the field's own description is shown as the heading.
     */
    private String title;
    /**
     * Selects the progress-indicator dot and is passed to postBlockSelection as the block's
     * position.
     */
    private int dotPosition;
    private int selectedValue;
    /**
     * True when the stored value was 0 when the picker opened; it controls the Skip button and
     * whether saving reports a newly filled block.
     */
    private boolean isUnset;
    private OptionItem[] itemValues = null;
    /**
     * When true, isBackEnabled asks the view model to post counts; saving or skipping turns it off
     * if the view model's selected index is 1.
     */
    private boolean needsUpdate = true;

    public AttributePickerFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        fadeInAnimation = R.anim.slide_out_left;
    }

    /**
     * Each row's item_selected view carries its option value as a String tag, which is parsed back
     * here. For example, with selected 3 the row tagged "3" gets the blue stroke and every other
     * row gets the gray one. A non-numeric tag throws NumberFormatException.
     */
    private void highlightItem(int selected) {
        for (int i = 0; i < binding.itemsContainer.getChildCount(); i++) {
            View itemSelected = binding.itemsContainer.getChildAt(i).findViewById(R.id.item_selected);
            int itemValue = Integer.parseInt((String) itemSelected.getTag());
            itemSelected.setBackgroundResource(itemValue == selected ? R.drawable.rounded_transparent_with_blue_stroke : R.drawable.rounded_white_with_gray_stroke_bg);
        }
    }

    /**
     * A 0 row is inserted at the top only when no option already has value 0, so a list that has
     * one gets no second. Every option value must parse as an int.
     */
    private void addNotSetOption(ArrayList<OptionItem> itemList) {

        boolean hasNotSetValue = false;
        for (OptionItem item : itemList) {
            if (Integer.parseInt(item.value) == 0) {
                hasNotSetValue = true;
                break;
            }
        }

        if (!hasNotSetValue) {
            OptionItem notSetOption = new OptionItem("0", getString(R.string.str_not_set_value));
            itemList.add(0, notSetOption);
        }
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * In step mode a tap saves at once by clicking Continue, which runs onSaveClick.
     */
    private void onItemClick(OptionItem item, View v) {
        selectedValue = Integer.parseInt(item.value);
        highlightItem(selectedValue);
        if (remoteConfigManager.isStepMode()) binding.continueButton.performClick();
    }

    // нажатие кнопки Продолжить
    private void onSaveClick(UserBlockField field, View view) {
        viewModel.setAttr(field, attrName, selectedValue);
        // Reports true only when the attribute was empty at open and now holds a positive value:
        // opened at 0 and picked 2 gives true, opened at 4 and picked 2 gives false, and picking
        // "not set" gives false.
        viewModel.postBlockSelection(dotPosition, isUnset && selectedValue > 0);
        // isBackEnabled reads this flag; a selected index of 1 turns off its postCounts call.
        needsUpdate = viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }

    private void onClearClick(View v) {
        // Leaves the stored attribute untouched and reports the block as not newly filled.
        viewModel.postBlockSelection(dotPosition, false);
        needsUpdate = viewModel.getSelectedIndex() != 1;
        getActivity().onBackPressed();
    }

    public void setAttrName(String name) {
        attrName = name;
    }

    public void setBlockName(String name) {
        blockName = name;
    }

    public void setDotPosition(int position) {
        dotPosition = position;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        // Insets can arrive when no view binding exists, so margins are changed only when one is
        // present.
        if (null != binding) {
            ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) binding.closeButton.getLayoutParams();
            // The close button sits below the top inset, and Continue and Skip sit above the
            // bottom inset, each with an extra offset of 16 converted by viewUtil.toPixels.
            closeParams.topMargin = topInset + viewUtil.toPixels(getActivity(), 16);

            ConstraintLayout.LayoutParams continueParams = (ConstraintLayout.LayoutParams) binding.continueButton.getLayoutParams();
            continueParams.bottomMargin = bottomInset + viewUtil.toPixels(getActivity(), 16);

            ConstraintLayout.LayoutParams skipParams = (ConstraintLayout.LayoutParams) binding.skipButton.getLayoutParams();
            skipParams.bottomMargin = bottomInset + viewUtil.toPixels(getActivity(), 16);
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public EditBlockSelectSingleItemBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return EditBlockSelectSingleItemBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isBackEnabled() {

        // Back always proceeds; posting counts is only a side effect.
        if (needsUpdate) viewModel.postCounts();

        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // State is restored only from a non-empty Bundle. Any exception is sent to Crashlytics,
        // and keys not yet read keep the values set before recreation. A missing dotPosition keeps
        // the current value.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            try {
                blockName = savedInstanceState.getString("blockName");
                attrName = savedInstanceState.getString("attrName");
                title = savedInstanceState.getString("title");
                dotPosition = savedInstanceState.getInt("dotPosition", dotPosition);
                itemValues = (OptionItem[]) savedInstanceState.getSerializable("itemValuesList");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        viewModel = new ViewModelProvider(requireActivity()).get(UserBlockViewModel.class);

        binding.closeButton.setOnClickListener(this::onBackClick);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("blockName", blockName);
        outState.putString("attrName", attrName);
        outState.putString("title", title);
        outState.putInt("dotPosition", dotPosition);
        outState.putSerializable("itemValuesList", itemValues);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A missing section or field sends the user back at once, and the return stops the rest
        // from dereferencing null.
        ProfileSection profileSection = viewModel.getFilterMap().get(blockName);

        if (profileSection == null) {
            getActivity().onBackPressed();
            return;
        }

        UserBlockField field = profileSection.getFields().get(attrName);

        if (field == null) {
            getActivity().onBackPressed();
            return;
        }

        OptionItem[] items = null;

        // Gender fields pick their option set from the current user's sexId: 1 selects the male
        // options and any other value the female options. Any other field type leaves items null,
        // so no rows are built, but the title, icon and buttons are still set up.
        if (field instanceof SingleOptionField) {
            items = ((SingleOptionField) field).getOptions();
        } else if (field instanceof GenderOptionField) {
            GenderOptionField genderField = (GenderOptionField) field;
            if (api.getCurrentUser().sexId == 1) {
                items = genderField.getMaleOptions();
            } else items = genderField.getFemaleOptions();
        }

        // The selectedValue field starts at the stored value and changes on a row tap, and
        // that field is what Continue saves.
        selectedValue = viewModel.getAttrValue(field, attrName);
        isUnset = selectedValue == 0;

        binding.itemTitle.setText(title == null ? field.description : title);

        if (items != null) {
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before the
            // "not set" row can be inserted.
            ArrayList<OptionItem> itemList = new ArrayList<>(Arrays.asList(items));
            addNotSetOption(itemList);

            for (OptionItem item : itemList) {
                SelectSingleItemRowBinding rowBinding = SelectSingleItemRowBinding.inflate(LayoutInflater.from(context));
                rowBinding.itemName.setText(item.label);
                rowBinding.itemSelected.setTag(item.value);
                // Each listener captures its own item, so a tap reports that row's value.
                rowBinding.getRoot().setOnClickListener(v -> onItemClick(item, v));
                binding.itemsContainer.addView(rowBinding.getRoot());
            }

            highlightItem(selectedValue);
        }

        binding.progressIndicator.setDotSelection(dotPosition);

        String resIconName = "ic_profile_" + field.title;
        // The drawable is looked up by name, for example "ic_profile_height" for a field titled
        // "height"; getIdentifier returns 0 when no such drawable exists.
        int dynamicIconId = getResources().getIdentifier(resIconName, "drawable", "ru.zendavex.app");
        binding.itemIcon.setImageResource(dynamicIconId);

        binding.continueButton.setOnClickListener(v -> onSaveClick(field, v));

        // With an unset value in step mode, Skip replaces Continue; the Skip listener is attached
        // in step mode even when a value is set.
        if (remoteConfigManager.isStepMode()) {
            if (isUnset) {
                binding.skipButton.setVisibility(View.VISIBLE);
                binding.continueButton.setVisibility(View.GONE);
            }
            binding.skipButton.setOnClickListener(this::onClearClick);
        }
    }

}
