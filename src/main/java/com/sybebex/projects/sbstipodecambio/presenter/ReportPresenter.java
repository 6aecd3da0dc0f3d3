/*
 * Sends a ConsultationDebtsRaw query and routes the reply to ReportView. sendReport shows the
 * loading indicator and passes the request body and headers to the interactor, with this presenter
 * as the ReportCallback. The interactor answers through onReportResponse, onError or
 * onServerError, and each of these hides loading before telling the view what to show. None of the
 * callbacks check for a detached view, so the view must stay attached until the reply arrives.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.model.ReportDetail;
import com.sybebex.projects.sbstipodecambio.model.interactor.ReportCallback;
import com.sybebex.projects.sbstipodecambio.model.interactor.ReportInteractor;
import com.sybebex.projects.sbstipodecambio.request.ConsultationDebtsRaw;
import com.sybebex.projects.sbstipodecambio.request.response.ConsultationDebtsResponse;
import com.sybebex.projects.sbstipodecambio.views.ReportView;

import java.util.List;

import retrofit.RetrofitError;

public class ReportPresenter implements Presenter<ReportView>, ReportCallback {

    private ReportView reportView;
    private ReportInteractor reportInteractor;

    @Override
    public void attachedView(ReportView reportView) {
        this.reportView = reportView;
        reportInteractor = new ReportInteractor();
    }

    @Override
    public void detachView() {
        reportView = null;
    }

    /**
     * The object must be a ConsultationDebtsResponse, or the cast throws; its resultado goes to
     * gotoReportDetail unchecked, even when it is null.
     */
    @Override
    public void onReportResponse(Object object) {
        reportView.hideLoading();
        ReportDetail reportDetail = ((ConsultationDebtsResponse) object).getResultado();
        reportView.gotoReportDetail(reportDetail);
    }

    @Override
    public void onError(ConsultationDebtsResponse.Header header) {
        reportView.hideLoading();
        // The message from the response header is shown as it is; without a header, the generic
        // error.
        if (header != null) {
            reportView.showMessageErrorHeader(header.getMensaje());
        } else reportView.showMessageError();
    }

    @Override
    public void onServerError(RetrofitError retrofitError) {
        reportView.hideLoading();

        // Only an error that carries an HTTP response can match 409. A Retrofit network failure
        // has no response, so it falls through to the generic message.
        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 409) {
            reportView.showMessageErrorHeader("Solo puedes realizar 10 consultas al día");

        } else
            reportView.showMessageError();
    }

    /**
     * attachedView must have run first, since it creates the interactor used here.
     */
    public void sendReport(ConsultationDebtsRaw consultationDebtsRaw, List<HeadersEntity> headersEntityList) {
        reportView.showLoading();
        reportInteractor.report(consultationDebtsRaw, headersEntityList, this);
    }
}
