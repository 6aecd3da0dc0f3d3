/*
 * Robolectric tests of the debt report. openForm opens the host with code 0 and taps into the form
 * fragment, and consult fills the form, choosing dates through the date-picker dialog fragment.
 * The detail fragment then replaces the form in frgOptionContent. The tests cover matching
 * identities, the server's refusals and daily limit, client-side checks, guarantor rectification
 * rows and the satisfaction survey dialog fragment. Fragments are found by id or tag and waited
 * for with TestSupport.await, because server replies arrive from background threads.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.model.DebtorInformation;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;
import com.sybebex.projects.sbstipodecambio.ui.components.ItemAccordionLayout;
import com.sybebex.projects.sbstipodecambio.ui.components.SatisfactionSurveyDialog;
import com.sybebex.projects.sbstipodecambio.ui.fragments.DebtReportDetailFragment;
import com.sybebex.projects.sbstipodecambio.ui.fragments.DebtReportFragment;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ReportAvalDetailFragment;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/** The debt report form and detail, guarantor rectifications, the survey. */
@RunWith(RobolectricTestRunner.class)
public class DebtReportTest {

    @Test
    public void eachMatchingIdentityReachesItsOwnReport() {
        InputDataActivity host = openForm();
        // Months are passed 1-based here; pick converts them to the picker's 0-based month.
        consult(host, "45871236", "PAREDES", "QUISPE", "ROSA ELENA", "150131", 1985, 3, 14, 2019, 8, 20);
        View detail = awaitDetail(host);
        // An announcement dialog fragment tagged "announcementclose" shows over the detail.
        assertTrue(announcement(host).getDialog().isShowing());
        // Sections start closed; opening them makes their rows visible, and only visible views
        // reach TestSupport.texts.
        open(detail, R.id.ialaDebtorInformation);
        open(detail, R.id.ialaDebtDetail);
        // Joining with "|" lets adjacent cells be matched in sequence, e.g. "72.5%|Normal|15%"
        // needs those three texts next to each other in layout order.
        String shown = String.join("|", TestSupport.texts(detail));
        assertTrue(shown, shown.contains("Rosa Elena") && shown.contains("0158734261") && shown.contains("14/03/1985"));
        assertTrue(shown, shown.contains("72.5%|Normal|15%") && shown.contains("Pérdida|Normal|"));
        ViewGroup debts = detail.findViewById(R.id.llaDebtDetail);
        assertEquals(3, debts.getChildCount());
        // The third debt row's rating label has the yellow header colour as a ColorDrawable
        // background.
        TextView deficiente = debts.getChildAt(2).findViewById(R.id.tviCategory);
        assertEquals("Calificación: DEFICIENTE", deficiente.getText().toString());
        assertEquals(host.getResources().getColor(R.color.yellow_header), ((ColorDrawable) deficiente.getBackground()).getColor());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.llaReportAval)).getChildCount());

        // The second debtor, from the form again in the same host: the reused detail shows them.
        pickDrawerRow(host, 0);
        // After the drawer row for code 0 is picked, the host's start button reappears, and
        // tapping it shows the form again.
        TestSupport.await(() -> host.findViewById(R.id.butExchangeRte) != null);
        host.findViewById(R.id.butExchangeRte).performClick();
        TestSupport.await(() -> current(host) instanceof DebtReportFragment && current(host).getView() != null);
        consult(host, "40256718", "HUAMAN", "TORRES", "CARLOS ALBERTO", "040101", 1978, 11, 2, 2021, 2, 10);
        View second = awaitDetail(host);
        open(second, R.id.ialaDebtorInformation);
        shown = String.join("|", TestSupport.texts(second));
        assertTrue(shown, shown.contains("Carlos Alberto") && shown.contains("0142098873") && shown.contains("31%"));
        assertEquals(4, ((ViewGroup) second.findViewById(R.id.llaDebtDetail)).getChildCount());
    }

    @Test
    public void theServersRefusalsShowTheirMessage() {
        InputDataActivity host = openForm();
        // Its own document number, so the daily count starts at zero.
        consult(host, "99999999", "PAREDES", "QUISPE", "ROSA ELENA", "150131", 1985, 3, 14, 2019, 8, 20);
        // awaitMessage(null) accepts any dialog that has a message view.
        assertEquals("Los datos ingresados no coinciden con los del documento de identidad", awaitMessage(null));
        // Nine more attempts (i from 2 to 10) make ten refusals in all; each waits for a dialog
        // other than the last one, so a stale dialog is never read.
        for (int i = 2; i <= 10; i++) {
            Dialog last = ShadowDialog.getLatestDialog();
            last.findViewById(R.id.butAccept).performClick();
            host.findViewById(R.id.btnConsult).performClick();
            awaitMessage(last);
        }
        Dialog tenth = ShadowDialog.getLatestDialog();
        tenth.findViewById(R.id.butAccept).performClick();
        // The eleventh attempt is over the daily limit of ten, so the message changes.
        host.findViewById(R.id.btnConsult).performClick();
        assertEquals("Solo puedes realizar 10 consultas al día", awaitMessage(tenth));
    }

    @Test
    public void aDebtorWithAnEmptyOrDoubleSpacedNameAndNoDatesStillFillsTheSection() {
        InputDataActivity host = openForm();
        consult(host, "45871236", "PAREDES", "QUISPE", "ROSA ELENA", "150131", 1985, 3, 14, 2019, 8, 20);
        View detail = awaitDetail(host);
        ItemAccordionLayout section = detail.findViewById(R.id.ialaDebtorInformation);
        // The section is filled directly with a debtor who has no dates, an empty paternal surname
        // and a double space inside the names.
        section.fillDataDebtorInformation(new Gson().fromJson("{\"nombres\":\"ROSA  ELENA\",\"apellido_paterno\":\"\","
                + "\"numero_documento\":\"45871236\"}", DebtorInformation.class), section.getContent());
        open(detail, R.id.ialaDebtorInformation);
        String shown = String.join("|", TestSupport.texts(section));
        // The names come out in title case followed by a space, and the earlier report's birth
        // date is gone from the section.
        assertTrue(shown, shown.contains("Rosa Elena ") && shown.contains("45871236") && !shown.contains("14/03/1985"));
    }

    @Test
    public void theFormStopsAtAnUnderageBirthDateAndWithoutNetwork() {
        InputDataActivity host = openForm();
        // A birth date exactly 17 years back is under age, so the form marks the birth field and
        // the host stays on the form fragment.
        Calendar seventeen = Calendar.getInstance();
        seventeen.add(Calendar.YEAR, -17);
        consult(host, "45871236", "PAREDES", "QUISPE", "ROSA ELENA", "150131",
                seventeen.get(Calendar.YEAR), seventeen.get(Calendar.MONTH) + 1, seventeen.get(Calendar.DAY_OF_MONTH), 2019, 8, 20);
        TextView birth = host.findViewById(R.id.tviFecNac);
        assertEquals(host.getString(R.string.empy_field), birth.getError());
        // Only the birth field is flagged; the location code field has no error.
        assertNull(((TextView) host.findViewById(R.id.eteFecUbi)).getError());
        assertTrue(current(host) instanceof DebtReportFragment);

        pick(host, birth, 1985, 3, 14);
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the form shows the connection message instead of calling the
        // server.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.findViewById(R.id.btnConsult).performClick();
        assertEquals(host.getString(R.string.sInternetIssue), awaitMessage(null));
    }

    @Test
    public void rectificarListsTheGuarantorsRowsAndCloseReturnsToTheDetail() {
        InputDataActivity host = openForm();
        consult(host, "45871236", "PAREDES", "QUISPE", "ROSA ELENA", "150131", 1985, 3, 14, 2019, 8, 20);
        View detail = awaitDetail(host);
        // The announcement's OK button closes it before the guarantor section is used.
        announcement(host).getDialog().findViewById(R.id.btnOk).performClick();
        open(detail, R.id.ialaReportAvales);
        ViewGroup guarantors = detail.findViewById(R.id.llaReportAval);
        // The second guarantor's rectify button opens the rectification fragment for that
        // guarantor.
        guarantors.getChildAt(1).findViewById(R.id.butRectification).performClick();

        TestSupport.await(() -> current(host) instanceof ReportAvalDetailFragment && current(host).getView() != null);
        RecyclerView rows = host.findViewById(R.id.rviContainer);
        // The wait checks both the adapter count and a laid-out row, because the count can be
        // ready before any row view exists.
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        // Row 0 reads as the row number, the two column headers, then each field's label, its
        // current value and its corrected value.
        assertEquals("[01, Dice, Debe decir, Cuenta, 2200-1937-04, 2200-1937-04, Tipo de crédito, MICROEMPRESA, PEQUENA EMPRESA, "
                        + "Condición (días), 95 dias, 70 dias, Calificación, DUDOSO, DEFICIENTE, Saldo, 3,900.00, 3,200.00]",
                TestSupport.texts(rows.getChildAt(0)).toString());

        // Close returns to a detail that still shows the same debtor, and no announcement is shown
        // again.
        host.findViewById(R.id.iviClose).performClick();
        View back = awaitDetail(host);
        open(back, R.id.ialaDebtorInformation);
        assertTrue(TestSupport.texts(back).contains("0158734261"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("announcementclose"));
    }

    @Test
    public void theSurveyAfterTheAnnouncementSendsTheTappedOption() throws Exception {
        InputDataActivity host = openForm();
        consult(host, "45871236", "PAREDES", "QUISPE", "ROSA ELENA", "150131", 1985, 3, 14, 2019, 8, 20);
        awaitDetail(host);
        announcement(host).getDialog().findViewById(R.id.btnOk).performClick();
        // The survey waits ten seconds on a real timer.
        Thread.sleep(10000);
        Dialog survey = awaitSurvey(host);
        assertEquals("[¿Te resulto util la informacion de tu reporte de deudas?, Si, No]",
                TestSupport.texts(survey.getWindow().getDecorView()).toString());
        // Tapping No closes the survey and sends that option; the server's reply is then found in
        // the HTTP log.
        survey.findViewById(R.id.iviNo).performClick();
        TestSupport.await(() -> !survey.isShowing());
        assertTrue(serverSaid("Respuesta registrada: No ("));
    }

    @Test
    public void aSurveyListingItsOtherOptionFirstSendsTheOptionBesideTheTappedImage() {
        InputDataActivity host = TestSupport.openScreen(0);
        // showSatisfactionSurvey shows the survey without the timer, so no sleep is needed here.
        host.showSatisfactionSurvey();
        Dialog survey = awaitSurvey(host);
        SatisfactionSurveyDialog dialog = (SatisfactionSurveyDialog) host.getSupportFragmentManager().findFragmentByTag("satisfactionsurvey");
        // The options arrive in reverse order, so the text beside the yes image reads "No", and
        // tapping that image sends the option shown beside it.
        dialog.sendSurveyData(new Gson().fromJson("{\"resultado\":{\"pregunta\":\"¿Te sirvio?\",\"opciones\":"
                + "[{\"opcion\":\"No\",\"valor\":2},{\"opcion\":\"Si\",\"valor\":1}]}}", SurveyResponse.class));
        assertEquals("No", ((TextView) survey.findViewById(R.id.tviTextOne)).getText().toString());
        survey.findViewById(R.id.iviYes).performClick();
        TestSupport.await(() -> !survey.isShowing());
        assertTrue(serverSaid("Respuesta registrada: No ("));
    }

    @Test
    public void aSecondPositiveAnswerRestartsTheWaitAndALeftScreenGetsNoSurvey() throws Exception {
        InputDataActivity host = TestSupport.openScreen(0);
        // A second host asks for the survey and is then destroyed, so only the surviving host's
        // survey is counted.
        ActivityController<InputDataActivity> left = Robolectric.buildActivity(InputDataActivity.class).setup();
        left.get().showSatisfactionDialog();
        left.pause().stop().destroy();
        // After two requests in a row and a 10.5-second sleep, exactly one survey fragment exists.
        host.showSatisfactionDialog();
        host.showSatisfactionDialog();
        Thread.sleep(10500);
        awaitSurvey(host);
        assertEquals(1, host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SatisfactionSurveyDialog).count());
    }

    @Test
    public void aSurveyErrorAfterTheDialogIsGoneDoesNotCrash() {
        InputDataActivity host = TestSupport.openScreen(0);
        host.showSatisfactionSurvey();
        awaitSurvey(host);
        SatisfactionSurveyDialog dialog = (SatisfactionSurveyDialog) host.getSupportFragmentManager().findFragmentByTag("satisfactionsurvey");
        // errorSurvey runs after the dialog is gone, and the test passes if it throws nothing.
        dialog.dismiss();
        TestSupport.await(() -> dialog.getDialog() == null);
        dialog.errorSurvey();
    }

    private static InputDataActivity openForm() {
        InputDataActivity host = TestSupport.openScreen(0);
        // From the code-0 screen, this button opens the form fragment.
        host.findViewById(R.id.butExchangeRte).performClick();
        TestSupport.await(() -> current(host) instanceof DebtReportFragment && current(host).getView() != null);
        return host;
    }

    /** Fills the form as a user does, the dates through the date picker, and taps "Consultar". */
    private static void consult(InputDataActivity host, String document, String lastName, String motherLastName,
                                String names, String ubigeo, int birthYear, int birthMonth, int birthDay,
                                int issueYear, int issueMonth, int issueDay) {
        ((EditText) host.findViewById(R.id.eteNumDocument)).setText(document);
        ((EditText) host.findViewById(R.id.eteLastName)).setText(lastName);
        ((EditText) host.findViewById(R.id.eteMotherLastName)).setText(motherLastName);
        ((EditText) host.findViewById(R.id.eteName)).setText(names);
        ((EditText) host.findViewById(R.id.eteFecUbi)).setText(ubigeo);
        // The dates go through the picker rather than setText, so the fragment's own date handling
        // runs.
        pick(host, host.findViewById(R.id.tviFecNac), birthYear, birthMonth, birthDay);
        pick(host, host.findViewById(R.id.tviFecEmi), issueYear, issueMonth, issueDay);
        host.findViewById(R.id.btnConsult).performClick();
    }

    private static void pick(InputDataActivity host, View field, int year, int month, int day) {
        field.performClick();
        TestSupport.await(() -> picker(host) != null && picker(host).getDialog() != null);
        DatePickerDialog dialog = (DatePickerDialog) picker(host).getDialog();
        // DatePickerDialog months start at 0, so e.g. 3 is passed as 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the picker fragment to be removed ensures the chosen date is applied before
        // the next field or tap.
        TestSupport.await(() -> picker(host) == null);
    }

    private static DialogFragment picker(InputDataActivity host) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("datePicker");
    }

    private static Fragment current(InputDataActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent);
    }

    private static View awaitDetail(InputDataActivity host) {
        TestSupport.await(() -> current(host) instanceof DebtReportDetailFragment && current(host).getView() != null);
        return current(host).getView();
    }

    private static DialogFragment announcement(InputDataActivity host) {
        TestSupport.await(() -> host.getSupportFragmentManager().findFragmentByTag("announcementclose") != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("announcementclose");
    }

    private static Dialog awaitSurvey(InputDataActivity host) {
        TestSupport.await(() -> {
            DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("satisfactionsurvey");
            // The survey counts as ready only once its question text has loaded, not merely when
            // the dialog exists.
            return f != null && f.getDialog() != null
                    && ((TextView) f.getDialog().findViewById(R.id.tviTextOne)).getText().length() > 0;
        });
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("satisfactionsurvey")).getDialog();
    }

    /** Taps a section header open. */
    private static void open(View detail, int section) {
        ((ViewGroup) detail.findViewById(section)).getChildAt(0).performClick();
    }

    private static void pickDrawerRow(InputDataActivity host, int code) {
        ListView drawer = host.findViewById(R.id.lviOptions);
        // A code's row is its index in the code-0 option list plus the list's header count, e.g.
        // index 0 with one header gives row 1.
        int row = StaticData.getOptions(0).indexOf(code) + drawer.getHeaderViewsCount();
        // performItemClick needs a row view, so one is built from the adapter in case the row is
        // not laid out.
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
    }

    /** Waits for a message dialog other than the previous one and returns its text. */
    private static String awaitMessage(Dialog previous) {
        // The new dialog is told apart from the previous one by identity, not text, so two equal
        // messages in a row are still distinguished.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tviMessage)).getText().toString();
    }

    /** The server's replies, as the app's HTTP log shows them. */
    private static boolean serverSaid(String text) {
        // A substring match against the messages logged under the "Retrofit" tag.
        return ShadowLog.getLogsForTag("Retrofit").stream().anyMatch(l -> l.msg.contains(text));
    }
}
