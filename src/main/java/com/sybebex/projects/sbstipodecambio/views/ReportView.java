/*
 * The calls for the debt report form. Extending BaseView gives the presenter a Context, and
 * success hands a ReportDetail to the next screen.
 */
package com.sybebex.projects.sbstipodecambio.views;

import com.sybebex.projects.sbstipodecambio.model.ReportDetail;

/**
 * The debt report form as ReportPresenter drives it.
 */
public interface ReportView extends BaseView {
    void showLoading();

    void hideLoading();

    void gotoReportDetail(ReportDetail reportDetail);

    void showMessageError();

    void showMessageErrorHeader(String message);

    void showConnectionErrorMessage();
}
