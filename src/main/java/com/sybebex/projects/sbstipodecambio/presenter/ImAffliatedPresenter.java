/*
 * Runs an affiliate lookup and decides what the view shows. The two public getAffiliateSPP
 * overloads, one taking a document type and number and one taking surnames and given names, fill
 * the other arguments with null and call the private overload. That overload shows the loading
 * indicator and hands the query to the interactor, with this presenter as the MultipleCallback.
 * The interactor answers through onSuccess, onError or onServerError, and each of these hides the
 * loading indicator before picking one view method. attachedView must run before any lookup, since
 * it sets the view and creates the interactor.
 */
package com.sybebex.projects.sbstipodecambio.presenter;

import com.sybebex.projects.sbstipodecambio.model.interactor.ImAffiliatedSPPInteractor;
import com.sybebex.projects.sbstipodecambio.model.interactor.MultipleCallback;
import com.sybebex.projects.sbstipodecambio.request.response.ImAffiliatedResponse;
import com.sybebex.projects.sbstipodecambio.views.BaseView;

public class ImAffliatedPresenter implements MultipleCallback {

    /**
     * Besides these methods, the presenter uses getContext, inherited from BaseView, to start the
     * request. Every showMessage call in this class passes -1 as the type.
     */
    public interface ImAffiliatedSPPView extends BaseView {
        void showMessage(String message, int type);

        void showMessageNotResults();

        void showLoading();

        void hideLoading();

        void loadResults(ImAffiliatedResponse imAffiliatedResponse);

        void onDuplicateResults();
    }

    private ImAffiliatedSPPView mView;
    private ImAffiliatedSPPInteractor interactor;

    public void attachedView(ImAffiliatedSPPView imAffiliatedSPPView) {
        this.mView = imAffiliatedSPPView;
        interactor = new ImAffiliatedSPPInteractor();
    }

    // A response is treated as empty only when all nine fields are missing
    private boolean hasAnyField(ImAffiliatedResponse result) {
        int nullCount = 0;
        if (result.getPrimer_nombre() == null) {
            nullCount++;
        }
        if (result.getApellido_paterno() == null) {
            nullCount++;
        }
        if (result.getApellido_materno() == null) {
            nullCount++;
        }
        if (result.getSexo() == null) {
            nullCount++;
        }
        if (result.getFecha_nac() == null) {
            nullCount++;
        }

        if (result.getCuss() == null) {
            nullCount++;
        }
        if (result.getTipo_trabajador() == null) {
            nullCount++;
        }

        if (result.getAfp_actual() == null) {
            nullCount++;
        }

        if (result.getSituacion() == null) {
            nullCount++;
        }
        // For example, a response with only the paternal surname set counts 8 nulls, so this
        // returns true and the response is shown; a response with every field null counts 9 and
        // goes to showMessageNotResults.
        return nullCount != 9;
    }


    /**
     * The view must already be attached, because it supplies both the loading indicator and the
     * context passed to the interactor.
     */
    private void getAffiliateSPP(String tipodoc, String nroDoc, String apePterno, String apeMaterno, String priNombre, String segNombre) {
        mView.showLoading();
        interactor.getAffiliatedSPP(mView.getContext(), tipodoc, nroDoc, apePterno, apeMaterno, priNombre, segNombre, this);
    }

    /**
     * Lookup by document only: all four name arguments go to the interactor as null.
     */
    public void getAffiliateSPP(String tipodoc, String nroDoc) {
        getAffiliateSPP(tipodoc, nroDoc, null, null, null, null);
    }

    /**
     * Lookup by names only: the document type and number go to the interactor as null.
     */
    public void getAffiliateSPP(String apePaterno, String apeMaterno, String nombre1, String nombre2) {
        getAffiliateSPP(null, null, apePaterno, apeMaterno, nombre1, nombre2);
    }


    @Override
    public void onSuccess(Object objectResponse, String dataResponse, int status) {
        mView.hideLoading();
        // The cast and getCabecera() assume the interactor passes an ImAffiliatedResponse that
        // carries a header; anything else throws here, after loading is already hidden.
        ImAffiliatedResponse result = (ImAffiliatedResponse) objectResponse;
        String msg = result.getCabecera().getCodigo_mensaje();

        // The code is upper-cased first, so "mr" and "Mr" also match. This check runs before the
        // field check, so a reply with this code goes to onDuplicateResults even when its fields
        // are filled.
        if (msg != null && msg.toUpperCase().equals("MR")) {
            mView.onDuplicateResults();
        } else if (hasAnyField(result)) {
            mView.loadResults(result);
        } else {
            mView.showMessageNotResults();
        }
    }

    @Override
    public void onError(String error, int status) {
        mView.hideLoading();
        // HTTP 409 gets the daily query limit message. Every other status gets the generic message.
        if (status == 409) {
            mView.showMessage("Solo puedes realizar 10 consultas al día", -1);
        } else
            mView.showMessage("Ha ocurrido un error", -1);
    }

    @Override
    public void onServerError(String error, int status, int pos) {
        // status and pos are ignored, so all server errors show the same message.
        mView.hideLoading();
        mView.showMessage("Ha ocurrido un error", -1);
    }

}
