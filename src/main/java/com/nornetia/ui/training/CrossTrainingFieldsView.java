/*
 * Builds itself in init: it inflates its layout, binds the views, sets the hints and wires every
 * click. Field taps go through the matching editable flag to OnFieldsClickListener. Movement taps
 * go through an inner adapter listener to mItemBrowseExerciseListener, so both listeners can be
 * set or replaced at any time after construction. The owner fills the fields through the setters;
 * the movements live in mMovements, a list the adapter shares, and refreshExerciseEvent patches
 * one movement in place.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.ui.adapter.ItemBrowseExerciseAdapter;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

/**
 * The fields of a cross-training part (WOD, warm-up, strength...): name, level, timer, score
 * types, description with its exercise mentions, equipment, tips and the movements named by
 * the description. Taps are reported through OnFieldsClickListener; each field only reacts when
 * it was made editable.
 */
public class CrossTrainingFieldsView extends LinearLayoutCompat {

    /**
     * Assigned by the ButterKnife binding from the ids of crosstraining_fields_view; not private
     * so the generated binding class of this package can set them.
     */
    @BindView(R.id.name) TrainingPartButtonView mNameButton;
    @BindView(R.id.level) TrainingPartButtonView mLevelButton;
    @BindView(R.id.timer) TrainingPartButtonView mTimerButton;
    @BindView(R.id.score) TrainingPartButtonView mScoreTypeButton;
    @BindView(R.id.description) public MentionsEllipsizeTextView mDescriptionTextView;
    @BindView(R.id.equipments_button) public TrainingPartButtonView mEquipmentsListButton;
    @BindView(R.id.equipments) LinearLayoutCompat mEquipmentsLayout;
    @BindView(R.id.tips_layout) View mTipsLayout;
    @BindView(R.id.tips) AppCompatTextView mTipsTextView;
    @BindView(R.id.movements_list) RecyclerView mMovementsListView;

    /**
     * May be null; every tap checks it before calling.
     */
    private OnFieldsClickListener mOnFieldsClickListener;
    /**
     * Read at tap time by the adapter's inner listener, so it can be set after the adapter is
     * built in init.
     */
    private ItemBrowseExerciseAdapter.ItemBrowseExerciseListener mItemBrowseExerciseListener;
    private ItemBrowseExerciseAdapter mMovementsAdapter;
    /**
     * The adapter holds this same list, so setMovementsListData and refreshExerciseEvent change
     * its contents and never replace it.
     */
    private final ArrayList<ExercisePreview> mMovements = new ArrayList<>();

    /**
     * All start false, so no field reports a tap until setEditableFields is called.
     */
    private boolean mIsNameEditable;
    private boolean mIsDescriptionEditable;
    private boolean mIsScoreTypeEditable;
    private boolean mIsTimerEditable;
    private boolean mIsLevelEditable;

    public interface OnFieldsClickListener {
        void onClickName();

        void onClickDescription();

        void onClickScoreType();

        void onClickEquipment(TrainingPartButtonView view, Equipment item);

        void onClickLevel();

        void onClickTimer();
    }

    public CrossTrainingFieldsView(Context context) {
        super(context);
        init();
    }

    public CrossTrainingFieldsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrossTrainingFieldsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Vertical so the inflated children stack in layout order.
        setOrientation(VERTICAL);
        // Inflating with this as the parent attaches the layout's children to this view.
        inflate(getContext(), R.layout.crosstraining_fields_view, this);
        // Binding must follow inflate so the ids exist in this view.
        ButterKnife.bind(this, this);

        // These hints are what a field shows once its text is set to null, as for a part without
        // timer.
        mNameButton.setHint(getContext().getString(R.string.add_name));
        mLevelButton.setHint(getContext().getString(R.string.level));
        mTimerButton.setHint(getContext().getString(R.string.timer_type));
        mScoreTypeButton.setHint(getContext().getString(R.string.score_type));
        mEquipmentsListButton.setHint(getContext().getString(R.string.no_equipment));

