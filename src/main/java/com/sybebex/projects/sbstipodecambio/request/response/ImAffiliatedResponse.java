/*
 * Flattens one record into twelve String fields beside a Cabecera header, with one getter and one
 * setter per field and a toString that lists them all. Values are kept exactly as set: nothing
 * here parses, trims or checks them, so a value such as fecha_nac stays text in whatever form it
 * was given. Getters and setters are each ordered alphabetically by field name, not in declaration
 * order, so toString is the place that follows the declared order.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;

import java.io.Serializable;

public class ImAffiliatedResponse implements Serializable {

    /**
     * The only field not typed as String; its text in toString comes from Cabecera's own toString.
     */
    private Cabecera cabecera;
    private String primer_nombre;
    private String segundo_nombre;
    private String apellido_paterno;
    private String apellido_materno;
    private String sexo;
    private String cuss;
    private String tipo_trabajador;
    private String situacion;
    /**
     * Held as a String, so no date format is enforced or converted here.
     */
    private String fecha_nac;
    private String afp_actual;
    private String documento;
    private String tipo_comision;

    /**
     * All thirteen fields start null until their setters run.
     */
    public ImAffiliatedResponse() {

    }

    public String getAfp_actual() {
        return afp_actual;
    }

    public String getApellido_materno() {
        return apellido_materno;
    }

    public String getApellido_paterno() {
        return apellido_paterno;
    }

    public Cabecera getCabecera() {
        return cabecera;
    }

    public String getCuss() {
        return cuss;
    }

    public String getDocumento() {
        return documento;
    }

    public String getFecha_nac() {
        return fecha_nac;
    }

    public String getPrimer_nombre() {
        return primer_nombre;
    }

    public String getSegundo_nombre() {
        return segundo_nombre;
    }

    public String getSexo() {
        return sexo;
    }

    public String getSituacion() {
        return situacion;
    }

    public String getTipo_comision() {
        return tipo_comision;
    }

    public String getTipo_trabajador() {
        return tipo_trabajador;
    }

    public void setAfp_actual(String afp_actual) {
        this.afp_actual = afp_actual;
    }

    public void setApellido_materno(String apellido_materno) {
        this.apellido_materno = apellido_materno;
    }

    public void setApellido_paterno(String apellido_paterno) {
        this.apellido_paterno = apellido_paterno;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setCuss(String cuss) {
        this.cuss = cuss;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public void setFecha_nac(String fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    public void setPrimer_nombre(String primer_nombre) {
        this.primer_nombre = primer_nombre;
    }

    public void setSegundo_nombre(String segundo_nombre) {
        this.segundo_nombre = segundo_nombre;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public void setSituacion(String situacion) {
        this.situacion = situacion;
    }

    public void setTipo_comision(String tipo_comision) {
        this.tipo_comision = tipo_comision;
    }

    public void setTipo_trabajador(String tipo_trabajador) {
        this.tipo_trabajador = tipo_trabajador;
    }

    /**
     * Follows field declaration order and wraps every String field in single quotes; for example,
     * with only primer_nombre set to ABC the output begins ImAffiliatedResponse{cabecera=null,
     * primer_nombre='ABC', segundo_nombre='null', and every other unset field reads 'null' the
     * same way.
     */
    @Override
    public String toString() {
        return "ImAffiliatedResponse{" +
                "cabecera=" + cabecera +
                ", primer_nombre='" + primer_nombre + '\'' +
                ", segundo_nombre='" + segundo_nombre + '\'' +
                ", apellido_paterno='" + apellido_paterno + '\'' +
                ", apellido_materno='" + apellido_materno + '\'' +
                ", sexo='" + sexo + '\'' +
                ", cuss='" + cuss + '\'' +
                ", tipo_trabajador='" + tipo_trabajador + '\'' +
                ", situacion='" + situacion + '\'' +
                ", fecha_nac='" + fecha_nac + '\'' +
                ", afp_actual='" + afp_actual + '\'' +
                ", documento='" + documento + '\'' +
                ", tipo_comision='" + tipo_comision + '\'' +
                '}';
    }
}
