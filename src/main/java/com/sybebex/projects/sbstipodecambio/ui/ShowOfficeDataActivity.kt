/*
 * Shows bank office locations and lets the user share the app. onCreate sets up a custom action
 * bar and the share buttons, then places a LocationOfficesFragment in fraShowData. When a fragment
 * reports a selection through setFragResult, a ShowDataFragment built from that bundle replaces
 * the content of frgShowData. Facebook sharing relies on callbackManager being fed every activity
 * result, Twitter sharing targets one resolved app directly, and mail goes through a system
 * chooser. onChangeMenuOption sends a position back to the caller as RESULT_OK and closes the
 * screen.
 */
package com.sybebex.projects.sbstipodecambio.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.facebook.CallbackManager
import com.sybebex.projects.sbstipodecambio.R
import com.sybebex.projects.sbstipodecambio.ui.fragments.LocationOfficesFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ResultListener
import com.sybebex.projects.sbstipodecambio.ui.fragments.ShowDataFragment
import com.sybebex.projects.sbstipodecambio.utils.LogUtils
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil
import com.sybebex.projects.sbstipodecambio.utils.StaticData

import shared.library.ui.activity.BaseActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.Serializable

class ShowOfficeDataActivity:BaseActivity(),ResultListener {


    /**
     * Created in onCreate before any button is wired. shareFacebook hands it to ShareUtil, and
     * onActivityResult feeds results back into it, so both depend on onCreate having run.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * Holds the last value passed to showShare; nothing in this class reads it.
     */
    private var isShareShowed: Boolean = false

    /**
     * Wrapping the base context with ViewPump lets its interceptors act on every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_office)

        ButterKnife.bind(this)

        // The launching intent must carry extras, or !! throws here; a missing "isTablet" reads as
        // false.
        val extras = intent.extras!!
        val isTablet = extras.getBoolean("isTablet")

        callbackManager = CallbackManager.Factory.create()

        setActionBar()
        // Must follow setContentView, because it looks up the share buttons in the activity
        // layout.
        setShareOptions()

        val mFragment = LocationOfficesFragment.newInstance(isTablet,null)

        changeFragment(mFragment)
    }

    /**
     * Turns a numeric code into an extras key, so 26 reads "responseInterestRate" and 2 reads
     * "responseCommissionesBonuses". Any other code returns null without touching the extras.
     */
    fun getSerializable(bundleNumber: Int): Serializable? {
        var key: String? = null
        when (bundleNumber) {
            1 -> key = "responseExchangeRate"
            26 -> key = "responseInterestRate"
            2 -> key = "responseCommissionesBonuses"
            20 -> key = "responseImAffiliated"
        }
        if (key == null)
            return null
        val extras = intent.extras!!
        return extras.getSerializable(key)

    }




    /**
     * commit only schedules the replacement, so the new fragment is not attached yet when this
     * method returns.
     */
    private fun changeFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.replace(R.id.fraShowData, fragment)

        fragmentTransaction.commit()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the Facebook SDK finish a share flow started by shareFacebook; it needs
        // callbackManager from onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by a hosted fragment with its selection. The payload key depends on the position:
     * position 3 reads the key that StaticData.getBundleSerializableKey(3) gives. If they are
     * absent, commissionType becomes 30, dateSelected becomes an empty string and typeOrder
     * becomes 0.
     */
    override fun setFragResult(bundle: Bundle) {
        val position = bundle.getInt("position")
        val data = bundle.getSerializable(StaticData.getBundleSerializableKey(position))
        val withCuota = bundle.getBoolean("withCuota")
        val commissionType = bundle.getInt("commissionType", 30)
        val dateSelected = bundle.getString("dateSelected", "")

        val mFragment = ShowDataFragment.newInstance(false, position, data, 0, withCuota,
            bundle.getInt("typeOrder"), dateSelected, commissionType)

        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        // The !! turns a null result from newInstance into an exception here.
        fragmentTransaction.replace(R.id.frgShowData, mFragment!!)

        fragmentTransaction.commit()

        // Logged at error level even though this is the normal path.
        Log.e("InputData", "setFragResult / position -> $position")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_show_data, menu)


