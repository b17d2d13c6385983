/*
 * Lists band colors; each row shows a swatch tinted with the color, next to its name. The data is
 * given at construction. Binding reads the item at the position and sets both views, while the
 * holder only looks up its views.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ElasticBandColor;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class ItemElasticBandColorAdapter extends HFRecyclerViewAdapter<ElasticBandColor, ItemElasticBandColorAdapter.ViewHolder> {

    /**
     * The id goes straight to the HFRecyclerViewAdapter constructor, and the colors become the
     * adapter's data.
     */
    public ItemElasticBandColorAdapter(long id, Context context, ArrayList<ElasticBandColor> colors) {
        super(id, context);
        setData(colors);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elastic_band_color_view, parent, false);
        return new ViewHolder(getContext(), view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        ElasticBandColor elasticBandColor = getData().get(position);
        // The swatch background is tinted again on each bind, since a recycled holder still
        // carries the previous row's tint.
        Drawable wrapDrawable = DrawableCompat.wrap(holder.mColorPictoView.getBackground());
        // The color field is passed directly as the tint int, with no conversion step like the one
        // in the elastic band list.
        DrawableCompat.setTint(wrapDrawable, elasticBandColor.color);
        holder.mNameTextView.setText(elasticBandColor.name);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.color)
        public View            mColorPictoView;
        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;

        ViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this,
                             view);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
