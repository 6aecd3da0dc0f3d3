/*
 * Groups two strings, cuota and nombre_entidad, with a list of Tasa entries, each a
 * nombre/porcentaje pair of strings. Nothing is parsed or checked, so percentages stay as text.
 * The outer toString renders the list by calling each Tasa's own toString.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;
import java.util.List;

public class ComIntRateEntity implements Serializable {

    private String cuota;
    private String nombre_entidad;
    /**
     * The list is stored and returned by reference, so edits made through getTasas show in this
     * object. It stays null until set.
     */
    private List<Tasa> tasas;

    public String getCuota() {
        return cuota;
    }

    public String getNombre_entidad() {
        return nombre_entidad;
    }

    public List<Tasa> getTasas() {
        return tasas;
    }

    public void setCuota(String cuota) {
        this.cuota = cuota;
    }

    public void setNombre_entidad(String nombre_entidad) {
        this.nombre_entidad = nombre_entidad;
    }

    public void setTasas(List<Tasa> tasas) {
        this.tasas = tasas;
    }

    /**
     * Renders tasas as the list's own text, e.g. [Tasa{nombre='a', porcentaje='b'}], or null when
     * unset.
     */
    @Override
    public String toString() {
        return "ComIntRateEntity{" +
                "nombre_entidad='" + nombre_entidad + '\'' +
                ", tasas=" + tasas +
                ", cuota='" + cuota + '\'' +
                '}';
    }

    /**
     * Static nested, so instances stand alone and need no enclosing ComIntRateEntity.
     */
    public static class Tasa implements Serializable {

        private String nombre;
        private String porcentaje;

        public String getNombre() {
            return nombre;
        }

        public String getPorcentaje() {
            return porcentaje;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public void setPorcentaje(String porcentaje) {
            this.porcentaje = porcentaje;
        }

        @Override
        public String toString() {
            return "Tasa{" +
                    "nombre='" + nombre + '\'' +
                    ", porcentaje='" + porcentaje + '\'' +
                    '}';
        }
    }

}
