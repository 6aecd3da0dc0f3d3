/*
 * Renders interest-rate results from a ComIntRateResponse as either a table or a line chart inside
 * llaResultData. newInstance stores the display type, the response, a with-cuota flag and a sort
 * order in the arguments. onCreate reads them back, onCreateView binds the views, and
 * onActivityCreated calls setComIntRateResult, which picks the output. Type 0 builds a two-column
 * table of entity and first rate, or a three-column table that adds the cuota when the screen is
 * not portrait and the flag is set; type 1 plots up to ten entities. Both table builders can first
 * sort the list by the first rate's percentage.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.ComIntRateEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;

import org.achartengine.ChartBuilder;
import org.achartengine.ChartView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSet;
import org.achartengine.model.Series;
import org.achartengine.renderer.ChartRenderer;
import org.achartengine.renderer.SeriesRenderer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ComIntRateResultFragment extends Fragment {

    private  static final  String TYPE = "type";
    private  static final  String DATA = "data";
    private  static final  String WITH_CUOTA = "withCuota";
    private  static final  String SPINNER_TYPE = "spinnerType";
    private  static final  String OPTION_SELECTED = "optionSpinner";
   
    @BindView(R.id.tviResultTitle)
    TextView tviResultTitle;

    @BindView(R.id.iviResutIcon)
    ImageView iviResutIcon;

    @BindView(R.id.llaResultData)
    LinearLayout llaResultData;

    /**
     * Null until setGraphic first runs; after that it holds the chart built from mDataset and
     * mRenderer, which is reused for every later view of this fragment.
     */
    private ChartView mChart;
    private Series mCurrentSeries;
    private ChartRenderer mRenderer;
    private SeriesSet mDataset;
    /**
     * Stays 0, the table view, when no arguments are set.
     */
    private int type = 0;
    private ComIntRateResponse comIntRateResponse;
    private boolean withCuota;
    /**
     * 1 sorts rows by first-rate percentage from highest to lowest, 2 from lowest to highest; any
     * other value keeps the list's order.
     */
    private int typeOrder;
    private String optionSpinner;

    /**
     * The dataset and renderer belong to the fragment object, so they outlast re-creation of its
     * view; initChart fills them once.
     */
    public ComIntRateResultFragment() {
        mDataset = new SeriesSet();
        mRenderer = new ChartRenderer();
    }

    /**
     * Adds one unnamed series to mDataset, drawn as a line of width 2 with filled circle points
     * and no value labels, and sets the renderer's axes, text sizes, grid and legend. setGraphic
     * calls it once, before any points are added and the chart view is created.
     */
    private void initChart() {
        mCurrentSeries = new Series("");
        SeriesRenderer seriesRenderer = new SeriesRenderer();
        mDataset.addSeries(mCurrentSeries);

        //Color de la linea del grafico
        seriesRenderer.setColor(getResources().getColor(R.color.color_blue));
        seriesRenderer.setLineWidth(2.0F);
        seriesRenderer.setFillPoints(true);
        seriesRenderer.setPointStyle(PointStyle.CIRCLE);
        seriesRenderer.setDisplayChartValues(false);
        seriesRenderer.setChartValuesTextSize(15.0F);
        mRenderer.addSeriesRenderer(seriesRenderer);


        // An alpha of 0 makes the chart background fully transparent, so the container behind it
        // shows through.
        mRenderer.setBackgroundColor(Color.argb(0, 255, 0, 0));
        mRenderer.setShowAxes(true);
        //Color del texto que muestra las marcas
        mRenderer.setAxesColor(getResources().getColor(R.color.color_gray_text));

        // Tamaño del texto que muestra las marcas
        float dimensionInPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // This is 12sp converted to pixels for the screen; at a scaled density of 2 it comes to 24
        // pixels, and it is used for axis titles, labels and the legend.
        mRenderer.setAxisTitleTextSize(dimensionInPixel);
        mRenderer.setLabelsTextSize(dimensionInPixel);
        mRenderer.setLegendTextSize(dimensionInPixel);
        mRenderer.setShowGrid(true);
        mRenderer.setShowLegend(true);
        //agrega las marcas al lado derecho del chart
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        //Grosor de los ejes
        mRenderer.setPointSize(2.0);
        //coloca las marcas en forma vertical
        mRenderer.setXLabelsAngle(-90.0F);

        mRenderer.setDefaults();
        mRenderer.setYLabelsColor(0);
        // Panning, zooming and the zoom buttons are all turned off, so the chart cannot be moved
        // or scaled by touch.
        mRenderer.setPanEnabled(false, false);
        mRenderer.setAnimationDuration(320);
        mRenderer.setZoomEnabled(false);
        mRenderer.setZoomButtonsVisible(false, false);
    }

    /**
     * The values go into a Bundle so they survive re-creation of the fragment; the response is
     * stored as a Serializable, and typeOrder goes under the spinnerType key.
     */
    public static ComIntRateResultFragment newInstance(int type, ComIntRateResponse comIntRateResponse, boolean withCuota, int typeOrder) {

        ComIntRateResultFragment fragment = new ComIntRateResultFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putSerializable(DATA, comIntRateResponse);
        args.putBoolean(WITH_CUOTA, withCuota);
        args.putInt(SPINNER_TYPE, typeOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the landscape table with three columns: entity, first-rate percentage and cuota. The
     * list must hold at least one entity and every entity at least one rate, because get(0) is
     * read for the header and for each row.
     */
    private void setTabsComIntRateLandscape(List<ComIntRateEntity> comIntRateEntityList){

        // Sorts in place, highest first. With percentages 7.2 on the left and 4.5 on the right, v1
        // > v2 gives -1, so 7.2 comes first. A percentage that is not a number makes parseDouble
        // throw.
        if (typeOrder == 1) {
            Collections.sort(comIntRateEntityList, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity lhs, ComIntRateEntity rhs) {

                    // A pair in which either percentage is null counts as equal, so those entities
                    // are not ordered by rate against the others.
                    if (lhs.getTasas().get(0).getPorcentaje() != null && rhs.getTasas().get(0).getPorcentaje() != null) {
                        double v1 = Double.parseDouble(lhs.getTasas().get(0).getPorcentaje());
                        double v2 = Double.parseDouble(rhs.getTasas().get(0).getPorcentaje());

                        return v1 > v2 ? -1 : (v1 < v2) ? 1 : 0;

                    } else {
                        return 0;
                    }
                }
            });
        }

        // The same comparison reversed, so the lowest percentage comes first.
        if (typeOrder == 2) {
            Collections.sort(comIntRateEntityList, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity lhs, ComIntRateEntity rhs) {

                    if (lhs.getTasas().get(0).getPorcentaje() != null && rhs.getTasas().get(0).getPorcentaje() != null) {
                        double v1 = Double.parseDouble(lhs.getTasas().get(0).getPorcentaje());
                        double v2 = Double.parseDouble(rhs.getTasas().get(0).getPorcentaje());
                        return v1 < v2 ? -1 : (v1 > v2) ? 1 : 0;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // Inflating with a null parent means the row's root takes no layout params from a parent;
        // llaResultData gives it default ones when the row is added.
        View row = getActivity().getLayoutInflater().inflate(R.layout.row_tab_three_column, null);
        TextView tab_tviCurrency = row.findViewById(R.id.tviCurrency);
        TextView tab_tviCompra = row.findViewById(R.id.tviCompra);
        TextView tab_tviVenta = row.findViewById(R.id.tviVenta);

        tab_tviCurrency.setText(getString(R.string.s_entidad));
        // The middle header is the first rate's name of whichever entity comes first after
        // sorting, and that single name labels the column for every row.
        tab_tviCompra.setText(comIntRateEntityList.get(0).getTasas().get(0).getNombre());
        tab_tviVenta.setText(getString(R.string.s_cuota));

        tab_tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));
        tab_tviCompra.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));
        tab_tviVenta.setBackgroundColor(getResources().getColor(R.color.color_blue_dark));
        tab_tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tab_tviCompra.setTextColor(getResources().getColor(R.color.color_white));
        tab_tviVenta.setTextColor(getResources().getColor(R.color.color_white));

        tab_tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab_tviCompra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab_tviVenta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        tab_tviCurrency.setPadding(5, 1, 5, 1);
        tab_tviCompra.setPadding(1, 1, 1, 1);
        tab_tviVenta.setPadding(1, 1, 1, 1);

        llaResultData.addView(row);

        int position = 0;
        for(ComIntRateEntity comIntRateEntity: comIntRateEntityList){
            View rowBody = getActivity().getLayoutInflater().inflate(R.layout.row_tab_three_column, null);
            TextView tab_tviCurrencyBody = rowBody.findViewById(R.id.tviCurrency);
            TextView tab_tviCompraBody = rowBody.findViewById(R.id.tviCompra);
            TextView tab_tviVentaBody = rowBody.findViewById(R.id.tviVenta);

            tab_tviCurrencyBody.setText(comIntRateEntity.getNombre_entidad());
            tab_tviCompraBody.setText(comIntRateEntity.getTasas().get(0).getPorcentaje());
            tab_tviVentaBody.setText(comIntRateEntity.getCuota());

            // Rows at odd positions get the light blue background: with four entities, the second
            // and fourth rows are shaded and the first and third keep the layout's default.
            if (position % 2 != 0) {
                tab_tviCurrencyBody.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
                tab_tviCompraBody.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
                tab_tviVentaBody.setBackgroundColor(getResources().getColor(R.color.color_sky_blue_bg));
            }

            llaResultData.addView(rowBody);
            position++;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has read the arguments and onCreateView has bound the views, and
        // setComIntRateResult needs both.
        setComIntRateResult(type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type 0, no response, withCuota false
        // and typeOrder 0.
        if(getArguments() != null){
            type = getArguments().getInt(TYPE);
            comIntRateResponse = (ComIntRateResponse) getArguments().getSerializable(DATA);
            withCuota = getArguments().getBoolean(WITH_CUOTA);
            typeOrder = getArguments().getInt(SPINNER_TYPE);
            optionSpinner = getArguments().getString(OPTION_SELECTED);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_data, container, false);
        // Fills the @BindView fields through ComIntRateResultFragment_ViewBinding; they must be
        // set before setComIntRateResult adds any rows.
        ButterKnife.bind(this, v);
        return v;
    }


    public void setComIntRateResult(int type){
        // Type 0 draws a table and type 1 a chart; any other type adds nothing.
        switch (type){
            case 0:
                // The three-column table is used only when the orientation is not portrait and
                // withCuota is true. For example, a landscape screen with withCuota false still
                // gets the two-column table.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || !withCuota){
                    setTabsComIntRate(comIntRateResponse.getResultados());
                }else{
                    setTabsComIntRateLandscape(comIntRateResponse.getResultados());
                }
                
                break;
            case 1:
                tviResultTitle.setText(getString(R.string.s_vista_grafica));
                iviResutIcon.setImageResource(R.drawable.compare_interest_rates_icon_graph);
                setGraphic(comIntRateResponse.getResultados());
                break;
        }
    }

    public void setGraphic(List<ComIntRateEntity> listGraphic) {
        // Each call inflates a fresh graphic layout, so a reused chart has to be moved into this
        // new container.
        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_graphic, null);
        LinearLayout chart_container = header.findViewById(R.id.llaGraphic);
        // The chart and its series are built only on the first call. Later calls (a new view for
        // the same fragment) move the existing chart into the new container and repaint it
        // instead of adding the points again.
        if (mChart == null) {

            initChart();
            int i = 0;
            // Only the first ten entities are plotted
            for (ComIntRateEntity comIntRateEntity : listGraphic) {
                // Only indexes 0 to 9 are plotted, and each x position equals the entity's index.
                // An entity without a percentage, which the comparators allow for, gets no point
                // or label; a non-numeric percentage still throws from parseDouble.
                if (i <= 9 && comIntRateEntity.getTasas().get(0).getPorcentaje() != null) {
                    double position = i;
                    mRenderer.addXTextLabel(position, comIntRateEntity.getNombre_entidad());
                    mCurrentSeries.add(position, Double.parseDouble(comIntRateEntity.getTasas().get(0).getPorcentaje()));
                }
                i++;
            }
            // The chart view is created from the shared dataset and renderer, so it draws the
            // points added above.
            mChart = ChartBuilder.createChartView(getActivity(), mDataset, mRenderer);
            chart_container.addView(mChart);
        } else {
            ((ViewGroup) mChart.getParent()).removeView(mChart);
            chart_container.addView(mChart);
            mChart.repaint();
        }
        llaResultData.addView(header);
    }
    /**
     * Builds the two-column table of entity and first-rate percentage, used in portrait and also
     * in landscape when withCuota is false. The sorting and the need for a non-empty list are the
     * same as in setTabsComIntRateLandscape.
     */
    public void setTabsComIntRate(List<ComIntRateEntity> comIntRateEntityList){

        if (typeOrder == 1) {
            Collections.sort(comIntRateEntityList, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity lhs, ComIntRateEntity rhs) {

                    if (lhs.getTasas().get(0).getPorcentaje() != null && rhs.getTasas().get(0).getPorcentaje() != null) {
                        double v1 = Double.parseDouble(lhs.getTasas().get(0).getPorcentaje());
                        double v2 = Double.parseDouble(rhs.getTasas().get(0).getPorcentaje());

                        return v1 > v2 ? -1 : (v1 < v2) ? 1 : 0;

                    } else {
                        return 0;
                    }
                }
            });
        }

        if (typeOrder == 2) {
            Collections.sort(comIntRateEntityList, new Comparator<ComIntRateEntity>() {
                @Override
                public int compare(ComIntRateEntity lhs, ComIntRateEntity rhs) {

                    if (lhs.getTasas().get(0).getPorcentaje() != null && rhs.getTasas().get(0).getPorcentaje() != null) {
                        double v1 = Double.parseDouble(lhs.getTasas().get(0).getPorcentaje());
                        double v2 = Double.parseDouble(rhs.getTasas().get(0).getPorcentaje());
                        return v1 < v2 ? -1 : (v1 > v2) ? 1 : 0;
                    } else {
                        return 0;
                    }
                }
            });
        }

        View row = getActivity().getLayoutInflater().inflate(R.layout.row_tab_two_column, null);
        TextView tab_tviCurrency = row.findViewById(R.id.tviCurrency);
        TextView tab_tviCant = row.findViewById(R.id.tviCant);

        tab_tviCurrency.setText(getString(R.string.s_entidad));
        // Labelled with the first entity's first rate name, as in the landscape header.
        tab_tviCant.setText(comIntRateEntityList.get(0).getTasas().get(0).getNombre());

        tab_tviCurrency.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        tab_tviCant.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        tab_tviCurrency.setTextColor(getResources().getColor(R.color.color_white));
        tab_tviCant.setTextColor(getResources().getColor(R.color.color_white));

        tab_tviCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab_tviCant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        tab_tviCurrency.setPadding(5, 1, 1, 1);
        tab_tviCant.setPadding(1, 1, 1, 1);

        llaResultData.addView(row);

        int position = 0;
        for(ComIntRateEntity comIntRateEntity: comIntRateEntityList){
            View rowBody = getActivity().getLayoutInflater().inflate(R.layout.row_tab_two_column, null);
            TextView tab_tviCurrencyBody = rowBody.findViewById(R.id.tviCurrency);
            TextView tab_tviCantBody = rowBody.findViewById(R.id.tviCant);

            tab_tviCurrencyBody.setText(comIntRateEntity.getNombre_entidad());
            tab_tviCantBody.setText(comIntRateEntity.getTasas().get(0).getPorcentaje());

            // Odd positions get the light gray background, giving the same alternating stripes as
            // the landscape table in a different color.
            if (position % 2 != 0) {
                tab_tviCurrencyBody.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
                tab_tviCantBody.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
            }

            llaResultData.addView(rowBody);
            position++;
        }
    }
}
