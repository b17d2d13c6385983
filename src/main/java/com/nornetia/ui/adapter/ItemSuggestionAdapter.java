/*
 * Reuses the record-row layout and holder of ItemRecordAdapter to list SuggestionValue entries.
 * Each row shows a rep count, the latest performance in the middle and a record or estimated
 * weight on the right. Selected entries get the selected background, a visible marker and bold
 * text. Taps on the center and right values report the position to an ItemSuggestionListener; the
 * adapter only reads isSelected and never changes it.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.training.SuggestionValue;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemSuggestionAdapter extends ItemRecordAdapter<SuggestionValue> {

    public ItemSuggestionAdapter(long id, Context context, ArrayList<SuggestionValue> suggestions,
                                 ItemSuggestionListener listener) {
        super(id, context, suggestions);
        setListener(listener);
    }

    static class ViewHolder extends ItemRecordAdapter.ViewHolder {

        @BindView(R.id.center_value)
        public AppCompatTextView mCenterValueTextView;

        @BindView(R.id.selection)
        public View mSelectionView;

        @BindView(R.id.divider_2)
        public View mDivider2View;

        @BindView(R.id.suggestion)
        public View mSuggestionStickerView;

        public ViewHolder(View itemView, Context context) {
            super(itemView, false, context);

            // Suggestion rows show no date. When UIUtils.getScreenHeight() returns 900 or less,
            // both the record and suggestion stickers get an 8 dp end margin so they fit.
            mDateTextView.setVisibility(View.GONE);

            // color
            mUnselectedBackgroundColor = ContextCompat.getColor(context, R.color.background_5);

            // check margins
            if (UIUtils.getScreenHeight() <= 900) {
                ((RelativeLayout.LayoutParams) mRecordStickerView.getLayoutParams())
                        .setMarginEnd(UIUtils.getDpAsPixels(8));
                ((RelativeLayout.LayoutParams) mSuggestionStickerView.getLayoutParams())
                        .setMarginEnd(UIUtils.getDpAsPixels(8));
            }
        }

        @Override
        public void onClearHolder(Context context) {}
    }

    @Override
    protected ViewHolder createAdapter(View layout) {
        // Each row gets this subclass as its holder, which is what lets onBindDataItemViewHolder
        // cast to it.
        return new ViewHolder(layout, getContext());
    }

    @Override
    public void onBindDataItemViewHolder(ItemRecordAdapter.ViewHolder viewHolder, int position) {

        SuggestionValue value = getData().get(position);

        ViewHolder holder = (ViewHolder) viewHolder;

        // highlight selection color
        holder.mRootView.setBackgroundColor(value.isSelected ? holder.mSelectedBackgroundColor
                : holder.mUnselectedBackgroundColor);

        // getNbReps() is printed as it is but converted with HelpUtils.toInt only to pick the
        // plural form, so 1 gives the singular wording and 8 the plural.
        String leftValue = value.getNbReps() + " " + getContext().getResources().getQuantityString(R.plurals.nb_reps,
                HelpUtils.toInt(value.getNbReps()));
        String rightValue = "-";
        String centerValue;
        CharSequence formattedLeftValue = leftValue;
        CharSequence formattedRightValue = rightValue;
        CharSequence formattedCenterValue;

        // No latest performance gives a dash. A positive latest weight is formatted. A zero weight
        // on a bodyweight exercise shows the bodyweight label, and any other weight is formatted
        // as it is.
        if (value.latestPerf != null) {
            if (HelpUtils.toFloat(value.getLatestWeightPerf()) > 0) {
                centerValue = WeightUnits.toString(value.getLatestWeightPerf(), true,
                        true);
            } else if (value.isBodyWeight()) {
                centerValue = getContext().getString(R.string.bodyweight_without_weight_abbr);
            } else {
                centerValue = WeightUnits.toString(value.getLatestWeightPerf(), true,
                        true);
            }
        } else {
            centerValue = "-";
        }
        formattedCenterValue = centerValue;

        String estimationValue;
        // The estimation follows the same rules using getWeight(), and it is shown only when the
        // right column is not left as a dash.
        if (HelpUtils.toFloat(value.getWeight()) > 0) {
            estimationValue = WeightUnits.toString(value.getWeight(), true, true);
        } else if (value.isBodyWeight()) {
            estimationValue = getContext().getString(R.string.bodyweight_without_weight_abbr);
        } else {
            estimationValue = WeightUnits.toString(value.getWeight(), true, true);
        }

        holder.mSelectionView.setVisibility(value.isSelected ? View.VISIBLE : View.GONE);

        // If a latest performance exists and is not a record, both stickers hide and the right
        // column stays a dash. Otherwise exactly one sticker shows, the record one when isRecord
        // is set, and the right column shows the estimation; isRecord true shows the record
        // sticker whatever latestPerf holds.
        if (value.latestPerf != null && !value.isRecord) {
            holder.mRecordStickerView.setVisibility(View.GONE);
            holder.mSuggestionStickerView.setVisibility(View.GONE);
        } else {
            holder.mRecordStickerView.setVisibility(value.isRecord ? View.VISIBLE : View.GONE);
            holder.mSuggestionStickerView.setVisibility(value.isRecord ? View.GONE : View.VISIBLE);
            rightValue = estimationValue;
            formattedRightValue = rightValue;
        }

        // Selected rows wrap each value in a bold HTML tag before it is parsed into styled text.
        holder.mLeftValueTextView.setText(value.isSelected ? CompatUtils.fromHtml("<b>"+formattedLeftValue+"</b>") : formattedLeftValue);
        holder.mRightValueTextView.setText(value.isSelected ? CompatUtils.fromHtml("<b>"+formattedRightValue+"</b>") : formattedRightValue);
        // position is the value passed at bind time and goes to the listener unchanged.
        holder.mRightValueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    ((ItemSuggestionListener) getListener()).selectRecordOrEstimation(position);
                }
            }
        });
        holder.mCenterValueTextView.setText(value.isSelected ? CompatUtils.fromHtml("<b>"+formattedCenterValue+"</b>") : formattedCenterValue);
        // The center value reports selectLatestPerf and the right value reports
        // selectRecordOrEstimation, so the listener can tell which column was tapped.
        holder.mCenterValueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    ((ItemSuggestionListener) getListener()).selectLatestPerf(position);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        // This layout must contain center_value, selection, divider_2 and suggestion along with
        // the parent holder's views, or binding throws.
        return R.layout.item_record_estimation_view;
    }

    public interface ItemSuggestionListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectLatestPerf(int position);

        void selectRecordOrEstimation(int position);
    }
}
