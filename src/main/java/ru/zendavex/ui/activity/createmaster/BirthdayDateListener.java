/*
 * Reacts to date picker changes on the birthday screen. It logs the first change, and it rejects
 * dates under 18 years back by disabling the next button and scheduling a DelayedDateRevert. In
 * every case it refreshes the age label and writes the date into the user's region field as
 * day/month/year. It reads and writes the activity's state only through that activity's static
 * accessors.
 */
package ru.zendavex.ui.activity.createmaster;

import android.os.Handler;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

class BirthdayDateListener implements DatePicker.OnDateChangedListener {
    final CreateMasterBirthdayActivity activity;
    final TextView dateLabel;

    BirthdayDateListener(CreateMasterBirthdayActivity activity, TextView view) {
        this.activity = activity;
        this.dateLabel = view;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // The stored fields are assigned only in the activity's onCreate, so this early return
        // fires when the picker comes back to the initial date, including after the revert posted
        // below.
        if (CreateMasterBirthdayActivity.getSelectedYear(this.activity) == year && CreateMasterBirthdayActivity.getSelectedMonth(this.activity) == month && CreateMasterBirthdayActivity.getSelectedDay(this.activity) == dayOfMonth) {
            return;
        }
        // Событие изменения даты
        if (!CreateMasterBirthdayActivity.getUserChangedDate(this.activity)) {
            this.activity.analytics.logEvent("reg_age_start");
            CreateMasterBirthdayActivity.setUserChangedDate(this.activity, true);
        }
        // The cut-off is now minus 18 years in UTC, and the selected date gets the same hour and
        // minute with zero seconds. So the exact day 18 years back lands at or just before the
        // cut-off and passes, while the following day is later and is blocked.
        Calendar minCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        minCal.add(Calendar.YEAR, -18);
        Calendar selectedCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        selectedCal.clear();
        selectedCal.set(year, month, dayOfMonth, minCal.get(Calendar.HOUR_OF_DAY), minCal.get(Calendar.MINUTE));
        long selectedTimestamp = selectedCal.getTimeInMillis();
        long minTimestamp = minCal.getTimeInMillis();
        if (selectedTimestamp > minTimestamp) {
            // Блокируем, если выбрано меньше 18 лет
            CreateMasterBirthdayActivity.getNextButton(this.activity).setEnabled(false);
            CreateMasterBirthdayActivity.getNextButton(this.activity).setAlpha(0.5F);
            // Возвращаем ранее выбранную дату
            // Year
            int newYear = (CreateMasterBirthdayActivity.getSelectedYear(this.activity) == year) ? year : CreateMasterBirthdayActivity.getSelectedYear(this.activity);
            // Month
            int newMonth = (CreateMasterBirthdayActivity.getSelectedMonth(this.activity) == month) ? month : CreateMasterBirthdayActivity.getSelectedMonth(this.activity);
            // Day
            int newDay = (CreateMasterBirthdayActivity.getSelectedDay(this.activity) == dayOfMonth) ? dayOfMonth : CreateMasterBirthdayActivity.getSelectedDay(this.activity);
            (new Handler()).postDelayed(new DelayedDateRevert(this, view, newYear, newMonth, newDay), 1500L);
            // Each ternary above yields the stored value in both branches. So the label and region
            // below show the stored date at once, while the picker keeps the rejected date until
            // the revert runs 1.5 s later.
            year = newYear;
            month = newMonth;
            dayOfMonth = newDay;
        }
        // formatAge also writes the computed age into user.minAge, which the next-button handler
        // later sends to analytics.
        this.dateLabel.setText(CreateMasterBirthdayActivity.formatAge(this.activity, year, month, dayOfMonth));
        // The picker's month is zero-based, hence the +1: day 5 of month index 0 becomes "5/1/"
        // followed by the year.
        CreateMasterBirthdayActivity.getUser(this.activity).region = dayOfMonth + "/" + (month + 1) + "/" + year;
    }
}
