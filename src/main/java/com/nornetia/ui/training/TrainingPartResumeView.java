/*
 * Renders a compact summary of a training part as a column of up to five info items and an
 * optional score history list. refreshResume is the entry point: it stores the display mode and
 * toggles the expand button, ranking button and score list by part type. setupItems then gives the
 * five info slots their roles by rewriting their view ids, and the set* helpers fill those slots
 * by the new ids. Bodybuilding parts get five stats ordered by the logged user's gender, WOD parts
 * get duration or scores and are clickable only when isScoreEditable allows, and other parts show
 * duration alone.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartScore;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.ItemTrainingPartScoreHistoricAdapter;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.MaxHeightRecyclerView;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.animation.CollapseExpandAnimationWrapper;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class TrainingPartResumeView extends LinearLayoutCompat {
    /**
     * Drives collapse and expand of the container; it is configured only for bodybuilding parts in
     * refreshResume.
     */
    private final CollapseExpandAnimationWrapper mCollapseExpandAnimationWrapper = new CollapseExpandAnimationWrapper();

    @BindView(R.id.root)
    LinearLayoutCompat mViewRoot;

    @BindView(R.id.container)
    LinearLayoutCompat mContainerLayout;

    @BindView(R.id.expand_action_button)
    LinearLayoutCompat mExpandActionButton;

    @BindView(R.id.icon_expand_less)
    IconView mIconExpandLessButton;

    @BindView(R.id.icon_expand_more)
    IconView mIconExpandMoreButton;

    @BindView(R.id.action_button)
    View mActionButtonView;

    @BindView(R.id.no_scores_info)
    AppCompatTextView mNoScoresInfoTextView;

    @BindView(R.id.scores)
    MaxHeightRecyclerView mScoreHistoricListView;

    /**
     * Current view id of each of the five info slots. init starts them at info_1..info_5, and
     * setupItems rewrites both the view ids and these fields, so a later call can still find each
     * slot by the id it was given last.
     */
    private int mIdInfo1;
    private int mIdInfo2;
    private int mIdInfo3;
    private int mIdInfo4;
    private int mIdInfo5;

    private ItemTrainingPartScoreHistoricAdapter mItemTrainingPartScoreHistoricAdapter;

    /**
     * Mode from the latest refreshResume, read by isScoreEditable, so it must be stored before
     * that method runs.
     */
    private TrainingPartFragment.TrainingPartMode mPartMode;

    /**
     * Receiver of click callbacks; may be null, and each call site checks for null first.
     */
    private TrainingPartResumeView.OnTrainingResumePartListener mOnTrainingResumePartListener;


    /**
     * onClickResume fires when the whole view is tapped while the WOD score is editable,
     * onClickScoreItem receives the score at a tapped in-range list row, and onClickRanking comes
     * from the action button of a WOD with a leaderboard.
     */
    public interface OnTrainingResumePartListener {
        void onClickResume();

        void onClickScoreItem(TrainingPartScore score);

        void onClickRanking();
    }

    public TrainingPartResumeView(Context context) {
        super(context);
        init();
    }

    public TrainingPartResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public TrainingPartResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        // Inflates the layout as children of this view, then binds the @BindView fields; every
        // step below depends on those fields being set.
        final View rootView = inflate(getContext(), R.layout.training_part_resume_view, this);
        ButterKnife.bind(this, rootView);

        mIdInfo1 = R.id.info_1;
        mIdInfo2 = R.id.info_2;
        mIdInfo3 = R.id.info_3;
        mIdInfo4 = R.id.info_4;
        mIdInfo5 = R.id.info_5;

        mScoreHistoricListView.setHasFixedSize(true);
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        mScoreHistoricListView.setLayoutManager(layoutManager);

        // With nested scrolling off, the history list does not coordinate its scrolling with a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mScoreHistoricListView, false);

        mItemTrainingPartScoreHistoricAdapter = new ItemTrainingPartScoreHistoricAdapter(HelpUtils.generateUniqueInteger(), getContext());
        mScoreHistoricListView.setAdapter(mItemTrainingPartScoreHistoricAdapter);

        mScoreHistoricListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mScoreHistoricListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Forwards the tapped score only when position lies in 0..size-1 of the adapter's
                // current data and a listener is set; other taps are dropped.
                if (mItemTrainingPartScoreHistoricAdapter.getData().size() > position
                        && position >= 0
                        && mOnTrainingResumePartListener != null) {
                    mOnTrainingResumePartListener.onClickScoreItem(mItemTrainingPartScoreHistoricAdapter.getData().get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Caps the list at a quarter of the screen height; a 1920 px tall screen gives
        // Math.round(480.0) = 480 px.
        mScoreHistoricListView.setMaxHeight(Math.round(UIUtils.getScreenMetrics().heightPixels / 4.f));
    }

    public void setOnTrainingResumePartListener(OnTrainingResumePartListener listener) {
        mOnTrainingResumePartListener = listener;
    }

    /**
     * Rebuilds the view for a part. mPartMode is stored first because isScoreEditable, called here
     * and in setupItems, reads it. setupItems must run before the set* helpers because they look
     * slots up by the training_* ids it assigns. The action button and score list visibility are
     * recomputed on every call.
     */
    public void refreshResume(TrainingPart part, TrainingPartFragment.TrainingPartMode partMode) {
        mPartMode = partMode;

        // Cross-training parts have no expand button, and the score list shows only for a WOD that
        // has score types.
        mExpandActionButton.setVisibility(part instanceof TrainingPartCrossTraining ? View.GONE : View.VISIBLE);
        mScoreHistoricListView.setVisibility((part instanceof TrainingPartWod && ((TrainingPartWod) part).hasScoreTypes()) ? View.VISIBLE : View.GONE);

        if (part instanceof TrainingPartWod && ((TrainingPartWod) part).hasLeaderBoard) {
            mActionButtonView.setOnClickListener(v -> {
                if (mOnTrainingResumePartListener != null) {
                    mOnTrainingResumePartListener.onClickRanking();
                }
            });

            mActionButtonView.setVisibility(View.VISIBLE);
        } else {
            mActionButtonView.setVisibility(View.GONE);
        }

        if (part instanceof TrainingPartBodybuilding) {
            mCollapseExpandAnimationWrapper.setup(mIconExpandLessButton, mIconExpandMoreButton, mContainerLayout, mExpandActionButton, this, true, getContext());
        } else if (part instanceof TrainingPartWod) {
            // When the score is not editable, the listener is cleared and the view disabled, so a
            // tap does nothing even if an earlier refresh made it clickable.
            final boolean isScoreEditable = isScoreEditable(part);

            this.setOnClickListener(isScoreEditable ? view -> {
                if (mOnTrainingResumePartListener != null) {
                    mOnTrainingResumePartListener.onClickResume();
                }
            } : null);

            this.setEnabled(isScoreEditable);
        }

        setupItems(part);

        if (part instanceof TrainingPartBodybuilding) {
            // The bodybuilding duration item gets no padding, while non-WOD, non-bodybuilding
            // parts get 12 dp bottom padding below.
            getItemView(R.id.training_duration).setPadding(0, 0, 0, 0);

            final TrainingPartBodybuilding partBodybuilding = (TrainingPartBodybuilding)part;

            setEnergy(partBodybuilding.energy);
            setNbRecords(partBodybuilding.nbRecords);
            setDuration(partBodybuilding.duration);
            setWeight(partBodybuilding.weight);
            setDistance(partBodybuilding.distance);
        } else if (part instanceof TrainingPartWod) {
            final TrainingPartWod partWod = (TrainingPartWod)part;

            // With score types, the history list carries the information. Otherwise a non-empty
            // score time fills the duration slot, falling back to the part's own duration.
            if (partWod.hasScoreTypes()) {
                setScores(part);
            } else {
                setDuration(!TextUtils.isEmpty(partWod.getScoreTime()) ? partWod.getScoreTime() : part.duration);
            }
        } else {
            getItemView(R.id.training_duration).setPadding(0, 0, 0, UIUtils.getDpAsPixels(12));

            setDuration(part.duration);
        }
    }

    /**
     * Only finished or canceled parts qualify, and never in either read-only mode. If the score is
     * available to show, the result is true. If not, only FORCE_EDIT_MODE allows editing, and only
     * when the score is unfilled or filled with an empty formatted value. Example: FINISHED,
     * FORCE_EDIT_MODE, score not shown, filled, empty formatted score gives true; the same with a
     * formatted score gives false. Past the first two checks the part is cast to TrainingPartWod.
     */
    private boolean isScoreEditable(TrainingPart part) {
        if (part.state == ContentState.FINISHED || part.state == ContentState.CANCELED) {
            // no editing for readonly mode
            if (mPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE
                || mPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE) {
                return false;
            }

            // no editing for score not available to show
            if (!((TrainingPartWod)part).isScoreAvailableToShow()) {
                // force mode
                if (mPartMode == TrainingPartFragment.TrainingPartMode.FORCE_EDIT_MODE) {
                    final TrainingPartWod partWod = (TrainingPartWod)part;

                    // force edit if score filled but without formatted value
                    if (partWod.isScoreFill() && TextUtils.isEmpty(partWod.getFormattedScore())) {
                        return true;
                    }

                    // force edited only if score not fill
                    return !partWod.isScoreFill();
                }

                // no edit
                return false;
            }

            // editing
            return true;
        }

        return false;
    }

    /**
     * Slots 2-5 are hidden first. getItemView shows a slot again whenever it is fetched, so only
     * slots used below end up visible.
     */
    private void setupItems(TrainingPart part) {
        findViewById(mIdInfo2).setVisibility(View.GONE);
        findViewById(mIdInfo3).setVisibility(View.GONE);
        findViewById(mIdInfo4).setVisibility(View.GONE);
        findViewById(mIdInfo5).setVisibility(View.GONE);

        // bodybuilding
        if (part instanceof TrainingPartBodybuilding) {
            // Male users get weight, energy, duration, distance, records; others get energy,
            // duration, distance, weight, records. Each view id and its field change together so
            // the slot stays findable.
            if (User.getLoggedUserGender() == Gender.MALE) {
                findViewById(mIdInfo1).setId(R.id.training_weight);
                findViewById(mIdInfo2).setId(R.id.training_energy);
                findViewById(mIdInfo3).setId(R.id.training_duration);
                findViewById(mIdInfo4).setId(R.id.training_distance);
                findViewById(mIdInfo5).setId(R.id.training_nb_records);

                mIdInfo1 = R.id.training_weight;
                mIdInfo2 = R.id.training_energy;
                mIdInfo3 = R.id.training_duration;
                mIdInfo4 = R.id.training_distance;
                mIdInfo5 = R.id.training_nb_records;
            } else {
                findViewById(mIdInfo1).setId(R.id.training_energy);
                findViewById(mIdInfo2).setId(R.id.training_duration);
                findViewById(mIdInfo3).setId(R.id.training_distance);
                findViewById(mIdInfo4).setId(R.id.training_weight);
                findViewById(mIdInfo5).setId(R.id.training_nb_records);

                mIdInfo1 = R.id.training_energy;
                mIdInfo2 = R.id.training_duration;
                mIdInfo3 = R.id.training_distance;
                mIdInfo4 = R.id.training_weight;
                mIdInfo5 = R.id.training_nb_records;
            }

            TrainingPartResumeItemView resumeItem = getItemView(R.id.training_nb_records);
            // Uses the zero quantity as a placeholder title; setNbRecords replaces it with the
            // real count.
            resumeItem.setTitle(getContext().getResources().getQuantityString(R.plurals.nb_records, 0));
            resumeItem.setIconResId(R.drawable.ic_trophy);

            resumeItem = getItemView(R.id.training_weight);
            resumeItem.setTitle(getContext().getString(R.string.weight));
            resumeItem.setScale(WeightUnits.getCurrentWeightUnit().toAbbrString());
            resumeItem.setIconResId(R.drawable.ic_weight);

            resumeItem = getItemView(R.id.training_distance);
            resumeItem.setTitle(getContext().getString(R.string.distance));
            resumeItem.setScale(DistanceUnits.getCurrentDistanceUnit().toAbbrString());
            resumeItem.setIconResId(R.drawable.ic_distance);

            resumeItem = getItemView(R.id.training_energy);
            resumeItem.setTitle(getContext().getString(R.string.energy));
            resumeItem.setScale(EnergyUnits.getCurrentEnergyUnit().toAbbrString());
            resumeItem.setIconResId(R.drawable.ic_energy);

            resumeItem = getItemView(R.id.training_duration);
            resumeItem.setTitle(getContext().getString(R.string.duration));
            resumeItem.setIconResId(R.drawable.ic_timer);
        } else {
            // Non-bodybuilding parts use slot 1 for duration, and slot 2 becomes the score item
            // only for a WOD.
            findViewById(mIdInfo1).setId(R.id.training_duration);

            TrainingPartResumeItemView resumeItem = getItemView(R.id.training_duration);
            resumeItem.setTitle(getContext().getString(R.string.duration));
            resumeItem.setIconResId(R.drawable.ic_timer);

            mIdInfo1 = R.id.training_duration;

            // score
            if (part instanceof TrainingPartWod) {
                findViewById(mIdInfo2).setId(R.id.training_score);
                resumeItem = getItemView(R.id.training_score);
                // The title is the scores label, followed by " - " and the variation name when
                // that name is non-empty.
                StringBuilder builder = new StringBuilder(getContext().getString(R.string.scores));
                String workoutScoreName = ((TrainingPartWod) part).getVariationName();
                if (!TextUtils.isEmpty(workoutScoreName)) {
                    builder.append(" - ");
                    builder.append(workoutScoreName);
                }
                resumeItem.setTitle(builder.toString());
                resumeItem.setIconResId(R.drawable.ic_score);
                resumeItem.setInfo(isScoreEditable(part) ? getContext().getString(R.string.modify) : null);

                mIdInfo2 = R.id.training_score;

                // These run after getItemView has shown both slots, so they set the final state:
                // with score types the duration slot hides and the score slot shows, and the
                // reverse without them.
                findViewById(mIdInfo1).setVisibility(((TrainingPartWod) part).hasScoreTypes() ? View.GONE : View.VISIBLE);
                findViewById(mIdInfo2).setVisibility(((TrainingPartWod) part).hasScoreTypes() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setScores(TrainingPart part) {
        final TrainingPartWod partWod = (TrainingPartWod)part;
        final ArrayList<TrainingPartScore> scores = partWod.getScores();

        mItemTrainingPartScoreHistoricAdapter.setData(partWod.getVariation(), scores);

        // The empty-state text shows when the score list is null or empty.
        mNoScoresInfoTextView.setVisibility(scores != null && scores.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Parses the string as an integer and formats it with TimeUnits.secondsToHHMMSS; null or empty
     * shows "-".
     */
    private void setDuration(String duration) {
        if (!TextUtils.isEmpty(duration)) {
            getItemView(R.id.training_duration).setValue(TimeUnits.secondsToHHMMSS(HelpUtils.toInt(duration)));
        } else {
            getItemView(R.id.training_duration).setValue("-");
        }
    }

    /**
     * A non-empty count sets the plural title and the value, and uses the record colour above
     * zero: "3" gets the record colour, "0" the normal text colour. Null or empty falls back to
     * the zero title, the normal colour and "-".
     */
    private void setNbRecords(String nbRecords) {
        if (!TextUtils.isEmpty(nbRecords)) {
            getItemView(R.id.training_nb_records).setTitle(getContext().getResources().getQuantityString(R.plurals.nb_records, HelpUtils.toInt(nbRecords)));
            getItemView(R.id.training_nb_records).setValue(nbRecords);
            getItemView(R.id.training_nb_records).setTextColor(ContextCompat.getColor(getContext(), HelpUtils.toInt(nbRecords) > 0 ? R.color.record : R.color.text_1_color));
        } else {
            getItemView(R.id.training_nb_records).setTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
            getItemView(R.id.training_nb_records).setTitle(getContext().getResources().getQuantityString(R.plurals.nb_records, 0));
            getItemView(R.id.training_nb_records).setValue("-");
        }
    }

    private void setWeight(String weight) {
        if (!TextUtils.isEmpty(weight)) {
            getItemView(R.id.training_weight).setValue(WeightUnits.toString(weight, false, true));
        } else {
            getItemView(R.id.training_weight).setValue("-");
        }
    }

    /**
     * Distance shows only when the parsed value is above zero, while null or empty sets "-" and
     * hides the slot; visibility is set after getItemView has forced it visible.
     */
    private void setDistance(String distance) {
        if (!TextUtils.isEmpty(distance)) {
            getItemView(R.id.training_distance).setVisibility(!(HelpUtils.toFloat(distance) <= 0.f) ? View.VISIBLE : View.GONE);

            getItemView(R.id.training_distance).setValue(DistanceUnits.toString(distance, false));
        } else {
            getItemView(R.id.training_distance).setValue("-");

            getItemView(R.id.training_distance).setVisibility(View.GONE);
        }
    }

    private void setEnergy(String energy) {
        if (!TextUtils.isEmpty(energy)) {
            getItemView(R.id.training_energy).setValue(EnergyUnits.toString(energy, false));
        } else {
            getItemView(R.id.training_energy).setValue("-");
        }
    }

    /**
     * Casts the found view to TrainingPartResumeItemView and forces it visible, so a caller
     * wanting it hidden must hide it afterwards. The id must belong to a slot in the current
     * layout.
     */
    private TrainingPartResumeItemView getItemView(int idItem) {
        final TrainingPartResumeItemView itemView = (TrainingPartResumeItemView)findViewById(idItem);
        itemView.setVisibility(View.VISIBLE);
        return itemView;
    }

    private void treatAttributes(Context pContext, AttributeSet pAttrs) {

    }
}
