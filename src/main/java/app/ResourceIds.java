/*
 * Mirrors two of the app's R string ids as constants, so code under app.* can name the dialog
 * button texts.
 */
package app;

import com.sybebex.projects.sbstipodecambio.R;

/**
 * The app's resource ids that the shared app.* classes use (dialog button texts).
 */
public class ResourceIds {

    public static final int s_dialog_acepted = R.string.s_dialog_acepted;
    public static final int s_dialog_cancel = R.string.s_dialog_cancel;
}
