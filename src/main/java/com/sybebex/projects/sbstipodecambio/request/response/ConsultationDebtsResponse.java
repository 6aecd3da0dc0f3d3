/*
 * Wraps a ReportDetail result with its own Header type, which holds a message and a server time as
 * strings, in place of the shared Cabecera model. No toString is declared, so printing an instance
 * shows Object's default class-name-and-hash text.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.ReportDetail;

import java.io.Serializable;

public class ConsultationDebtsResponse implements Serializable {

    private Header cabecera;
    private ReportDetail resultado;

    public ConsultationDebtsResponse() {
    }

    /**
     * Non-static inner class: each Header keeps a reference to an enclosing
     * ConsultationDebtsResponse, so building one in code needs an existing response, as in
     * response.new Header().
     */
    public class Header implements Serializable {

        private String mensaje;
        private String server_time;

        public Header() {
        }

        public String getMensaje() {
            return mensaje;
        }

        public String getServer_time() {
            return server_time;
        }

        public void setMensaje(String mensaje) {
            this.mensaje = mensaje;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }
    }


    public Header getCabecera() {
        return cabecera;
    }

    public ReportDetail getResultado() {
        return resultado;
    }


    public void setCabecera(Header cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultado(ReportDetail resultado) {
        this.resultado = resultado;
    }

}
