/*
 * A serializable holder of three string fields, set and read through plain accessors with no
 * checks.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class Cabecera implements Serializable{

    private String codigo_mensaje;
    private String periodo_consulta;
    private String server_time;

    public String getCodigo_mensaje() {
        return codigo_mensaje;
    }

    public String getPeriodo_consulta() {
        return periodo_consulta;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCodigo_mensaje(String codigo_mensaje) {
        this.codigo_mensaje = codigo_mensaje;
    }

    public void setPeriodo_consulta(String periodo_consulta) {
        this.periodo_consulta = periodo_consulta;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Prints only server_time and leaves out codigo_mensaje and periodo_consulta. Two headers that
     * differ only in those fields print the same, e.g. Cabecera{server_time='null'} for a fresh
     * instance.
     */
    @Override
    public String toString() {
        return "Cabecera{" +
                "server_time='" + server_time + '\'' +
                '}';
    }
}
