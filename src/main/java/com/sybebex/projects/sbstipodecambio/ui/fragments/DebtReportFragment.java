/*
 * Collects a person's document number, surnames, names, birth date, six-character ubigeo value,
 * foreign-birth checkbox and document issue date, validates them, and hands the result to a
 * ReportPresenter. The Consult button runs validateForm, which reads every input into the
 * m-prefixed fields, checks them in a fixed order, stops at the first failure, and on success
 * rebuilds raw, which is then sent with the headers from getHeaders. Date pickers and the detail
 * screen are reached through the host activity, held as a ResultListener from onAttach to
 * onDetach, while updateDialog writes a picked date back into the matching field. The ReportView
 * callbacks toggle the loading overlay, show an error dialog, or clear the form and pass a
 * ReportDetail on to the host.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.model.ReportDetail;
import com.sybebex.projects.sbstipodecambio.presenter.ReportPresenter;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.ConsultationDebtsRaw;
import com.sybebex.projects.sbstipodecambio.ui.LocatedDNIActivity;
import com.sybebex.projects.sbstipodecambio.utils.DeviceUtils;
import com.sybebex.projects.sbstipodecambio.views.ReportView;

import app.util.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DebtReportFragment extends Fragment implements ReportView {


    /**
     * Argument keys written by newInstance and read back in onCreate; the first one carries the
     * tablet flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by ButterKnife.bind in onCreateView, so these views are null before that call and
     * after unbinding.
     */
    @BindView(R.id.eteNumDocument) EditText eteNumDocument;
    @BindView(R.id.eteLastName) EditText eteLastName;
    @BindView(R.id.eteMotherLastName) EditText eteMotherLastName;
    @BindView(R.id.eteName) EditText eteName;
    @BindView(R.id.tviFecNac)
    TextView tviFecNac;
    @BindView(R.id.eteFecUbi) EditText eteFecUbi;
    @BindView(R.id.chkPlace) CheckBox chkPlace;
    @BindView(R.id.tviFecEmi)
    TextView tviFecEmi;
    @BindView(R.id.tviMessageReport)
    TextView tviMessageReport;
    @BindView(R.id.btnClear)
    View btnClear;
    @BindView(R.id.btnConsult)
    View btnConsult;
    @BindView(R.id.iviUbigeo)
    View iviUbigeo;
    @BindView(R.id.iviEmision)
    View iviEmision;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    /**
     * Second argument string, assigned only in onCreate.
     */
    private String mParam2;
    private ReportPresenter presenter;
    /**
     * Request body replaced by each validateForm call that passes, and read by the Consult click
     * handler straight afterwards.
     */
    private ConsultationDebtsRaw raw;
    private boolean isTablet;
    /**
     * Host activity, set in onAttach and set back to null in onDetach; date pickers and detail
     * navigation both go through it.
     */
    private ResultListener mListener;
    /**
     * Trimmed copies of the inputs, taken by validateForm just before the checks run.
     */
    private String mNumDocument;
    private String mLastName;
    private String mMotherLastName;
    private String mName;
    private String mDateFecNac;
    private String mDateFecUbi;
    private String mDateFecEmi;
    private String mDate;
    /**
     * Checkbox state captured in validateForm and copied into the request.
     */
    private boolean nacPlace = false;

    /**
     * Resets the inputs, the checkbox and the cached values, then moves focus back to the document
     * number field; validateForm re-reads every input before it uses any of them.
     */
    private void clearForm() {
        eteNumDocument.setText("");
        eteLastName.setText("");
        eteMotherLastName.setText("");
        eteName.setText("");
        tviFecNac.setText("");
        eteFecUbi.setText("");
        chkPlace.setChecked(false);
        tviFecEmi.setText("");
        mDateFecNac = "";
        mDateFecUbi = "";
        mDateFecEmi = "";
        mNumDocument = "";
        mLastName = "";
        mName = "";
        eteNumDocument.requestFocus();
    }

    /**
     * Both launchers open LocatedDNIActivity and differ only in the ENTITY extra: 1 for the
     * emission icon, 2 for the ubigeo icon.
     */
    private void gotoEmisionDNI() {
        Intent intent = new Intent(getActivity(), LocatedDNIActivity.class);
        intent.putExtra("ENTITY", 1);
        startActivity(intent);
    }

    private void gotoUbigeoDNI() {
        Intent intent = new Intent(getActivity(), LocatedDNIActivity.class);
        intent.putExtra("ENTITY", 2);
        startActivity(intent);
    }

    /**
     * Storing the values in the arguments bundle lets them survive fragment recreation; onCreate
     * reads them back.
     */
    public static DebtReportFragment newInstance(boolean param1, String param2) {
        DebtReportFragment fragment = new DebtReportFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the form from string resources with a sample record.
     */
    private void setMocks() {
        eteName.setText(getString(R.string.m_name));
        eteLastName.setText(getString(R.string.m_lastname));
        eteMotherLastName.setText(getString(R.string.m_MotherName));
        eteMotherLastName.setText(getString(R.string.m_MotherName));
        eteNumDocument.setText(getString(R.string.m_document));
        tviFecNac.setText(getString(R.string.m_fnac));
        tviFecEmi.setText(getString(R.string.m_femision));
        eteFecUbi.setText(getString(R.string.m_ubigeo));
    }

    /**
     * Passes the clicked view's id to the host; updateDialog later matches this id against
     * tviFecNac and tviFecEmi.
     */
    private void showDatePickerDialog(View view) {
        mListener.showDatePikerDialog(view.getId());
    }

    /**
     * Parses the text with the first pattern and formats it with the second; on a ParseException
     * it returns an empty string instead of throwing.
     */
    public String convertDate(String strDate) {

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/mm/yyyy");
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("yyyy/mm/dd");
        String resultado = "";
        try {
            resultado = formatoDeFecha.format(formatoDelTexto.parse(strDate));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return resultado;
    }

    /**
     * Joins the device identifier to itself with a colon, encodes the result as UTF-8, then
     * Base64; the DEFAULT flag adds a trailing newline, which trim removes.
     */
    public String encodeToken() {
        String token = DeviceUtils.getIdentifier(getContext()) + ":" + DeviceUtils.getIdentifier(getContext());
        byte[] encodedBytes = null;
        try {
            encodedBytes = token.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        encodedBytes = android.util.Base64.encode(encodedBytes, android.util.Base64.DEFAULT);
        return new String(encodedBytes).trim();

    }

    /**
     * Wraps one header name and value for the list that getHeaders builds.
     */
    public HeadersEntity generateHeaderEntity(String name, String value) {
        final HeadersEntity headersEntity = new HeadersEntity();
        headersEntity.setName(name);
        headersEntity.setValue(value);
        return headersEntity;
    }

    /**
     * Returns the host activity, so the result is null whenever the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Builds the two headers sent with each consult: Basic authorization using the token from
     * ApiClient, and a JSON content type.
     */
    public List<HeadersEntity> getHeaders() {
        List<HeadersEntity> listHeadersEntities = new ArrayList<>();
        listHeadersEntities.add(generateHeaderEntity("Authorization", "Basic " + ApiClient.getToken(getContext())));
        listHeadersEntities.add(generateHeaderEntity("Content-Type", "application/json"));
        return listHeadersEntities;
    }

    /**
     * ReportView callback: the form is cleared before the host switches screens, and the detail
     * travels in a Bundle under ENTITY, so ReportDetail must be Serializable.
     */
    @Override
    public void gotoReportDetail(ReportDetail reportDetail) {
        clearForm();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTITY", reportDetail);
        mListener.gotoReportDetail(bundle);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    /**
     * Sets the click handlers and creates the presenter; the bound views already exist here
     * because onCreateView has run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out only when validation passes, because validateForm is what
                // rebuilds raw.
                if (validateForm())
                    presenter.sendReport(raw, getHeaders());
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
        iviUbigeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUbigeoDNI();
            }
        });
        iviEmision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEmisionDNI();
            }
        });
        tviFecNac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(view);
            }
        });
        tviFecEmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(view);
            }
        });
        // The presenter is created and attached each time the activity is created, keeping this
        // fragment as its view.
        presenter = new ReportPresenter();
        presenter.attachedView(this);

        // Appends an HTML anchor to the description text; LinkMovementMethod is needed for the
        // link to respond to taps, since Html.fromHtml only styles it.
        String url = "<a href=\"http://www.sbs.gob.pe/regulacion/ley-de-proteccion-de-datos-personales\"><b>aquí</b></a>.";
        String mensage = getString(R.string.message_description_report_deuda) + url;
        tviMessageReport.setText(Html.fromHtml(mensage));
        tviMessageReport.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Throws a ClassCastException at once when the host does not implement ResultListener, because
     * date picking and navigation cannot work without it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * isTablet and mParam2 keep their defaults when no arguments were set, for example after a
     * plain constructor call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Binding here is what every handler set in onActivityCreated relies on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debt_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * From here until the next onAttach, mListener is null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    /**
     * ReportView callbacks that show and hide the loading overlay.
     */
    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageError() {

    }

    /**
     * Shows the message in a custom dialog without a title bar; the transparent window background
     * lets the layout's own background show, and the accept button only dismisses it. validateForm
     * also uses it for the no-connection message.
     */
    @Override
    public void showMessageErrorHeader(String message) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.custom_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copying the current window attributes first means only width, height and gravity change.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        Button butAccept = view.findViewById(R.id.butAccept);
        TextView tviMessage = view.findViewById(R.id.tviMessage);
        tviMessage.setText(message);
        dialog.show();
        butAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes the picked date into tviFecNac or tviFecEmi, chosen by comparing viewId with their
     * ids; for any other id tviDate stays null, the resulting exception is caught, and no field
     * changes.
     */
    public void updateDialog(int viewId, String date) {
        try {
            mDate = date;
            TextView tviDate = null;
            if (viewId == tviFecNac.getId())
                tviDate = tviFecNac;
            else if (viewId == tviFecEmi.getId())
                tviDate = tviFecEmi;
            tviDate.setText(mDate);
        } catch (Exception e) {
        }

    }

    // true when the given date lies in the future
    public boolean isEmissionDateInFuture(int year, int month, int day) {
        boolean result;
        // The emission date is built at midnight, while the current calendar keeps the time of
        // day, so today's date compares as not in the future; the month must be zero-based.
        Calendar fechaEmision = new GregorianCalendar(year, month, day);
        Calendar fechaActual = new GregorianCalendar();
        int comparacion = fechaEmision.getTime().compareTo(fechaActual.getTime());
        if(comparacion > 0)
            result = true;
        else
            result = false;

        return result;
    }

    // true when the birth date is outside the 18 to 90 years range
    public boolean isPersonAgeOutOfRange(int year, int month, int day) {
        boolean result = true;
        Calendar fechaNacimiento = new GregorianCalendar(year, month, day);
        Calendar fechaActual = new GregorianCalendar();
        Calendar fechaMaxima = new GregorianCalendar();
        // Both limits keep the current time of day, while the birth date is at midnight: someone
        // born exactly 18 years ago today passes the lower limit, but someone born exactly 90
        // years ago today fails the upper one.
        fechaActual.add(Calendar.YEAR, -18);
        fechaMaxima.add(Calendar.YEAR, -90);
        Date fechaNacConvert = fechaNacimiento.getTime();
        Date fechaActualConvert = fechaActual.getTime();
        Date fechaMaxConvert = fechaMaxima.getTime();
        // Out of range when the birth date is not strictly before the 18-year limit or not
        // strictly after the 90-year limit.
        if( !fechaNacConvert.before(fechaActualConvert) || !fechaNacConvert.after(fechaMaxConvert)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Requires a network connection first, then checks the fields top to bottom. The first failure
     * marks that field with the empty-field error text, even when the failure is about length or
     * range, and returns false.
     */
    public boolean validateForm() {
        if (NetworkUtils.isConnected(getActivity())) {
            // Every input is read before any check, so the cached values always reflect the
            // current form.
            mNumDocument = eteNumDocument.getText().toString().trim();
            mLastName = eteLastName.getText().toString().trim();
            mMotherLastName = eteMotherLastName.getText().toString().trim();
            mName = eteName.getText().toString().trim();
            mDateFecNac = tviFecNac.getText().toString().trim();
            mDateFecUbi = eteFecUbi.getText().toString().trim();
            mDateFecEmi = tviFecEmi.getText().toString().trim();
            nacPlace = chkPlace.isChecked();

            if (TextUtils.isEmpty(mNumDocument)) {
                eteNumDocument.setError(getString(R.string.empy_field));
                return false;
            } else if (mNumDocument.length() != 8) {
                eteNumDocument.setError(getString(R.string.empy_field));
                return false;
            } else if (TextUtils.isEmpty(mLastName)) {
                eteLastName.setError(getString(R.string.empy_field));
                return false;
            } else if (TextUtils.isEmpty(mMotherLastName)) {
                eteMotherLastName.setError(getString(R.string.empy_field));
                return false;
            } else if (TextUtils.isEmpty(mName)) {
                eteName.setError(getString(R.string.empy_field));
                return false;
            } else if (TextUtils.isEmpty(mDateFecNac)) {
                tviFecNac.setError(getString(R.string.empy_field));
                return false;
            } else {
                // Reads the date by fixed positions, day-first with slashes: characters 0–1 are
                // the day, 3–4 the month and 6–9 the year. A month text of "03" becomes 3, then 2
                // for Calendar. A shorter or differently shaped text throws from substring or
                // Integer.valueOf.
                String day = mDateFecNac.substring(0, 2);
                String month = mDateFecNac.substring(3, 5);
                String year = mDateFecNac.substring(6, 10);
                // Calendar months are zero-based
                boolean outOfRange = isPersonAgeOutOfRange( Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day) );
                if(outOfRange) {
                    tviFecNac.setError(getString(R.string.empy_field));
                    return false;
                }
            }
            // This second chain runs only after the birth date has passed its range check.
            if (TextUtils.isEmpty(mDateFecUbi)) {
                eteFecUbi.setError(getString(R.string.empy_field));
                return false;
            } else if (mDateFecUbi.length() != 6) {
                eteFecUbi.setError(getString(R.string.empy_field));
                return false;
            } else if (TextUtils.isEmpty(mDateFecEmi)) {
                tviFecEmi.setError(getString(R.string.empy_field));
                return false;
            } else {
                String day = mDateFecEmi.substring(0, 2);
                String month = mDateFecEmi.substring(3, 5);
                String year = mDateFecEmi.substring(6, 10);
                // Uses the same fixed-position parse as the birth date; an emission date later
                // than now fails.
                boolean outOfRange = isEmissionDateInFuture( Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day) );
                if(outOfRange) {
                    tviFecEmi.setError(getString(R.string.empy_field));
                    return false;
                }
            }
            // Both dates go through convertDate, while the document number, names, ubigeo and
            // checkbox values are sent as entered.
            raw = new ConsultationDebtsRaw();
            raw.setNumero_documento(mNumDocument);
            raw.setApellido_paterno(mLastName);
            raw.setApellido_materno(mMotherLastName);
            raw.setNombres(mName);
            raw.setFecha_nacimiento(convertDate(mDateFecNac));
            raw.setUbigeo(mDateFecUbi);
            raw.setFecha_emision_dni(convertDate(mDateFecEmi));
            raw.setNaci_extranjero(nacPlace);
            return true;
        } else {
            // Without a connection no input is read and raw keeps its previous value.
            showMessageErrorHeader(getString(R.string.sInternetIssue));
            return false;
        }
    }
}
