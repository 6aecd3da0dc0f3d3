/*
 * Holds a Cabecera header and a list of GeneralEntity results behind plain getters and setters.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.GeneralEntity;

import java.io.Serializable;
import java.util.List;

public class GeneralResponse implements Serializable {

    private Cabecera cabecera;
    private List<GeneralEntity> resultados;

    /**
     * Empty constructor leaves cabecera and resultados null.
     */
    public GeneralResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<GeneralEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultados(List<GeneralEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * String concatenation applies String.valueOf to each field, so nulls print as null rather
     * than throwing.
     */
    @Override
    public String toString() {
        return "GeneralResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
