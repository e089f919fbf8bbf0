/*
 * Registration step where the user picks a birth date. onCreate takes the SearchFilter passed in
 * the intent, limits the picker to between 80 and 18 years back, starts it at the latest allowed
 * date and hands change events to BirthdayDateListener. That listener and DelayedDateRevert reach
 * this screen's private fields through the static accessors. On continue, the filter goes to the
 * next registration screen with its step counter advanced and the date and age filled in. Back and
 * up share one guarded path.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

/**
 * Экран выбора даты рождения при регистрации.
 */
@AndroidEntryPoint
public class CreateMasterBirthdayActivity extends BirthdayActivityInjectBase {

    /**
     * The three selected fields are written only in onCreate and hold the initial date that
     * rejected picks revert to; currentStep is the step number received in the filter.
     */
    private int selectedYear, selectedMonth, selectedDay, currentStep;
    private SearchFilter user;
    /**
     * Becomes true after the first change the picker reports, so "reg_age_start" is logged once
     * per instance.
     */
    private boolean userChangedDate = false;
    private Button nextButton;

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onNextClick(View view) {
        // clickAllowed becomes true again only in onResume, so a double tap cannot start the next
        // screen twice.
        if (!clickAllowed) return;
        clickAllowed = false;
        Intent intent = new Intent(CreateMasterBirthdayActivity.this, CreateMasterPrivacyActivity.class);
        // Passes the step counter on one higher; for example, a filter that arrived with
        // resultType 3 leaves with 4.
        user.resultType = currentStep + 1;

        // Both flags must be on for the routed intent to replace the privacy screen.
        if (featureFlags.isRegUploadPhotoStepBeforePrivacyEnabled() && featureFlags.isRegPhotoUploadEnabled()) {
            intent = intentRouter.createCreateMasterIntent(CreateMasterBirthdayActivity.this);
        }

        Log.v("TEST", "birth:" + user.region);
        intent.putExtra("user", user);
        startActivity(intent);
        Bundle params = new Bundle();
        params.putInt("user_age", user.minAge);
        // user.minAge holds the age last computed by calculateAge, which matches the date shown on
        // the label.
        analytics.logEventAll("reg_age", params);
    }

    /**
     * These static accessors give BirthdayDateListener and DelayedDateRevert access to the private
     * state, and none of them checks its input.
     */
    static void setUserChangedDate(CreateMasterBirthdayActivity activity, boolean changed) {
        activity.userChangedDate = changed;
    }

    static String formatAge(CreateMasterBirthdayActivity activity, int year, int month, int date) {
        return activity.calculateAge(year, month, date);
    }

    static int getSelectedDay(CreateMasterBirthdayActivity activity) {
        return activity.selectedDay;
    }

    static int getSelectedMonth(CreateMasterBirthdayActivity activity) {
        return activity.selectedMonth;
    }

    static int getSelectedYear(CreateMasterBirthdayActivity activity) {
        return activity.selectedYear;
    }

    static Button getNextButton(CreateMasterBirthdayActivity activity) {
        return activity.nextButton;
    }

    static boolean getUserChangedDate(CreateMasterBirthdayActivity activity) {
        return activity.userChangedDate;
    }

    static SearchFilter getUser(CreateMasterBirthdayActivity activity) {
        return activity.user;
    }

