/*
 * Edits the main profile block (name, gender, birthday and location) of the user held in an
 * activity-scoped UserBlockViewModel. onViewCreated seeds each control from the model's User and
 * attaches a listener. Edits are written into that same User object, and most of them also set
 * mainBlockIsChanged, call changeTracker.markSynced(true) and repost through the user LiveData.
 * Each edit is logged as a profile_info_ok analytics event. The birthday picker rolls back dates
 * less than 18 years ago. When the keyboard closes, inset handling drops focus from the text
 * fields, which makes the location field restore its text.
 */
package app.myprofile;

import app.viewmodel.UserBlockViewModel;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.AbstractProfileEditBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.payment.BillingManager;
import app.payment.PaymentManager;

import factories.IntFactory;

import app.event.SessionManager;

import app.location.City;
import app.location.Country;
import app.location.Location2;
import app.location.Region;

import app.blocks.BlockManager;
import app.blocks.StringField;

import app.util.DateUtils;
import app.util.DelegatingTextWatcher;

import app.push.KeyboardUtils;

import ru.zendavex.app.R;
import ru.zendavex.view.BirthdayPickerDialog;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.User;

@AndroidEntryPoint
public class MainUserDataFragment extends HiltFragmentBase {


    /**
     * Supplies the location autocomplete adapter; it is public so the static injector can assign
     * it.
     */
    public IntFactory adapterFactory;

    public BillingManager billingManager;

    /**
     * markSynced(true) is called on each name, location or birthday edit.
     */
    public SessionManager changeTracker;

    public PaymentManager paymentManager;

    private UserBlockViewModel viewModel;

    /**
     * The last confirmed location parts; the location field shows their text again whenever it
     * loses focus.
     */
    private Country selectedCountry = null;
    private Region selectedRegion = null;
    private City selectedCity = null;

    /**
     * IME bottom inset from the previous insets pass, kept to spot the keyboard closing.
     */
    private int imeBottomInset = 0;

