/*
 * Holds a Cabecera header and a list of SeasonEntity results, with plain accessors and a toString
 * over both fields.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.SeasonEntity;

import java.io.Serializable;
import java.util.List;

public class SeasonResponse implements Serializable {

    private Cabecera cabecera;
    private List<SeasonEntity> resultados;

    /**
     * Leaves cabecera and resultados null until set.
     */
    public SeasonResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<SeasonEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Stores the list reference as given, with no copy or null check.
     */
    public void setResultados(List<SeasonEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * Nulls print as the word null; list elements print through SeasonEntity's toString.
     */
    @Override
    public String toString() {
        return "SeasonResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
