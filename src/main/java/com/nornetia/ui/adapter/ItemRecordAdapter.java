/*
 * Lists recorded performances, one row per RecordLatestPerfValue showing its date and a left/right
 * value pair. The pair is distance and time, or repetitions and weight, or two dashes when neither
 * pair is complete. Rows are built through getLayout and createAdapter, which a subclass can
 * override to change the layout or holder. Each holder sets its own colors, paddings and divider
 * width from the fromExerciseForm flag and the screen height.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.training.RecordLatestPerfValue;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemRecordAdapter<T extends RecordLatestPerfValue> extends HFRecyclerViewAdapter<T, ItemRecordAdapter.ViewHolder> {

    /**
     * Only the public constructor sets this. Otherwise rows use a white unselected background.
     */
    private boolean mFromExerciseForm = false;

    /**
     * Sets the data at once, unlike the public constructor, which leaves it for a later setData.
     */
    ItemRecordAdapter(long type, Context context, ArrayList<T> items) {
        super(type, context);

        setData(items);

    }

    public ItemRecordAdapter(long type, boolean fromExerciseForm, Context context) {
        super(type, context);

        mFromExerciseForm = fromExerciseForm;

    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);

        // createAdapter is the hook a subclass uses to return its own holder type.
        return createAdapter(view);

    }

    ViewHolder createAdapter(View view) {
        return new ViewHolder(view, mFromExerciseForm, getContext());
    }


    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {

        // Get recordLatestPerfValue
        RecordLatestPerfValue recordLatestPerfValue = getData().get(position);

        // Bind date
        holder.mDateTextView.setText(TimeUnits.dateToLocalDate(recordLatestPerfValue.date));

        // Left & Right values
        String leftValue;
        // The first branch needs both distance and time. The second needs both reps and weight,
        // e.g. reps "5" with weight "0" on a body-weight record shows the body-weight
        // abbreviation. Weight "0" without the body-weight flag still shows the formatted weight.
        String rightValue;

        // Case Distance/Time
        if (!TextUtils.isEmpty(recordLatestPerfValue.distance) && !TextUtils.isEmpty(recordLatestPerfValue.time)) {

            leftValue = DistanceUnits.toString(recordLatestPerfValue.distance, recordLatestPerfValue.isMeters, true);
            // The time string is parsed as a count of seconds before formatting.
            rightValue = TimeUnits.secondsToHHMMSS(HelpUtils.toLong(recordLatestPerfValue.time));

        } // Case Nb reps/weight values
        else if (!TextUtils.isEmpty(recordLatestPerfValue.nbReps) && !TextUtils.isEmpty(recordLatestPerfValue.weight)) {

            // Left value => number of
            leftValue = recordLatestPerfValue.nbReps + " " + getContext().getResources().getQuantityString(R.plurals.nb_reps, HelpUtils.toInt(recordLatestPerfValue.nbReps));

            // Right value => weight with unit
            rightValue = HelpUtils.toFloat(recordLatestPerfValue.weight) > 0 ? WeightUnits.toString(recordLatestPerfValue.weight, true, true) : !recordLatestPerfValue.isBodyWeight ? WeightUnits.toString(recordLatestPerfValue.weight, true, true) : getContext().getString(R.string.bodyweight_without_weight_abbr);

        } else {

            // Any incomplete pair, such as a distance without a time, shows dashes on both sides.
            leftValue = "-";
            rightValue = "-";

        }

        // Set text
        holder.mLeftValueTextView.setText(leftValue);
        holder.mRightValueTextView.setText(rightValue);

    }

    /**
     * Subclasses can override this to inflate another row layout.
     */
    protected int getLayout() {
        return R.layout.item_record_view;
    }


    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootView;

        @BindView(R.id.date)
        public AppCompatTextView mDateTextView;

        @BindView(R.id.left_value)
        public AppCompatTextView mLeftValueTextView;

        @BindView(R.id.right_value)
        public AppCompatTextView mRightValueTextView;

        @BindView(R.id.container_values)
        public View mContainerValuesView;

        @BindView(R.id.divider_1)
        public View mDivider1View;

        @BindView(R.id.record)
        public View mRecordStickerView;

        /**
         * Fixed selected color. The unselected one depends on whether rows come from the exercise
         * form.
         */
        final int mSelectedBackgroundColor;
        int mUnselectedBackgroundColor;

        public ViewHolder(View convertView, boolean fromExerciseForm, Context context) {
            super(convertView);

            ButterKnife.bind(this, convertView);

            mSelectedBackgroundColor = ContextCompat.getColor(context, R.color.text_5_color);
            mUnselectedBackgroundColor = ContextCompat.getColor(context, fromExerciseForm ? R.color.background_4 : android.R.color.white);

            // Rows start in the unselected color.
            mRootView.setBackgroundColor(mUnselectedBackgroundColor);

            // Top & right paddings
            float topPadding = context.getResources().getDimension(R.dimen.keyline_7);
            // At a reported screen height of 900 or less there is no right padding and the divider
            // uses keyline_4. Taller screens get keyline_1 padding and a keyline_2 divider width.
            // The casts to int drop the fraction.
            float rightPadding = UIUtils.getScreenHeight() <= 900 ? 0 : context.getResources().getDimension(R.dimen.keyline_1);

            mContainerValuesView.setPadding(0, (int) topPadding, (int) rightPadding, 0);

            // Compute width
            float dimen = UIUtils.getScreenHeight() <= 900 ? context.getResources().getDimension(R.dimen.keyline_4) : context.getResources().getDimension(R.dimen.keyline_2);

            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The MATCH_PARENT width set on creation is replaced by the computed width; the height
            // stays WRAP_CONTENT.
            params.width = (int) dimen;

            mDivider1View.setLayoutParams(params);
        }

        /**
         * No resources are held that need releasing.
         */
        @Override
        public void onClearHolder(Context context) {

        }
    }

}
