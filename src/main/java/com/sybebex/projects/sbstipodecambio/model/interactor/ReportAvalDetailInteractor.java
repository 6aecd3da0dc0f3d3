/*
 * Looks up the RectificacionAval list for one search code, using a report API client built from
 * the given headers, and passes the reply to a ReportAvalDetailCallback. On success the list
 * itself is handed over, and it may be empty, so receivers must handle zero items. A failed call
 * passes only its message. OtherAppInteractor differs here, since it treats an empty list as an
 * error.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.model.RectificacionAval;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.response.RectificacionAvalesResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReportAvalDetailInteractor {
    /**
     * codigoBusqueda is passed through unchanged, with no null or empty check here.
     */
    public void reportAvalDetail(String codigoBusqueda, List<HeadersEntity> headers, final ReportAvalDetailCallback callback){
        ApiClient.getReporteDeudasApiClient(headers).getAvales(codigoBusqueda, new Callback<RectificacionAvalesResponse>() {
            @Override
            public void success(RectificacionAvalesResponse rectificacionAvalesResponse, Response response) {

                List<RectificacionAval> items = rectificacionAvalesResponse != null ? rectificacionAvalesResponse.getResultado() : null;

                // An empty list still counts as success here. Only a null resultado, or an empty
                // body, goes to onReportAvalDetailError.
                if (items != null){
                    callback.onReportAvalDetailSuccess(items);
                } else {
                    callback.onReportAvalDetailError("No se encontro información, intentelo mas tarde");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onReportAvalDetailServerError(error.getMessage());
            }
        });
    }
}
