/*
 * Runs the app's feature screens inside one activity, swapping a fragment into a container
 * according to a numeric screen code. On phones a navigation drawer maps its rows to codes through
 * the options list. On tablets the screen is forced to landscape and gets a collapsible side list,
 * a results pane, a graph pane and a map pane. Every switch goes through a ChangeFragmentsTask on
 * the serial executor: changeScreen saves the code and picks the fragment, changeFragment commits
 * it, and onPostExecute sets the title and the tablet panes. Child fragments report back through
 * setFragResult and the dialog and picker callbacks.
 */
package com.sybebex.projects.sbstipodecambio.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.sbstipodecambio.R
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse
import com.sybebex.projects.sbstipodecambio.ui.adapters.OptionsDashboardAdapter
import com.sybebex.projects.sbstipodecambio.ui.components.AnnouncementCloseDialog
import com.sybebex.projects.sbstipodecambio.ui.components.AnnouncementDialog
import com.sybebex.projects.sbstipodecambio.ui.components.DatePickerFragment
import com.sybebex.projects.sbstipodecambio.ui.components.OnDialogListener
import com.sybebex.projects.sbstipodecambio.ui.components.OnPickerDialogListener
import com.sybebex.projects.sbstipodecambio.ui.components.SatisfactionSurveyDialog
import com.sybebex.projects.sbstipodecambio.ui.fragments.CommissionesBonusesFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.CompareInterestRatesFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ContactUsFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.DebtIntermediate
import com.sybebex.projects.sbstipodecambio.ui.fragments.DebtReportDetailFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.DebtReportFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ExchangeRateFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ImAffiliatedFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.InterestRateFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.LocationOfficesFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.OtherAppFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ReportAvalDetailFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ResultListener
import com.sybebex.projects.sbstipodecambio.ui.fragments.ShareFragment
import com.sybebex.projects.sbstipodecambio.ui.fragments.ShowDataFragment
import com.sybebex.projects.sbstipodecambio.utils.AnimationJebus
import com.sybebex.projects.sbstipodecambio.utils.LogUtils
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil
import com.sybebex.projects.sbstipodecambio.utils.StaticData
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import shared.library.ui.activity.BaseActivity
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the drawer listener on phones and as the callback target for child fragments,
 * AnimationJebus animations, dialogs and the date picker.
 */
