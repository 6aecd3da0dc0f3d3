/*
 * Reports a detail lookup's outcome: the result list, a failed call's message, or a no-data
 * message.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

public interface ReportAvalDetailCallback {
    void onReportAvalDetailSuccess(Object objectResponse);
    void onReportAvalDetailServerError(String error);
    void onReportAvalDetailError(String error);
}
