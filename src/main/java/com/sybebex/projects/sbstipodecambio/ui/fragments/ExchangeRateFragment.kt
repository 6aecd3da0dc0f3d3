/*
 * Fetches the latest date for which exchange rates are published, then lets the user request the
 * rates for that date or for a date picked in a calendar, and hands the result on. The flow starts
 * in onActivityCreated. loadLastDate creates the request controller and asks for the last date
 * under INDEX_SERVICE_DATE. onStringResponse turns that reply into lastDate, a display string and
 * serviceDate. The button click then requests rates, and any other reply is parsed as rates and
 * passed to sendResultExchangeRate. The host activity must implement ResultListener, which
 * onAttach enforces. The client must exist before the button is clicked.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.dialog.alert.DialogFactory
import app.dialog.date.DatePickerCallback
import app.dialog.date.DatePickerFragment2
import app.request.ResponseCallback
import app.request.StringRequestController
import butterknife.ButterKnife
import com.sybebex.projects.sbstipodecambio.R
import com.sybebex.projects.sbstipodecambio.model.CurrencyEntity
import com.sybebex.projects.sbstipodecambio.request.response.ActualDateResponse
import com.sybebex.projects.sbstipodecambio.request.response.ExchangeRateResponse
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity
import com.sybebex.projects.sbstipodecambio.utils.LogUtils
import com.sybebex.projects.sbstipodecambio.utils.StaticData
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implementing ResponseCallback lets the controller created in loadLastDate deliver its replies to
 * onStringResponse and onErrorResponse.
 */
class ExchangeRateFragment : Fragment(), ResponseCallback {
    private var mListener: ResultListener? = null
    private var isTablet: Boolean = false
    private var mParam2: String? = null
    /**
     * Limits goAnimationJebus to one call per resume: set after the animation, cleared in
     * onResume.
     */
    private var stateAnimation = false
    private var numberOfRequests: Int = 0
    /**
     * Created only in loadLastDate and dereferenced with !! in the button click, so it must be set
     * before the button is usable.
     */
    private var client: StringRequestController? = null
    /**
     * Holds the last published date as shown to the user, in dd/MM/yyyy.
     */
    private var actualDate: String? = null
    /**
     * The same date in ddMMyyyy, the form appended to the exchange-rate URL; null until the
     * last-date reply parses.
     */
    private var serviceDate: String? = null
    /**
     * Upper bound for calendar picks; while null, every picked date is accepted.
     */
    private var lastDate: Date? = null
    /**
     * Picked date in ddMMyyyy; null means the button falls back to serviceDate or today.
     */
    private var dateRequest: String? = null

    private fun loadLastDate() {
        // The controller gets the rlayLoading view and this fragment as its callback.
        client = StringRequestController(activity, requireView().findViewById(R.id.rlayLoading), this)
        client!!.apply {
            // The request code tags the reply so onStringResponse parses it as a date rather than
            // as rates.
            startGet(getString(R.string.url_last_date), null, INDEX_SERVICE_DATE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView succeeds here because onActivityCreated runs after onCreateView has returned
        // the view.
        loadLastDate()

        val layExch = requireView().findViewById<View>(R.id.vieExchangeRate)
        layExch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCalendarPicker()
            }
        })

