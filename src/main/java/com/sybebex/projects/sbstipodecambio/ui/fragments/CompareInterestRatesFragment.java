/*
 * Lets the user narrow a rate comparison through four cascading spinners (region, operation type,
 * product, condition), fills each spinner from a GET request, and on the button press requests the
 * comparison and passes the result on. Each spinner's string list holds a hint at position 0, so
 * position i maps to entry i-1 of the matching GeneralEntity list, and position 0 clears the
 * selected code. Integer request codes tie each response back to its source: 4 regions, 5
 * operation types, 6 products, 7 conditions, 8 comparison result. Changing an upstream spinner
 * empties the downstream lists and may start the next request. On a tablet the result goes to the
 * host's ResultListener; otherwise it opens ComIntRateResultActivity.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.ComIntRateEntity;
import com.sybebex.projects.sbstipodecambio.model.GeneralEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;
import com.sybebex.projects.sbstipodecambio.request.response.GeneralResponse;
import com.sybebex.projects.sbstipodecambio.ui.ComIntRateResultActivity;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.request.ResponseCallback;
import app.request.StringRequestController;
import app.dialog.alert.DialogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ResultListener} interface
 * to handle interaction events.
 * Use the {@link CompareInterestRatesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompareInterestRatesFragment extends Fragment implements ResponseCallback {

    private static final String TAG = "CompareInterestRatesFragment";
    /**
     * Argument keys shared by newInstance and onCreate; the type order key is written as a literal
     * in both places instead of a constant.
     */
    private static final String IS_TABLET = "isTablet";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set from the chosen operation type's description; withCuota travels in the result bundle and
     * deposit decides typeOrder.
     */
    private boolean deposit, withCuota;
    /**
     * Assigned in onAttach and cleared in onDetach; it is only called on tablet paths.
     */
    private ResultListener mListener;
    /**
     * Entity lists from the server responses; a spinner position i reads entry i-1 because of the
     * hint row.
     */
    private List<GeneralEntity> regionList, operationTypeList, productList, conditionList;
    /**
     * The adapters wrap these same list objects, so clearing or appending here and calling
     * notifyDataSetChanged is how spinner contents change; index 0 is always the hint string.
     */
    private List<String> regionSpinnerList, operationTypeSpinnerList, productSpinnerList, conditionSpinnerList;
    /**
     * Selected codes stay null until a non-hint item is picked, and the request URLs are built
     * only from non-null codes.
     */
    private String mParam2, regionSelected, operationTypeSelected, productSelected, conditionSelected;

    /**
     * View fields bound in onCreateView, so they are null before that call and reused by every
     * spinner setup method.
     */
    @BindView(R.id.butCompareInterestRates)
    Button butCompareInterestRates;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.spiRegion)
    Spinner spiRegion;
    @BindView(R.id.spiOperationType)
    Spinner spiOperationType;
    @BindView(R.id.spiProduct)
    Spinner spiProduct;
    @BindView(R.id.spiConditions)
    Spinner spiConditions;
    @BindView(R.id.tviCondiciones)
    TextView tviCondiciones;

    /**
     * Created in onActivityCreated, so it is null until then; that is why the lifecycle callbacks
     * check it before cancelling.
     */
    private StringRequestController client;
    /**
     * stateAnimation makes the button trigger the tablet animation only once until the next
     * onResume.
     */
    private boolean isTablet, stateAnimation;
    /**
     * Default of 3, replaced by the arguments in onCreate and by an operation type pick (1 for
     * DEPOSITOS, 2 otherwise); it is sent in the result bundle.
     */
    private int typeOrder;
    /**
     * Each adapter is created by the matching setXSpinner(true) call and must exist before
     * resetSpinners or any listener calls notifyDataSetChanged on it.
     */
    ArrayAdapter<String> adapterRegion, adapterOperationType, adapterProduct,
    adapterCondition;

    /**
     * Defaults used when the fragment has no arguments; onCreate overwrites typeOrder when
     * arguments are present.
     */
    public CompareInterestRatesFragment() {
        // Required empty public constructor
        typeOrder = 3;
        stateAnimation = false;
    }

    /**
     * Stores the values in the fragment's arguments Bundle, which onCreate reads back, so they are
     * kept when the system recreates the fragment.
     */
    public static CompareInterestRatesFragment newInstance(boolean isTablet, String param2, int typeOrder) {
        CompareInterestRatesFragment fragment = new CompareInterestRatesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        args.putInt("typeOrder", typeOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes null entries in place through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same list. Example: [a, null, b] becomes
     * [a, b] with size 2; a list of only nulls becomes empty, which the caller reports as no
     * information; a null list returns null.
     */
    public List<ComIntRateEntity> deleteNull(List<ComIntRateEntity> list){
        if(list == null){
            return null;
        }
        Iterator<ComIntRateEntity> it = list.iterator();
        while (it.hasNext()) {
            ComIntRateEntity comIntRateEntity = it.next();
            if(comIntRateEntity == null){
                it.remove();
            }
        }
        return list;
    }

    /**
     * Runs after onCreateView, so the bound spinners and loading view exist here. Each spinner
     * first gets a hint-only list and its adapter; the entity lists are still null at this point,
     * so nothing else is appended.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        regionSpinnerList = new ArrayList<>();
        regionSpinnerList.add(getString(R.string.h_region));
        setRegionSpinner(true);

        operationTypeSpinnerList = new ArrayList<>();
        operationTypeSpinnerList.add(getString(R.string.h_operation_type));
        setOperationTypeSpinner(true);

        productSpinnerList = new ArrayList<>();
        productSpinnerList.add(getString(R.string.h_product));
        setProductSpinner(true);

        conditionSpinnerList = new ArrayList<>();
        conditionSpinnerList.add(getString(R.string.h_conditions));
        setConditionSpinner(true);

        // Needs the four adapters created just above, since it calls notifyDataSetChanged on each.
        resetSpinners();

        // Responses come back to this fragment through ResponseCallback, and rlayLoading is handed
        // to the client.
        client = new StringRequestController(getActivity(), rlayLoading, this);
        // Regions and operation types load at once; products and conditions wait for the user's
        // choices.
        client.startGet(getString(R.string.url_get_regions), null, 4);
        client.startGet(getString(R.string.url_get_operation_type), null, 5);
        // Attaches the button listener, which depends on client already being set.
        setComponents();
    }

    /**
     * Fails fast with a ClassCastException naming the host when the activity does not implement
     * ResultListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ResultListener");
        }
    }

    /**
     * Without arguments, isTablet stays false and typeOrder keeps the constructor's 3.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
            mParam2 = getArguments().getString(ARG_PARAM2);
            typeOrder = getArguments().getInt("typeOrder");
        }
    }

    /**
     * Inflates the layout and binds the annotated view fields, which onActivityCreated then fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Obtiene view
        View view = inflater.inflate(R.layout.fragment_compare_interest_rates, container, false);
        // ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The null check covers a fragment destroyed before onActivityCreated created the client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null)
            client.cancelRequest();
    }

    /**
     * Also cancels when only the view is torn down, because the response handlers touch the
     * spinners and adapters.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (client != null)
            client.cancelRequest();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Request errors get no handling here; only string responses drive the screen.
     */
    @Override
    public void onErrorResponse(VolleyError requestError) {

    }

    public void onResponse(JSONObject response, int code) {

    }

    /**
     * Clearing the flag lets the next button press on a tablet run goAnimationJebus again.
     */
    @Override
    public void onResume() {
        super.onResume();
        stateAnimation = false;
    }

    /**
     * Dispatches on the request code and parses the body with Gson. For each code, a null parsed
     * object only logs, a null result list does nothing, an empty list shows a dialog, and a
     * non-empty list updates the spinner through setXSpinner(false), which appends the
     * descriptions after the hint.
     */
    @Override
    public void onStringResponse(String response, int code) {
        Gson responseParser = new Gson();
        try {
            // Hay que realizar alguna acción dependiendo del request
            switch (code) {
                // Regions: on a tablet, a non-empty list also asks the host to start its
                // animation.
                case 4:
                    // Parsea datos
                    GeneralResponse regionResponse = responseParser.fromJson(response, GeneralResponse.class);
                    if(regionResponse != null){
                        this.regionList = regionResponse.getResultados();
                        if(regionList != null){
                            if(regionList.size() != 0){
                                setRegionSpinner(false);
                                if(isTablet && mListener != null)
                                    mListener.startAnimation();
                            }else{
                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_compare_interest_rates),
                                        getString(R.string.no_results)).show();
                            }
                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                    break;
                // Operation types fill the second spinner; the product request that follows a pick
                // uses code 6.
                case 5:
                    GeneralResponse operationResponse = responseParser.fromJson(response, GeneralResponse.class);
                    if(operationResponse != null){
                        operationTypeList = operationResponse.getResultados();
                        if(operationTypeList != null){
                            if(operationTypeList.size() != 0){
                                setOperationTypeSpinner(false);
                            }else{
                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_compare_interest_rates),
                                        getString(R.string.no_results)).show();
                            }
                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                    break;
                // Products for the chosen operation type; the product list was reset to the hint
                // when the operation type changed.
                case 6:
                    GeneralResponse productResponse = responseParser.fromJson(response, GeneralResponse.class);
                    if(productResponse != null){
                        productList = productResponse.getResultados();
                        if(productList != null){
                            if(productList.size() != 0){
                                setProductSpinner(false);
                            }else{
                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_compare_interest_rates),
                                        getString(R.string.no_results)).show();
                            }
                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                    break;
                // Conditions for the chosen region, operation type and product.
                case 7:
                    GeneralResponse conditionResponse = responseParser.fromJson(response, GeneralResponse.class);
                    if(conditionResponse != null){
                        conditionList = conditionResponse.getResultados();
                        if(conditionList != null){
                            if(conditionList.size() != 0){
                                setConditionSpinner(false);
                            }else{
                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_compare_interest_rates),
                                        getString(R.string.no_results)).show();
                            }
                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                    break;
                // Comparison result: null entries are dropped before the emptiness check, so a
                // result holding only nulls shows no_information_received instead of opening the
                // result screen.
                case 8:
                    ComIntRateResponse comIntRateResponse = responseParser.fromJson(response, ComIntRateResponse.class);
                    if(comIntRateResponse != null){
                        List<ComIntRateEntity> list = deleteNull(comIntRateResponse.getResultados());
                        if(list != null){
                            if(list.size() != 0){
                                sendResultComIntRate(comIntRateResponse);
                            }else{
                                DialogFactory.createConfirmDialog(getActivity(), null,
                                        getString(R.string.opt_compare_interest_rates),
                                        getString(R.string.no_information_received)).show();
                            }
                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }
                    break;
            }
        } catch (JsonParseException e) {
            LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
        }
    }

    /**
     * Clears all four selected codes and returns each string list to its hint, but leaves the
     * entity lists untouched. The spinner null checks skip lists whose views are not bound.
     */
    public void resetSpinners(){
        regionSelected = null;
        conditionSelected = null;
        operationTypeSelected = null;
        productSelected = null;
        if(spiRegion != null){
            regionSpinnerList.clear();
            regionSpinnerList.add(getString(R.string.h_region));
            adapterRegion.notifyDataSetChanged();
        }
        if(spiOperationType != null){
            operationTypeSpinnerList.clear();
            operationTypeSpinnerList.add(getString(R.string.h_operation_type));
            adapterOperationType.notifyDataSetChanged();
        }
        if(spiProduct != null){
            productSpinnerList.clear();
            productSpinnerList.add(getString(R.string.h_product));
            adapterProduct.notifyDataSetChanged();
        }
        if(spiConditions != null){
            conditionSpinnerList.clear();
            conditionSpinnerList.add(getString(R.string.h_conditions));
            adapterCondition.notifyDataSetChanged();
        }
    }

    /**
     * Puts position 3 in the bundle and uses 3 again to pick the serializable key from StaticData.
     * On a tablet the bundle goes to the host fragment listener; on a phone it becomes the extras
     * of a new ComIntRateResultActivity.
     */
    public void sendResultComIntRate(ComIntRateResponse comIntRateResponse){
        Bundle bundle = new Bundle();
        bundle.putInt("position", 3);
        bundle.putSerializable(StaticData.getBundleSerializableKey(3), comIntRateResponse);
        bundle.putInt("typeOrder", typeOrder);
        bundle.putBoolean("isTablet", isTablet);
        bundle.putBoolean("withCuota", withCuota);
        if(isTablet){
            mListener.setFragResult(bundle);
        }else{
            Intent intent = new Intent(getActivity(), ComIntRateResultActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The button requires region, condition and operation type codes; the URL appends them to the
     * base as region/condition/operation, for example codes 15, C1 and D give base + "15/C1/D". On
     * a tablet the first press after onResume runs goAnimationJebus even when the selection is
     * incomplete.
     */
    public void setComponents(){
        butCompareInterestRates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(regionSelected != null && conditionSelected != null && operationTypeSelected != null) {
                    String url = getString(R.string.url_get_com_int_rate_result) + regionSelected + "/" + conditionSelected + "/" + operationTypeSelected;
                    client.startGet(url, null, 8);
                }else{
                    DialogFactory.createConfirmDialog(getActivity(), null,
                            getString(R.string.opt_compare_interest_rates),
                            getString(R.string.no_items_selected)).show();
                }
                if(isTablet && !stateAnimation){
                    mListener.goAnimationJebus();
                    stateAnimation = true;
                }
            }
        });
    }

    /**
     * Appends condition descriptions after the hint. With first true it builds the adapter and the
     * selection listener once; later calls only notify the adapter of the appended items.
     */
    public void setConditionSpinner(boolean first) {
        if (conditionList != null) {
            for (GeneralEntity entity : conditionList) {
                String name = entity.getDescripcion();
                conditionSpinnerList.add(name);
            }
        }
        if(first) {
            adapterCondition = new ArrayAdapter<String>
                    (getActivity(), R.layout.row_spinner, conditionSpinnerList);
            adapterCondition.setDropDownViewResource(R.layout.row_spinner_drop);
            spiConditions.setAdapter(adapterCondition);
            spiConditions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The hint row clears the code and puts the label back to "Condiciones".
                    if(i != 0){
                        conditionSelected = conditionList.get(i-1).getCodigo();

                        String nombre = conditionList.get(i-1).getDescripcion();
                        // Names longer than 24 characters are cut to 24 plus "...", so a
                        // 30-character name shows as 27. Names of 24 or fewer are shown whole.
                        if(nombre.length() > 24)
                            tviCondiciones.setText(nombre.substring(0,24)+"...");
                        else
                            tviCondiciones.setText(nombre);
                    }else{
                        conditionSelected = null;
                        tviCondiciones.setText("Condiciones");
                    }
                }

                // Resets the label when the selection disappears, for example when the adapter is
                // emptied.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    LogUtils.LOGI(TAG, "nothing");
                    tviCondiciones.setText("Condiciones");
                }
            });
        }else{
            adapterCondition.notifyDataSetChanged();
        }
    }

    /**
     * Same append-then-adapter pattern as the condition spinner. Picking an operation type
     * requests its products (code 6), derives the flags and typeOrder, and always clears products
     * and conditions, because both depend on this choice.
     */
    public void setOperationTypeSpinner(boolean first) {
        if (operationTypeList != null) {
            for (GeneralEntity entity : operationTypeList) {
                String name = entity.getDescripcion();
                operationTypeSpinnerList.add(name);
            }
        }
        if(first) {
            // Spinner
            adapterOperationType = new ArrayAdapter<String>
                    (getActivity(), R.layout.row_spinner, operationTypeSpinnerList);
            adapterOperationType.setDropDownViewResource(R.layout.row_spinner_drop);
            spiOperationType.setAdapter(adapterOperationType);
            spiOperationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i!=0){
                        operationTypeSelected = operationTypeList.get(i-1).getCodigo();
                        client.startGet(getString(R.string.url_get_products)+operationTypeSelected,null,6);

                        // Exact, case-sensitive matches. "DEPOSITOS" gives deposit true, withCuota
                        // false, typeOrder 1; "CREDITOS" gives withCuota true, typeOrder 2; any
                        // other description leaves both flags false and typeOrder 2.
                        withCuota = operationTypeList.get(i-1).getDescripcion().equals("CREDITOS");
                        deposit = operationTypeList.get(i-1).getDescripcion().equals("DEPOSITOS");

                        if(deposit)
                            typeOrder = 1;
                        else
                            typeOrder = 2;
                    }else{
                        operationTypeSelected = null;
                    }
                    // Runs for the hint row too, so going back to the hint also empties the
                    // dependent spinners.
                    productSpinnerList.clear();
                    productSpinnerList.add(getString(R.string.h_product));
                    adapterProduct.notifyDataSetChanged();

                    conditionSpinnerList.clear();
                    conditionSpinnerList.add(getString(R.string.h_conditions));
                    adapterCondition.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    LogUtils.LOGI(TAG, "nothing");
                }
            });
        }else{
            adapterOperationType.notifyDataSetChanged();
        }
    }

    /**
     * Product list handling. A pick requests conditions (code 7) only when region and operation
     * type are already chosen, with the URL base + region/operation/product; every selection
     * change empties the condition list.
     */
    public void setProductSpinner(boolean first) {
        if (productList != null) {
            for (GeneralEntity entity : productList) {
                String name = entity.getDescripcion();
                productSpinnerList.add(name);
            }
        }
        if(first) {
            // Spinner
            adapterProduct = new ArrayAdapter<String>
                    (getActivity(), R.layout.row_spinner, productSpinnerList);
            adapterProduct.setDropDownViewResource(R.layout.row_spinner_drop);
            spiProduct.setAdapter(adapterProduct);
            spiProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i!=0){
                        productSelected = productList.get(i-1).getCodigo();
                        if(regionSelected != null && operationTypeSelected != null) {
                            client.startGet(getString(R.string.url_get_conditions) + regionSelected + "/" + operationTypeSelected + "/" + productSelected, null, 7);
                        }
                    }else{
                        productSelected = null;
                    }
                    conditionSpinnerList.clear();
                    conditionSpinnerList.add(getString(R.string.h_conditions));
                    adapterCondition.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    LogUtils.LOGI(TAG, "nothing");
                }
            });
        }else{
            adapterProduct.notifyDataSetChanged();
        }
    }

    /**
     * Region list handling. Every selection change empties the conditions. When operation type and
     * product are also chosen, the conditions are requested again for the new region.
     */
    public void setRegionSpinner(boolean first) {
        if (regionList != null) {
            for (GeneralEntity entity : regionList) {
                String name = entity.getDescripcion();
                regionSpinnerList.add(name);
            }
        }

        if(first) {
            // Spinner
            adapterRegion = new ArrayAdapter<String>
                    (getActivity(), R.layout.row_spinner, regionSpinnerList);
            adapterRegion.setDropDownViewResource(R.layout.row_spinner_drop);
            spiRegion.setAdapter(adapterRegion);
            spiRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i!=0) {
                        regionSelected = regionList.get(i-1).getCodigo();
                    }else{
                        regionSelected = null;
                    }
                    conditionSpinnerList.clear();
                    conditionSpinnerList.add(getString(R.string.h_conditions));
                    adapterCondition.notifyDataSetChanged();

                    if(regionSelected != null && operationTypeSelected != null && productSelected != null) {
                        client.startGet(getString(R.string.url_get_conditions) + regionSelected + "/" + operationTypeSelected + "/" + productSelected, null, 7);
                    }else{
                        // Moves the product spinner back to its hint; when it was on another item,
                        // its listener then fires, clears productSelected and empties the
                        // conditions.
                        spiProduct.setSelection(0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    LogUtils.LOGI(TAG, "nothing");
                }

            });
        }else{
            adapterRegion.notifyDataSetChanged();
        }
    }
}
