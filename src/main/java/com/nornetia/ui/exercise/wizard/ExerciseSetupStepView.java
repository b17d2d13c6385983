/*
 * Shows an exercise's setup as one wizard step, with five read-only text items and two checkboxes
 * filled from an Exercise by setExercise. The text items are not typed into: a click on each is
 * forwarded to the OnExerciseSetupListener held in mListener, and the single setters
 * (setCategories, setType and so on) can then refresh one field at a time. setCategories also
 * decides whether the level, movement-type and tension-type items are shown at all. The step is
 * valid only once the type item holds a value. Every setter reads views that init looks up, so
 * init must have run first, and mListener is assigned only by the one-argument constructor.
 */
package com.nornetia.ui.exercise.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExerciseFieldType;
import com.nornetia.model.exercise.ExerciseType;
import com.nornetia.model.exercise.TensionType;
import com.nornetia.model.training.ElementValueType;
import com.nornetia.ui.widget.wizard.item.ItemWizardCheckboxView;
import com.nornetia.ui.widget.wizard.item.ItemWizardTextView;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.StringUtils;

public class ExerciseSetupStepView extends WizardBaseStepView {

    //region Members

    private OnExerciseSetupListener mListener;
    private ItemWizardCheckboxView mUnilateralCheckBox;
    private ItemWizardCheckboxView mDoubleWeightCheckBox;
    private ItemWizardTextView mCategoryEditText;
    private ItemWizardTextView mTypeEditText;
    private ItemWizardTextView mTensionTypeEditText;
    private ItemWizardTextView mLevelEditText;
    private ItemWizardTextView mMovementTypeEditText;

    //endregion

    //region Constructors

    public ExerciseSetupStepView(Context context) {
        super(context);
        // The cast fails at construction time if the hosting Context does not implement the
        // interface.
        mListener = (OnExerciseSetupListener) context;
    }

    public ExerciseSetupStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseSetupStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //endregion

    //region Overridden Methods

    @Override
    protected void init() {
        // The lookups below rely on the parent having inflated getContentLayoutResource, whose
        // layout must contain all seven ids.
        super.init();

        mCategoryEditText = findViewById(R.id.category);
        mTypeEditText = findViewById(R.id.type);
        mTensionTypeEditText = findViewById(R.id.tension_type);
        mLevelEditText = findViewById(R.id.level);
        mMovementTypeEditText = findViewById(R.id.movement_type);
        mUnilateralCheckBox = findViewById(R.id.unilateral);
        mDoubleWeightCheckBox = findViewById(R.id.double_weight);

        // Each item only forwards its click; the value shown changes only when the matching setter
        // is called later.
        mCategoryEditText.setOnClickListener(v -> mListener.onShowCategory());
        mTypeEditText.setOnClickListener(v -> mListener.onShowType());
        mTensionTypeEditText.setOnClickListener(v -> mListener.onShowTensionType());
        mLevelEditText.setOnClickListener(v -> mListener.onShowLevel());
        mMovementTypeEditText.setOnClickListener(v -> mListener.onShowMovementType());
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType() {
        // Selects the second wizard appearance for this step.
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    //endregion

    //region Methods

    public boolean isUnilateral() {
        // Reports the checkbox as it stands now, so a user's toggle is reflected here without any
        // setter.
        return mUnilateralCheckBox.getState();
    }

    public boolean isDoubleWeight() {
        return mDoubleWeightCheckBox.getState();
    }

    public void setExercise(Exercise exercise, boolean isExerciseUsed) {

        // All seven controls share the same enable condition, the negation of the exercise's flag;
        // the type item is also locked when isExerciseUsed is true.
        mCategoryEditText.setEnabled(!exercise.isNornetiaExercise());
        mTypeEditText.setEnabled(!exercise.isNornetiaExercise() && !isExerciseUsed);
        mTensionTypeEditText.setEnabled(!exercise.isNornetiaExercise());
        mLevelEditText.setEnabled(!exercise.isNornetiaExercise());
        mMovementTypeEditText.setEnabled(!exercise.isNornetiaExercise());
        mUnilateralCheckBox.setEnabled(!exercise.isNornetiaExercise());
        mDoubleWeightCheckBox.setEnabled(!exercise.isNornetiaExercise());

        // Categories go first because setCategories also sets the visibility of the level,
        // movement-type and tension-type items filled just after.
        setCategories(exercise);
        setType(exercise);
        setTensionType(exercise);
        setLevel(exercise);
        setMovementType(exercise);

        mUnilateralCheckBox.setState(exercise.isUnilateral);
        mDoubleWeightCheckBox.setState(exercise.isDoubleWeight);
    }

    public void setLevel(Exercise exercise) {
        // Reads levelv2 and its name without a null check, so an exercise without a level throws
        // NullPointerException here.
        mLevelEditText.setValue(exercise.levelv2.name);
    }

    public void setMovementType(Exercise exercise) {
        // Like setLevel, this dereferences movementv2 directly.
        mMovementTypeEditText.setValue(exercise.movementv2.name);
    }

    public void setType(Exercise exercise) {
        // Stays empty when valuesType is null or matches none of the checked kinds, which leaves
        // the step invalid.
        String typeValue = "";
        if (exercise.valuesType != null) {
            boolean containsWeight = false;
            boolean containsReps = false;
            boolean containsTime = false;

            for (ElementValueType valueTypes : exercise.valuesType) {
                // Kinds are matched by their default string value, not by identity, so two entries
                // with equal strings count as the same kind.
                if (StringUtils.equals(valueTypes.getDefaultStringValue(), ElementValueType.TIME.getDefaultStringValue())) {
                    containsTime = true;
                } else if (StringUtils.equals(valueTypes.getDefaultStringValue(), ElementValueType.DISTANCE.getDefaultStringValue()) ||
                        StringUtils.equals(valueTypes.getDefaultStringValue(), ElementValueType.ENERGY.getDefaultStringValue())) {
                    // Distance or energy sets containsWeight, and that flag maps to CARDIO below.
                    containsWeight = true;
                } else if (StringUtils.equals(valueTypes.getDefaultStringValue(), ElementValueType.REPS.getDefaultStringValue())) {
                    containsReps = true;
                }
            }


            // The first match wins: CARDIO, then REPS, then TIME; for example [TIME, REPS] gives
            // REPS and [REPS, DISTANCE] gives CARDIO.
            if (containsWeight)
                typeValue = ExerciseFieldType.CARDIO.toString();
            else if (containsReps)
                typeValue = ExerciseFieldType.REPS.toString();
            else if (containsTime)
                typeValue = ExerciseFieldType.TIME.toString();
        }
        mTypeEditText.setValue(typeValue);
    }

    public void setTensionType(Exercise exercise) {
        String tensionValue = "";
        if (exercise.tensionType != null) {
            // An id that TensionType.fromString does not recognise returns null and leaves the
            // item empty.
            TensionType tensionType = TensionType.fromString(exercise.tensionType.id);
            if (tensionType != null)
                tensionValue = tensionType.toString();
        }
        mTensionTypeEditText.setValue(tensionValue);
    }

    public void setCategories(Exercise exercise) {
        // Names are joined with ", " in a fixed order; for example isCrossfit and isCardio set
        // give CROSSFIT + ", " + CARDIO, and no flag set gives an empty item.
        String categories = "";
        boolean containsPWL = false;
        boolean containsLT = false;
        boolean containsMT = false;
        // Only this branch sets the three flags, so the level, movement-type and tension-type
        // items are visible only for bodybuilding exercises.
        if (exercise.isBodybuilding) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.BODYBUILDING.toString();

            containsPWL = true;
            containsLT = true;
            containsMT = true;
        }

        if (exercise.isCrossfit) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.CROSSFIT.toString();
        }

        if (exercise.isBodyWeight) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.BODYWEIGHT.toString();
        }

