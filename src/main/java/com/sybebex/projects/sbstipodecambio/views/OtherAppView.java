/*
 * The calls a presenter makes on the other-apps screen: loading state, an untyped success payload,
 * two kinds of error, and a message.
 */
package com.sybebex.projects.sbstipodecambio.views;

/**
 * The other-apps screen as OtherAppPresenter drives it.
 */
public interface OtherAppView {
    void showLoading();

    void hideLoading();

    void otherAppSuccess(Object otherAppEntityList);

    void otherAppError(String msg);

    void otherAppErrorServer(String msg);

    void showMessage(String msg);
}
