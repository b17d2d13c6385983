/*
 * Shows one workout template for a training part and lets the user switch between a read mode and
 * a write mode to edit it. Two copies are kept: the original, as loaded or last saved, and an
 * updated working copy. getCurrentWorkoutTemplate picks between them from mIsWriteMode, and every
 * edit goes to whichever copy it returns. Each mode change is followed by startDataLoading, which
 * rebuilds the toolbar, bottom bar, field listeners and every field from the current copy. Edits
 * made in other screens come back as EventBus events while the fragment is attached. Save and
 * delete run as background jobs whose results also arrive as events; a successful save replaces
 * the original and returns to read mode.
 */
package com.nornetia.ui.workout.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPartLevel;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPartVariation;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplateWod;
import com.nornetia.ui.adapter.ItemBrowseExerciseAdapter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.dialog.TrainingNameInputFilter;
import com.nornetia.ui.dialog.WorkoutTemplateDialogFragment;
import com.nornetia.ui.event.AddWorkoutTemplateEvent;
import com.nornetia.ui.event.EditWorkoutDescriptionEvent;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.training.CrossTrainingFieldsView;
import com.nornetia.ui.training.EditWodTimerEvent;
import com.nornetia.ui.training.TrainingPartButtonView;
import com.nornetia.ui.training.WodTimerEditorFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the browse-exercise listener so that the movements list inside the fields view can
 * hand exercise taps back to this fragment.
 */
public class WorkoutTemplateFragment extends BaseFragment implements ItemBrowseExerciseAdapter.ItemBrowseExerciseListener {

    public static final String NAME = WorkoutTemplateFragment.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(WorkoutTemplateFragment.class);

    /**
     * Delay passed to UIUtils.fadeInAndShowView when the bottom bar is shown again in read mode.
     */
    private static final int DELAY_PERSISTENT_BUTTONS = 150;

    /**
     * Argument keys. createBundle writes them and onViewCreated reads them back, so both must use
     * the same keys.
     */
    private static final String ARG_TRAINING_ID = "training_id";
    private static final String ARG_TRAINING_PART_ID = "training_part_id";
    private static final String ARG_TRAINING_PART_TYPE = "training_part_type";
    private static final String ARG_CONTENT_TYPE = "content_type";
    private static final String ARG_WORKOUT_TEMPLATE = "workout_template";

