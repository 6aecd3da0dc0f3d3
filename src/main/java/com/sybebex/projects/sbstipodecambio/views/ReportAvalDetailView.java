/*
 * The calls a presenter makes on the guarantor detail screen: loading state, an untyped list on
 * success, two error kinds, and a message.
 */
package com.sybebex.projects.sbstipodecambio.views;

/**
 * The guarantor rectification detail screen as ReportAvalDetailPresenter drives it.
 */
public interface ReportAvalDetailView {
    void showLoading();

    void hideLoading();

    void reportAvalDetailSuccess(Object avalistaList);

    void reportAvalDetailError(String msg);

    void reportAvalDetailErrorServer(String msg);

    void showMessage(String msg);
}
