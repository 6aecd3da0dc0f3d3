/*
 * Combines a Cabecera, a nombre string and one ComisionPrima record of seven string values into a
 * single serializable object. Everything is plain storage through getters and setters, and no
 * value is computed, parsed or checked. The amounts and rates in ComisionPrima therefore remain
 * text exactly as supplied. The outer toString nests the toString output of Cabecera and
 * ComisionPrima, so the header part shows only server_time.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class CommissionesBonusesEntity implements Serializable {

    /**
     * Null until set. It is printed through Cabecera's own toString, which omits everything except
     * server_time.
     */
    private Cabecera cabecera;
    private String nombre;
    /**
     * Null until set. Java serialization of this object also serializes this nested record, which
     * implements Serializable itself.
     */
    private ComisionPrima comision_prima;

    public Cabecera getCabecera() {
        return cabecera;
    }

    public ComisionPrima getComision_prima() {
        return comision_prima;
    }

    public String getNombre() {
        return nombre;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setComision_prima(ComisionPrima comision_prima) {
        this.comision_prima = comision_prima;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * A null cabecera or comision_prima prints as null rather than throwing, because string
     * concatenation turns null references into the text null.
     */
    @Override
    public String toString() {
        return "CommissionesBonusesEntity{" +
                "cabecera=" + cabecera +
                ", nombre='" + nombre + '\'' +
                ", comision_prima=" + comision_prima +
                '}';
    }

    /**
     * Static nested and serializable, so it can be built, stored and serialized on its own without
     * an enclosing CommissionesBonusesEntity.
     */
    public static class ComisionPrima implements Serializable{

        /**
         * All seven fields are strings, so callers must parse any numeric meaning themselves and
         * handle null for any field never set.
         */
        private String aporte_obligatorio;
        private String comision_fija;
        private String comision_sobre_flujo_mixta;
        private String comision_sobre_saldo_mixta;
        private String comision_variable;
        private String prima_seguro;
        private String remuneracion_maxima;

        public String getAporte_obligatorio() {
            return aporte_obligatorio;
        }

        public String getComision_fija() {
            return comision_fija;
        }

        public String getComision_sobre_flujo_mixta() {
            return comision_sobre_flujo_mixta;
        }

        public String getComision_sobre_saldo_mixta() {
            return comision_sobre_saldo_mixta;
        }

        public String getComision_variable() {
            return comision_variable;
        }

        public String getPrima_seguro() {
            return prima_seguro;
        }

        public String getRemuneracion_maxima() {
            return remuneracion_maxima;
        }

        public void setAporte_obligatorio(String aporte_obligatorio) {
            this.aporte_obligatorio = aporte_obligatorio;
        }

        public void setComision_fija(String comision_fija) {
            this.comision_fija = comision_fija;
        }

        public void setComision_sobre_flujo_mixta(String comision_sobre_flujo_mixta) {
            this.comision_sobre_flujo_mixta = comision_sobre_flujo_mixta;
        }

        public void setComision_sobre_saldo_mixta(String comision_sobre_saldo_mixta) {
            this.comision_sobre_saldo_mixta = comision_sobre_saldo_mixta;
        }

        public void setComision_variable(String comision_variable) {
            this.comision_variable = comision_variable;
        }

        public void setPrima_seguro(String prima_seguro) {
            this.prima_seguro = prima_seguro;
        }

        public void setRemuneracion_maxima(String remuneracion_maxima) {
            this.remuneracion_maxima = remuneracion_maxima;
        }

        /**
         * Lists the fields in a different order from their declarations, starting with
         * comision_fija and ending with remuneracion_maxima. All seven appear.
         */
        @Override
        public String toString() {
            return "ComisionPrima{" +
                    "comision_fija='" + comision_fija + '\'' +
                    ", comision_variable='" + comision_variable + '\'' +
                    ", comision_sobre_flujo_mixta='" + comision_sobre_flujo_mixta + '\'' +
                    ", comision_sobre_saldo_mixta='" + comision_sobre_saldo_mixta + '\'' +
                    ", prima_seguro='" + prima_seguro + '\'' +
                    ", aporte_obligatorio='" + aporte_obligatorio + '\'' +
                    ", remuneracion_maxima='" + remuneracion_maxima + '\'' +
                    '}';
        }
    }
}
