package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.request.ApiClient;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyAnswerResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SurveyInteractor {

    /**
     * Loads the survey. A reply with resultado goes to onSurveyResponse with pos 1. Otherwise its
     * header, or null for an empty body, goes to onError.
     */
    public void getSurvey(final SurveyCallback callback){
        ApiClient.getApiClient().getSurvey(new Callback<SurveyResponse>() {
            @Override
            public void success(SurveyResponse surveyResponse, Response response) {
                if (surveyResponse != null && surveyResponse.getResultado() != null){
                    callback.onSurveyResponse(surveyResponse, 1);
                } else {
                    callback.onError(surveyResponse != null ? surveyResponse.getCabecera() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP failures of both calls share onServerError. That method alone
                // does not say which request failed.
                callback.onServerError(error);
            }
        });
    }

    /**
     * Sends the selected option id with the given cabecera. On success pos is 2. A missing
     * resultado goes to onErrorAnswer, because the answer header is a separate type.
     */
    public void sendAnswer(Cabecera cabecera, int option, final SurveyCallback callback){
        ApiClient.getApiClient().sendAnswer(cabecera, option, new Callback<SurveyAnswerResponse>() {
            @Override
            public void success(SurveyAnswerResponse surveyAnswerResponse, Response response) {
                if (surveyAnswerResponse != null && surveyAnswerResponse.getResultado() != null){
                    callback.onSurveyResponse(surveyAnswerResponse, 2);
                } else {
                    callback.onErrorAnswer(surveyAnswerResponse != null ? surveyAnswerResponse.getCabecera() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onServerError(error);
            }
        });
    }
}
