/*
 * Renders one result screen inside a host activity from a response object passed in the fragment
 * arguments. Depending on the menu code, that screen is buy and sell exchange-rate tables, an
 * affiliate's record, commission and interest rates as a sorted table or a line chart,
 * interest-rate cards, or a commissions-and-bonuses grid. A factory packs the inputs into a
 * Bundle, and onCreate unpacks them into fields. Once ButterKnife has bound the views in
 * onCreateView, onActivityCreated sets the titles and dispatches on the position code to the
 * builder for that response type. Every builder inflates row layouts and appends them to the one
 * result container, so each call adds to what is already shown. Two buttons call back into the
 * host activity to switch menu options, and a help panel's shown or hidden state is kept in a
 * private SharedPreferences file.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.ComIntRateEntity;
import com.sybebex.projects.sbstipodecambio.model.CommissionesBonusesEntity;
import com.sybebex.projects.sbstipodecambio.model.CurrencyEntity;
import com.sybebex.projects.sbstipodecambio.model.InterestRateEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;
import com.sybebex.projects.sbstipodecambio.request.response.CommissionesBonusesResponse;
import com.sybebex.projects.sbstipodecambio.request.response.ExchangeRateResponse;
import com.sybebex.projects.sbstipodecambio.request.response.ImAffiliatedResponse;
import com.sybebex.projects.sbstipodecambio.request.response.InterestRateResponse;
import com.sybebex.projects.sbstipodecambio.ui.InputDataActivity;
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity;
import com.sybebex.projects.sbstipodecambio.utils.DateHelper;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;
import com.sybebex.projects.sbstipodecambio.utils.ViewUtils;


import org.achartengine.ChartBuilder;
import org.achartengine.ChartView;
import org.achartengine.model.SeriesSet;
import org.achartengine.model.Series;
import org.achartengine.renderer.ChartRenderer;
import org.achartengine.renderer.SeriesRenderer;
import org.achartengine.chart.PointStyle;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShowDataFragment extends Fragment {

    private static final String TAG = "ShowDataFragmen";

    /**
     * Bundle keys shared by both newInstance overloads and onCreate, so the writer and the reader
     * must use the same names; the commission type key is written as a literal in those methods
     * instead.
     */
    private static final String IS_TABLET = "isTablet";
    private static final String POSITION = "position";

    private static final String OBJ = "obj";
    private static final String TYPE = "type";
    private static final String SPINNER_TYPE = "typeOrder";
    private static final String WITH_CUOTA = "withCuota";

    private static final String DATE_SELECTED = "date_selected";

    /**
     * isTablet picks which host activity class the click handlers cast to; position is the menu
     * code that setDataResult switches on and that also selects the accent color and the title.
     */
    private boolean isTablet;
    private int position;

    @BindView(R.id.tviDate)
    TextView tviDate;

    /**
     * obj is the deserialized response, and its runtime class must match the position code,
     * because setDataResult casts it without checking. For code 3, type chooses a table (0) or a
     * chart (1). typeOrder picks the sort (1 descending, 2 ascending, anything else keeps the
     * received order), and withCuota adds the quota column. commissionType is 30 unless a caller
     * passes another value.
     */
    private Serializable obj;
    private int type = 0;
    private int typeOrder = 3;
    private boolean withCuota;
    private int commissionType = 30;

    @BindView(R.id.tviResultTitle)
    TextView tviResultTitle;

    @BindView(R.id.tviHelp)
    TextView tviHelp;

    @BindView(R.id.llaResultData)
    LinearLayout llaResultData;

    @BindView(R.id.llaContainerResult)
    View llaContainerResult;
    /**
     * Found by hand in onCreateView, not through an annotation, and colored per position in
     * onActivityCreated.
     */
    private View vieTopLineResult;

    @BindView(R.id.llaCommBonHelp)
    LinearLayout llaCommBonHelp;

    @BindView(R.id.ibuCommBonHelp)
    ImageButton ibuCommBonHelp;

    @BindView(R.id.ibuCloseCommBonHelp)
    ImageButton ibuCloseCommBonHelp;

    /**
     * Date string from the caller; only the commissions screen reads it, to build its
     * month-and-year title.
     */
    private String date_selected;

    // Graphics
    private LinearLayout llaGraphic;
    /**
     * The chart objects live on the fragment, not on its view, so they outlive a recreated view.
     * mDataset and mRenderer are created with the fragment and filled once by initChart.
     */
    private ChartView mChart;
    private Series mCurrentSeries;
    private SeriesRenderer mCurrentRenderer;
    private SeriesSet mDataset = new SeriesSet();
    private ChartRenderer mRenderer = new ChartRenderer();


    /**
     * Adds one unnamed series to the shared dataset and its renderer to the shared chart renderer,
     * then styles the axes, grid, labels and interaction. A second call would add a second series
     * and renderer, so setGraphicComIntRate runs it only while mChart is still null.
     */
    private void initChart() {
        mCurrentSeries = new Series("");
        mCurrentRenderer = new SeriesRenderer();
        mDataset.addSeries(mCurrentSeries);
        mCurrentRenderer.setColor(getResources().getColor(R.color.color_blue));

        // set some properties on the series renderer
        mCurrentRenderer.setLineWidth(2f);
        // Points are drawn as filled circles, and the numeric value is not printed next to each
        // point.
        mCurrentRenderer.setFillPoints(true);
        mCurrentRenderer.setPointStyle(PointStyle.CIRCLE );
        mCurrentRenderer.setDisplayChartValues(false );
        mCurrentRenderer.setChartValuesTextSize(10f );
        // need to add to mRenderer
        mRenderer.addSeriesRenderer(mCurrentRenderer);

        // Nine scaled pixels converted to device pixels for the current density, used for the axis
        // titles, labels and legend alike.
        float axesTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());

        // Alpha is 0, so the chart background is fully transparent whatever the color channels
        // hold.
        mRenderer.setBackgroundColor(Color.argb(0, 255, 0, 0));
        mRenderer.setShowAxes(true);
        mRenderer.setAxesColor(getResources().getColor(R.color.color_gray_text));
        mRenderer.setAxisTitleTextSize(axesTextSize);
        mRenderer.setLabelsTextSize(axesTextSize);
        mRenderer.setLegendTextSize(axesTextSize);
        mRenderer.setShowGrid(true);
        mRenderer.setShowLegend(false);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setPointSize(8.0);
        // The x labels carry entity names and are rotated by -90 degrees, so they run vertically
        // under the axis.
        mRenderer.setXLabelsAngle(-90f);
        mRenderer.setDefaults();
        mRenderer.setYLabelsColor(0);
        // Panning and zooming are off and the zoom buttons are hidden, so the plot stays at its
        // initial range.
        mRenderer.setPanEnabled(false, false);
        mRenderer.setAnimationDuration(500);
        mRenderer.setZoomEnabled(false);
        mRenderer.setMargins(new int[] {10, 50, 100, 10});
        mRenderer.setZoomButtonsVisible(false, false);

    }


    /**
     * Stores every display input in the arguments Bundle, which the framework keeps when it
     * recreates the fragment; this overload always records commission type 30.
     */
    public static ShowDataFragment newInstance(boolean isTablet, int position, Serializable obj, int type, boolean withCuota, int typeOrder, String date_selected) {
        ShowDataFragment fragment = new ShowDataFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putInt(POSITION, position);
        args.putSerializable(OBJ, obj);
        args.putInt(TYPE, type);
        args.putInt(SPINNER_TYPE, typeOrder);
        args.putBoolean(WITH_CUOTA, withCuota);
        args.putString(DATE_SELECTED, date_selected);
        args.putInt("commissionType", 30);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as the other factory, but it stores the caller's commission type, which decides the
     * layout the commissions screen builds.
     */
    public static ShowDataFragment newInstance(boolean isTablet, int position, Serializable obj, int type, boolean withCuota, int typeOrder, String date_selected, int commType) {
        ShowDataFragment fragment = new ShowDataFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putInt(POSITION, position);
        args.putSerializable(OBJ, obj);
        args.putInt(TYPE, type);
        args.putInt(SPINNER_TYPE, typeOrder);
        args.putBoolean(WITH_CUOTA, withCuota);
        args.putString(DATE_SELECTED, date_selected);
        args.putInt("commissionType", commType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every field keeps its initial value: type 0, typeOrder 3,
        // commissionType 30, obj null.
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
            position = getArguments().getInt(POSITION);
            obj = getArguments().getSerializable(OBJ);
            type = getArguments().getInt(TYPE);
            typeOrder = getArguments().getInt(SPINNER_TYPE);
            withCuota = getArguments().getBoolean(WITH_CUOTA);
            date_selected = getArguments().getString(DATE_SELECTED);
            // Falls back to 30 when the key is missing, matching the field's initial value.
            commissionType = getArguments().getInt("commissionType", 30);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_data, container, false);
        // Binds the annotated views to this instance; they stay null until this runs, so no
        // builder may be called before the view exists.
        ButterKnife.bind(this, view);
        vieTopLineResult = view.findViewById(R.id.vieTopLineResult);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Colors the top line from a per-position resource, so each menu option has its own
        // accent.
        vieTopLineResult.setBackgroundResource(StaticData.getLineColor(position));

        // Default title by position: 20 shows the result label, 3 with type 1 the chart label, and
        // every other case the table label. The commissions builder later overwrites it with a
        // month and year.
        if (position == 20) {
            tviResultTitle.setText(getString(R.string.s_resultado));
        } else {
            if (position == 3 && type == 1) {
                tviResultTitle.setText(getString(R.string.s_vista_grafica));
            } else {
                tviResultTitle.setText(getString(R.string.s_vista_tabular));
            }
        }

        // The host activity's title comes from the option; on phones the commissions builder
        // overrides it again.
        getActivity().setTitle(StaticData.getOptionString(position));
        // With no response, nothing is drawn and the result area keeps its layout defaults.
        if (obj != null) {
            setDataResult(position);
        }

        // The help panel is hidden only when the stored preference is "0",
        // which the close handlers write.
        int visibleHelp = View.VISIBLE;
        // The stored flag is parsed as a number; the help handlers only ever write "0" or "1".
        int isVisibleCommBonHelp = Integer.parseInt(obtenerPreferencia("visibleHelp"));
        if (isVisibleCommBonHelp == 0) {
            visibleHelp = View.GONE;
        }
        // Panel visibility is applied for every position, not just on the commissions screen that
        // owns the help buttons.
        llaCommBonHelp.setVisibility(visibleHelp);
    }

    /**
     * Casts obj to the response type that each code implies; a code not listed draws nothing.
     * Exchange rates depend on orientation: portrait stacks a buy table above a sell table, and
     * landscape shows one table with both columns.
     */
    public void setDataResult(int position) {
        switch (position) {
            case 1:
                ExchangeRateResponse exchangeRateResponse = (ExchangeRateResponse) obj;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setCurrency(exchangeRateResponse.getResultados(), 0);
                    setCurrency(exchangeRateResponse.getResultados(), 1);
                } else {
                    setCurrencyLandscape(exchangeRateResponse.getResultados());
                }
                break;
            case 20:
                setImAffiliatedResult((ImAffiliatedResponse) obj);
                break;
            case 3:
                setComIntRateResult(type, (ComIntRateResponse) obj);
                break;
            case 26:
                setInterestRateResult(((InterestRateResponse)obj).getResultados());
                break;
            case 2:
                setCommissionesBonusesResult((CommissionesBonusesResponse) obj);
                break;
        }
    }

    /**
     * Appends one two-column table: a dark header naming the currency column and either the buy
     * column (typeRow 0) or the sell column (any other value), then one row per currency with the
     * matching price. Called twice in portrait, the two tables land one after the other in the
     * same container.
     */
    private void setCurrency(List<CurrencyEntity> currencies, int typeRow) {
        int counter = 0;
        View view = getLayoutInflater(null).inflate(R.layout.row_tab_two_column, null);
        TextView tviCurrency = view.findViewById(R.id.tviCurrency);
        TextView tviCant = view.findViewById(R.id.tviCant);

        tviCurrency.setText(getString(R.string.s_moneda));

        int sText;
        if (typeRow == 0) {
            sText = R.string.s_compra;
        } else {
            sText = R.string.s_venta;
        }
        tviCant.setText(sText);

        tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_gray_dark));
        tviCant.setBackgroundColor(getResources().getColor(R.color.color_gray_dark));
        tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tviCant.setTextColor(getResources().getColor(R.color.color_white));
        tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tviCant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tviCurrency.setPadding(1, 1, 1, 1);
        tviCant.setPadding(1, 1, 1, 1);

        llaResultData.addView(view);

        // counter numbers the data rows from 0, so odd-indexed rows get the light stripe; with
        // three currencies, only the middle row is striped.
        for (CurrencyEntity currency : currencies) {
            View rowView = getLayoutInflater(null).inflate(R.layout.row_tab_two_column, null);
            TextView tviCurrencyCol = rowView.findViewById(R.id.tviCurrency);
            TextView tviCantCol = rowView.findViewById(R.id.tviCant);
            tviCurrencyCol.setText(currency.getMoneda().getDescripcion());
            if (typeRow == 0) {
                tviCantCol.setText(currency.getCompra());
            } else {
                tviCantCol.setText(currency.getVenta());
            }
            if (counter % 2 != 0) {
                tviCurrencyCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tviCantCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
                tviCant.setTextColor(getResources().getColor(R.color.color_white));
            }
            llaResultData.addView(rowView);
            counter++;
        }
    }

    /**
     * Landscape variant: a single three-column table with a dark blue header and currency, buy and
     * sell in each row, with odd-indexed rows shaded sky blue.
     */
    private void setCurrencyLandscape(List<CurrencyEntity> currencies) {
        int counter = 0;
        View view = getLayoutInflater(null).inflate(R.layout.row_tab_three_column, null);
        TextView tviCurrency = view.findViewById(R.id.tviCurrency);
        TextView tviCant1 = view.findViewById(R.id.tviCompra);
        TextView tviCant2 = view.findViewById(R.id.tviVenta);

        tviCurrency.setText(getString(R.string.s_moneda));

        tviCant1.setText(getString(R.string.s_compra));
        tviCant2.setText(getString(R.string.s_venta));

        tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));
        tviCant1.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));
        tviCant2.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));

        tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tviCant1.setTextColor(getResources().getColor(R.color.color_white));
        tviCant2.setTextColor(getResources().getColor(R.color.color_white));

        tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tviCant1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tviCant2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        tviCurrency.setPadding(5, 1, 1, 1);
        tviCant1.setPadding(1, 1, 1, 1 );
        tviCant2.setPadding(1, 1, 1, 1);

        llaResultData.addView(view);

        for (CurrencyEntity currency : currencies) {
            View rowView = getLayoutInflater(null).inflate(R.layout.row_tab_three_column, null);
            TextView tviCurrencyCol = rowView.findViewById(R.id.tviCurrency);
            TextView tviCant1Col = rowView.findViewById(R.id.tviCompra);
            TextView tviCant2Col = rowView.findViewById(R.id.tviVenta);
            tviCurrencyCol.setText(currency.getMoneda().getDescripcion());
            tviCant1Col.setText(currency.getCompra());
            tviCant2Col.setText(currency.getVenta());
            if (counter % 2 != 0) {
                tviCurrencyCol.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
                tviCant1Col.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
                tviCant2Col.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
            }
            llaResultData.addView(rowView);
            counter++;
        }
    }

    /**
     * Fills the affiliate record card, where noNull turns each missing field into blank text, and
     * sets the result title again in case the default chose another label.
     */
    private void setImAffiliatedResult(ImAffiliatedResponse imAffiliatedResponse) {
        View view = getLayoutInflater(null).inflate(R.layout.row_imaffiliated_result, null);

        tviResultTitle.setText(getString(R.string.s_resultado));

        TextView tviNameResult = view.findViewById(R.id.tviNameResult);
        TextView tviLastnameResult = view.findViewById(R.id.tviLastnameResult);
        TextView tviSecondLastnameResult = view.findViewById(R.id.tviSecondLastnameResult);
        TextView tviGenderResult = view.findViewById(R.id.tviGenderResult);
        TextView tviBirthdayResult = view.findViewById(R.id.tviBirthdayResult);
        TextView tviAffiliatedCodeResult = view.findViewById(R.id.tviAffiliatedCodeResult);
        TextView tviWorkerTypeResult = view.findViewById(R.id.tviWorkerTypeResult);
        TextView tviCurrentAFPResult = view.findViewById(R.id.tviCurrentAFPResult);
        TextView tviSituationResult = view.findViewById(R.id.tviSituationResult);

        TextView tviCommissionTypeResult = view.findViewById(R.id.tviCommissionTypeResult);
        final Button butCommissionsBonuses = view.findViewById(R.id.butCommissionsBonuses);

        tviNameResult.setText(noNull(imAffiliatedResponse.getPrimer_nombre()));
        tviLastnameResult.setText(noNull(imAffiliatedResponse.getApellido_paterno()));
        tviSecondLastnameResult.setText(noNull(imAffiliatedResponse.getApellido_materno()));
        tviGenderResult.setText(noNull(imAffiliatedResponse.getSexo()));
        tviBirthdayResult.setText(noNull(imAffiliatedResponse.getFecha_nac()));
        tviAffiliatedCodeResult.setText(noNull(imAffiliatedResponse.getCuss()));
        tviWorkerTypeResult.setText(noNull(imAffiliatedResponse.getTipo_trabajador()));
        tviCurrentAFPResult.setText(noNull(imAffiliatedResponse.getAfp_actual()));
        tviSituationResult.setText(noNull(imAffiliatedResponse.getSituacion()));
        tviCommissionTypeResult.setText(noNull(imAffiliatedResponse.getTipo_comision()));
        // The background depends on the lowercased commission type. Any text containing "mix",
        // such as "Mixta", gets the turquoise background; everything else, including a missing
        // value, gets the orange one.
        tviCommissionTypeResult.setBackgroundResource(
                (noNull(imAffiliatedResponse.getTipo_comision()).toLowerCase().contains("mix")) ?
                        R.drawable.bg_edittext_light_turquoise : R.drawable.bg_edittext_light_orange
        );
        // Padding is set after the background, because assigning a background drawable can replace
        // the view's padding with the drawable's own.
        tviCommissionTypeResult.setPadding(
                ViewUtils.dpToPx(10),
                ViewUtils.dpToPx(10),
                ViewUtils.dpToPx(10),
                ViewUtils.dpToPx(10)
        );
        butCommissionsBonuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity differs by layout. On tablets it must be InputDataActivity and
                // on phones ShowDataActivity, or the cast fails. Code 2, the commissions screen, is
                // the screen this button opens.
                if (isTablet) {
                    ((InputDataActivity) getActivity()).onChangeMenuOption(2, null);
                } else {
                    ((ShowDataActivity) getActivity()).onChangeMenuOption(2, null);
                }
            }
        });

        llaResultData.addView(view);
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, so setText always
     * receives a string.
     */
    public String noNull(String cad) {
        return (cad == null) ? "" : cad;
    }

    /**
     * Type 0 draws a table, with the quota column only when withCuota is set; type 1 draws the
     * chart; any other type draws nothing.
     */
    public void setComIntRateResult(int type, ComIntRateResponse comIntRateResponse){
        switch (type) {
            case 0:
                if (withCuota) {
                    setTabsComIntRateLandscape(comIntRateResponse.getResultados());
                } else {
                    setTabsComIntRate(comIntRateResponse.getResultados());
                }
                break;
            case 1:
                setGraphicComIntRate(comIntRateResponse.getResultados());
                break;
        }
    }

    /**
     * Adds one card per entry: the name as title, then the annual percentage, daily factor and
     * accumulated factor, each trimmed of surrounding spaces. For a percentage of " 2.5 " the
     * first line reads "Porcentaje: 2.5% anual", where the doubled percent sign in the format
     * prints one literal sign.
     */
    private void setInterestRateResult(List<InterestRateEntity> interestRateEntityList) {
        for (InterestRateEntity interestRateEntity : interestRateEntityList) {
            View rowView = getLayoutInflater(null).inflate(R.layout.row_tab_interest, null);
            final TextView tviTitle = rowView.findViewById(R.id.tviTitle);
            final TextView tviData1 = rowView.findViewById(R.id.tviData1);
            final TextView tviData2 = rowView.findViewById(R.id.tviData2);
            final TextView tviData3 = rowView.findViewById(R.id.tviData3);

            tviTitle.setText(interestRateEntity.getNombre());
            tviData1.setText(String.format("Porcentaje: %s%% anual", interestRateEntity.getPorcentaje().trim()));
            tviData2.setText(String.format("Factor diario: %s", interestRateEntity.getFactor_diario().trim()));
            tviData3.setText(String.format("Factor acumulado: %s", interestRateEntity.getFactor_acumulado().trim()));

            llaResultData.addView(rowView);
        }
    }

    /**
     * Three-column table of entity, first rate and quota. The sort works in place on the list held
     * by the response, so the response keeps the new order afterwards and a later redraw starts
     * from it.
     */
    private void setTabsComIntRateLandscape(List<ComIntRateEntity> items) {
        int counter = 0;
        // Order 1 sorts by the first rate's percentage, highest first: entries at 5.2 and 6.1 come
        // out as 6.1, then 5.2. Entries whose first percentage is null compare as equal to
        // everything.
        if (typeOrder == 1) {
            Collections.sort(items, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity o1, ComIntRateEntity o2) {
                    if (o1.getTasas().get(0).getPorcentaje() != null && o2.getTasas().get(0).getPorcentaje() != null) {
                        double p1 = Double.valueOf(o1.getTasas().get(0).getPorcentaje());
                        double p2 = Double.valueOf(o2.getTasas().get(0).getPorcentaje());
                        if (p1 > p2) {
                            return -1;
                        } else if (p1 < p2) {
                            return 1;
                        }
                    }
                    return 0;
                }

            });
        }

        // Order 2 is the same comparison reversed, lowest first, so 5.2 comes before 6.1.
        if (typeOrder == 2) {
            Collections.sort(items, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity o1, ComIntRateEntity o2) {
                    if (o1.getTasas().get(0).getPorcentaje() != null && o2.getTasas().get(0).getPorcentaje() != null) {
                        double p1 = Double.valueOf(o1.getTasas().get(0).getPorcentaje());
                        double p2 = Double.valueOf(o2.getTasas().get(0).getPorcentaje());
                        if (p1 < p2) {
                            return -1;
                        } else if (p1 > p2) {
                            return 1;
                        }
                    }
                    return 0;
                }

            });
        }

        View vieTitles = getActivity().getLayoutInflater().inflate(R.layout.row_tab_three_column, null);
        TextView tviCurrency = vieTitles.findViewById(R.id.tviCurrency);
        TextView tviCompra = vieTitles.findViewById(R.id.tviCompra);
        TextView tviVenta = vieTitles.findViewById(R.id.tviVenta);

        tviCurrency.setText(this.getString(R.string.s_entidad));
        // The rate column header takes the first rate's name from whichever item sorted to the
        // top. This assumes every entity lists the same rate first, and it needs a non-empty list.
        tviCompra.setText(items.get(0).getTasas().get(0).getNombre());
        tviVenta.setText(this.getString(R.string.s_cuota));

        tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        tviCompra.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        tviVenta.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));

        tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tviCompra.setTextColor(getResources().getColor(R.color.color_white));
        tviVenta.setTextColor(getResources().getColor(R.color.color_white));

        tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tviCompra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tviVenta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        tviCurrency.setPadding(5, 1, 5, 1);
        tviCompra.setPadding(1, 1, 1, 1);
        tviVenta.setPadding(1, 1, 1, 1);

        llaResultData.addView(vieTitles);

        // Each row shows the entity, its first rate's percentage as received text, and its quota;
        // odd-indexed rows get the light gray stripe.
        for (ComIntRateEntity item : items) {
            View vie = getActivity().getLayoutInflater().inflate(R.layout.row_tab_three_column, null);
            TextView tviCurrencyCol = vie.findViewById(R.id.tviCurrency);
            TextView tviCompraCol = vie.findViewById(R.id.tviCompra);
            TextView tviVentaCol = vie.findViewById(R.id.tviVenta);

            tviCurrencyCol.setText(item.getNombre_entidad());
            tviCompraCol.setText(item.getTasas().get(0).getPorcentaje());
            tviVentaCol.setText(item.getCuota());

            if (counter % 2 != 0) {
                tviCurrencyCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tviCompraCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tviVentaCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
            }
            llaResultData.addView(vie);
            counter++;
        }
    }

    /**
     * Two-column version without the quota column; the sorting, the header source and the striping
     * follow setTabsComIntRateLandscape.
     */
    private void setTabsComIntRate(List<ComIntRateEntity> items) {
        int counter = 0;
        if (typeOrder == 1) {
            Collections.sort(items, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity o1, ComIntRateEntity o2) {
                    if (o1.getTasas().get(0).getPorcentaje() != null && o2.getTasas().get(0).getPorcentaje() != null) {
                        double p1 = Double.valueOf(o1.getTasas().get(0).getPorcentaje());
                        double p2 = Double.valueOf(o2.getTasas().get(0).getPorcentaje());
                        if (p1 > p2) {
                            return -1;
                        } else if (p1 < p2) {
                            return 1;
                        }
                    }
                    return 0;
                }

            });
        }

        if (typeOrder == 2) {
            Collections.sort(items, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity o1, ComIntRateEntity o2) {
                    if (o1.getTasas().get(0).getPorcentaje() != null && o2.getTasas().get(0).getPorcentaje() != null) {
                        double p1 = Double.valueOf(o1.getTasas().get(0).getPorcentaje());
                        double p2 = Double.valueOf(o2.getTasas().get(0).getPorcentaje());
                        if (p1 < p2) {
                            return -1;
                        } else if (p1 > p2) {
                            return 1;
                        }
                    }
                    return 0;
                }

            });
        }

        View vieTitles = getActivity().getLayoutInflater().inflate(R.layout.row_tab_two_column, null);
        TextView tviCurrency = vieTitles.findViewById(R.id.tviCurrency);
        TextView tviCant = vieTitles.findViewById(R.id.tviCant);

        tviCurrency.setText(this.getString(R.string.s_entidad));
        tviCant.setText(items.get(0).getTasas().get(0).getNombre());

        tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        tviCant.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));

        tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tviCant.setTextColor(getResources().getColor(R.color.color_white));

        tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tviCant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        tviCurrency.setPadding(5, 1, 5, 1);
        tviCant.setPadding(1, 1, 1, 1);

        llaResultData.addView(vieTitles);

        for (ComIntRateEntity item : items) {
            View vie = getActivity().getLayoutInflater().inflate(R.layout.row_tab_two_column, null);
            TextView tviCurrencyCol = vie.findViewById(R.id.tviCurrency);
            TextView tviCantCol = vie.findViewById(R.id.tviCant);
            tviCurrencyCol.setText(item.getNombre_entidad());
            tviCantCol.setText(item.getTasas().get(0).getPorcentaje());

            if (counter % 2 != 0) {
                tviCurrencyCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tviCantCol.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
            }
            llaResultData.addView(vie);
            counter++;
        }
    }

    /**
     * Wraps the chart in a freshly inflated graphic layout and appends that layout to the result
     * container, so every call adds one more graphic block.
     */
    public void setGraphicComIntRate(List<ComIntRateEntity> items) {
        View vieGraphic = getActivity().getLayoutInflater().inflate(R.layout.layout_graphic, null);
        llaGraphic = vieGraphic.findViewById(R.id.llaGraphic);

        // The chart is built once per fragment instance. Later calls (a new view for the same
        // fragment) only move it into the new container and repaint it, and never refill the
        // series, so a different list passed later will not show up in the chart.
        if (mChart == null) {
            initChart();

            int i = 0;
            for (ComIntRateEntity item : items) {
                // Only the first nine entries are plotted, at x positions 0 through 8. Later
                // entries, and entries without a percentage (which the sorting leaves in place),
                // are skipped, but the counter keeps running.
                if (i < 9 && item.getTasas().get(0).getPorcentaje() != null) {
                    mCurrentSeries.add(i, Double.parseDouble(item.getTasas().get(0).getPorcentaje()));

                    mCurrentSeries.add(item.getTasas().get(0).getPorcentaje(), i, Double.parseDouble(item.getTasas().get(0).getPorcentaje()));
                    // The x-axis label at position i carries the entity name, so each label sits
                    // under its own point.
                    mRenderer.addXTextLabel(i, item.getNombre_entidad());
                }
                i++;
            }

            // The chart view is created from the shared dataset and renderer only after all points
            // and labels are in place.
            mChart = ChartBuilder.createChartView(getActivity(), mDataset, mRenderer);
            llaGraphic.addView(mChart);
        } else {
            ((ViewGroup) mChart.getParent()).removeView(mChart);
            llaGraphic.addView(mChart);
            mChart.repaint();
        }
        llaResultData.addView(vieGraphic);
    }

    /**
     * Builds the commissions grid for one period. Type 30 gives three columns: name, flow
     * commission, and a shared insurance-premium column, with orange borders. Any other value gets
     * four columns and turquoise borders, but only 31 adds the balance cells and the
     * mixed-commission titles.
     */
    private void setCommissionesBonusesResult(CommissionesBonusesResponse commissionesBonusesResponse) {
        // The help text is parsed as HTML, with the resource's newlines turned into paragraph
        // breaks; LinkMovementMethod makes its link respond to taps.
        tviHelp.setText(Html.fromHtml("<br>Ver información histórica de las comisiones <a href=\"http://www.sbs.gob.pe/app/spp/empleadores/comisiones_spp/Paginas/comision_prima.aspx\"><b>aquí</b></a><br><br>" + getString(R.string.s_commissiones_bonuses_help).replace("\n", "<br><br>")));
        tviHelp.setMovementMethod(LinkMovementMethod.getInstance());

        // The month-and-year string is capitalized once: first character upper case, the rest
        // lower case, so "MARZO 2021" becomes "Marzo 2021". substring(0, 1) needs a non-empty
        // string.
        tviResultTitle.setText(DateHelper.convertToMonthYearString(date_selected).substring(0, 1).toUpperCase() + DateHelper.convertToMonthYearString(date_selected).substring(1).toLowerCase());
        // Only phones set the title here, since the cast to ShowDataActivity holds only on that
        // layout; type 31 overwrites it further down.
        if (!isTablet) ((ShowDataActivity) getActivity()).setTitle(getString(R.string.s_comision_sobre_flujo));
        tviDate.setText("");
        final View vieLytContentCommBon = getLayoutInflater(null).inflate(R.layout.layout_afp_commissions_bonuses, null);
        GridLayout glaCommissions = vieLytContentCommBon.findViewById(R.id.glaCommissions);

        FrameLayout flaAboutBalance = vieLytContentCommBon.findViewById(R.id.flaComponentAboutBalance);
        // For type 30 the balance header cell is taken out of the grid, which leaves three header
        // cells.
        if (commissionType == 30) {
            glaCommissions.removeView(flaAboutBalance);
        }

        FrameLayout flaPrimaSeguros = vieLytContentCommBon.findViewById(R.id.flaPrimaSeguros);
        GridLayout.LayoutParams paramsFlaPrimBon = (GridLayout.LayoutParams) flaPrimaSeguros.getLayoutParams();
        // Moves the shared premium cell to the last column: index 2 of 3 for type 30, index 3 of 4
        // otherwise.
        paramsFlaPrimBon.columnSpec = GridLayout.spec((commissionType == 30) ? 2 : 3, 1);
        flaPrimaSeguros.setLayoutParams(paramsFlaPrimBon);

        glaCommissions.setColumnCount((commissionType == 30) ? 3 : 4);
        // One header row plus one row per entity, so four entities give five rows.
        glaCommissions.setRowCount(commissionesBonusesResponse.getResultados().size() + 1);

        TextView tviAFP = vieLytContentCommBon.findViewById(R.id.tviAFP);
        tviAFP.setBackgroundResource((commissionType == 30) ? R.drawable.shape_border_around_orange : R.drawable.shape_border_around_turquoise );

        TextView tviComponentOnFlow = vieLytContentCommBon.findViewById(R.id.tviComponentOnFlow);
        tviComponentOnFlow.setBackgroundResource((commissionType == 30) ? R.drawable.shape_border_around_orange : R.drawable.shape_border_around_turquoise );
        tviComponentOnFlow.setText( getString(R.string.commission_on_the_flow) );

        if ( commissionType == 31 ) {
            if (!isTablet) ((ShowDataActivity) getActivity()).setTitle(getString(R.string.s_comision_mixta));
            tviComponentOnFlow.setText( getString(R.string.component_on_the_flow) );
            TextView tviComponentOnBalance = vieLytContentCommBon.findViewById(R.id.tviComponentOnBalance);
            // Only type 31 reaches this line, so the condition always yields the turquoise border.
            tviComponentOnBalance.setBackgroundResource((commissionType == 30) ? R.drawable.shape_border_around_orange : R.drawable.shape_border_around_turquoise );

        }

        TextView tviHeaderPrimaSeguros = vieLytContentCommBon.findViewById(R.id.tviHeaderPrimaSeguros);
        tviHeaderPrimaSeguros.setBackgroundResource((commissionType == 30) ? R.drawable.shape_border_around_orange : R.drawable.shape_border_around_turquoise );

        TextView tviPrimaSeguros = vieLytContentCommBon.findViewById(R.id.tviPrimaSeguros);
        TextView tviMandatoryContribution = vieLytContentCommBon.findViewById(R.id.tviMandatoryContribution);
        TextView tviMaximumRemuneration = vieLytContentCommBon.findViewById(R.id.tviMaximumRemuneration);

        // The premium cell starts below the header and spans the entity rows, so one tall cell
        // holds the values shared by all entities. With four entities it starts at row 1 and spans
        // five rows.
        GridLayout.LayoutParams paramsFlaPrimaSeguros = (GridLayout.LayoutParams) flaPrimaSeguros.getLayoutParams();
        paramsFlaPrimaSeguros.rowSpec = GridLayout.spec(1, commissionesBonusesResponse.getResultados().size() + 1);
        paramsFlaPrimaSeguros.setGravity(Gravity.CENTER | Gravity.FILL);
        flaPrimaSeguros.setLayoutParams(paramsFlaPrimaSeguros);

        // Each entity adds its cells in order without explicit positions, so the grid places them
        // in the next free cells after the header. Each cell is 100 dp tall and has weight 1 in
        // both directions, so the columns share the width.
        for (CommissionesBonusesEntity commissionesBonuses : commissionesBonusesResponse.getResultados()) {
            int heightOneAFP = ViewUtils.dpToPx(100);
            GridLayout.LayoutParams lpColumnAFP = new GridLayout.LayoutParams(new ViewGroup.MarginLayoutParams(0, heightOneAFP));
            lpColumnAFP.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lpColumnAFP.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);

            View rowMainColumn = getLayoutInflater(null).inflate(R.layout.item_column_main_afp_commissions_bonuses, null);
            TextView tviColumnMain = rowMainColumn.findViewById(R.id.tviColumnMain);
            tviColumnMain.setText(commissionesBonuses.getNombre());

            glaCommissions.addView(rowMainColumn, lpColumnAFP);

            GridLayout.LayoutParams lpColumnAFP2 = new GridLayout.LayoutParams(new ViewGroup.MarginLayoutParams(0, heightOneAFP));
            lpColumnAFP2.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lpColumnAFP2.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            View rowColumn = getLayoutInflater(null).inflate(R.layout.item_column_afp_commissions_bonuses, null);
            TextView tviColumn2 = rowColumn.findViewById(R.id.tviColumn);
            // Type 30 shows the variable commission; other types show the mixed commission on
            // flow.
            tviColumn2.setText(
                    (commissionType == 30) ?
                            commissionesBonuses.getComision_prima().getComision_variable() : commissionesBonuses.getComision_prima().getComision_sobre_flujo_mixta()
            );
            glaCommissions.addView(rowColumn, lpColumnAFP2);
            // Only type 31 adds a third cell per entity, holding the mixed commission on balance.
            if (commissionType == 31) {
                GridLayout.LayoutParams lpColumnAFP3 = new GridLayout.LayoutParams(new ViewGroup.MarginLayoutParams(0, heightOneAFP));
                lpColumnAFP3.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                lpColumnAFP3.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                View rowColumn3 = getLayoutInflater(null).inflate(R.layout.item_column_afp_commissions_bonuses, null);
                TextView tviColumn3 = rowColumn3.findViewById(R.id.tviColumn);
                tviColumn3.setText(commissionesBonuses.getComision_prima().getComision_sobre_saldo_mixta());
                glaCommissions.addView(rowColumn3, lpColumnAFP3);
            }
            // These three cells are shared, so each pass overwrites them, and they end up showing
            // the last entity's values.
            tviPrimaSeguros.setText( commissionesBonuses.getComision_prima().getPrima_seguro() );
            tviMandatoryContribution.setText( commissionesBonuses.getComision_prima().getAporte_obligatorio() );
            tviMaximumRemuneration.setText( String.format( getString( R.string.remuneration_max ), commissionesBonuses.getComision_prima().getRemuneracion_maxima() ) );
        }
        llaResultData.addView(vieLytContentCommBon);
        // Opens option 20, the affiliate lookup, through whichever host activity the layout uses;
        // the affiliate card's button goes the other way, to option 2.
        Button butAffiliateAFP = vieLytContentCommBon.findViewById(R.id.butAffiliateAFP);
        butAffiliateAFP.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTablet) {
                            ((InputDataActivity) getActivity()).onChangeMenuOption(20, null);
                        } else {
                            ((ShowDataActivity) getActivity()).onChangeMenuOption(20, null);
                        }
                    }
                }
        );
        // Only this builder makes the result container visible.
        llaContainerResult.setVisibility(View.VISIBLE);

        // The info button shows the panel and stores "1"; the close button, or a tap on the panel
        // itself, hides it and stores "0". onActivityCreated reads that value the next time a
        // screen is built, to set the panel's initial visibility.
        ibuCommBonHelp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llaCommBonHelp.setVisibility(View.VISIBLE);
                        guardarPreferencia( "visibleHelp", "1" );
                    }
                }
        );
        ibuCloseCommBonHelp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llaCommBonHelp.setVisibility(View.GONE);
                        guardarPreferencia( "visibleHelp", "0" );
                    }
                }
        );
        llaCommBonHelp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llaCommBonHelp.setVisibility(View.GONE);
                        guardarPreferencia( "visibleHelp", "0" );
                    }
                }
        );
    }

    /**
     * Replaces every null field of the commission record with an empty string, changing the given
     * object in place and returning the same instance. It throws if the record or its commission
     * object is null.
     */
    public CommissionesBonusesEntity validateDataCommissionesBonuses(CommissionesBonusesEntity commissionesBonus) {
        if (commissionesBonus.getComision_prima().getComision_fija() == null) {
            commissionesBonus.getComision_prima().setComision_fija("");
        }
        if (commissionesBonus.getComision_prima().getComision_variable() == null) {
            commissionesBonus.getComision_prima().setComision_variable("");
        }
        if (commissionesBonus.getComision_prima().getComision_sobre_flujo_mixta() == null) {
            commissionesBonus.getComision_prima().setComision_sobre_flujo_mixta("");
        }
        if (commissionesBonus.getComision_prima().getComision_sobre_saldo_mixta() == null) {
            commissionesBonus.getComision_prima().setComision_sobre_saldo_mixta("");
        }
        if (commissionesBonus.getComision_prima().getPrima_seguro() == null) {
            commissionesBonus.getComision_prima().setPrima_seguro("");
        }
        if (commissionesBonus.getComision_prima().getAporte_obligatorio() == null) {
            commissionesBonus.getComision_prima().setAporte_obligatorio("");
        }
        if (commissionesBonus.getComision_prima().getRemuneracion_maxima() == null) {
            commissionesBonus.getComision_prima().setRemuneracion_maxima("");
        }
        return commissionesBonus;
    }

    /**
     * Writes one string into the app's private preferences file; apply updates the in-memory copy
     * at once and saves to disk in the background.
     */
    public void guardarPreferencia(String key, String valor) {
        SharedPreferences preferencias = getActivity().getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString(key, valor);
        editor.apply();
    }

    /**
     * Reads from the same file guardarPreferencia writes, returning an empty string for a key that
     * was never stored.
     */
    public String obtenerPreferencia(String key) {
        SharedPreferences preferencias = getActivity().getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE);
        return preferencias.getString(key, "");
    }
}