        if (exercise.isCardio) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.CARDIO.toString();
        }

        if (exercise.isStretching) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.STRETCHING.toString();
        }


        if (exercise.isEms) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.EMS.toString();
        }

        if (exercise.isMentalPreparation) {
            if (!TextUtils.isEmpty(categories)) {
                categories += ", ";
            }

            categories += ExerciseType.MENTAL_PREPARATION.toString();
        }

        mCategoryEditText.setValue(categories);
        // GONE rather than INVISIBLE, so a hidden item also gives up its space in the layout.
        mLevelEditText.setVisibility(containsLT ? View.VISIBLE : View.GONE);
        mMovementTypeEditText.setVisibility(containsPWL ? View.VISIBLE : View.GONE);
        mTensionTypeEditText.setVisibility(containsMT ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isValidStep() {
        // Needs a non-empty type, which setType gives only when valuesType holds time, distance,
        // energy or reps.
        return !TextUtils.isEmpty(mTypeEditText.getValue());
    }

    @Override
    public String getValidationErrorMessage() {
        // Mirrors isValidStep: a message comes back exactly when the step is invalid, and null
        // otherwise.
        if (TextUtils.isEmpty(mTypeEditText.getValue()))
            return getContext().getString(R.string.type_must_be_set);

        return null;
    }

    //endregion

    //region Save / Restore state

    @Override
    protected Parcelable onSaveState(Parcelable superState) {
        // Only the parent's state is written; this view adds no fields of its own.
        final SavedState savedState = new SavedState(superState);

        return savedState;
    }

    @Override
    protected void onRestoreState(CustomSavedState state) {
        final SavedState savedState = (SavedState) state;
    }

    /**
     * Parcelable wrapper that carries the parent's state through save and restore.
     */
    private static class SavedState extends CustomSavedState {

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);

        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState objects and arrays from a
         * Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    //endregion

    //region Layout

    @Override
    protected int getContentLayoutResource() {
        // This layout must hold every id looked up in init.
        return R.layout.wizard_exercise_setup_step_view;
    }

    //endregion

    //region Interface

    public interface OnExerciseSetupListener {
        /**
         * Each callback is fired by a click on the matching text item wired in init.
         */
        void onShowCategory();

        void onShowType();

        void onShowTensionType();

        void onShowLevel();

        void onShowMovementType();
    }

    //endregion
}
