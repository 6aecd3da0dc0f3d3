/*
 * Shows the RectificacionAval rows tied to one Avalista in a vertical list. It takes the Avalista
 * from the arguments, asks a presenter for the rows that match its rectification code, and shows
 * either the reply or a message. Each request carries a Basic Authorization header and a JSON
 * content type built here. The presenter reports back through the ReportAvalDetailView methods,
 * and the close icon sends the host back to the report detail through ResultListener.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Avalista;
import com.sybebex.projects.sbstipodecambio.model.RectificacionAval;
import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.presenter.ReportAvalDetailPresenter;
import com.sybebex.projects.sbstipodecambio.ui.adapters.AvalesAdapter;
import com.sybebex.projects.sbstipodecambio.views.ReportAvalDetailView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ReportAvalDetailFragment extends Fragment implements ReportAvalDetailView {

    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    private ResultListener mListener;
    private ReportAvalDetailPresenter mReportAvalDetailPresenter;
    private AvalesAdapter mAvalesAdapter;
    private Avalista mAvalista;

    private RecyclerView mRviContainer;
    private ImageView mIviClose;
    private View mVieLoading;

    public ReportAvalDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Close asks the host to go back to the report detail and passes no bundle.
     */
    private void events() {
        mIviClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.gotoReportDetail(null);
            }
        });
    }

    /**
     * The caller must pass an Avalista under Avalista.BUNDLE; injectPresenter dereferences it
     * unconditionally.
     */
    private void extras() {
        // Without arguments, mAvalista stays null.
        if (getArguments() == null) {
            return;
        }

        mAvalista = (Avalista) getArguments().getSerializable(Avalista.BUNDLE);
    }

    private void injectPresenter() {
        mReportAvalDetailPresenter = new ReportAvalDetailPresenter();
        mReportAvalDetailPresenter.attachedView(this);

        // The rectification code of the Avalista chooses which rows the presenter fetches.
        String codigoRectificacion = mAvalista.getCodigo_rectificacion();

        mReportAvalDetailPresenter.getAvales(codigoRectificacion, getHeaders());
    }

    private void setup() {
        setupAdapter();
    }

    /**
     * The adapter starts empty, and reportAvalDetailSuccess fills it.
     */
    private void setupAdapter() {
        mAvalesAdapter = new AvalesAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        mRviContainer.setLayoutManager(manager);
        mRviContainer.setHasFixedSize(true);
        mRviContainer.setAdapter(mAvalesAdapter);
    }

    /**
     * Builds the Basic auth value: "user:password" as UTF-8, then Base64. The flag
     * Base64.DEFAULT wraps lines and appends a newline, and trim drops the trailing one.
     * Example: "a:b" becomes "YTpi".
     */
    public String encodeToken() {
        String token_raw = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
        byte[] tokenbyte = null;

        try {
            // Every Java platform must support UTF-8, so this catch does not run in practice.
            tokenbyte = token_raw.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(tokenbyte, Base64.DEFAULT).trim();
    }

    public HeadersEntity generateHeaderEntity(String name, String value) {
        HeadersEntity headersEntity = new HeadersEntity();
        headersEntity.setName(name);
        headersEntity.setValue(value);

        return headersEntity;
    }

    /**
     * Builds two headers in this order, "Authorization: Basic <token>" and "Content-Type:
     * application/json", and makes a new list and a new token on each call.
     */
    public List<HeadersEntity> getHeaders() {
        List<HeadersEntity> headersEntityList = new ArrayList<HeadersEntity>();
        String token = encodeToken();
        headersEntityList.add(generateHeaderEntity("Authorization", "Basic " + token));
        headersEntityList.add(generateHeaderEntity("Content-Type", "application/json"));
        return headersEntityList;
    }

    @Override
    public void hideLoading() {
        mVieLoading .setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement ResultListener, or attaching fails with a
            // ClassCastException.
            mListener = (ResultListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_report_aval_detail, container, false);

        mRviContainer = view.findViewById(R.id.rviContainer);
        mIviClose = view.findViewById(R.id.iviClose);
        mVieLoading = view.findViewById(R.id.rlayLoading);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: arguments come first because injectPresenter reads mAvalista, and the
        // adapter is set before the request starts so a reply has a list to fill.
        extras();
        events();
        setup();
        injectPresenter();
    }

    @Override
    public void reportAvalDetailError(String msg) {
        // Both error paths hide the list, so old rows don't show beside the message.
        mRviContainer.setVisibility(View.GONE);
        showMessage(msg);
    }

    @Override
    public void reportAvalDetailErrorServer(String msg) {
        mRviContainer.setVisibility(View.GONE);
        showMessage(msg);
    }

    @Override
    public void reportAvalDetailSuccess(Object avalistaList) {
        // Shows the list again, undoing the hide from an earlier error.
        mRviContainer.setVisibility(View.VISIBLE);

        // Unchecked cast: the presenter must deliver a List<RectificacionAval>.
        List<RectificacionAval> avalistas = (List<RectificacionAval>) avalistaList;

        mAvalesAdapter.setAvalistaList(avalistas);
        mAvalesAdapter.notifyDataSetChanged();
    }
    @Override
    public void showLoading() {
        mVieLoading .setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
