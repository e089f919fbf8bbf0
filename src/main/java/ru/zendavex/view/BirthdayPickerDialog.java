package ru.zendavex.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The birthday picker: a date dialog that starts on the stored birthday.
 */
public class BirthdayPickerDialog extends DatePickerDialog {
    public BirthdayPickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
