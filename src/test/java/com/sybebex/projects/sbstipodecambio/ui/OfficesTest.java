/*
 * Robolectric tests for the offices map screen, opened through TestSupport with code 22. readyMap
 * waits for the child map fragment, gets its GoogleMap through getMapAsync, and returns it once
 * markers exist. Each test then compares marker positions, the camera target and the texts of the
 * details container. The before and after buttons step through the offices in marker order and
 * stop at both ends, and the last office shown must be restored when InputDataActivity is built
 * again. Other tests check that a reused adapter row drops the previous office's values, and feed
 * a Bundle to ShowOfficeDataActivity.setFragResult.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.model.LocationOfficeEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ExchangeRateResponse;
import com.sybebex.projects.sbstipodecambio.ui.adapters.OfficeDetailAdapter;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ShowDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The offices on the map (code 22), one at a time on a phone. */
@RunWith(RobolectricTestRunner.class)
public class OfficesTest {

    /**
     * Expected marker positions, in the order getMarkers returns them; the first test needs this
     * order to match the server's office order, and LatLng equality compares the exact
     * coordinates.
     */
    private static final LatLng LIMA = new LatLng(-12.0964, -77.0365);
    private static final LatLng AREQUIPA = new LatLng(-16.3988, -71.5369);
    private static final LatLng TRUJILLO = new LatLng(-8.1116, -79.0288);
    private static final LatLng CUSCO = new LatLng(-13.5226, -71.9673);

