/*
 * Shows two linked pickers for the lower and upper bound of a range field and writes both bounds
 * into the shared search view model as the user scrolls, under the filter names attrName + "From"
 * and attrName + "To". Filter values and picker positions are converted by position = value -
 * minAge + 1, so that mapping must agree everywhere it is used. OK leaves the live values in
 * place; Cancel writes back the bounds captured on first open, which are carried through saved
 * state across recreation.
 */
package app.ui.select;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shawnlin.numberpicker.NumberPicker;

import app.base.fragment.BaseFragment;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.RangeIntField;
import app.blocks.UserBlockField;
import app.search2.SearchViewModel;

import ru.zendavex.app.R;

public class IntervalSelectFragment extends BaseFragment {
    public static final String TAG = "j";

    private SearchViewModel viewModel;

    /**
     * These are the filter values read when the overlay first opened, and Cancel restores them.
     */
    private int fromIndex;
    private int toIndex;

    private String blockName;
    private String attrName;
    private String title;

    private OptionItem[] itemValues = null;

    public IntervalSelectFragment() {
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

        // After recreation the values given through the setters are read back from the bundle; a
        // failed read is reported to Crashlytics and leaves the fields as they were.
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

        int layoutResourceId = R.layout.fragment_select_interval_item;

        // Scoped to the activity, so every fragment asking the activity's provider for
        // SearchViewModel gets this same instance and sees the same filter values.
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        rootView = inflater.inflate(layoutResourceId, null);
        rootView.setOnClickListener(this::onRootClick);
        rootView.setOnClickListener(this::onContainerClick);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("blockName", blockName);
        outState.putString("attrName", attrName);
        outState.putString("title", title);
        outState.putSerializable("itemValuesList", itemValues);
        outState.putInt("fromIndex", fromIndex);
        outState.putInt("toIndex", toIndex);
    }

    private void onContainerClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field named attrName must be a RangeIntField in the section named blockName; another
        // type makes the casts below throw ClassCastException.
        ProfileSection section = viewModel.getParams().get(blockName);
        UserBlockField field = section.getFields().get(attrName);

        TextView titleTextView = rootView.findViewById(R.id.item_title);
        titleTextView.setText(title == null ? field.description : title);

        int minAge = ((RangeIntField)section.getField(attrName)).minAge;
        int maxAge = ((RangeIntField)section.getField(attrName)).maxAge;
        String hint = ((RangeIntField)section.getField(attrName)).hint;

        // On recreation the view model already holds values written by the pickers, so the
        // pre-open bounds must come from the bundle or Cancel would restore the edited ones.
        if (savedInstanceState != null && savedInstanceState.containsKey("fromIndex")) {
            fromIndex = savedInstanceState.getInt("fromIndex");
            toIndex = savedInstanceState.getInt("toIndex");
        } else {
            fromIndex = viewModel.getFilterInt(attrName + "From");
            toIndex = viewModel.getFilterInt(attrName + "To");
        }

        // Converts stored values to picker positions: with minAge 18, a stored From of 25 becomes
        // 8. A low value such as 0 gives -17 and falls back to position 1, and an unset To falls
        // back to the last position, 63 when maxAge is 80.
        int currentFrom = viewModel.getFilterInt(attrName + "From") - minAge + 1;
        int currentTo = viewModel.getFilterInt(attrName + "To") - minAge + 1;

        if (currentFrom <= 0) {
            currentFrom = 1;
        }
        if (currentTo <= 0) {
            currentTo = maxAge - minAge + 1;
        }

        String[] valuesForPicker = buildValueLabels(minAge, maxAge, hint);

        NumberPicker nbFrom = rootView.findViewById(R.id.from_value);
        NumberPicker nbTo = rootView.findViewById(R.id.to_value);

        // Each listener keeps From at most To by moving the other picker, then stores both
        // positions as values; with minAge 18, position 8 stores 25.
        setupPicker(nbFrom, valuesForPicker, currentFrom, new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int val) {
                if (val > nbTo.getValue()) {
                    nbTo.setValue(val);
                }
                viewModel.setFilterInt(attrName + "From", val + minAge - 1);
                viewModel.setFilterInt(attrName + "To", nbTo.getValue() + minAge - 1);
            }
        });
        setupPicker(nbTo, valuesForPicker, currentTo, new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int val) {
                if (val < nbFrom.getValue()) {
                    nbFrom.setValue(val);
                }
                viewModel.setFilterInt(attrName + "To", val + minAge - 1);
                viewModel.setFilterInt(attrName + "From", nbFrom.getValue() + minAge - 1);
            }
        });

        rootView.findViewById(R.id.select_cancel_btn).setOnClickListener(view1 -> saveAndClose(view1));
        rootView.findViewById(R.id.select_ok_btn).setOnClickListener(view1 -> {
            onOkClick(view1);
        });

        // Writes the displayed positions back at once, so opening the overlay turns an unset
        // filter into concrete bounds even when nothing is scrolled.
        viewModel.setFilterInt(attrName + "From", nbFrom.getValue() + minAge - 1);
        viewModel.setFilterInt(attrName + "To", nbTo.getValue() + minAge - 1);
    }

    /**
     * Makes one label per value from minValue to maxValue inclusive, using String.format when
     * format is non-empty; a format such as "%d+" turns 18 into "18+". A maxValue below minValue -
     * 1 gives a negative length and throws.
     */
    private String[] buildValueLabels(int minValue, int maxValue, String format) {
        int length = maxValue - minValue + 1;
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = TextUtils.isEmpty(format) ? String.valueOf(minValue + i) : String.format(format, minValue + i);
        }
        return result;
    }

    /**
     * The listener is attached last, so setting the initial value here does not fire it; wrapping
     * is off so scrolling stops at the first and last labels.
     */
    private void setupPicker(NumberPicker picker, String[] values, int selectedIndex, NumberPicker.OnValueChangeListener valueChangeListener) {
        picker.setMaxValue(values.length);
        picker.setDisplayedValues(values);
        picker.setValue(selectedIndex);
        picker.setWrapSelectorWheel(false);
        Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        picker.setTypeface(roboto);
        picker.setSelectedTypeface(roboto);
        picker.setOnValueChangedListener(valueChangeListener);
    }

    private void onRootClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * The pickers have already stored their values, so OK only closes.
     */
    private void onOkClick(View view) {
        getActivity().onBackPressed();
    }

    // Cancel: restores the interval the dialog was opened with
    private void saveAndClose(View view) {
        // Negative captured values are written as 0, and whatever the pickers stored while open is
        // overwritten.
        viewModel.setFilterInt(attrName + "From", fromIndex > 0 ? fromIndex : 0);
        viewModel.setFilterInt(attrName + "To", toIndex > 0 ? toIndex : 0);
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
