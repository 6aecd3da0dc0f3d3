/*
 * Holds the request fields as a mutable bean, with a no-arg constructor and one getter and setter
 * per field. It is the body type of ReporteDeudaApiInterface.consultar in ApiClient, and
 * ReportPresenter.sendReport passes it to its interactor. The adapters ApiClient builds set no
 * converter, so Retrofit's default Gson converter writes the fields under their names as written;
 * renaming a field changes the JSON key the server receives.
 */
package com.sybebex.projects.sbstipodecambio.request;

import java.io.Serializable;

public class ConsultationDebtsRaw implements Serializable {

    private String ubigeo;
    private String numero_documento;
    private String apellido_paterno;
    private String apellido_materno;
    private String nombres;
    private String fecha_emision_dni;
    private String fecha_nacimiento;
    /**
     * Because this is a primitive, it starts false and is always written to the JSON, while unset
     * String fields stay null and Gson leaves them out by default.
     */
    private boolean naci_extranjero;

    /**
     * Leaves every String null and naci_extranjero false until the setters run.
     */
    public ConsultationDebtsRaw() {

    }

    public String getApellido_materno() {
        return apellido_materno;
    }

    public String getApellido_paterno() {
        return apellido_paterno;
    }

    public String getFecha_emision_dni() {
        return fecha_emision_dni;
    }

    public String getFecha_nacimiento() {
        return fecha_nacimiento;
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

    public boolean isNaci_extranjero() {
        return naci_extranjero;
    }

    public void setApellido_materno(String apellido_materno) {
        this.apellido_materno = apellido_materno;
    }

    public void setApellido_paterno(String apellido_paterno) {
        this.apellido_paterno = apellido_paterno;
    }

    public void setFecha_emision_dni(String fecha_emision_dni) {
        this.fecha_emision_dni = fecha_emision_dni;
    }

    public void setFecha_nacimiento(String fecha_nacimiento) {
        this.fecha_nacimiento = fecha_nacimiento;
    }

    public void setNaci_extranjero(boolean naci_extranjero) {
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
