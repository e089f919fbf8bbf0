/*
 * Lists the options of a multi-choice field as checkboxes and keeps the choice as a bit mask in
 * the shared search view model under attrName, writing the mask on every toggle. The mask present
 * when the overlay first opened is kept in originalMask, carried through saved state and written
 * back by Cancel, while OK only closes. Option labels are swapped for localized strings through
 * the injected FilterHelper when it finds a replacement.
 */
package app.ui.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.blocks.MultiOptionField;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.UserBlockField;
import app.search2.SearchViewModel;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class MultiSelectFragment extends MultiSelectBaseFragment {
    public static final String TAG = MultiSelectFragment.class.getSimpleName();
    private SearchViewModel viewModel;

    /**
     * Working copy of the filter mask; bit n-1 set means the option with value n is chosen.
     */
    private int selectedMask;
    /**
     * This is the mask read when the overlay first opened, kept across recreation, and Cancel writes it back.
     */
    private int originalMask;

    private String blockName;
    private String attrName;
    private String title;
    private OptionItem[] itemValues = null;

    /**
     * Filled by the injection in MultiSelectBaseFragment during onAttach; used to look up
     * replacement labels.
     */
    @Inject
    public FilterHelper filterHelper;

    public MultiSelectFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
    }

    @Override
    public void releaseResources() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A recreated fragment is a new instance, so the names given through the setters come back
        // from the bundle; a failed read is only reported to Crashlytics.
        if (savedInstanceState != null && savedInstanceState.size() > 0) {
            try {
                blockName = savedInstanceState.getString("blockName");
                attrName = savedInstanceState.getString("attrName");
                title = savedInstanceState.getString("title");
                itemValues = (OptionItem[])savedInstanceState.getSerializable("itemValuesList");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        int layoutResourceId = R.layout.fragment_select_multi;

        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        rootView = inflater.inflate(layoutResourceId, null);
        rootView.setOnClickListener(this::onRootClick);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("blockName", blockName);
        outState.putString("attrName", attrName);
        outState.putString("title", title);
        outState.putSerializable("itemValuesList", itemValues);
        outState.putInt("originalMask", originalMask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProfileSection profileSection = viewModel.getParams().get(blockName);
        UserBlockField field = profileSection.getFields().get(attrName);
        // Only a MultiOptionField supplies options; any other field type leaves this local array
        // null and no rows are added.
        OptionItem[] itemValues = field instanceof MultiOptionField
                ? ((MultiOptionField)field).getOptions()
                : null;

        selectedMask = viewModel.getFilterInt(attrName);
        // After recreation the view model already holds the edits, so the pre-open mask comes from
        // the bundle; on first open it is the current mask.
        originalMask = savedInstanceState != null && savedInstanceState.containsKey("originalMask")
                ? savedInstanceState.getInt("originalMask")
                : selectedMask;

        TextView titleTextView = rootView.findViewById(R.id.item_title);
        titleTextView.setText(title == null ? field.description : title);

        ViewGroup itemContainer = rootView.findViewById(R.id.items_container);

        if (itemValues != null) {
            for (int i = 0; i < itemValues.length; i++) {
                // The filters container only supplies layout parameters; the row is attached to
                // items_container further down.
                View row = LayoutInflater.from(context).inflate(R.layout.view_row_select_multi_item, rootView.findViewById(R.id.filters_container), false);

                OptionItem item = itemValues[i];
                String itemName = item.label;
                int replacementId = filterHelper.getReplacementId(field, item.value, null);
                if (replacementId != 0) {
                    itemName = getString(replacementId);
                }

                TextView itemNameView = row.findViewById(R.id.item_name);
                itemNameView.setText(itemName);

                CheckBox checkBox = row.findViewById(R.id.item_selected);
                // Every row's checkbox has the same id, so the framework's own state restore is
                // turned off and each box takes its state from selectedMask instead.
                checkBox.setSaveEnabled(false);
                // Option values are 1-based bit positions in the filter mask
                int idx = Integer.parseInt(item.value) - 1;
                // For example value "3" gives idx 2 and mask 4, so the box starts checked when
                // selectedMask is 5 (options 1 and 3); a non-numeric value makes parseInt throw
                // NumberFormatException.
                int mask = 1 << idx;
                // The listener is set before the initial setChecked, so checking a box here writes
                // the unchanged mask back to the view model.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckedChanged(mask, buttonView, isChecked));
                checkBox.setChecked((selectedMask & mask) == mask);
                // Tapping anywhere on the row toggles the checkbox, which runs the same listener.
                row.setOnClickListener(view1 -> checkBox.performClick());
                itemContainer.addView(row);
            }
        }

        rootView.findViewById(R.id.select_cancel_btn).setOnClickListener(view1 -> onCancelClick(view1));
        rootView.findViewById(R.id.select_ok_btn).setOnClickListener(view1 -> onOkClick(view1));
    }

    /**
     * Sets the bit on check; on uncheck XOR flips it, so a bit set while the box was checked is
     * cleared, e.g. 5 ^ 4 gives 1. The mask is stored at once, so changes are live before OK.
     */
    private void onItemCheckedChanged(int mask, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            selectedMask |= mask;
        } else {
            selectedMask ^= mask; // ^ = XOR
        }
        viewModel.setFilterInt(attrName, selectedMask);
    }

    private void onRootClick(View view) {
        getActivity().onBackPressed();
    }

    private void onOkClick(View view) {
        getActivity().onBackPressed();
    }

    private void onCancelClick(View view) {
        viewModel.setFilterInt(attrName, originalMask);
        getActivity().onBackPressed();
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
