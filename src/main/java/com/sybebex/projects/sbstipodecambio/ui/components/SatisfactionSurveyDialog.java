/*
 * Shows a one-question yes/no survey in a dialog the user cannot cancel, and sends the tapped
 * option's value through SurveyPresenter. When the host activity is created, the dialog binds its
 * views, wires both image buttons, attaches itself to the presenter as the SurveyView and asks for
 * the question. sendSurveyData then fills in the question, the two labels and the two option
 * values from the response. A null response or errorSurvey closes the dialog, and taps are ignored
 * until a response has filled the option list.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.presenter.SurveyPresenter;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;
import com.sybebex.projects.sbstipodecambio.views.SurveyView;

import java.util.List;

public class SatisfactionSurveyDialog extends DialogFragment implements SurveyView {
    /**
     * Stays null until sendSurveyData gets a non-null response; the click handlers treat that null
     * as meaning no option values are loaded yet.
     */
    List<SurveyResponse.Opciones> opcionesList;
    Activity activity;
    TextView tviQuestion;
    ImageView iviYes;
    ImageView iviNo;
    TextView tviTextOne;
    TextView tviTextTwo;
    LinearLayout llaOptions;
    int valor;
    SurveyPresenter surveyPresenter;
    /**
     * Values sent by iviYes and iviNo, each copied from the matching option's valor; they stay 0
     * until a response arrives.
     */
    int valueOptionOne;
    int valueOptionTwo;
    OnDialogListener mListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the window's default background with a transparent one, so only the inflated
        // survey layout is drawn; by this point in the lifecycle onCreateDialog and onCreateView
        // have already run.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tviQuestion = getView().findViewById(R.id.tviQuestion);
        iviYes = getView().findViewById(R.id.iviYes);
        iviNo = getView().findViewById(R.id.iviNo);
        tviTextOne = getView().findViewById(R.id.tviTextOne);
        tviTextTwo = getView().findViewById(R.id.tviTextTwo);
        llaOptions = getView().findViewById(R.id.llaOptions);

        surveyPresenter = new SurveyPresenter();

        // Both click handlers send valueOptionOne or valueOptionTwo, which sendSurveyData
        // fills from the response; a tap before it arrives sends nothing.
        iviYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opcionesList == null) return;
                // Each answer goes out with a freshly built default Cabecera; nothing here sets
                // any of its fields.
                Cabecera cabecera = new Cabecera();
                surveyPresenter.sendAnswer(cabecera, valueOptionOne);
            }
        });
        iviNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opcionesList == null) return;
                Cabecera cabecera = new Cabecera();
                surveyPresenter.sendAnswer(cabecera, valueOptionTwo);
            }
        });
        // The view is attached before getQuestions, so a reply to that request has this dialog to
        // report to.
        surveyPresenter.attachedView(this);
        surveyPresenter.getQuestions();

        // Swallow all key events so the survey can't be dismissed with the back key
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        // Together with the key listener above, this keeps outside taps and keys from closing the
        // survey, so it closes only when code dismisses it.
        getDialog().setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_satisfaction_survey, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar has to be turned off before the dialog's content view is set, which is why
        // this happens while the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // The host activity has to implement OnDialogListener; any other activity makes
            // attaching fail with a ClassCastException.
            mListener = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void sendSurveyData(SurveyResponse surveyResponse) {
        // A null response closes the dialog instead of leaving an empty question on screen.
        if (surveyResponse != null) {
            opcionesList = surveyResponse.getResultado().getOpciones();

            tviQuestion.setText(surveyResponse.getResultado().getPregunta());
            // The response must carry at least two options, and the first option's valor picks the
            // picture shown on iviYes. With options valued 1 then 2, iviYes shows yes_button and
            // sends 1, while iviNo shows no_button and sends 2; with 2 then 1, the pictures swap
            // and iviYes sends 2.
            if (opcionesList.get(0).getValor() == 1) {
                iviYes.setImageResource(R.drawable.yes_button);
                iviNo.setImageResource(R.drawable.no_button);
                valueOptionOne = opcionesList.get(0).getValor();
                valueOptionTwo = opcionesList.get(1).getValor();
            } else {
                iviYes.setImageResource(R.drawable.no_button);
                iviNo.setImageResource(R.drawable.yes_button);
                // The labels below keep the server's order, so each image sends the option shown
                // beside it.
                valueOptionOne = opcionesList.get(0).getValor();
                valueOptionTwo = opcionesList.get(1).getValor();
            }
            // Concatenating with an empty string turns the option into text, whatever type
            // getOpcion returns.
            tviTextOne.setText("" + opcionesList.get(0).getOpcion());
            tviTextTwo.setText("" + opcionesList.get(1).getOpcion());
        } else {
            Dialog dialog = getDialog();
            if (dialog != null) dialog.dismiss();
        }
    }

    @Override
    public void getResponseAnswer() {
    }

    @Override
    public void errorSurvey() {
        // Any survey error closes the dialog, since the user cannot close it otherwise. getDialog is
        // null once the dialog's view is gone, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) dialog.dismiss();
    }
}
