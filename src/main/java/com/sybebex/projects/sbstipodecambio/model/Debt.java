/*
 * A serializable record of five strings, calificacion, capital, entidad, intereses_comisiones and
 * total, handled only by plain getters and setters. No arithmetic links the fields: total is
 * stored as given rather than computed from capital and intereses_comisiones. All values stay as
 * text, null until set.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class Debt implements Serializable{

    private String calificacion;
    private String capital;
    private String entidad;
    private String intereses_comisiones;
    private String total;

    public String getCalificacion() {
        return calificacion;
    }

    public String getCapital() {
        return capital;
    }

    public String getEntidad() {
        return entidad;
    }

    public String getIntereses_comisiones() {
        return intereses_comisiones;
    }

    public String getTotal() {
        return total;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public void setIntereses_comisiones(String intereses_comisiones) {
        this.intereses_comisiones = intereses_comisiones;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
