/*
 * Shows the options of one profile field as a single-choice list and writes the chosen value into
 * the activity-wide SearchViewModel as an int filter. The caller sets blockName, attrName and an
 * optional title before the view is created; onViewCreated uses them to find the section and field
 * in the view model's params and closes the screen if either is missing. Each row carries its
 * option value as a view tag, which highlightSelected reads to mark the row matching the current
 * or newly chosen value.
 */
package app.ui.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.api.ServerApi;
import app.blocks.GenderOptionField;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;
import app.search2.SearchViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class SelectSingleItemFragment extends SingleSelectBaseFragment {
    public static final String TAG = "u";
    @Inject
    public FilterHelper labelResolver;
    @Inject
    public ServerApi serverApi;
    private String blockName;
    private String attrName;

    private String title;
    private SearchViewModel viewModel;
    /**
     * Saved and restored with the instance state; the rows are built from the view model's field
     * instead.
     */
    private OptionItem[] itemValues = null;
    private String genderCode;

    public SelectSingleItemFragment() {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // State is restored only from a non-empty bundle. On failure the exception is reported to
        // Crashlytics, and any field not yet read keeps its current value.
        if (savedInstanceState != null && savedInstanceState.size() > 0) {
            try {
                blockName = savedInstanceState.getString("blockName");
                attrName = savedInstanceState.getString("attrName");
                title = savedInstanceState.getString("title");
                itemValues = (OptionItem[]) savedInstanceState.getSerializable("itemValuesList");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Scoped to the activity, so the filter value set here is seen by other screens that use
        // the same activity's SearchViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_select_single_item, null);
        // A click that reaches the root outside any row closes the screen; rows handle their own
        // clicks.
        rootView.setOnClickListener(this::goBack);

        // A sexId of 1 gives "w" and any other value gives "m"; the code is passed to the label
        // lookup only for gender option fields.
        genderCode = serverApi.getCurrentUser().sexId == 1 ? "w" : "m";

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("blockName", blockName);
        outState.putString("attrName", attrName);
        outState.putString("title", title);
        outState.putSerializable("itemValuesList", itemValues);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If either lookup fails there is nothing to show, so the screen backs out and returns
        // before touching the views.
        ProfileSection section = viewModel.getParams().get(blockName);
        if (section == null) {
            getActivity().onBackPressed();
            return;
        }
        UserBlockField field = section.getFields().get(attrName);
        if (field == null) {
            getActivity().onBackPressed();
            return;
        }

        // For any other field type options stays null, so only the title is shown and no rows are
        // added.
        OptionItem[] options = null;
        if (field instanceof SingleOptionField) {
            options = ((SingleOptionField) field).getOptions();
        } else if (field instanceof GenderOptionField) {
            // For gender fields the option set depends on the current user's sexId, matching
            // genderCode.
            if (serverApi.getCurrentUser().sexId == 1)
                options = ((GenderOptionField) field).getFemaleOptions();
            else
                options = ((GenderOptionField) field).getMaleOptions();
        }

        int selectedValue = viewModel.getFilterInt(attrName);

        ((TextView) rootView.findViewById(R.id.item_title)).setText(title == null ? field.description : title);
        ViewGroup container = rootView.findViewById(R.id.items_container);

        if (options != null) {
            ArrayList<OptionItem> list = new ArrayList<>(Arrays.asList(options));
            // Adds a leading "0" entry when none exists, so the filter can be cleared.
            addUnsetOption(list);

            for (OptionItem option: list) {
                // filters_container only supplies the layout params; with attachToRoot false, the
                // row is added to items_container further down.
                View row = LayoutInflater.from(context).inflate(R.layout.view_row_select_single_item, rootView.findViewById(R.id.filters_container), false);
                String optionLabel = option.label;
                // A non-zero resource id replaces the option's own label with that string.
                int replacementResourceId = labelResolver.getReplacementId(field, option.value, field instanceof GenderOptionField ? genderCode : null);
                if (replacementResourceId != 0)
                    optionLabel = getString(replacementResourceId);
                ((TextView)row.findViewById(R.id.item_name)).setText(optionLabel);
                // The String value stored as the tag is parsed back by highlightSelected.
                row.findViewById(R.id.item_selected).setTag(option.value);
                row.setOnClickListener(view1 -> onItemSelected(option, view1));
                container.addView(row);
            }

            highlightSelected(selectedValue);
        }
    }

    /**
     * Prepends an option with value "0" and the str_not_set_value label unless some value already
     * parses to 0. Example: "1","2" becomes "0","1","2", while "0","5" stays unchanged. A value
     * that is not an integer makes Integer.valueOf throw.
     */
    private void addUnsetOption(ArrayList<OptionItem> options) {
        // checking if option with value "0" already exists
        int size = options.size();
        for (int i=0;i<size;i++) {
            OptionItem option = options.get(i);
            if (Integer.valueOf(option.value) == 0)
                return;
        }

        // Not present, adding it
        options.add(0, new OptionItem("0", getString(R.string.str_not_set_value)));
    }

    private void goBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Marks the choice, stores it as the filter for attrName, then closes the screen.
     */
    private void onItemSelected(OptionItem option, View view) {
        int value = Integer.parseInt(option.value);
        highlightSelected(value);
        viewModel.setFilterInt(attrName, value);
        getActivity().onBackPressed();
    }
    /**
     * Shows the on icon only in rows whose tagged value equals value. Every child must have an
     * item_selected view with a numeric String tag, or parseInt throws.
     */
    private void highlightSelected(int value) {
        ViewGroup container = rootView.findViewById(R.id.items_container);
        int count = container.getChildCount();
        for (int i=0;i<count;i++) {
            View row = container.getChildAt(i);
            ImageView checkbox = row.findViewById(R.id.item_selected);
            int checkboxValue = Integer.parseInt((String)checkbox.getTag());
            checkbox.setImageResource(checkboxValue == value ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        }
    }

    /**
     * The setters must be called before the view is created, because onViewCreated reads blockName
     * and attrName.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
