/*
 * RecyclerView adapter that lists RectificacionAval records, one card per record with a two-digit
 * sequence number. Each card shows the getDice value beside the getDebeDecir value for account,
 * credit type, days condition, rating and balance. The whole list is swapped in through
 * setAvalistaList. onBindViewHolder reads the five nested parts of the record at each position and
 * writes them through setValue, which shows a dash for missing text.
 */
package com.sybebex.projects.sbstipodecambio.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.RectificacionAval;

import java.util.ArrayList;
import java.util.List;

public class AvalesAdapter extends RecyclerView.Adapter<AvalesAdapter.AvalesViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setAvalistaList is called.
     */
    private List<RectificacionAval> mRectificacionAvalList = new ArrayList<>();

    /**
     * Null and empty strings both render as "-", so blank cells stay visible and recycled rows
     * lose stale text.
     */
    private void setValue(TextView view, String val) {
        view.setText(val == null || val.isEmpty() ? "-" : val);

    }

    @Override
    public int getItemCount() {
        return mRectificacionAvalList.size();
    }

    @Override
    public void onBindViewHolder(AvalesViewHolder holder, int position) {
        RectificacionAval rectificacionAval = mRectificacionAvalList.get(position);

        // All five nested objects are dereferenced without checks, so every record must carry each
        // of them.
        RectificacionAval.Cuenta cuenta = rectificacionAval.getCuenta();
        RectificacionAval.TipoCredito tipoCredito = rectificacionAval.getTipoCredito();
        RectificacionAval.CondicionDias condicionDias = rectificacionAval.getCondicionDias();
        RectificacionAval.Calificacion calificacion = rectificacionAval.getCalificacion();
        RectificacionAval.Saldo saldo = rectificacionAval.getSaldo();
        // Numbers start at 1 and pad to two digits: adapter position 0 gives "01" and 9 gives
        // "10". Position 99 gives "100", since the format only sets a minimum width.
        String number = String.format("%02d", holder.getAdapterPosition() + 1);

        //region Binding

        setValue(holder.tviAccountSay, cuenta.getDice());
        setValue(holder.tviAccountShouldSay, cuenta.getDebeDecir());
        setValue(holder.tviTypeCreditSay, tipoCredito.getDice());
        setValue(holder.tviTypeCreditShouldSay, tipoCredito.getDebeDecir());
        setValue(holder.tviDaySay, condicionDias.getDice());
        setValue(holder.tviDayShouldSay, condicionDias.getDebeDecir());
        setValue(holder.tviClasificationSay, calificacion.getDice());
        setValue(holder.tviClasificationShouldSay, calificacion.getDebeDecir());
        setValue(holder.tviBalanceSay, saldo.getDice());
        setValue(holder.tviBalanceShouldSay, saldo.getDebeDecir());
        setValue(holder.tviNumber, number);

        //endregion

    }

    @Override
    public AvalesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_aval_detail, parent, false);
        return new AvalesViewHolder(view);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards for the rows to update. A null list would make getItemCount throw.
     */
    public void setAvalistaList(List<RectificacionAval> avalistaList) {
        this.mRectificacionAvalList = avalistaList;
    }

    public class AvalesViewHolder extends RecyclerView.ViewHolder {

        TextView tviAccountSay;
        TextView tviAccountShouldSay;

        TextView tviTypeCreditSay;
        TextView tviTypeCreditShouldSay;

        TextView tviDaySay;
        TextView tviDayShouldSay;

        TextView tviClasificationSay;
        TextView tviClasificationShouldSay;

        TextView tviBalanceSay;
        TextView tviBalanceShouldSay;

        TextView tviNumber;

        /**
         * Looks up every TextView once per inflated row, so binding does no view searches.
         */
        public AvalesViewHolder(View itemView) {
            super(itemView);

            tviTypeCreditSay = itemView.findViewById(R.id.tviTypeCreditSay);
            tviTypeCreditShouldSay = itemView.findViewById(R.id.tviTypeCreditShouldSay);
            tviAccountSay = itemView.findViewById(R.id.tviAccountSay);
            tviAccountShouldSay = itemView.findViewById(R.id.tviAccountShouldSay);
            tviDaySay = itemView.findViewById(R.id.tviDaySay);
            tviDayShouldSay = itemView.findViewById(R.id.tviDayShouldSay);
            tviClasificationSay = itemView.findViewById(R.id.tviClasificationSay);
            tviClasificationShouldSay = itemView.findViewById(R.id.tviClasificationShouldSay);
            tviBalanceSay = itemView.findViewById(R.id.tvibalanceSay);
            tviBalanceShouldSay = itemView.findViewById(R.id.tvibalanceShouldSay);
            tviNumber = itemView.findViewById(R.id.tviNumber);
        }

    }
}
