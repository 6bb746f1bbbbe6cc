/*
 * Turns an EditText into a date field that opens a date picker instead of the soft keyboard. The
 * field's focus and click listeners both open a DatePickerDialog seeded from one shared Calendar,
 * which starts at the current time. The picked date is written back into that Calendar and shown
 * as text, so reopening the dialog starts on the last chosen date.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import base.BaseActivity;

public final class DatePickerField implements View.OnFocusChangeListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    public final EditText editText;
    public final Calendar calendar;
    public final BaseActivity context;

    /**
     * Registers itself on the EditText, so this object lives as long as the field keeps those
     * listeners.
     */
    public DatePickerField(EditText editText, BaseActivity context) {
        this.editText = editText;
        editText.setOnFocusChangeListener(this);
        editText.setOnClickListener(this);
        this.context = context;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Writes the Calendar's current value into the field, for example to show today's date before
     * anything is picked.
     */
    public void updateText() {
        try {
            Date date = calendar.getTime();
            // The US locale keeps month abbreviations in English regardless of device language.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
            String dateNow = formatter.format(date);
            editText.setText(dateNow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers taps on a field that already has focus, where onFocusChange does not fire again.
     */
    @Override
    public void onClick(View view) {

        Calendar calendar = this.calendar;
        try {
            // The keyboard is hidden so the field cannot be typed into while the dialog is used.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            DatePickerDialog datePicker = new DatePickerDialog(context, this
                    , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        TextView textView = editText;
        Calendar calendar = this.calendar;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
            // The picker's month is zero-based like Calendar.MONTH, so it can be set without
            // adjustment.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date date = calendar.getTime();
            textView.setText(formatter.format(date));
            // Clears any earlier validation error now that a date is present.
            textView.setError(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        Calendar calendar = this.calendar;
        // Only gaining focus opens the dialog; losing focus does nothing.
        if (hasFocus) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                DatePickerDialog datePicker = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
