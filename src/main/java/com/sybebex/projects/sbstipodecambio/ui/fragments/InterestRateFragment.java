/*
 * Fetches the latest date for which interest rates are available, shows it, and lets the user pick
 * another date before requesting the rates for that day. One StringRequestController, created in
 * loadLastDate, carries both requests, and onStringResponse tells them apart by index. The
 * last-date reply fills actualDate and serviceDate, and any other reply is parsed as interest
 * rates. Non-empty results go to the host activity on tablets and to ShowDataActivity otherwise.
 * The host must implement ResultListener, and onActivityCreated must run before the button is
 * pressed so that client exists.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.InterestRateEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ActualDateResponse;
import com.sybebex.projects.sbstipodecambio.request.response.InterestRateResponse;
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import app.dialog.alert.DialogFactory;
import app.dialog.date.DatePickerCallback;
import app.dialog.date.DatePickerFragment2;
import app.request.ResponseCallback;
import app.request.StringRequestController;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class InterestRateFragment extends Fragment implements ResponseCallback {

	private static final String TAG = "InterestRateFragment";
	private static final String IS_TABLET = "isTablet";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Read from the arguments in onCreate; it chooses between handing results to the host activity
	 * and opening a separate activity, and it gates the tablet animation.
	 */
	private boolean isTablet;
	private String mParam2;
	private ResultListener mListener;
	/**
	 * Set only in loadLastDate and reused by the button for the rate request; it is cancelled when
	 * the view or the fragment is destroyed.
	 */
	private StringRequestController client;

	@BindView(R.id.vieInterestRate)
	View vieInterestRate;
	@BindView(R.id.butInterestRate)
	Button butInterestRate;

	/**
	 * Passed to the request controller together with this fragment as the callback.
	 */
	@BindView(R.id.rlayLoading)
	View rlayLoading;
	/**
	 * Index given to the last-date GET; onStringResponse treats every other index as an
	 * interest-rate reply.
	 */
	private static final int INDEX_SERVICE_DATE = 2001;
	@BindView(R.id.tviInterestRateDate)
	TextView tviInterestRateDate;
	/**
	 * Display form "dd/MM/yyyy" of the last available date.
	 */
	private String actualDate;
	/**
	 * Same date as actualDate in "ddMMyyyy", the form appended to the interest-rate URL.
	 */
	private String serviceDate;
	private String dateRequest;
	private String lastDate;
	/**
	 * Limits goAnimationJebus to one call per resume; onResume clears it.
	 */
	private boolean stateAnimation = false;

	private void loadLastDate() {
		// Each call builds a new controller that replaces any earlier one, with this fragment
		// receiving its callbacks.
		client = new StringRequestController(getActivity(), rlayLoading, this);
		client.startGet(getString(R.string.url_last_date), null,
				INDEX_SERVICE_DATE);
	}

	public InterestRateFragment() {
		// Required empty public constructor
	}

	public static InterestRateFragment newInstance(boolean isTablet,
			String param2) {
		InterestRateFragment fragment = new InterestRateFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_TABLET, isTablet);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs before the listeners are set, so client exists by the time the button can be
		// pressed.
		loadLastDate();

		vieInterestRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				showCalendarPicker();
			}
		});

		butInterestRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// dateRequest is set only by the picker; until then the date from the last-date
				// response is used, or today's date while that response is missing. All hold
				// "ddMMyyyy".
				if (dateRequest != null) {

					client.request(
							getString(R.string.url_interest_rate) + dateRequest,
							null);
					if (isTablet && !stateAnimation) {
						mListener.goAnimationJebus();
						stateAnimation = true;
					}

				} else {
					client.request(
							getString(R.string.url_interest_rate)
									+ (serviceDate != null ? serviceDate : getToday(false)), null);

					if (isTablet && !stateAnimation) {
						mListener.goAnimationJebus();
						stateAnimation = true;
					}
				}

			}
		});

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	public void onResponse(JSONObject response, int index) {

	}

	/**
	 * Handles the last available date response and the interest rate
	 * response.
	 */
	@Override
	public void onStringResponse(String response, int index) {
		InterestRateResponse interestRateResponse;
		ActualDateResponse actualDateResponse;

		Gson responseParser = new Gson();
		if (index == INDEX_SERVICE_DATE) {
			try {

				actualDateResponse = responseParser
						.fromJson(response, ActualDateResponse.class);

				if (actualDateResponse != null) {
					actualDate = actualDateResponse.getResultado();
					// Keeps only the first ten characters, the "yyyy-MM-dd" part; a shorter result
					// throws and, like a parse failure, lands in the catch below, leaving
					// serviceDate and the label unchanged.
					actualDate = actualDate.substring(0, 10);
					Log.i(TAG, "Fecha disponible_!!!!: " + actualDate);

					// One formatter is reused by switching its pattern: it parses as "yyyy-MM-dd",
					// then formats once with slashes for display and once without for the URL.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = sdf.parse(actualDate);
					sdf.applyPattern("dd/MM/yyyy");
					actualDate = sdf.format(date);

					sdf.applyPattern("ddMMyyyy");
					serviceDate = sdf.format(date);

					tviInterestRateDate.setText(actualDate);
					Log.i(TAG, "Fecha disponible_2!!!: " + serviceDate);

				} else {
					LogUtils.LOGI(TAG, "VACIO!!!");
				}

			} catch (Exception e) {
				LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
			}

		} else {
			// Only JsonParseException is caught here, unlike the date branch, which catches every
			// Exception.
			try {

				interestRateResponse = responseParser
						.fromJson(response, InterestRateResponse.class);
				if (interestRateResponse != null) {

					// Null entries are removed from the result list itself before the size check,
					// so a list holding only nulls counts as empty and shows the no-results dialog
					// instead of being forwarded.
					if (deleteNull(interestRateResponse.getResultados()).size() == 0) {
						DialogFactory.createConfirmDialog(
								getActivity(), null,
								getString(R.string.opt_interest_rate),
								getString(R.string.no_results)).show();
					} else {
						sendResultInterestRate(interestRateResponse);
					}

				} else {
					LogUtils.LOGI(TAG, "aux is null");
				}

			} catch (JsonParseException e) {
				LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
			}

		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast with ClassCastException when the host does not implement ResultListener,
			// since both result delivery and the tablet animation call it.
			mListener = (ResultListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ResultListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isTablet = getArguments().getBoolean(IS_TABLET);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_interest_rate,
				container, false);
		ButterKnife.bind(this, view);

		// A fresh view forgets any date picked earlier, so the button falls back to serviceDate or
		// to today.
		dateRequest = null;

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (client != null)
			client.cancelRequest();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (client != null)
			client.cancelRequest();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the tablet animation run again after the fragment returns to the foreground.
		stateAnimation = false;
	}

	public void sendResultInterestRate(InterestRateResponse interestRateResponse) {

		Bundle args = new Bundle();
		// The same value, 26, also selects the serializable key, so the receiver reads the
		// response back under that key.
		args.putInt("position", 26);
		args.putSerializable(StaticData.getBundleSerializableKey(26), interestRateResponse);
		args.putBoolean(IS_TABLET, isTablet);

		// On tablets the bundle goes to the host activity; otherwise ShowDataActivity is started
		// with it as extras.
		if (isTablet) {
			mListener.setFragResult(args);
		} else {

			Intent intent = new Intent(getActivity(), ShowDataActivity.class);
			intent.putExtras(args);
			startActivity(intent);

		}
	}

	/**
	 * Muestra un selector de fecha
	 */
	private void showCalendarPicker() {
		DatePickerFragment2 mDialog = new DatePickerFragment2();
		mDialog.setListener(new DatePickerCallback() {

			public void onSelectedDate(Date date) {

			}

			@Override
			public void onSelectedString(String date) {

				// The picker string is parsed as "yyyy/MM/dd", then day and month are rebuilt with
				// zero padding: day 5 becomes "05", and Calendar month index 2 becomes "03" after
				// adding one.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				try {
					Date inputDate = sdf.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(inputDate);
					String dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
							+ cal.get(Calendar.DAY_OF_MONTH)
							: cal.get(Calendar.DAY_OF_MONTH) + "";
					String month = cal.get(Calendar.MONTH) + 1 < 10 ? "0"
							+ (cal.get(Calendar.MONTH) + 1)
							: "" + (cal.get(Calendar.MONTH) + 1);
					String year = cal.get(Calendar.YEAR) + "";
					// Stored in "ddMMyyyy" for the next button press; the label shows the same
					// parts joined by slashes.
					dateRequest = dayOfMonth + month + year;

					StringBuilder builder = new StringBuilder();

					tviInterestRateDate.setText(builder.append(dayOfMonth)
							.append("/").append(month).append("/")
							.append(year).toString());
				} catch (ParseException e) {
					// On a parse failure, dateRequest and the label keep their previous values.
					e.printStackTrace();

					LogUtils.LOGI(TAG, "Error: " + e.getMessage());
				}

			}

			@Override
			public void onCancel() {

			}
		});
		mDialog.show(getFragmentManager(), "datePicker");
	}

	public List<InterestRateEntity> deleteNull(
			List<InterestRateEntity> items) {

		// Removes nulls in place through the iterator and returns the same list; the list must be
		// non-null and allow removal.
		Iterator<InterestRateEntity> iter = items
				.iterator();

		while (iter.hasNext()) {
			if (iter.next() == null)
				iter.remove();
		}

		return items;

	}

	/**
	 * True gives "dd/MM/yyyy", false gives "ddMMyyyy".
	 */
	public String getToday(boolean isSlashed) {
		String today;
		Calendar calendar = Calendar.getInstance();
		// Day and month are padded to two digits the same way as in the picker callback; Calendar
		// months start at zero, hence the plus one.
		String dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
				+ calendar.get(Calendar.DAY_OF_MONTH) : ""
				+ calendar.get(Calendar.DAY_OF_MONTH);
		String month = calendar.get(Calendar.MONTH) + 1 < 10 ? "0"
				+ (calendar.get(Calendar.MONTH) + 1) : ""
				+ (calendar.get(Calendar.MONTH) + 1);
		String year = calendar.get(Calendar.YEAR) + "";

		if (isSlashed) {
			StringBuilder builder = new StringBuilder();
			today = builder.append(dayOfMonth).append("/").append(month)
					.append("/").append(year).toString();
		} else {
			StringBuilder builder = new StringBuilder();
			today = builder.append(dayOfMonth).append(month).append(year).toString();
		}

		return today;
	}
}
