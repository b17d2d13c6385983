/*
 * Wizard step listing an exercise's primary muscles, secondary muscles and equipment, each in its
 * own ItemWizardRecyclerView with its own adapter. Tapping a list asks the hosting context,
 * through OnExerciseMusclesEquipmentsListener, to open the matching picker. setExercise sets
 * enabled state, an elastic-band note and all three lists. The public setters refresh one list
 * each from an Exercise, which lets a caller update one list without touching the others. The step
 * is always valid and saves nothing beyond the base state.
 */
package com.nornetia.ui.exercise.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.Equipment;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.ui.adapter.ItemEquipmentAdapter;
import com.nornetia.ui.adapter.ItemMuscleAdapter;
import com.nornetia.ui.widget.wizard.item.ItemWizardRecyclerView;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

public class ExerciseMusclesEquipmentsStepView extends WizardBaseStepView {

    private ItemWizardRecyclerView mPrimaryMusclesList;
    private ItemWizardRecyclerView mSecondaryMusclesList;
    private ItemWizardRecyclerView mEquipmentsList;

    private ItemMuscleAdapter mItemPrimaryMuscleAdapter;
    private ItemMuscleAdapter mItemSecondaryMuscleAdapter;
    private ItemEquipmentAdapter mItemEquipmentAdapter;

    private OnExerciseMusclesEquipmentsListener mListener;

    public ExerciseMusclesEquipmentsStepView(Context context) {
        super(context);
        // The context must implement OnExerciseMusclesEquipmentsListener, or this cast throws. The
        // two- and three-argument constructors leave mListener unset.
        mListener = (OnExerciseMusclesEquipmentsListener) context;
    }

    public ExerciseMusclesEquipmentsStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseMusclesEquipmentsStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        mPrimaryMusclesList = findViewById(R.id.primary_muscles);
        // Each list is set up with 6 dp converted to pixels for the current display.
        mPrimaryMusclesList.setupList(UIUtils.getDpAsPixels(6));
        // Each adapter gets its own value from generateUniqueInteger rather than a shared
        // constant.
        mItemPrimaryMuscleAdapter = new ItemMuscleAdapter(HelpUtils.generateUniqueInteger(), getContext());
        mPrimaryMusclesList.createAdapter(mItemPrimaryMuscleAdapter);
        // true asks for the primary picker, and the secondary list below passes false.
        mPrimaryMusclesList.setOnClickListener(v -> mListener.onShowMuscles(true));

        mSecondaryMusclesList = findViewById(R.id.secondary_muscles);
        mSecondaryMusclesList.setupList(UIUtils.getDpAsPixels(6));
        mItemSecondaryMuscleAdapter = new ItemMuscleAdapter(HelpUtils.generateUniqueInteger(), getContext());
        mSecondaryMusclesList.createAdapter(mItemSecondaryMuscleAdapter);
        mSecondaryMusclesList.setOnClickListener(v -> mListener.onShowMuscles(false));

        mEquipmentsList = findViewById(R.id.equipments);
        mEquipmentsList.setupList(UIUtils.getDpAsPixels(6));
        mItemEquipmentAdapter = new ItemEquipmentAdapter(HelpUtils.generateUniqueInteger(), getContext());
        mEquipmentsList.createAdapter(mItemEquipmentAdapter);
        mEquipmentsList.setOnClickListener(v -> mListener.onShowEquipments());
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType() {
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    public void setExercise(Exercise exercise, boolean editingMode) {
        // For exercises where isNornetiaExercise() is true, all three lists are disabled.
        mPrimaryMusclesList.setEnabled(!exercise.isNornetiaExercise());
        mSecondaryMusclesList.setEnabled(!exercise.isNornetiaExercise());
        mEquipmentsList.setEnabled(!exercise.isNornetiaExercise());

        // A note about elastic bands is shown only when editing a non-Nornetia exercise. The wording
        // depends on whether BANDS is already among its equipment. In every other case the note is
        // cleared with null.
        mEquipmentsList.setInformation(
                (editingMode && !exercise.isNornetiaExercise())
                ? (exercise.isEquipmentPresent(Equipment.BANDS)
                    ? getContext().getString(R.string.exercise_wizard_elastic_band_update)
                    : getContext().getString(R.string.exercise_wizard_elastic_band_create))
                : null);

        // All three lists are refreshed even when they are disabled, so a locked exercise still
        // shows its data.
        setPrimaryMuscles(exercise);
        setSecondaryMuscles(exercise);
        setEquipments(exercise);
    }

    public void setPrimaryMuscles(Exercise exercise) {
        mItemPrimaryMuscleAdapter.setData(exercise.getPrimaryMuscles());
        // With three muscles the list is VISIBLE and the value is "". With none the list is GONE
        // and the value reads no_muscle.
        mPrimaryMusclesList.setListVisibility(mItemPrimaryMuscleAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mPrimaryMusclesList.setValue(mItemPrimaryMuscleAdapter.getItemCount() == 0 ? getContext().getString(R.string.no_muscle) : "");
    }

    public void setSecondaryMuscles(Exercise exercise) {
        mItemSecondaryMuscleAdapter.setData(exercise.getSecondaryMuscles());
        mSecondaryMusclesList.setListVisibility(mItemSecondaryMuscleAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mSecondaryMusclesList.setValue(mItemSecondaryMuscleAdapter.getItemCount() == 0 ? getContext().getString(R.string.no_muscle) : "");
    }

    public void setEquipments(Exercise exercise) {
        mItemEquipmentAdapter.setData(exercise.getEquipments());
        mEquipmentsList.setListVisibility(mItemEquipmentAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // Equipment follows the same empty and non-empty rule, showing no_equipment when the list
        // is empty.
        mEquipmentsList.setValue(mItemEquipmentAdapter.getItemCount() == 0 ? getContext().getString(R.string.no_equipment) : "");
    }

    @Override
    public boolean isValidStep() {
        // No field here is required, so the wizard can always move past this step.
        return true;
    }

    public interface OnExerciseMusclesEquipmentsListener {
        void onShowMuscles(boolean primary);
        void onShowEquipments();
    }

    @Override
    protected Parcelable onSaveState(Parcelable superState) {
        // No step fields are stored, but the subclass is still created so the cast in
        // onRestoreState succeeds.
        SavedState ss = new SavedState(superState);

        return ss;
    }

    @Override
    protected void onRestoreState(CustomSavedState savedState) {
        SavedState ss = (SavedState) savedState;
    }

    private static class SavedState extends CustomSavedState {

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            // Reads only the base state, matching writeToParcel, which writes nothing extra.
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_exercise_muscles_equipments_step_view;
    }
}
