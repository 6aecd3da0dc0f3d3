/*
 * Callbacks reporting a dialog's positive or negative click, with the dialog.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Dialog;

public interface OnDialogListener {
    void onDialogPositiveClick(Dialog dialog);
    void onDialogNegativeClick(Dialog dialog);
}
