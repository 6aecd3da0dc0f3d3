/*
 * Holds a Cabecera header and a list of CurrencyEntity results, set and read only through plain
 * accessors.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.CurrencyEntity;

import java.io.Serializable;
import java.util.List;

public class ExchangeRateResponse implements Serializable {

    private Cabecera cabecera;
    private List<CurrencyEntity> resultados;

    /**
     * Fields start null, so a caller reading getResultados before setResultados gets null.
     */
    public ExchangeRateResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<CurrencyEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultados(List<CurrencyEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * Concatenation turns a null list into the text resultados=null instead of throwing.
     */
    @Override
    public String toString() {
        return "ExchangeRateResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
