/*
 * Receives survey results. In onSurveyResponse, pos is 1 after loading the survey and 2 after
 * sending an answer. Each error method takes the header type of its own response, and that header
 * may be null when the body is empty.
 */
package com.sybebex.projects.sbstipodecambio.model.interactor;

import com.sybebex.projects.sbstipodecambio.request.response.SurveyAnswerResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;

import retrofit.RetrofitError;

public interface SurveyCallback {
    void onSurveyResponse(Object objectResponse, int pos);
    void onServerError(RetrofitError error);
    void onError(SurveyResponse.Header header);
    void onErrorAnswer(SurveyAnswerResponse.Header header);
}
