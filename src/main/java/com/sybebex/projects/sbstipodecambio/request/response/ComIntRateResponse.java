/*
 * Carries a Cabecera header, a single CuadroEntity and a list of ComIntRateEntity results, each
 * exposed through a plain getter and setter and filled after the empty constructor.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.ComIntRateEntity;
import com.sybebex.projects.sbstipodecambio.model.CuadroEntity;

import java.io.Serializable;
import java.util.List;

public class ComIntRateResponse implements Serializable {

    private Cabecera cabecera;
    private CuadroEntity cuadro;
    private List<ComIntRateEntity> resultados;

    public ComIntRateResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public CuadroEntity getCuadro() {
        return cuadro;
    }

    public List<ComIntRateEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setCuadro(CuadroEntity cuadro) {
        this.cuadro = cuadro;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getResultados.
     */
    public void setResultados(List<ComIntRateEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * Renders cabecera and resultados only; the cuadro field never appears in the output.
     */
    @Override
    public String toString() {
        return "ComIntRateResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
