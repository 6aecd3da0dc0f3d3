/*
 * Describes a payload for Gson, whose @SerializedName annotations bind the keys cabecera,
 * resultados and server_time to these fields. It declares its own nested Cabecera holding only the
 * server time, so the name here does not refer to the model Cabecera used by the other responses,
 * and this class does not implement Serializable.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.google.gson.annotations.SerializedName;
import com.sybebex.projects.sbstipodecambio.model.OtherAppEntity;

import java.util.List;

public class OtherAppResponse {
    public OtherAppResponse() {
    }

    @SerializedName("cabecera")
    private Cabecera cabecera;
    @SerializedName("resultados")
    private List<OtherAppEntity> resultados;

    public Cabecera getCabecera() {
        return cabecera;
    }

    public List<OtherAppEntity> getResultados() {
        return resultados;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultados(List<OtherAppEntity> resultados) {
        this.resultados = resultados;
    }

    /**
     * Static nested, so it can be created without an OtherAppResponse instance.
     */
    public static class Cabecera {
        /**
         * Binds the snake_case key server_time to the camelCase field serverTime.
         */
        @SerializedName("server_time")
        private String serverTime;

        public Cabecera() {
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }
    }
}
