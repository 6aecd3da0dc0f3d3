/*
 * A serializable record of eight string fields and one Boolean, each stored and returned as given
 * through plain accessors. Date fields such as fecha_emision_dni and fecha_nacimiento are plain
 * text, so their format is whatever the supplier sets, and nothing here parses or checks them.
 * There is no toString override, so printing an instance shows only the default class name and
 * hash code.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class DebtorInformation implements Serializable{

    private String codigo_sbs;
    private String nombres;
    private String apellido_paterno;
    private String apellido_materno;
    private String numero_documento;
    private String ubigeo;
    private String fecha_emision_dni;
    private String fecha_nacimiento;
    /**
     * Wrapper Boolean rather than boolean, so it has three states: true, false, or null when never
     * set. Unboxing a null result of getNaci_extranjero into a boolean throws
     * NullPointerException.
     */
    private Boolean naci_extranjero;

    public String getApellido_materno() {
        return apellido_materno;
    }

    public String getApellido_paterno() {
        return apellido_paterno;
    }

    public String getCodigo_sbs() {
        return codigo_sbs;
    }

    public String getFecha_emision_dni() {
        return fecha_emision_dni;
    }

    public String getFecha_nacimiento() {
        return fecha_nacimiento;
    }

    public Boolean getNaci_extranjero() {
        return naci_extranjero;
    }

    public String getNombres() {
        return nombres;
    }

    public String getNumero_documento() {
        return numero_documento;
    }

    public String getUbigeo() {
        return ubigeo;
    }

    public void setApellido_materno(String apellido_materno) {
        this.apellido_materno = apellido_materno;
    }

    public void setApellido_paterno(String apellido_paterno) {
        this.apellido_paterno = apellido_paterno;
    }

    public void setCodigo_sbs(String codigo_sbs) {
        this.codigo_sbs = codigo_sbs;
    }

    public void setFecha_emision_dni(String fecha_emision_dni) {
        this.fecha_emision_dni = fecha_emision_dni;
    }

    public void setFecha_nacimiento(String fecha_nacimiento) {
        this.fecha_nacimiento = fecha_nacimiento;
    }

    public void setNaci_extranjero(Boolean naci_extranjero) {
        this.naci_extranjero = naci_extranjero;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public void setNumero_documento(String numero_documento) {
        this.numero_documento = numero_documento;
    }

    public void setUbigeo(String ubigeo) {
        this.ubigeo = ubigeo;
    }
}
