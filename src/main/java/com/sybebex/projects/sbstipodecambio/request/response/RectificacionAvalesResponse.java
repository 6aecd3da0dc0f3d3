/*
 * Holds a list of RectificacionAval results under its own Header type carrying a message and a
 * server time; no toString is declared, so printing shows Object's default text.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import com.sybebex.projects.sbstipodecambio.model.RectificacionAval;

import java.io.Serializable;
import java.util.List;

public class RectificacionAvalesResponse implements Serializable {

    private Header cabecera;
    private List<RectificacionAval> resultados;

    public RectificacionAvalesResponse() {
    }

    /**
     * Inner, not static: building a Header needs an enclosing RectificacionAvalesResponse, as in
     * response.new Header(), and the Header keeps a reference to it.
     */
    public class Header implements Serializable{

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

    /**
     * Accessors use the singular name resultado while the field is resultados; callers reach the
     * list only through getResultado and setResultado.
     */
    public List<RectificacionAval> getResultado() {
        return resultados;
    }

    public void setCabecera(Header cabecera) {
        this.cabecera = cabecera;
    }

    public void setResultado(List<RectificacionAval> resultados) {
        this.resultados = resultados;
    }

}
