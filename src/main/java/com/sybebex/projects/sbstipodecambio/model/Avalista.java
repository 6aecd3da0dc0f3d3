/*
 * A serializable bean of six fields, read and written only through plain getters and setters with
 * no validation or derived values. Five fields are strings kept exactly as given, and
 * saldo_avalado is the one numeric field.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class Avalista implements Serializable{

    /**
     * Public constant string with a leading dot. Nothing in this class reads it, so any use of it
     * happens in callers.
     */
    public static final String BUNDLE = ".avalista";

    private String calificacion;
    private String codigo_rectificacion;
    private String codigo_sbs;
    private String entidad_reportante;
    private String persona;
    /**
     * Primitive int, so an unset instance reports 0 rather than null, and only whole numbers
     * within the int range can be stored here.
     */
    private int saldo_avalado;

    public String getCalificacion() {
        return calificacion;
    }

    public String getCodigo_rectificacion() {
        return codigo_rectificacion;
    }

    public String getCodigo_sbs() {
        return codigo_sbs;
    }

    public String getEntidad_reportante() {
        return entidad_reportante;
    }

    public String getPersona() {
        return persona;
    }

    public int getSaldo_avalado() {
        return saldo_avalado;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }

    public void setCodigo_rectificacion(String codigo_rectificacion) {
        this.codigo_rectificacion = codigo_rectificacion;
    }

    public void setCodigo_sbs(String codigo_sbs) {
        this.codigo_sbs = codigo_sbs;
    }

    public void setEntidad_reportante(String entidad_reportante) {
        this.entidad_reportante = entidad_reportante;
    }

    public void setPersona(String persona) {
        this.persona = persona;
    }

    public void setSaldo_avalado(int saldo_avalado) {
        this.saldo_avalado = saldo_avalado;
    }
}
