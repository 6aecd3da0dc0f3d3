/*
 * Shows a date picker preset to today and reports the result to a DatePickerCallback as a
 * slash-separated, zero-padded year/month/day string. setListener must be called before the dialog
 * can close, since every path calls the listener without a null check. Because onDismiss also
 * calls onCancel, a listener can be told to cancel after a date has been delivered, or twice when
 * the user cancels.
 */
package app.dialog.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DatePickerCallback listener;

    public void setListener(DatePickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.listener.onCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String sDay = (day < 10) ? ("0" + day) : "" + day;
        // Picker months are zero-based, so this makes January 1; e.g. month 2 and day 5 give
        // ".../03/05".
        month += 1;
        String sMonth = (month < 10) ? "0" + month : "" + month;
        String sYear = "" + year;
        // Year is not padded, so years below 1000 yield fewer than four digits.
        String dateString = sYear + "/" + sMonth + "/" + sDay;
        this.listener.onSelectedString(dateString);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        this.listener.onCancel();
    }

}
