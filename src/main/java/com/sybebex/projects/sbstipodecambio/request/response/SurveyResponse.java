/*
 * Holds a Header with the server time and a Resultado that pairs a pregunta string with a list of
 * Opciones, each joining an opcion label to an integer valor. All three nested types are inner
 * classes, so each instance is tied to an enclosing SurveyResponse and is built as response.new
 * Header(), response.new Resultado() or response.new Opciones(). No toString is declared in any of
 * these types.
 */
package com.sybebex.projects.sbstipodecambio.request.response;

import java.io.Serializable;
import java.util.List;

public class SurveyResponse implements Serializable {

    private Header cabecera;

    private Resultado resultado;

    public SurveyResponse() {
    }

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

    /**
     * valor is a primitive int, so an option whose value was never set reads 0, not null.
     */
    public class Opciones implements Serializable {

        private String opcion;
        private int valor;

        public Opciones() {
        }

        public String getOpcion() {
            return opcion;
        }

        public int getValor() {
            return valor;
        }

        public void setOpcion(String opcion) {
            this.opcion = opcion;
        }

        public void setValor(int valor) {
            this.valor = valor;
        }
    }

    /**
     * The opciones list stays null until setOpciones runs, and keeps whatever order and reference
     * the caller supplied.
     */
    public class Resultado implements Serializable{

        private List<Opciones> opciones;
        private String pregunta;

        public Resultado() {
        }

        public List<Opciones> getOpciones() {
            return opciones;
        }

        public String getPregunta() {
            return pregunta;
        }

        public void setOpciones(List<Opciones> opciones) {
            this.opciones = opciones;
        }

        public void setPregunta(String pregunta) {
            this.pregunta = pregunta;
        }
    }

    public Header getCabecera() {
        return cabecera;
    }

    public Resultado getResultado() {
        return resultado;
    }

    public void setCabecera(Header cabecera) {
        this.cabecera = cabecera;
    }

    /**
     * Replaces the whole Resultado; the question and its options are swapped together.
     */
    public void setResultado(Resultado resultado) {
        this.resultado = resultado;
    }


}
