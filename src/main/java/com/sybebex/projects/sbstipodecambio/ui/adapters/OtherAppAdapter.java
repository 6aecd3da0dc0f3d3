/*
 * Shows a list of OtherAppEntity objects as expandable rows in a RecyclerView. Each row is
 * inflated from row_other_app, and its holder fills its view fields through ButterKnife.
 * onBindViewHolder fills the texts and sets the body's visibility and the arrow's rotation from
 * the entity's own open state. It then attaches click handlers that toggle that state or open the
 * entity's Play Store or web link. Because the open state lives in the entity, a recycled holder
 * shows the right state on rebind. mContext is assigned only in onAttachedToRecyclerView, so the
 * link clicks rely on the adapter being attached first.
 */
package com.sybebex.projects.sbstipodecambio.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.OtherAppEntity;
import com.sybebex.projects.sbstipodecambio.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherAppAdapter extends RecyclerView.Adapter<OtherAppAdapter.OtherAppViewHolder> {

    /**
     * Captured when the adapter is attached, and used only to start the link activities from the
     * click handlers.
     */
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 until setOtherAppEntityList supplies data.
     */
    private List<OtherAppEntity> mOtherAppEntityList;

    public OtherAppAdapter() {
        mOtherAppEntityList = new ArrayList<>();
    }

    @Override
    public OtherAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_other_app, parent, false);
        return new OtherAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OtherAppViewHolder holder, int position) {

        final OtherAppEntity otherAppEntity = mOtherAppEntityList.get(position);

        // A rotation of 180 marks the arrow as pointing open and 0 as closed; the same pair is
        // used by the toggle below.
        if (otherAppEntity.isOpen()) {
            holder.mRlaBody.setVisibility(View.VISIBLE);
            holder.mIviOpen.setRotation(180);
        } else {
            holder.mRlaBody.setVisibility(View.GONE);
            holder.mIviOpen.setRotation(0);
        }

        // The entity fields are shown as mapped here, and setValue turns a null or empty value
        // into blank text.
        setValue(holder.mTviNameCategory, otherAppEntity.getNombre());
        setValue(holder.mTviTitleApp, otherAppEntity.getCategoria());
        setValue(holder.mTviMessageApp, otherAppEntity.getDescripcion());
        // The web title and message are fixed texts; the title's visibility is decided later from
        // the URL.
        setValue(holder.mTviTitleWeb, "Web");
        setValue(holder.mTviMessageWeb, "");

        String urlWeb = otherAppEntity.getUrlWeb();

        if (urlWeb != null && !urlWeb.isEmpty()) {
            // Keep only the host part of the URL, with or without its scheme
            urlWeb = urlWeb.replaceFirst("^[^/]*//", "").split("/")[0];
        }
        // urlWeb now holds only the host, and this trimmed value also drives the visibility check
        // further down.
        setValue(holder.mTviUrlWeb, urlWeb);

        // A new listener is set on every bind, so it always refers to the entity now shown in this
        // holder. It updates that entity and the views directly, without notifying the adapter.
        holder.mIviOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherAppEntity.isOpen()) {
                    otherAppEntity.close();
                    holder.mRlaBody.setVisibility(View.GONE);
                    holder.mIviOpen.setRotation(0);
                } else {
                    otherAppEntity.open();
                    holder.mRlaBody.setVisibility(View.VISIBLE);
                    holder.mIviOpen.setRotation(180);
                }
            }
        });

        String urlPlaystore = otherAppEntity.getUrlPlaystore();

        // The app icon appears only when the entity has a non-empty Play Store URL.
        if (urlPlaystore != null && !urlPlaystore.isEmpty()) {
            holder.mIviImageApp.setVisibility(View.VISIBLE);
        } else {
            holder.mIviImageApp.setVisibility(View.GONE);
        }

        // This checks the trimmed host, so a URL whose host part is empty hides both the web icon
        // and the "Web" title.
        if (urlWeb != null && !urlWeb.isEmpty()) {
            holder.mIviImageWeb.setVisibility(View.VISIBLE);
            holder.mTviTitleWeb.setVisibility(View.VISIBLE);
        } else {
            holder.mIviImageWeb.setVisibility(View.GONE);
            holder.mTviTitleWeb.setVisibility(View.GONE);
        }

        holder.mIviImageApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again from the entity at click time, and the full URL is opened,
                // not the trimmed host shown in the row.
                String urlPlaystore = otherAppEntity.getUrlPlaystore();
                if (urlPlaystore != null && !urlPlaystore.isEmpty())
                    mContext.startActivity(IntentUtils.openLink(urlPlaystore));
            }
        });

        holder.mIviImageWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full web URL is opened here as well; the host-only text is used for display
                // only.
                String urlWeb = otherAppEntity.getUrlWeb();
                if (urlWeb != null && !urlWeb.isEmpty())
                    mContext.startActivity(IntentUtils.openLink(urlWeb));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOtherAppEntityList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is the context the click handlers use for startActivity.
        mContext = recyclerView.getContext();
    }

    public void setOtherAppEntityList(List<OtherAppEntity> otherAppEntityList) {
        // Only the reference is stored, and no observer is notified, so the rows change only after
        // the RecyclerView is told of a change or lays out again.
        this.mOtherAppEntityList = otherAppEntityList;
    }

    /**
     * Writes the value, or an empty string when the value is null or empty, so a recycled row
     * never keeps text from a previous entity.
     */
    public void setValue(TextView textView, String value) {
        if (value != null && !value.isEmpty()) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

    /**
     * Holds the row's views. The fields are filled by the binding class through ButterKnife.bind
     * in the constructor.
     */
    public class OtherAppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vieTopLineIntRate)
        View mVieTopLineIntRate;

        @BindView(R.id.tviNameCategory)
        TextView mTviNameCategory;

        @BindView(R.id.iviImage)
        ImageView mIviImage;

        @BindView(R.id.iviOpen)
        ImageView mIviOpen;

        @BindView(R.id.rlaHeader)
        RelativeLayout mRlaHeader;

        @BindView(R.id.tviTitleApp)
        TextView mTviTitleApp;

        @BindView(R.id.tviMessageApp)
        TextView mTviMessageApp;

        @BindView(R.id.iviImageApp)
        ImageView mIviImageApp;

        @BindView(R.id.tviTitleWeb)
        TextView mTviTitleWeb;

        @BindView(R.id.tviMessageWeb)
        TextView mTviMessageWeb;

        @BindView(R.id.tviUrlWeb)
        TextView mTviUrlWeb;

        @BindView(R.id.iviImageWeb)
        ImageView mIviImageWeb;

        @BindView(R.id.rlaBody)
        RelativeLayout mRlaBody;

        public OtherAppViewHolder(View itemView) {
            super(itemView);
            // This fills every @BindView field below; a missing id or a mismatched view type fails
            // at this point.
            ButterKnife.bind(this, itemView);
        }
    }
}
