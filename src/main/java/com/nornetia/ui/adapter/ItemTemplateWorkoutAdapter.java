/*
 * Lists workout templates as rows with a cycling background image, an optional title and a
 * description that shows exercise mentions. The header/footer base class asks it to create and
 * bind data rows, and each new holder receives the training part type given at construction. Each
 * holder configures its description view once, at creation, so binding only sets content.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.mention.ExerciseMentionSpanFactory;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;

import java.util.ArrayList;

public class ItemTemplateWorkoutAdapter extends HFRecyclerViewAdapter<WorkoutTemplate, ItemTemplateWorkoutAdapter.TemplateWorkoutViewHolder> {

    private final TrainingPartType mType;

    /**
     * Constructor of <code>ItemTemplateWorkoutAdapter</code>.
     */
    public ItemTemplateWorkoutAdapter(long headerId, final TrainingPartType type, Context context, ArrayList<WorkoutTemplate> data) {
        super(headerId, context);
        this.mType = type;
        setData(data);
    }

    @Override
    public void onBindDataItemViewHolder(TemplateWorkoutViewHolder holder, int position) {
        final WorkoutTemplate workout = getData().get(position);

        // The background follows the position, not the item, so an item that moves to another
        // position may get a different image.
        holder.mContentView.setBackgroundResource(getBackgroundResource(position));

        holder.mTitleTextView.setText(workout.name);
        // TextUtils.isEmpty is true for both null and "", and in either case the title is removed
        // instead of leaving a blank line.
        holder.mTitleTextView.setVisibility(TextUtils.isEmpty(workout.name) ? View.GONE : View.VISIBLE);

        holder.mDescriptionTextView.setTagsText(workout.getDescription(), false, false);
    }

    @Override
    public TemplateWorkoutViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_template_workout_view, parent, false);

        return new TemplateWorkoutViewHolder(view, mType, getContext());
    }

    // Cycles the background image over groups of 12 positions.
    private int getBackgroundResource(int position) {
        // Remainders 0 and 1 both fall to the default, so positions 0, 1, 12 and 13 get wod_1,
        // while position 14 (remainder 2) gets wod_2.
        switch (position % 12) {
            case 2:
                return R.drawable.wod_2;
            case 3:
                return R.drawable.wod_3;
            case 4:
                return R.drawable.wod_4;
            case 5:
                return R.drawable.wod_5;
            case 6:
                return R.drawable.wod_6;
            case 7:
                return R.drawable.wod_7;
            case 8:
                return R.drawable.wod_8;
            case 9:
                return R.drawable.wod_9;
            case 10:
                return R.drawable.wod_10;
            case 11:
                return R.drawable.wod_11;
            default:
                return R.drawable.wod_1;
        }
    }

    public static class TemplateWorkoutViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.description)
        public MentionsEllipsizeTextView mDescriptionTextView;
        @BindView(R.id.content)
        public View mContentView;

        TemplateWorkoutViewHolder(final View itemView, final TrainingPartType type, final Context context) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Clearing the movement method and key listener stops the description from scrolling,
            // handling link taps or accepting typed input.
            mDescriptionTextView.setMovementMethod(null);
            mDescriptionTextView.setKeyListener(null);

            // The mention color is resolved once per holder from the application context.
            mDescriptionTextView.setSpanFactory(new ExerciseMentionSpanFactory(false, false, false, ContextCompat.getColor(MyApplication.getInstance(), R.color.blue)));
        }

        /**
         * The holder keeps nothing that needs releasing.
         */
        @Override
        public void onClearHolder(Context context) {

        }
    }
}
