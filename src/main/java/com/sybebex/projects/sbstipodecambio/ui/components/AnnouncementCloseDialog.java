/*
 * Narrows the parent announcement dialog by turning off cancelling before the parent builds the
 * dialog.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Dialog;
import android.os.Bundle;

/**
 * The announcement that only its button closes (back and outside taps do not). The button tells
 * the host activity, which must implement OnDialogListener, through onDialogPositiveClick.
 */
public class AnnouncementCloseDialog extends AnnouncementDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is the DialogFragment flag, so back presses cannot dismiss the fragment either;
        // building the dialog itself stays with the parent.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }
}
