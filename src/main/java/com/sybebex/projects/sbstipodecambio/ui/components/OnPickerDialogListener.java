package com.sybebex.projects.sbstipodecambio.ui.components;

/**
 * Callback for a picked date, giving the id of the view that asked for it and the date as
 * dd/MM/yyyy.
 */
public interface OnPickerDialogListener {
    void onSelectedPicker(int viewId, String date);
}
