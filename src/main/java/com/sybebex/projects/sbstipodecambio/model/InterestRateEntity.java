/*
 * A serializable holder of four strings, nombre, porcentaje, factor_diario and factor_acumulado,
 * with plain accessors and a toString that lists all four.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class InterestRateEntity implements Serializable {

    private String nombre;
    private String porcentaje;
    /**
     * Both factor fields are kept as text and set independently. Nothing here derives
     * factor_acumulado from factor_diario or porcentaje, so callers must keep them consistent and
     * parse them before any calculation.
     */
    private String factor_diario;
    private String factor_acumulado;

    public String getFactor_acumulado() {
        return factor_acumulado;
    }

    public String getFactor_diario() {
        return factor_diario;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPorcentaje() {
        return porcentaje;
    }

    public void setFactor_acumulado(String factor_acumulado) {
        this.factor_acumulado = factor_acumulado;
    }

    public void setFactor_diario(String factor_diario) {
        this.factor_diario = factor_diario;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPorcentaje(String porcentaje) {
        this.porcentaje = porcentaje;
    }

    @Override
    public String toString() {
        return "InterestRateEntity{" +
                "nombre='" + nombre  + '\'' +
                ", porcentaje='" + porcentaje  + '\'' +
                ", factor_diario='" + factor_diario  + '\'' +
                ", factor_acumulado='" + factor_acumulado  + '\'' +
                '}';
    }
}