    @Test
    public void theMapGetsOneMarkerPerServerOfficeAndNextMovesCameraAndDetail() {
        InputDataActivity host = TestSupport.openScreen(22);
        Fragment offices = host.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent);
        // readyMap returns only after at least one marker is on the map, so the positions below
        // are read after the offices arrived.
        GoogleMap map = readyMap(offices);

        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            positions.add(marker.getPosition());
        }
        // Four markers in exactly this order, so an extra, missing or reordered office fails here.
        assertEquals(Arrays.asList(LIMA, AREQUIPA, TRUJILLO, CUSCO), positions);
        // Before any step, the camera starts on the first office and the details container shows
        // that office's name, address and schedule.
        assertEquals(LIMA, map.getCameraPosition().target);
        assertEquals(Arrays.asList("OFICINA PRINCIPAL LIMA", "Av. Los Fresnos 845", "Lunes a viernes de 08:30 a 17:00"),
                TestSupport.texts(host.findViewById(R.id.llaLocationDetailsContainer)));

        // One step forward moves both the camera and the detail texts to the second marker, so the
        // two must stay in step.
        host.findViewById(R.id.ibuAfterMap).performClick();
        assertEquals(AREQUIPA, map.getCameraPosition().target);
        assertEquals(Arrays.asList("OFICINA DESCENTRALIZADA AREQUIPA", "Calle Mercaderes 312, piso 2", "Lunes a viernes de 08:30 a 16:30"),
                TestSupport.texts(host.findViewById(R.id.llaLocationDetailsContainer)));
    }

    @Test
    public void stepsStopAtBothEndsAndTheLastOfficeShownIsWhereTheNextVisitStarts() {
        InputDataActivity host = TestSupport.openScreen(22);
        GoogleMap map = readyMap(host.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent));
        // Stepping back from the first office leaves the camera on Lima, which shows the lower end
        // is clamped.
        host.findViewById(R.id.ibuBeforeMap).performClick();
        assertEquals(LIMA, map.getCameraPosition().target);
        // Five forward steps from index 0 would reach index 5, but with four offices the camera
        // stops at index 3, Cusco; one step back then lands on index 2, Trujillo.
        for (int i = 0; i < 5; i++) {
            host.findViewById(R.id.ibuAfterMap).performClick();
        }
        assertEquals(CUSCO, map.getCameraPosition().target);
        host.findViewById(R.id.ibuBeforeMap).performClick();
        assertEquals(TRUJILLO, map.getCameraPosition().target);

        // The app opened again on the offices screen, without passing through the dashboard.
        InputDataActivity again = Robolectric.buildActivity(InputDataActivity.class).setup().get();
        // The new activity is built without openScreen, so the test waits for the content fragment
        // to appear before reading the map; its camera and first detail text must match the office
        // last shown in the first activity.
        TestSupport.await(() -> again.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent) != null);
        GoogleMap mapAgain = readyMap(again.getSupportFragmentManager().findFragmentById(R.id.frgOptionContent));
        assertEquals(TRUJILLO, mapAgain.getCameraPosition().target);
        assertEquals("OFICINA DESCENTRALIZADA TRUJILLO",
                TestSupport.texts(again.findViewById(R.id.llaLocationDetailsContainer)).get(0));
    }

    @Test
    public void aRecycledOfficeRowShowsOnlyTheNextOfficesOwnNameAddressAndSchedule() {
        InputDataActivity host = TestSupport.openScreen(22);
        Gson gson = new Gson();
        // Two entities parsed from partial JSON: the first has only a name and the second has no
        // name, so Gson does not set the fields absent from each.
        OfficeDetailAdapter adapter = new OfficeDetailAdapter(host, Arrays.asList(
                gson.fromJson("{\"nombre\":\"Oficina movil\"}", LocationOfficeEntity.class),
                gson.fromJson("{\"direccion\":\"Av. Los Fresnos 845\",\"horario\":\"Lunes a viernes\"}", LocationOfficeEntity.class)));
        // A null convertView makes the adapter inflate a fresh row; for the first entity only the
        // name, upper-cased, appears among the collected texts.
        View row = adapter.getView(0, null, null);
        assertEquals(Arrays.asList("OFICINA MOVIL"), TestSupport.texts(row));
        // Reusing that row for position 1 must clear the old name to an empty string rather than
        // keep OFICINA MOVIL, while the address and schedule now appear.
        assertEquals(Arrays.asList("", "Av. Los Fresnos 845", "Lunes a viernes"), TestSupport.texts(adapter.getView(1, row, null)));
    }

    @Test
    public void aResultHandedToTheOfficesScreenShowsThatResult() {
        // The contact screen, which opens the offices screen, comes from the dashboard.
        TestSupport.openScreen(5);
        // The offices activity is built directly from an intent whose isTablet extra is false.
        ShowOfficeDataActivity offices = Robolectric.buildActivity(ShowOfficeDataActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("isTablet", false)).setup().get();
        // The bundle carries position 1 and a one-row ExchangeRateResponse; the test passes once a
        // ShowDataFragment sits in frgShowData and its texts include that row's currency
        // description.
        Bundle result = new Bundle();
        result.putInt("position", 1);
        result.putSerializable("responseExchangeRate", new Gson().fromJson("{\"resultados\":[{\"moneda\":"
                + "{\"codigo\":\"02\",\"descripcion\":\"DOLAR DE N.A.\"},\"compra\":\"3.745\",\"venta\":\"3.751\"}]}",
                ExchangeRateResponse.class));
        offices.setFragResult(result);
        TestSupport.await(() -> offices.getSupportFragmentManager().findFragmentById(R.id.frgShowData) instanceof ShowDataFragment
                && TestSupport.texts(offices.findViewById(R.id.frgShowData)).contains("DOLAR DE N.A."));
    }

    /** The map of the offices fragment once the server's offices are on it. */
    static GoogleMap readyMap(Fragment offices) {
        // The map fragment is a child of the offices fragment and is added later, so it is polled
        // before the cast.
        TestSupport.await(() -> offices.getChildFragmentManager().findFragmentById(R.id.map_root) != null);
        SupportMapFragment mapFragment = (SupportMapFragment) offices.getChildFragmentManager().findFragmentById(R.id.map_root);
        // A one-element array lets the callback store the map, because a local captured by a
        // lambda must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(ready -> map[0] = ready);
        // Waiting for a non-empty marker list as well as the callback ensures the server's offices
        // were added, not just that the map exists.
        TestSupport.await(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }
}
