/*
 * Hosts a single ShowDataFragment that shows the result for a menu option chosen elsewhere, along
 * with a custom action bar and a row of share buttons. onCreate reads the option position, tablet
 * flag, date and commission type from the launching intent's extras. It then builds the action bar
 * for that option, wires the share buttons, and swaps in the fragment with the serialized response
 * that getSerializable picks for the position. The CallbackManager created in onCreate is shared
 * by shareFacebook and onActivityResult, so it must exist before either runs. onChangeMenuOption
 * hands a chosen option back to the caller as the activity result.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ShowDataFragment;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import shared.library.ui.activity.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ShowDataActivity extends BaseActivity {

    public static int GO_TO_IMAFFILIATEDSPP = 100;
    public static int GO_TO_COMMISSIONSBONUSES = 110;

    //region Fields

    @BindView(R.id.llaShareContent)
    View llaShareContent;
    @BindView(R.id.ibuShareFacebook)
    ImageButton ibuShareFacebook;
    @BindView(R.id.ibuShareTwitter)
    ImageButton ibuShareTwitter;
    @BindView(R.id.ibuShareMail)
    ImageButton ibuShareMail;

    private boolean isShareShowed;
    /**
     * Date string read from the launch extras and passed unchanged to the fragment.
     */
    private String dateSelected;
    /**
     * Sort order handed to the fragment; nothing in this class reassigns it, so the fragment
     * always receives 3.
     */
    private int typeOrder = 3;
    /**
     * Starts at 30 and is replaced in onCreate by the "commissionType" extra, which also falls
     * back to 30 when absent.
     */
    private int commissionType = 30;

    private static final String TAG = "ShowDataActivity";

    /**
     * Created in onCreate and shared by shareFacebook and onActivityResult, so a share's result
     * returns to the same manager that started it.
     */
    private CallbackManager callbackManager;

    //endregion

    //region Activity

    private boolean appInstalledOrNot(String packageName) {

        // Asks the package manager for the package's info; a NameNotFoundException means the
        // package is not found, so the method returns false instead of throwing.
        PackageManager pm = getPackageManager();

        boolean appInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Replaces whatever sits in the fraShowData container; commit() is asynchronous, so the new
     * fragment appears after the current message is handled, not when this returns.
     */
    private void changeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fraShowData, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; this
        // has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Maps an option code to the extra that holds its response: 1 to "responseExchangeRate", 2 to
     * "responseCommissionesBonuses", 26 to "responseInterestRate", 20 to "responseImAffiliated";
     * any other code yields null. For example, onCreate with position 2 passes the
     * "responseCommissionesBonuses" extra to the fragment. getExtras() is dereferenced directly,
     * so the intent must carry extras.
     */
    public Serializable getSerializable(int option) {

        switch (option) {
            case 1:
                return getIntent().getExtras().getSerializable("responseExchangeRate");
            case 2:
                return getIntent().getExtras().getSerializable("responseCommissionesBonuses");
            case 26:
                return getIntent().getExtras().getSerializable("responseInterestRate");
            case 20:
                return getIntent().getExtras().getSerializable("responseImAffiliated");
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets the Facebook SDK complete a share started through
        // shareFacebook with this same manager; without it the SDK does not see the returned
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the chosen option to the activity that started this one. The option goes into the
     * result extras under "position" with RESULT_OK, and onBackPressed then closes this screen so
     * the caller receives it.
     */
    public void onChangeMenuOption(int option, Bundle bundle) {
        //region Set values

        Bundle bun = new Bundle();
        bun.putInt("position", option);


        Intent returnIntent = new Intent();
        returnIntent.putExtras(bun);
        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
        //endregion
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);
        // Binding must come before setShareOptions, which sets listeners on the bound buttons.
        ButterKnife.bind(this);
        callbackManager = CallbackManager.Factory.create();
        // getExtras() is used without a null check, so this activity must be started with extras.
        int position = getIntent().getExtras().getInt("position");
        boolean isTablet = getIntent().getExtras().getBoolean("isTablet");
        dateSelected = getIntent().getExtras().getString("dateSelected");
        commissionType = getIntent().getExtras().getInt("commissionType", 30);

        setActionBar(position);

        setShareOptions();

        // The fragment gets the position and its matching serialized response (null for codes
        // getSerializable does not map), plus the fixed typeOrder and the date and commission type
        // read above.
        changeFragment(ShowDataFragment.newInstance(isTablet, position,
                getSerializable(position), 0, false, typeOrder, dateSelected, commissionType));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_data, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Option 20 uses the plain bar and writes its title into tviTitle; every other option uses the
     * share bar and its tviTitleResult. In both layouts the back button finishes the activity.
     */
    public void setActionBar(int option) {
        int layout;

        // Option 20 gets the action bar without share buttons
        switch (option) {
            case 20:
                layout = R.layout.row_action_bar;
                break;
            default:
                layout = R.layout.row_action_bar_share;
        }

        startCustomActionBar(layout);
        View view = getSupportActionBar().getCustomView();
        ((TextView) view.findViewById(option != 20 ? R.id.tviTitleResult : R.id.tviTitle)).setText(StaticData.getOptionString(option));
        ImageButton ibuBack = view.findViewById(R.id.ibuBack);
        ibuBack.setVisibility(View.VISIBLE);

        ibuBack.setOnClickListener((View v) -> finish());
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences the three bound share buttons.
     */
    public void setShareOptions() {

        ibuShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFacebook();
            }
        });

        ibuShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTwitter("twitter", "¡Todo lo que necesitas saber para el bienestar de tu economia! https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio");
            }
        });

        ibuShareMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMail();
            }
        });
    }

    /**
     * Writes into tviTitleResult, the title view of the share bar that setActionBar installs for
     * options other than 20.
     */
    public void setTitle(String title) {
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.tviTitleResult)).setText(title);
    }

    public void shareFacebook() {
        // Passes the shared callbackManager so that onActivityResult can route the share result
        // back to it.
        ShareUtil.shareFacebook(null, this, callbackManager, "D");
    }

    public void shareMail() {
        // The message/rfc822 type steers the chooser toward mail apps; if no activity can handle
        // it, the ActivityNotFoundException is logged and nothing else happens.
        Intent mailer = new Intent(Intent.ACTION_SEND);
        mailer.setType("message/rfc822");
        mailer.putExtra(Intent.EXTRA_SUBJECT, "¡Todo lo que necesitas saber para el bienestar de tu economia!");
        mailer.putExtra(Intent.EXTRA_TEXT, "Puedes descargar la aplicacion aqui: \n \n https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio");
        try {
            startActivity(Intent.createChooser(mailer, "Enviar por"));

        } catch (ActivityNotFoundException ex) {

            LogUtils.LOGI(TAG, "error: " + ex.getMessage());
        }
    }

    /**
     * Sends message as both subject and text to the first ACTION_SEND text/plain activity whose
     * package or activity name, lowercased, contains app. For example, app "twitter" matches the
     * package com.twitter.android. If that package is missing, a toast is shown before any query
     * runs; if the query finds no match, a second toast is shown.
     */
    public void shareTwitter(String app, String message) {

        LogUtils.LOGI(TAG, message);

        if (!appInstalledOrNot("com.twitter.android")) {
            Toast.makeText(this, "Debe instalar previamente Twitter para compartir", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, message);
        share.putExtra(Intent.EXTRA_TEXT, message);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
        boolean hasApp = false;

        for (final ResolveInfo resolveInfo : activityList) {
            // Only the names are lowercased, not app, so app must be passed in lowercase to match.
            if ((resolveInfo.activityInfo.packageName.toLowerCase().contains(app)) ||
                    (resolveInfo.activityInfo.name.toLowerCase().contains(app))) {
                hasApp = true;
                final ActivityInfo activity = resolveInfo.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // Setting the component explicitly skips the system chooser, and the loop stops at
                // the first match.
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share.setComponent(name);
                startActivity(share);
                break;
            }
        }

        if (!hasApp) {
            Toast.makeText(this, "Necesita tener la aplicación instalada.", Toast.LENGTH_SHORT).show();
            LogUtils.LOGI(TAG, "no app");
        }
    }

    /**
     * Shows or hides the share row and records the state in isShareShowed.
     */
    public void showShare(boolean show) {

        int visibility = show ? View.VISIBLE : View.GONE;

        llaShareContent.setVisibility(visibility);
        isShareShowed = show;
    }
    //endregion
}
