/*
 * Robolectric tests for the other-apps list opened with code 4. The RecyclerView must show one row
 * per app from the server with the loading layout gone. A row's open icon toggles its body and
 * rotates the icon to 180 degrees and back. The web and app icons in an opened row must start
 * ACTION_VIEW intents, read from the host's shadow in the order they were started. The second test
 * rebinds a live view holder through setOtherAppEntityList and onBindViewHolder and checks that
 * the web text shows only the host part.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.TestSupport;
import com.sybebex.projects.sbstipodecambio.model.OtherAppEntity;
import com.sybebex.projects.sbstipodecambio.ui.adapters.OtherAppAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Other apps (code 4): the server's apps, a row opened, its links. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppTest {

    @Test
    public void theListShowsTheServersAppsAndARowOpensItsOwnLinks() {
        InputDataActivity host = TestSupport.openScreen(4);
        RecyclerView list = host.findViewById(R.id.rviContainer);
        // Four children means every server app is bound; the loading layout is checked only after
        // that, so it must be hidden once rows exist.
        TestSupport.await(() -> list.getChildCount() == 4);
        assertEquals(View.GONE, host.findViewById(R.id.rlayLoading).getVisibility());
        assertEquals(Arrays.asList("Mi Pension Simulada", "Finanzas Claras", "Alerta Fraude", "Portal del Usuario"),
                TestSupport.texts(list));

        // Index 1 is the second app; opening it adds its category, description, link label and web
        // host to the texts, with an empty text expected between Web and the host.
        View row = list.getChildAt(1);
        row.findViewById(R.id.iviOpen).performClick();
        List<String> shown = TestSupport.texts(row);
        assertEquals(Arrays.asList("Finanzas Claras", "Educacion financiera",
                "Cursos cortos y juegos para aprender a manejar tu presupuesto.", "Web", "",
                "finanzas-claras.example.pe"), shown);
        assertEquals(180f, row.findViewById(R.id.iviOpen).getRotation(), 0);

        row.findViewById(R.id.iviImageWeb).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call reads only the
        // intent started by the app icon.
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The row shows the bare host, but the intent carries the full https URL.
        assertEquals("https://finanzas-claras.example.pe", web.getDataString());
        row.findViewById(R.id.iviImageApp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=pe.example.finanzasclaras",
                shadowOf(host).getNextStartedActivity().getDataString());

        // A second click closes the row: the body becomes GONE, the rotation returns to 0, and the
        // other rows stay in the list.
        row.findViewById(R.id.iviOpen).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.rlaBody).getVisibility());
        assertEquals(0f, row.findViewById(R.id.iviOpen).getRotation(), 0);
        assertTrue(TestSupport.texts(list).contains("Alerta Fraude"));
    }

    @Test
    public void aRowBoundAgainShowsItsOwnWebHostWithOrWithoutSchemeOrNone() {
        InputDataActivity host = TestSupport.openScreen(4);
        RecyclerView list = host.findViewById(R.id.rviContainer);
        TestSupport.await(() -> list.getChildCount() == 4);
        OtherAppAdapter adapter = (OtherAppAdapter) list.getAdapter();
        // The first row's holder is reused for both rebinds, as when RecyclerView recycles a view.
        OtherAppAdapter.OtherAppViewHolder row = (OtherAppAdapter.OtherAppViewHolder) list.getChildViewHolder(list.getChildAt(0));
        TextView url = row.itemView.findViewById(R.id.tviUrlWeb);
        assertEquals("pension-simulada.example.pe", url.getText().toString());

        Gson gson = new Gson();
        // The new list holds one app with no url_web and one whose url_web has a path but no
        // scheme.
        adapter.setOtherAppEntityList(Arrays.asList(gson.fromJson("{\"nombre\":\"Sin web\"}", OtherAppEntity.class),
                gson.fromJson("{\"nombre\":\"Sin esquema\",\"url_web\":\"usuario.example.pe/consultas\"}", OtherAppEntity.class)));
        // Binding the app without url_web must clear the previous host to an empty string.
        adapter.onBindViewHolder(row, 0);
        assertEquals("", url.getText().toString());
        adapter.onBindViewHolder(row, 1);
        // For usuario.example.pe/consultas the path is dropped and only usuario.example.pe is
        // shown.
        assertEquals("usuario.example.pe", url.getText().toString());
    }
}
