/*
 * Checks phone navigation under Robolectric. The splash must start the dashboard and finish, a
 * grid tap must start InputDataActivity with the matching fragment and title, and a drawer row
 * must open its screen. Option codes are turned into list positions through
 * StaticData.getOptions(0), so the tests follow the grid's order rather than fixed positions. A
 * screen is identified by the fragment in frgOptionContent and by the tviTitleResult label.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ExchangeRateFragment;
import com.sybebex.projects.sbstipodecambio.ui.fragments.LocationOfficesFragment;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start, the options grid and moving between screens on a phone. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToTheDashboardWithNineOptions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted gives the intent the splash started; the splash must also finish, so back
        // does not return to it.
        Intent next = TestSupport.awaitStarted(splash);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        GridView grid = dashboard.findViewById(R.id.gviOptionsDashboard);
        // The grid shows nine options, the same nine the tablet side list shows.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void aDashboardTapOpensThatScreenWithItsTitle() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        GridView grid = dashboard.findViewById(R.id.gviOptionsDashboard);
        List<Integer> options = StaticData.getOptions(0);
        // Position of code 1 in the option list. The view is null and the id is 0 because only the
        // position is passed to the click listener.
        grid.performItemClick(null, options.indexOf(1), 0);

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InputDataActivity.class.getName(), next.getComponent().getClassName());
        InputDataActivity host = Robolectric.buildActivity(InputDataActivity.class, next).setup().get();
        // Waits until frgOptionContent holds a fragment, then checks its type.
        TestSupport.await(() -> current(host) != null);
        assertTrue(current(host) instanceof ExchangeRateFragment);
        assertEquals(dashboard.getString(StaticData.getOptionStringTitle(1)), title(host));
    }

    @Test
    public void aDrawerRowWhoseCodeIsNotItsIndexOpensItsScreen() {
        InputDataActivity host = TestSupport.openScreen(1);
        ListView drawer = host.findViewById(R.id.lviOptions);
        // The drawer has header views that shift every row. For example, if code 22 were at index
        // 4 with one header, the row would be 5.
        int row = StaticData.getOptions(0).indexOf(22) + drawer.getHeaderViewsCount();
        // getView builds the row view handed to the listener, and position and id are both the
        // row. The right screen opens only if the row is mapped back to code 22 rather than used
        // as a code.
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);

        // Waits for the offices fragment, since the switch may land after the click returns.
        TestSupport.await(() -> current(host) instanceof LocationOfficesFragment);
        assertEquals(host.getString(StaticData.getOptionStringTitle(22)), title(host));
    }

    private static Fragment current(InputDataActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent);
    }

    private static String title(InputDataActivity host) {
        return ((TextView) host.findViewById(R.id.tviTitleResult)).getText().toString();
    }
}
