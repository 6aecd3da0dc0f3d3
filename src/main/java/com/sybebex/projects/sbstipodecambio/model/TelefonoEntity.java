/*
 * Holds three strings: tipo, numero and observacion. They can be set together by the
 * three-argument constructor, or one at a time through setters after the empty constructor.
 * Nothing is validated or trimmed, so each value is kept exactly as given. toString labels the
 * object Telefono and quotes each field, so an unset field prints as 'null'.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class TelefonoEntity implements Serializable{

    private String tipo;
    private String numero;
    private String observacion;

    public TelefonoEntity() {
    }

    public TelefonoEntity(String tipo, String numero, String observacion) {
        this.tipo = tipo;
        this.numero = numero;
        this.observacion = observacion;
    }

    public String getNumero() {
        return numero;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getTipo() {
        return tipo;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        return "Telefono{" +
                "tipo='" + tipo + '\'' +
                ", numero='" + numero + '\'' +
                ", observacion='" + observacion + '\'' +
                '}';
    }
}
