/*
 * Shows the important-announcement layout as a dialog with no title and a transparent window
 * background. onAttach requires the host activity to implement OnDialogListener. The OK button
 * dismisses the dialog and then reports a positive click to that listener.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sybebex.projects.sbstipodecambio.R;

public class AnnouncementDialog extends DialogFragment {

    /**
     * This is the host activity, assigned in onAttach.
     */
    OnDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface

        try {
            // A host activity that does not implement the interface fails here, and the cast error
            // is rethrown with the activity named in its message.
            mListener = (OnDialogListener) activity;

        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed on the dialog before the fragment adds its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_important_announcement, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window lets the inflated layout's own shape and background show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final View view = getView();

        // The layout must contain a Button with id btnOk, or this lookup returns null and the next
        // line throws.
        Button button = view.findViewById(R.id.btnOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the listener runs
                // while the dialog is already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onDialogPositiveClick(getDialog());
                }
            }
        });
    }
}
