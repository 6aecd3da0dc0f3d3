/*
 * ListView adapter for office locations; each row shows an uppercased name, plus an address and
 * hours that are hidden when missing. A colored strip marks one selected row. Rows are recycled
 * through a ViewHolder stored as the view tag. setItemSelect moves the highlight by storing the
 * index and asking the list to redraw.
 */
package com.sybebex.projects.sbstipodecambio.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.LocationOfficeEntity;

import java.util.List;

public class OfficeDetailAdapter extends BaseAdapter {

    private Context context;
    private List<LocationOfficeEntity> locationOfficeEntityList;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int itemSelected = -1;

    public OfficeDetailAdapter(Context context, List<LocationOfficeEntity> locationOfficeEntityList) {
        this.context = context;
        this.locationOfficeEntityList = locationOfficeEntityList;
    }

    private class ViewHolder {
        TextView tviAddresOffice;
        TextView tviTitleOffice;
        TextView tviHorario;
        View vieLineTemp;
        LinearLayout llaLocationDetailsContainer;
    }

    @Override
    public int getCount() {
        return locationOfficeEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationOfficeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so with duplicate entries a later row reports
        // the earlier row's index as its id.
        return locationOfficeEntityList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // With a null parent, the row root's layout parameters are not resolved against the
            // list.
            convertView = mInflater.inflate(R.layout.layout_location_offices, null);

            holder.tviTitleOffice = convertView.findViewById(R.id.tviTitleOffice);
            holder.tviAddresOffice = convertView.findViewById(R.id.tviAddresOffice);
            holder.tviHorario = convertView.findViewById(R.id.tviHorario);
            holder.vieLineTemp = convertView.findViewById(R.id.vieLineTemp);
            holder.llaLocationDetailsContainer = convertView.findViewById(R.id.llaLocationDetailsContainer);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null name clears the title that the recycled row held.
        LocationOfficeEntity item = (LocationOfficeEntity) getItem(position);
        if (item.getNombre() != null) {
            holder.tviTitleOffice.setText(item.getNombre().toUpperCase());
        } else {
            holder.tviTitleOffice.setText("");
        }
        // Visibility is set in both branches because a recycled row may have been hidden by a
        // previous item.
        if (item.getDireccion() != null) {
            holder.tviAddresOffice.setText(item.getDireccion());
            holder.tviAddresOffice.setVisibility(View.VISIBLE);
        }else{
            holder.tviAddresOffice.setVisibility(View.GONE);
        }
        if (item.getHorario() != null) {
            holder.tviHorario.setText(item.getHorario());
            holder.tviHorario.setVisibility(View.VISIBLE);
        }else{
            holder.tviHorario.setVisibility(View.GONE);
        }

        // A color is set on every bind, so a recycled row that was once selected loses its
        // highlight.
        if (position == itemSelected) {
            holder.vieLineTemp.setBackgroundResource(R.color.color_green_light);
        } else {
            holder.vieLineTemp.setBackgroundResource(R.color.color_green_transparent);
        }

        return convertView;
    }

    /**
     * Any int is accepted; a value outside the list, such as -1, simply clears the highlight.
     */
    public void setItemSelect(int position) {
        itemSelected = position;
        notifyDataSetChanged();
    }
}
