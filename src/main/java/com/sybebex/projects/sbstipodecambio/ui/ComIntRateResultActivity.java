/*
 * Shows the result of an interest-rate comparison, received as a serialized response in the
 * launching intent, in a two-page swipeable pager with a dot indicator. It also offers Facebook,
 * Twitter and email sharing. onCreate binds the views, creates the Facebook callback manager, sets
 * up the custom action bar and the share listeners, and reads the intent extras. It builds the
 * pager last, because every page fragment is created from the response, the withCuota flag and
 * typeOrder. The callback manager is shared by shareFacebook and onActivityResult, which forwards
 * each result to it so a Facebook share can report back. Tweet and mail text both end in the
 * response's table link, or the app's store page when that link is null.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;
import com.sybebex.projects.sbstipodecambio.ui.fragments.ComIntRateResultFragment;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;
import com.viewpagerindicator.CirclePageIndicator;

import shared.library.ui.activity.BaseActivity;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * Actividad resultado comparador tasas interes
 *
 * Comparador results screen: a two-page pager over one response, plus Facebook, Twitter and mail
 * share buttons.
 */
public class ComIntRateResultActivity extends BaseActivity {
    /**
     * Log tag passed to LogUtils by shareMail and shareTwitter.
     */
    private static final String TAG = "ComIntRateResultActivity";

    @BindView(R.id.vpaComIntRateResult)
    ViewPager vpaComIntRateResult;
    @BindView(R.id.cpagComIntRateResult)
    CirclePageIndicator cpagComIntRateResult;

    /**
     * Page count reported by the adapter, so getItem is asked only for positions 0 and 1.
     */
    private static final int NUM_PAGES = 2;
    /**
     * withCuota, comIntRateResponse and typeOrder are filled from intent extras in onCreate and
     * handed unchanged to every page fragment.
     */
    private boolean withCuota;
    private ComIntRateResponse comIntRateResponse;
    private int typeOrder;

    //Share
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
     * Created in onCreate; used when a Facebook share is started and when activity results are
     * forwarded.
     */
    private CallbackManager callbackManager;
    private String optionSelected;


