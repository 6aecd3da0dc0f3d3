/*
 * Runs the tablet layout under Robolectric with a large landscape qualifier. There,
 * InputDataActivity shows a side list in place of the drawer and fills the result panes
 * frgShowData and frgShowDataGraphic beside the input fragment. `open` starts ApiServer, taps the
 * dashboard option and builds the host from the intent it started. `tapRow` turns a code into its
 * side-list row through StaticData.getOptions(0) plus headers. `choose` picks spinner items, and
 * `consultExchangeRate` waits for the date, then for the rate in the data pane. The expected
 * values ("15/12/2026", "3.770", bank names) are fixed strings matched against the panes' texts.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.ui.fragments.CommissionesBonusesFragment;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ExchangeRateFragment;
import com.sybebex.projects.sbstipodecambio.ui.fragments.LocationOfficesFragment;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import apiserver.ApiServer;
import org.achartengine.ChartView;

/** The tablet layout, every screen beside the side list and the results in the panes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletTest {

    /** Taps the option on the tablet dashboard and opens the screen host it starts. */
    private static InputDataActivity open(int code) {
        // Started first because the screens opened below load their data as soon as they are set
        // up.
        ApiServer.ensureStarted();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.gviOptionsDashboard);
        // The tablet dashboard uses the same code-to-position mapping as the phone.
        grid.performItemClick(null, StaticData.getOptions(0).indexOf(code), 0);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        InputDataActivity host = Robolectric.buildActivity(InputDataActivity.class, next).setup().get();
        // Waits for any fragment at all; callers then wait for the particular one they need.
        TestSupport.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return host;
    }

    private static Fragment content(InputDataActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent);
    }

    @Test
    public void theTabletStartShowsTheSideList() {
        InputDataActivity host = open(1);
        ListView side = host.findViewById(R.id.lviOptionsTablet);
        // The nine dashboard options plus the side list's header rows.
        assertEquals(9 + side.getHeaderViewsCount(), side.getAdapter().getCount());
        // On the tablet layout no drawer layout is inflated, so this id finds nothing.
        assertNull(host.findViewById(R.id.dlaOptions));
        assertTrue(content(host) instanceof ExchangeRateFragment);

        host.findViewById(R.id.ibuBack).performClick();
        // Idles the main looper for one second, so that the work the back button posts has run
        // before the side list's width is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After back, the side list's layout width must be 300.
        assertEquals(300, side.getLayoutParams().width);

        tapRow(host, 22);
        // The offices screen goes into flaMap, not frgOptionContent, and the map container must
        // also be visible.
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentById(R.id.flaMap) instanceof LocationOfficesFragment
                && host.findViewById(R.id.flaMap).isShown());
        assertEquals(host.getString(StaticData.getOptionStringTitle(22)),
                ((TextView) host.findViewById(R.id.tviTitleResult)).getText().toString());
    }

    /** Taps the side-list row of the screen code. */
    private static void tapRow(InputDataActivity host, int code) {
        ListView side = host.findViewById(R.id.lviOptionsTablet);
        // Row = index of the code + the header count, the same mapping the drawer uses in
        // StartTest.
        int row = StaticData.getOptions(0).indexOf(code) + side.getHeaderViewsCount();
        side.performItemClick(side.getAdapter().getView(row, null, side), row, row);
    }

    @Test
    public void aRowWhosePositionIsTheCurrentCodeOpensItsScreen() {
        InputDataActivity host = open(1);
        // Code 2 is made current first, so the next tap lands on a row whose position equals the
        // current code. If the tap were handled by position, commissions would stay on screen.
        tapRow(host, 2);
        TestSupport.await(() -> content(host) instanceof CommissionesBonusesFragment);
        // The exchange row's list position is 2, the commissions code.
        tapRow(host, 1);
        TestSupport.await(() -> content(host) instanceof ExchangeRateFragment);
        assertEquals(host.getString(StaticData.getOptionStringTitle(1)),
                ((TextView) host.findViewById(R.id.tviTitleResult)).getText().toString());
    }

    @Test
    public void anExchangeRateResultFillsTheDataPane() {
        InputDataActivity host = open(1);
        consultExchangeRate(host);
    }

    @Test
    public void theDataPaneShowsAgainAfterTheOfficesMap() {
        // Starts on offices (22), where the map pane is shown, so switching back must bring the
        // data pane back.
        InputDataActivity host = open(22);
        tapRow(host, 1);
        TestSupport.await(() -> content(host) instanceof ExchangeRateFragment);
        consultExchangeRate(host);
        // The data pane must be visible again, not just filled.
        assertTrue(host.findViewById(R.id.frgShowData).isShown());
    }

    private static void consultExchangeRate(InputDataActivity host) {
        TextView date = host.findViewById(R.id.tviExchRateDate);
        // Waits for this exact date, so the consult runs against the date the expected rate
        // belongs to.
        TestSupport.await(() -> date.getText().toString().equals("15/12/2026"));
        host.findViewById(R.id.butExchangeRate).performClick();
        View pane = host.findViewById(R.id.frgShowData);
        // The rate "3.770" must appear somewhere in the pane's texts.
        TestSupport.await(() -> TestSupport.texts(pane).contains("3.770"));
    }

    @Test
    public void aComparisonFillsBothPanes() {
        // Code 3 is the comparison screen. Each spinner's items appear only after the one above it
        // is chosen, hence the order below.
        InputDataActivity host = open(3);
        choose(host, R.id.spiRegion, "LIMA");
        choose(host, R.id.spiOperationType, "DEPOSITOS");
        // Null picks index 1, the first item after the prompt.
        choose(host, R.id.spiProduct, null);
        choose(host, R.id.spiConditions, null);
        host.findViewById(R.id.butCompareInterestRates).performClick();
        View table = host.findViewById(R.id.frgShowData);
        TestSupport.await(() -> TestSupport.texts(table).contains("CAJA MUNICIPAL TUMI"));
        View chart = host.findViewById(R.id.frgShowDataGraphic);
        // The chart pane must be shown and must hold a ChartView, not just be laid out.
        TestSupport.await(() -> chart.isShown() && TestSupport.find(chart, ChartView.class) != null);
    }

    @Test
    public void aBankWithoutARateStillGivesTheChartPane() {
        InputDataActivity host = open(3);
        choose(host, R.id.spiRegion, "LIMA");
        choose(host, R.id.spiOperationType, "DEPOSITOS");
        choose(host, R.id.spiProduct, "DEPOSITOS A PLAZO");
        choose(host, R.id.spiConditions, "PLAZO 360 DIAS SOLES");
        host.findViewById(R.id.butCompareInterestRates).performClick();
        View chart = host.findViewById(R.id.frgShowDataGraphic);
        TestSupport.await(() -> chart.isShown() && TestSupport.find(chart, ChartView.class) != null);
        // The bank with no rate must still be listed in the table while the chart pane is drawn.
        assertTrue(TestSupport.texts(host.findViewById(R.id.frgShowData)).contains("BANCO RIBERENO"));
    }

    /** Waits for the spinner's items and picks the one with the text, or the first after the prompt. */
    private static void choose(InputDataActivity host, int spinnerId, String text) {
        Spinner spinner = host.findViewById(spinnerId);
        // Count > 1 because index 0 is the prompt, so the wait lasts until real items arrive.
        TestSupport.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        int index = 1;
        // With null text the loop never runs and index stays 1. With no match it also stays 1, and
        // when several items match, the last match wins.
        for (int i = 0; text != null && i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                index = i;
            }
        }
        spinner.setSelection(index);
        TestSupport.await(() -> true);
    }
}
