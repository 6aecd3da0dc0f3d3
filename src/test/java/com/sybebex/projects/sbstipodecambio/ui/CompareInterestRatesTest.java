/*
 * Robolectric tests of the interest-rate comparison (code 3). Four cascading spinners (region,
 * operation, product, conditions) are filled from the test server one after another, and compare
 * starts ComIntRateResultActivity. Its pager holds a table page and a chart page, told apart by
 * each fragment's type argument. The tests check the ranking, the handling of an entity without a
 * rate, and the messages for an incomplete choice or an empty result. Chart contents are read by
 * reflection from the chart view's private dataset and renderer fields.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ComIntRateResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.ChartView;
import org.achartengine.model.Series;
import org.achartengine.model.SeriesSet;
import org.achartengine.renderer.ChartRenderer;

/** Compare interest rates (code 3) on a phone: the four choices, the table and chart pages. */
@RunWith(RobolectricTestRunner.class)
public class CompareInterestRatesTest {

    @Test
    public void depositsRankTheHighestRateFirstInTheTableAndTheChart() throws Exception {
        InputDataActivity host = TestSupport.openScreen(3);
        // Order matters because each choice loads the next spinner's items; choose waits for its
        // item to appear before selecting it.
        choose(host, R.id.spiRegion, "LIMA");
        choose(host, R.id.spiOperationType, "DEPOSITOS");
        choose(host, R.id.spiProduct, "AHORROS");
        choose(host, R.id.spiConditions, "AHORRO EN MONEDA NACIONAL");
        TextView label = host.findViewById(R.id.tviCondiciones);
        // Once applied, the label shows the chosen condition cut to 24 characters plus "..." (the
        // 25-character name loses its last letter). Waiting on the label ensures the choice
        // reached the host before compare is tapped.
        TestSupport.await(() -> label.getText().toString().equals("AHORRO EN MONEDA NACIONA..."));

        ComIntRateResultActivity result = compare(host);
        // The table page reads as its title, an empty text, two header cells, then one name and
        // rate per entity, highest rate first.
        assertEquals(Arrays.asList("Vista tabular", "", "Entidad", "TREA %",
                "CAJA MUNICIPAL TUMI", "3.40", "CAJA RURAL QUINUA", "2.85", "BANCO RIBERENO", "2.10",
                "BANCO DEL ALTIPLANO", "1.25", "BANCO COSTA VERDE", "0.75", "BANCO CORDILLERA", "0.50"),
                TestSupport.texts(page(result, 0)));

        View chartPage = page(result, 1);
        assertEquals("Vista gráfica", TestSupport.texts(chartPage).get(0));
        ChartView chart = find(chartPage, ChartView.class);
        // Series 0 of the private dataset holds one point per ranked entity.
        Series series = ((SeriesSet) field(chart, "dataset")).getSeriesAt(0);
        List<Double> rates = new ArrayList<>();
        for (int i = 0; i < series.getItemCount(); i++) {
            // Each x is the row index 0, 1, 2, and so on, so the bars keep the table's order.
            assertEquals(i, series.getX(i), 0);
            rates.add(series.getY(i));
        }
        assertEquals(Arrays.asList(3.40, 2.85, 2.10, 1.25, 0.75, 0.50), rates);
        // The renderer's x labels, in map order, name the same entities in the same order as the
        // table.
        assertEquals(Arrays.asList("CAJA MUNICIPAL TUMI", "CAJA RURAL QUINUA", "BANCO RIBERENO",
                "BANCO DEL ALTIPLANO", "BANCO COSTA VERDE", "BANCO CORDILLERA"),
                new ArrayList<>(((ChartRenderer) field(chart, "renderer")).getXTextLabels().values()));
    }

    @Test
    @Config(qualifiers = "land")
    public void creditsRankTheLowestRateFirstWithTheirCuotaInLandscape() {
        InputDataActivity host = TestSupport.openScreen(3);
        choose(host, R.id.spiRegion, "LIMA");
        choose(host, R.id.spiOperationType, "CREDITOS");
        choose(host, R.id.spiProduct, "PRESTAMOS DE CONSUMO");
        choose(host, R.id.spiConditions, "PRESTAMO PERSONAL S/ 5,000 A 12 MESES");
        TextView label = host.findViewById(R.id.tviCondiciones);
        TestSupport.await(() -> label.getText().toString().startsWith("PRESTAMO PERSONAL"));

        ComIntRateResultActivity result = compare(host);
        // Only the part from the "Entidad" header onward is compared.
        List<String> table = TestSupport.texts(page(result, 0));
        // Credits are ranked by the lowest cost rate first, the reverse of the deposit order.
        assertEquals(Arrays.asList("Entidad", "TCEA %", "Cuota",
                "BANCO INTISOL", "22.15", "459.80", "BANCO COSTA VERDE", "25.75", "468.90",
                "BANCO CORDILLERA", "28.40", "482.10", "BANCO DEL ALTIPLANO", "34.90", "497.35",
                "CAJA MUNICIPAL TUMI", "41.30", "535.20", "FINANCIERA CHASKI", "58.20", "604.75"),
                table.subList(table.indexOf("Entidad"), table.size()));
    }

