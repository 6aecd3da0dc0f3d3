/*
 * Gathers the parts of one debt report: the debtor data, a debt summary, and lists of debt
 * details, credit lines, rectifications and avalistas. It only stores what it is given. Each
 * getter returns the same list object its setter received, so changes to a returned list show in
 * the report, and a list that was never set reads as null.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;
import java.util.List;

public class ReportDetail implements Serializable{

    private DebtorInformation informacion_deudor;
    private DebtInformation informacion_deuda;
    private List<Debt> detalle_deuda;
    private List<CreditLine> lineas_credito;
    /**
     * Each entry pairs a reported value with its corrected value, as Rectification describes.
     */
    private List<Rectification> rectificaciones;
    private List<Avalista> avalistas;

    public List<Avalista> getAvalistas() {
        return avalistas;
    }

    public List<Debt> getDetalle_deuda() {
        return detalle_deuda;
    }

    public DebtInformation getInformacion_deuda() {
        return informacion_deuda;
    }

    public DebtorInformation getInformacion_deudor() {
        return informacion_deudor;
    }

    public List<CreditLine> getLineas_credito() {
        return lineas_credito;
    }

    public List<Rectification> getRectificaciones() {
        return rectificaciones;
    }

    public void setAvalistas(List<Avalista> avalistas) {
        this.avalistas = avalistas;
    }

    public void setDetalle_deuda(List<Debt> detalle_deuda) {
        this.detalle_deuda = detalle_deuda;
    }

    public void setInformacion_deuda(DebtInformation informacion_deuda) {
        this.informacion_deuda = informacion_deuda;
    }

    public void setInformacion_deudor(DebtorInformation informacion_deudor) {
        this.informacion_deudor = informacion_deudor;
    }

    public void setLineas_credito(List<CreditLine> lineas_credito) {
        this.lineas_credito = lineas_credito;
    }

    public void setRectificaciones(List<Rectification> rectificaciones) {
        this.rectificaciones = rectificaciones;
    }

}
