/*
 * Adapter that turns a list of integer option codes into rows showing each option's image and text
 * from StaticData. The indicator passed at construction picks the row layout for the adapter's
 * whole life. In the slide layout, a side strip takes the option's background color when its row
 * is selected and white otherwise. setItemSelected moves that selection and redraws.
 */
package com.sybebex.projects.sbstipodecambio.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.utils.StaticData;

import java.util.List;

public class OptionsDashboardAdapter extends BaseAdapter {

    private Context context;
    private int indicator;
    private List<Integer> options;
    /**
     * -1 leaves every strip white.
     */
    private int selected = -1;

    public OptionsDashboardAdapter(Context context, List<Integer> options, int indicator) {
        this.context = context;
        this.options = options;
        this.indicator = indicator;
    }

    private class ViewHolder {
        ImageView iviOptionImage;
        TextView tviOptionText;
        View vieIndicator;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first equal code, so duplicated codes share the id of their first
        // occurrence.
        return options.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // 0: dashboard row, 1: slide menu row with a color indicator
            switch (indicator) {
                case 0:
                    convertView = mInflater.inflate(R.layout.row_option_dashboard, null);
                    holder.iviOptionImage = convertView.findViewById(R.id.iviOptionImage);
                    holder.tviOptionText = convertView.findViewById(R.id.tviOptionText);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.row_option_slide, null);
                    // The slide layout uses different view ids, but both layouts fill the same
                    // holder fields, so the binding below need not care which one is in use.
                    holder.iviOptionImage = convertView.findViewById(R.id.iviOptionImageSlide);
                    holder.tviOptionText = convertView.findViewById(R.id.tviOptionTextSlide);
                    holder.vieIndicator = convertView.findViewById(R.id.vieIndicator);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns an Integer typed as Object; the cast unboxes it to the code StaticData
        // expects.
        holder.iviOptionImage.setImageResource(StaticData.getOptionImage((int) getItem(position)));
        holder.tviOptionText.setText(StaticData.getOptionString((int) getItem(position)));

        // Only the slide layout has vieIndicator, so the strip is touched only when indicator is
        // 1.
        switch (indicator) {
            case 1:
                if (selected == position){
                    holder.vieIndicator.setBackgroundColor(StaticData.getOptionBackgroundColor(options.get(position), context));
                } else {
                    // White is set explicitly so a recycled row loses an earlier highlight.
                    holder.vieIndicator.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                }
                break;
        }

        return convertView;
    }

    public void setItemSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
