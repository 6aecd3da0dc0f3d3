/*
 * Reports a result as an object plus a string, or a failure as an Exception.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

public interface RepositoryCallback {
    void onSuccess(Object objectResponse, String dataResponse);
    void onFailure(Exception e);
}
