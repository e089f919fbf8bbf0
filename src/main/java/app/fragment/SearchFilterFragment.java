/*
 * Builds a search settings screen that edits the SearchFilterModel held by an activity-scoped
 * SearchViewModel, writing each user change into that model and passing it to applyFilter at once.
 * onCreateView inflates the layout and, in filter mode 1, registers a zodiac section in the view
 * model's params map. onViewCreated then binds the gender, age and location controls and, in that
 * mode only, the profile-field rows, the purpose spinner and the online, new-users and like-me
 * switches. Profile-field rows read their section from the params map and refresh their value text
 * by observing the view model's results. Row clicks, the near-me checkbox and the three switches
 * first pass through checkPremiumAccess, which can open payment instead.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.api.ServerApi;
import app.blocks.GenderOptionField;
import app.blocks.MultiOptionField;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.RangeIntField;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;
import app.event.ProfileTagsBuilder;
import app.location.City;
import app.location.Country;
import app.location.Location2;
import app.location.Region;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.search2.SearchViewModel;
import app.ui.select.FilterHelper;
import app.util.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.powerspinner.PowerSpinnerView;

import dagger.hilt.android.AndroidEntryPoint;

import factories.IntFactory;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.view.AgeRangeSlider;
import ru.zendavex.view.DelayAutoCompleteTextView;
import ru.zendavex.viewmodels.search.SearchFilterModel;

/**
 * Hilt fills the public fields below. rootView, viewUtil, context, weakReference and
 * remoteConfigManager are not declared in this top-level class, so they are inherited.
 */
@AndroidEntryPoint
public class SearchFilterFragment extends HiltFragmentBase {
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    private SearchViewModel searchViewModel;
    /**
     * Value 1 selects the full filter set. Any other value skips the zodiac section and hides the
     * purpose and special-filter views. The value is saved under "filter_mode" and restored on
     * recreation.
     */
    private int filterMode = 1;

    @Inject
    public ServerApi serverApi;
    @Inject
    public FilterHelper searchFilterActions;
    @Inject
    public AppUtils distanceFormatter;
    @Inject
    public IntFactory suggestionAdapterFactory;
    @Inject
    public ProfileTagsBuilder searchOptionsProvider;
    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public PaymentManager paymentNavigator;
    @Inject
    public BillingManager paymentSource;

    private User currentUser;
    /**
     * Raw set of boxed positions 0–4 in the gender list. add, remove and contains autobox the int
     * position, so lookups match the stored Integers. bindGenderList fills it from the model's bit
     * fields, and toggleGender turns it back into bit fields.
     */
    private HashSet selectedGenders = new HashSet();
    /**
     * Search radius choices, indexed by the near-me seek bar progress. For example, progress 4
     * maps to 5000. The selected value is stored as searchRadius and passed to getDistanceText for
     * display.
     */
    private int radiusSteps[] = new int[]{1000, 1500, 2000, 3000, 5000, 10000, 20000, 50000, 75000, 100000};
    /**
     * Maps a purpose spinner index to the purpose value stored in the model. Filled in
     * bindPurposeSpinner and read in onPurposeSelected.
     */
    private int purposeValues[];

