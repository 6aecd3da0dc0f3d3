/*
 * Pairs a Moneda with three strings, fecha, compra and venta, in one serializable object. The
 * values are stored as text with no parsing. Comparing or computing with compra and venta
 * therefore needs the caller to convert them first, and any field never set stays null.
 */
package com.sybebex.projects.sbstipodecambio.model;

import java.io.Serializable;

public class CurrencyEntity implements Serializable {

    /**
     * Null until set. toString prints it through Moneda's own toString, or as null.
     */
    private CurrencyEntity.Moneda moneda;
    private String fecha;
    private String compra;
    private String venta;

    public String getCompra() {
        return compra;
    }

    public String getFecha() {
        return fecha;
    }

    public CurrencyEntity.Moneda getMoneda() {
        return moneda;
    }

    public String getVenta() {
        return venta;
    }

    public void setCompra(String compra) {
        this.compra = compra;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setMoneda(CurrencyEntity.Moneda moneda) {
        this.moneda = moneda;
    }

    public void setVenta(String venta) {
        this.venta = venta;
    }

    @Override
    public String toString() {
        return "CurrencyEntity{" +
                "moneda=" + moneda +
                ", fecha='" + fecha + '\'' +
                ", compra='" + compra + '\'' +
                ", venta='" + venta + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each Moneda keeps a hidden reference to a CurrencyEntity.
     * Creating one directly needs an outer instance, as in outer.new Moneda(). Java serialization
     * of a Moneda carries that enclosing object along with it.
     */
    public class Moneda implements Serializable{

        private String codigo;
        private String descripcion;

        public String getCodigo() {
            return codigo;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        @Override
        public String toString() {
            return "Moneda{" +
                    "codigo='" + codigo + '\'' +
                    ", descripcion='" + descripcion + '\'' +
                    '}';
        }
    }
}
