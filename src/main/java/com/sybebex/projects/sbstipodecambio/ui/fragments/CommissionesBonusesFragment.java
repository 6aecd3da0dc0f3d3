/*
 * Lets the user fetch commission and bonus results, either for the latest season or for one month
 * chosen from a spinner, and passes the parsed response on for display. Clicks send a GET through
 * the request controller with a code, and onStringResponse switches on that code: 2 means latest
 * season, 0 means season list, 1 means chosen season. A season-list response fills the spinner,
 * defaults the query to one season and rewires the button to send that month and year. On a tablet
 * the result bundle goes to the host's ResultListener; otherwise ShowDataActivity is started with
 * it.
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
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.CommissionesBonusesEntity;
import com.sybebex.projects.sbstipodecambio.model.SeasonEntity;
import com.sybebex.projects.sbstipodecambio.request.response.CommissionesBonusesResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SeasonResponse;
import com.sybebex.projects.sbstipodecambio.ui.ShowDataActivity;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import app.dialog.alert.DialogFactory;
import app.request.ResponseCallback;
import app.request.StringRequestController;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CommissionesBonusesFragment extends Fragment implements ResponseCallback {

    //screen
    @BindView(R.id.llaCommissionsType)
    View llaCommissionsType;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    /**
     * Their checked state sets the commissionType sent with each result.
     */
    @BindView(R.id.rbuCommissionAboutFlow) RadioButton rbuCommissionAboutFlow;
    @BindView(R.id.rbuCommissionMixed) RadioButton rbuCommissionMixed;

    //widget
    @BindView(R.id.butCommissionesBonuses) Button butCommissionesBonuses;
    @BindView(R.id.spiCommisioneBonus) Spinner spiCommisioneBonus;

    //netcom
    private StringRequestController client;
    /**
     * Query pairs mes and anio for the chosen season. It is null while the spinner header is
     * selected, and a click then shows a dialog instead of sending.
     */
    private List<NameValuePair> params;

    //data
    private List<SeasonEntity> seasonEntityList;
    /**
     * Spinner labels: the header string added in onActivityCreated, followed by one "month, year"
     * label per season.
     */
    private List<String> seasonSpinnerList;
    private ArrayAdapter<String> adapterSeason;
    /**
     * Year and month of the chosen season, each padded by validateDate and joined by a dash. It is
     * sent as the result date for code 1 responses.
     */
    public String dateSelected = ""; // AÑO con MES seleccionado

    //logik
    private static final String TAG = "CommissionesBonusesFragment";
    /**
     * Read from the arguments. It decides whether results go to the listener or to a new activity,
     * and whether the animation callbacks run.
     */
    private boolean isTablet;
    /**
     * Set after a tablet click calls goAnimationJebus, so later clicks skip that call until
     * onResume clears it.
     */
    private boolean stateAnimation = false;


    /**
     * The host activity, cast in onAttach; null after onDetach.
     */
    private ResultListener mListener;

    private static final String IS_TABLET = "isTablet";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;


    /**
     * Both values go into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read them back.
     */
    public static CommissionesBonusesFragment newInstance(boolean isTablet, String param2) {
        CommissionesBonusesFragment fragment = new CommissionesBonusesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CommissionesBonusesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isTablet stays false and mParam2 stays null.
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_commissiones_bonuses, container, false);
        // Fills the @BindView fields from the inflated view; initUI in onActivityCreated relies on
        // them already being set.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built once here, not per response, so the header entry stays at position 0.
        seasonSpinnerList = new ArrayList<>();
        seasonSpinnerList.add(getString(R.string.h_season));

        initUI();

        // The controller receives the loading view and this fragment as its ResponseCallback.
        client = new StringRequestController(getActivity(),rlayLoading,this);

    }

    private void initUI() {

        // First click handler: it asks for the latest season's results with code 2. setComponents
        // replaces it once a non-empty season list arrives.
        butCommissionesBonuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                client.startGet(getString(R.string.url_get_commission_last_season),null,2);

                if (isTablet && !stateAnimation){
                    mListener.goAnimationJebus();
                    stateAnimation = true;
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-arms the one-time animation call for the next click after the fragment returns to the
        // foreground.
        stateAnimation = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, not at the first callback, if the host does not implement
        // ResultListener.
        try {
            mListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ResultListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated created the
        // controller.
        if (client != null) {
            client.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request as soon as the view is torn down, before onDestroy runs.
        if (client != null) {
            client.cancelRequest();
        }
    }

    @Override
    public void onStringResponse(String response, int code) {
        // Each case parses the same response string into a different response type.
        Gson responseParser = new Gson();
        switch(code){
            case 0: //Cargar temporadas
                // Replaced on every season-list response, so spinner positions map only into the
                // latest list.
                seasonEntityList = new ArrayList<>();
                try {

                    SeasonResponse seasonResponse = responseParser.fromJson(response, SeasonResponse.class);
                    if(seasonResponse != null){
                        List<SeasonEntity> seasonEntityListAux = seasonResponse.getResultados();
                        // Only a non-empty list shows the commission-type options. An empty one
                        // hides them and shows a no-results dialog.
                        if(seasonEntityListAux.size() != 0){
                            llaCommissionsType.setVisibility(View.VISIBLE);
                            // Walks the response backwards. Results A, B, C become entries C, B,
                            // A, with labels at spinner positions 1, 2 and 3.
                            for(int i = seasonEntityListAux.size() - 1; i > -1; i--){
                                seasonEntityList.add(seasonEntityListAux.get(i));
                                seasonSpinnerList.add(StaticData.getMonthName(seasonEntityListAux.get(i).getMes(), getActivity()) + ", "+ seasonEntityListAux.get(i).getAnio());
                            }
                            // The first list builds the adapter and listener; later ones refresh it.
                            setSeasonSpinner(adapterSeason == null);
                            setComponents();

                            if (isTablet && mListener != null)
                                mListener.startAnimation();
                        }else {
                            llaCommissionsType.setVisibility(View.GONE);
                            DialogFactory.createConfirmDialog(getActivity(), null,getString(R.string.opt_commissiones_bonuses),getString(R.string.no_results)).show();

                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }

                } catch (JsonParseException e) {
                    // Parse errors are only logged and the screen is left as it was.
                    LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
                }

                break;
            case 1: //Cargar resultados de la temporada seleccionada
                try {
                    CommissionesBonusesResponse commissionesBonusesResponse = responseParser.fromJson(response, CommissionesBonusesResponse.class);
                    if(commissionesBonusesResponse != null){
                        List<CommissionesBonusesEntity> commissionesBonusesEntityListAux = commissionesBonusesResponse.getResultados();
                        // Null entries are dropped first, so a list holding only nulls counts as
                        // empty and shows the no-results dialog.
                        commissionesBonusesEntityListAux = deleteNull(commissionesBonusesEntityListAux);
                        if(commissionesBonusesEntityListAux.size() != 0){
                            // Code 1 uses the dateSelected built from the season choice. Code 2
                            // below takes the period from the response header instead.
                            sendResultCommissionesBonuses(commissionesBonusesResponse, dateSelected );
                        }else {
                            DialogFactory.createConfirmDialog(getActivity(), null,getString(R.string.opt_commissiones_bonuses),getString(R.string.no_results)).show();

                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }

                } catch (JsonParseException e) {
                    LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
                }

                break;

            case 2: //Cargar resultados de la temporada actual
                try {
                    CommissionesBonusesResponse commissionesBonusesResponse = responseParser.fromJson(response, CommissionesBonusesResponse.class);
                    if(commissionesBonusesResponse != null){
                        List<CommissionesBonusesEntity> commissionesBonusesEntityListAux = commissionesBonusesResponse.getResultados();
                        commissionesBonusesEntityListAux = deleteNull(commissionesBonusesEntityListAux);
                        if(commissionesBonusesEntityListAux.size() != 0){
                            // No season was chosen for this request, so the date comes from the
                            // response's own header.
                            sendResultCommissionesBonuses(commissionesBonusesResponse, commissionesBonusesResponse.getCabecera().getPeriodo_consulta());
                        }else {
                            DialogFactory.createConfirmDialog(getActivity(), null,getString(R.string.opt_commissiones_bonuses),getString(R.string.no_results)).show();

                        }
                    }else{
                        LogUtils.LOGI(TAG, "aux is null");
                    }

                } catch (JsonParseException e) {
                    LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
                }

                break;



        }
    }

    /**
     * Empty: JSON-object responses are ignored by this fragment.
     */
    public void onResponse(JSONObject response, int code) {

    }

    /**
     * Request errors are not handled here, and nothing is shown to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Packs the response under StaticData's key for position 2, along with the tablet flag, the
     * date and the commission type. On a tablet the listener receives the bundle. Otherwise the
     * bundle becomes intent extras, and the host activity starts ShowDataActivity with request
     * code 200, so the result returns to the activity rather than to this fragment.
     */
    public void sendResultCommissionesBonuses(CommissionesBonusesResponse commissionesBonusesResponse, String optDate ){
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("position", 2);
        dataBundle.putSerializable(StaticData.getBundleSerializableKey(2), commissionesBonusesResponse);
        dataBundle.putBoolean(IS_TABLET, isTablet);
        dataBundle.putString("dateSelected", optDate);

        // 30 when the about-flow radio is checked, 31 in any other state, including mixed.
        dataBundle.putInt("commissionType",(rbuCommissionAboutFlow.isChecked()?30:31));


        if (isTablet) {
            mListener.setFragResult(dataBundle);
        } else {
            Intent intent = new Intent(getActivity(), ShowDataActivity.class);
            intent.putExtras(dataBundle);
            getActivity().startActivityForResult(intent, 200);

        }
    }

    //  AUXILIARES

    public void setComponents()
    {
        // Defaults the query to seasonEntityList.get(0), the last season in the response, so the
        // button works before the user touches the spinner.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("mes", seasonEntityList.get(0).getMes() + ""));
        params.add(new BasicNameValuePair("anio", seasonEntityList.get(0).getAnio() + ""));

        //dateSelected
        dateSelected = validateDate(seasonEntityList.get(0).getAnio())+"-"+validateDate(seasonEntityList.get(0).getMes());


        // Replaces the code-2 handler. From now on a click asks for the chosen season with code 1,
        // or shows a no-season dialog when params is null.
        butCommissionesBonuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (params != null){

                    client.startGet(getString(R.string.url_get_season_result), params, 1);

                    if (isTablet && !stateAnimation){
                        mListener.goAnimationJebus();
                        stateAnimation = true;
                    }


                }else{
                    DialogFactory.createConfirmDialog(getActivity(), null,getString(R.string.opt_commissiones_bonuses), getString(R.string.no_season_selected)).show();

                }
            }
        });

    }

    // true builds the adapter and listener, false only refreshes the existing adapter
    public void setSeasonSpinner(boolean createAdapter)
    {
        if (createAdapter){
            // The adapter wraps seasonSpinnerList itself, so labels appended to that list appear
            // after notifyDataSetChanged, with no new adapter needed.
            adapterSeason = new ArrayAdapter<>(getActivity(),R.layout.row_spinner, seasonSpinnerList);
            adapterSeason.setDropDownViewResource(R.layout.row_spinner_drop);
            spiCommisioneBonus.setAdapter(adapterSeason);
            spiCommisioneBonus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {

                    // Position 0 is the header label, so it clears params. Other positions shift
                    // down by one: position 2 reads seasonEntityList index 1.
                    if(position != 0){
                        position = position-1;
                        params = new ArrayList<>();
                        params.add(new BasicNameValuePair("mes", seasonEntityList.get(position).getMes() + ""));
                        params.add(new BasicNameValuePair("anio", seasonEntityList.get(position).getAnio() + ""));


                        //dateSelected
                        dateSelected = validateDate(seasonEntityList.get(position).getAnio())+"-"+validateDate(seasonEntityList.get(position).getMes());

                    }else{
                        params = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView <?> parent) {
                }

            });
        }else{
            // Needs adapterSeason to exist already. The caller guarantees this by passing
            // adapterSeason == null.
            adapterSeason.notifyDataSetChanged();
        }

    }

    public String validateDate(int date){

        // Pads one-digit values with a leading zero: 7 gives "07", while 12 stays "12".
        return (date<10?"0":"")+date;
    }

    //LIMPIAR NULOS DE LA LISTA
    public List<CommissionesBonusesEntity> deleteNull(List<CommissionesBonusesEntity> mList){

        // Removal goes through the iterator, which allows removing during the walk. mList must be
        // non-null and removable; it is changed in place and also returned.
        for(Iterator<CommissionesBonusesEntity> iter = mList.iterator(); iter.hasNext();){

            if(iter.next() == null){
                iter.remove();
            }
        }
        return mList;
    }
}
