/*
 * Shows one of two images, iviEmision or iviUbigeo, chosen by the integer extra "ENTITY", plus a
 * close image that finishes the activity. Without an intent or extras, type stays 1 and iviEmision
 * shows. If extras exist but lack the key, getInt gives 0, neither switch case matches, and both
 * images keep their layout visibility.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;

public class LocatedDNIActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.iviEmision)
    ImageView iviEmision;
    @BindView(R.id.iviUbigeo)
    ImageView iviUbigeo;

    @BindView(R.id.iviClose)
    ImageView iviClose;

    /**
     * Default used only when the intent or its extras are null.
     */
    private int type = 1;

    private void extras() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                type = extras.getInt("ENTITY");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view is handled; other clicked views do nothing.
        switch (v.getId()) {
            case R.id.iviClose:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_located_dni);
        ButterKnife.bind(this);

        extras();
        iviClose.setOnClickListener(this);
        // 1: lugar de emision, 2: ubigeo
        switch (type) {
            case 1:
                iviEmision.setVisibility(View.VISIBLE);
                iviUbigeo.setVisibility(View.GONE);
                break;

            case 2:
                iviEmision.setVisibility(View.GONE);
                iviUbigeo.setVisibility(View.VISIBLE);
                break;
        }
    }
}
