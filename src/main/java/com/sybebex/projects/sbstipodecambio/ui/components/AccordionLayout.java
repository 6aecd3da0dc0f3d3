/*
 * Builds a fixed accordion of report sections when its layout finishes inflating. onFinishInflate
 * looks up seven ItemAccordionLayout children by id and puts them in a set order. It initialises
 * each with its first two children as header and content, opens the second and last items, and
 * makes each header toggle its item and rotate an arrow. populateData then gives each item its
 * index in that same order, the ReportDetail and the activity. The list order therefore decides
 * which part of the report each item fills. The report listener must be set before populateData
 * for the items to receive it.
 */
package com.sybebex.projects.sbstipodecambio.ui.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.ReportDetail;

import java.util.ArrayList;
import java.util.List;

public class AccordionLayout extends LinearLayout {

    private ImageView iviArrowDebtInformation;
    private ImageView iviArrowDebtDetail;
    private ImageView iviArrowCreditLines;
    private ImageView iviArrowRectifications;
    private ImageView iviArrowDebtorInformation;
    private List<ItemAccordionLayout> itemAccordionLayoutList;
    /**
     * Counts items during the onFinishInflate loop to choose which start open; it is never reset
     * afterwards.
     */
    private int position = 0;

    private ItemAccordionLayout.OnListenerReportAval mOnListenerReportAval;

    public AccordionLayout(Context context) {
        super(context);
        initVariables(context, null);
    }

    public AccordionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables(context, attrs);
    }

    public AccordionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initVariables(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Built here rather than in a constructor because the child views exist only once
        // inflation has finished.
        itemAccordionLayoutList = new ArrayList<>();

        final ItemAccordionLayout ialaDebtInformation = findViewById(R.id.ialaDebtInformation);
        final ItemAccordionLayout ialaDebtorInformation = findViewById(R.id.ialaDebtorInformation);
        final ItemAccordionLayout ialaCreditLines = findViewById(R.id.ialaCreditLines);
        final ItemAccordionLayout ialaDebtDetail = findViewById(R.id.ialaDebtDetail);
        final ItemAccordionLayout ialaRectifications = findViewById(R.id.ialaRectifications);
        final ItemAccordionLayout ialaReportAvales = findViewById(R.id.ialaReportAvales);
        final ItemAccordionLayout ialaReportInformation = findViewById(R.id.ialaReportInformation);

        // This order differs from the lookup order above. The index in this list is what
        // fillAllData receives, so reordering these lines changes which data each item shows.
        itemAccordionLayoutList.add(ialaDebtorInformation);
        itemAccordionLayoutList.add(ialaDebtInformation);
        itemAccordionLayoutList.add(ialaDebtDetail);
        itemAccordionLayoutList.add(ialaCreditLines);
        itemAccordionLayoutList.add(ialaRectifications);
        itemAccordionLayoutList.add(ialaReportAvales);
        itemAccordionLayoutList.add(ialaReportInformation);

        for (ItemAccordionLayout itemAccordionLayout : itemAccordionLayoutList) {
            // Each item must have its header as child 0 and its content as child 1.
            itemAccordionLayout.init(itemAccordionLayout.getChildAt(0), itemAccordionLayout.getChildAt(1));

            // The second and the last sections start expanded
            if (position == 1 || position == itemAccordionLayoutList.size() - 1) {
                // With seven items, the ones at positions 1 and 6 open here and all the others
                // close.
                itemAccordionLayout.open();
            } else {
                itemAccordionLayout.close();
            }

            itemAccordionLayout.getHeader().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header must be a RelativeLayout whose child at index 2 is the arrow
                    // ImageView; any other structure throws a ClassCastException on click.
                    RelativeLayout header = (RelativeLayout) itemAccordionLayout.getHeader();
                    if (!itemAccordionLayout.isOpen()) {
                        itemAccordionLayout.open();
                        // 180 points the arrow open; closing uses 360, which looks the same as 0.
                        rotateArrow((ImageView) header.getChildAt(2), 180);
                    } else {
                        itemAccordionLayout.close();
                        rotateArrow((ImageView) header.getChildAt(2), 360);
                    }
                }
            });

            position++;
        }
    }

    public void populateData(ReportDetail reportDetail, Activity activity) {
        // This local counter shadows the field and restarts at 0 on each call, so repeated calls
        // pass the same indexes.
        int position = 0;
        for (ItemAccordionLayout itemAccordionLayout : itemAccordionLayoutList) {
            // Passes the current listener to every item on each population, so a listener set
            // after this call reaches the items only on the next call.
            itemAccordionLayout.setOnListenerReportAval(mOnListenerReportAval);
            itemAccordionLayout.fillAllData(position, reportDetail, itemAccordionLayout.getContent(), activity);
            position++;
        }
    }

    public void rotateArrow(ImageView imageView, int rotation) {
        imageView.setRotation(rotation);
    }

    public void setOnListenerReportAval(ItemAccordionLayout.OnListenerReportAval onListenerReportAval) {
        mOnListenerReportAval = onListenerReportAval;
    }
}
