/*
 * Maps a JSON object with eight keys onto fields through Gson @SerializedName annotations,
 * including url_appstore, url_playstore and url_web onto camelCase fields. It adds a boolean open
 * flag that callers change with open(), close() or setOpen(). The class does not implement
 * Serializable.
 */
package com.sybebex.projects.sbstipodecambio.model;

import com.google.gson.annotations.SerializedName;

public class OtherAppEntity {

    @SerializedName("categoria")
    private String categoria;

    @SerializedName("descripcion")
    private String descripcion;

    @SerializedName("nombre")
    private String nombre;

    /**
     * Primitive int, so a JSON object without numero leaves it at 0 rather than null.
     */
    @SerializedName("numero")
    private int numero;

    @SerializedName("tipo")
    private String tipo;

    @SerializedName("url_appstore")
    private String urlAppstore;

    @SerializedName("url_playstore")
    private String urlPlaystore;

    @SerializedName("url_web")
    private String urlWeb;

    private boolean open;

    /**
     * Equivalent to setOpen(false). Calling it on an already closed instance changes nothing.
     */
    public void close() {
        this.open = false;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getNombre() {
        return nombre;
    }

    public int getNumero() {
        return numero;
    }

    public String getTipo() {
        return tipo;
    }

    public String getUrlAppstore() {
        return urlAppstore;
    }

    public String getUrlPlaystore() {
        return urlPlaystore;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Equivalent to setOpen(true). Repeated calls leave the flag true.
     */
    public void open() {
        this.open = true;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setUrlAppstore(String urlAppstore) {
        this.urlAppstore = urlAppstore;
    }

    public void setUrlPlaystore(String urlPlaystore) {
        this.urlPlaystore = urlPlaystore;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }
}