        // Returning true makes the inflated menu_show_data menu visible.
        return true
    }

    fun setActionBar() {
        // The custom layout must contain tviTitleResult and ibuBack, since both are looked up and
        // used without null checks; the back button finishes the activity.
        startCustomActionBar(R.layout.row_action_bar_share)
        val view = supportActionBar!!.customView
        val tviTitleResult = view.findViewById<TextView>(R.id.tviTitleResult)
        tviTitleResult.text = "Locales SBS"
        val ibuBack = view.findViewById<ImageButton>(R.id.ibuBack)
        ibuBack.visibility = View.VISIBLE
        ibuBack.setOnClickListener { finish() }

    }

    fun showShare(show: Boolean) {
        // GONE takes the share bar out of the layout instead of leaving an empty space.
        val llaShareContent = findViewById<View>(R.id.llaShareContent)!!
        val visible = if (show) View.VISIBLE else View.GONE
        llaShareContent.visibility = visible
        isShareShowed = show
    }


    // <region> Share

    fun setShareOptions() {
        // Each lookup uses !!, so a layout without one of these buttons makes onCreate throw.
        val ibuShareFacebook = findViewById<ImageButton>(R.id.ibuShareFacebook)!!
        ibuShareFacebook.setOnClickListener { shareFacebook() }
        val ibuShareTwitter = findViewById<ImageButton>(R.id.ibuShareTwitter)!!
        ibuShareTwitter.setOnClickListener {
            val importantComment = "¡Todo lo que necesitas saber para el bienestar de tu economia! " + "https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio"
            shareTwitter("twitter", importantComment)
        }
        val ibuShareMail = findViewById<ImageButton>(R.id.ibuShareMail)!!
        ibuShareMail.setOnClickListener { shareMail() }
    }

    fun shareFacebook() {
        ShareUtil.shareFacebook(null, this, callbackManager, "D")
    }

    /**
     * Checks first that the Twitter app is installed. It then lists every activity that takes a
     * text/plain ACTION_SEND and launches the first one whose lowercased package or class name
     * contains type. For example, type "twitter" matches any package containing "twitter". No
     * chooser is shown.
     */
    fun shareTwitter(type: String, comentario: String) {
        LogUtils.LOGI(TAG, comentario)
        if (!appInstalledOrNot("com.twitter.android")) {
            Toast.makeText(this, "Debe instalar previamente Twitter para compartir", Toast.LENGTH_SHORT).show()
            return
        }

        val targetedShareIntent = Intent(Intent.ACTION_SEND)
        targetedShareIntent.type = "text/plain"
        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, comentario)
        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, comentario)
        // Stays false when the app is installed but none of its activities match, which leads to
        // the second toast.
        var share = false
        val resInfos = packageManager.queryIntentActivities(targetedShareIntent, 0)
        for (resolveInfo in resInfos) {
            val packageName = resolveInfo.activityInfo.packageName.toLowerCase()
            if (packageName.contains(type) || resolveInfo.activityInfo.name.toLowerCase().contains(type)) {

                // usando el activityInfo se crea el componentName por donde se envia
                val activity = resolveInfo.activityInfo
                val comp = ComponentName(activity.applicationInfo.packageName, activity.name)
                // Category, flags and an explicit component are set only on the matched entry,
                // just before it is started.
                targetedShareIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                targetedShareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                targetedShareIntent.component = comp
                startActivity(targetedShareIntent)
                share = true
                break
            }
        }
        if (!share) {
            Toast.makeText(this, "Necesita tener la aplicación instalada.", Toast.LENGTH_SHORT).show()
            LogUtils.LOGI(TAG, "no app")
        }
    }

    fun shareMail() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        shareIntent.type = "message/rfc822"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "¡Todo lo que necesitas saber para el bienestar de tu economia!")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Puedes descargar la aplicacion aqui: \n \n https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio")
        // The exception is caught so that a device with no mail handler only logs the message.
        try {
            startActivity(Intent.createChooser(shareIntent, "Enviar por"))
        } catch (ex: ActivityNotFoundException) {
            LogUtils.LOGI(TAG, "error: " + ex.message)
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; any return counts as
     * installed.
     */
    private fun appInstalledOrNot(packageName: String): Boolean {
        val pm = packageManager
        var app_installed = false
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun goToReportAvalDetail(bundle: Bundle) {}


    override fun gotoReportDetail(bundle: Bundle?) {}


    override fun startAnimation() {

    }

    override fun showAnnouncementDialog() {}

    override fun showAnnouncementCloseDialog() {}


    override fun showSatisfactionSurvey() {}


    override fun stopTime() {

    }

    override fun showActionBar() {
    }

    override fun showDatePikerDialog(id: Int) {
    }

    override fun goAnimationJebus() {
    }

    /**
     * The bundle argument is not read; only position goes into the result. onBackPressed then
     * closes the activity, so the caller's onActivityResult gets RESULT_OK with "position".
     */
    fun onChangeMenuOption(position: Int, bundle: Bundle) {
        val resultBundle = Bundle()
        resultBundle.putInt("position", position)

        val intent = Intent()

        intent.putExtras(resultBundle)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    fun setTitle(title: String) {
        // Uses the custom view set by setActionBar, so call it only after onCreate.
        val view = supportActionBar!!.customView
        val tviTitleResult = view.findViewById<TextView>(R.id.tviTitleResult)
        tviTitleResult.text = title
    }


    companion object {
        /**
         * Tag that the share methods pass to LogUtils.
         */
        private val TAG = "ShowOfficeDataActivity"
    }
}
