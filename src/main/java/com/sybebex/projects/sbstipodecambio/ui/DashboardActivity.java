/*
 * Shows the app's main menu as a grid of options. A tap logs an analytics event, opens the
 * data-input screen and saves the chosen option and navigation state in shared preferences.
 * onCreate first decides tablet mode by whether the inflated layout contains a logo view, and
 * locks tablets to landscape. It then gets the option list for the current display rotation from
 * StaticData, and only then builds the grid adapter, which needs both that list and the grid view.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.ui.adapters.OptionsDashboardAdapter;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import shared.library.ui.activity.BaseActivity;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * Actividad menu opciones
 */
public class DashboardActivity extends BaseActivity {
    private static final String TAG = "DashboardActivity";

    GridView gviOptionsDashboard;

    private FirebaseAnalytics firebaseAnalytics;

    private List<Integer> options;
    /**
     * Kept as the string "true" or "false" because it is saved unchanged as a string preference.
     */
    private String isTablet;

    private void setOptionsDashboard() {
        OptionsDashboardAdapter odAdapter = new OptionsDashboardAdapter(this, options, 0);

        gviOptionsDashboard.setAdapter(odAdapter);
        gviOptionsDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The event name and the saved option below both come from options.get(i).
                bundle.putString("Nombre", getResources().getString(StaticData.getOptionString(options.get(i))));
                // Analytics gets the grid position i, while preferences get the option value at i.
                // For example, options [2, 5] and a tap on the second cell log 1 but save "5".
                bundle.putInt("Opci\u00f3n", i);
                firebaseAnalytics.logEvent("Selecci\u00f3nMenu", bundle);

                nextActivity(InputDataActivity.class, true);
                int option = options.get(i);
                // The option id is stored as a decimal string; option 5 becomes "5".
                guardarPreferencia("optionReceived", "" + option);
                guardarPreferencia("lastPosition", "1");
                //Limpia la referencia guardada
                guardarPreferencia("lastMap", "0");
                guardarPreferencia("visibleHelp", "0");
                guardarPreferencia("isTablet", isTablet);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void guardarPreferencia(String key, String value) {
        // All keys go to one private preferences file. Each call opens its own editor and applies
        // one value, so a tap makes five separate applies. apply changes the in-memory values at
        // once and writes to disk in the background.
        SharedPreferences pref = this.getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", MODE_PRIVATE);
        //creamos un objeto editor
        SharedPreferences.Editor editor = pref.edit();
        //añadimos al objeto editor pares clave/valor
        editor.putString(key, value);
        //aplicamos los cambios para guardar definitivamente los datos en preferences
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        showActionbar(false);
        ButterKnife.bind(this);

        // Views are looked up after setContentView, because before it they cannot be found.
        gviOptionsDashboard = findViewById(R.id.gviOptionsDashboard);
        View logo = findViewById(R.id.iviLogo);
        // Tablet mode is inferred only from whether the inflated layout has iviLogo; null means
        // not a tablet.
        isTablet = logo != null ? "true" : "false";
        if (Boolean.parseBoolean(isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRotation returns one of the four Surface rotation constants, and that value selects
        // the option list.
        options = StaticData.getOptions(display.getRotation());

        LogUtils.LOGI(TAG, "options " + options);
        setOptionsDashboard();
    }
}
