/*
 * Pairs each of four reported values with its correction. Each Item keeps what the record said
 * (dice) and what it should say (debe_decir); for example, capital said "0" and should say "370.9
 * M". entidad stays a plain string. ReportDetail holds a list of these.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class Rectification implements Serializable{

    /**
     * calificacion : {"debe_decir":"DEFICIENTE","dice":"CPP"}
     * capital : {"debe_decir":"370.9 M","dice":"0"}
     * condicion_dias : {"debe_decir":"130 días","dice":"-1595 días"}
     * entidad : BANCO DE LA PRODUCCION
     * intereses_comisiones : {"debe_decir":"103.9 TEA","dice":"5 TEA"}
     */

    private Item calificacion;
    private Item capital;
    private Item condicion_dias;
    private String entidad;
    private Item intereses_comisiones;

    public Item getCalificacion() {
        return calificacion;
    }

    public Item getCapital() {
        return capital;
    }

    public Item getCondicion_dias() {
        return condicion_dias;
    }

    public String getEntidad() {
        return entidad;
    }

    public Item getIntereses_comisiones() {
        return intereses_comisiones;
    }

    public void setCalificacion(Item calificacion) {
        this.calificacion = calificacion;
    }

    public void setCapital(Item capital) {
        this.capital = capital;
    }

    public void setCondicion_dias(Item condicion_dias) {
        this.condicion_dias = condicion_dias;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public void setIntereses_comisiones(Item intereses_comisiones) {
        this.intereses_comisiones = intereses_comisiones;
    }

    /**
     * Item is an inner, non-static class, so each instance belongs to an enclosing Rectification
     * and is created as rectification.new Item(). Both values are kept as display strings with
     * their units, such as "130 días" or "103.9 TEA", and nothing here parses or compares them.
     */
    public class Item implements Serializable{
        /**
         * debe_decir : DEFICIENTE
         * dice : CPP
         */

        private String debe_decir;
        private String dice;

        public String getDebe_decir() {
            return debe_decir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebe_decir(String debe_decir) {
            this.debe_decir = debe_decir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }
    }
}