    /**
     * Current birthday with a 1-based month; the DatePicker takes and reports 0-based months, so
     * every exchange with it adds or subtracts 1.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    {
        useHeaderInset = false;
        useCustomPadding = false;

        savedAnimationRes = 0;

        shadowColor = 0x01000000;

        appearanceLightStatusBars = true;

        appearanceLightNavigationBars = true;
    }

    public MainUserDataFragment() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            return getString(R.string.str_my_profile_edit_main_title);
        }
        return null;
    }

    //инициализация View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(requireActivity())
                .get(UserBlockViewModel.class);
        ((AbstractProfileEditBinding) binding).setLiveData(viewModel.getUserLiveData());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupNameField();

        setupGenderSpinner();

        setupBirthdayPicker();

        setupLocationField();
    }

    private void setupNameField() {

        // If reading the name field's metadata fails, the minimum stays 1 and no maximum-length
        // filter is installed.
        int minLength = 1;

        try {
            minLength = ((StringField) BlockManager.getBlocks().get("main").getField("name")).minLength;
            int maxLength = ((StringField) BlockManager.getBlocks().get("main").getField("name")).maxLength;

            InputFilter[] filterArr = {
                    new InputFilter.LengthFilter(maxLength)
            };
            ((AbstractProfileEditBinding) binding).nameInput.setFilters(filterArr);
        } catch (Exception e) {
            //оставляем значения по умолчанию
        }

        final int minimumLength = minLength;

        ((AbstractProfileEditBinding) binding).nameInput.addTextChangedListener(new DelegatingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text shorter than the minimum is ignored and the model keeps its
                // previous name; with a minimum of 2, typing " A " writes nothing.
                String text = s.toString().trim();
                if (text.length() >= minimumLength) {
                    User data = viewModel.getUser();
                    data.name = text;
                    changeTracker.markSynced(true);
                    data.mainBlockIsChanged = true;
                    viewModel.getUserLiveData().postValue(data);
                    logItemChange("name");
                }
            }
        });
    }

    private void setupLocationField() {
        // The click listener captures the User read here, so later selections write into this same
        // object.
        User data = viewModel.getUser();

        String city = data.cityName;
        String region = data.regionName;
        String country = data.countryName;

        int cityId = data.cityId;
        int regionId = data.regionId;
        int countryId = data.countryId;

        // Seeds the remembered selection from the stored ids and names, so focus loss can restore
        // it before any new pick.
        this.selectedCity = new City(cityId, city);
        this.selectedRegion = new Region(regionId, region);
        this.selectedCountry = new Country(countryId, country);

        Location2 location = new Location2(
                selectedCountry,
                selectedRegion,
                selectedCity
        );

        ((AbstractProfileEditBinding) binding).locationInput.setText(location.toString());
        ((AbstractProfileEditBinding) binding).locationInput.setAdapter(adapterFactory.create(5));
        ((AbstractProfileEditBinding) binding).locationInput.setLoadingIndicator((ProgressBar) rootView.findViewById(R.id.progress_bar));

        ((AbstractProfileEditBinding) binding).locationInput.setOnItemClickListener((parent, view, position, id) -> {
            onLocationSelected(data, parent, view, position, id);
        });

        ((AbstractProfileEditBinding) binding).locationInput.setOnFocusChangeListener((view, hasFocus) -> onLocationFocusChanged(view, hasFocus));
    }

    private void setupGenderSpinner() {
        // Index 0 is male and index 1 is female; below, sexId 1 selects male and any other value
        // selects female.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.str_start_reg_male));
        labels.add(getString(R.string.str_start_reg_female));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.settings_text_spinner, labels);
        adapter.setDropDownViewResource(R.layout.view_autocompletion);

        ((AbstractProfileEditBinding) binding).genderSpinner.setItems(labels);
        ((AbstractProfileEditBinding) binding).genderSpinner.selectItemByIndex(viewModel.getUser().sexId == 1 ? 0 : 1);

        ((AbstractProfileEditBinding) binding).genderSpinner.setOnSpinnerItemSelectedListener((int position, String oldValue, int value, String newValue) -> {
            onGenderSelected(position, oldValue, value, newValue);
        });

        ((AbstractProfileEditBinding) binding).genderSpinner.setLifecycleOwner(this);
    }

    private void onLocationSelected(User data, AdapterView parent, View view, int position, long l) {
        KeyboardUtils.hideKeyboard(getActivity(), 0);

        Location2 location = (Location2) parent.getItemAtPosition(position);

        // Any focus-loss restore this triggers still uses the previous selection, because the
        // selected parts are updated afterwards; the setText below is what shows the new choice.
        rootView.requestFocus();

        // Picks with no city, region or country are ignored; otherwise a missing part is stored as
        // code 0 and an empty name.
        if (location != null && (location.getCity() != null || location.getRegion() != null || location.getCountry() != null)) {
            data.cityId = location.getCity() != null ? location.getCity().cityCode : 0;
            data.regionId = location.getRegion() != null ? location.getRegion().regionCode : 0;
            data.countryId = location.getCountry() != null ? location.getCountry().countryCode : 0;

            data.cityName = location.getCity() != null ? location.getCity().getName() : "";
            data.regionName = location.getRegion() != null ? location.getRegion().getName() : "";
            data.countryName = location.getCountry() != null ? location.getCountry().getName() : "";

            this.selectedCity = location.getCity();
            this.selectedRegion = location.getRegion();
            this.selectedCountry = location.getCountry();

            changeTracker.markSynced(true);
            data.mainBlockIsChanged = true;

            ((AbstractProfileEditBinding) binding).locationInput.setText(location.toString());
            ((AbstractProfileEditBinding) binding).locationInput.performCompletion();

            logItemChange("location");
        }
    }

    private void onLocationFocusChanged(View view, boolean hasFocus) {
        // Focus loss throws away typed text that was never picked and shows the remembered
        // location again, while focus gain empties the field for a new search. Passing false keeps
        // either setText from starting autocomplete filtering.
        if (!hasFocus) {
            Location2 location = new Location2(
                    selectedCountry,
                    selectedRegion,
                    selectedCity
            );
            //восстанавливаем текст сохранённого местоположения
            ((AbstractProfileEditBinding) binding).locationInput.setText(location.toString(), false);
        } else {
            //очищаем поле при получении фокуса
            ((AbstractProfileEditBinding) binding).locationInput.setText("", false);
        }
    }

    private void onGenderSelected(int position, String oldValue, int value, String newValue) {
        User data = viewModel.getUser();
        // The listener's value 1, the second item, maps to sexId 2 and anything else maps to sexId
        // 1, matching the index chosen in setupGenderSpinner.
        data.sexId  = value == 1 ? 2 : 1;
        viewModel.getUserLiveData().postValue(data);
        logItemChange("gender");
    }

    /**
     * Every edit logs the same event name, told apart by the item parameter, under section main.
     */
    private void logItemChange(String item) {
        Bundle bundle = new Bundle();
        bundle.putString("section", "main");
        bundle.putString("item", item);
        analytics.logEvent("profile_info_ok", bundle);
    }

    public void setupBirthdayPicker() {
        final User data = viewModel.getUser();

        // Date.getYear counts from 1900 and getMonth counts from 0, so both are shifted; an absent
        // or unparsable birth falls back to today's date.
        Date date = DateUtils.parseDate(data.birth, DateUtils.dotDateFormat);
        if (date != null){
             birthYear = date.getYear() + 1900;
             birthMonth = date.getMonth() + 1;
             birthDay = date.getDate();
        } else {
            final Calendar c = Calendar.getInstance();
             birthYear = c.get(Calendar.YEAR);
             birthMonth = c.get(Calendar.MONTH) + 1;
             birthDay = c.get(Calendar.DAY_OF_MONTH);
        }

        final BirthdayPickerDialog dateDialog = new BirthdayPickerDialog(
                new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog),
                (datePicker, chosenYear, chosenMonth, chosenDay) -> {
                    birthYear = chosenYear;
                    birthMonth = chosenMonth + 1;
                    birthDay = chosenDay;

                    ((AbstractProfileEditBinding) binding).birthdayInput.setText(birthDay + "." + birthMonth + "." + birthYear);
                },
                birthYear, birthMonth - 1, birthDay
        );

