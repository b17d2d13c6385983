/*
 * Shows place predictions as two lines. The prediction description is split into a city and a
 * country by LocationUtils, and when no split is returned, the raw description is used as the city
 * line.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.google.PredictionPlace;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.LocationUtils;

import java.util.ArrayList;

public class ItemLocationAdapter extends HFRecyclerViewAdapter<PredictionPlace, ItemLocationAdapter.ViewHolder> {

    /**
     * The predictions list is passed directly to the base class.
     */
    public ItemLocationAdapter(long itemTag, Context context, ArrayList<PredictionPlace> predictionPlaces) {
        super(itemTag, context);
        setData(predictionPlaces);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_location_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final PredictionPlace predictionPlace = getData().get(position);
        // A null result is the failure case handled below, so both text views are always set on
        // every bind, including for recycled rows.
        LocationUtils.AddressPlace addressPlace = LocationUtils.getAddressFromGooglePlace(predictionPlace.description);
        if (addressPlace != null) {
            holder.mCity.setText(addressPlace.mCity);
            holder.mCountry.setText(addressPlace.mCountry);
        } else {
            // On failure, the whole description goes in the city line and the country line is
            // cleared.
            holder.mCity.setText(predictionPlace.description);
            holder.mCountry.setText("");
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        /**
         * These fields are package-private, and the binding class in the same package writes to
         * them.
         */
        @BindView(R.id.city)
        AppCompatTextView mCity;

        @BindView(R.id.country)
        AppCompatTextView mCountry;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
