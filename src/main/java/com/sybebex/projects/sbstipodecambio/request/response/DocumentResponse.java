/*
 * Pairs a Cabecera header with a list of DocumentEntity results, populated through setters after
 * the empty constructor.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.DocumentEntity;

import java.io.Serializable;
import java.util.List;

public class DocumentResponse implements Serializable {

    private Cabecera cabecera;
    private List<DocumentEntity> resultados;

    public DocumentResponse() {

    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<DocumentEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Assigns the list reference directly; no copy and no null check is made.
     */
    public void setResultados(List<DocumentEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * Prints both fields, delegating each element's text to DocumentEntity's toString.
     */
    @Override
    public String toString() {
        return "DocumentResponse{" +
                "cabecera=" + cabecera +
                ", resultados=" + resultados +
                '}';
    }
}
