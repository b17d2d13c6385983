/*
 * Renders a compact summary card for one training in one of two layouts. Cross trainings get a
 * block with a WOD name and score. Standard and body building trainings get two rows of three
 * icon-and-text slots. init inflates the layout into this view and binds the widgets.
 * setActivityType must run first, because it picks the visible block and resets the slot icons.
 * setWithBackgroundImage then sets the colours. The value setters come after it, each receiving
 * the activity type again to choose its slot and decide whether an empty value shows "-" or
 * collapses. Order among them matters: setNbRecords recolours after setWithBackgroundImage, and
 * setSteps must follow setDistance because both write the bottom-left slot.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingSimplifiedWod;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;

public class TrainingCondensedResumeView extends LinearLayoutCompat {

    /**
     * GONE rather than INVISIBLE, so a hidden block or row takes no space in the card.
     */
    private static final int HIDDEN_STATE = GONE;

    //Root View
    @BindView(R.id.root_layout)
    LinearLayoutCompat mRootLayout;

    //WOD Name
    @BindView(R.id.wod_name)
    AppCompatTextView mWodNameTextView;

    //Score Layout
    @BindView(R.id.score_layout)
    View mScoreLayout;
    //Score Icon
    @BindView(R.id.score_icon_view)
    IconView mScoreIconView;
    //Score
    @BindView(R.id.score)
    AppCompatTextView mScoreTextView;

    //Cross Training
    @BindView(R.id.cross_training_layout)
    View mCrossTrainingLayout;

    //Standard Top
    @BindView(R.id.standard_top_layout)
    View mStandardTopLayout;
    //Standard Top Icon Left
    @BindView(R.id.top_left_icon_view)
    IconView mTopLeftIconView;
    //Standard Top Text Left
    @BindView(R.id.top_left_text_view)
    AppCompatTextView mTopLeftTextView;
    //Standard Top Icon Middle
    @BindView(R.id.top_middle_icon_view)
    IconView mTopMiddleIconView;
    //Standard Top Text Middle
    @BindView(R.id.top_middle_text_view)
    AppCompatTextView mTopMiddleTextView;
    //Standard Top Icon Right
    @BindView(R.id.top_right_icon_view)
    IconView mTopRightIconView;
    //Standard Top Text Right
    @BindView(R.id.top_right_text_view)
    AppCompatTextView mTopRightTextView;

    //Standard Bottom
    @BindView(R.id.standard_bottom_layout)
    View mStandardBottomLayout;
    //Standard Bottom Icon Left
    @BindView(R.id.bottom_left_icon_view)
    IconView mBottomLeftIconView;
    //Standard Bottom Text Left
    @BindView(R.id.bottom_left_text_view)
    AppCompatTextView mBottomLeftTextView;
    //Standard Bottom Icon Middle
    @BindView(R.id.bottom_middle_icon_view)
    IconView mBottomMiddleIconView;
    //Standard Bottom Text Middle
    @BindView(R.id.bottom_middle_text_view)
    AppCompatTextView mBottomMiddleTextView;
    //Standard Bottom Icon Right
    @BindView(R.id.bottom_right_icon_view)
    IconView mBottomRightIconView;
    //Standard Bottom Text Right
    @BindView(R.id.bottom_right_text_view)
    AppCompatTextView mBottomRightTextView;

    /**
     * Kept so setNbRecords can choose its text colour after setWithBackgroundImage has run.
     */
    private boolean mWithBackgroundImage;


    /**
     * Each constructor calls init, so every bound field is set before any setter is used.
     */
    public TrainingCondensedResumeView(Context context) {
        super(context);
        init();
    }

    public TrainingCondensedResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainingCondensedResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root attaches the layout's contents to this view, and ButterKnife
     * then binds the annotated fields from it.
     */
    private void init() {
        // Inflate the view
        View view = inflate(getContext(), R.layout.training_condensed_resume_view, this);

        //Bind Butter knife
        ButterKnife.bind(this, view);
    }

    //
    // GETTER AND SETTER

    public void setActivityType(ActivityType activityType) {
        // Body building layout: top row energy, weight, timer; bottom row distance, points,
        // trophy.
        if (ActivityType.isBodyBuildingTraining(activityType)) {
            //Body Building Activity Type
            mCrossTrainingLayout.setVisibility(HIDDEN_STATE);
            mStandardTopLayout.setVisibility(VISIBLE);
            mStandardBottomLayout.setVisibility(VISIBLE);
            // Icons
            mTopLeftIconView.setImageResource(R.drawable.ic_energy);
            mTopMiddleIconView.setImageResource(R.drawable.ic_weight);
            mTopRightIconView.setImageResource(R.drawable.ic_timer);
            mBottomLeftIconView.setImageResource(R.drawable.ic_distance);
            mBottomMiddleIconView.setImageResource(R.drawable.ic_points);
            mBottomRightIconView.setImageResource(R.drawable.ic_trophy);
        } else if (ActivityType.isCrossTraining(activityType)) {
            //Cross Training Activity Type
            mCrossTrainingLayout.setVisibility(VISIBLE);
            // Cross training hides both rows; only the WOD block filled by setScore is shown.
            mStandardTopLayout.setVisibility(HIDDEN_STATE);
            mStandardBottomLayout.setVisibility(HIDDEN_STATE);
        } else {
            //Standard Activity Type
            mCrossTrainingLayout.setVisibility(HIDDEN_STATE);
            // Standard layout: top row energy, points, timer; bottom row distance, steps, and the
            // bottom-right icon keeps whatever it had. setSteps may later swap the bottom-left
            // icon, which only this method restores.
            mStandardTopLayout.setVisibility(VISIBLE);
            mStandardBottomLayout.setVisibility(VISIBLE);
            // Icons
            mTopLeftIconView.setImageResource(R.drawable.ic_energy);
            mTopMiddleIconView.setImageResource(R.drawable.ic_points);
            mTopRightIconView.setImageResource(R.drawable.ic_timer);
            mBottomLeftIconView.setImageResource(R.drawable.ic_distance);
            mBottomMiddleIconView.setImageResource(R.drawable.ic_steps);
        }
    }

    public void setWithBackgroundImage(boolean withBackgroundImage) {
        mWithBackgroundImage = withBackgroundImage;
        int color;
        // Set text color depending on background
        if (mWithBackgroundImage) {
            color = ContextCompat.getColor(getContext(), android.R.color.white);
            mRootLayout.setBackgroundResource(R.drawable.area_primary_banner);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.text_12_color);
            mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_training_cell));
        }
        setElementsColor(color);
    }

    /**
     * Colours every icon and text in both the cross-training block and the standard rows,
     * whichever is visible. A layout switch later therefore keeps consistent colours, but this
     * also overwrites the colour setNbRecords applies to the bottom-right text.
     */
    private void setElementsColor(int color) {
        // Set text color
        mWodNameTextView.setTextColor(color);
        // Cross training
        mScoreIconView.setFillColor(color);
        mScoreTextView.setTextColor(color);
        // Standard training
        mTopLeftIconView.setFillColor(color);
        mTopLeftTextView.setTextColor(color);
        mBottomRightIconView.setFillColor(color);
        mBottomRightTextView.setTextColor(color);
        mTopRightIconView.setFillColor(color);
        mTopRightTextView.setTextColor(color);
        mTopMiddleIconView.setFillColor(color);
        mTopMiddleTextView.setTextColor(color);
        mBottomMiddleIconView.setFillColor(color);
        mBottomMiddleTextView.setTextColor(color);
        mBottomLeftIconView.setFillColor(color);
        mBottomLeftTextView.setTextColor(color);
    }

    public void setDuration(ActivityType activityType, String duration) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            // Both ternary branches name the top-right slot, so the duration goes there for every
            // non-cross-training type.
            AppCompatTextView durationTextView = ActivityType.isBodyBuildingTraining(activityType) ? mTopRightTextView : mTopRightTextView;
            IconView durationIconView = ActivityType.isBodyBuildingTraining(activityType) ? mTopRightIconView : mTopRightIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            if (!TextUtils.isEmpty(duration)) {
                // Set the duration
                durationTextView.setVisibility(View.VISIBLE);
                durationIconView.setVisibility(View.VISIBLE);
                // The raw duration string is formatted by TrainingPreview.getDuration before
                // display.
                durationTextView.setText(TrainingPreview.getDuration(duration));
            } else {
                durationTextView.setVisibility(hide ? GONE : VISIBLE);
                durationIconView.setVisibility(hide ? GONE : VISIBLE);
                durationTextView.setText("-");
            }
        }
    }

    public void setNbRecords(ActivityType activityType, String nbRecords) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            AppCompatTextView nbRecordsTextView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomRightTextView : mBottomRightTextView;
            IconView nbRecordsIconView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomRightIconView : mBottomRightIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            // Body building always shows the record count, and an empty value is shown as "0"
            // rather than "-".
            if (ActivityType.isBodyBuildingTraining(activityType)) {
                nbRecordsTextView.setVisibility(VISIBLE);
                nbRecordsIconView.setVisibility(VISIBLE);
                // Set the number of records
                nbRecordsTextView.setText(TextUtils.isEmpty(nbRecords) ? "0" : nbRecords);
            } else {
                // For every other type hide is true, so the bottom-right slot is always GONE here,
                // whatever nbRecords holds.
                nbRecordsTextView.setVisibility(hide ? GONE : VISIBLE);
                nbRecordsIconView.setVisibility(hide ? GONE : VISIBLE);
                // White over the banner, theme_primary otherwise; this relies on
                // mWithBackgroundImage being set already, and a later setWithBackgroundImage
                // replaces it through setElementsColor.
                nbRecordsTextView.setTextColor(ContextCompat.getColor(getContext(), mWithBackgroundImage ? android.R.color.white : R.color.theme_primary));
                nbRecordsTextView.setText("-");
            }
        }
    }

    public void setWeight(ActivityType activityType, String weight) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            // Only body building has a weight slot (top middle); for other types both views are
            // null and the method changes nothing, leaving top middle to setPoints.
            AppCompatTextView weightTextView = ActivityType.isBodyBuildingTraining(activityType) ? mTopMiddleTextView : null;
            IconView weightIconView = ActivityType.isBodyBuildingTraining(activityType) ? mTopMiddleIconView : null;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            if (!TextUtils.isEmpty(weight)) {
                if (weightTextView != null && weightIconView != null) {
                    // Set the weight
                    weightTextView.setVisibility(VISIBLE);
                    weightIconView.setVisibility(VISIBLE);
                    weightTextView.setText(WeightUnits.toString(weight, true, true));
                }
            } else {
                if (weightTextView != null && weightIconView != null) {
                    weightTextView.setVisibility(hide ? GONE : VISIBLE);
                    weightIconView.setVisibility(hide ? GONE : VISIBLE);
                    weightTextView.setText("-");
                }
            }
        }
    }

    public void setDistance(ActivityType activityType, String distance, String distanceType) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            AppCompatTextView distanceTextView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomLeftTextView : mBottomLeftTextView;
            IconView distanceIconView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomLeftIconView : mBottomLeftIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            // Distance appears only when it is non-empty and the type is body building or has its
            // distance flag. For example, a type with distance false shows "-" in bottom left and
            // hides it even if a distance string was given.
            if (!TextUtils.isEmpty(distance) && (ActivityType.isBodyBuildingTraining(activityType) || activityType.distance)) {
                // Set the distance
                distanceTextView.setVisibility(VISIBLE);
                distanceIconView.setVisibility(VISIBLE);
                // distanceType is handed to DistanceUnits.toString along with the value for
                // formatting.
                distanceTextView.setText(DistanceUnits.toString(distance, distanceType, true));
            } else {
                distanceTextView.setVisibility(hide ? GONE : VISIBLE);
                distanceIconView.setVisibility(hide ? GONE : VISIBLE);
                distanceTextView.setText("-");
            }
        }
    }

    public void setSteps(ActivityType activityType, String steps, String distance) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            // Body building gets no steps slot. Otherwise steps take bottom middle when the type
            // has distance and a distance was given, and bottom left when it was not; for example,
            // distance flag true with distance "" puts steps in bottom left.
            AppCompatTextView stepsTextView = ActivityType.isBodyBuildingTraining(activityType) ? null : activityType.distance && !TextUtils.isEmpty(distance) ? mBottomMiddleTextView : mBottomLeftTextView;
            IconView stepsIconView = ActivityType.isBodyBuildingTraining(activityType) ? null : activityType.distance && !TextUtils.isEmpty(distance) ? mBottomMiddleIconView : mBottomLeftIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            // Steps show only when non-empty and the type is body building or has its steps flag;
            // since body building has null views, in practice this fills a slot only for types
            // with the steps flag.
            if (!TextUtils.isEmpty(steps) && (ActivityType.isBodyBuildingTraining(activityType) || activityType.steps)) {
                if (stepsTextView != null && stepsIconView != null) {
                    // Set the steps
                    stepsTextView.setVisibility(VISIBLE);
                    stepsIconView.setVisibility(VISIBLE);
                    stepsTextView.setText(steps);
                }
            } else {
                if (stepsTextView != null && stepsIconView != null) {
                    stepsTextView.setVisibility(hide ? GONE : VISIBLE);
                    stepsIconView.setVisibility(hide ? GONE : VISIBLE);
                    stepsTextView.setText("-");
                }
            }

            // Without a distance, the steps take the bottom left slot and the bottom middle one is hidden
            if (!ActivityType.isBodyBuildingTraining(activityType) && (!activityType.distance || TextUtils.isEmpty(distance))) {
                // The bottom-left icon becomes the steps icon here, so a distance written later by
                // setDistance would land beside the wrong icon; only setActivityType puts the
                // distance icon back.
                mBottomMiddleIconView.setVisibility(GONE);
                mBottomMiddleTextView.setVisibility(GONE);
                mBottomLeftIconView.setImageResource(R.drawable.ic_steps);
            }
        }
    }

    public void setScore(ActivityType activityType, TrainingSimplifiedWod wod) {
        // WOD Name
        // Only for Cross training
        if (ActivityType.isCrossTraining(activityType)) {

            // A null wod or empty name falls back to the text of TrainingPartType.WOD.
            mWodNameTextView.setText(wod == null || TextUtils.isEmpty(wod.name) ? TrainingPartType.WOD.toString() : wod.name);

            // The score block is hidden when the wod, its score or the formatted score is missing,
            // so a partial score object never shows an empty row.
            if (wod == null || wod.score == null || TextUtils.isEmpty(wod.score.formattedScore)) {
                mScoreLayout.setVisibility(GONE);
            } else {
                mScoreLayout.setVisibility(VISIBLE);
                mScoreTextView.setText(wod.score.formattedScore);
            }
        }
    }

    public void setEnergy(ActivityType activityType, String energy) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            // Both ternary branches name the top-left slot, so energy always goes there for
            // non-cross-training types.
            AppCompatTextView energyTextView = ActivityType.isBodyBuildingTraining(activityType) ? mTopLeftTextView : mTopLeftTextView;
            IconView energyIconView = ActivityType.isBodyBuildingTraining(activityType) ? mTopLeftIconView : mTopLeftIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            if (!TextUtils.isEmpty(energy)) {
                energyTextView.setVisibility(VISIBLE);
                energyIconView.setVisibility(VISIBLE);
                // The energy string is formatted by EnergyUnits.toString before display.
                energyTextView.setText(EnergyUnits.toString(energy, true));
            } else {
                energyTextView.setVisibility(hide ? GONE : VISIBLE);
                energyIconView.setVisibility(hide ? GONE : VISIBLE);
                energyTextView.setText("-");
            }
        }
    }

    public void setPoints(ActivityType activityType, String points) {
        // Disable for Cross training
        if (!ActivityType.isCrossTraining(activityType)) {

            // Points go to bottom middle for body building and to top middle otherwise, matching
            // where setActivityType puts the points icon.
            AppCompatTextView pointsTextView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomMiddleTextView : mTopMiddleTextView;

            IconView pointsIconView = ActivityType.isBodyBuildingTraining(activityType) ? mBottomMiddleIconView : mTopMiddleIconView;

            // Hide empty values for non body building ActivityType
            boolean hide = !ActivityType.isBodyBuildingTraining(activityType);

            if (!TextUtils.isEmpty(points)) {
                pointsTextView.setVisibility(VISIBLE);
                pointsIconView.setVisibility(VISIBLE);
                // The points string is parsed with HelpUtils.toInt and the integer is then
                // formatted by StringUtils.toStringQuantityIndex.
                pointsTextView.setText(StringUtils.toStringQuantityIndex(HelpUtils.toInt(points)));
            } else {
                pointsTextView.setVisibility(hide ? GONE : VISIBLE);
                pointsIconView.setVisibility(hide ? GONE : VISIBLE);
                pointsTextView.setText("-");
            }
        }
    }
}
