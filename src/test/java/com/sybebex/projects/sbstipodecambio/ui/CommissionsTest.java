/*
 * Robolectric tests of the commissions and bonuses screen (code 2) on a phone. The host's radio
 * buttons choose the commission type, and consult taps the query button and rebuilds the started
 * ShowDataActivity. The tests then compare the grid's visible texts with the test server's data.
 * The help panel's open or closed state carries over from one result screen to the next, so one
 * test checks it across three successive consults from the same host.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ImAffiliatedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Pension-fund commissions and bonuses (code 2) on a phone, newest period 2026-12. */
@RunWith(RobolectricTestRunner.class)
public class CommissionsTest {

    @Test
    public void theFlowTypeShowsEachFundsVariableCommissionAndTheAffiliationButtonOpensTheLookup() {
        InputDataActivity host = TestSupport.openScreen(2);
        // The flow type is selected by default, so this test consults without tapping a radio
        // button.
        assertTrue(((RadioButton) host.findViewById(R.id.rbuCommissionAboutFlow)).isChecked());
        ShowDataActivity result = consult(host);

        assertEquals("Comisión sobre el flujo", text(result, R.id.tviTitleResult));
        assertEquals("Diciembre 2026", text(result, R.id.tviResultTitle));
        // The grid reads as three headers, then the single insurance premium, then one fund name
        // and its rate per row.
        assertEquals(Arrays.asList("AFP", "Comisión sobre el flujo", "Prima de seguros", "1.38%",
                "AFP AURORA", "1.50%", "AFP CONDOR", "1.58%", "AFP QUIPU", "1.66%", "AFP VICUNA", "1.74%"),
                TestSupport.texts(result.findViewById(R.id.glaCommissions)));
        assertEquals("10.00%", text(result, R.id.tviMandatoryContribution));
        assertEquals("Remuneración máxima asegurable: S/ 11,907.60", text(result, R.id.tviMaximumRemuneration));

        // This button finishes the result with data that makes the host show the affiliation
        // lookup fragment once it is handed back.
        result.findViewById(R.id.butAffiliateAFP).performClick();
        TestSupport.handBack(host, result);
        TestSupport.await(() -> host.getSupportFragmentManager()
                .findFragmentById(R.id.frgOptionContent) instanceof ImAffiliatedFragment);
    }

    @Test
    public void theMixedTypeShowsEachFundsFlowAndBalanceComponents() {
        InputDataActivity host = TestSupport.openScreen(2);
        host.findViewById(R.id.rbuCommissionMixed).performClick();
        ShowDataActivity result = consult(host);

        assertEquals("Comisión mixta", text(result, R.id.tviTitleResult));
        // In mixed mode each fund shows two values, the flow component and then the balance
        // component, so every row gains one text.
        assertEquals(Arrays.asList("AFP", "Componente sobre el flujo", "Componente sobre el saldo",
                "Prima de seguros", "1.38%", "AFP AURORA", "0.19%", "1.28%", "AFP CONDOR", "0.17%", "1.23%",
                "AFP QUIPU", "0.15%", "1.18%", "AFP VICUNA", "0.13%", "1.13%"),
                TestSupport.texts(result.findViewById(R.id.glaCommissions)));
    }

    @Test
    public void theHelpPanelOpensClosesAndIsRemembered() {
        InputDataActivity host = TestSupport.openScreen(2);
        ShowDataActivity first = consult(host);
        // The help panel starts hidden on the first consult.
        assertEquals(View.GONE, first.findViewById(R.id.llaCommBonHelp).getVisibility());
        first.findViewById(R.id.ibuCommBonHelp).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.llaCommBonHelp).getVisibility());
        Spanned help = (Spanned) ((TextView) first.findViewById(R.id.tviHelp)).getText();
        // The help text carries exactly one link span.
        assertEquals(1, help.getSpans(0, help.length(), URLSpan.class).length);

        // A new result screen from the same host shows help already open, because the first
        // screen's open state carried over.
        ShowDataActivity second = consult(host);
        assertEquals(View.VISIBLE, second.findViewById(R.id.llaCommBonHelp).getVisibility());
        second.findViewById(R.id.ibuCloseCommBonHelp).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.llaCommBonHelp).getVisibility());
        // Closing carries over the same way, so a third screen starts with help hidden.
        ShowDataActivity third = consult(host);
        assertEquals(View.GONE, third.findViewById(R.id.llaCommBonHelp).getVisibility());
    }

    private static ShowDataActivity consult(InputDataActivity host) {
        // Each call starts a fresh result screen; awaitResultScreen consumes the started intent,
        // so a later consult never picks up an earlier one.
        host.findViewById(R.id.butCommissionesBonuses).performClick();
        return TestSupport.awaitResultScreen(host);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
