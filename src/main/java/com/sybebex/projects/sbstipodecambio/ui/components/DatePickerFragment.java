/*
 * Shows a DatePickerDialog that starts on the current date. When a date is chosen, it formats the
 * date as dd/MM/yyyy and hands it to the host activity's OnPickerDialogListener, together with an
 * int ID from the fragment arguments. The listener is set in onAttach, which fails if the host
 * activity lacks the interface, and is cleared in onDetach.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.sybebex.projects.sbstipodecambio.utils.LogUtils;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "DatePickerFragment";

    private OnPickerDialogListener mListener;
    /**
     * This is the caller's ID, read from the "ID" argument when a date is set and sent back so the
     * host can tell which field asked.
     */
    private int viewID = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (OnPickerDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The arguments must have been set on the fragment or this call fails; a missing "ID" key
        // gives 0.
        viewID = getArguments().getInt("ID", 0);
        LogUtils.LOGI(TAG, "Year: " + datePicker.getYear() + " Month: " + datePicker.getMonth() + " Day: " + datePicker.getDayOfMonth());
        // Example: day 5 with month index 2 becomes "05" and "03", giving "05/03/" followed by the
        // year.
        String dayText = (day < 10) ? "0" + day : Integer.toString(day);
        // +1 because January is zero
        int monthNumber = (month + 1);
        String monthText = (monthNumber < 10) ? "0" + monthNumber : Integer.toString(monthNumber);

        String date = dayText + "/" + monthText + "/" + year;
        // mListener is null after onDetach, so this call assumes the fragment is still attached.
        mListener.onSelectedPicker(viewID, date);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