        final DatePicker datePicker = dateDialog.getDatePicker();

        ((AbstractProfileEditBinding) binding).birthdayInput.setText(birthDay+"."+birthMonth+"."+birthYear);

        // init sets the picker's starting date and installs this listener, so each spinner change
        // made while the dialog is open reaches it.
        datePicker.init(birthYear, birthMonth - 1, birthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker picker, int year, int month, int day) {

                // An unchanged date returns early. This also keeps the delayed refreshDate, which
                // reapplies the date already stored, from writing a second time.
                if (birthYear == year && birthMonth == month + 1 && birthDay == day) {
                    return;
                } else {
                    final Calendar c = Calendar.getInstance();
                    // c becomes the cutoff of now minus 18 years; a chosen midnight later than the
                    // cutoff means the user would be under 18.
                    c.add(Calendar.YEAR, -18);

                    GregorianCalendar gc = new GregorianCalendar(year, month, day, 0, 0);

                    // моложе 18 лет: откатываем выбор к прежней дате
                    if (gc.getTimeInMillis() > c.getTimeInMillis()) {

                        // Only the parts that differ are rolled back; for example, moving just the
                        // year past the cutoff restores the stored year while month and day stay.
                        if (birthYear != year) year = birthYear;
                        if (birthMonth != month + 1) month = birthMonth - 1;
                        if (birthDay != day) day = birthDay;

                        final int resetYear = year;
                        final int resetMonth = month;
                        final int resetDay = day;
                        // The picker is pushed back after 500 ms on the main handler rather than
                        // inside its own callback. The model below is still written, with the
                        // rolled-back date.
                        mainHandlerHolder.handler.postDelayed(() -> {
                            refreshDate(picker, resetYear, resetMonth, resetDay);
                        }, 500);
                    }

                    birthYear = year;
                    birthMonth = month + 1;
                    birthDay = day;

                    // c's year is the current year minus 18, so this works out to the current year
                    // minus the birth year. With c at year Y-18 and a birth year of Y-30, age is
                    // 30. Whether the birthday has already passed this year is not considered.
                    data.age = c.get(Calendar.YEAR) - year + 18;
                    ((AbstractProfileEditBinding) binding).birthdayInput.setText(birthDay + "." + birthMonth + "." + birthYear);
                    // Stored as day.month.year without zero padding, the same form as the text
                    // field.
                    data.birth = day + "." + (month + 1) + "." + year;
                    viewModel.getUserLiveData().postValue(data);
                    changeTracker.markSynced(true);
                    data.mainBlockIsChanged = true;
                    logItemChange("birthday");
                }
            }

            private void refreshDate(DatePicker picker, int year, int month, int day) {
                picker.updateDate(year, month, day);
                ((AbstractProfileEditBinding) binding).birthdayInput.setText(birthDay + "." + birthMonth + "." + birthYear);
            }
        });

        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        // Shows spinners only, and the framework neither saves nor restores the picker's state, so
        // it is always seeded from the model.
        datePicker.setSaveEnabled(false);
        datePicker.setSaveFromParentEnabled(false);

        try {
            // Lower bound in epoch milliseconds; any exception from setMinDate is swallowed and
            // the bound is left unset.
            datePicker.setMinDate(-2145916800000l);
        } catch (Exception e) {

        }

        ((AbstractProfileEditBinding) binding).birthdayInput.setOnTouchListener((view, motionEvent) -> onBirthdayFieldTouch(dateDialog, view, motionEvent));
    }

    private boolean onBirthdayFieldTouch(BirthdayPickerDialog dateDialog, View v, MotionEvent e) {
        // A touch opens the dialog only when it is not already showing. An empty field is first
        // filled with the current date, separated by slashes.
        if (!dateDialog.isShowing()) {

            if (((AbstractProfileEditBinding) binding).birthdayInput.getText().length() == 0) {

                ((AbstractProfileEditBinding) binding).birthdayInput.setText(birthDay + "/" + birthMonth + "/" + birthYear);
            }
            dateDialog.show();
        }

        // Returning true consumes the touch, so the text field never handles it itself.
        return true;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat compat) {
        Insets imeInsets = compat.getInsets(WindowInsetsCompat.Type.ime());
        // A drop from a nonzero bottom inset to 0 means the keyboard just closed; clearing focus
        // then lets the location field restore its remembered text.
        if (imeInsets.bottom == 0 && imeBottomInset != 0) {

            if (((AbstractProfileEditBinding) binding).nameInput.hasFocus()) {
                ((AbstractProfileEditBinding) binding).nameInput.clearFocus();
            }

            if (((AbstractProfileEditBinding) binding).locationInput.hasFocus()) {
                ((AbstractProfileEditBinding) binding).locationInput.clearFocus();
            }
        }
        // Stored on every pass, so the next call compares against this one.
        imeBottomInset = imeInsets.bottom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_main_user_data;
    }
}
