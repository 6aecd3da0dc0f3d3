/*
 * Holds a Cabecera header and a list of InterestRateEntity results, with plain accessors and a
 * toString over both fields.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.InterestRateEntity;

import java.io.Serializable;
import java.util.List;

public class InterestRateResponse implements Serializable {

    private Cabecera cabecera;
    private List<InterestRateEntity> resultados;

    /**
     * Leaves both fields null; nothing sets a default list.
     */
    public InterestRateResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<InterestRateEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to it are visible through
     * getResultados.
     */
    public void setResultados(List<InterestRateEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * A null header or list prints as the word null; element text comes from InterestRateEntity's
     * toString.
     */
    @Override
    public String toString() {
        return "InterestRateResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
