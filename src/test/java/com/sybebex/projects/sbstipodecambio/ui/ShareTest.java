/*
 * Drives the share buttons of the three phone result screens (exchange result, interest-rate
 * comparison and offices) under Robolectric and checks the intent each tap starts. Mail and
 * Facebook taps are read through `chosen`, which unwraps the chooser; Twitter is read directly.
 * The Twitter app is only present after `installTwitter` registers a composer activity in the
 * shadow package manager, and without it the screen must toast. Each screen is reached
 * differently: the exchange result through the input screen's button, the comparison from a
 * fetched response put in as extras, and the offices screen after the "lastMap" preference is
 * written. Every share text ends with STORE, except the comparison's, which ends with its chart
 * link.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;

import apiserver.ApiServer;

/** The share buttons of the phone result screens. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Expected link at the end of every share text except the comparison's, which uses its chart
     * link instead.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio";
    /**
     * Expected mail subject, and the prefix of every tweet text, joined to the link by one space.
     */
    private static final String TITLE = "¡Todo lo que necesitas saber para el bienestar de tu economia!";

    @Test
    public void theExchangeResultSharesTheStoreLinkByMailTwitterAndFacebook() {
        ShowDataActivity result = exchangeResult();
        // Installed before any tap; the second test shows that, without it, the Twitter button
        // only toasts.
        installTwitter();

        result.findViewById(R.id.ibuShareMail).performClick();
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // read below gets the intent of the tap just made, in tap order.
        Intent mail = chosen(shadowOf(result).getNextStartedActivity());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(TITLE, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Puedes descargar la aplicacion aqui: \n \n " + STORE, mail.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.ibuShareTwitter).performClick();
        // Not wrapped in a chooser: the tweet targets the Twitter package directly, so it is read
        // as is.
        Intent tweet = shadowOf(result).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getComponent().getPackageName());
        assertEquals(TITLE + " " + STORE, tweet.getStringExtra(Intent.EXTRA_TEXT));

        // Uses the Facebook helper, which reads the intent started for a result rather than the
        // plain started queue.
        assertEquals(STORE, facebookLink(result));
    }

    @Test
    public void withoutTheTwitterAppTheResultToastsAndStartsNothing() {
        ShowDataActivity result = exchangeResult();
        result.findViewById(R.id.ibuShareTwitter).performClick();
        assertEquals("Debe instalar previamente Twitter para compartir", ShadowToast.getTextOfLatestToast());
        // Null proves the Twitter button starts no fallback, neither a chooser nor a browser, when
        // the app is absent.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void theComparisonSharesItsChartLinkAndTheOfficesTheStoreLink() throws Exception {
        // Started before the URL below is opened, because the response is built from that fetch.
        ApiServer.ensureStarted();
        installTwitter();
        Context context = RuntimeEnvironment.getApplication();
        ComIntRateResponse response;
        // The response is read as UTF-8 JSON straight into ComIntRateResponse, and
        // try-with-resources closes the stream once Gson has finished.
        try (InputStreamReader reader = new InputStreamReader(
                new URL(context.getString(R.string.url_get_com_int_rate_result) + "15/AHMN/1").openStream(), "UTF-8")) {
            response = new Gson().fromJson(reader, ComIntRateResponse.class);
        }
        // Kept aside as the link that all three comparison shares must carry in place of STORE.
        String chart = response.getCuadro().getLink_cuadro();
        // putExtra takes the response object only as Serializable or Parcelable. withCuota and
        // typeOrder are the other extras the screen reads here.
        Intent extras = new Intent(context, ComIntRateResultActivity.class)
                .putExtra("responseComIntRate", response).putExtra("withCuota", false).putExtra("typeOrder", 0);
        // setup() runs create, start and resume, so the share buttons are ready for clicks.
        ComIntRateResultActivity comparison = Robolectric.buildActivity(ComIntRateResultActivity.class, extras).setup().get();

        comparison.findViewById(R.id.ibuShareMail).performClick();
        assertEquals("Compara las tasas de interés desde el siguiente enlace: " + chart,
                chosen(shadowOf(comparison).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        comparison.findViewById(R.id.ibuShareTwitter).performClick();
        assertEquals(TITLE + " " + chart, shadowOf(comparison).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(chart, facebookLink(comparison));

        // The dashboard stores the office last shown before any screen opens.
        context.getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE).edit()
                .putString("lastMap", "0").commit();
        // Built with isTablet false, the phone form; it needs the "lastMap" preference written
        // just above.
        ShowOfficeDataActivity offices = Robolectric.buildActivity(ShowOfficeDataActivity.class,
                new Intent(context, ShowOfficeDataActivity.class).putExtra("isTablet", false)).setup().get();
        // Confirms the offices screen, not another result screen, before its buttons are tapped.
        assertEquals("Locales SBS", ((TextView) offices.findViewById(R.id.tviTitleResult)).getText().toString());
        offices.findViewById(R.id.ibuShareMail).performClick();
        assertEquals("Puedes descargar la aplicacion aqui: \n \n " + STORE,
                chosen(shadowOf(offices).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        offices.findViewById(R.id.ibuShareTwitter).performClick();
        assertEquals(TITLE + " " + STORE, shadowOf(offices).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(STORE, facebookLink(offices));
    }

    /** The exchange result of the last published date, opened as the exchange screen opens it. */
    private static ShowDataActivity exchangeResult() {
        // Option code 1 is the exchange-rate screen, as StartTest checks through
        // ExchangeRateFragment.
        InputDataActivity host = TestSupport.openScreen(1);
        TextView date = host.findViewById(R.id.tviExchRateDate);
        // Waits until the date label has text, so the button is pressed only after a date has been
        // loaded.
        TestSupport.await(() -> date.getText().length() > 0);
        host.findViewById(R.id.butExchangeRate).performClick();
        // The intent the host started is rebuilt as a ShowDataActivity, which is the same way the
        // screen is opened in the app.
        return Robolectric.buildActivity(ShowDataActivity.class, TestSupport.awaitStarted(host)).setup().get();
    }

    /** Makes the Twitter app present with an activity that takes shared text. */
    private static void installTwitter() {
        // Registers the Twitter package with a composer activity, which is the target the tweet
        // intent is expected to name.
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // An ACTION_SEND filter for text/plain lets a plain-text send resolve to the composer.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType only throws for a malformed type, and "text/plain" is well-formed, so
            // the exception becomes unchecked.
            throw new IllegalStateException(e);
        }
        // The activity is added before its filter is attached to it. addActivityIfNotPresent
        // leaves an entry that is already there in place.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(composer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(composer, filter);
    }

    /** Taps the Facebook button and returns the link the share hands on. */
    private static String facebookLink(Activity activity) {
        activity.findViewById(R.id.ibuShareFacebook).performClick();
        // ShareDialog.show starts a chooser for a result with the link as EXTRA_TEXT, so the
        // intent is read from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return chosen(started.intent).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Asserts that the intent is an ACTION_CHOOSER, then returns the intent wrapped in its
     * EXTRA_INTENT, which carries the actual type and text.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
