/*
 * Screen for looking up whether a person is affiliated, either by document type and number or by
 * surnames and given names. On creation it fetches the document types over HTTP as request action
 * 2, fills a spinner whose first entry is a hint, shows a notice dialog and restores the last
 * search mode from shared preferences. Search buttons validate their form and pass the values to
 * the presenter, which reports back through the view callbacks. Results go to the host listener on
 * tablets or to a new activity on phones. The host activity must implement ResultListener, and the
 * dialog button callbacks dismiss whichever dialog was created last.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.DocumentEntity;
import com.sybebex.projects.sbstipodecambio.presenter.ImAffliatedPresenter;
import com.sybebex.projects.sbstipodecambio.request.response.DocumentResponse;
import com.sybebex.projects.sbstipodecambio.request.response.ImAffiliatedResponse;
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity;
import com.sybebex.projects.sbstipodecambio.utils.CustomDialog;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.OnSwipeTouchListener;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import app.dialog.alert.DialogFactory;
import app.request.ResponseCallback;
import app.request.StringRequestController;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ImAffiliatedFragment extends Fragment implements ImAffliatedPresenter.ImAffiliatedSPPView, ResponseCallback, CustomDialog.OnDialogListener {
    /**
     * Argument key for the tablet flag, written by newInstance and read back in onCreate.
     */
    private static final String IS_TABLET = "isTablet";

    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ImAffiliatedFragment";
    @BindView(R.id.butImAffiliatedByDNI)
    Button butImAffiliatedByDNI;
    @BindView(R.id.butImAffiliatedByName)
    Button butImAffiliatedByName;
    /**
     * Looked up by hand in onCreateView instead of through the binding, so these are null until
     * that method has run.
     */
    private Button butGoByDNI;
    private Button butGoByName;
    @BindView(R.id.llaImAffiliatedByName)
    View llaImAffiliatedByName;
    @BindView(R.id.llaImAffiliatedByDNI)
    View llaImAffiliatedByDNI;
    @BindView(R.id.eteLastName)
    TextView eteLastName;
    @BindView(R.id.eteSecondLastName)
    TextView eteSecondLastName;
    @BindView(R.id.eteName)
    TextView eteName;
    @BindView(R.id.eteMiddleName)
    TextView eteMiddleName;
    /**
     * Created and attached in onActivityCreated; both search buttons send their queries to it.
     */
    private ImAffliatedPresenter mPresenter;
    private boolean isTablet;
    private String mParam2;
    /**
     * Host activity cast in onAttach and cleared in onDetach; receives tablet animations and
     * tablet results.
     */
    private ResultListener mListener;
    /**
     * Shows rlayLoading while a request runs and reports responses back to this fragment;
     * cancelled in onDestroyView and onDestroy.
     */
    private StringRequestController client;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    private CustomDialog customDialog;
    /**
     * Holds only the most recently created dialog, since each create call overwrites it, so the
     * accept and cancel callbacks dismiss that one alone.
     */
    private Dialog dialog;
    public ImAffiliatedFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values as fragment arguments so they survive re-creation; onCreate reads them
     * back.
     */
    public static ImAffiliatedFragment newInstance(boolean isTablet, String param2) {
        ImAffiliatedFragment fragment = new ImAffiliatedFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.spiDocuments)
    Spinner spiDocuments;
    /**
     * Wraps documentsSpinnerList, whose index 0 is a hint entry, so spinner position p maps to
     * documentEntityList entry p - 1.
     */
    private ArrayAdapter<String> adapterDocuments;
    private List<String> documentsSpinnerList;
    private List<DocumentEntity> documentEntityList;


    @BindView(R.id.eteNumDoc)
    EditText eteNumDoc;
    /**
     * Code of the selected document type, or null while the hint entry is selected;
     * validateFormByDNI rejects null.
     */
    private String tipoDoc;
    private String numDoc;
    /**
     * Rebuilt by whichever validate method last succeeded.
     */
    private List<NameValuePair> params;

    private View vContainer;

    @BindView(R.id.vFirst)
    View vFirst;
    @BindView(R.id.vSecond)
    View vSecond;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Shows the name panel, stores "2" under lastPosition for the swipe handlers and the next
     * onActivityCreated, and swaps the two indicator drawables.
     */
    private void changeToSearchName(){
        llaImAffiliatedByName.setVisibility(View.VISIBLE);
        llaImAffiliatedByDNI.setVisibility(View.GONE);
        guardarPreferencia("lastPosition","2");

        vFirst.setBackgroundResource(R.drawable.shape_circle_gray);
        vSecond.setBackgroundResource(R.drawable.shape_circle_gray_2);
    }

    /**
     * Mirror of changeToSearchName for the document panel, storing "1".
     */
    private void changeToSearchDNI(){
        llaImAffiliatedByName.setVisibility(View.GONE);
        llaImAffiliatedByDNI.setVisibility(View.VISIBLE);

        guardarPreferencia("lastPosition","1");
        vFirst.setBackgroundResource(R.drawable.shape_circle_gray_2);
        vSecond.setBackgroundResource(R.drawable.shape_circle_gray);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the host does not implement ResultListener; the rethrown exception names the
        // activity.
        try {
            mListener = (ResultListener)activity;
        } catch (ClassCastException e){
            throw  new ClassCastException(activity.toString()+ " must implement ResultListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_im_affiliated, container, false);
        // Fills every BindView field from this layout; it must run before any of those fields is
        // used.
        ButterKnife.bind(this, v);

        vContainer = v.findViewById(R.id.vContainer);
        butGoByDNI = v.findViewById(R.id.butGoByDNI);
        butGoByName = v.findViewById(R.id.butGoByName);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attached before any search can be started from the buttons set up below.
        mPresenter = new ImAffliatedPresenter();
        mPresenter.attachedView(this);

        customDialog = new CustomDialog(this, isTablet);

        //1: DNI
        //2: Name
        int lastPostion = Integer.parseInt(obtenerPreferencia("lastPosition"));
        client = new StringRequestController(getActivity(), rlayLoading, this);
        // Document types are fetched only when no adapter has been built yet; the reply arrives in
        // onStringResponse with action 2.
        if(adapterDocuments == null){
            client.startGet(getString(R.string.url_get_documents), null, 2);
        }
        // A fresh list with the hint at index 0; setDocumentsSpinner(true) appends any entries
        // already in documentEntityList and builds a new adapter on it.
        documentsSpinnerList = new ArrayList<>();
        documentsSpinnerList.add(getString(R.string.h_document_type));
        showAnnouncement();
        setDocumentsSpinner(true);
        // Runs after setDocumentsSpinner, which forces the document panel visible, so the saved
        // mode decides the final panel.
        setView(lastPostion);
        setComponents();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Lets goAnimationJebus fire at most once until the next onResume resets it.
     */
    private boolean stateAnimation = false;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the animation flag and clears every search field.
        stateAnimation = false;
        eteNumDoc.setText("");
        eteLastName.setText("");
        eteSecondLastName.setText("");
        eteName.setText("");
        eteMiddleName.setText("");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(client != null){
            client.cancelRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(client != null){
            client.cancelRequest();
        }
    }

    public void onResponse(JSONObject response, int action) {
        Log.e("ImAffiliated", "onResponse -> " + response.toString());
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onStringResponse(String response, int action) {
        LogUtils.LOGI("ImAffiliated", "onStringResponse -> " + response);
        Gson mapper = new Gson();
        // The action code tells which request answered: 2 for the document types, 3 for an
        // affiliate lookup.
        switch (action){
            case 2:
                // Reset before parsing, so a JsonParseException leaves an empty list instead of
                // the previous one.
                documentEntityList = new ArrayList<>();
                try{
                    DocumentResponse documentResponse = mapper.fromJson(response, DocumentResponse.class);
                    if(documentResponse != null) {
                        documentEntityList = documentResponse.getResultados();
                        // A non-empty list is appended to the spinner list and the adapter is
                        // notified; an empty one shows the no-results dialog.
                        if (documentEntityList.size() != 0) {
                            setDocumentsSpinner(false);
                            if(isTablet && mListener != null){
                                mListener.startAnimation();
                            }
                        }else{
                            DialogFactory.createConfirmDialog(getActivity(),
                                    null,
                                    getString(R.string.opt_im_affiliated),
                                    getString(R.string.no_results)).show();
                        }
                    }else {
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                }catch (JsonParseException e){
                    LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
                }
                break;
            case 3:
                try{
                    ImAffiliatedResponse affiliatedResponse = mapper.fromJson(response, ImAffiliatedResponse.class);
                    if(affiliatedResponse != null) {
                        // On tablets the first parsed lookup reply starts the host animation once.
                        if(isTablet && !stateAnimation){
                            mListener.goAnimationJebus();
                            stateAnimation = true;
                        }

                    }else {
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                }catch (JsonParseException e){
                    LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
                }
                break;
        }
    }

    /**
     * The notice text is a string resource followed by an HTML link, shown with action -1.
     */
    private void showAnnouncement(){
        String message = getString(R.string.important_announcement_imaffiliated);
        message += " <a href=\"http://www.sbs.gob.pe/regulacion/ley-de-proteccion-de-datos-personales\"><b>aquí</b></a>.";

        String title = "Aviso Importante";
        String textButton = "Entiendo";
        dialog = customDialog.createCustomDialog(title, message, this.getContext(),
                -1, true, textButton, false, null);
        dialog.show();
    }

    public void setComponents(){
        // Swiping left on the document panel goes to name search only when the stored mode is 1;
        // swiping right on the name panel goes back only when it is 2.
        llaImAffiliatedByDNI.setOnTouchListener(new OnSwipeTouchListener(this.getContext()){
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                Log.e("SetComponent", "onSwipeLeft");
                int lastPostion = Integer.parseInt(obtenerPreferencia("lastPosition"));
                if(lastPostion == 1){
                    changeToSearchName();
                }

            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
            }
        });
        llaImAffiliatedByName.setOnTouchListener(new OnSwipeTouchListener(this.getContext()){
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                int lastPostion = Integer.parseInt(obtenerPreferencia("lastPosition"));
                if(lastPostion == 2){
                    changeToSearchDNI();
                }
            }
        });


        butGoByDNI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSearchDNI();
            }
        });

        butGoByName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSearchName();
            }
        });

        butImAffiliatedByName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the trimmed field values directly, not the params list.
                if(validateFormByName()){
                    mPresenter.getAffiliateSPP(eteLastName.getText().toString().trim(),
                            eteSecondLastName.getText().toString().trim(),
                            eteName.getText().toString().trim(),
                            eteMiddleName.getText().toString().trim()

                    );
                }

                // Runs whether or not validation passed.
                if(isTablet && !stateAnimation){
                    mListener.goAnimationJebus();
                    stateAnimation = true;
                }
            }
        });


        butImAffiliatedByDNI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateFormByDNI()){
                    // tipoDoc comes from the spinner listener and numDoc from the
                    // validateFormByDNI call just above.
                    mPresenter.getAffiliateSPP(tipoDoc, numDoc);
                }

                if(isTablet && !stateAnimation){
                    mListener.goAnimationJebus();
                    stateAnimation = true;
                }
            }
        });
    }

    /**
     * Requires both surnames while the given names may be empty; only the first missing surname
     * gets an error and focus, so with both empty only eteLastName is flagged.
     */
    public boolean validateFormByName(){
        boolean valid = true;
        eteLastName.setError(null);
        eteSecondLastName.setError(null);
        eteName.setError(null);
        eteMiddleName.setError(null);

        String lastName = eteLastName.getText().toString().trim();
        String secondLastName = eteSecondLastName.getText().toString().trim();
        String name = eteName.getText().toString().trim();
        String middleName = eteMiddleName.getText().toString().trim();

        View focusView = null;

        if(lastName.isEmpty()){
            valid = false;
            focusView = eteLastName;
            eteLastName.setError(getString(R.string.empy_field));
        }else if(secondLastName.isEmpty()){
            valid = false;
            focusView = eteSecondLastName;
            eteSecondLastName.setError(getString(R.string.empy_field));
        }

        if(!valid){
            focusView.requestFocus();
        }else{
            // Trimmed values; the given names may be empty strings.
            params = new ArrayList<>();
            params.add(new BasicNameValuePair("apep", lastName));
            params.add(new BasicNameValuePair("apem", secondLastName));
            params.add(new BasicNameValuePair("nom1", name));
            params.add(new BasicNameValuePair("nom2", middleName));
        }

        return valid;
    }

    public void guardarPreferencia(String key,String value) {
        // commit writes synchronously, so obtenerPreferencia sees the value immediately.
        SharedPreferences preferences = this.getActivity().getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();///asegura que se esta guardando el valor
    }

    public String obtenerPreferencia(String key){
        SharedPreferences preferences = getActivity().getSharedPreferences("com.sybebex.projects.sbstipodecambio.local", Context.MODE_PRIVATE);
        // Returns an empty string for a key that was never stored.
        return preferences.getString(key,"");
    }

    /**
     * The document type is checked first: with none selected a dialog is shown and no field is
     * focused. The number is not trimmed, so a value of only spaces counts as filled.
     */
    public boolean validateFormByDNI(){
        boolean valid = true;
        eteNumDoc.setError(null);
        numDoc = eteNumDoc.getText().toString();

        View focusView = null;

        if(tipoDoc == null){
            valid = false;
            //Send dialog: No selecciono el tipo de documento
            DialogFactory.createConfirmDialog(getActivity(),
                    null,
                    getString(R.string.opt_im_affiliated),
                    getString(R.string.no_document_selected)).show();
        }else if(numDoc.isEmpty()){
            valid = false;
            focusView = eteNumDoc;
            eteNumDoc.setError(getString(R.string.empy_field));
        }

        if(!valid){
            if(focusView != null){
                focusView.requestFocus();
            }
        }else{
            params = new ArrayList<>();
            params.add(new BasicNameValuePair("tipodoc", tipoDoc));
            params.add(new BasicNameValuePair("numdoc", numDoc));
        }

        return valid;
    }


    /**
     * 1 selects document search and any other value selects name search; the change methods store
     * the mode again.
     */
    public void setView(int position){
        if(position == 1){
            llaImAffiliatedByName.setVisibility(View.GONE);
            llaImAffiliatedByDNI.setVisibility(View.VISIBLE);
            changeToSearchDNI();
        }else{
            llaImAffiliatedByName.setVisibility(View.VISIBLE);
            llaImAffiliatedByDNI.setVisibility(View.GONE);
            changeToSearchName();
        }


    }

    /**
     * Appends each entry of documentEntityList as "abbreviation - description" after the hint.
     * With isFirst it builds the adapter and selection listener; otherwise it only notifies the
     * adapter, which must already exist and wraps this same list.
     */
    public void setDocumentsSpinner(boolean isFirst){
        llaImAffiliatedByDNI.setVisibility(View.VISIBLE);

        if(documentEntityList != null){
            for (DocumentEntity entity : documentEntityList){
                String item =  entity.getAbreviatura() + " - " + entity.getDescripcion();
                documentsSpinnerList.add(item);
            }
        }

        if(isFirst){
            adapterDocuments = new ArrayAdapter<>(this.getActivity(),
                    R.layout.row_spinner, documentsSpinnerList);

            adapterDocuments.setDropDownViewResource(R.layout.row_spinner_drop_affiliated);
            spiDocuments.setAdapter(adapterDocuments);

            spiDocuments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: position 0 gives null, and position 2 gives the code of
                    // documentEntityList.get(1).
                    tipoDoc = (position != 0)?documentEntityList.get(position-1).getCodigo():null;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    LogUtils.LOGI(TAG, "nothing");
                }
            });
        }else{
            adapterDocuments.notifyDataSetChanged();
        }
    }

    /**
     * The receiver reads position 20 and the StaticData key for 20; on phones the request code 200
     * goes through the host activity, so that activity gets the result.
     */
    public void sendResultImAffiliated(ImAffiliatedResponse response){
        Bundle bundle = new Bundle();
        bundle.putInt("position", 20);
        bundle.putSerializable(StaticData.getBundleSerializableKey(20), response);
        bundle.putBoolean("isTablet", isTablet);

        if(isTablet){
            mListener.setFragResult(bundle);
        }else{
            Intent intent = new Intent(getActivity(), ShowDataActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 200);
        }
    }

    /**
     * The action is passed to the dialog and comes back in the onDialogButton callbacks.
     */
    @Override
    public void showMessage(String message, int action) {
        String title = "Aviso";
        String textButton = "Aceptar";
        dialog = customDialog.createCustomDialog(title, message, this.getContext(),
                action, true, textButton, false, null);
        dialog.show();
    }

    @Override
    public void showMessageNotResults() {
        DialogFactory.createConfirmDialog(getActivity(),
                null,
                getString(R.string.opt_im_affiliated),
                getString(R.string.no_results)).show();
    }

    @Override
    public void loadResults(ImAffiliatedResponse response) {
        sendResultImAffiliated(response);
        // The result is delivered first, then the tablet animation fires once.
        if(isTablet && !stateAnimation){
            mListener.goAnimationJebus();
            stateAnimation = true;
        }
    }

    @Override
    public void onDuplicateResults() {
        // Shown with action 5 and an "Aceptar" button.
        dialog = customDialog.createCustomDialog(null, getString(R.string.results_duplicated), this.getContext(),
                5, true, "Aceptar", false, null);
        dialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDialogButtonAccept(int action) {
        // Dismisses the dialog held in the field whatever the action is.
        dialog.dismiss();
    }

    @Override
    public void onDialogButtonCancel(int action) {
        dialog.dismiss();
    }
}
