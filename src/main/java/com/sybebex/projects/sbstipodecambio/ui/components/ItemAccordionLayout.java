/*
 * Collapsible row view that shows or hides a content view and fills one section of a credit report
 * into layouts that the caller passes in. init must be called before open or close, since they
 * change the visibility of the container that init stores. fillAllData picks one fill method by
 * index. Most fill methods look up their views by id in the given view, then show either a data
 * layout or a "no data" layout. List sections inflate one row per item and append it. The TextView
 * fields are shared: each initUI* call points them at the row just inflated, so text must be set
 * after that call and before the next one.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Avalista;
import com.sybebex.projects.sbstipodecambio.model.CreditLine;
import com.sybebex.projects.sbstipodecambio.model.Debt;
import com.sybebex.projects.sbstipodecambio.model.DebtInformation;
import com.sybebex.projects.sbstipodecambio.model.DebtorInformation;
import com.sybebex.projects.sbstipodecambio.model.Rectification;
import com.sybebex.projects.sbstipodecambio.model.ReportDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemAccordionLayout extends LinearLayout implements BaseItemAccordion {

    /**
     * Set only by init, by casting the header view to RelativeLayout, so any other view type
     * throws ClassCastException there.
     */
    private RelativeLayout header;
    /**
     * Holds the accordion body whose visibility open and close toggle. It is null until init runs.
     */
    private LinearLayout container;

    private View iviOpen;

    // Variable para almacenar el estado del acordeón: abierto o cerrado
    private boolean state;
    /**
     * Each section has a data layout and a "no data" layout, and exactly one of the two is shown.
     * They are looked up again by id in the caller's view on every fill call.
     */
    private LinearLayout llaDataReportDebtor,
                         llaReportAval,
                         llaRectifications,
                         llaNoDataReportDebtor,
                         llaNoDataReportAval,
                         llaNoDataRectifications,
                         llaNoDataCreditLines,
                         llaNoDataDebtDetail,
                         llaNoDataReportInformation,
                         llaReportInformationData,
                         llaDebtDetail,
                         llaCreditLines;

    /**
     * These references are rebound by the initUI* methods and afterwards point at the views of the
     * most recently inflated row. tviEntity is shared by debt, rectification and credit-line rows.
     */
    private TextView tviName,
                     tviLastName,
                     tviMotherLastName,
                     tviDNI,
                     tviCodeSBS,
                     tviFecNac,
                     tviUbigeo,
                     tviFecEmi,
                     tviNumber,
                     tviNameAvals,
                     tviEntidad,
                     tviBalanceGuaranteed,
                     tviLastClassification,
                     tviEntity,
                     tviCalificationTell,
                     tviCalificationTellRight,
                     tviCapitalTell,
                     tviCapitalTellRight,
                     tviInterestTell,
                     tviInterestTellRight,
                     tviConditionDaysTell,
                     tviConditionDaysTellRight,
                     tviTellRightText;

    /**
     * Percentages and report metadata for the debt summary. Bound by initUIDebtInformation.
     */
    private TextView tviPercentNormal,
                     tviPercentProb,
                     tviPercentDef,
                     tviPercentDu,
                     tviPercentPerd,
                     tviPeriod,
                     tviDateConsultation;

    private TextView tviCategory,
                     tviCapital,
                     tviInterest,
                     tviTotalDebt,
                     tviTypeLine,
                     tviTotalCreditLine;

    /**
     * tviCodeSbs belongs to a guarantor row and is a separate field from tviCodeSBS, which is used
     * in the debtor section.
     */
    private TextView tviInformationReport,
                     tviCodeSbs;

    /**
     * Rebound for every guarantor row. Each row's click handler captures its own Avalista, so the
     * rebinding does not mix rows up.
     */
    private Button butRectification;

    /**
     * May be null. It is checked when a click happens, not when the row is built.
     */
    private OnListenerReportAval mOnListenerReportAval;

    // Constructores
    public ItemAccordionLayout(Context context) {
        // All constructors route through initVariables, so the accordion always starts in the
        // closed state whichever way it is created.
        super(context);
        initVariables(context, null);
    }

    public ItemAccordionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initVariables(context, attrs);
    }

    public ItemAccordionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initVariables(context, attrs);
    }

    /**
     * Inicializador de variables.
     */
    private void initVariables(Context context, AttributeSet attrs) {
        // Only the flag is reset here. No view is touched because container stays null until init
        // is called.
        state = false;
    }

    @Override
    public View getItem() {
        return null;
    }

    /**
     * Inicializador de componentes de la interfaz de usuario.
     * @param viewHeader Cabecera
     * @param viewContent Contenido
     */
    @Override
    public void init(View viewHeader, View viewContent) {
        // The header must be a RelativeLayout and the content must be a LinearLayout. Until this
        // call, getHeader and getContent return null and open or close throw NullPointerException.
        header = (RelativeLayout)viewHeader;
        container = (LinearLayout)viewContent;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getContent() {
        return container;
    }

    @Override
    public boolean isOpen() {
        return state;
    }

    @Override
    public void open() {
        // isOpen reads only this flag, so the flag and the container's visibility stay in step
        // only if visibility is changed through open and close.
        state = true;
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        state = false;
        // GONE removes the body from layout entirely, so the accordion shrinks to its header
        // height rather than leaving an empty gap.
        container.setVisibility(View.GONE);
    }

    /**
     * Muestra información general del deudor.
     * @param mDebtorInformation Información general del deudor.
     */
    public void fillDataDebtorInformation(DebtorInformation mDebtorInformation, View view) {
        // Inicializamos componentes de la UI
        initUIDebtorInformation(view);

        // A null object hides the data layout, shows the "no data" layout, and blanks every field.
        // Blanking stops a reused view from keeping an earlier person's values.
        if (mDebtorInformation != null) {
            llaDataReportDebtor.setVisibility(View.VISIBLE);
            llaNoDataReportDebtor.setVisibility(View.GONE);

            // Names are title-cased word by word, so "JUAN CARLOS" becomes "Juan Carlos ", with a
            // trailing space.
            setDebtorInformationText(tviName, showCapitalLetters(mDebtorInformation.getNombres()));
            setDebtorInformationText(tviLastName, showCapitalLetters(mDebtorInformation.getApellido_paterno()));
            setDebtorInformationText(tviMotherLastName, showCapitalLetters(mDebtorInformation.getApellido_materno()));
            setDebtorInformationText(tviDNI, mDebtorInformation.getNumero_documento());
            setDebtorInformationText(tviCodeSBS, mDebtorInformation.getCodigo_sbs());

            // Dates arrive as "yyyy-MM-dd'T'HH:mm:ss" and are shown as "dd/MM/yyyy". A missing or
            // unparseable date shows as an empty string.
            setDebtorInformationText(tviFecNac, convertInternationalDate(mDebtorInformation.getFecha_nacimiento(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"));
            setDebtorInformationText(tviUbigeo, mDebtorInformation.getUbigeo());
            setDebtorInformationText(tviFecEmi, convertInternationalDate(mDebtorInformation.getFecha_emision_dni(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"));
        } else {
            llaDataReportDebtor.setVisibility(View.GONE);
            llaNoDataReportDebtor.setVisibility(View.VISIBLE);

            tviName.setText("");
            tviLastName.setText("");
            tviMotherLastName.setText("");
            tviDNI.setText("");
            tviCodeSBS.setText("");

            tviFecNac.setText("");
            tviUbigeo.setText("");
            tviFecEmi.setText("");
        }
    }

    /**
     * Convierte de formato internacional a formato local de una fecha en formato string.
     * @param internationalDate Fecha en formato internacional.
     * @param internationalFormat Formato internacional.
     * @param locateFormat Formato local.
     * @return Fecha convertida a formato local.
     */
    public String convertInternationalDate(String internationalDate, String internationalFormat, String locateFormat) {
        // Both formatters use the default locale and time zone, so the parsed instant is printed
        // back unchanged in the new pattern. parse(String) stops at the end of the pattern, so
        // trailing text such as fractional seconds is ignored rather than rejected.
        SimpleDateFormat mSimpleDateFormatInt = new SimpleDateFormat(internationalFormat);
        Date mDate = null;

        try {
            if (internationalDate != null) mDate = mSimpleDateFormatInt.parse(internationalDate);

        } catch (ParseException e) {
            // A ParseException is only logged. mDate stays null, so the caller gets "" and never
            // an exception.
            e.printStackTrace();
        }

        SimpleDateFormat mSimpleDateFormaLocat = new SimpleDateFormat(locateFormat);
        // mDate stays null for a missing date or if parsing failed, which gives "".
        return mDate != null ? mSimpleDateFormaLocat.format(mDate) : "";
    }

    /**
     * Muestra información de los avales del deudor.
     * @param mReportAvales Información de avales del deudor.
     */
    private void fillDataReportAvales(List<Avalista> mReportAvales, View view, Activity mActivity) {
        // Inicializamos componentes del UI
        llaReportAval = view.findViewById(R.id.llaReportAval);
        // The section starts in the "no data" state. The early returns for a null or empty list
        // leave it that way.
        llaNoDataReportAval = view.findViewById(R.id.llaNoDataReportAval);

        llaReportAval.setVisibility(View.GONE);
        llaNoDataReportAval.setVisibility(View.VISIBLE);

        if (mReportAvales == null) {
            return;
        } else {
            if (mReportAvales.isEmpty()) {
                return;
            }
        }

        // Numbers the rows from 1. The counter also advances for null entries, so numbering counts
        // every position in the list.
        int counter = 0;
        for (final Avalista mAvalista : mReportAvales) {

            LayoutInflater layoutInflater = mActivity.getLayoutInflater();
            // With a null root, the layout_* attributes on the row's root element are not applied.
            // addView then gives the row default LinearLayout parameters.
            ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.layout_report_aval, null);

            // Inicializamos componentes del UI
            initUIAval(constraintLayout);

            // Añadimos contador
            counter++;

            // Añadimos información general de los avales
            if (mAvalista != null) {
                String name = mAvalista.getPersona();
                String entity = mAvalista.getEntidad_reportante();
                String codeSBS = mAvalista.getCodigo_sbs();
                String lastClasification = mAvalista.getCalificacion();
                int balanceGuaranteed = mAvalista.getSaldo_avalado();

                // Pads the position to three digits: 1 becomes "001" and 12 becomes "012". From
                // 1000 on, the full number is shown.
                tviNumber.setText(String.format("%03d", counter));
                tviNameAvals.setText(name);
                tviEntidad.setText(entity);
                tviCodeSbs.setText(codeSBS);
                tviLastClassification.setText(lastClasification);
                // The guaranteed balance is an int and is shown as a plain number with no grouping
                // or decimals, so 15000 shows as "15000".
                tviBalanceGuaranteed.setText(balanceGuaranteed + "");

                // Accion para el botón "Rectificar"
                butRectification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnListenerReportAval != null) {
                            mOnListenerReportAval.onRectificar(mAvalista);
                        }
                    }
                });
            }

            // Rows are appended to whatever llaReportAval already contains, and nothing is removed
            // first. A null entry still adds a row with the layout's default texts.
            llaReportAval.addView(constraintLayout);
        }

        // Reached only when at least one row was added, so the data layout is shown only when it
        // has content.
        llaReportAval.setVisibility(View.VISIBLE);
        llaNoDataReportAval.setVisibility(View.GONE);
    }

    private void fillDataReportInformation() {
        // Unlike the other sections, this looks up the view inside this ItemAccordionLayout
        // itself, not in a passed view. The text view must therefore be one of its descendants.
        tviInformationReport = findViewById(R.id.tviInformationReport);
        // LinkMovementMethod makes link spans in the text respond to taps.
        tviInformationReport.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Muestra información de deudas directas
    public void fillDataDebtInformation(DebtInformation mDebtInformation, View view) {
        // Inicializamos componentes de UI
        initUIDebtInformation(view);

        String date;
        if (mDebtInformation != null) {
            llaReportInformationData.setVisibility(View.VISIBLE);
            llaNoDataReportInformation.setVisibility(View.GONE);

            // Each percentage is shown exactly as received, with no "%" appended. Only a null or
            // empty value falls back to "0%".
            showPercentOptionsDebt(tviPercentNormal, mDebtInformation.getPorcentaje_normal());
            showPercentOptionsDebt(tviPercentProb, mDebtInformation.getPorcentaje_problemas_potenciales());
            showPercentOptionsDebt(tviPercentDef, mDebtInformation.getPorcentaje_deficiente());
            showPercentOptionsDebt(tviPercentDu, mDebtInformation.getPorcentaje_dudoso());
            showPercentOptionsDebt(tviPercentPerd, mDebtInformation.getPorcentaje_perdida());

            if (mDebtInformation.getPeriodo_reportado() == null) {
                tviPeriod.setText("");
            } else {
                tviPeriod.setText(TextUtils.isEmpty(mDebtInformation.getPeriodo_reportado()) ? "" : mDebtInformation.getPeriodo_reportado());
            }

            // Starts empty, so a null or empty consultation date shows as "".
            date = "";
            if (mDebtInformation.getFecha_consulta() != null) {
                if (!TextUtils.isEmpty(mDebtInformation.getFecha_consulta())) {
                    // Uses a 12-hour clock with an AM/PM marker, so hour 14 prints as "02"
                    // followed by the PM marker.
                    date = convertInternationalDate(mDebtInformation.getFecha_consulta(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm:ss aaa");
                }

                tviDateConsultation.setText(date);
            } else {
                tviDateConsultation.setText(date);

            }
        } else {
            llaReportInformationData.setVisibility(View.GONE);
            llaNoDataReportInformation.setVisibility(View.VISIBLE);

            // The "no data" branch shows "0%", the same default that showPercentOptionsDebt uses
            // for missing values.
            tviPercentNormal.setText("0%");
            tviPercentProb.setText("0%");
            tviPercentDef.setText("0%");
            tviPercentDu.setText("0%");
            tviPercentPerd.setText("0%");
            tviPeriod.setText("");
            tviDateConsultation.setText("");
        }
    }

    /**
     * Muestra información del "Detalle de la deuda" del deudor.
     * @param mDebtDetail Información del "Detalle de deuda" del deudor.
     */
    public void fillDataDebtDetail(List<Debt> mDebtDetail, View view, Activity mActivity) {
        // Inicializamos componentes del UI
        llaDebtDetail = view.findViewById(R.id.llaDebtDetail);
        llaNoDataDebtDetail = view.findViewById(R.id.llaNoDataDebtDetail);

        // A null list and an empty list both end in the "no data" state. Only a non-empty list
        // adds rows.
        if (mDebtDetail != null) {
            llaDebtDetail.setVisibility(View.VISIBLE);
            llaNoDataDebtDetail.setVisibility(View.GONE);

            if (mDebtDetail.size() > 0) {
                llaDebtDetail.setVisibility(View.VISIBLE);
                llaNoDataDebtDetail.setVisibility(View.GONE);

                for (Debt mDebt : mDebtDetail) {

                    LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
                    LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_report_debt, null);

                    // Inicializamos componentes de UI
                    initUIDebtDetail(mLinearLayout);

                    if (mDebt != null) {
                        tviEntity.setText(validateDataDebtDetail(mDebt.getEntidad()));
                        // Each line is a string-resource label, a space, and the value. A null or
                        // empty value leaves just the label and the space.
                        tviCategory.setText(mActivity.getString(R.string.s_categoria) + " " + validateDataDebtDetail(mDebt.getCalificacion()));
                        tviCapital.setText(mActivity.getString(R.string.s_capital) + " " + validateDataDebtDetail(mDebt.getCapital()));
                        tviInterest.setText(mActivity.getString(R.string.s_interests) + " " + validateDataDebtDetail(mDebt.getIntereses_comisiones()));
                        tviTotalDebt.setText(mActivity.getString(R.string.s_total_debt) + " " + validateDataDebtDetail(mDebt.getTotal()));

                        // Colours the category line's background from the rating text. See
                        // validateColorDebtDetail for how ratings map to colours.
                        validateColorDebtDetail(mDebt.getCalificacion(), tviCategory);
                    }

                    // A null Debt still adds a row, which keeps the layout's default texts.
                    llaDebtDetail.addView(mLinearLayout);
                }
            } else {
                llaDebtDetail.setVisibility(View.GONE);
                llaNoDataDebtDetail.setVisibility(View.VISIBLE);
            }
        } else {
            llaDebtDetail.setVisibility(View.GONE);
            llaNoDataDebtDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Muestra en orden las pestañas del reporte en crediticio en su respectivo ItemAccordionLayout.
     * @param mSelect Tipo de pestañas del reporte según su orden.
     * @param mReportDetail Detalle del reporte con información de las pestañas del reporte según su orden.
     */
    public void fillAllData(int mSelect, ReportDetail mReportDetail, View view, Activity mActivity) {
        // Indexes 0 to 6 select debtor info, debt summary, debt detail, credit lines,
        // rectifications, guarantors and the report note, in that order. Any other value does
        // nothing. For cases 0 to 5, mReportDetail must be non-null because its getter is called.
        switch (mSelect) {
            case 0:
                fillDataDebtorInformation(mReportDetail.getInformacion_deudor(), view);
                break;
            case 1:
                fillDataDebtInformation(mReportDetail.getInformacion_deuda(), view);
                break;
            case 2:
                fillDataDebtDetail(mReportDetail.getDetalle_deuda(), view, mActivity);
                break;
            case 3:
                fillDataCreditLines(mReportDetail.getLineas_credito(), view, mActivity);
                break;
            case 4:
                fillDataRectifications(mReportDetail.getRectificaciones(), view, mActivity);
                break;
            case 5:
                fillDataReportAvales(mReportDetail.getAvalistas(), view, mActivity);
                break;
            case 6:
                fillDataReportInformation();
                break;
        }
    }

    /**
     * Muestra información de "Correcciones" del deudor.
     * @param mRectifications Información de "Correcciones" del deudor.
     */
    public void fillDataRectifications(List<Rectification> mRectifications, View view, Activity mActivity) {
        llaRectifications = view.findViewById(R.id.llaRectifications);
        llaNoDataRectifications = view.findViewById(R.id.llaNoDataRectifications);

        if (mRectifications != null) {
            llaRectifications.setVisibility(View.VISIBLE);
            llaNoDataRectifications.setVisibility(View.GONE);

            if (mRectifications.size() > 0) {
                llaRectifications.setVisibility(View.VISIBLE);
                llaNoDataRectifications.setVisibility(View.GONE);

                for (Rectification mRectification : mRectifications) {

                    LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
                    LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_report_corrections, null);

                    // Inicializamos componentes del UI
                    initUIRectifications(mLinearLayout);

                    if (mRectification != null) {
                        // Each item holds a "dice" value and a "debe_decir" value. They go to the
                        // left-hand and right-hand text view of each pair.
                        Rectification.Item calificationItem, interestItem, capitalItem, daysCondition;

                        tviEntity.setText(validateDataRectification(mRectification.getEntidad()));

                        calificationItem = mRectification.getCalificacion();
                        if (calificationItem != null) {
                            tviCalificationTell.setText(validateDataRectification(calificationItem.getDice()));
                            tviCalificationTellRight.setText(validateDataRectification(calificationItem.getDebe_decir()));
                        } else {
                            tviCalificationTell.setText(validateDataRectification(""));
                            tviCalificationTellRight.setText(validateDataRectification(""));
                        }

                        interestItem = mRectification.getIntereses_comisiones();
                        if (interestItem != null) {
                            tviInterestTell.setText("Intereses y comisiones: " + validateDataRectification(interestItem.getDice()));
                            tviInterestTellRight.setText("Intereses y comisiones: " + validateDataRectification(interestItem.getDebe_decir()));
                        } else {
                            // When the item is missing, the label passes through
                            // validateDataRectification unchanged, so the text is the same as for
                            // an item with empty values.
                            tviInterestTell.setText(validateDataRectification("Intereses y comisiones: "));
                            tviInterestTellRight.setText(validateDataRectification("Intereses y comisiones: "));
                        }

                        capitalItem = mRectification.getCapital();
                        if (capitalItem != null) {
                            tviCapitalTell.setText("Capital: " + validateDataRectification(capitalItem.getDice()));
                            tviCapitalTellRight.setText("Capital: " + validateDataRectification(capitalItem.getDebe_decir()));
                        } else {
                            tviCapitalTell.setText("Capital: " + validateDataRectification(""));
                            tviCapitalTellRight.setText("Capital: " + validateDataRectification(""));
                        }

                        daysCondition = mRectification.getCondicion_dias();
                        if (daysCondition != null) {
                            tviConditionDaysTell.setText("Condición días: " + validateDataRectification(daysCondition.getDice()));
                            tviConditionDaysTellRight.setText("Condición días: " + validateDataRectification(daysCondition.getDebe_decir()));
                        } else {
                            tviConditionDaysTell.setText("Condición días: " + validateDataRectification(""));
                            tviConditionDaysTellRight.setText("Condición días: " + validateDataRectification(""));
                        }

                        // The colour follows the "debe_decir" rating. A missing rating item gives
                        // null here, which validateColorDebtDetail turns into the green
                        // background.
                        String calificationShouldSay = calificationItem != null ? calificationItem.getDebe_decir() : null;
                        // tviTellRightText is only coloured and never gets text in this method.
                        validateColorDebtDetail(calificationShouldSay, tviTellRightText);
                        validateColorDebtDetail(calificationShouldSay, tviCalificationTellRight);
                    }

                    // A null Rectification still adds a row with the layout's default texts.
                    llaRectifications.addView(mLinearLayout);
                }
            } else {
                llaRectifications.setVisibility(View.GONE);
                llaNoDataRectifications.setVisibility(View.VISIBLE);
            }

        } else {
            llaRectifications.setVisibility(View.GONE);
            llaNoDataRectifications.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Muestra información de "Lineas de Credito" del deudor.
     * @param mCreditLines Información de "Lineas de Credito" del deudor.
     */
    public void fillDataCreditLines(List<CreditLine> mCreditLines, View view, Activity mActivity) {
        // The views are looked up in the caller's view, so the layout must contain both ids or the
        // setVisibility calls throw.
        llaCreditLines = view.findViewById(R.id.llaCreditLines);
        llaNoDataCreditLines = view.findViewById(R.id.llaNoDataCreditLines);

        if (mCreditLines != null) {
            llaCreditLines.setVisibility(View.VISIBLE);
            llaNoDataCreditLines.setVisibility(View.GONE);

            if (mCreditLines.size() > 0) {
                llaCreditLines.setVisibility(View.VISIBLE);
                llaNoDataCreditLines.setVisibility(View.GONE);

                for (CreditLine mCreditLine : mCreditLines) {

                    LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
                    LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_credit_line, null);

                    // Inicializamos componentes del UI
                    initUICreditLines(mLinearLayout);

                    // Unlike the other lists, a null CreditLine is skipped entirely: its inflated
                    // row is never added. If every entry is null, the data layout stays visible
                    // but empty.
                    if (mCreditLine != null) {
                        tviEntity.setText(validateDataCreditLine(mCreditLine.getEntidad()));
                        // The type and total lines are a string-resource label, a space, and the
                        // value, which is empty when null.
                        tviTypeLine.setText(mActivity.getString(R.string.s_type_line) + " " + validateDataCreditLine(mCreditLine.getTipo()));
                        tviTotalCreditLine.setText(mActivity.getString(R.string.s_total_credit_line) + " " + validateDataCreditLine(mCreditLine.getTotal()));

                        llaCreditLines.addView(mLinearLayout);
                    }
                }
            } else {
                llaCreditLines.setVisibility(View.GONE);
                llaNoDataCreditLines.setVisibility(View.VISIBLE);
            }
        } else {
            llaCreditLines.setVisibility(View.GONE);
            llaNoDataCreditLines.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up views only inside the freshly inflated row, so every row can reuse the same ids
     * without clashing.
     */
    private void initUIAval(ConstraintLayout constraintLayout) {
        tviNumber = constraintLayout.findViewById(R.id.tviNumber);
        tviNameAvals = constraintLayout.findViewById(R.id.tviNameAval);
        tviEntidad = constraintLayout.findViewById(R.id.tviEntidad);
        tviCodeSbs = constraintLayout.findViewById(R.id.tviCodeSbs);
        tviLastClassification = constraintLayout.findViewById(R.id.tviLastClassification);
        tviBalanceGuaranteed = constraintLayout.findViewById(R.id.tviBalanceGuaranteed);

        butRectification = constraintLayout.findViewById(R.id.butRectification);
    }

    /**
     * Public so that the debtor fields can be bound without filling them.
     * fillDataDebtorInformation calls this first on every fill.
     */
    public void initUIDebtorInformation(View view) {
        tviName = view.findViewById(R.id.tviName);
        tviLastName = view.findViewById(R.id.tviLastName);
        tviMotherLastName = view.findViewById(R.id.tviMotherLastName);
        tviDNI = view.findViewById(R.id.tviDNI);
        tviCodeSBS = view.findViewById(R.id.tviCodeSBS);
        tviFecNac = view.findViewById(R.id.tviFecNac);
        tviUbigeo = view.findViewById(R.id.tviUbigeo);
        tviFecEmi = view.findViewById(R.id.tviFecEmi);
        llaDataReportDebtor = view.findViewById(R.id.llaDataReportDebtor);
        llaNoDataReportDebtor = view.findViewById(R.id.llaNoDataReportDebtor);
    }

    /**
     * Rebinds tviEntity, which is also used by debt-detail and credit-line rows. Whichever initUI
     * call ran last decides which row it points at.
     */
    private void initUIRectifications(LinearLayout mLinearLayout) {
        tviEntity = mLinearLayout.findViewById(R.id.tviEntity);

        tviCalificationTell  = mLinearLayout.findViewById(R.id.tviCalificationTell);
        tviCalificationTellRight = mLinearLayout.findViewById(R.id.tviCalificationTellRight);

        tviCapitalTell = mLinearLayout.findViewById(R.id.CapitalTell);
        tviCapitalTellRight = mLinearLayout.findViewById(R.id.tviCapitalTellRight);

        tviInterestTell = mLinearLayout.findViewById(R.id.tviInterestTell);
        tviInterestTellRight = mLinearLayout.findViewById(R.id.tviInterestTellRight);

        tviTellRightText = mLinearLayout.findViewById(R.id.tviTellRightText);

        tviConditionDaysTell = mLinearLayout.findViewById(R.id.tviConditionDaysTell);
        tviConditionDaysTellRight = mLinearLayout.findViewById(R.id.tviConditionDaysTellRight);
    }

    /**
     * The layout must contain all nine ids. A missing one leaves its field null, and the later
     * setText or setVisibility call throws.
     */
    public void initUIDebtInformation(View view) {
        tviPercentNormal = view.findViewById(R.id.tviPercentNormal);
        tviPercentProb = view.findViewById(R.id.tviPercentProb);
        tviPercentDef = view.findViewById(R.id.tviPercentDef);
        tviPercentDu = view.findViewById(R.id.tviPercentDu);
        tviPercentPerd = view.findViewById(R.id.tviPercentPerd);
        tviPeriod = view.findViewById(R.id.tviPeriod);
        tviDateConsultation = view.findViewById(R.id.tviDateConsultation);

        llaReportInformationData = view.findViewById(R.id.llaReportInformationData);
        llaNoDataReportInformation = view.findViewById(R.id.llaNoDataReportInformation);
    }

    /**
     * Also rebinds tviEntity, shared with the rectification and credit-line rows.
     */
    public void initUIDebtDetail(LinearLayout mLinearLayout) {
        tviEntity = mLinearLayout.findViewById(R.id.tviEntity);
        tviCategory = mLinearLayout.findViewById(R.id.tviCategory);
        tviCapital = mLinearLayout.findViewById(R.id.tviCapital);
        tviInterest = mLinearLayout.findViewById(R.id.tviInterest);
        tviTotalDebt = mLinearLayout.findViewById(R.id.tviTotalDebt);
    }

    /**
     * Also rebinds tviEntity, shared with the debt-detail and rectification rows.
     */
    public void initUICreditLines(LinearLayout mLinearLayout) {
        tviEntity = mLinearLayout.findViewById(R.id.tviEntity);
        tviTypeLine = mLinearLayout.findViewById(R.id.tviTypeLine);
        tviTotalCreditLine = mLinearLayout.findViewById(R.id.tviTotalCreditLine);
    }

    /**
     * Convierte una lista de letras seguidas a oraciones con la primera letra en mayúscula.
     * @param mString Letras seguidas.
     * @return Palabras separadas con la primera letra en mayúscula.
     */
    public String showCapitalLetters(String mString) {
        // A null input returns "". An empty input splits to a single empty word, which is skipped,
        // so it also returns "".
        String[] arrayString;
        String newString = "";

        if (mString != null) {
            arrayString = mString.split(" ");
            // split drops trailing empty strings, so an input made only of spaces gives a
            // zero-length array. In that case the input is returned unchanged: "   " stays "   ".
            if (arrayString.length == 0) {
                newString = mString.substring(0, 1).toUpperCase() + mString.substring(1).toLowerCase();
            } else {
                for (String str : arrayString) {
                    // Two spaces in a row give an empty word, which is skipped.
                    if (str.isEmpty()) continue;
                    // Each word has its first character upper-cased, the rest lower-cased, and one
                    // space added after it. "JUAN  PEREZ" becomes "Juan Perez ", with the trailing
                    // space kept. Case conversion uses the default locale.
                    newString = newString + str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase() + " ";
                }
            }
        }

        return newString;
    }

    /**
     * A null string shows as empty text. Any other string, including "", is shown as given.
     */
    public void setDebtorInformationText(TextView tviSet, String mString) {
        if (mString != null) {
            tviSet.setText(TextUtils.isEmpty(mString) ? "" : mString);
        } else {
            tviSet.setText("");
        }
    }

    /**
     * Null or empty becomes "0%". Any other text, whatever its form, is shown unchanged.
     */
    public void showPercentOptionsDebt(TextView tviSet, String mPercent) {
        if (mPercent == null) {
            tviSet.setText("0%");
        } else {
            tviSet.setText(TextUtils.isEmpty(mPercent) ? "0%" : mPercent);
        }
    }

    // Util
    public String validateDataCreditLine(String mData) {
        String data = "";
        if (mData != null) {
            data = TextUtils.isEmpty(mData) ? "" : mData;
        }

        return data;
    }

    public String validateDataRectification(String mData) {
        String data = "";
        if (mData != null) {
            data = TextUtils.isEmpty(mData) ? "" : mData;
        }

        return data;
    }

    public String validateDataDebtDetail(String mData) {
        String data = "";
        if (mData != null) {
            data = TextUtils.isEmpty(mData) ? "" : mData;
        }

        return data;
    }

    /**
     * The rating is lower-cased before matching, so "NORMAL" and "Normal" both get green. Only the
     * five exact spellings shown match, so "pérdida" with an accent does not. A non-null rating
     * that matches none of them leaves the background as it was, while null gives green.
     */
    public void validateColorDebtDetail(String mColor, TextView tviSet) {
        Resources resources;

        if (mColor != null) {
            mColor = mColor.toLowerCase();

            if (mColor.equals("normal")) {
                // Colours are read from this view's own resources, not from the row being
                // coloured.
                resources = getResources();
                tviSet.setBackgroundColor(resources.getColor(R.color.green_header));
            }

            if (mColor.equals("problemas potenciales")) {
                resources = getResources();
                tviSet.setBackgroundColor(resources.getColor(R.color.light_green_header));
            }
            if (mColor.equals("deficiente")) {
                resources = getResources();
                tviSet.setBackgroundColor(resources.getColor(R.color.yellow_header));
            }

            if (mColor.equals("dudoso")) {
                resources = getResources();
                tviSet.setBackgroundColor(resources.getColor(R.color.orange_header));
            }

            if (mColor.equals("perdida")) {
                resources = getResources();
                tviSet.setBackgroundColor(resources.getColor(R.color.red_header));
            }
        } else {
            resources = getResources();
            tviSet.setBackgroundColor(resources.getColor(R.color.green_header));
        }

    }

    /**
     * Deja orientacion de las flechas sin rotar.
     * @param mImageViewOne flechas a no rotar.
     * @param mImageViewTwo flechas a no rotar.
     * @param mImageViewThree flechas a no rotar.
     * @param mImageViewFour flechas a no rotar.
     */
    public List<ImageView> fillNotRotateArrow(ImageView mImageViewOne, ImageView mImageViewTwo, ImageView mImageViewThree, ImageView mImageViewFour) {
        // Returns a new list holding the four views in argument order, null arguments included.
        // Nothing is rotated here.
        List<ImageView> footerIcons = new ArrayList<>();

        footerIcons.add(mImageViewOne);
        footerIcons.add(mImageViewTwo);
        footerIcons.add(mImageViewThree);
        footerIcons.add(mImageViewFour);

        return footerIcons;
    }

    /**
     * Replaces any earlier listener and accepts null. Existing rows pick up the change because the
     * field is read only when a click happens.
     */
    public void setOnListenerReportAval(OnListenerReportAval mListener) {
        mOnListenerReportAval = mListener;
    }

    /**
     * onRectificar receives the Avalista of the row whose "Rectificar" button was tapped. It is
     * never called with a row left null.
     */
    public interface OnListenerReportAval {
        void onRectificar(Avalista mAvalista);
    }
}