    @BindView(R.id.training_part_fields_view)
    CrossTrainingFieldsView mCrossTrainingFieldsView;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.header_view)
    View mHeaderView;

    @BindView(R.id.title_text_view)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.sub_title_text_view)
    AppCompatTextView mSubTitleTextView;

    @BindView(R.id.modify_name_icon_view)
    View mModifyNameIconView;

    /**
     * Holds the single "add this template" button. It is hidden in write mode and faded in again
     * in read mode.
     */
    @BindView(R.id.bottom_bar_buttons_view)
    BottomBarButtonsView mBottomBarButtonsView;

    /**
     * The template as received or as returned by the last successful save. Read mode shows it, the
     * add button posts it, and duplicate, delete and the edit and overflow menu checks all read
     * from it.
     */
    private WorkoutTemplate mOriginalWorkoutTemplate;

    /**
     * Working copy edited in write mode. It is re-cloned from the original whenever editing or
     * duplicating starts, so edits left unsaved are dropped on the next start.
     */
    private WorkoutTemplate mUpdatedWorkoutTemplate;

    private String mTrainingId;

    private String mTrainingPartId;

    private TrainingPartType mTrainingPartType;

    /**
     * Captured once from the description view before any mode switch. Write mode clears the view's
     * movement method and key listener, and these saved values are what read mode puts back.
     */
    private MovementMethod mMovementMethod;

    private KeyListener mKeyListener;

    /**
     * Chooses which template is shown and edited, and which controls respond. Every change to it
     * is followed by startDataLoading so the screen matches.
     */
    private boolean mIsWriteMode;

    /**
     * True when no template came in the arguments. It changes back-press handling and hides the
     * level row, and is cleared only after a successful save.
     */
    private boolean mIsTemplateCreation = false;

    /**
     * Assigned in startDataLoading from the current template's updateAvailable for the current
     * mode.
     */
    private boolean mIsUpdateWodAvailable;

    /**
     * Checked before each dialog is opened and before a video is played; the action runs only when
     * isClickEnable returns true.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    // ************************************************ //
    // toolbar
    // ************************************************ //

    private MenuItem mItemMenuSave;

    /**
     * The three menu items stay null until onCreateOptionsMenu runs, which is why refreshItemsMenu
     * null-checks each one.
     */
    private MenuItem mItemMenuEdit;

    private MenuItem mItemMenuOverflow;

    /**
     * Extra quick-add buttons for a number picker. The values are in seconds, as the labels show:
     * 60 is labelled "+1" plus the minute abbreviation.
     */
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalWorkTimeDialogButtons = new ArrayList<>();

    /**
     * The template is marshalled to bytes. When it is null the key is left out, and onViewCreated
     * then creates a new template in write mode. trainingPartType must be non-null because its
     * integer value is stored.
     */
    public static Bundle createBundle(String trainingId, String trainingPartId, TrainingPartType trainingPartType, WorkoutTemplate workoutTemplate, int contentType) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TRAINING_ID, trainingId);
        arguments.putString(ARG_TRAINING_PART_ID, trainingPartId);
        arguments.putInt(ARG_TRAINING_PART_TYPE, trainingPartType.getValue());
        arguments.putInt(ARG_CONTENT_TYPE, contentType);

        if (workoutTemplate != null) {
            arguments.putByteArray(ARG_WORKOUT_TEMPLATE, ParcelableUtils.marshall(workoutTemplate));
        }
        return arguments;
    }

    public static WorkoutTemplateFragment newInstance(Bundle arguments) {
        WorkoutTemplateFragment fragment = new WorkoutTemplateFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed so the fragment receives onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        mTrainingId = arguments.getString(ARG_TRAINING_ID);
        mTrainingPartId = arguments.getString(ARG_TRAINING_PART_ID);
        // Turns the integer written by createBundle back into the type. The type also decides
        // which template subclass is rebuilt below.
        mTrainingPartType = TrainingPartType.fromInteger(arguments.getInt(ARG_TRAINING_PART_TYPE));

        if (arguments.containsKey(ARG_WORKOUT_TEMPLATE)) {
            // Rebuilds the template from the marshalled bytes, using the training part type to
            // choose its kind.
            mOriginalWorkoutTemplate = WorkoutTemplate.createWorkoutTemplate(mTrainingPartType, arguments.getByteArray(ARG_WORKOUT_TEMPLATE));
        } else {
            // no template in arguments: create a new one for the training part type
            mIsTemplateCreation = true;
            mIsWriteMode = true;
            // A fresh template for this part type; its fields start empty for the user to fill in
            // write mode.
            mOriginalWorkoutTemplate = WorkoutTemplate.createWorkoutTemplate(mTrainingPartType);
        }
        // Edits go to this clone, so the original stays untouched until a save succeeds.
        // onBackPressed compares the two copies to detect changes.
        mUpdatedWorkoutTemplate = mOriginalWorkoutTemplate.clone();

        setTitle(getString(R.string.library));
        setSubtitle(mTrainingPartType.toString());

        mTitleTextView.setText(mTrainingPartType.toString());

        String abr_mn = getString(R.string.metrics_time_abbr_mn);
        String abr_s = getString(R.string.metrics_time_abbr_s);

        // Entries are added on every onViewCreated call, in the order 30, 45, 60 and 120 seconds.
        mAdditionalWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(30, "+30" + abr_s));
        mAdditionalWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(45, "+45" + abr_s));
        mAdditionalWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "+1" + abr_mn));
        mAdditionalWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "+2" + abr_mn));

        // Equipment is display-only on this screen: the list button loses its background and
        // ignores taps.
        mCrossTrainingFieldsView.mEquipmentsListButton.setBackground(null);
        mCrossTrainingFieldsView.mEquipmentsListButton.setClickable(false);

        // Must run before startDataLoading, which sets both to null in write mode; otherwise read
        // mode would have nothing to restore.
        mMovementMethod = mCrossTrainingFieldsView.mDescriptionTextView.getMovementMethod();
        mKeyListener = mCrossTrainingFieldsView.mDescriptionTextView.getKeyListener();

        mCrossTrainingFieldsView.setDescriptionHint(mTrainingPartType.toHintString());
        mCrossTrainingFieldsView.setNameVisibility(View.GONE);

        // Posts the original template, never the working copy, together with the training and part
        // ids, then leaves the screen.
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.add_this_template), buttonView -> {
            EventBus.getDefault().post(new AddWorkoutTemplateEvent(mTrainingId, mTrainingPartId, mOriginalWorkoutTemplate));
            exit();
        });

        // Initial editability from the mode. startDataLoading applies the same call again whenever
        // the mode changes.
        mCrossTrainingFieldsView.setEditableFields(mIsWriteMode, mIsWriteMode, mIsWriteMode, mIsWriteMode, true);

        startDataLoading();
    }

    private WorkoutTemplate getCurrentWorkoutTemplate() {
        return mIsWriteMode ? mUpdatedWorkoutTemplate : mOriginalWorkoutTemplate;
    }

    @Override
    protected void startDataLoading() {
        // Recomputed on every reload because the result depends on both the current copy and the
        // mode.
        mIsUpdateWodAvailable = getCurrentWorkoutTemplate().updateAvailable(mIsWriteMode);
        // In write mode the navigation icon becomes a close icon; in read mode it is an up icon.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setNavigationActionToolbar(mIsWriteMode ? R.drawable.ic_close_tb : R.drawable.ic_up_tb);
        }

        if (mIsWriteMode) {
            mBottomBarButtonsView.setVisibility(View.GONE);
            // Bottom padding drops to 0 while the bar is hidden. The read branch does not set the
            // padding back.
            mScrollView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop(), mScrollView.getPaddingRight(), 0);
        } else {
            UIUtils.fadeInAndShowView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
        }

        // Listeners are set again on every reload, replacing the previous ones. Each one checks
        // mIsWriteMode when tapped, not when set.
        mHeaderView.setOnClickListener(view -> {
            if (mIsWriteMode) {
                editName();
            }
        });

        mCrossTrainingFieldsView.setEditableFields(mIsWriteMode, mIsWriteMode, mIsWriteMode, mIsWriteMode, true);
        mCrossTrainingFieldsView.setOnFieldsClickListener(new CrossTrainingFieldsView.OnFieldsClickListener() {
            @Override
            public void onClickName() {
                if (mIsWriteMode) {
                    editName();
                }
            }

            @Override
            public void onClickDescription() {
                if (mIsWriteMode) {
                    // The description is edited in a separate activity. Its result comes back as
                    // an EditWorkoutDescriptionEvent carrying mUniqueId, and onEvent matches it to
                    // this fragment by that id.
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericType.WORKOUT_DESCRIPTION_EDITOR,
                            WorkoutDescriptionEditorFragment.createBundle(mUniqueId, mTrainingId, mTrainingPartId, mTrainingPartType, getCurrentWorkoutTemplate().getDescription(),
                                    mTrainingPartType.toHintString(), getCurrentWorkoutTemplate().getExercises(), true), getString(R.string.editor), null));
                }
            }

            @Override
            public void onClickScoreType() {
                if (mIsWriteMode) {
                    editScoreType();
                }
            }

            @Override
            public void onClickEquipment(TrainingPartButtonView view, Equipment item) {

            }

            @Override
            public void onClickLevel() {
                // Unlike the other fields this has no write-mode check. In read mode the current
                // copy is the original, so picking a level changes the original's variation.
                editLevel();
            }

            @Override
            public void onClickTimer() {
                if (mIsWriteMode) {
                    editTimerType();
                }
            }
        });

        // Provisional visibility; refreshLevel below sets the final visibility of the level row.
        mCrossTrainingFieldsView.setLevelVisibility(getCurrentWorkoutTemplate() instanceof WorkoutTemplateWod && ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).isLevelEditable() ? View.VISIBLE : View.GONE);

        // In write mode the description view has neither movement method nor key listener, so it
        // cannot be edited in place; taps open the editor instead. Read mode restores both values
        // captured at creation.
        mCrossTrainingFieldsView.mDescriptionTextView.setMovementMethod(mIsWriteMode ? null : mMovementMethod);
        mCrossTrainingFieldsView.mDescriptionTextView.setKeyListener(mIsWriteMode ? null : mKeyListener);

        // Only mentions that are ExercisePreview instances open the exercise screen; others are
        // ignored.
        mCrossTrainingFieldsView.setOnDescriptionSelectMentionListener(mentionable -> {
            if (mentionable instanceof ExercisePreview) {
                ExercisePreview exercisePreview = (ExercisePreview)mentionable;
                UIUtils.startActivityFade((BaseActivity) getContext(), GenericActivity.newInstance(GenericType.EXERCISE, ExerciseForm.createBundle(exercisePreview)));
            }
        });

        mCrossTrainingFieldsView.setOnItemBrowseExerciseListener(this);

        refreshName(getCurrentWorkoutTemplate().name);
        // Passing true keeps refreshLevel from re-rendering description, equipment, tips and
        // movements, because the lines that follow render them anyway.
        refreshLevel(getCurrentWorkoutTemplate(), true);
        refreshDescription(getCurrentWorkoutTemplate().getDescription());
        refreshScoreTypes(getCurrentWorkoutTemplate());
        // Equipment is shown only for WOD templates; other types get null.
        refreshEquipments(getCurrentWorkoutTemplate() instanceof WorkoutTemplateWod ? getCurrentWorkoutTemplate().getEquipments() : null);
        refreshMovementsList(getCurrentWorkoutTemplate().getExercises());
        refreshTips(getCurrentWorkoutTemplate().getTips());
        refreshTimer(getCurrentWorkoutTemplate());

        // scroll back to the top
        mScrollView.scrollTo(0, 0);

        // On the first load the menu may not be inflated yet. onCreateOptionsMenu calls this again
        // once the items exist.
        refreshItemsMenu();
    }

    private void refreshName(String name) {
        mSubTitleTextView.setText(name);
        // In write mode the subtitle stays visible even when empty, so its "add name" hint can be
        // tapped. In read mode an empty name hides it.
        mSubTitleTextView.setVisibility(mIsWriteMode || !TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        mSubTitleTextView.setHint(mIsWriteMode ? getString(R.string.add_name) : null);

        mModifyNameIconView.setVisibility(mIsWriteMode ? View.VISIBLE : View.GONE);
    }

    private void refreshDescription(String description) {
        mCrossTrainingFieldsView.setDescription(description, false);
    }

    /**
     * Hides the level row for non-WOD templates, during creation, or when the template is the
     * user's own. Otherwise it shows the level only when one is set. When updateHideIfEmpty is
     * false, as after a level pick in editLevel, the variation's description, equipment, tips and
     * movements are re-rendered too, since a new variation replaces them.
     */
    private void refreshLevel(WorkoutTemplate workoutTemplate, boolean updateHideIfEmpty) {
        if(!(workoutTemplate instanceof WorkoutTemplateWod) || mIsTemplateCreation || workoutTemplate.isMine()) {
            mCrossTrainingFieldsView.setLevelVisibility(View.GONE);
        } else {
            TrainingPartLevel level = ((WorkoutTemplateWod)workoutTemplate).getLevel();
            // Sets the level text, or null when there is none, before the visibility is decided.
            mCrossTrainingFieldsView.setLevel(level != null ? level.name : null);

            if (level != null) {
                mCrossTrainingFieldsView.setLevelVisibility(View.VISIBLE);
                mCrossTrainingFieldsView.setLevel(level.name);

                if (!updateHideIfEmpty) {
                    refreshDescription(workoutTemplate.getDescription());
                    refreshEquipments(workoutTemplate.getEquipments());
                    refreshTips(workoutTemplate.getTips());
                    refreshMovementsList(workoutTemplate.getExercises());
                }
            } else {
                mCrossTrainingFieldsView.setLevelVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the timer for non-WOD templates. For a WOD it only passes the timer to the view and
     * does not set visibility here.
     */
    private void refreshTimer(WorkoutTemplate workoutTemplate) {
        if (!(workoutTemplate instanceof WorkoutTemplateWod)) {
            mCrossTrainingFieldsView.setTimerVisibility(View.GONE);
        } else {
            mCrossTrainingFieldsView.setTimer(((WorkoutTemplateWod)workoutTemplate).timer);
        }
    }

    /**
     * Shows the score types of a WOD template; the score-type field is hidden for any other
     * template.
     */
    private void refreshScoreTypes(WorkoutTemplate workoutTemplate) {
        if (workoutTemplate instanceof  WorkoutTemplateWod) {
            mCrossTrainingFieldsView.setScoreTypes(((WorkoutTemplateWod)workoutTemplate).scoreTypes);
        } else {
            mCrossTrainingFieldsView.setScoreTypesVisibility(View.GONE);
        }
    }

    private void refreshEquipments(ArrayList<Equipment> equipments) {
        mCrossTrainingFieldsView.setEquipmentsListData(equipments);
    }

    private void refreshTips(String tips) {
        mCrossTrainingFieldsView.setTips(tips);
    }

    private void refreshMovementsList(ArrayList<ExercisePreview> movements) {
        mCrossTrainingFieldsView.setMovementsListData(movements);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration follows attach and detach, so events from other screens and from jobs reach
        // this fragment only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * In write mode the back press is always consumed, except when a new template was left
     * unchanged: then default handling runs and the screen closes. A single press, or any press
     * with no changes, drops back to read mode. A double press with unsaved changes asks for
     * confirmation. In read mode default handling applies.
     */
    @Override
    public boolean onBackPressed(boolean doubleBackPressed) {
        if (mIsWriteMode) {
            if (!doubleBackPressed || mOriginalWorkoutTemplate.equals(mUpdatedWorkoutTemplate)) {
                if (mIsTemplateCreation && mOriginalWorkoutTemplate.equals(mUpdatedWorkoutTemplate)) {
                    return super.onBackPressed(doubleBackPressed);
                }
                // Unsaved edits remain in mUpdatedWorkoutTemplate, but read mode shows the
                // original and editTemplate re-clones it before the next edit.
                mIsWriteMode = false;
                startDataLoading();
            } else {
                confirmBackPressed();
            }
            return true;
        } else {
            return super.onBackPressed(doubleBackPressed);
        }
    }

    /**
     * Confirmation for leaving with unsaved changes. Exit closes a new template's screen entirely,
     * while an existing template just returns to read mode. Stay does nothing.
     */
    private void confirmBackPressed() {
        if (mMultiClicksFilter.isClickEnable()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.template_workout_without_saving))
                    .setPositiveButtonText(getString(R.string.exit))
                    .setNegativeButtonText(getString(R.string.stay))
                    .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            if (mIsTemplateCreation) {
                                exit();
                            } else {
                                mIsWriteMode = false;
                                startDataLoading();
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    })
                    .create());
        }
    }

    /**
     * Has no thread mode given, so EventBus uses its default and delivers on the posting thread.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(EditWorkoutDescriptionEvent event) {
        // The event is ignored unless it carries this fragment's id, the one passed to the
        // description editor in onClickDescription.
        if (event.mUniqueId == mUniqueId) {
            LogUtils.LOGD(TAG, "EditWorkoutDescriptionEvent received #");

            getCurrentWorkoutTemplate().setDescription(event.mDescription);
            // Adds the editor's exercises to the current copy, passing its equipment as well, then
            // re-renders equipment and movements from the updated template.
            getCurrentWorkoutTemplate().addExercises(event.mExercisesList, getCurrentWorkoutTemplate().getEquipments());

            mCrossTrainingFieldsView.setDescription(event.mDescription, false);
            refreshEquipments(getCurrentWorkoutTemplate() instanceof WorkoutTemplateWod ? getCurrentWorkoutTemplate().getEquipments() : null);
            refreshMovementsList(getCurrentWorkoutTemplate().getExercises());
        }
    }

    /**
     * Name dialog accepting 1 to 60 characters through TrainingNameInputFilter, prefilled with the
     * current name. Confirming writes the name into the current copy and refreshes the subtitle.
     */
    private void editName() {
        if (mMultiClicksFilter.isClickEnable()) {
            TextDialogFragment.Builder builder = new TextDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setTitle(getString(R.string.name))
                    .setMaxChars(60)
                    .setMinChars(1)
                    .setFormatInputFilter(new TrainingNameInputFilter())
                    .setText(getCurrentWorkoutTemplate().name)
                    .setErrorMinCharsResId(R.string.error_training_name_too_short)
                    .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick(String name) {
                            getCurrentWorkoutTemplate().name = name;
                            refreshName(name);
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    })
                    .create());
        }
    }

    /**
     * Casts the current copy to WorkoutTemplateWod, so this is only meant for WOD templates.
     */
    private void editScoreType() {
        if (mMultiClicksFilter.isClickEnable()) {

            // Captured before the dialog opens; it marks the current row and lets the handler
            // ignore a re-selection of the same value.
            final int currentScoreType = ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).getScoreTypeValue();

            ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setTitle(getString(R.string.score_type))
                    .setItems(TrainingPartScoreType.toStringArray(), TrainingPartScoreType.getValues())
                    .setWithClearButton(true)
                    .setCurrentSelection(currentScoreType)
                    .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onChoiceSelected(int choice) {
                            // For example, if the current score type is 2 and 2 is picked again,
                            // nothing is written or refreshed.
                            if (choice != currentScoreType ) {
                                ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).setScoreTypeValue(choice);
                                refreshScoreTypes(getCurrentWorkoutTemplate());
                            }
                        }

                        @Override
                        public void onClearClick() {
                            ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).setScoreTypesValue(null);
                            refreshScoreTypes(getCurrentWorkoutTemplate());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .create());
        }
    }

    /**
     * Opens only when the current variation has a level. The list shows the WOD's level names and
     * values, with the variation's level id preselected.
     */
    private void editLevel() {
        if (mMultiClicksFilter.isClickEnable()) {
            TrainingPartVariation variation = ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).getVariation();
            if (variation.level != null) {
                ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getActivity());
                mCurrentDialogFragment = new WeakReference<>(builder
                        .setTitle(getString(R.string.level))
                        .setItems(((WorkoutTemplateWod)getCurrentWorkoutTemplate()).getLevelsString(), ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).getLevelsValue())
                        .setCurrentSelection((int)variation.getLevelId())
                        .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onChoiceSelected(int choice) {
                                ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).setVariation(choice);
                                refreshLevel(getCurrentWorkoutTemplate(), false);
                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onClearClick() {

                            }
                        })
                        .create());
            }
        }
    }

    /**
     * Opens the timer editor with the WOD's current timer. Unlike the other editors it is not
     * gated by the multi-click filter. The edited timer returns as an EditWodTimerEvent.
     */
    private void editTimerType() {
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericType.WOD_TIMER,
                WodTimerEditorFragment.createBundle("", ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).timer, true), getString(R.string.training), getCurrentWorkoutTemplate().getName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditWodTimerEvent event) {
        // No id is matched here, so any EditWodTimerEvent received while attached replaces the
        // current copy's timer. The cast assumes a WOD template.
        if (getCurrentWorkoutTemplate() != null) {
            LogUtils.LOGD(TAG, "EditWodTimerEvent received");
            ((WorkoutTemplateWod)getCurrentWorkoutTemplate()).timer = event.mTrainingPartTimer;
            refreshTimer(getCurrentWorkoutTemplate());
        }
    }

    private void showOverflowMenu() {
        // The sheet is built with the original's ownership flag. The chosen position is mapped to
        // an action, and only DUPLICATE and DELETE are handled.
        new WorkoutTemplateDialogFragment.Builder(getActivity(), mOriginalWorkoutTemplate.isMine())
                .setOnActionDialogSelectedListener(position -> {
                    WorkoutTemplateDialogFragment.Action action = WorkoutTemplateDialogFragment.getAction(position);
                    switch (action){
                        case DUPLICATE:
                            duplicateTemplate();
                            break;
                        case DELETE:
                            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                            mCurrentDialogFragment = new WeakReference<>(builder
                                    .setContent(getString(R.string.delete_template_confirmation))
                                    .setPositiveButtonText(getString(R.string.delete))
                                    .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                                    .setNegativeButtonText(getString(R.string.no))
                                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {

                                        @Override
                                        public void onPositiveClick() {
                                            // Deleting needs connectivity. The job deletes by the
                                            // original's id, and the waiting popup stays up until
                                            // DeleteTemplateEventJob arrives.
                                            if (NetworkUtils.isConnectivityAvailable()) {
                                                showWaitingPopup();
                                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                                        WorkoutJob.deleteTemplate(mOriginalWorkoutTemplate.id, mTrainingPartType));
                                            } else {
                                                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                                            }
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    })
                                    .create());
                            break;
                    }
                }).create();
    }

    /**
     * Save is visible only in write mode. Edit and overflow are visible only in read mode and only
     * for the user's own templates.
     */
    private void refreshItemsMenu() {
        if (mItemMenuSave != null) {
            mItemMenuSave.setVisible(mIsWriteMode);
        }

        if (mItemMenuEdit != null) {
            mItemMenuEdit.setVisible(!mIsWriteMode && mOriginalWorkoutTemplate.isMine());
        }

        if (mItemMenuOverflow != null) {
            mItemMenuOverflow.setVisible(!mIsWriteMode && mOriginalWorkoutTemplate.isMine());
        }
    }

    /**
     * Starts write mode on a copy of the original whose id is set to 0 and whose name is formatted
     * with the copy_of string. mIsTemplateCreation stays false, so going back returns to read mode
     * showing the original.
     */
    private void duplicateTemplate() {
        mUpdatedWorkoutTemplate = mOriginalWorkoutTemplate.clone();
        mUpdatedWorkoutTemplate.id = 0;
        mUpdatedWorkoutTemplate.name = getString(R.string.copy_of, mOriginalWorkoutTemplate.name);
        mIsWriteMode = true;
        startDataLoading();
    }

    private void editTemplate() {
        // A fresh clone, so edits left from an earlier unsaved session are discarded.
        mUpdatedWorkoutTemplate = mOriginalWorkoutTemplate.clone();
        mIsWriteMode = true;
        startDataLoading();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Keeps the items for later visibility updates; refreshItemsMenu applies the current mode
        // at once.
        inflater.inflate(R.menu.menu_workout_template, menu);
        mItemMenuSave = menu.findItem(R.id.menu_save);
        mItemMenuEdit = menu.findItem(R.id.menu_edit);
        mItemMenuOverflow = menu.findItem(R.id.menu_overflow);

        refreshItemsMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save: {
                // Saving needs connectivity. The working copy is sent, and SaveTemplateEventJob
                // later reports the result and closes the waiting popup.
                if (NetworkUtils.isConnectivityAvailable()) {
                    showWaitingPopup();

                    MyApplication.getInstance().getJobManager().addJobInBackground(
                            WorkoutJob.saveTemplate(mUpdatedWorkoutTemplate, mTrainingPartType));
                } else {
                    showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                }
                return true;
            }
            case R.id.menu_edit: {
                editTemplate();
                return true;
            }
            case R.id.menu_overflow: {
                showOverflowMenu();
                return true;
            }
            default:
                // Unknown items return false so other handlers can process them.
                return false;
        }
    }

    // ************************************************ //
    // event bus
    // ************************************************ //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkoutJob.DeleteTemplateEventJob event) {
        LogUtils.LOGD(TAG, "DeleteTemplateEventJob received:");

        // Runs before either outcome, whether the screen then exits or shows the failure tip.
        destroyCurrentDialog();

        // On success the screen closes; on failure it stays open in its current state.
        if (event.mIsSuccessful) {
            exit();
        } else {
            showTipMessage(getString(R.string.template_workout_delete_failed));
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkoutJob.SaveTemplateEventJob event) {
        LogUtils.LOGD(TAG, "SaveTemplateEventJob received:");

        destroyCurrentDialog();

        // On success the template returned by the job becomes the new original, and the fragment
        // leaves both write mode and creation mode before reloading. On failure it stays in write
        // mode with the edits intact.
        if (event.mIsSuccessful) {
            mOriginalWorkoutTemplate = event.mWorkoutTemplate.clone();
            mIsWriteMode = false;
            mIsTemplateCreation = false;

            startDataLoading();
            showTipMessage(getString(R.string.template_workout_saving_successful));
        } else {
            showTipMessage(getString(R.string.template_workout_saving_failed));
        }
    }

    // ************************************************ //
    // browse exercise listener
    // ************************************************ //

    @Override
    public void showExercise(ExercisePreview exercisePreview) {
        // Opens the exercise form for the tapped movement, casting the context to BaseActivity.
        UIUtils.startActivityFade((BaseActivity) getContext(), GenericActivity.newInstance(GenericType.EXERCISE, ExerciseForm.createBundle(exercisePreview)));
    }

    @Override
    public void playExerciseVideo(ExercisePreview exercisePreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            // Tagged with the activity's unique id, not this fragment's.
            EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercisePreview));
        }
    }

    @Override
    public void addExercise(ExercisePreview exercisePreview) {

    }

    @Override
    public void replaceExercise(ExercisePreview exercisePreview) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        LogUtils.LOGD(TAG, "RefreshExerciseEvent received:");
        // Only successful refreshes are forwarded to the fields view, which updates the exercise
        // it shows.
        if (event.mIsSuccessful) {
            mCrossTrainingFieldsView.refreshExerciseEvent(event);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_workout_template;
    }
}
