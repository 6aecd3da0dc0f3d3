package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.os.Bundle;

/**
 * Host activities implement these; the fragments that call them cast the activity in onAttach.
 */
public interface ResultListener {
    void startAnimation();

    void showActionBar();

    void showAnnouncementDialog();

    void showAnnouncementCloseDialog();

    void showSatisfactionSurvey();

    void setFragResult(Bundle resultArgs);

    void gotoReportDetail(Bundle data);

    void goToReportAvalDetail(Bundle data);

    void stopTime();

    void goAnimationJebus();

    void showDatePikerDialog(int id);
}
