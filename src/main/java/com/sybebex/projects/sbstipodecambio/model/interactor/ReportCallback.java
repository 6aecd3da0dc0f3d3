/*
 * Receives a debt consultation outcome: the whole response on success, the raw RetrofitError when
 * the call fails, or the reply's header, possibly null, when resultado is missing.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.request.response.ConsultationDebtsResponse;

import retrofit.RetrofitError;

public interface ReportCallback {
    void onReportResponse(Object objectResponse);
    void onServerError(RetrofitError error);
    void onError(ConsultationDebtsResponse.Header header);
}
