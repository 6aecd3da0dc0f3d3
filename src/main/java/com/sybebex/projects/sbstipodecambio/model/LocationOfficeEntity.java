/*
 * A serializable record of six strings and a list of TelefonoEntity values, with plain accessors.
 * Nothing is parsed, so coordenadas and horario are each kept as one text value in whatever layout
 * the supplier uses. toString lists every field, including the phone list.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;
import java.util.List;

public class LocationOfficeEntity implements Serializable {

    private String nombre;
    private String direccion;
    private String referencia;
    private String distrito;
    private String coordenadas;
    private String horario;
    /**
     * Stored and returned by reference, so changes made through the list from getTelefonos show in
     * this object. It is null until set. Java serialization of the whole object succeeds only if
     * this list and its elements are serializable too.
     */
    private List<TelefonoEntity> telefonos;

    public String getCoordenadas() {
        return coordenadas;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getDistrito() {
        return distrito;
    }

    public String getHorario() {
        return horario;
    }

    public String getNombre() {
        return nombre;
    }

    public String getReferencia() {
        return referencia;
    }

    public List<TelefonoEntity> getTelefonos() {
        return telefonos;
    }

    public void setCoordenadas(String coordenadas) {
        this.coordenadas = coordenadas;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setDistrito(String distrito) {
        this.distrito = distrito;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setTelefonos(List<TelefonoEntity> telefonos) {
        this.telefonos = telefonos;
    }

    /**
     * Prints telefonos through the list's own toString, which in turn uses each element's
     * toString. A null list prints as null.
     */
    @Override
    public String toString() {
        return "LocationOfficeEntity{" +
                "nombre='" + nombre + '\'' +
                ", direccion='" + direccion + '\'' +
                ", referencia='" + referencia + '\'' +
                ", distrito='" + distrito + '\'' +
                ", coordenadas='" + coordenadas + '\'' +
                ", horario='" + horario + '\'' +
                ", telefonos=" + telefonos +
                '}';
    }
}
