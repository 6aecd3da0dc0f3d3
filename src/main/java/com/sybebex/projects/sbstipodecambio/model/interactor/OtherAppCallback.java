/*
 * Reports one of three outcomes: data on success, a failed call's message, or a no-data message.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

public interface OtherAppCallback {
    void onOtherAppSuccess(Object objectResponse);
    void onOtherAppServerError(String error);
    void onOtherAppError(String error);
}
