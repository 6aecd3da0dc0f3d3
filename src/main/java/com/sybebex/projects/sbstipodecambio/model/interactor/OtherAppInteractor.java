/*
 * Requests a list from the shared API client and turns the reply into one of three
 * OtherAppCallback outcomes. A failed call reaches onOtherAppServerError with the error message. A
 * reply whose resultados list is missing or empty reaches onOtherAppError with a fixed message. On
 * success the list itself is passed, not the response wrapper.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.model.OtherAppEntity;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.response.OtherAppResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OtherAppInteractor {
    public void otherApp(final OtherAppCallback callback){
        ApiClient.getApiClient().getOtherApps(new Callback<OtherAppResponse>() {
            @Override
            public void success(OtherAppResponse otherAppResponse, Response response) {

                // A null or empty list, or an empty body, is treated as an error. So
                // onOtherAppSuccess only ever receives at least one item.
                List<OtherAppEntity> items = otherAppResponse != null ? otherAppResponse.getResultados() : null;

                if (items != null && !items.isEmpty()){
                    // The object passed is a List<OtherAppEntity>, so the receiver has to cast it
                    // back from Object.
                    callback.onOtherAppSuccess(items);
                } else {
                    callback.onOtherAppError("No se encontro información, intentelo mas tarde");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onOtherAppServerError(error.getMessage());
            }
        });
    }
}
