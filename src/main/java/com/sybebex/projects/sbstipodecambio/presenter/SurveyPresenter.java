/*
 * Loads survey questions and sends a chosen answer for SurveyView. getQuestions and sendAnswer
 * each show loading, start the interactor call with this presenter as the SurveyCallback, and then
 * record the request kind in typeRequest. Every callback hides loading. A success goes to
 * sendSurveyData, while all three failure callbacks end in the same errorSurvey call, without
 * passing on the header or RetrofitError. The callbacks use the view without a null check, so it
 * must stay attached until the reply arrives.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.interactor.SurveyCallback;
import com.sybebex.projects.sbstipodecambio.model.interactor.SurveyInteractor;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyAnswerResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;
import com.sybebex.projects.sbstipodecambio.views.SurveyView;

import retrofit.RetrofitError;

public class SurveyPresenter implements Presenter<SurveyView>, SurveyCallback {
    private SurveyView surveyView;
    private SurveyInteractor surveyInteractor;
    /**
     * Kind of the last request started: 0 before any, 1 after getQuestions, 2 after sendAnswer. It
     * is written after the interactor call returns.
     */
    private int typeRequest = 0;

    @Override
    public void attachedView(SurveyView surveyView) {
        this.surveyView = surveyView;
        surveyInteractor = new SurveyInteractor();
    }

    @Override
    public void detachView() {
        surveyView = null;
    }


    public void getQuestions() {
        surveyView.showLoading();
        surveyInteractor.getSurvey(this);
        typeRequest = 1;
    }

    @Override
    public void onSurveyResponse(Object object, int typeResponse) {
        surveyView.hideLoading();
        // Only typeResponse 1 carries questions, and it is cast to SurveyResponse. Any other value
        // reaches the view as sendSurveyData(null), so that response body is not passed on.
        if (typeResponse == 1) {
            SurveyResponse response = (SurveyResponse) object;
            surveyView.sendSurveyData(response);
        } else surveyView.sendSurveyData(null);

    }

    /**
     * The header is ignored, so the view cannot tell this failure apart from an answer or server
     * failure.
     */
    @Override
    public void onError(SurveyResponse.Header header) {
        surveyView.hideLoading();
        surveyView.errorSurvey();
    }

    @Override
    public void onErrorAnswer(SurveyAnswerResponse.Header header) {
        surveyView.hideLoading();
        surveyView.errorSurvey();
    }

    @Override
    public void onServerError(RetrofitError retrofitError) {
        surveyView.hideLoading();
        surveyView.errorSurvey();
    }

    /**
     * The Cabecera and chosen option are passed to the interactor unchanged.
     */
    public void sendAnswer(Cabecera cabecera, int option) {
        surveyView.showLoading();
        surveyInteractor.sendAnswer(cabecera, option, this);
        typeRequest = 2;
    }
}
