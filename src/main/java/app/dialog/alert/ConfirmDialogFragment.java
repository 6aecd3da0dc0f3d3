/*
 * Builds a confirmation alert from a title and message passed through the fragment's arguments
 * Bundle: newInstance stores them under "title" and "message", and onCreateDialog reads them back
 * under the same keys. Both button listeners are empty, so either button only closes the dialog.
 */
package app.dialog.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    public static ConfirmDialogFragment newInstance(String title, String contentText) {
        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", contentText);
        // Values go through setArguments rather than fields so the fragment framework keeps them
        // when it recreates the fragment.
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is null unless the fragment came from newInstance, so a directly
        // constructed instance fails here.
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }
                )
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }
                )
                .create();
    }

}