    @Override
    public void onBackPressed() {
        // Same guard as onNextClick, so a back press during a forward transition is ignored.
        if (!clickAllowed) return;
        clickAllowed = false;
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
        analytics.logEvent("scr_reg_age_back_pressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.logEvent("scr_reg_age");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        // The flag picks one of two layouts, and both must contain every view id looked up below,
        // or findViewById returns null.
        setContentView(
                featureFlags.isCreateMasterBirthdayButtonOnBottom()
                        ? R.layout.activity_create_master_birthday_with_bottom_button
                        : R.layout.activity_create_master_birthday
        );
        // 0 is RESULT_CANCELED.
        setResult(0);

        // Кнопка "назад"
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackButtonClick(view));

        // Получение данных о пользователе
        user = (SearchFilter) getIntent().getExtras().get("user");
        // The launching intent must carry a SearchFilter under "user": missing extras or a missing
        // entry ends in a NullPointerException by this line.
        currentStep = user.resultType;

        final TextView age = (TextView) findViewById(R.id.user_age);
        DatePicker birthDatePicker = findViewById(R.id.date_picker);

        // Отключаем сохранение состояния виджета
        birthDatePicker.setSaveFromParentEnabled(false);
        // With state saving off, the picker does not restore a previous date after recreation, so
        // it always starts from the date init passes, which matches the selected fields.
        birthDatePicker.setSaveEnabled(false);

        // Минимальная дата — 80 лет назад
        final Calendar mincal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mincal.add(Calendar.YEAR, -80);
        birthDatePicker.setMinDate(mincal.getTimeInMillis());

        // Максимальная дата — 18 лет назад
        final Calendar maxcal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        maxcal.add(Calendar.YEAR, -18);
        // When the current year has 366 days, the upper bound moves one more day back, so the
        // latest selectable date is then 18 years and one day ago.
        if (isLeapYear()) {
            maxcal.add(Calendar.DATE, -1);
        }
        selectedYear = maxcal.get(Calendar.YEAR);
        selectedMonth = maxcal.get(Calendar.MONTH);
        selectedDay = maxcal.get(Calendar.DAY_OF_MONTH);
        birthDatePicker.setMaxDate(maxcal.getTimeInMillis());

        // The initial selection is the upper bound itself, the youngest allowed age.
        birthDatePicker.init(selectedYear, selectedMonth, selectedDay, new BirthdayDateListener(this, age));
        // calculateAge also stores the age in user.minAge, so the age and region are set even if
        // the user never moves the picker.
        age.setText(calculateAge(selectedYear, selectedMonth, selectedDay));
        user.region = selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear;

        birthDatePicker.setCalendarViewShown(false);
        birthDatePicker.setSpinnersShown(true);

        // Запрещаем фокус дочерним элементам виджета
        birthDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // Обрабатываем скролл в датпикере
        birthDatePicker.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent me)
            {
                // On a move, the parent (for example a scroll container) is told not to take over
                // the gesture, and the event is fed to the picker directly and consumed; any other
                // action returns false and gets default handling.
                if (me.getAction() == MotionEvent.ACTION_MOVE && v.getParent() != null)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (me.getAction() == MotionEvent.ACTION_MOVE)
                {
                    v.onTouchEvent(me);
                    return true;
                }
                return false;
            }
        });

        // Обработка нажатия "Продолжить"
        View.OnClickListener nextClickListener = view -> onNextClick(view);
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextClickListener);

        // Текущий прогресс
        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, currentStep);

    }

    /**
     * Расчет возраста.
     *
     * @param year  год рождения.
     * @param month месяц рождения.
     * @param date  день рождения.
     * @return возраст.
     */
    private String calculateAge(int year, int month, int date) {
        Calendar birthday = new GregorianCalendar(year, month, date, 0, 0);
        Calendar today = Calendar.getInstance();
        // The time elapsed since the birthday is read as a date after the 1970 epoch, so its year
        // minus 1970 counts full years. For example, someone whose 25th birthday is tomorrow has a
        // span just short of 25 years, which falls in year 1970 + 24, giving 24.
        today.setTimeInMillis(today.getTimeInMillis() - birthday.getTimeInMillis());

        int userAge = today.get(Calendar.YEAR) - 1970;
        // Every age calculation overwrites user.minAge, the value later sent with the "reg_age"
        // event.
        user.minAge = userAge;
        return String.valueOf(userAge);
    }

    public static boolean isLeapYear() {
        Calendar cal = Calendar.getInstance();
        // Checks the current year in the device calendar: 366 days means a leap year.
        return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up action through the guarded back handler, so it gets the same
        // double-tap guard, animation and analytics.
        onBackPressed();
        return true;
    }

}
