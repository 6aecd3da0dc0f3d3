/*
 * Common base of the screen interfaces that presenters call; ReportView and SurveyView extend it.
 */
package com.sybebex.projects.sbstipodecambio.views;

import android.content.Context;

/**
 * A screen a presenter talks to; it gives the presenter a context for its requests.
 */
public interface BaseView {
    Context getContext();
}
