/*
 * A serializable wrapper around a single string, link_cuadro, stored and returned unchanged
 * through one getter and one setter.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class CuadroEntity implements Serializable {

    private String link_cuadro;

    public String getLink_cuadro() {
        return link_cuadro;
    }

    public void setLink_cuadro(String link_cuadro) {
        this.link_cuadro = link_cuadro;
    }
}
