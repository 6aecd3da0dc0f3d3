package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.ConsultationDebtsRaw;
import com.sybebex.projects.sbstipodecambio.request.response.ConsultationDebtsResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReportInteractor {
    public void report(ConsultationDebtsRaw consultationDebtsRaw, List<HeadersEntity> headersRaw, final ReportCallback callback){
        ApiClient.getReporteDeudasApiClient(headersRaw).consultar(consultationDebtsRaw, new Callback<ConsultationDebtsResponse>() {
            @Override
            public void success(ConsultationDebtsResponse consultationDebtsResponse, Response response) {
                // A reply without resultado is not a failure of the call. Its header goes to
                // onError so the caller can read the server's message; an empty body gives null.
                if (consultationDebtsResponse != null && consultationDebtsResponse.getResultado() != null){
                    callback.onReportResponse(consultationDebtsResponse);
                } else {
                    callback.onError(consultationDebtsResponse != null ? consultationDebtsResponse.getCabecera() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The whole RetrofitError is forwarded, so the caller can inspect its kind and
                // response.
                callback.onServerError(error);
            }
        });
    }
}
