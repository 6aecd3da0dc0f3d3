/*
 * Sends one lookup to the API client built from the given Context. The lookup is made of tipo,
 * documento and four name parts, and the reply goes back through a MultipleCallback. A reply
 * passes to onSuccess with an empty dataResponse string and the HTTP status. A failure passes the
 * error message and the status to onError.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

import android.content.Context;

import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.response.ImAffiliatedResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImAffiliatedSPPInteractor {
    public void getAffiliatedSPP(Context context, String tipo, String documento, String paterno, String materno, String primerNombre, String segundoNombre, final MultipleCallback multipleCallback){
        ApiClient.getApiClient(context).getAffiliatedSPP(tipo, documento, paterno, materno, primerNombre, segundoNombre, new Callback<ImAffiliatedResponse>() {
            @Override
            public void success(ImAffiliatedResponse imAffiliatedResponse, Response response) {
                // This class only ever calls onSuccess and onError, never onServerError.
                multipleCallback.onSuccess(imAffiliatedResponse, "", response.getStatus());
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors carry no HTTP response
                Response response = error.getResponse();
                multipleCallback.onError(error.getMessage(), response != null ? response.getStatus() : 0);
            }
        });
    }
}
