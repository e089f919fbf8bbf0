/*
 * Edits the search preferences of the meet block, held in an activity-scoped UserBlockViewModel.
 * Two checkboxes edit the two-bit m_pol mask, a slider added at runtime edits the m_bage to m_tage
 * age range, and a spinner edits m_purp. onCreateView binds the view model's user LiveData.
 * onViewCreated then seeds each control from the model's current attributes before attaching its
 * listener, and every listener writes straight back through setBlockAttr.
 */
package app.myprofile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.binding.FilterSpinnerBinding;

import java.util.ArrayList;

import app.base.fragment.ViewDataBindingFragment;

import app.blocks.MultiOptionField;
import app.blocks.OptionItem;
import app.blocks.RangeIntField;

import app.viewmodel.UserBlockViewModel;

import ru.zendavex.app.R;
import ru.zendavex.view.AgeRangeSlider;

public class LookForDataFragment extends HiltSettingsFragmentBase<FilterSpinnerBinding> {

    private UserBlockViewModel viewModel;

    {
        // Sets inherited display fields before any lifecycle callback reads them.
        useHeaderInset = false;

        useCustomPadding = false;

        savedAnimationRes = 0;

        shadowColor = 0x01000000;

        appearanceLightStatusBars = true;

        appearanceLightNavigationBars = true;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        Activity activity = getActivity();
        // getString needs an attached fragment, so a detached fragment reports no title.
        if (activity != null) {
            return getString(R.string.str_profile_purpose_title);
        }
        return null;
    }

    //инициализация View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and rootView are used right after this call, so the superclass must create them
        // first.
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so every fragment of that activity shares this view model and
        // the user it edits.
        viewModel = new ViewModelProvider(requireActivity())
                .get(UserBlockViewModel.class);
        binding.setLiveData(viewModel.getUserLiveData());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupPoliticsCheckboxes();
        setupAgeRange();
        setupPurposeSpinner();
    }

    private void setupPoliticsCheckboxes() {
        // m_pol is a mask in which bit 1 drives optionTwoBox and bit 2 drives optionOneBox, so 3
        // checks both boxes. Only 1, 2 and 3 are tested, so 0 or any other value leaves both
        // unchecked.
        int pol = viewModel.getBlockAttrInt("meet", "m_pol");

        //01 10 11
        binding.optionTwoBox.setChecked((pol == 1 || pol == 3));
        binding.optionOneBox.setChecked((pol == 2 || pol == 3));

        // Listeners are attached after the initial setChecked calls, so seeding the boxes writes
        // nothing back.
        binding.optionTwoBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePolitics1(buttonView, isChecked);
        });
        binding.optionOneBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePolitics2(buttonView, isChecked);
        });
    }

    private void setupAgeRange() {
        int minAge = viewModel.getBlockAttrInt("meet", "m_bage");
        int maxAge = viewModel.getBlockAttrInt("meet", "m_tage");

        binding.titleText.setText(minAge + " - " + maxAge);

        // Slider bounds fall back to 18 and 79; any failure reading the field metadata, such as a
        // missing block, a null field or another field type, keeps them.
        int minFieldAge = 18;
        int maxFieldAge = 79;

        try {
            // The lower bound comes from the minAge of m_bage and the upper bound from the maxAge
            // of m_tage.
            minFieldAge = ((RangeIntField) viewModel.getFilterMap().get("meet").getField("m_bage")).minAge;
            maxFieldAge = ((RangeIntField) viewModel.getFilterMap().get("meet").getField("m_tage")).maxAge;
        } catch (Exception e) {
            //оставляем значения по умолчанию
        }

         AgeRangeSlider slider = new AgeRangeSlider(
                minFieldAge, maxFieldAge,
                getActivity(), R.drawable.point, R.drawable.point);
        slider.setMinimumHeight(12);
        slider.setSelectedMinValue(minAge);
        slider.setSelectedMaxValue(maxAge);
        slider.setContentDescription(getString(R.string.str_age));

        slider.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            saveAgeRange(
                    bar,
                    minValue,
                    maxValue);
        });

        binding.contentLayout.addView(slider);
    }

    private void setupPurposeSpinner() {
        int purp = viewModel.getBlockAttrInt("meet", "m_purp");

        try {
            MultiOptionField purposeMu = (MultiOptionField) viewModel.getFilterMap().get("meet").getFields().get("m_purp");

            ArrayList<String> labels = new ArrayList<>();
            // One slot more than there are options, because slot 0 holds the leading "any" choice
            // with value 0.
            int[] values = new int[purposeMu.getOptions().length + 1];

            labels.add(getString(R.string.str_search_settings_purpose_any));
            values[0] = 0;

            int i = 1;
            int defaultIndex = 0;
            for (OptionItem oi : purposeMu.getOptions()) {
                labels.add(oi.label);
                // Shift binds looser than minus, so this is 1 << (value - 1): option value 1 gives
                // 1 and value 3 gives 4, making each option a single bit.
                values[i] = 1 << Integer.parseInt(oi.value) - 1;
                // The spinner starts on the option whose bit equals the stored m_purp. With no
                // exact match it stays on index 0, and when several options match, the last one
                // wins.
                if (values[i] == purp) {
                    defaultIndex = i;
                }
                i++;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.settings_text_spinner, labels);
            adapter.setDropDownViewResource(R.layout.view_autocompletion);

            binding.spinner.setItems(labels);
            binding.spinner.selectItemByIndex(defaultIndex);

            binding.spinner.setOnSpinnerItemSelectedListener((int position, String oldValue, int value, String newValue) -> {
                savePurpose(values, position, oldValue, value, newValue);
            });

            binding.spinner.setLifecycleOwner(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void savePurpose(int[] valuesRef, int position, String oldValue, int value, String newValue) {
        // Looks up the listener's value argument in the table built by setupPurposeSpinner, so
        // that value must be a valid index into it.
        viewModel.setBlockAttr("meet", "m_purp", valuesRef[value]);
    }

    private void saveAgeRange(AgeRangeSlider rangeSeekBar, Integer minValue, Integer maxValue) {
        viewModel.setBlockAttr("meet", "m_bage", minValue);
        viewModel.setBlockAttr("meet", "m_tage", maxValue);

        binding.titleText.setText(minValue + " - " + maxValue);
    }

    /**
     * Re-reads m_pol before changing it so the other box's bit is kept; for example, unchecking
     * here turns 3 into 3 & ~1 = 2.
     */
    private void togglePolitics1(CompoundButton buttonView, boolean isChecked) {
        int pol = viewModel.getBlockAttrInt("meet", "m_pol");

        if (isChecked) {
            viewModel.setBlockAttr("meet", "m_pol", pol | 1);
        } else {
            viewModel.setBlockAttr("meet", "m_pol", pol &  ~1);
        }
    }

    /**
     * Same as togglePolitics1 but for bit 2: checking here turns 1 into 1 | 2 = 3.
     */
    private void togglePolitics2(CompoundButton buttonView, boolean isChecked) {
        int pol = viewModel.getBlockAttrInt("meet", "m_pol");

        if (isChecked) {
            viewModel.setBlockAttr("meet", "m_pol", pol | 2);
        } else {
            viewModel.setBlockAttr("meet", "m_pol", pol &  ~2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_look_for_data;
    }
}
