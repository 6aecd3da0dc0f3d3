/*
 * Intermediate debt-report fragment that inflates a fixed layout and keeps the tablet flag from
 * its arguments. On onViewClicked it swaps itself for DebtReportFragment in the same container.
 * The flag flows from newInstance into onCreate and then into the form's newInstance.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybebex.projects.sbstipodecambio.R;

/**
 * First debt report screen: says what the report is and opens the report form in its place.
 */
public class DebtIntermediate extends Fragment {

    private static final String IS_TABLET = "isTablet";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays false when the fragment was created without arguments; it is passed on to the report
     * form.
     */
    private boolean isTablet;
    private Unbinder unbinder;

    public DebtIntermediate() {
        // Required empty public constructor
    }

    public static DebtIntermediate newInstance(boolean isTablet, String param2) {
        DebtIntermediate fragment = new DebtIntermediate();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only for a bare constructor call, and then the flag keeps its
        // default.
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debt_intermediate, container, false);
        // Kept so that onDestroyView can release the binding made against this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Puts the report form in this fragment's container. The form takes its ResultListener from
     * the host activity when it attaches.
     */
    void onViewClicked() {
        // getId() is the id of the container this fragment was added to, so replace puts the form
        // exactly where this screen was. No addToBackStack is called, so back does not return to
        // this screen.
        getFragmentManager().beginTransaction()
                .replace(getId(), DebtReportFragment.newInstance(isTablet, null))
                .commit();
    }
}
