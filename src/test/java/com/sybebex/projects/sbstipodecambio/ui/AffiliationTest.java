/*
 * Robolectric tests of the affiliation lookup (screen code 20) on a phone, driven through the
 * host's views against the test server. They cover search by document, search by surnames and
 * name, and the validation messages. Each test opens the host, waits for the document spinner's
 * four entries, fills fields and taps a lookup button. It then either rebuilds the started
 * ShowDataActivity or reads the latest dialog. Handing a result card's outcome back switches the
 * host's fragment.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.ui.fragments.CommissionesBonusesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The pension-affiliation lookup (code 20) on a phone. */
@RunWith(RobolectricTestRunner.class)
public class AffiliationTest {

    @Test
    public void byDocumentFindsTheServersPersonAndTheCardLeadsToTheCommissions() {
        InputDataActivity host = TestSupport.openScreen(20);
        // The screen opens with an announcement dialog; accepting it is asserted to close it
        // before the form is used.
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(announcement.getWindow().getDecorView()).contains("Aviso Importante"));
        announcement.findViewById(R.id.butDialogAccept).performClick();
        assertFalse(announcement.isShowing());

        Spinner documents = documents(host);
        // The entry at index 2 is checked by its text before it is selected, so a change in the
        // server's list fails here rather than later.
        assertEquals("CE - CARNE DE EXTRANJERIA", documents.getItemAtPosition(2));
        documents.setSelection(2);
        ((EditText) host.findViewById(R.id.eteNumDoc)).setText("000457812");
        host.findViewById(R.id.butImAffiliatedByDNI).performClick();

        // The expected values are those the test server returns for that document.
        ShowDataActivity card = TestSupport.awaitResultScreen(host);
        assertEquals("ANDREA", text(card, R.id.tviNameResult));
        assertEquals("MENDOZA", text(card, R.id.tviLastnameResult));
        assertEquals("633018AMSLZ7", text(card, R.id.tviAffiliatedCodeResult));
        assertEquals("AFP QUIPU", text(card, R.id.tviCurrentAFPResult));
        assertEquals("MIXTA", text(card, R.id.tviCommissionTypeResult));
        // The background is compared by drawable resource id: this commission type gets the
        // turquoise drawable, and the flow type in the next test gets orange.
        assertEquals(R.drawable.bg_edittext_light_turquoise, background(card, R.id.tviCommissionTypeResult));

        // The button finishes the card with a result; once handBack delivers it, the host shows
        // the commissions fragment.
        card.findViewById(R.id.butCommissionsBonuses).performClick();
        TestSupport.handBack(host, card);
        TestSupport.await(() -> host.getSupportFragmentManager()
                .findFragmentById(R.id.frgOptionContent) instanceof CommissionesBonusesFragment);
    }

    @Test
    public void byNameSharedSurnamesGiveTheDuplicatesMessageAndAFirstNameFindsOne() {
        InputDataActivity host = TestSupport.openScreen(20);
        // Called only to wait until the spinner is loaded, so the form is ready before the swipe.
        documents(host);
        // A leftward swipe on the document panel switches to the name panel, and the two asserts
        // confirm that the panels swapped visibility.
        swipeLeft(host.findViewById(R.id.llaImAffiliatedByDNI));
        assertEquals(View.VISIBLE, host.findViewById(R.id.llaImAffiliatedByName).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.llaImAffiliatedByDNI).getVisibility());

        ((EditText) host.findViewById(R.id.eteLastName)).setText("VALDIVIA");
        ((EditText) host.findViewById(R.id.eteSecondLastName)).setText("ROJAS");
        host.findViewById(R.id.butImAffiliatedByName).performClick();
        // The server finds several people with those surnames, so the host shows the duplicates
        // message instead of starting a result screen.
        String duplicated = host.getString(R.string.results_duplicated);
        TestSupport.await(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(duplicated));
        // The ambiguous search started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        ((EditText) host.findViewById(R.id.eteName)).setText("JORGE");
        host.findViewById(R.id.butImAffiliatedByName).performClick();
        ShowDataActivity card = TestSupport.awaitResultScreen(host);
        assertEquals("JORGE", text(card, R.id.tviNameResult));
        assertEquals("AFP AURORA", text(card, R.id.tviCurrentAFPResult));
        assertEquals("FLUJO", text(card, R.id.tviCommissionTypeResult));
        assertEquals(R.drawable.bg_edittext_light_orange, background(card, R.id.tviCommissionTypeResult));
    }

    @Test
    public void missingTypeNumberOrSurnameStopsTheLookupWithItsMessage() {
        InputDataActivity host = TestSupport.openScreen(20);
        Spinner documents = documents(host);
        // With no document type chosen, the host reports it in an alert rather than as a field
        // error.
        host.findViewById(R.id.butImAffiliatedByDNI).performClick();
        assertTrue(TestSupport.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains(host.getString(R.string.no_document_selected)));

        // Once a type is chosen, the empty number is what gets reported, as an error on its own
        // field.
        documents.setSelection(1);
        host.findViewById(R.id.butImAffiliatedByDNI).performClick();
        assertEquals(host.getString(R.string.empy_field), ((EditText) host.findViewById(R.id.eteNumDoc)).getError());

        // butGoByName reaches the name panel by a tap, where the other test uses a swipe.
        host.findViewById(R.id.butGoByName).performClick();
        ((EditText) host.findViewById(R.id.eteLastName)).setText("VALDIVIA");
        host.findViewById(R.id.butImAffiliatedByName).performClick();
        assertEquals(host.getString(R.string.empy_field),
                ((EditText) host.findViewById(R.id.eteSecondLastName)).getError());
        // None of the three failed attempts started a result screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static Spinner documents(InputDataActivity host) {
        Spinner documents = host.findViewById(R.id.spiDocuments);
        // Waiting for the full count of four ensures the adapter is filled before any selection or
        // tap.
        TestSupport.await(() -> documents.getCount() == 4);
        return documents;
    }

    /**
     * All three events share one down time and move left from x 300 to 200 to 50 at y 50 over 40
     * ms. They are dispatched to the view itself, not through its parent.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity, int id) {
        // Robolectric records the resource id a drawable was inflated from, and that id is what
        // gets compared with the R.drawable values.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
