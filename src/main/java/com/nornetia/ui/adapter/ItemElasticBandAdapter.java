/*
 * Lists elastic bands as rows, each with a tinted color swatch and a name, and highlights the row
 * whose band id equals a stored selected id. The selected id is held as text and matched against
 * each band's numeric id written in decimal. A flag given at construction only changes how each
 * new holder lays itself out. Selection state is applied again on every bind.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemElasticBandAdapter extends HFRecyclerViewAdapter<ElasticBand, ItemElasticBandAdapter.ViewHolder> {

    /**
     * Read only when a holder is created, not at bind time.
     */
    private boolean mFromWeightDialog;
    private String  mSelectedBandId;

    public ItemElasticBandAdapter(long id, boolean fromWeightDialog, Context context, String selectedBandId, ArrayList<ElasticBand> elasticList) {
        super(id, context);
        setData(elasticList);
        mFromWeightDialog = fromWeightDialog;
        mSelectedBandId = selectedBandId;
    }

    /**
     * Only stores the id; a row shows the change the next time it is bound.
     */
    public void setSelectedBandId(String selectedBandId) {
        mSelectedBandId = selectedBandId;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elastic_band_view, parent, false);
        return new ViewHolder(getContext(),
                              view,
                              mFromWeightDialog);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        ElasticBand elasticBand = getData().get(position);
        // A band with id 42 becomes "42" and counts as selected when the stored id is "42".
        boolean isSelected = StringUtils.equals(mSelectedBandId, Long.toString(elasticBand.id));
        // The marker shows only when a selected id exists and matches this band; an empty or null
        // id hides it on every row.
        holder.mSelectionView.setVisibility((TextUtils.isEmpty(mSelectedBandId) || !isSelected) ? View.GONE : View.VISIBLE);
        // Both branches set a color, so a recycled holder never keeps another row's highlight.
        // This also replaces the weight-dialog background set in the holder constructor.
        holder.mRootView.setBackgroundColor(isSelected ? holder.mSelectedBackgroundColor : holder.mUnselectedBackgroundColor);
        Drawable wrapDrawable = DrawableCompat.wrap(holder.mColorPictoView.getBackground());
        // The band's color value goes through HelpUtils.toColor before tinting. The tint is
        // applied on each bind because holders are reused for other bands.
        DrawableCompat.setTint(wrapDrawable, HelpUtils.toColor(elasticBand.color));
        holder.mNameTextView.setText(elasticBand.name);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public  View            mRootView;
        @BindView(R.id.color)
        public  View            mColorPictoView;
        @BindView(R.id.name)
        public  AppCompatTextView mNameTextView;
        @BindView(R.id.selection)
        public  View            mSelectionView;
        final   int             mSelectedBackgroundColor;
        int                     mUnselectedBackgroundColor;

        ViewHolder(Context context, View view, boolean fromWeightDialog) {
            super(view);
            ButterKnife.bind(this,
                             view);
            mSelectedBackgroundColor = ContextCompat.getColor(context, R.color.background_6);
            mUnselectedBackgroundColor = ContextCompat.getColor(context, R.color.background_5);
            if (fromWeightDialog) {
                // Weight dialog variant: left, top and bottom padding go to zero, while right
                // padding is kept.
                mRootView.setPadding(0, 0, mRootView.getPaddingRight(), 0);
                mRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_cell));
                // The cast assumes the swatch's parent is a RelativeLayout; any other parent type
                // throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mColorPictoView.getLayoutParams();
                layoutParams.width = UIUtils.getDpAsPixels(14);
                layoutParams.height = layoutParams.width;
                // The swatch becomes a 14dp square with a 20dp left margin. The end margin is
                // reused as the right margin, and top and bottom are zeroed.
                layoutParams.setMargins(UIUtils.getDpAsPixels(20), 0, layoutParams.getMarginEnd(), 0);
                mColorPictoView.setLayoutParams(layoutParams);
                // getDimension already returns pixels, so the unit is PX, which keeps the size
                // from being scaled a second time.
                mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_medium));
            }
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
