/*
 * Adds a server-error path that carries a response object and a pos value.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

public interface RepositoryRestCallback extends RepositoryCallback {
    void onServerError(Object objectResponse, int pos);
}
