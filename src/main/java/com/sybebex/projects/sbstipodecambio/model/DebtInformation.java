/*
 * A serializable holder of seven strings: fecha_consulta, periodo_reportado and five porcentaje_
 * fields. Each value passes through its setter and getter unchanged, with no validation, no
 * parsing and no toString override.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class DebtInformation implements Serializable{

    private String fecha_consulta;
    private String periodo_reportado;
    /**
     * The five porcentaje_ fields are independent strings. Nothing makes them add up to a total or
     * keeps them within a range. A reader that needs numbers must parse each one and handle null,
     * since any field never set stays null.
     */
    private String porcentaje_deficiente;
    private String porcentaje_dudoso;
    private String porcentaje_normal;
    private String porcentaje_perdida;
    private String porcentaje_problemas_potenciales;

    public String getFecha_consulta() {
        return fecha_consulta;
    }

    public String getPeriodo_reportado() {
        return periodo_reportado;
    }

    public String getPorcentaje_deficiente() {
        return porcentaje_deficiente;
    }

    public String getPorcentaje_dudoso() {
        return porcentaje_dudoso;
    }

    public String getPorcentaje_normal() {
        return porcentaje_normal;
    }

    public String getPorcentaje_perdida() {
        return porcentaje_perdida;
    }

    public String getPorcentaje_problemas_potenciales() {
        return porcentaje_problemas_potenciales;
    }

    public void setFecha_consulta(String fecha_consulta) {
        this.fecha_consulta = fecha_consulta;
    }

    public void setPeriodo_reportado(String periodo_reportado) {
        this.periodo_reportado = periodo_reportado;
    }

    public void setPorcentaje_deficiente(String porcentaje_deficiente) {
        this.porcentaje_deficiente = porcentaje_deficiente;
    }

    public void setPorcentaje_dudoso(String porcentaje_dudoso) {
        this.porcentaje_dudoso = porcentaje_dudoso;
    }

    public void setPorcentaje_normal(String porcentaje_normal) {
        this.porcentaje_normal = porcentaje_normal;
    }

    public void setPorcentaje_perdida(String porcentaje_perdida) {
        this.porcentaje_perdida = porcentaje_perdida;
    }

    public void setPorcentaje_problemas_potenciales(String porcentaje_problemas_potenciales) {
        this.porcentaje_problemas_potenciales = porcentaje_problemas_potenciales;
    }
}
