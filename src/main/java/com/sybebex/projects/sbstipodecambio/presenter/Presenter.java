/*
 * Binds a presenter to a view of type V and releases it.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

public  interface Presenter<V> {

    public  void attachedView(V view);
    public void detachView();
}
