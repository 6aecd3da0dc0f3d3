/*
 * Fetches detail for a code and forwards the outcome to ReportAvalDetailView. getAvales shows the
 * loading indicator and passes the code and header list to the interactor, with this presenter as
 * the ReportAvalDetailCallback. Each callback hides loading and calls the matching view method.
 * The callbacks use the view without a null check, so the view must stay attached until the
 * interactor reports back.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.model.interactor.ReportAvalDetailCallback;
import com.sybebex.projects.sbstipodecambio.model.interactor.ReportAvalDetailInteractor;
import com.sybebex.projects.sbstipodecambio.views.ReportAvalDetailView;

import java.util.List;

public class ReportAvalDetailPresenter implements Presenter<ReportAvalDetailView>, ReportAvalDetailCallback {

    private ReportAvalDetailView mReportAvalDetailView;
    private ReportAvalDetailInteractor mReportAvalDetailInteractor;

    @Override
    public void attachedView(ReportAvalDetailView reportAvalDetailView) {
        mReportAvalDetailInteractor = new ReportAvalDetailInteractor();
        this.mReportAvalDetailView = reportAvalDetailView;
    }

    /**
     * This only clears the view reference; the shown code does not cancel a request already
     * started.
     */
    @Override
    public void detachView() {
        mReportAvalDetailView = null;
    }

    /**
     * The header list is handed to the interactor as given. attachedView must have run first,
     * since it creates both the view reference and the interactor used here.
     */
    public void getAvales(String codigo, List<HeadersEntity> headersEntityList) {
        mReportAvalDetailView.showLoading();
        mReportAvalDetailInteractor.reportAvalDetail(codigo, headersEntityList, this);
    }

    @Override
    public void onReportAvalDetailError(String msg) {
        mReportAvalDetailView.hideLoading();
        mReportAvalDetailView.reportAvalDetailError(msg);
    }

    @Override
    public void onReportAvalDetailSuccess(Object data) {
        mReportAvalDetailView.hideLoading();
        mReportAvalDetailView.reportAvalDetailSuccess(data);
    }

    /**
     * Server errors pass only the error message on, without any HTTP status.
     */
    @Override
    public void onReportAvalDetailServerError(String error)
    {
        mReportAvalDetailView.hideLoading();
        mReportAvalDetailView.reportAvalDetailErrorServer(error);
    }

}
