/*
 * Robolectric tests of the contact screen (code 5). Each button starts one intent, which tap reads
 * from the host's started-activity queue, and page also asserts that intent is a view action
 * before returning its address. Social buttons give a web address, or an app-scheme address once
 * the matching package is installed in the shadow package manager, so the same buttons are tapped
 * before and after the install. The offices button starts ShowOfficeDataActivity, whose map is
 * awaited through OfficesTest.readyMap.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact us (code 5): social pages, mail, phone and the offices screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void theOfficesButtonOpensTheOfficesScreenUnderItsOwnBar() {
        InputDataActivity host = TestSupport.openScreen(5);
        host.findViewById(R.id.ibuLocals).performClick();
        Intent started = TestSupport.awaitStarted(host);
        assertEquals(ShowOfficeDataActivity.class.getName(), started.getComponent().getClassName());

        // The screen is built with the started intent, so it receives the host's extras.
        ShowOfficeDataActivity offices = Robolectric.buildActivity(ShowOfficeDataActivity.class, started).setup().get();
        // The title and back button live in the action bar's custom view, not in the content.
        View bar = offices.getSupportActionBar().getCustomView();
        assertEquals("Locales SBS", ((TextView) bar.findViewById(R.id.tviTitleResult)).getText().toString());
        GoogleMap map = OfficesTest.readyMap(offices.getSupportFragmentManager().findFragmentById(R.id.fraShowData));
        assertEquals(4, map.getMarkers().size());
        // The camera target is compared exactly with the expected coordinates.
        assertEquals(new LatLng(-12.0964, -77.0365), map.getCameraPosition().target);
        assertEquals("OFICINA PRINCIPAL LIMA", TestSupport.texts(offices.findViewById(R.id.llaLocationDetailsContainer)).get(0));

        // The back button finishes the screen instead of starting another.
        bar.findViewById(R.id.ibuBack).performClick();
        assertTrue(offices.isFinishing());
    }

    @Test
    public void eachContactButtonStartsItsActionAndSocialPagesOpenInTheirAppsWhenInstalled() {
        InputDataActivity host = TestSupport.openScreen(5);
        assertTrue(TestSupport.texts(host.findViewById(R.id.tviAttention)).get(0).startsWith("Horario de atención"));

        assertEquals("https://www.facebook.com/pages/Example-Page/000000000000000?sk=timeline", page(host, R.id.ibuFacebook));
        assertEquals("https://twitter.com/intent/user?user_id=000000000", page(host, R.id.ibuTwitter));
        assertTrue(page(host, R.id.ibuYoutube).startsWith("https://www.youtube.com/"));
        assertTrue(page(host, R.id.ibuLinkedIn).startsWith("https://www.linkedin.com/"));
        // The phone button uses the dial action, which opens the dialer with the number rather
        // than calling it.
        Intent phone = tap(host, R.id.ibuPhone);
        assertEquals(Intent.ACTION_DIAL, phone.getAction());
        assertEquals("tel:015550100", phone.getDataString());
        // Mail goes through a chooser, and the wrapped mail intent is carried in EXTRA_INTENT.
        Intent chooser = tap(host, R.id.ibuEmail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("contacto@support.example", mail.getData().getSchemeSpecificPart());

        // Installing these two packages changes the address the same two buttons produce; the
        // other two social buttons are not checked again.
        for (String app : new String[]{"com.facebook.katana", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(host.getPackageManager()).installPackage(info);
        }
        assertEquals("fb://page/000000000000000", page(host, R.id.ibuFacebook));
        assertEquals("twitter://user?user_id=000000000", page(host, R.id.ibuTwitter));
    }

    private static Intent tap(InputDataActivity host, int button) {
        host.findViewById(button).performClick();
        // Consumes the next started intent, so each tap reads only its own; it returns null if
        // nothing was started.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The address a button opens in the app that views it. */
    private static String page(InputDataActivity host, int button) {
        Intent view = tap(host, button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
