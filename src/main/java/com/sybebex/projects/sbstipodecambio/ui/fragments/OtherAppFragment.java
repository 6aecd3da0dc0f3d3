/*
 * Shows other apps in a vertical RecyclerView, with the data loaded by a presenter. The presenter
 * calls back through the OtherAppView methods to show or hide the loading overlay, show a message,
 * or deliver the list. onViewCreated finds the views, attaches the presenter and starts the load,
 * and only then builds the adapter and layout manager.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.OtherAppEntity;
import com.sybebex.projects.sbstipodecambio.presenter.OtherAppPresenter;
import com.sybebex.projects.sbstipodecambio.ui.adapters.OtherAppAdapter;
import com.sybebex.projects.sbstipodecambio.views.OtherAppView;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OtherAppFragment extends Fragment implements OtherAppView {

    private OtherAppPresenter mOtherAppPresenter;
    private OtherAppAdapter mOtherAppAdapter;
    private List<OtherAppEntity> mOtherAppEntityList;

    private View mVieLoading;
    private RecyclerView mRviContainer;

    public OtherAppFragment() {
        // Required empty public constructor
    }

    /**
     * The view is attached before otherApp starts the load, so the presenter has a target for its
     * loading and result calls.
     */
    private void injectPresenter(){
        mOtherAppPresenter = new OtherAppPresenter();
        mOtherAppPresenter.attachedView(this);
        mOtherAppPresenter.otherApp();
    }

    private void setup(){
        setupAdapter();
        setupRecycler();
    }

    private void setupAdapter(){
        mOtherAppAdapter = new OtherAppAdapter();
    }

    private void setupRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        mRviContainer.setLayoutManager(manager);
        // Fixed size lets the list skip measuring itself again when its items change.
        mRviContainer.setHasFixedSize(true);
        mRviContainer.setAdapter(mOtherAppAdapter);
    }

    @Override
    public void hideLoading() {
        mVieLoading.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are found before the presenter starts, because its loading calls use the overlay.
        mRviContainer = view.findViewById(R.id.rviContainer);
        mVieLoading = view.findViewById(R.id.rlayLoading);

        injectPresenter();
        setup();
    }

    /**
     * A reply that arrives after the view is gone no longer reaches this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOtherAppPresenter.detachView();
    }

    @Override
    public void otherAppError(String msg) {
        // Both error paths only show the message as a short toast.
        showMessage(msg);
    }

    @Override
    public void otherAppErrorServer(String msg) {
        showMessage(msg);
    }

    @Override
    public void otherAppSuccess(Object otherAppEntityList) {
        // Unchecked cast: the presenter must deliver a List<OtherAppEntity>, and other element
        // types fail only when the adapter reads them.
        mOtherAppEntityList = (List<OtherAppEntity>) otherAppEntityList;

        mOtherAppAdapter.setOtherAppEntityList(mOtherAppEntityList);
        // Redraws every row, since the whole list was replaced.
        mOtherAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        mVieLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