        val btnExch = requireView().findViewById<Button>(R.id.butExchangeRate)
        btnExch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A date picked in the calendar takes precedence over the latest published date;
                // serviceDate is only set once the last-date response has been parsed, and until
                // then today's date is asked for.
                if (dateRequest != null) {
                    client!!.request(getString(R.string.url_exchange_rate) + dateRequest!!, null)
                } else {
                    client!!.request(getString(R.string.url_exchange_rate) + (serviceDate ?: getToday(false)), null)
                }
            }
        })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try{
            // An activity not implementing ResultListener fails the cast, and the rethrown
            // exception names the activity.
            mListener = activity as ResultListener?
        }catch (e:ClassCastException) {
            throw ClassCastException("$activity must implement ResultListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Values come from newInstance; without arguments isTablet stays false and the phone
            // path is used.
            isTablet = getBoolean(IS_TABLET)
            mParam2  = getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_exchange_rate, container, false)

        ButterKnife.bind(this, view)

        // Each new view starts without a picked date, so the button asks for the latest date
        // again.
        dateRequest = null

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still pending when the fragment is destroyed.
        client?.apply {
            cancelRequest()
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onResume() {
        super.onResume()
        // Allows the tablet animation to run once more after each resume.
        stateAnimation = false
    }


    fun onResponse(jsonObject: JSONObject, requestCode: Int) {
    }

    override fun onStringResponse(body: String, requestCode: Int) {
        val responseParser = Gson()

        // Only the last-date call uses INDEX_SERVICE_DATE; every other reply is treated as
        // exchange rates.
        if (requestCode == INDEX_SERVICE_DATE) {
            try {
                val model = responseParser.fromJson(body, ActualDateResponse::class.java)

                if (model == null) {
                    LogUtils.LOGI(TAG, "VACIO!!!")
                } else {
                    actualDate = model.resultado

                    // Keeps the yyyy-MM-dd prefix. For example, "2020-03-05…" gives lastDate 5
                    // March 2020, actualDate "05/03/2020" and serviceDate "05032020". A shorter or
                    // null result throws and is logged below.
                    actualDate = actualDate!!.substring(0, 10)
                    Log.i(TAG, "Fecha disponible_!!!!: $actualDate")

                    lastDate = SimpleDateFormat("yyyy-MM-dd").parse(actualDate)
                    actualDate = SimpleDateFormat("dd/MM/yyyy").format(lastDate)
                    serviceDate = SimpleDateFormat("ddMMyyyy").format(lastDate)

                    val tvi = requireView().findViewById<TextView>(R.id.tviExchRateDate)
                    tvi!!.apply {
                        text = actualDate

                        Log.i(TAG, "Fecha disponible_2!!!: $serviceDate")
                    }
                }
            } catch (exception: Exception) {
                // On any failure serviceDate stays null, so a button click asks for today's date
                // instead.
                LogUtils.LOGI(TAG, "error JsonParseException: ${exception.message}")
            }
        } else {
            try {
                val model = responseParser.fromJson(body, ExchangeRateResponse::class.java)

                if (model != null) {
                    // Null entries are stripped first; an empty remainder shows the no-results
                    // dialog instead of forwarding the data.
                    val list = deleteNull(model.resultados)

                    if (list.size != 0) {
                        sendResultExchangeRate(model)
                    } else {
                        DialogFactory.createConfirmDialog(activity, null,
                                getString(R.string.opt_exchange_rate),
                                getString(R.string.no_results)).show()
                    }
                }

                // On a phone, sendResultExchangeRate has already started ShowDataActivity, so
                // nothing more is done. Only tablets reach the animation.
                if (!isTablet) {
                    LogUtils.LOGI(TAG, "aux is null")
                    return
                }

                if (stateAnimation) {
                    return
                }

                mListener!!.apply {
                    goAnimationJebus()
                    stateAnimation = true
                }
            } catch (exception: JsonParseException) {
                LogUtils.LOGI(TAG, "error JsonParseException: ${exception.message}")
            } catch (exception: Exception) {
                LogUtils.LOGI(TAG, "error Exception: ${exception.message}")
            }
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
    }

    private fun showCalendarPicker() {
        val datePickerFragment = DatePickerFragment2()
        datePickerFragment.setListener(object : DatePickerCallback {
            override fun onCancel() {
            }

            fun onSelectedDate(date: Date) {
                // Nothhing
            }

            override fun onSelectedString(dateString: String) {
                lateinit var btn: Button

                // The picker delivers yyyy/MM/dd. "2020/03/05" yields day "05", month "03"
                // (Calendar.MONTH is zero-based, hence the +1) and year "2020".
                val formatInput = SimpleDateFormat("yyyy/MM/dd")

                try {
                    val date = formatInput.parse(dateString)

                    val mCalendar = Calendar.getInstance()

                    mCalendar.time = date

                    // años
                    val year = "" + mCalendar.get(Calendar.YEAR)

                    // días
                    var day = if (mCalendar.get(Calendar.DATE) < 10)
                        "0" + mCalendar.get(Calendar.DATE)
                    else
                        "" + mCalendar.get(Calendar.DATE)

                    // meses
                    var month = if (mCalendar.get(Calendar.MONTH) + 1 < 10)
                        "0" + (mCalendar.get(Calendar.MONTH) + 1)
                    else
                        "" + (mCalendar.get(Calendar.MONTH) + 1)

                    var textView = requireView().findViewById<TextView>(R.id.tviExchRateDate)
                    textView!!.apply {
                        setText("$day/$month/$year")

                        // Dates after the latest published date get a message and a hidden request
                        // button; the return skips updating dateRequest and showing the button.
                        // Without that date yet, every date is taken.
                        if (lastDate != null && date.after(lastDate)) {
                            // SimpleDateFormat prints a full year for "yyy", so this shows e.g.
                            // 05/03/2020, like dd/MM/yyyy.
                            var formatOutput = SimpleDateFormat("dd/MM/yyy")

                            val view = requireView().findViewById<TextView>(R.id.tviEmpty)
                            view!!.apply {
                                val mString = getString(R.string.exchange_rate_date_not_result)
                                // Fills the tviEmpty message template with the last published
                                // date.
                                text = String.format(mString, formatOutput.format(lastDate))

                                btn = requireView().findViewById(R.id.butExchangeRate)
                                btn.setVisibility(View.GONE)

                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_exchange_rate), String.format(getString(R.string.exchange_rate_date_not_result), formatOutput.format(lastDate))).show()
                                return
                            }
                        }

                        // Same ddMMyyyy form as serviceDate, so the button click can append either
                        // one to the URL. Making the button visible undoes the hiding done for a
                        // too-late date.
                        dateRequest = day + month + year
                        btn = requireView().findViewById(R.id.butExchangeRate)
                        btn.setVisibility(View.VISIBLE)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    LogUtils.LOGI(TAG, "Error: " + e.message)
                }
            }
        })

        // Shown through the fragment's manager under the "datePicker" tag; the listener above
        // handles the chosen string.
        datePickerFragment.show(fragmentManager!!, "datePicker")
    }

    /**
     * For 5 March 2020 this returns "05/03/2020" with a separator and "05032020" without.
     */
    fun getToday(separator: Boolean): String {
        // Calendar.getInstance uses the device's default time zone, so "today" is the local date.
        val mCalendar = Calendar.getInstance()

        val month: String
        val year: String

        //años
        year = "" + mCalendar.get(Calendar.YEAR)

        // días
        var day = if (mCalendar.get(Calendar.DATE) < 10) {
            "0" + mCalendar.get(Calendar.DATE)
        } else {
            "" + mCalendar.get(Calendar.DATE)
        }

        //meses
        month = if (mCalendar.get(Calendar.MONTH) + 1 < 10) {
            "0" + (mCalendar.get(Calendar.MONTH) + 1)
        } else {
            "" + (mCalendar.get(Calendar.MONTH) + 1)
        }

        if (separator) {
            day = "$day/"
            return (day + month) + "/" + year
        }

        return day + month + year
    }


    /**
     * The bundle carries position 1, the response under StaticData's key for 1, and the tablet
     * flag. Tablets receive it through the listener; phones receive it as extras of
     * ShowDataActivity.
     */
    fun sendResultExchangeRate(data: ExchangeRateResponse) {
        var mBundle = Bundle()
        mBundle.putInt("position", 1)
        mBundle.putSerializable(StaticData.getBundleSerializableKey(1), data)
        mBundle.putBoolean("isTablet", isTablet)

        if (isTablet) {
            mListener!!.setFragResult(mBundle)
        } else {
            val i = Intent(activity, ShowDataActivity::class.java)
            i.putExtras(mBundle)
            startActivity(i)
        }
    }


    /**
     * Removes null entries in place and returns the same list. Gson fills nulls for JSON null
     * elements. If resultados itself is missing, the call throws and the generic catch in
     * onStringResponse logs it.
     */
    fun deleteNull(list: MutableList<CurrencyEntity>): MutableList<CurrencyEntity> {
        val iterator = list.iterator()

        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove()
            }
        }

        return list
    }

    companion object {
        private val IS_TABLET = "isTablet"
        private val ARG_PARAM2 = "param2"
        private val TAG = "ExchangeRateFragment"

        /**
         * Request code that marks the last-date reply in onStringResponse.
         */
        private val INDEX_SERVICE_DATE = 2001

        /**
         * Stores the tablet flag and param2 as arguments, which onCreate reads back.
         */
        fun newInstance(isTablet: Boolean, param2: String?): ExchangeRateFragment {
            val mFragment = ExchangeRateFragment()
            val mBundle = Bundle()
            mBundle.putBoolean(IS_TABLET, isTablet)
            mBundle.putString(ARG_PARAM2, param2)
            mFragment.arguments = mBundle

            return mFragment
        }
    }
}
