/*
 * Builds, but does not show, a plain Dialog from layout_custom_dialog. It fills in the title and
 * the message, hides each button or wires it to dismiss and report, and sets the window width from
 * the screen width. The caller calls show() on the returned dialog. The action code comes back
 * unchanged in the listener call, so one listener can serve several dialogs.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sybebex.projects.sbstipodecambio.R;

/**
 * Builds the app's message dialog: a title, an HTML text whose links open, and an accept and an
 * optional cancel button that close it and tell the listener.
 */
public class CustomDialog {

    /**
     * Told which button closed a dialog, with the action code the dialog was built with.
     */
    public interface OnDialogListener {
        void onDialogButtonAccept(int action);

        void onDialogButtonCancel(int action);
    }

    /**
     * May be null; the buttons then only close the dialog.
     */
    private final OnDialogListener listener;
    private final boolean isTablet;

    public CustomDialog(OnDialogListener listener, boolean isTablet) {
        this.listener = listener;
        this.isTablet = isTablet;
    }

    /**
     * A null title hides the title; a button is shown only when its flag is true. The dialog takes
     * 90 % of the screen width on phones and half of it on tablets.
     */
    public Dialog createCustomDialog(String title, String message, Context context, int action,
                                     boolean showAccept, String textAccept, boolean showCancel, String textCancel) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_custom_dialog);

        TextView tviTitle = dialog.findViewById(R.id.tviDialogTitle);
        if (title == null) {
            tviTitle.setVisibility(View.GONE);
        } else {
            tviTitle.setText(title);
        }
        TextView tviMessage = dialog.findViewById(R.id.tviDialogMessage);
        // Html.fromHtml renders markup such as bold text and anchors into styled text.
        tviMessage.setText(Html.fromHtml(message));
        // Without LinkMovementMethod the anchors would show as links but would not react to taps.
        tviMessage.setMovementMethod(LinkMovementMethod.getInstance());

        setButton(dialog, R.id.butDialogAccept, showAccept, textAccept, action, true);
        setButton(dialog, R.id.butDialogCancel, showCancel, textCancel, action, false);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // setLayout comes after setContentView so the size applies to the filled window. Example:
        // a screen 1080 px wide gives 972 px on a phone and 540 px on a tablet. The height wraps
        // the content.
        dialog.getWindow().setLayout((int) (screenWidth * (isTablet ? 0.5f : 0.9f)), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * A hidden button gets no text and no click. accept chooses which listener method receives the
     * shared action code.
     */
    private void setButton(final Dialog dialog, int id, boolean show, String text, final int action, final boolean accept) {
        Button button = dialog.findViewById(id);
        if (!show) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissing comes first, so the dialog closes even when there is no listener.
            dialog.dismiss();
            if (listener == null) {
                return;
            }
            if (accept) {
                listener.onDialogButtonAccept(action);
            } else {
                listener.onDialogButtonCancel(action);
            }
        });
    }
}
