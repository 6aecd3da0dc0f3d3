/*
 * Each test opens a rate form through openWithLastDate, which waits until the server's last
 * published date fills the date text. It then sets a date with pick through the DatePickerDialog
 * and clicks the consult button. On success the form starts an activity; its intent is used to
 * build ShowDataActivity, whose llaResultData texts table reads. On failure an alert appears, read
 * by latestAlertMessage. Some tests switch connectivity off through the shadow ConnectivityManager
 * to check the dialog fragment tagged dialog, then restore the saved NetworkInfo.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Exchange rates (code 1) and interest rates (code 26) for a date, on a phone. */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {

    @Test
    public void aPickedDateGivesTheServersBuyAndSellTablesForThatDate() {
        InputDataActivity host = openWithLastDate(1, R.id.tviExchRateDate);
        pick(host, R.id.vieExchangeRate, 2026, 12, 4);
        host.findViewById(R.id.butExchangeRate).performClick();

        // awaitStarted yields the intent the form started, and a ShowDataActivity built from it
        // shows the result, because Robolectric does not launch started activities by itself.
        ShowDataActivity result = Robolectric.buildActivity(ShowDataActivity.class, TestSupport.awaitStarted(host)).setup().get();
        // In portrait the result is two tables, buy then sell, each with its own header of
        // currency and value.
        assertEquals(Arrays.asList("Moneda", "Compra", "DOLAR DE N.A.", "3.745", "EURO", "4.067",
                "LIBRA ESTERLINA", "4.744", "YEN JAPONES", "0.0242",
                "Moneda", "Venta", "DOLAR DE N.A.", "3.751", "EURO", "4.225",
                "LIBRA ESTERLINA", "4.937", "YEN JAPONES", "0.0253"), table(result));
        assertEquals("Tipo de cambio", ((TextView) result.findViewById(R.id.tviTitleResult)).getText().toString());
    }

    /**
     * The land qualifier turns the result into one table with buy and sell side by side; with no
     * date picked, the rates come from the last published date.
     */
    @Test
    @Config(qualifiers = "land")
    public void withoutAPickTheLastDateGivesOneThreeColumnTableInLandscape() {
        InputDataActivity host = openWithLastDate(1, R.id.tviExchRateDate);
        host.findViewById(R.id.butExchangeRate).performClick();

        ShowDataActivity result = Robolectric.buildActivity(ShowDataActivity.class, TestSupport.awaitStarted(host)).setup().get();
        assertEquals(Arrays.asList("Moneda", "Compra", "Venta", "DOLAR DE N.A.", "3.764", "3.770",
                "EURO", "4.087", "4.246", "LIBRA ESTERLINA", "4.768", "4.962",
                "YEN JAPONES", "0.0243", "0.0254"), table(result));
    }

    @Test
    public void aDateAfterTheLastHidesTheButtonAndADateWithoutRatesShowsNoResults() {
        InputDataActivity host = openWithLastDate(1, R.id.tviExchRateDate);
        // Picking the 20th, after the last date of the 15th, shows this message both in tviEmpty
        // and in an alert, and hides the consult button.
        String message = "No hay tipo de cambio publicado para esa fecha. La última fecha publicada es 15/12/2026.";
        pick(host, R.id.vieExchangeRate, 2026, 12, 20);
        assertEquals(message, ((TextView) host.findViewById(R.id.tviEmpty)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.butExchangeRate).getVisibility());
        assertEquals(message, latestAlertMessage());

        // A date before the last one brings the button back; the 2nd has no rates, so the alert
        // reports no results and no activity is started.
        pick(host, R.id.vieExchangeRate, 2026, 12, 2);
        assertEquals(View.VISIBLE, host.findViewById(R.id.butExchangeRate).getVisibility());
        host.findViewById(R.id.butExchangeRate).performClick();
        TestSupport.await(() -> "No se encontraron resultados.".equals(latestAlertMessage()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void interestRatesShowNoResultsForAnUnheldDateAndTheServersCardsForAHeldOne() {
        InputDataActivity host = openWithLastDate(26, R.id.tviInterestRateDate);
        pick(host, R.id.vieInterestRate, 2026, 12, 20);
        host.findViewById(R.id.butInterestRate).performClick();
        TestSupport.await(() -> "No se encontraron resultados.".equals(latestAlertMessage()));
        assertNull(shadowOf(host).getNextStartedActivity());

        // Picking the 9th also rewrites the date text as day/month/year.
        pick(host, R.id.vieInterestRate, 2026, 12, 9);
        assertEquals("09/12/2026", ((TextView) host.findViewById(R.id.tviInterestRateDate)).getText().toString());
        host.findViewById(R.id.butInterestRate).performClick();
        ShowDataActivity result = Robolectric.buildActivity(ShowDataActivity.class, TestSupport.awaitStarted(host)).setup().get();
        List<String> cards = table(result);
        // Sixteen texts make four cards of four lines each: name, percentage, daily factor and
        // accumulated factor; only the first and last cards are compared.
        assertEquals(16, cards.size());
        assertEquals(Arrays.asList("TAMN", "Porcentaje: 15.56% anual", "Factor diario: 1.0004018",
                "Factor acumulado: 1.37517"), cards.subList(0, 4));
        assertEquals(Arrays.asList("TIPMEX", "Porcentaje: 1.26% anual", "Factor diario: 1.0000348",
                "Factor acumulado: 1.03526"), cards.subList(12, 16));
        assertEquals("Tasas de interés", ((TextView) result.findViewById(R.id.tviTitleResult)).getText().toString());
    }

    @Test
    public void offlineTheConnectionDialogShowsAndBackOnlineTheButtonStillConsults() {
        // The active NetworkInfo is saved before it is set to null, so the test can go back online
        // later.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        InputDataActivity host = TestSupport.openScreen(1);
        // Opening while offline shows the connection dialog by itself, before any click.
        DialogFragment first = connectionDialog(host);
        assertEquals("Se ha producido un fallo de conexión.", shadowOf((AlertDialog) first.getDialog()).getMessage());
        first.dismiss();

        host.findViewById(R.id.butExchangeRate).performClick();
        // Clicking while offline adds a new dialog fragment, told apart from the dismissed one by
        // instance, and starts nothing.
        TestSupport.await(() -> connectionDialog(host) != first);
        assertNull(shadowOf(host).getNextStartedActivity());

        // Back online, still without the last date: the button asks for today, a pick for its date.
        shadowOf(cm).setActiveNetworkInfo(online);
        // Either outcome of awaitAnswer is accepted for today, while the picked date afterwards
        // must start the result activity.
        host.findViewById(R.id.butExchangeRate).performClick();
        awaitAnswer(host);
        pick(host, R.id.vieExchangeRate, 2026, 12, 4);
        host.findViewById(R.id.butExchangeRate).performClick();
        TestSupport.awaitStarted(host);
    }

    @Test
    public void withoutTheLastDateTheInterestRateButtonAsksForToday() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline at opening, the interest form never receives the last date, so the later click
        // must work without it.
        InputDataActivity host = TestSupport.openScreen(26);
        connectionDialog(host).dismiss();
        shadowOf(cm).setActiveNetworkInfo(online);
        host.findViewById(R.id.butInterestRate).performClick();
        awaitAnswer(host);
    }

    /** Today's rates if the server holds them, else its no-results message. */
    private static void awaitAnswer(InputDataActivity host) {
        // peekNextStartedActivity leaves the intent in the queue for later reads.
        TestSupport.await(() -> "No se encontraron resultados.".equals(latestAlertMessage())
                || shadowOf(host).peekNextStartedActivity() != null);
    }

    private static InputDataActivity openWithLastDate(int code, int dateId) {
        InputDataActivity host = TestSupport.openScreen(code);
        // The date text fills once the server's last published date arrives; every test using this
        // helper relies on it being 15/12/2026.
        TestSupport.await(() -> "15/12/2026".equals(((TextView) host.findViewById(dateId)).getText().toString()));
        return host;
    }

    /** Opens the screen's date picker and sets the date (month 1 to 12). */
    private static void pick(InputDataActivity host, int boxId, int year, int month, int day) {
        // The wait also requires the picker to be showing, so an earlier picker that was dismissed
        // is not taken.
        host.findViewById(boxId).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so December, given as 12, becomes 11.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the picker to close lets the form handle the chosen date before the caller
        // checks anything.
        TestSupport.await(() -> !picker.isShowing());
    }

    private static List<String> table(ShowDataActivity result) {
        // Result rows are added after setup, so the helper waits until the container is no longer
        // empty.
        TestSupport.await(() -> ((ViewGroup) result.findViewById(R.id.llaResultData)).getChildCount() > 0);
        return TestSupport.texts(result.findViewById(R.id.llaResultData));
    }

    private static String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no alert or the latest one is no longer showing, so a
        // dismissed alert's message never satisfies a wait.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private static DialogFragment connectionDialog(InputDataActivity host) {
        // The connection dialog is looked up by its fragment tag and polled until it is present.
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
    }
}
