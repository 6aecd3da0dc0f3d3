/*
 * Holds two ints, mes and anio, plus a tag string, with no range checks. A new instance prints as
 * SeasonEntity{mes=0, anio=0, tag='null'}, because an unset tag concatenates as null.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class SeasonEntity implements Serializable{

    private int mes;
    private int anio;
    private String tag;

    public int getAnio() {
        return anio;
    }

    public int getMes() {
        return mes;
    }

    public String getTag() {
        return tag;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SeasonEntity{" +
                "mes=" + mes +
                ", anio=" + anio +
                ", tag='" + tag + '\'' +
                '}';
    }
}