class InputDataActivity : BaseActivity(), DrawerLayout.DrawerListener, ResultListener,
    AnimationJebus.OnAnimationJebusListener,
    OnDialogListener, OnPickerDialogListener {

    /**
     * On tablets openNav fades this view in when the side list expands and out when it collapses.
     */
    var vieChange: View? = null
    private var ibuFacebook: ImageButton? = null
    private var ibuTwitter: ImageButton? = null
    private var ibuEmail: ImageButton? = null
    /**
     * Mirrors the last value passed to showShare.
     */
    private var isShareShowed: Boolean = false
    private var vieContentOption: LinearLayout? = null
    private var frgOptionContent: View? = null

    private var mDrawerList: ListView? = null
    private var mDrawerLayout: DrawerLayout? = null
    private var mTitle: CharSequence? = null
    /**
     * The colour strip of the selected phone drawer row. It is reset to white when another row is
     * tapped.
     */
    private var currentVieIndicator: View? = null
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * The current screen code. changeScreen persists it under "optionReceived", and the drawer,
     * the tablet list, onChangeMenuOption and onResume also overwrite it.
     */
    private var optionReceived: Int = 0
    /**
     * Parsed from the "isTablet" preference with toBoolean, so any stored text other than "true"
     * (case ignored) selects the phone layout.
     */
    private var isTablet: Boolean = false
    /**
     * Becomes true after the first phone drawer tap; closeDrawer marks a row checked only once it
     * is set.
     */
    private var itemChecked: Boolean = false
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private var adapter: OptionsDashboardAdapter? = null
    /**
     * The adapter for the tablet side list. The field named adapter belongs to the phone drawer.
     */
    private var adapterOptions: OptionsDashboardAdapter? = null
    /**
     * Screen codes in menu order. Row index i of either list stands for options[i].
     */
    private var options: List<Int>? = null
    /**
     * The feature fragments below are built once by setFragments and reused on every switch; only
     * the ShowDataFragment panes are rebuilt.
     */
    private var interestRateFragment: InterestRateFragment? = null
    private var compareInterestRatesFragment: CompareInterestRatesFragment? = null
    private var commissionesBonusesFragment: CommissionesBonusesFragment? = null
    private var showDataFragment: ShowDataFragment? = null
    /**
     * The second ShowDataFragment. It is created only for code 3 and goes into frgShowDataGraphic.
     */
    private var showDataGraphicFragment: ShowDataFragment? = null
    private var debtReportDetailFragment: DebtReportDetailFragment? = null
    private var mReportAvalDetailFragment: ReportAvalDetailFragment? = null
    private var contactUsFragment: ContactUsFragment? = null
    private var locationOfficesFragment: LocationOfficesFragment? = null
    private var exchangeRateFragment: ExchangeRateFragment? = null
    private var debtReportFragment: DebtIntermediate? = null
    private var imAffiliatedFragment: ImAffiliatedFragment? = null
    private var mOtherAppFragment: OtherAppFragment? = null
    private var shareFragment: ShareFragment? = null
    /**
     * Set by changeScreen and read afterwards by changeFragment and onPostExecute. Only code 22
     * sets it true.
     */
    private var isMap: Boolean = false
    private var animationJebus: AnimationJebus? = null
    private var llaComIntResults: View? = null
    /**
     * True while the tablet side list is expanded to 300 px, false while it is collapsed to 100
     * px. openNav toggles it.
     */
    private var optionTabletIsVisible: Boolean = false
    private var header: ImageView? = null
    /**
     * True until the first tap on the tablet list, so that tap always loads a screen.
     */
    private var firstTimeTablet: Boolean = false
    private var lviOptionsTablet: ListView? = null
    private var flaMap: View? = null
    private var titleActonBar: TextView? = null
    private var layoutActionBar: View? = null
    private var vieSubLine: View? = null
    private var frgShowData: View? = null
    private var frgShowDataGraphic: View? = null
    private lateinit var callbackManager: CallbackManager
    private var rlaShare: View? = null
    /**
     * The last comparison response received in setFragResult. The share buttons read it to build
     * the tweet and the Facebook share.
     */
    private var comIntRateResponse: ComIntRateResponse? = null
    /**
     * Starts at 3 and is overwritten by each setFragResult. It is passed into every
     * ShowDataFragment built afterwards.
     */
    private var typeOrder: Int = 3
    /**
     * Holds the pending survey delay. stopTime cancels it.
     */
    private var satisfactionTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options list is needed before setFragments and both adapters are built.
        options = StaticData.getOptions(Surface.ROTATION_0)
        // Reads the code changeScreen saved last time; the stored string must parse as an integer.
        optionReceived = obtenerPreferencia("optionReceived")!!.toInt()
        isTablet = obtenerPreferencia("isTablet").toBoolean()
        setContentView(R.layout.activity_input_data)
        // Must run after optionReceived and isTablet are read, because both values are passed into
        // the fragment factories.
        setFragments()
        vieContentOption = findViewById(R.id.vieContentOption)
        frgOptionContent = findViewById(R.id.frgOptionContent)
        flaMap = findViewById(R.id.flaMap)
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        rlaShare = findViewById(R.id.rlaShare)
        vieChange = findViewById(R.id.vieChange)
        // Created before any share call or onActivityResult, both of which hand results to it.
        callbackManager = CallbackManager.Factory.create()
        ibuFacebook = findViewById(R.id.ibuFacebook)
        ibuTwitter = findViewById(R.id.ibuTwitter)
        ibuEmail = findViewById(R.id.ibuEmail)
        findViewById<ImageButton>(R.id.ibuBack).setImageResource(R.drawable.drawer_icc)
        if (!isTablet) {
            setDrawer(savedInstanceState)
        } else {
            firstTimeTablet = true
            // Tablets are fixed to landscape and skip the drawer setup entirely, so mDrawerLayout
            // and mDrawerToggle stay null there.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            llaComIntResults = findViewById(R.id.llaComIntResults)
            frgShowDataGraphic = findViewById(R.id.frgShowDataGraphic)

            setShareButtons()
            layoutActionBar = findViewById(R.id.layoutActionBar)
            setActionBarButtons()
            frgShowData = findViewById(R.id.frgShowData)
            // Code 22 is the offices map, which changeFragment shows in flaMap, so the data pane
            // is hidden for it. onPostExecute shows it again for every other screen.
            if (optionReceived == 22) {
                frgShowData!!.visibility = View.GONE
            }
            // Tablets always reload the stored screen. Phones do so in setDrawer only when there
            // is no saved state.
            val task = ChangeFragmentsTask(null, null)
            task.executeOnExecutor(
                AsyncTask.SERIAL_EXECUTOR,
                optionReceived
            )
        }
        // Created last. The activity is passed as the animation listener, so onAnimationStart and
        // onAnimationEnd receive its callbacks.
        animationJebus = AnimationJebus(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Overridden with an empty body, so the base class shows no action bar of its own.
     */
    override fun showActionBar() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending survey so the timer cannot show a dialog after the activity is gone.
        stopTime()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isTablet) {
            // Only phones build the toggle. syncState after restore makes the drawer icon match
            // whether the drawer is open.
            mDrawerToggle!!.syncState()
        }
    }

    private fun setDrawer(savedInstanceState: Bundle?) {
        mTitle = title
        mDrawerLayout = findViewById(R.id.dlaOptions)
        mDrawerList = findViewById(R.id.lviOptions)
        // The header view added below becomes row 0, which shifts every adapter row down by one in
        // the click positions.
        adapter = OptionsDashboardAdapter(this, options, 1)
        val imageView = ImageView(this)
        imageView.setImageBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.header_logo_wide
            )
        )
        imageView.adjustViewBounds = true
        imageView.layoutParams =
            AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
        mDrawerList!!.addHeaderView(imageView)
        mDrawerList!!.adapter = adapter
        mDrawerList!!.onItemClickListener = DrawerItemClickListener()
        // Poner el Toggle.
        mDrawerToggle = ActionBarDrawerToggle(
            this, /* host Activity */
            mDrawerLayout, /* DrawerLayout object */
            R.string.drawer_open, /* "open drawer" description for accessibility */
            R.string.drawer_close
            /* "close drawer" description for accessibility */
        )

        // Registers the activity so onDrawerSlide can move the content alongside the drawer.
        mDrawerLayout!!.setDrawerListener(this)

        // On recreation the FragmentManager restores the shown fragment, so a screen is loaded
        // only on a fresh start.
        if (savedInstanceState == null) {
            val task = ChangeFragmentsTask(null, null)
            task.executeOnExecutor(
                AsyncTask.SERIAL_EXECUTOR,
                optionReceived
            )
            if (currentVieIndicator != null)
                currentVieIndicator!!.setBackgroundColor(
                    StaticData.getOptionBackgroundColor(
                        optionReceived, this
                    )
                )
        }

        val ibuBack = findViewById<ImageButton>(R.id.ibuBack)!!
        // The back icon toggles the left drawer: it closes the drawer when open and opens it
        // otherwise.
        ibuBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mDrawerLayout!!.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout!!.closeDrawer(Gravity.LEFT)
                } else {
                    mDrawerLayout!!.openDrawer(Gravity.LEFT)
                }
            }
        })
    }

    /* The click listner for ListView in the navigation drawer */
    private inner class DrawerItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(adpater: AdapterView<*>, view: View, pos: Int, i: Long) {
            var position = pos
            // Row 0 is the header logo, which maps to no screen.
            if (position == 0) {
                return
            }
            // Example: tapping the third row gives pos 3, then index 2, whose screen code
            // options[2] changeScreen shows.
            position -= 1
            // Highlights the tapped row in the adapter, using the index corrected for the header.
            adapter!!.setItemSelected(position)
            val task = ChangeFragmentsTask(null, null)
            task.executeOnExecutor(
                AsyncTask.SERIAL_EXECUTOR,
                options!![position]
            )
            if (currentVieIndicator != null)
                // Clears the colour of the previously selected row before the new row's strip is
                // coloured.
                currentVieIndicator!!.setBackgroundColor(resources.getColor(R.color.color_white))
            LogUtils.LOGI(TAG, " onItemClick position $position")
            itemChecked = true
            currentVieIndicator = view.findViewById(R.id.vieIndicator)
            currentVieIndicator!!.setBackgroundColor(
                StaticData.getOptionBackgroundColor(
                    options!![position], applicationContext
                )
            )
            // Also set by changeScreen when the queued task runs. Setting it here keeps the field
            // current before that happens.
            optionReceived = options!![position]
        }
    }

    override fun setTitle(title: CharSequence) {
        // Also called from closeDrawer on every screen switch, so each change shows the title in
        // tviTitleResult and logs one SELECT_CONTENT analytics event with the title under
        // "show_menu".
        mTitle = title
        val tviTitle = findViewById<TextView>(R.id.tviTitleResult)!!
        tviTitle.text = mTitle
        val mBundle = Bundle()
        mBundle.putString("show_menu", mTitle as String?)
        mFirebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            mBundle
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Picks up the code that changeScreen persisted, so a resumed activity agrees with the
        // stored screen.
        optionReceived = obtenerPreferencia("optionReceived")!!.toInt()
    }

    override fun onDrawerOpened(drawerView: View) {
        // Rebuilds the options menu each time the drawer opens.
        invalidateOptionsMenu() // creates call to onPrepareOptionsMenu()
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        val frgOptionContent =
            mDrawerLayout!!.findViewById<View>(R.id.frgOptionContent)
        // Moves the content right by the drawer width times the open fraction. Example: a 280 px
        // drawer half open (0.5) shifts the content 140 px.
        frgOptionContent.translationX = drawerView.width * slideOffset
    }

    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(
            R.menu.menu_comm_bon_help,
            menu
        )
        // Returning true shows the inflated menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle handles the home button and returns false for items it does not consume.
        return mDrawerToggle!!.onOptionsItemSelected(item)
    }


    override fun startAnimation() {
        // setSubLine uses vieSubLine, which only the tablet layout sets up in setActionBarButtons.
        setSubLine()
    }

    override fun stopTime() {
        // The safe call makes this a no-op when no survey is pending.
        satisfactionTimer?.cancel()
    }

    override fun goToReportAvalDetail(bundle: Bundle) {
        // Screen code 10. The bundle becomes the arguments of ReportAvalDetailFragment in
        // changeFragment.
        val task = ChangeFragmentsTask(bundle, null)
        task.executeOnExecutor(
            AsyncTask.SERIAL_EXECUTOR,
            10
        )
    }

    /**
     * Screen code 9, with the bundle passed on the same way as for code 10; a null bundle keeps the
     * detail it showed before.
     */
    override fun gotoReportDetail(bundle: Bundle?) {
        val task = ChangeFragmentsTask(bundle, null)
        task.executeOnExecutor(
            AsyncTask.SERIAL_EXECUTOR,
            9
        )
    }

    fun setFragments() {
        // Each fragment is built with the current isTablet flag and no data.
        contactUsFragment = ContactUsFragment.newInstance(
            isTablet,
            null
        )
        debtReportFragment = DebtIntermediate.newInstance(
            isTablet,
            null
        )
        debtReportDetailFragment = DebtReportDetailFragment.newInstance(
            isTablet,
            null
        )
        exchangeRateFragment = ExchangeRateFragment.newInstance(
            isTablet,
            null
        )
        interestRateFragment = InterestRateFragment.newInstance(
            isTablet,
            null
        )
        imAffiliatedFragment = ImAffiliatedFragment.newInstance(
            isTablet,
            null
        )
        commissionesBonusesFragment =
            CommissionesBonusesFragment.newInstance(isTablet, null)
        compareInterestRatesFragment =
            CompareInterestRatesFragment.newInstance(isTablet, null, typeOrder)
        locationOfficesFragment = LocationOfficesFragment.newInstance(
            isTablet,
            null
        )
        // These two are created with their constructors, without the isTablet flag.
        mOtherAppFragment = OtherAppFragment()
        mReportAvalDetailFragment = ReportAvalDetailFragment()
        shareFragment = ShareFragment.newInstance(isTablet, null)

        // The tablet results pane starts with the stored code, no data, and 0 as the fourth
        // argument; the graph pane in changeFragment uses 1 there.
        if (isTablet) showDataFragment = ShowDataFragment.newInstance(
            true,
            optionReceived,
            null,
            0,
            false,
            typeOrder,
            ""
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun changeScreen(bundle: Bundle?, data: Serializable?, inputType: Int) {
        Log.e("InputData", "changeScreen / optionReceived -> $inputType")
        // The code is saved before the when below runs, so an unknown code, or 5 on a tablet, is
        // still persisted even though no fragment changes.
        optionReceived = inputType
        guardarPreferencia(
            "optionReceived",
            optionReceived.toString()
        )
        val fragShow: Fragment?
        when (inputType) {
            0 -> {
                isMap = false
                fragShow = debtReportFragment
            }
            1 -> {
                isMap = false
                fragShow = exchangeRateFragment
            }
            2 -> {
                isMap = false
                fragShow = commissionesBonusesFragment
            }
            3 -> {
                isMap = false
                fragShow = compareInterestRatesFragment
            }
            4 -> {
                isMap = false
                fragShow = mOtherAppFragment
            }
            5 -> {
                // On tablets the contact screen is never shown, and the return also skips
                // changeFragment.
                if (isTablet) return
                isMap = false
                fragShow = contactUsFragment
            }
            9 -> {
                isMap = false
                fragShow = debtReportDetailFragment
            }
            10 -> {
                isMap = false
                fragShow = mReportAvalDetailFragment
            }
            20 -> {
                isMap = false
                fragShow = imAffiliatedFragment
            }
            22 -> {
                // Only the offices screen sets isMap; on tablets changeFragment then targets
                // flaMap instead of the content pane.
                isMap = true
                fragShow = locationOfficesFragment
            }
            26 -> {
                isMap = false
                fragShow = interestRateFragment
            }
            else -> return
        }
        // Reached only for the codes listed above, so fragShow is one of the prebuilt fragments.
        changeFragment(bundle, fragShow)
    }

    private fun changeFragment(bundle: Bundle?, fragShow: Fragment?) {
        Log.e("InputData", "changeFragment / optionReceived -> $optionReceived")
        // A non-null bundle replaces the fragment's arguments. A null bundle leaves the arguments
        // from an earlier visit in place.
        if (bundle != null) fragShow!!.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        // Phones always use frgOptionContent. Tablets put the map in flaMap and every other screen
        // in frgOptionContent.
        if (isTablet) {
            if (isMap) {
                ft.replace(R.id.flaMap, fragShow!!)
            } else {
                ft.replace(R.id.frgOptionContent, fragShow!!)
            }
        } else {
            ft.replace(R.id.frgOptionContent, fragShow!!)
        }
        ft.commit()
        // On tablets every non-map screen also gets a fresh results pane with no data.
        // setFragResult fills it once the screen reports a result.
        if (isTablet) {
            if (optionReceived != 22) {
                showDataFragment =
                    ShowDataFragment.newInstance(
                        true,
                        optionReceived,
                        null,
                        0,
                        false,
                        typeOrder,
                        ""
                    )
                val ft1 = supportFragmentManager.beginTransaction()
                ft1.replace(R.id.frgShowData, showDataFragment!!)
                ft1.commit()
                // Code 3 also gets the graph pane (fourth argument 1). For other codes
                // onPostExecute hides frgShowDataGraphic.
                if (optionReceived == 3) {
                    showDataGraphicFragment =
                        ShowDataFragment.newInstance(
                            isTablet,
                            optionReceived,
                            null,
                            1,
                            false,
                            typeOrder,
                            ""
                        )
                    val fty = supportFragmentManager.beginTransaction()
                    fty.replace(R.id.frgShowDataGraphic, showDataGraphicFragment!!)
                    fty.commit()
                }
            }
        }
    }

    private fun closeDrawer(position: Int) {
        // Receives the screen code the task ran with, not a row index.
        var pos = position
        // update selected item and title, then close the drawer
        if (itemChecked && !isTablet) {
            // The +1 skips the drawer's header row.
            mDrawerList!!.setItemChecked(pos + 1, true)
        }
        LogUtils.LOGI(TAG, " closeDrawer position $pos")

        // Values under 9 are first looked up in options, so 2 picks the title of options[2].
        // Larger values such as 22 go to getOptionStringTitle unchanged.
        if (pos < 9) pos = options!![pos]
        setTitle(StaticData.getOptionStringTitle(pos))
        if (!isTablet) {
            // Tablets have no drawer to close.
            mDrawerLayout!!.closeDrawer(mDrawerList!!)
        }
    }

    override fun goAnimationJebus() {
        // Slides the content left by the side list width plus 218 px over 1000 ms. Example: a 300
        // px list gives an end offset of -518. The id makes onAnimationEnd chain the next step.
        animationJebus!!.setTranslationAnimationX(
            frgOptionContent,
            0f,
            (-lviOptionsTablet!!.width - 218).toFloat(),
            1000,
            INDEX_ANIMATION_TRANSLATION
        )
    }

    override fun onAnimationStart(animationId: Int) {
        // The results view is made visible as its fade begins, so the fade from 0 can be seen.
        if (INDEX_ANIMATION_FADE == animationId) llaComIntResults!!.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animationId: Int) {
        if (INDEX_ANIMATION_TRANSLATION == animationId) {
            // Snaps the content back at once, with duration 0. The id -1 matches no branch, so
            // this step triggers nothing further.
            animationJebus!!.setTranslationAnimationX(
                frgOptionContent,
                (-lviOptionsTablet!!.width - 218).toFloat(),
                0f,
                0,
                -1
            )
            // Then fades the results in over 1000 ms; onAnimationStart makes the view visible for
            // it.
            animationJebus!!.setAlphaAnimation(llaComIntResults, 0f, 1f, 1000, INDEX_ANIMATION_FADE)
        }
    }

    override fun onAnimationCancel(animationId: Int) {
    }

    override fun onAnimationRepeat(animationId: Int) {
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * changeScreen runs in doInBackground, and onPostExecute then reads the optionReceived and
     * isMap values it set. The tasks run one at a time, in order, on the serial executor.
     */
    private inner class ChangeFragmentsTask(
        private val bundle: Bundle?,
        private val obj: Serializable?
    ) : AsyncTask<Int, Int, Boolean>() {
        /**
         * The code the task ran with, kept so onPostExecute can compare it after changeScreen.
         */
        private var position: Int = 0


        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Int?): Boolean? {
            // The single parameter must be non-null; every caller passes one Int.
            position = params[0]!!

            // optionReceived and isMap are set inside this call, before onPostExecute reads them.
            changeScreen(bundle, obj, position)
            return true
        }

        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)
            // A code of -1 comes from a tablet header tap. changeScreen ignores it, and no UI
            // update follows.
            if (position != -1) {
                // Sets the title and checks the row for the new screen.
                closeDrawer(position)
                if (isTablet) {
                    // openNav toggles the list, so calling it while the list is expanded collapses
                    // it after each switch.
                    if (optionTabletIsVisible) {
                        openNav()
                    }
                    // Both branches hide the results view. The offices screen also hides the share
                    // bar.
                    if (optionReceived == 22) {
                        llaComIntResults!!.visibility = View.GONE
                        rlaShare!!.visibility = View.INVISIBLE
                    } else {
                        llaComIntResults!!.visibility = View.GONE
                    }
                    if (optionReceived == 3) {
                        frgShowDataGraphic!!.visibility = View.VISIBLE
                    } else {
                        frgShowDataGraphic!!.visibility = View.GONE
                    }
                    // The share bar is shown when the task ran with code 5 or when the current
                    // code is 15. It is hidden for every other code.
                    if (position == 5) {
                        rlaShare!!.visibility = View.VISIBLE
                    } else if (optionReceived != 15) {
                        rlaShare!!.visibility = View.INVISIBLE
                    } else {
                        rlaShare!!.visibility = View.VISIBLE
                    }
                    // The exchange-rate (1) and interest-rate (26) screens get the coloured
                    // sub-line sweep.
                    if (optionReceived == 1 || optionReceived == 26) {
                        setSubLine()
                    }
                    // The map pane and the content pane replace each other. The data pane is shown
                    // again here after code 22 hid it.
                    if (isMap) {
                        vieContentOption!!.visibility = View.GONE
                        flaMap!!.visibility = View.VISIBLE
                    } else {
                        vieContentOption!!.visibility = View.VISIBLE
                        frgShowData!!.visibility = View.VISIBLE
                        flaMap!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes every result to the Facebook SDK first so its login and share flows can finish.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 returns a screen code under "position", defaulting to 1, and
        // onChangeMenuOption shows that screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // A missing result intent leaves the screen unchanged.
            if (data == null) return
            val extras = data.extras
            val position = extras!!.getInt("position", 1)
            onChangeMenuOption(position, null)
        }
    }

    private fun shareButtons() {
    }

    /*********************   Extras  *********************************/

    fun guardarPreferencia(llave: String, valor: String) {
        // Writes to the private preferences file. apply updates the in-memory copy at once, so
        // obtenerPreferencia sees the value immediately.
        val local = getSharedPreferences(
            "com.sybebex.projects.sbstipodecambio.local",
            Context.MODE_PRIVATE
        )
        val editor = local.edit()
        editor.putString(llave, valor)
        editor.apply()
    }

    fun obtenerPreferencia(llave: String): String? {
        val local = getSharedPreferences(
            "com.sybebex.projects.sbstipodecambio.local",
            Context.MODE_PRIVATE
        )
        // Returns "" for a key that was never stored.
        return local.getString(llave, "")
    }

    /**
     * optionReceived is a screen code. Example: 2 runs the commissions screen and selects its row.
     */
    fun onChangeMenuOption(optionReceived: Int, bundle: Bundle?) {
        this.optionReceived = optionReceived
        if (isTablet) {
            // On tablets the sub-line is blanked before the new screen loads; onPostExecute may
            // colour it again.
            vieSubLine!!.setBackgroundColor(resources.getColor(R.color.color_white))
        }
        val task = ChangeFragmentsTask(null, null)
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.optionReceived)
        val selectedAdapter = if (isTablet) adapterOptions!! else adapter!!
        // indexOf gives -1 for a code absent from options, and the adapter receives that value.
        selectedAdapter.setItemSelected(options!!.indexOf(optionReceived))
    }

    override fun setFragResult(bundle: Bundle) {
        Log.e("InputData", "setFragResult / optionReceived -> $optionReceived")
        // position selects both the screen for the new pane and the bundle key of its Serializable
        // payload.
        val position = bundle.getInt("position")
        val data = bundle.getSerializable(StaticData.getBundleSerializableKey(position))
        val withCuota = bundle.getBoolean("withCuota")
        // Bundle.getInt gives 0 when the key is missing, so a result without "typeOrder" resets
        // the order to 0.
        typeOrder = bundle.getInt("typeOrder")
        // The commission type defaults to 30 and the date to "" when the fragment omits them; only
        // this pane receives them.
        val commissionType = bundle.getInt("commissionType", 30)
        val dateSelected = bundle.getString("dateSelected", "")
        // null when absent. The share buttons then fall back to the fixed text.
        comIntRateResponse = bundle.getSerializable("responseComIntRate") as ComIntRateResponse?
        showDataFragment = ShowDataFragment.newInstance(
            isTablet,
            position,
            data,
            0,
            withCuota,
            typeOrder,
            dateSelected,
            commissionType
        )
        var ft = supportFragmentManager.beginTransaction()
        // Replaces whatever results pane changeFragment or an earlier result had put there.
        ft.replace(R.id.frgShowData, showDataFragment!!)
        ft.commit()
        Log.e("InputData", "setFragResult / position -> $position")
        // The graphic pane is rebuilt only for the comparison, code 3.
        if (optionReceived == 3) {
            showDataGraphicFragment = ShowDataFragment.newInstance(
                isTablet,
                position,
                data,
                1,
                withCuota,
                typeOrder,
                ""
            )
            ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.frgShowDataGraphic, showDataGraphicFragment!!)
            ft.commit()
        }
    }

    fun setShareButtons() {
        // Used only in the tablet layout. These buttons open pages or compose mail rather than
        // sharing content.
        ibuFacebook!!.setOnClickListener { startActivity(ShareFragment.viewFacebookPage(this@InputDataActivity)) }
        ibuTwitter!!.setOnClickListener { ShareUtil.openTwitterPage(this@InputDataActivity) }
        val ibuShareMail = findViewById<ImageButton>(R.id.ibuShareMail)!!
        ibuShareMail.setOnClickListener { shareMail() }
    }

    fun setActionBarButtons() {
        // vieSubLine exists only after this runs, which is why setSubLine and onChangeMenuOption's
        // tablet branch depend on the tablet setup.
        vieSubLine = layoutActionBar!!.findViewById(R.id.vieSubLine)
        // ListView
        lviOptionsTablet = findViewById(R.id.lviOptionsTablet)
        adapterOptions = OptionsDashboardAdapter(this, options, 1)
        // Preselects the row of the stored code before the list is shown.
        adapterOptions!!.setItemSelected(options!!.indexOf(optionReceived))
        header = ImageView(this)
        header!!.setImageBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.header_logo
            )
        )
        // The 100 px header width matches the collapsed list width that openNav uses.
        header!!.layoutParams = AbsListView.LayoutParams(100, 85)
        header!!.setBackgroundColor(resources.getColor(R.color.color_white))
        header!!.setPadding(10, 30, 10, 30)
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 30, 0, 10)
        val layout = LinearLayout(this)
        // Wrapping the header in a LinearLayout gives it LinearLayout params, which openNav later
        // edits.
        layout.addView(header, layoutParams)
        lviOptionsTablet!!.addHeaderView(layout)
        lviOptionsTablet!!.adapter = adapterOptions
        lviOptionsTablet!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                adapterView: AdapterView<*>?, view: View?, pos: Int,
                id: Long
            ) {
                // The row's screen code; the header row gives -1.
                val code = options!!.getOrElse(pos - 1) { -1 }
                // The first tap always loads a screen, even on the current row.
                if (firstTimeTablet) {
                    optionReceived = code
                    vieSubLine!!.setBackgroundColor(resources.getColor(R.color.color_white))
                    val task = ChangeFragmentsTask(null, null)
                    task.executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR,
                        code
                    )
                    firstTimeTablet = false
                } else {
                    // Tapping the current row again only collapses an expanded list, without
                    // reloading the screen.
                    if (optionReceived != code) {
                        optionReceived = code
                        vieSubLine!!.setBackgroundColor(
                            resources.getColor(R.color.color_white)
                        )
                        val task = ChangeFragmentsTask(null, null)
                        task.executeOnExecutor(
                            AsyncTask.SERIAL_EXECUTOR,
                            code
                        )
                    } else {
                        if (optionTabletIsVisible) {
                            openNav()
                        }
                    }
                }
                // The header row gives -1 here as well.
                adapterOptions!!.setItemSelected(pos - 1)
            }
        }
        val ibuBack = findViewById<ImageButton>(R.id.ibuBack)!!
        ibuBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // On tablets the back icon toggles the side list instead of a drawer.
                openNav()
            }
        })
        val ibuShareFacebook = findViewById<ImageButton>(R.id.ibuShareFacebook)!!
        ibuShareFacebook.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                shareFacebook()
            }
        })
        val ibuShareTwitter = findViewById<ImageButton>(R.id.ibuShareTwitter)!!
        ibuShareTwitter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The tweet text carries the link from the last comparison response when one
                // exists, and a fixed text otherwise.
                shareTwitter(
                    "twitter",
                    if (comIntRateResponse == null) "\u00a1Todo lo que necesitas saber para el bienestar de tu economia! https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio"
                    else "\u00a1Todo lo que necesitas saber para el bienestar de tu economia! " + comIntRateResponse!!.cuadro.link_cuadro
                )
            }
        })
        ibuEmail!!.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri
                    .fromParts(
                        "mailto", "contacto@support.example", null
                    )
            )
            startActivity(Intent.createChooser(emailIntent, "Enviar correo..."))
        }
    }

    fun setSubLine() {
        // Colours the sub-line for the current code, then widens it from 0 to the full screen
        // width over 2000 ms. Example: on a 1080 px wide screen the width runs 0 to 1080.
        vieSubLine!!.setBackgroundColor(
            StaticData.getOptionBackgroundColor(
                optionReceived,
                this
            )
        )
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        val screenWidth = displaymetrics.widthPixels
        val animator = ValueAnimator.ofInt(0, screenWidth)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams =
                vieSubLine!!.layoutParams
            layoutParams.width = value
            vieSubLine!!.layoutParams = layoutParams
        }
        animator.duration = 2000
        animator.start()
    }

    fun shareTwitter(type: String, comentario: String) {
        ShareUtil.shareTwitter(TAG, comentario, this@InputDataActivity, type)
    }

    fun shareFacebook() {
        // Passes the last response and the callbackManager, whose results arrive through
        // onActivityResult.
        ShareUtil.shareFacebook(comIntRateResponse, this, callbackManager, TAG)
    }

    fun shareMail() {
        ShareUtil.shareMail(this, TAG)
    }

    override fun onSelectedPicker(id: Int, mDate: String) {
        // The form replaced the intermediate screen in the content container.
        val fragment = supportFragmentManager.findFragmentById(R.id.frgOptionContent)
        (fragment as? DebtReportFragment)?.updateDialog(id, mDate)
    }

    override fun showDatePikerDialog(id: Int) {
        val newFragment = DatePickerFragment()
        val bundle = Bundle()
        // The "ID" value comes back in onSelectedPicker and tells the form which field the date
        // belongs to.
        bundle.putInt("ID", id)
        newFragment.arguments = bundle
        newFragment.show(supportFragmentManager, "datePicker")
    }

    override fun showAnnouncementDialog() {
        val newFragment = AnnouncementDialog()
        // Each dialog is shown by tag through the FragmentManager; the activity receives their
        // answers as OnDialogListener.
        newFragment.show(supportFragmentManager, "announcement")
    }

    override fun showAnnouncementCloseDialog() {
        val newFragment = AnnouncementCloseDialog()
        newFragment.show(supportFragmentManager, "announcementclose")
    }

    override fun showSatisfactionSurvey() {
        val newFragment = SatisfactionSurveyDialog()
        newFragment.show(supportFragmentManager, "satisfactionsurvey")
    }

    override fun onDialogPositiveClick(dialog: Dialog) {
        // A positive answer starts the delayed survey. A negative answer does nothing.
        showSatisfactionDialog()
    }

    override fun onDialogNegativeClick(dialog: Dialog) {

    }

    /**
     * The survey opens 10 s after a positive dialog answer, and stopTime cancels the wait. A new
     * answer restarts the wait; onDestroy cancels it.
     */
    fun showSatisfactionDialog(){
        stopTime()
        satisfactionTimer = Timer()
        // TimerTask runs on the timer's own thread, so the dialog is shown through runOnUiThread.
        satisfactionTimer?.schedule(object: TimerTask(){
            override fun run() {
                this@InputDataActivity.runOnUiThread(object : Runnable{
                    override fun run() {
                        showSatisfactionSurvey()
                    }
                })
            }
        }, 10000)
    }

    fun showShare(showShare: Boolean) {
        // GONE removes the share content from the layout instead of only hiding it.
        findViewById<View>(R.id.llaShareContent)!!.visibility = if (showShare) View.VISIBLE else View.GONE
        isShareShowed = showShare
    }

    fun openNav() {
        // Every value is chosen for the opposite state. Example: from expanded, the width goes to
        // 100, the narrow logo is used, and vieChange fades from 1 to 0 and ends GONE.
        val widthExpand = if (optionTabletIsVisible) 100 else 300
        val headerRes = if (optionTabletIsVisible) R.drawable.header_logo else R.drawable.header_logo_wide
        val imageVisibility = if (optionTabletIsVisible) View.GONE else View.VISIBLE
        val alpha = if (optionTabletIsVisible) 0f else 1f
        // The header sits in a LinearLayout (setActionBarButtons), so its own params keep their type.
        header!!.layoutParams = header!!.layoutParams.apply { width = widthExpand }
        header!!.setImageResource(headerRes)
        // Starts from the measured current width, so a tap during a running resize continues from
        // wherever the list is.
        val animator = ValueAnimator.ofInt(lviOptionsTablet!!.measuredWidth, widthExpand)
        animator.addUpdateListener{valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = lviOptionsTablet!!.layoutParams
            layoutParams.width = value
            lviOptionsTablet!!.layoutParams = layoutParams
        }
        animator.addListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The fade runs only after the 400 ms width change ends. Visibility is set at both
                // its start and its end.
                val objAnimator = ObjectAnimator.ofFloat(vieChange, "Alpha", 1 - alpha, alpha)
                objAnimator.duration = 300
                objAnimator.addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        vieChange!!.visibility = imageVisibility
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        vieChange!!.visibility = imageVisibility
                    }

                })
                objAnimator.start()
            }
        })
        animator.duration = 400
        animator.start()
        // The flag flips at once, before the animation finishes, so the next call reverses the
        // direction.
        optionTabletIsVisible = widthExpand == 300
    }

    companion object {
        private var TAG = "InputDataActivity"
        /**
         * These ids let the AnimationJebus callbacks tell the slide apart from the fade.
         */
        private var INDEX_ANIMATION_TRANSLATION = 20001
        private var INDEX_ANIMATION_FADE = 20002
    }
}
