/*
 * Reports a request's outcome together with its HTTP status; onServerError also carries a pos
 * value.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

public interface MultipleCallback {
    void onSuccess(Object objectResponse, String dataResponse, int status);
    void onServerError(String error, int status, int pos);
    void onError(String error, int status);
}
