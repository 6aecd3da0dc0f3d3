package com.sybebex.projects.sbstipodecambio.ui.components;

/**
 * Callback for a picker choice, giving the option's number and its text.
 */
public interface OnPickerDialogListener {
    void onSelectedPicker(int optionNumber, String option);
}
