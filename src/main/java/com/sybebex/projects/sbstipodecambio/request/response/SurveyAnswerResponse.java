/*
 * Carries a single String result with a nested Header that holds only the server time, unlike the
 * Header types that also carry a message; no toString is declared.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import java.io.Serializable;

public class SurveyAnswerResponse implements Serializable {

    private Header cabecera;
    private String resultado;

    public SurveyAnswerResponse() {
    }

    /**
     * Inner class bound to an enclosing SurveyAnswerResponse, so it is created as response.new
     * Header() and keeps a reference to that response.
     */
    public class Header implements Serializable {

        private String server_time;

        public Header() {
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }
    }

    public Header getCabecera() {
        return cabecera;
    }

    public String getResultado() {
        return resultado;
    }

    public void setCabecera(Header cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

}
