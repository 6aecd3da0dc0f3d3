/*
 * A serializable trio of strings, codigo, descripcion and abreviatura, with plain accessors and no
 * checks.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class DocumentEntity implements Serializable {

    private String codigo;
    private String descripcion;
    private String abreviatura;

    public String getAbreviatura() {
        return abreviatura;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Prints all three fields in declaration order, e.g. DocumentEntity{codigo='null',
     * descripcion='null', abreviatura='null'} for a fresh instance.
     */
    @Override
    public String toString() {
        return "DocumentEntity{" +
                "codigo='" + codigo + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", abreviatura='" + abreviatura + '\'' +
                '}';
    }
}
