/*
 * Connects OtherAppView to OtherAppInteractor. otherApp shows the loading indicator and starts the
 * request with this presenter as the OtherAppCallback. The three callbacks route the outcome to
 * the view's success, error or server-error method. attachedView must run first, because it
 * creates the interactor and sets the view.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

import com.sybebex.projects.sbstipodecambio.model.interactor.OtherAppCallback;
import com.sybebex.projects.sbstipodecambio.model.interactor.OtherAppInteractor;
import com.sybebex.projects.sbstipodecambio.views.OtherAppView;

/**
 * Each callback hides the loading indicator shown by otherApp before passing the result to the
 * view; after detachView a late result is dropped.
 */
public class OtherAppPresenter implements Presenter<OtherAppView>, OtherAppCallback {

    private OtherAppView mOtherAppView;
    private OtherAppInteractor mOtherAppInteractor;


    @Override
    public void attachedView(OtherAppView otherAppView) {
        mOtherAppInteractor = new OtherAppInteractor();
        this.mOtherAppView = otherAppView;
    }

    @Override
    public void detachView() {
        mOtherAppView = null;
    }

    @Override
    public void onOtherAppError(String error) {
        if (mOtherAppView == null) return;
        mOtherAppView.hideLoading();
        mOtherAppView.otherAppError(error);
    }

    @Override
    public void onOtherAppServerError(String error) {
        if (mOtherAppView == null) return;
        mOtherAppView.hideLoading();
        mOtherAppView.otherAppErrorServer(error);
    }

    @Override
    public void onOtherAppSuccess(Object data) {
        if (mOtherAppView == null) return;
        mOtherAppView.hideLoading();
        mOtherAppView.otherAppSuccess(data);
    }

    /**
     * This uses the view without a null check, so call it only between attachedView and
     * detachView.
     */
    public void otherApp() {
        mOtherAppView.showLoading();
        mOtherAppInteractor.otherApp(this);
    }
}
