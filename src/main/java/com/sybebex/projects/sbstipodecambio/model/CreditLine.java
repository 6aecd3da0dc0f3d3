/*
 * A serializable holder of three strings, entidad, tipo and total, with plain accessors. Total is
 * kept as text and never parsed or summed, and there is no toString override.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class CreditLine implements Serializable{

    private String entidad;
    private String tipo;
    private String total;

    public String getEntidad() {
        return entidad;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTotal() {
        return total;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
