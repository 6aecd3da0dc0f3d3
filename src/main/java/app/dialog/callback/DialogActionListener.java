/*
 * Callback for the two buttons of a DialogFactory dialog, receiving the data given at creation.
 */
package app.dialog.callback;

public interface DialogActionListener {

    public void onPositiveAction(Object data);
    public void onNegativeAction(Object data);

}