    @Test
    public void aBankWithoutARateIsInTheTableButNotInTheChart() throws Exception {
        InputDataActivity host = TestSupport.openScreen(3);
        choose(host, R.id.spiRegion, "LIMA");
        choose(host, R.id.spiOperationType, "DEPOSITOS");
        choose(host, R.id.spiProduct, "DEPOSITOS A PLAZO");
        choose(host, R.id.spiConditions, "PLAZO 360 DIAS SOLES");

        ComIntRateResultActivity result = compare(host);
        // An entity without a rate still appears in the table, but the chart's series has seven
        // points and its labels leave that entity out.
        assertTrue(TestSupport.texts(page(result, 0)).contains("BANCO RIBERENO"));
        ChartView chart = find(page(result, 1), ChartView.class);
        assertEquals(7, ((SeriesSet) field(chart, "dataset")).getSeriesAt(0).getItemCount());
        assertFalse(((ChartRenderer) field(chart, "renderer")).getXTextLabels().containsValue("BANCO RIBERENO"));
    }

    @Test
    public void aMissingChoiceAndACombinationWithoutRatesShowTheirMessages() {
        InputDataActivity host = TestSupport.openScreen(3);
        Spinner regions = host.findViewById(R.id.spiRegion);
        // A count above one means the regions have loaded, so the tap below reaches a ready form
        // with nothing chosen.
        TestSupport.await(() -> regions.getCount() > 1);
        host.findViewById(R.id.butCompareInterestRates).performClick();
        // Nothing chosen gives the no-items message; dismissing it keeps dialogTexts from reading
        // this dialog again later.
        assertTrue(dialogTexts().contains(host.getString(R.string.no_items_selected)));
        ShadowDialog.getLatestDialog().dismiss();

        // The region chosen last asks the conditions itself.
        choose(host, R.id.spiOperationType, "DEPOSITOS");
        choose(host, R.id.spiProduct, "AHORROS");
        choose(host, R.id.spiRegion, "LA LIBERTAD");
        choose(host, R.id.spiConditions, "AHORRO EN MONEDA NACIONAL");
        TextView label = host.findViewById(R.id.tviCondiciones);
        TestSupport.await(() -> label.getText().toString().startsWith("AHORRO EN"));
        host.findViewById(R.id.butCompareInterestRates).performClick();
        // The server has no rates for this combination, so the host shows the no-information
        // message.
        TestSupport.await(() -> dialogTexts().contains(host.getString(R.string.no_information_received)));
    }

    /** Waits for the item to be listed and selects it. */
    private static void choose(InputDataActivity host, int spinnerId, String item) {
        Spinner spinner = host.findViewById(spinnerId);
        // Position 0 is never accepted, so the wait also covers items that arrive late from the
        // server.
        TestSupport.await(() -> position(spinner, item) > 0);
        spinner.setSelection(position(spinner, item));
        // An already-true condition still runs one looper pass, so work posted by the selection
        // listener runs before the next choice.
        TestSupport.await(() -> true);
    }

    private static int position(Spinner spinner, String item) {
        // Linear search by equals: the first match wins, and -1 means the item is absent.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps compare and opens the result screen it starts. */
    private static ComIntRateResultActivity compare(InputDataActivity host) {
        host.findViewById(R.id.butCompareInterestRates).performClick();
        Intent intent = TestSupport.awaitStarted(host);
        // The target class is checked before the activity is built, so a wrong screen fails at
        // this assert.
        assertEquals(ComIntRateResultActivity.class.getName(), intent.getComponent().getClassName());
        ComIntRateResultActivity result = Robolectric.buildActivity(ComIntRateResultActivity.class, intent).setup().get();
        // Waiting for the chart page's view means the pager has created that page before a test
        // reads it.
        TestSupport.await(() -> page(result, 1) != null);
        return result;
    }

    /** The view of the pager's page of that type (0 table, 1 chart). */
    private static View page(ComIntRateResultActivity result, int type) {
        for (Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet are skipped, so null means the page does not
            // exist yet.
            if (fragment instanceof ComIntRateResultFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog the method returns an empty list, so an await polling it keeps waiting
        // instead of failing on null.
        return dialog == null ? new ArrayList<>() : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search with the view itself first; returns null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, not inherited ones, so
        // the name must be declared on that exact class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