    @Nullable
    @Override
    public String getTitle() {
        // getString needs an attached host, so the title is null while the fragment is detached.
        if (null != getActivity()) {
            return getString(R.string.str_search_settings);
        }
        return null;
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Only takes effect when called before onCreateView, since onCreateView and onViewCreated both
     * branch on this value. A value found in saved state overrides it.
     */
    public void setFilterMode(int mode) {
        filterMode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept for value formatting and for the isStar check in checkPremiumAccess.
        currentUser = serverApi.getCurrentUser();
        // Inflated without a parent and stored in rootView; every bind method finds its views in
        // it by id.
        rootView = inflater.inflate(R.layout.fragment_search_filter, null);
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        // Restores the mode after recreation, so the same sections are built as before.
        if (savedInstanceState != null && savedInstanceState.containsKey("filter_mode")) {
            filterMode = savedInstanceState.getInt("filter_mode", filterMode);
        }

        // The zodiac section must be in params before onViewCreated adds rows. The "zodiac" row
        // looks its section up there and binds nothing if it is absent.
        if (filterMode == 1) {
            buildZodiacFilter();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("filter_mode", filterMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchFilterModel filterModel = searchViewModel.getFilter();
        // Applies the current filter unchanged as soon as the view exists.
        searchViewModel.applyFilter(filterModel);

        bindGenderList(filterModel);
        bindAgeRange(filterModel);
        bindLocation(filterModel);

        if (filterMode == 1) {
            addFilterRows(filterModel);
            bindPurposeSpinner(filterModel);
            bindToggles(filterModel);
        } else {
            // In the compact mode the purpose spinner, its title and the special-filters container
            // are hidden instead of bound.
            viewUtil.setVisibilityForIds(rootView, View.GONE, R.id.look_for_target_title, R.id.look_for_target, R.id.special_filters_container);
        }
    }

    private void buildZodiacFilter() {
        // Builds a section named "zodiac" with one multi-option field. Option values are 1-based
        // indexes as strings, so the name at index 0 gets value "1". Putting the section into
        // params replaces any earlier entry under that key.
        ProfileSection section = new ProfileSection("zodiac");
        MultiOptionField zodiacField = new MultiOptionField(section.name, "zodiac", getString(R.string.str_search_filter_zodiac_title), null, null);
        OptionItem[] options = new OptionItem[searchOptionsProvider.zodiacNames.length];
        for (int i = 0; i < searchOptionsProvider.zodiacNames.length; i++) {
            options[i] = new OptionItem(String.valueOf(i + 1), searchOptionsProvider.zodiacNames[i]);
        }
        zodiacField.setOptions(options);
        section.addField(zodiacField);
        searchViewModel.getParams().put("zodiac", section);
    }

    /**
     * Rows are appended to filters_container in call order. The first argument names the params
     * section, and the second names the field inside it.
     */
    private void addFilterRows(SearchFilterModel filterModel) {
        addFilterRow("type", "height");
        addFilterRow("type", "weight");
        addFilterRow("type", "body");
        addFilterRow("type", "tattoo");

        addFilterRow("me", "marr");
        addFilterRow("me", "child");
        addFilterRow("me", "finpos");
        addFilterRow("me", "education");
        addFilterRow("me", "flang");

        addFilterRow("me", "habit");
        addFilterRow("me", "carexist");

        addFilterRow("me", "drink");
        addFilterRow("me", "smoke");

        addFilterRow("zodiac", "zodiac");
        addFilterRow("me", "relig");

        addFilterRow("me", "pets");
        addFilterRow("me", "sport_attitude");
    }

    private void addFilterRow(String sectionKey, String fieldKey) {
        addFilterRow(sectionKey, fieldKey, 0);
    }

    private void addFilterRow(String sectionKey, String fieldKey, int position) {
        ViewGroup filtersContainer = (ViewGroup) rootView.findViewById(R.id.filters_container);
        // Inflated with attachToRoot false, so the row gets the container's layout params but is
        // added only after binding.
        View row = LayoutInflater.from(context).inflate(R.layout.view_row_search_filter_item, (ViewGroup) rootView.findViewById(R.id.filters_container), false);
        bindFilterItem((ImageView) row.findViewById(R.id.item_icon), (TextView) row.findViewById(R.id.item_name), (TextView) row.findViewById(R.id.item_value), sectionKey, fieldKey);
        filtersContainer.addView(row);
    }

    private void bindFilterItem(ImageView itemIconView, TextView itemNameView, TextView itemValueView, String sectionKey, String fieldKey) {
        // Any exception while binding, such as a failed cast or resource lookup, is reported to
        // Crashlytics and leaves the row partly bound.
        try {
            ProfileSection section = searchViewModel.getParams().get(sectionKey);
            if (section == null || section.getFields() == null || !section.getFields().containsKey(fieldKey)) return;
            final UserBlockField field = section.getFields().get(fieldKey);
            if (field == null) return;

            // Looks up a drawable by name at runtime, e.g. a title "height" looks for
            // ic_profile_height. Android's getIdentifier returns 0 when no such resource exists.
            int iconId = getResources().getIdentifier("ic_profile_" + field.title, "drawable", "ru.zendavex.app");
            itemIconView.setImageResource(iconId);

            String itemName = field.description;
            // A nonzero id from getReplacementId replaces field.description as the label. The
            // final label is also passed to the picker opened on click.
            int customNameId = searchFilterActions.getReplacementId(field, null, null);
            if (customNameId != 0) {
                itemName = getString(customNameId);
            }

            itemNameView.setText(itemName);

            String finalItemName = itemName;
            ((View) itemIconView.getParent()).setOnClickListener(view -> onFilterClicked(field, sectionKey, fieldKey, finalItemName, view));

            // Each row registers its own observer tied to the view lifecycle, so observers go away
            // with the view. Range fields read two keys, and the others read one.
            if (field instanceof RangeIntField) {
                searchViewModel.results.observe(getViewLifecycleOwner(), value -> updateRangeValue(itemValueView, field, fieldKey, value));
            } else {
                searchViewModel.results.observe(getViewLifecycleOwner(), value -> updateSingleValue(itemValueView, field, fieldKey, value));
            }

            // Name and value each take half of the screen width less toPixels(66). For example, on
            // a 1080 px screen where toPixels returns 198, each gets 441 px.
            itemNameView.getLayoutParams().width = (viewUtil.getRealMetrics(getActivity()).widthPixels - viewUtil.toPixels(getActivity(), 66)) / 2;
            itemValueView.getLayoutParams().width = (viewUtil.getRealMetrics(getActivity()).widthPixels - viewUtil.toPixels(getActivity(), 66)) / 2;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void updateSingleValue(TextView valueView, UserBlockField field, String fieldKey, SearchFilterModel filterModel) {
        // The emitted model is not read. The shown value comes from getFilterInt under the field
        // key.
        valueView.setText(formatFilterValue(field, searchViewModel.getFilterInt(fieldKey)));
    }

    private void updateRangeValue(TextView valueView, UserBlockField field, String fieldKey, SearchFilterModel filterModel) {
        // Bound keys are the field key plus "From" and "To", so "height" reads "heightFrom" and
        // "heightTo".
        int from = searchViewModel.getFilterInt(fieldKey + "From");
        int to = searchViewModel.getFilterInt(fieldKey + "To");
        valueView.setText(formatRangeValue((RangeIntField) field, from, to));
    }

    private String formatFilterValue(UserBlockField field, int value) {
        // A value of 0 means unset and shows the not-set text. Any other value is wrapped as an
        // attribute named by field.title and formatted by the field for the current user.
        if (value == 0) return getString(R.string.str_not_set_value);
        UserBlockAttr attr = new UserBlockAttr(field.title, String.valueOf(value));
        return field.formatValue(currentUser, attr);
    }

    private String formatRangeValue(RangeIntField field, int from, int to) {
        // Only both bounds at 0 count as unset; one zero bound still prints, e.g. "0 - 180". A
        // non-empty hint is used as a format pattern for each bound, so "%d cm" turns 160 and 180
        // into "160 cm - 180 cm".
        if (from == 0 && to == 0) return getString(R.string.str_not_set_value);
        if (!TextUtils.isEmpty(field.hint)) {
            return String.format(field.hint, from) + " - " + String.format(field.hint, to);
        }
        return from + " - " + to;
    }

    private void onFilterClicked(UserBlockField field, String sectionKey, String fieldKey, String itemName, View view) {
        // When the premium check starts payment, no picker opens.
        if (checkPremiumAccess()) return;

        // The picker is chosen by the field's class. A field of any other type does nothing on
        // click.
        if (field instanceof SingleOptionField || field instanceof GenderOptionField) {
            searchFilterActions.openItemSelect(this, sectionKey, fieldKey, itemName);
        } else if (field instanceof MultiOptionField) {
            searchFilterActions.openMultiSelect(this, sectionKey, fieldKey, itemName);
        } else if (field instanceof RangeIntField) {
            searchFilterActions.openIntervalPicker(this, sectionKey, fieldKey, itemName);
        }
    }

    private boolean checkPremiumAccess() {
        // Returns true only when the user lacks isStar and remote config enables paid filters. In
        // that case it reports a paywall source and starts the elite payment, and callers treat
        // true as "stop". The source depends on whether weakReference points to a
        // DatingCardFragment.
        if (!currentUser.isStar && remoteConfigManager.isPaidSearchFiltersEnabled()) {
            serverApi.sendPaysourceNotify(weakReference.get() instanceof DatingCardFragment ? PaywallSource.PREMIUM_SPECIAL_SEARCH_FILTER_FROM_DATING :
                    PaywallSource.PREMIUM_SPECIAL_SEARCH_FILTER_FROM_SEARCH);
            paymentNavigator.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
            return true;
        }
        return false;
    }

    private void bindAgeRange(SearchFilterModel searchFilterModel) {
        int minAge = searchFilterModel.startAge;
        int maxAge = searchFilterModel.endAge;

        TextView ageIntervalValueView = rootView.findViewById(R.id.age_interval_value);
        ageIntervalValueView.setText(minAge + " - " + maxAge);

        RelativeLayout agePickersLayout = rootView.findViewById(R.id.age_pickers_layout);
        // These defaults are kept when the meet section or either field is missing or of another
        // type, since any exception is caught below.
        int ageLowLimit = 18,
                ageHighLimit = 79;

        try {
            // The lower limit comes from m_bage's minAge and the upper limit from m_tage's maxAge.
            ageLowLimit = ((RangeIntField) searchViewModel.getParams().get("meet").getField("m_bage")).minAge;
            ageHighLimit = ((RangeIntField) searchViewModel.getParams().get("meet").getField("m_tage")).maxAge;
        } catch (Exception e) {
            // the default limits are kept
        }

        // A new slider is created in code on each call and appended to the layout. The selected
        // values are set before the listener is attached, so setup does not write the model.
        AgeRangeSlider ageRangeSlider = new AgeRangeSlider(ageLowLimit, ageHighLimit, getActivity(), R.drawable.bgr_seek_bar_thumb, R.drawable.bgr_seek_bar_thumb);
        ageRangeSlider.setMinimumHeight(12);
        ageRangeSlider.setSelectedMinValue(minAge);
        ageRangeSlider.setSelectedMaxValue(maxAge);
        ageRangeSlider.setContentDescription(getString(R.string.str_age));

        ageRangeSlider.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> onAgeRangeChanged(searchFilterModel, bar, minValue, maxValue));
        agePickersLayout.addView(ageRangeSlider);
    }

    private void bindLocation(SearchFilterModel searchFilterModel) {
        DelayAutoCompleteTextView locationView = rootView.findViewById(R.id.location);
        // The field shows the model's country, region and city as joined by Location2.toString.
        locationView.setText(new Location2(new Country(searchFilterModel.countryId, searchFilterModel.countryName),
                new Region(searchFilterModel.regionId, searchFilterModel.regionName),
                new City(searchFilterModel.cityId, searchFilterModel.cityName)).toString());
        locationView.setAdapter(suggestionAdapterFactory.createAdapter(9));
        locationView.setLoadingIndicator((ProgressBar) rootView.findViewById(R.id.progress_bar));
        locationView.setOnItemClickListener((adapterView, currentView, i, l) -> onLocationItemClicked(searchFilterModel, locationView, adapterView, currentView, i, l));
        // Gaining focus clears the text so the user types a fresh query. Losing focus restores the
        // model's location and discards any typing that was not picked from the list.
        locationView.setOnFocusChangeListener((view, isFocused) -> {
            if (!isFocused) {
                String countryCodeValue = new Location2(new Country(searchFilterModel.countryId, searchFilterModel.countryName),
                        new Region(searchFilterModel.regionId, searchFilterModel.regionName),
                        new City(searchFilterModel.cityId, searchFilterModel.cityName)).toString();
                locationView.setText(countryCodeValue);
            } else {
                locationView.setText("");
            }
        });

        CheckBox nearMeCheckbox = rootView.findViewById(R.id.toggle_nearme);
        AppCompatSeekBar nearMeSeekBar = rootView.findViewById(R.id.nearme_distance);
        nearMeCheckbox.setChecked(searchFilterModel.showNearMe);
        View nearMeContainer = rootView.findViewById(R.id.near_me_container);
        // When near-me is on, the radius container shows while the region label and location field
        // hide. It is the reverse when near-me is off.
        nearMeContainer.setVisibility(searchFilterModel.showNearMe ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.txt_region).setVisibility(!searchFilterModel.showNearMe ? View.VISIBLE : View.GONE);
        locationView.setVisibility(searchFilterModel.showNearMe ? View.GONE : View.VISIBLE);
        nearMeCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onNearMeToggled(nearMeCheckbox, searchFilterModel, locationView, nearMeContainer, compoundButton, isChecked);
        });

        // The start progress is the index of the saved radius, so 20000 gives 6. If no step equals
        // it, progress stays 10.
        int progress = 10;
        for (int i = 0; i < radiusSteps.length; i++) {
            if (radiusSteps[i] == searchFilterModel.searchRadius) {
                progress = i;
                break;
            }
        }
        // setProgress runs before the change listener is attached, so the initial position neither
        // writes the model nor logs an event.
        nearMeSeekBar.setProgress(progress);
        TextView nearMeDistanceView = rootView.findViewById(R.id.nearme_distance_desc);
        nearMeDistanceView.setText(distanceFormatter.getDistanceText(serverApi.getCurrentUser(), searchFilterModel.searchRadius));
        TextView nearMeTitleView = rootView.findViewById(R.id.nearme_distance_title);
        // Formats the radius string with an empty argument and strips colons and hyphens to leave
        // a bare title.
        nearMeTitleView.setText(getString(R.string.str_search_settings_near_me_radius, "").replaceAll(":|-", ""));

        nearMeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progression, boolean fromUser) {
                // progression indexes radiusSteps directly, so the seek bar range must stay within
                // indexes 0–9.
                searchFilterModel.searchRadius = radiusSteps[progression];
                nearMeDistanceView.setText(distanceFormatter.getDistanceText(serverApi.getCurrentUser(), searchFilterModel.searchRadius));
                searchViewModel.applyFilter(searchFilterModel);
                // Logged on every progress change. The event name depends on the host that
                // weakReference points to.
                analyticsTracker.logEvent(weakReference.get() instanceof DatingCardFragment ? "dating_slider_click" : "people_nearby_slider_click");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    private void bindPurposeSpinner(SearchFilterModel searchFilterModel) {
        int purpose = searchFilterModel.purpose;
        PowerSpinnerView purposeSpinner = rootView.findViewById(R.id.look_for_target);
        try {
            // A missing section or field, a failed cast or a non-numeric option value all land in
            // the catch. The catch records the exception and leaves the spinner unbound.
            MultiOptionField targetField = (MultiOptionField) searchViewModel.getParams().get("meet").getFields().get("m_purp");
            ArrayList targetList = new ArrayList<>();

            // Index 0 is "any" with value 0. Each option then takes 1 << (value − 1) at its index
            // plus one, so an option value "3" stores 4.
            purposeValues = new int[targetField.getOptions().length + 1];
            targetList.add(getString(R.string.str_search_settings_purpose_any));
            purposeValues[0] = 0;
            int position = 0,
                    i = 0;
            for (OptionItem item : targetField.getOptions()) {
                targetList.add(item.label);
                purposeValues[i + 1] = 1 << (Integer.parseInt(item.value) - 1);
                // Selects the index whose bit equals the stored purpose exactly. A stored 0, or a
                // mask with several bits, matches no option and keeps index 0.
                if (purposeValues[i + 1] == purpose) {
                    position = i + 1;
                }
                i++;
            }

            ArrayAdapter spinnAdapter = new ArrayAdapter(getActivity(), R.layout.settings_text_spinner, targetList);
            spinnAdapter.setDropDownViewResource(R.layout.view_autocompletion);

            purposeSpinner.setItems(targetList);
            purposeSpinner.selectItemByIndex(position);
            // Attached after selectItemByIndex, so the initial selection does not write the model.
            purposeSpinner.<String>setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
                onPurposeSelected(searchFilterModel, oldIndex, oldItem, newIndex, newItem);
            });
            purposeSpinner.setLifecycleOwner(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
    }

    private void bindGenderList(SearchFilterModel searchFilterModel) {
        // Model bits become list positions: spol bit 1 → 0, spol bit 2 → 1, couple bit 1 → 2,
        // couple bit 4 → 3, couple bit 2 → 4.
        if ((searchFilterModel.spol & 1) == 1) {
            selectedGenders.add(0);
        }
        if ((searchFilterModel.spol & 2) == 2) {
            selectedGenders.add(1);
        }
        if ((searchFilterModel.couple & 1) == 1) {
            selectedGenders.add(2);
        }
        if ((searchFilterModel.couple & 4) == 4) {
            selectedGenders.add(3);
        }
        if ((searchFilterModel.couple & 2) == 2) {
            selectedGenders.add(4);
        }

        GenderAdapter adapter = new GenderAdapter(rootView.findViewById(R.id.look_for_gender_list));
        RecyclerView sympaGenderGrid = rootView.findViewById(R.id.look_for_gender_list);
        sympaGenderGrid.setAdapter(adapter);
        // With no item animator, the full refresh in toggleGender redraws the rings without change
        // animations.
        sympaGenderGrid.setItemAnimator(null);
        sympaGenderGrid.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void bindToggles(SearchFilterModel searchFilterModel) {
        SwitchCompat onlineSwitch = rootView.findViewById(R.id.toggle_online);
        // Each switch is set before its listener is attached, so restoring state triggers no
        // premium check and no model write.
        onlineSwitch.setChecked(searchFilterModel.online);
        onlineSwitch.setOnCheckedChangeListener((compoundButton, b) -> onOnlineToggled(onlineSwitch, searchFilterModel, compoundButton, b));

        SwitchCompat newUsersSwitch = rootView.findViewById(R.id.toggle_new_users);
        newUsersSwitch.setChecked(searchFilterModel.newUsers);
        newUsersSwitch.setOnCheckedChangeListener((compoundButton, b) -> onNewUsersToggled(newUsersSwitch, searchFilterModel, compoundButton, b));

        SwitchCompat likeMeSwitch = rootView.findViewById(R.id.toggle_like_me);
        likeMeSwitch.setChecked(searchFilterModel.likeMe);
        likeMeSwitch.setOnCheckedChangeListener((compoundButton, b) -> onLikeMeToggled(likeMeSwitch, searchFilterModel, compoundButton, b));
    }

    /**
     * Shows five fixed gender choices. A position indexes genderNames, genderIcons and
     * selectedGenders alike.
     */
    private class GenderAdapter extends RecyclerView.Adapter {
        private int[] genderNames = new int[]{
                R.string.str_intro_screen_2_male_search,
                R.string.str_intro_screen_2_female_search,
                R.string.str_intro_screen_2_female_and_male_pair_search,
                R.string.str_intro_screen_2_female_and_female_pair_search,
                R.string.str_intro_screen_2_male_and_male_pair_search
        };

        private int[] genderIcons = new int[]{
                R.drawable.ic_search_male,
                R.drawable.ic_search_female,
                R.drawable.ic_search_pair_fm,
                R.drawable.ic_search_pair_ff,
                R.drawable.ic_search_pair_mm
        };

        private int itemWidth;

        public GenderAdapter(RecyclerView grid) {
            // Ids equal positions, which is stable because the list never changes.
            setHasStableIds(true);
            // A quarter of the screen width, used below as both the width and height of the icon
            // and ring.
            itemWidth = (int) (DisplayUtil.realMetrics.widthPixels / 4f);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class GenderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View rowRoot;
            TextView nameView;
            ImageView icon;
            View ring;

            public GenderViewHolder(View itemView) {
                super(itemView);

                this.rowRoot = itemView.findViewById(R.id.sympathy_grid_item_row_root);
                this.icon = itemView.findViewById(R.id.sympathy_grid_section_row_photo);
                this.nameView = itemView.findViewById(R.id.sympathy_grid_section_row_name);
                this.ring = itemView.findViewById(R.id.selector_ring);
            }

            @Override
            public void onClick(View v) {
            }
        }

        private void toggleGender(int position, View view) {
            // Flips one position, then rebuilds both bit fields from the whole set. For example,
            // {0, 3} gives spol 1 and couple 4.
            if (selectedGenders.contains(position)) {
                selectedGenders.remove(position);
            } else {
                selectedGenders.add(position);
            }

            // The filter is fetched again here rather than taken from the model bound in
            // onViewCreated.
            SearchFilterModel localFilter = searchViewModel.getFilter();
            localFilter.spol = (selectedGenders.contains(0) ? 1 : 0) + (selectedGenders.contains(1) ? 2 : 0);
            localFilter.couple = (selectedGenders.contains(2) ? 1 : 0) | (selectedGenders.contains(3) ? 4 : 0) | (selectedGenders.contains(4) ? 2 : 0);
            // Rebinds all rows so each ring reflects the new selection before the filter is
            // applied.
            notifyDataSetChanged();
            searchViewModel.applyFilter(localFilter);
        }

        public void bindGender(GenderViewHolder holder, int position) {
            holder.nameView.setText(genderNames[position]);
            ((View) holder.icon.getParent()).setOnClickListener(view -> toggleGender(position, view));
            holder.icon.setImageResource(genderIcons[position]);
            // Background 0 removes the ring for unselected positions.
            holder.ring.setBackgroundResource(selectedGenders.contains(position) ? R.drawable.selector_ring_white : 0);

            holder.icon.getLayoutParams().width = itemWidth;
            holder.icon.getLayoutParams().height = itemWidth;
            holder.ring.getLayoutParams().width = itemWidth;
            holder.ring.getLayoutParams().height = itemWidth;
        }

        @NonNull
        @Override
        public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_select_search_gender_white, parent, false);
            GenderViewHolder holder = new GenderViewHolder(root);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindGender((GenderViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return genderNames.length;
        }
    }

    private void onAgeRangeChanged(SearchFilterModel searchFilterModel, AgeRangeSlider bar, Integer minValue, Integer maxValue) {
        // The slider's Integer values are unboxed into the model, and then the label is rewritten
        // from the model.
        searchFilterModel.startAge = minValue;
        searchFilterModel.endAge = maxValue;
        searchViewModel.applyFilter(searchFilterModel);
        TextView ageIntervalValueView = rootView.findViewById(R.id.age_interval_value);
        ageIntervalValueView.setText(searchFilterModel.startAge + " - " + searchFilterModel.endAge);
    }

    private void onLocationItemClicked(SearchFilterModel searchFilterModel, DelayAutoCompleteTextView locationView, AdapterView<?> adapterView, View currentView, int i, long l) {
        KeyboardUtils.hideKeyboard(getActivity(), 0);

        // The picked suggestion comes from the adapter at the clicked index.
        Location2 location2 = (Location2) adapterView.getItemAtPosition(i);
        // Moving focus off the field can run its focus listener, which writes the old model text.
        // The setText below then replaces it with the picked location.
        rootView.requestFocus();
        // The pick must contain at least one of city, region or country. Each missing part is
        // stored as id -1 and an empty name.
        if (location2 != null && (location2.getCity() != null || location2.getRegion() != null || location2.getCountry() != null)) {
            searchFilterModel.cityId = location2.getCity() != null ? location2.getCity().cityCode : -1;
            searchFilterModel.cityName = location2.getCity() != null ? location2.getCity().getName() : "";
            searchFilterModel.countryId = location2.getCountry() != null ? location2.getCountry().countryCode : -1;
            searchFilterModel.countryName = location2.getCountry() != null ? location2.getCountry().getName() : "";
            searchFilterModel.regionId = location2.getRegion() != null ? location2.getRegion().regionCode : -1;
            searchFilterModel.regionName = location2.getRegion() != null ? location2.getRegion().getName() : "";
            locationView.setText(location2.toString());
            locationView.performCompletion();
            searchViewModel.applyFilter(searchFilterModel);
        }
    }

    private void onNearMeToggled(CheckBox nearMeCheckbox, SearchFilterModel searchFilterModel, DelayAutoCompleteTextView locationView, View nearMeContainer, CompoundButton compoundButton, boolean isChecked) {
        Log.v("TEST", "nearToggle");
        // Logged before the premium check, so blocked taps are logged too.
        analyticsTracker.logEvent(weakReference.get() instanceof DatingCardFragment ? "dating_checkbox_click" : "people_nearby_checkbox_click");
        // The block applies whether the box is being checked or unchecked, but only a check is
        // reverted. This keeps the box off for users sent to payment.
        if (checkPremiumAccess()) {
            if (isChecked) nearMeCheckbox.setChecked(false);
            return;
        }

        searchFilterModel.showNearMe = isChecked;
        searchViewModel.applyFilter(searchFilterModel);
        rootView.findViewById(R.id.txt_region).setVisibility(!isChecked ? View.VISIBLE : View.GONE);
        locationView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        nearMeContainer.setVisibility(searchFilterModel.showNearMe ? View.VISIBLE : View.GONE);
    }

    private void onPurposeSelected(SearchFilterModel searchFilterModel, int oldIndex, String oldItem, int newIndex, String newItem) {
        // newIndex indexes purposeValues, so picking "any" at index 0 stores 0.
        searchFilterModel.purpose = purposeValues[newIndex];
        searchViewModel.applyFilter(searchFilterModel);
    }

    private void onOnlineToggled(SwitchCompat onlineSwitch, SearchFilterModel searchFilterModel, CompoundButton compoundButton, boolean isChecked) {
        // Same guard as the near-me checkbox: blocked users see the switch turned back off, and
        // the model is left unchanged.
        if (checkPremiumAccess()) {
            if (isChecked) onlineSwitch.setChecked(false);
            return;
        }
        searchFilterModel.online = isChecked;
        searchViewModel.applyFilter(searchFilterModel);
    }

    private void onNewUsersToggled(SwitchCompat newUsersSwitch, SearchFilterModel searchFilterModel, CompoundButton compoundButton, boolean isChecked) {
        if (checkPremiumAccess()) {
            if (isChecked) newUsersSwitch.setChecked(false);
            return;
        }
        searchFilterModel.newUsers = isChecked;
        searchViewModel.applyFilter(searchFilterModel);
    }

    private void onLikeMeToggled(SwitchCompat likeMeSwitch, SearchFilterModel searchFilterModel, CompoundButton compoundButton, boolean isChecked) {
        if (checkPremiumAccess()) {
            if (isChecked) likeMeSwitch.setChecked(false);
            return;
        }
        searchFilterModel.likeMe = isChecked;
        searchViewModel.applyFilter(searchFilterModel);
    }
}