    /**
     * Routes view inflation for this activity through ViewPump and the interceptors configured for
     * it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager so a share dialog opened by
        // shareFacebook can deliver its outcome; callbackManager must already exist, which
        // onCreate ensures.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_int_rate_result);
        ButterKnife.bind(this);

        callbackManager = CallbackManager.Factory.create();

        setActionBar();
        setShareOptions();

        // The listeners set up just above read comIntRateResponse only when tapped, so reading
        // extras after them is fine. The keys must match the sender's. When a key is absent,
        // getBoolean yields false and getInt yields 0.
        comIntRateResponse = (ComIntRateResponse) getIntent().getExtras().getSerializable("responseComIntRate");
        withCuota = getIntent().getExtras().getBoolean("withCuota");
        typeOrder = getIntent().getExtras().getInt("typeOrder");

        // Must come after the extras are read, because the adapter's getItem passes those three
        // fields to each fragment.
        setViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    public void setActionBar() {
        startCustomActionBar(R.layout.row_action_bar_share);
        // The custom view is the layout installed by startCustomActionBar, so it must contain
        // tviTitleResult and ibuBack.
        View barraAccionPersonalizada = getSupportActionBar().getCustomView();

        TextView tviTitleResult = barraAccionPersonalizada.findViewById(R.id.tviTitleResult);
        // getOptionString returns a string resource id, the same way DashboardActivity uses it, so
        // this is the setText(int) overload.
        tviTitleResult.setText(StaticData.getOptionString(3));

        ImageButton ibuBack = barraAccionPersonalizada.findViewById(R.id.ibuBack);
        ibuBack.setVisibility(View.VISIBLE);
        ibuBack.setOnClickListener((View v) -> {
            finish();
        });
    }

    /**
     * Each listener reads the response when clicked, not when attached.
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
                String link = "\u00a1Todo lo que necesitas saber para el bienestar de tu economia! ";
                // getCuadro() must be non-null here; only the link inside it may be null.
                if (comIntRateResponse.getCuadro().getLink_cuadro() != null) {
                    link += comIntRateResponse.getCuadro().getLink_cuadro();
                } else {
                    link += "https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio";
                }

                // The app name is passed in lowercase because shareTwitter matches it against
                // lowercased package and class names.
                shareTwitter("twitter", link);
            }
        });
        ibuShareMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMail();
            }
        });
    }

    public void shareFacebook() {
        // Passes the shared callbackManager so the share result returns through onActivityResult.
        ShareUtil.shareFacebook(comIntRateResponse, this, callbackManager, "D");
    }

    public void shareMail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");

        // Uses the same link fallback as the Twitter listener.
        String link = comIntRateResponse.getCuadro().getLink_cuadro();
        if (link == null) {
            link = "https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio";
        }

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "\u00a1Todo lo que necesitas saber para el bienestar de tu economia!");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Compara las tasas de inter\u00e9s desde el siguiente enlace: " + link);


        try {
            // createChooser always shows a picker. If nothing can be launched, the exception is
            // only logged and the user gets no message.
            startActivity(Intent.createChooser(emailIntent, "Enviar a..."));

        } catch (ActivityNotFoundException ex) {
            LogUtils.LOGI(TAG, "error: " + ex.getMessage());
        }
    }

    /**
     * Sends message as both subject and text to the first ACTION_SEND activity whose package or
     * class name, lowercased, contains app. app must therefore be lowercase. A toast is shown when
     * the Twitter package is absent or nothing matches.
     */
    public void shareTwitter(String app, String message) {
        LogUtils.LOGI(TAG, message);
        // The gate checks only this exact package, while the loop below matches any activity whose
        // name contains app.
        boolean installed = appInstalledOrNot("com.twitter.android");
        if (!installed) {
            Toast.makeText(this, "Debe instalar previamente Twitter para compartir", Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, message);
            i.putExtra(Intent.EXTRA_TEXT, message);
            PackageManager pm = getPackageManager();
            // Flag 0 lists every activity that accepts a text/plain ACTION_SEND. For example, an
            // entry from package com.twitter.android matches app "twitter" by package name.
            List<ResolveInfo> activityList = pm.queryIntentActivities(i, 0);
            boolean shareable = false;
            for (final ResolveInfo resolveInfo : activityList) {
                if ((resolveInfo.activityInfo.packageName.toLowerCase().contains(app)) ||
                        (resolveInfo.activityInfo.name.toLowerCase().contains(app))) {
                    final ActivityInfo activity = resolveInfo.activityInfo;
                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                            activity.name);
                    // An explicit component plus NEW_TASK launches the matched activity directly,
                    // without a chooser.
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    i.setComponent(name);
                    shareable = true;
                    startActivity(i);
                    // Stops at the first match, so only one activity is started even when several
                    // contain app.
                    break;
                }
            }
            if (!shareable) {
                Toast.makeText(this, "Necesita tener la aplicaci\u00f3n instalada.", Toast.LENGTH_SHORT).show();
                LogUtils.LOGI(TAG, "no app");
            }
        }
    }

    /**
     * Toggles the share bar and records its state in isShareShowed.
     */
    public void showShare(boolean isShow) {
        llaShareContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        isShareShowed = isShow;
    }

    /**
     * A package counts as installed when getPackageInfo finds it; NameNotFoundException is the
     * only not-installed signal. The fetched info itself is discarded.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void setViewPager() {
        // FragmentPagerAdapter keeps its fragments in this fragment manager and calls getItem only
        // when a position has no fragment there yet.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        vpaComIntRateResult.setAdapter(pagerAdapter);
        // The indicator reads its page count from the pager's adapter, so the adapter is set
        // first.
        cpagComIntRateResult.setViewPager(vpaComIntRateResult);
    }

    /**
     * A non-static inner class, so getItem can read the activity's response fields.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Every position gets a new fragment over the same response; position tells the
            // fragment which of the two pages to render.
            return ComIntRateResultFragment.newInstance(position, comIntRateResponse, withCuota, typeOrder);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
