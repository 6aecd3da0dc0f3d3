/*
 * Holds a Cabecera header and a single String result, with a no-arg constructor, plain accessors
 * and a toString that renders both fields.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;

import java.io.Serializable;

public class ActualDateResponse implements Serializable {

    private Cabecera cabecera;
    private String resultado;

    /**
     * Leaves both fields null until the setters run.
     */
    public ActualDateResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public String getResultado() {
        return resultado;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    /**
     * Quotes resultado but not cabecera, whose text comes from its own toString; a null resultado
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ActualDateResponse{" +
                "cabecera=" + cabecera +
                ", resultado='" + resultado + '\'' +
                '}';
    }
}
