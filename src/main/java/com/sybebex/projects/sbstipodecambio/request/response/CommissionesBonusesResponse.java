/*
 * Pairs a Cabecera header with a list of CommissionesBonusesEntity results; an instance is built
 * with the no-arg constructor, filled through setters and read back through getters.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.CommissionesBonusesEntity;

import java.io.Serializable;
import java.util.List;

public class CommissionesBonusesResponse implements Serializable {

    private Cabecera cabecera;
    private List<CommissionesBonusesEntity> resultados;

    public CommissionesBonusesResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<CommissionesBonusesEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Stores the given reference as is; passing null makes getResultados return null.
     */
    public void setResultados(List<CommissionesBonusesEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * The list's own toString supplies the element text, so each entity shows as its toString
     * returns it.
     */
    @Override
    public String toString() {
        return "CommissionesBonusesResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