        // Flag and listener are read at tap time, so later setEditableFields or listener changes
        // take effect without rewiring.
        mNameButton.setOnClickListener(v -> {
            if (mIsNameEditable && mOnFieldsClickListener != null) mOnFieldsClickListener.onClickName();
        });
        mLevelButton.setOnClickListener(v -> {
            if (mIsLevelEditable && mOnFieldsClickListener != null) mOnFieldsClickListener.onClickLevel();
        });
        mTimerButton.setOnClickListener(v -> {
            if (mIsTimerEditable && mOnFieldsClickListener != null) mOnFieldsClickListener.onClickTimer();
        });
        mScoreTypeButton.setOnClickListener(v -> {
            if (mIsScoreTypeEditable && mOnFieldsClickListener != null) mOnFieldsClickListener.onClickScoreType();
        });
        // The description reaches onClickDescription only once its owner has removed its
        // movement method (write mode); otherwise taps go to the mentions.
        mDescriptionTextView.setOnClickListener(v -> {
            if (mIsDescriptionEditable && mOnFieldsClickListener != null) mOnFieldsClickListener.onClickDescription();
        });

        // Nested scrolling is off so the list doesn't scroll on its own inside a scrolling parent.
        mMovementsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMovementsListView.setNestedScrollingEnabled(false);
        // Each view gets a fresh unique id for its adapter; the adapter's callbacks forward to
        // mItemBrowseExerciseListener when one is set.
        mMovementsAdapter = new ItemBrowseExerciseAdapter(HelpUtils.generateUniqueInteger(), getContext(), mMovements,
                new ItemBrowseExerciseAdapter.ItemBrowseExerciseListener() {
                    @Override
                    public void showExercise(ExercisePreview exercise) {
                        if (mItemBrowseExerciseListener != null) mItemBrowseExerciseListener.showExercise(exercise);
                    }

                    @Override
                    public void playExerciseVideo(ExercisePreview exercise) {
                        if (mItemBrowseExerciseListener != null) mItemBrowseExerciseListener.playExerciseVideo(exercise);
                    }

                    @Override
                    public void addExercise(ExercisePreview exercise) {
                        if (mItemBrowseExerciseListener != null) mItemBrowseExerciseListener.addExercise(exercise);
                    }

                    @Override
                    public void replaceExercise(ExercisePreview exercise) {
                        if (mItemBrowseExerciseListener != null) mItemBrowseExerciseListener.replaceExercise(exercise);
                    }
                }, ItemBrowseExerciseAdapter.Action.NONE);
        mMovementsListView.setAdapter(mMovementsAdapter);
    }

    public void setOnFieldsClickListener(OnFieldsClickListener listener) {
        mOnFieldsClickListener = listener;
    }

    public void setOnItemBrowseExerciseListener(ItemBrowseExerciseAdapter.ItemBrowseExerciseListener listener) {
        mItemBrowseExerciseListener = listener;
    }

    public void setOnDescriptionSelectMentionListener(ExtendMentionsEditText.OnMentionClickListener listener) {
        mDescriptionTextView.setListener(listener);
    }

    public void setEditableFields(boolean isNameEditable, boolean isDescriptionEditable, boolean isScoreTypeEditable,
                                  boolean isTimerEditable, boolean isLevelEditable) {
        // The description only gets its flag; the four buttons also get setEditable.
        mIsNameEditable = isNameEditable;
        mIsDescriptionEditable = isDescriptionEditable;
        mIsScoreTypeEditable = isScoreTypeEditable;
        mIsTimerEditable = isTimerEditable;
        mIsLevelEditable = isLevelEditable;

        mNameButton.setEditable(isNameEditable);
        mScoreTypeButton.setEditable(isScoreTypeEditable);
        mTimerButton.setEditable(isTimerEditable);
        mLevelButton.setEditable(isLevelEditable);
    }

    // MARKS - NAME

    public void setNameVisibility(int visibility) {
        mNameButton.setVisibility(visibility);
    }

    public void setName(String name) {
        mNameButton.setText(name);
    }

    // MARKS - DESCRIPTION

    public void setDescriptionHint(String hint) {
        mDescriptionTextView.setHint(hint);
    }

    public void setDescription(String description, boolean isHtml) {
        mDescriptionTextView.setTagsText(description, isHtml);
    }

    // MARKS - LEVEL

    public void setLevelVisibility(int visibility) {
        mLevelButton.setVisibility(visibility);
    }

    public void setLevel(String level) {
        mLevelButton.setText(level);
    }

    // MARKS - TIMER

    public void setTimerVisibility(int visibility) {
        mTimerButton.setVisibility(visibility);
    }

    /**
     * Shows the timer type with its total duration; a part without timer shows the hint.
     */
    public void setTimer(TrainingPartTimer timer) {
        // Forced visible, so a call after setTimerVisibility(GONE) shows the timer again; to hide
        // it, call the visibility setter after this one.
        mTimerButton.setVisibility(VISIBLE);
        // A null timer, a null type or NOTHING all clear the text.
        if (timer == null || timer.getType() == null || timer.getType() == WodTimerType.NOTHING) {
            mTimerButton.setText(null);
        } else {
            long duration = timer.getTotalDuration();
            // The total duration in seconds is shown only when above zero, e.g. 600 goes through
            // secondsToHHMMSSWithUnits(600); 0 leaves only the type.
            mTimerButton.setText(timer.getType().toString(), duration > 0 ? TimeUnits.secondsToHHMMSSWithUnits((int) duration) : null);
        }
    }

    // MARKS - SCORE TYPES

    public void setScoreTypesVisibility(int visibility) {
        mScoreTypeButton.setVisibility(visibility);
    }

    public void setScoreTypes(ArrayList<TrainingPartScoreType> scoreTypes) {
        mScoreTypeButton.setVisibility(VISIBLE);
        // Like setTimer, this forces visibility; the types are joined with ", " by their toString,
        // and null or an empty list clears the text.
        mScoreTypeButton.setText(scoreTypes == null || scoreTypes.isEmpty() ? null : TextUtils.join(", ", scoreTypes));
    }

    // MARKS - EQUIPMENTS

    /**
     * One child button per equipment; a tap reports the button and its equipment.
     */
    public void setEquipmentsListData(ArrayList<Equipment> equipments) {
        // Old buttons are removed first, even when the new list is empty, so repeated calls don't
        // stack them.
        mEquipmentsLayout.removeAllViews();
        boolean isEmpty = equipments == null || equipments.isEmpty();
        if (isEmpty) {
            mEquipmentsListButton.setText(null);
            return;
        }
        // Two equipments named X and Y give the summary "X, Y" plus two buttons below it.
        ArrayList<String> names = new ArrayList<>();
        for (Equipment equipment : equipments) {
            names.add(equipment.name);
        }
        mEquipmentsListButton.setText(TextUtils.join(", ", names));
        for (Equipment equipment : equipments) {
            final TrainingPartButtonView button = new TrainingPartButtonView(getContext());
            button.setText(equipment.name);
            // Unlike the other fields, equipment taps have no editable flag; each lambda keeps its
            // own button and equipment.
            button.setOnClickListener(v -> {
                if (mOnFieldsClickListener != null) mOnFieldsClickListener.onClickEquipment(button, equipment);
            });
            mEquipmentsLayout.addView(button);
        }
    }

    // MARKS - TIPS

    public void setTips(String tips) {
        // Null or empty tips hide the whole tips block; the text is still set.
        mTipsLayout.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
        mTipsTextView.setText(tips);
    }

    // MARKS - MOVEMENTS

    public void setMovementsListData(ArrayList<ExercisePreview> movements) {
        mMovements.clear();
        // Null clears the list, which then hides the list view.
        if (movements != null) {
            mMovements.addAll(movements);
        }
        mMovementsListView.setVisibility(mMovements.isEmpty() ? GONE : VISIBLE);
        mMovementsAdapter.notifyDataSetChanged();
    }

    /**
     * A movement edited elsewhere is replaced in place, matched by its id.
     */
    public void refreshExerciseEvent(ExerciseJob.RefreshExerciseEvent event) {
        // An event without exercise is ignored.
        if (event.mExercise == null) {
            return;
        }
        for (int i = 0; i < mMovements.size(); i++) {
            // Only the first movement with the same id is replaced; other positions with that id
            // keep the old data.
            if (mMovements.get(i).id == event.mExercise.id) {
                mMovements.set(i, event.mExercise);
                mMovementsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
