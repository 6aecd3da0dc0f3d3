/*
 * Builds confirmation dialogs whose accept and cancel labels come from string resources and whose
 * buttons forward an optional data object to a DialogActionListener. The short overload passes
 * null data. The long overload captures the listener and the data in both button listeners, so the
 * same object comes back whichever button is pressed.
 */
package app.dialog.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.ResourceIds;
import app.dialog.callback.DialogActionListener;

public class DialogFactory {

    public static Dialog createConfirmDialog(Context context, final DialogActionListener l, String title, String message) {
        // Delegates with null, so the listener receives null data on either button.
        return createConfirmDialog(context, l, title, message, null);
    }

    public static Dialog createConfirmDialog(Context context, final DialogActionListener l, String title, String message, final Object data) {

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(ResourceIds.s_dialog_acepted),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // A null listener is allowed: the button still closes the dialog
                                // but nothing is reported.
                                if (l != null) {
                                    l.onPositiveAction(data);
                                }
                            }
                        }
                )
                .setNegativeButton(context.getResources().getString(ResourceIds.s_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (l != null) {
                                    l.onNegativeAction(data);
                                }
                            }
                        }
                )
                .create();
    }

}
