/*
 * A plain mutable name and value pair. Both fields stay null until their setters run, so a caller
 * sets both before the pair is used as a header.
 */
package com.sybebex.projects.sbstipodecambio.model;

/**
 * One HTTP header, name and value, that the API clients add to a request.
 */
public class HeadersEntity {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
