/*
 * A serializable value holding a master-table code and its text. It has only getters, so nothing
 * in this class sets the fields. Being Serializable lets an entry travel in a Bundle or an Intent
 * extra.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

/**
 * One master-table entry (region, operation type, product or condition): a code and its text.
 */
public class GeneralEntity implements Serializable {

    private String codigo;
    private String descripcion;

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
