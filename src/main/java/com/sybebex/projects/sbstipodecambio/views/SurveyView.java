/*
 * The calls for the survey dialog. Extending BaseView gives the presenter a Context for its
 * requests, alongside the loading, result and error calls.
 */
package com.sybebex.projects.sbstipodecambio.views;

import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;

/**
 * The satisfaction survey dialog as SurveyPresenter drives it.
 */
public interface SurveyView extends BaseView {
    void showLoading();

    void hideLoading();

    void sendSurveyData(SurveyResponse surveyResponse);

    void getResponseAnswer();

    void errorSurvey();
}
