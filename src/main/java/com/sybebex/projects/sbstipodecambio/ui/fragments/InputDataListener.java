/*
 * Callback with a single method signalling that a service has finished.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

public interface InputDataListener {
    public void finishService();
}
