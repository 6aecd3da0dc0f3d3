/*
 * Shows the offices from a remote list on a Google map, with one marker per office. The selected
 * office's details appear either in a list (tablet) or in one detail panel with previous and next
 * buttons (phone). Startup runs in order: onCreate reads the mode flag, onCreateView restores the
 * saved index, and onActivityCreated finds the mode's views, starts the string request and adds
 * the map as a child fragment. onStringResponse parses the reply, drops null entries and wires the
 * map and buttons, and the map callback then places markers, moves the camera and fills the
 * details. The selected index navPosition is shared by all of these and is saved under the
 * "lastMap" preference each time the user changes it.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.LocationOfficeEntity;
import com.sybebex.projects.sbstipodecambio.model.TelefonoEntity;
import com.sybebex.projects.sbstipodecambio.ui.adapters.OfficeDetailAdapter;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;

import app.request.ResponseCallback;
import app.request.StringRequestController;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ResultListener} interface
 * to handle interaction events.
 * Use the {@link LocationOfficesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LocationOfficesFragment extends Fragment implements ResponseCallback {

    private static final String TAG = "LocationOfficesContainerFragment";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the layout mode; onCreate copies it into isTablet, which chooses between
     * the tablet list and the phone buttons throughout the class.
     */
    private static final String IS_TABLET = "isTablet";
    private ResultListener mListener;

    private LinearLayout llaLocationDetailsContainer;
    /**
     * Office currently shown in the phone detail panel; setDetailMap assigns it just before
     * setData reads it.
     */
    private LocationOfficeEntity locationOfficeEntity;
    /**
     * Offices from the last reply with nulls removed; navPosition indexes into it, and each reply
     * starts it again as an empty list.
     */
    private List<LocationOfficeEntity> locationOfficeEntityList;
    private StringRequestController client;
    private boolean isTablet;
    private ImageButton ibuBeforeMap, ibuAfterMap;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Index of the selected office: restored from the "lastMap" preference when the view is
     * created, clamped to the list on each reply, and changed by list clicks or the buttons, which
     * write it back.
     */
    private int navPosition;

    private ListView lviDetailOffice;

    private View view;
    private String mParam2;
    /**
     * Loading overlay bound by ButterKnife in onCreateView and handed to the request controller.
     */
    @BindView(R.id.rlayLoading) View rlayLoading;

    public LocationOfficesFragment() {
    }

    /**
     * Puts the mode flag and the second parameter into the arguments so they survive re-creation;
     * onCreate reads them back.
     */
    public static LocationOfficesFragment newInstance(boolean isTablet, String param2) {
        LocationOfficesFragment fragment = new LocationOfficesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates one detail row and fills the name (upper-cased), address and hours from
     * locationOfficeEntity, not from the parameters; nombre only gates the work, so a null name
     * adds no row.
     */
    private void setData(String nombre, int orden) {

        if (nombre != null) {
            LayoutInflater inflater = getLayoutInflater(null);
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.row_detail_location_office, null);

            TextView tviNombre = ll.findViewById(R.id.tviNombre);
            TextView tviDirection = ll.findViewById(R.id.tviDirection);
            TextView tviHorario = ll.findViewById(R.id.tviHorario);

            tviNombre.setText(locationOfficeEntity.getNombre().toUpperCase());
            tviDirection.setText(locationOfficeEntity.getDireccion());
            tviHorario.setText(locationOfficeEntity.getHorario());

            llaLocationDetailsContainer.addView(ll);
        }
    }

    /**
     * Builds one "type: number (note)" line per phone. A missing type or number becomes empty text
     * and a missing note drops the parentheses, so type "Fijo", number "123" and no note read
     * "Fijo: 123 ".
     */
    private void setTelefonos(List<TelefonoEntity> telefonosEntityList) {
        String tipo, numero, observacion;

        for (TelefonoEntity telefonoEntity : telefonosEntityList) {
            tipo = (telefonoEntity.getTipo() != null) ? telefonoEntity.getTipo() : "";
            numero = (telefonoEntity.getNumero() != null) ? telefonoEntity.getNumero() : "";
            observacion = (telefonoEntity.getObservacion() != null) ? "(" + telefonoEntity.getObservacion() + ")" : "";

            LayoutInflater inflater = getLayoutInflater(null);
            TextView tne = (TextView) inflater.inflate(R.layout.row_detail_location_office, null);

            tne.setText(tipo + ": " + numero + " " + observacion);
            llaLocationDetailsContainer.addView(tne);
        }
    }

    /**
     * The map loads asynchronously, so markers, the first camera move and the details wait for
     * onMapReady and run only once both the reply and the map exist.
     */
    private void setVpaLocationOffices() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                mMap = googleMap;

                for (int i = 0; i < locationOfficeEntityList.size(); i++) {
                    // Coordinates arrive as "latitude,longitude" text, so "-12.1,-77.0" gives
                    // latitude -12.1 and longitude -77.0.
                    String[] arrayCoordenadas = locationOfficeEntityList.get(i).getCoordenadas().split(",");
                    double latitud = Double.parseDouble(arrayCoordenadas[0]);
                    double longitud = Double.parseDouble(arrayCoordenadas[1]);
                    mMap.addMarker(new MarkerOptions().position(new LatLng(latitud, longitud)).icon(BitmapDescriptorFactory.fromResource(R.drawable.offices_market)));
                }

                // Camera and details follow the saved index, which onStringResponse has already
                // clamped to the list.
                setLocationInMap(navPosition);
                setDetailMap(navPosition);
            }
        });
    }

    /**
     * Removes null entries in place through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same list object; [a, null, b] becomes [a,
     * b].
     */
    public List<LocationOfficeEntity> deleteNull(List<LocationOfficeEntity> listFrom) {
        Iterator<LocationOfficeEntity> iter = listFrom.iterator();
        LocationOfficeEntity office;
        while (iter.hasNext()) {
            office = iter.next();
            if (office == null) {
                iter.remove();
            }
        }
        return listFrom;
    }

    /**
     * Writes to the app's private preferences file; apply saves in the background, but the new
     * value is visible to reads at once.
     */
    public void guardarPreferencia(String llave, String value) {
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("com.sybebex.projects.sbstipodecambio.local",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(llave, value);
        editor.apply();
    }

    /**
     * Returns an empty string for a key that was never saved.
     */
    public String obtenerPreferencia(String llave) {
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("com.sybebex.projects.sbstipodecambio.local",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(llave, "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the current mode's views are looked up and the rest stay null, which is why later
        // code checks isTablet before touching them.
        if (isTablet) {
            lviDetailOffice = view.findViewById(R.id.lviDetailOffice);
        } else {
            ibuBeforeMap = view.findViewById(R.id.ibuBeforeMap);
            ibuAfterMap = view.findViewById(R.id.ibuAfterMap);
            llaLocationDetailsContainer = view.findViewById(R.id.llaLocationDetailsContainer);
        }

        // The fragment is the callback, so the reply arrives in onStringResponse or
        // onErrorResponse.
        client = new StringRequestController(getActivity(), rlayLoading, this);
        client.request(getString(R.string.url_location_offices), null);

        // The map lives in a child fragment inside map_root; it is created here, before any reply
        // arrives, so setVpaLocationOffices can call getMapAsync on it.
        mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map_root, mapFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement ResultListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            mListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ResultListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_location_offices, container, false);

        ButterKnife.bind(this, view);

        navPosition = Integer.parseInt(obtenerPreferencia("lastMap"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) client.cancelRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapFragment.onDestroyView();
        // Cancels the pending request once the view is gone, because its reply would fill views
        // that no longer exist.
        if (client != null) client.cancelRequest();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network failures are only logged, and the map and details stay empty.
        LogUtils.LOGI(TAG, "onErrorResponse");
    }

    public void onResponse(JSONObject jsonObject, int code) {

    }

    @Override
    public void onStringResponse(String response, int code) {
        // Reset first, so a failed or empty reply leaves an empty list rather than the previous
        // one.
        locationOfficeEntityList = new ArrayList<>();
        Gson gson = new Gson();
        LocationOfficeResponse locationOfficesResponse;
        try {
            locationOfficesResponse = gson.fromJson(response, LocationOfficeResponse.class);
            // A null parse result or a missing resultados field is logged, and nothing is drawn.
            if (locationOfficesResponse != null && locationOfficesResponse.getResultados() != null) {
                locationOfficeEntityList = deleteNull(locationOfficesResponse.getResultados());
                // A saved index past the end of the list starts again at the first office.
                if (navPosition >= locationOfficeEntityList.size()) navPosition = 0;
                setVpaLocationOffices();
                setNavigation();
            } else {
                LogUtils.LOGI(TAG, "aux is null");
            }
        } catch (JsonParseException e) {
            // Malformed JSON is logged instead of escaping the callback.
            LogUtils.LOGI(TAG, "error JsonParseException: " + e.getMessage());
        }
    }

    /**
     * On tablets the whole list goes to a new adapter on each call and position is not used; a
     * click on a different row moves the map, saves the index and marks that row. On phones the
     * panel is cleared and refilled with the office at position, and an empty list leaves it
     * untouched.
     */
    public void setDetailMap(final int position) {
        if (isTablet) {
            final OfficeDetailAdapter adapter = new OfficeDetailAdapter(getActivity(), locationOfficeEntityList);
            lviDetailOffice.setAdapter(adapter);
            lviDetailOffice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (navPosition != i) {
                        navPosition = i;
                        guardarPreferencia("lastMap", String.valueOf(navPosition));
                        setLocationInMap(navPosition);
                        adapter.setItemSelect(i);
                    }
                }
            });
        } else if (!locationOfficeEntityList.isEmpty()) {
            llaLocationDetailsContainer.removeAllViews();
            locationOfficeEntity = locationOfficeEntityList.get(position);
            setData(locationOfficeEntity.getNombre(), 1);
        }
    }

    /**
     * Points the camera at the office, zoomed in to 17 and tilted 30 degrees. While mMap is still
     * null the camera stays where it is, and a bad index or bad coordinate text is caught and
     * logged.
     */
    public void setLocationInMap(int position) {
        try {
            String[] arrayCoordenadas = locationOfficeEntityList.get(position).getCoordenadas().split(",");
            double latitud = Double.parseDouble(arrayCoordenadas[0]);
            double longitud = Double.parseDouble(arrayCoordenadas[1]);
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.target(new LatLng(latitud, longitud));
            builder.zoom(17);
            builder.tilt(30);
            CameraPosition cameraPosition = builder.build();

            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }

            // Tablet hosts run their animation after every camera move.
            if (isTablet) mListener.startAnimation();
        } catch (Exception e) {
            LogUtils.LOGI(TAG, "error message: " + e.getMessage());
        }

    }

    /**
     * Phone only: the buttons step navPosition within 0..size-1, save it, move the camera and
     * redraw the panel, and a click at either end does nothing. With 3 offices at index 2, next is
     * ignored and previous goes to 1.
     */
    public void setNavigation() {
        if (!isTablet) {
            ibuBeforeMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navPosition > 0) {
                        navPosition--;
                        guardarPreferencia("lastMap", "" + navPosition);
                        setLocationInMap(navPosition);
                        setDetailMap(navPosition);
                    }
                }
            });

            ibuAfterMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navPosition < locationOfficeEntityList.size() - 1) {
                        navPosition++;
                        guardarPreferencia("lastMap", "" + navPosition);
                        setLocationInMap(navPosition);
                        setDetailMap(navPosition);
                    }
                }
            });
        }
    }

    /**
     * Gson fills this by field name from the reply: cabecera holds the header and resultados the
     * office list, and either stays null when absent.
     */
    public static class LocationOfficeResponse implements Serializable {
        private Cabecera cabecera;
        private List<LocationOfficeEntity> resultados;

        public Cabecera getCabecera() {
            return cabecera;
        }

        public List<LocationOfficeEntity> getResultados() {
            return resultados;
        }

        public void setCabecera(Cabecera cabecera) {
            this.cabecera = cabecera;
        }

        public void setResultados(List<LocationOfficeEntity> resultados) {
            this.resultados = resultados;
        }

        @Override
        public String toString() {
            return "LocationOfficeResponse{" +
                    "cabecera=" + cabecera +
                    ", resultados=" + resultados +
                    '}';
        }
    }

}
