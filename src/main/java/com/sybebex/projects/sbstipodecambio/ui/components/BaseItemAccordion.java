/*
 * Sets out the contract for a collapsible section: its header and content views come from init,
 * and the section reports and changes its open state.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.view.View;

public interface BaseItemAccordion {

    View getHeader();
    View getContent();
    View getItem();

    void init(View viewHeader, View viewContent);

    boolean isOpen();

    void open();
    void close();
}
