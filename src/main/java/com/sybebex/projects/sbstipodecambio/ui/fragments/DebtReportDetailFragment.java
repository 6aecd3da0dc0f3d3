/*
 * Shows one debt report as five rating percentages (normal, potential problems, deficient,
 * doubtful, loss) and a shared detail label for the selected rating. onCreateView binds the views,
 * and onCreate reads flags and the ReportDetail from the arguments. onActivityCreated then fills
 * the accordion, selects normal as the default and finally selects whichever percentage is
 * largest. Selecting a rating, by tap or by code, goes through onClick, which shows that rating's
 * arrow, hides the other four and tints the label and arrow in the rating's colour. The host
 * activity must implement ResultListener; it is called for the announcement dialog, the action
 * bar, stopping time and opening a guarantor's detail.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Avalista;
import com.sybebex.projects.sbstipodecambio.model.DebtInformation;
import com.sybebex.projects.sbstipodecambio.model.ReportDetail;
import com.sybebex.projects.sbstipodecambio.ui.components.AccordionLayout;
import com.sybebex.projects.sbstipodecambio.ui.components.ItemAccordionLayout;

public class DebtReportDetailFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Argument key under which onCreate expects the serialized ReportDetail.
     */
    private static final String ARG_ENTITY = "ENTITY";

    @BindView(R.id.alaDebt)
    AccordionLayout alaDebt;
    @BindView(R.id.iviArrowNormal)
    ImageView iviArrowNormal;
    @BindView(R.id.iviArrowProb)
    ImageView iviArrowProb;
    @BindView(R.id.iviArrowDef)
    ImageView iviArrowDef;
    @BindView(R.id.iviArrowDu)
    ImageView iviArrowDu;
    @BindView(R.id.iviArrowPerd)
    ImageView iviArrowPerd;
    @BindView(R.id.tviDetailDebtSelected)
    TextView tviDetailDebtSelected;
    @BindView(R.id.tviPercentNormal)
    TextView tviPercentNormal;
    @BindView(R.id.tviPercentProb)
    TextView tviPercentProb;
    @BindView(R.id.tviPercentDef)
    TextView tviPercentDef;
    @BindView(R.id.tviPercentDu)
    TextView tviPercentDu;
    @BindView(R.id.tviPercentPerd)
    TextView tviPercentPerd;
    @BindView(R.id.tviPeriod)
    TextView tviPeriod;

    @BindView(R.id.tviName)
    TextView tviName;
    @BindView(R.id.tviLastName)
    TextView tviLastName;
    @BindView(R.id.tviMotherLastName)
    TextView tviMotherLastName;
    @BindView(R.id.tviDNI)
    TextView tviDNI;
    @BindView(R.id.tviCodeSBS)
    TextView tviCodeSBS;

    @BindView(R.id.tviFecNac)
    TextView tviFecNac;
    @BindView(R.id.tviUbigeo)
    TextView tviUbigeo;
    @BindView(R.id.tviFecEmi)
    TextView tviFecEmi;

    @BindView(R.id.llaCreditLines)
    LinearLayout llaCreditLines;
    @BindView(R.id.llaDebtDetail)
    LinearLayout llaDebtDetail;
    @BindView(R.id.llaRectifications)
    LinearLayout llaRectifications;

    /**
     * The host activity, cast in onAttach and cleared in onDetach, so it is usable only between
     * those two callbacks.
     */
    private ResultListener mListener;

    /**
     * When false, onCreate asks the host to show the action bar on first creation.
     */
    private boolean isTablet;
    private String mParam2;

    /**
     * With the savedInstanceState check in onCreate, this keeps the announcement dialog to one
     * request per instance and none on recreation.
     */
    private boolean showAnnouncement = false;

    /**
     * Stays null if the fragment has no arguments; populateData and validateTypeProblem both read
     * it.
     */
    private ReportDetail reportDetail;

    public DebtReportDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the tablet flag and param2 into the arguments Bundle so they survive the fragment
     * being recreated.
     */
    public static DebtReportDetailFragment newInstance(boolean isTablet, String param2) {
        DebtReportDetailFragment fragment = new DebtReportDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    // Selects the rating whose percentage is the highest
    private void validateTypeProblem() {
        DebtInformation debtInformation = reportDetail.getInformacion_deuda();
        // Each value loses its percent sign and surrounding spaces before parsing, e.g. " 12.5 %"
        // becomes "12.5" and then 12.5f. A null value or non-numeric text throws here, before any
        // rating is selected.
        String porcentaje_normal = debtInformation.getPorcentaje_normal().replace("%", "").trim();
        String porcentaje_problemas_potenciales = debtInformation.getPorcentaje_problemas_potenciales().replace("%", "").trim();
        String porcentaje_deficiente = debtInformation.getPorcentaje_deficiente().replace("%", "").trim();
        String porcentaje_dudoso = debtInformation.getPorcentaje_dudoso().replace("%", "").trim();
        String porcentaje_perdida = debtInformation.getPorcentaje_perdida().replace("%", "").trim();

        float por_norm = Float.valueOf(porcentaje_normal);
        float por_prob = Float.valueOf(porcentaje_problemas_potenciales);
        float por_def = Float.valueOf(porcentaje_deficiente);
        float por_du = Float.valueOf(porcentaje_dudoso);
        float por_perd = Float.valueOf(porcentaje_perdida);

        // The five tests are independent, so on a tie every tied rating is selected in turn and
        // the last one wins; with normal 50 and loss 50, normal is applied first and loss
        // overwrites it.
        if (por_norm >= por_prob && por_norm >= por_def &&
                por_norm >= por_du && por_norm >= por_perd) {
            this.onClick(tviPercentNormal);
        }
        if (por_prob >= por_norm && por_prob >= por_def &&
                por_prob >= por_du && por_prob >= por_perd) {
            this.onClick(tviPercentProb);
        }
        if (por_def >= por_norm && por_def >= por_prob &&
                por_def >= por_du && por_def >= por_perd) {
            this.onClick(tviPercentDef);
        }
        if (por_du >= por_norm && por_du >= por_prob &&
                por_du >= por_def && por_du >= por_perd) {
            this.onClick(tviPercentDu);
        }
        if (por_perd >= por_norm && por_perd >= por_prob &&
                por_perd >= por_def && por_perd >= por_du) {
            this.onClick(tviPercentPerd);
        }
    }

    public void changeDebtText(String debt) {
        tviDetailDebtSelected.setText(debt);
    }

    /**
     * Shows the arrow passed first and hides the other four. INVISIBLE keeps their layout space,
     * so the row does not shift when the selection changes.
     */
    public void clickCalification(ImageView v1, ImageView v2, ImageView v3, ImageView v4, ImageView v5) {
        showHideArrowDebt(v1, View.VISIBLE);
        showHideArrowDebt(v2, View.INVISIBLE);
        showHideArrowDebt(v3, View.INVISIBLE);
        showHideArrowDebt(v4, View.INVISIBLE);
        showHideArrowDebt(v5, View.INVISIBLE);
    }

    /**
     * Puts the screen into the normal-selected state and registers this fragment as the click
     * handler for all five percentage labels, so taps reach onClick.
     */
    public void initUI() {
        clickCalification(iviArrowNormal, iviArrowProb, iviArrowDef, iviArrowDu, iviArrowPerd);

        tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.green_header));
        iviArrowNormal.setColorFilter(getResources().getColor(R.color.green_header));
        showHideDetailDebt(View.VISIBLE);

        tviPercentNormal.setOnClickListener(this);
        tviPercentProb.setOnClickListener(this);
        tviPercentDef.setOnClickListener(this);
        tviPercentDu.setOnClickListener(this);
        tviPercentPerd.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping an item in the accordion hands its Avalista to the host under the key
        // Avalista.BUNDLE.
        alaDebt.setOnListenerReportAval(new ItemAccordionLayout.OnListenerReportAval() {
            @Override
            public void onRectificar(Avalista avalista) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Avalista.BUNDLE, avalista);
                mListener.goToReportAvalDetail(bundle);
            }
        });
        // The accordion is populated first; initUI then sets the default selection, which
        // validateTypeProblem may replace.
        alaDebt.populateData(reportDetail, getActivity());
        initUI();
        // initUI sets only the colour, so the default label text is set here.
        changeDebtText(getString(R.string.s_normal));
        try {
            validateTypeProblem();
        } catch (Exception e) {
            changeDebtText(getString(R.string.s_normal));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails with a ClassCastException naming the activity if the host does not implement
            // ResultListener.
            mListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Each case follows the same pattern: show its own arrow, make the label visible, set its text
     * and tint the label and arrow. The colours are green for normal, light green for potential
     * problems, yellow for deficient, orange for doubtful and red for loss. Any other view id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.tviPercentNormal: {
                clickCalification(iviArrowNormal, iviArrowProb, iviArrowDef, iviArrowDu, iviArrowPerd);

                showHideDetailDebt(View.VISIBLE);

                changeDebtText(getString(R.string.s_normal));

                tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.green_header));
                iviArrowNormal.setColorFilter(getResources().getColor(R.color.green_header));

                break;
            }
            case R.id.tviPercentProb: {
                clickCalification(iviArrowProb, iviArrowNormal, iviArrowDef, iviArrowDu, iviArrowPerd);

                showHideDetailDebt(View.VISIBLE);

                changeDebtText(getString(R.string.s_problemas_potenciales));

                tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.light_green_header));
                iviArrowProb.setColorFilter(getResources().getColor(R.color.light_green_header));
                break;
            }
            case R.id.tviPercentDef: {
                clickCalification(iviArrowDef, iviArrowNormal, iviArrowProb, iviArrowDu, iviArrowPerd);

                showHideDetailDebt(View.VISIBLE);
                changeDebtText(getString(R.string.s_def));

                tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.yellow_header));
                iviArrowDef.setColorFilter(getResources().getColor(R.color.yellow_header));
                break;
            }
            case R.id.tviPercentDu: {
                clickCalification(iviArrowDu, iviArrowNormal, iviArrowProb, iviArrowDef, iviArrowPerd);

                showHideDetailDebt(View.VISIBLE);
                changeDebtText(getString(R.string.s_dud));

                tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.orange_header));
                iviArrowDu.setColorFilter(getResources().getColor(R.color.orange_header));
                break;
            }
            case R.id.tviPercentPerd: {
                clickCalification(iviArrowPerd, iviArrowNormal, iviArrowProb, iviArrowDef, iviArrowDu);

                showHideDetailDebt(View.VISIBLE);
                changeDebtText(getString(R.string.s_perd));

                tviDetailDebtSelected.setBackgroundColor(getContext().getResources().getColor(R.color.red_header));
                iviArrowPerd.setColorFilter(getResources().getColor(R.color.red_header));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mListener is already set here because onAttach runs before onCreate. A non-null
        // savedInstanceState means the fragment is being recreated, so the dialog is not requested
        // again.
        if (savedInstanceState == null && !showAnnouncement) {
            mListener.showAnnouncementCloseDialog();
            showAnnouncement = true;
        }
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            reportDetail = (ReportDetail) getArguments().getSerializable(ARG_ENTITY);
        }
        // Only phones ask for the action bar, and only on first creation.
        if (!isTablet) {
            if (savedInstanceState == null) {
                mListener.showActionBar();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_debt_report_detail, container, false);
        // Fills every @BindView field from this layout; a missing view fails here, not later.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the host to stop its timer whenever this fragment's view is torn down.
        mListener.stopTime();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached activity.
        mListener = null;
    }

    /**
     * Receives View.VISIBLE or View.INVISIBLE from clickCalification.
     */
    public void showHideArrowDebt(ImageView imageView, int visible) {
        imageView.setVisibility(visible);
    }

    public void showHideDetailDebt(int visible) {
        tviDetailDebtSelected.setVisibility(visible);
    }

}
