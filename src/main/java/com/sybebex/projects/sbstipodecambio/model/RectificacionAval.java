/*
 * Holds five nested objects, each a pair of strings read from the JSON keys debe_decir and dice.
 * Gson fills the outer fields from the keys calificacion, condicion_dias, cuenta, saldo and
 * tipo_credito, building one nested object per key. @SerializedName maps the snake_case JSON names
 * to camelCase Java fields. The five nested classes share the same shape but are separate types,
 * so a value of one cannot be assigned to a field of another. Every value stays as text.
 */
package com.sybebex.projects.sbstipodecambio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A key missing from the JSON leaves its field null. Callers must null-check each nested object
 * before reading debeDecir or dice.
 */
public class RectificacionAval {

    @SerializedName("calificacion")
    private Calificacion calificacion;

    @SerializedName("condicion_dias")
    private CondicionDias condicionDias;

    @SerializedName("cuenta")
    private Cuenta cuenta;

    @SerializedName("saldo")
    private Saldo saldo;

    @SerializedName("tipo_credito")
    private TipoCredito tipoCredito;

    /**
     * Static nested, so Gson can create it without an outer RectificacionAval instance. The same
     * holds for the four classes below.
     */
    public static class Calificacion {
        @SerializedName("debe_decir")
        private String debeDecir;

        @SerializedName("dice")
        private String dice;

        public String getDebeDecir() {
            return debeDecir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebeDecir(String debeDecir) {
            this.debeDecir = debeDecir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

    }

    /**
     * Same two-field layout as Calificacion, bound to the condicion_dias key of the outer object.
     * Any day count it carries stays a string.
     */
    public static class CondicionDias {
        @SerializedName("debe_decir")
        private String debeDecir;

        @SerializedName("dice")
        private String dice;

        public String getDebeDecir() {
            return debeDecir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebeDecir(String debeDecir) {
            this.debeDecir = debeDecir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

    }

    /**
     * Bound to the cuenta key. Both of its fields are strings, like every other pair in this
     * class.
     */
    public static class Cuenta {
        @SerializedName("debe_decir")
        private String debeDecir;

        @SerializedName("dice")
        private String dice;

        public String getDebeDecir() {
            return debeDecir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebeDecir(String debeDecir) {
            this.debeDecir = debeDecir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

    }

    /**
     * Bound to the saldo key. The values stay as text, so any amount in debe_decir or dice must be
     * parsed by the caller.
     */
    public static class Saldo {
        @SerializedName("debe_decir")
        private String debeDecir;

        @SerializedName("dice")
        private String dice;

        public String getDebeDecir() {
            return debeDecir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebeDecir(String debeDecir) {
            this.debeDecir = debeDecir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

    }

    /**
     * Bound to the tipo_credito key, the last of the five identically shaped pairs.
     */
    public static class TipoCredito {
        @SerializedName("debe_decir")
        private String debeDecir;

        @SerializedName("dice")
        private String dice;

        public String getDebeDecir() {
            return debeDecir;
        }

        public String getDice() {
            return dice;
        }

        public void setDebeDecir(String debeDecir) {
            this.debeDecir = debeDecir;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }

    }

    /**
     * The getters return the nested objects themselves, so setting debeDecir or dice on a returned
     * object changes this instance.
     */
    public Calificacion getCalificacion() {
        return calificacion;
    }

    public CondicionDias getCondicionDias() {
        return condicionDias;
    }

    public Cuenta getCuenta() {
        return cuenta;
    }

    public Saldo getSaldo() {
        return saldo;
    }

    public TipoCredito getTipoCredito() {
        return tipoCredito;
    }

    public void setCalificacion(Calificacion calificacion) {
        this.calificacion = calificacion;
    }

    public void setCondicionDias(CondicionDias condicionDias) {
        this.condicionDias = condicionDias;
    }

    public void setCuenta(Cuenta cuenta) {
        this.cuenta = cuenta;
    }

    public void setSaldo(Saldo saldo) {
        this.saldo = saldo;
    }

    public void setTipoCredito(TipoCredito tipoCredito) {
        this.tipoCredito = tipoCredito;
    }
}
