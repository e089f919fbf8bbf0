/*
 * Posted by BirthdayDateListener 1.5 s after an under-age pick. It puts the stored date back into
 * the picker, refreshes the age label (which also resets user.minAge) and re-enables the next
 * button at full opacity.
 */
package ru.zendavex.ui.activity.createmaster;

import android.widget.DatePicker;

class DelayedDateRevert implements Runnable {
    final BirthdayDateListener listener;
    final DatePicker picker;
    final int year;
    final int month;
    final int day;

    DelayedDateRevert(BirthdayDateListener listener, DatePicker view, int year, int month, int day) {
        this.listener = listener;
        this.picker = view;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        // If the picker reports this change to its listener, the date equals the stored fields and
        // onDateChanged returns at its first check.
        picker.updateDate(year, month, day);
        this.listener.dateLabel.setText(CreateMasterBirthdayActivity.formatAge(this.listener.activity, year, month, day));
        CreateMasterBirthdayActivity.getNextButton(this.listener.activity).setEnabled(true);
        CreateMasterBirthdayActivity.getNextButton(this.listener.activity).setAlpha(1.0F);
    }
}
