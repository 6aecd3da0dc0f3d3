/*
 * Receives either a cancel signal or the picked date as a zero-padded year/month/day string.
 */
package app.dialog.date;

public interface DatePickerCallback {

    public void onCancel();
    public void onSelectedString(String dateString);

}
