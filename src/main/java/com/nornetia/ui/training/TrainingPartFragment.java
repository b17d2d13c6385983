/*
 * Draws one training part in the runner and turns the user's edits into queued jobs. populatePart
 * stores the part and the permission flags, and computeMode folds them into one TrainingPartMode
 * that every redraw and editor consults. refreshPart picks the bodybuilding or cross-training
 * layout. Editors open as dialogs or as other activities through GenericActivity. Their answers
 * are written into the held part's model objects before a TrainingPart*Job is queued, and the
 * job's event-bus answers are matched to this page by part id through isThisPart. mIsViewReady
 * gates view work, because populatePart and bus events can arrive before onViewCreated or after
 * onDestroyView.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.training.TrainingPartDropSetJob;
import com.nornetia.jobs.training.TrainingPartExerciseJob;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.jobs.training.TrainingPartSetJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimerState;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.training.DropSet;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartScore;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.BaseModel;
import com.nornetia.ui.adapter.ItemBrowseExerciseAdapter;
import com.nornetia.ui.adapter.ItemTrainingPartAdapter;
import com.nornetia.ui.adapter.ItemTrainingPartDetailsAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.DistanceEditTextDialogFragment;
import com.nornetia.ui.dialog.EnergyEditTextDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.dialog.TrainingNotesDialogFragment;
import com.nornetia.ui.dialog.WeightEditTextDialogFragment;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.AddWorkoutTemplateEvent;
import com.nornetia.ui.event.EditWorkoutDescriptionEvent;
import com.nornetia.ui.event.PrepareTrainingPartExerciseEvent;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.workout.template.BrowseTemplatesFragment;
import com.nornetia.ui.workout.template.WorkoutDescriptionEditorFragment;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * One tab of the training runner: the page of a training part. A bodybuilding part shows its
 * exercises and the flat list of its sets (reps, weight, band, duration, rests, drop sets,
 * notes); a cross-training part shows its fields (description, timer, score types...). Values
 * are edited in place through dialogs and sent with the training part jobs; the runner
 * activity refreshes every page through populatePart once a job reports the change.
 */
public class TrainingPartFragment extends BaseFragment implements ItemTrainingPartAdapter.ItemPartExerciseListener,
        ItemTrainingPartDetailsAdapter.ItemPartSetContentListener {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartFragment.class);

    /**
     * What the page lets the user change. The READ_ONLY_* modes count as read-only for the sets
     * (ItemTrainingPartDetailsAdapter.isReadOnlyMode); their suffix tells which notes stay open.
     */
    public enum TrainingPartMode {
        EDIT_MODE,
        /**
         * computeMode checks this mode before any read-only flag, so forced editing wins over a
         * read-only training.
         */
        FORCE_EDIT_MODE,
        /**
         * Chosen only when running is allowed, the structure is not locked, and the held part is
         * IN_PROGRESS.
         */
        RUNNER_MODE,
        READ_ONLY_MODE,
        READ_ONLY_EXCEPT_R_NOTES_MODE,
        READ_ONLY_EXCEPT_R_TIPS_MODE,
        /**
         * Unlike the other READ_ONLY_* modes, this one lets refreshCrossTraining make the
         * description writable and lets openNotes write notes.
         */
        READ_ONLY_EXCEPT_RW_NOTES_MODE_OR_WOD_DESCRIPTION
    }

    @BindView(R.id.scroll) NestedScrollView mScrollView;
    @BindView(R.id.resume) TrainingPartResumeView mPartResumeView;
    @BindView(R.id.state) AppCompatTextView mTrainingPartStateTextView;
    @BindView(R.id.bodybuilding_exercises_list) RecyclerView mBodybuildingExercisesListView;
    @BindView(R.id.details_list) RecyclerView mDetailsListView;
    /**
     * Dims the whole page while another part is running or while the parts are being reordered.
     */
    @BindView(R.id.global_opacity_filter) View mGlobalOpacityFilterView;
    /**
     * refreshPart hides this overlay on every redraw.
     */
    @BindView(R.id.details_list_opacity_filter) View mDetailsListOpacityFilterView;
    @BindView(R.id.dropshadow) View mDropShadowView;
    @BindView(R.id.crosstraining_view) View mCrossTrainingView;
    @BindView(R.id.bodybuilding_view) View mBodybuildingView;
    @BindView(R.id.add_from_library_button) View mAddFromLibraryButton;
    @BindView(R.id.add_next_exercise_button) View mAddNextExerciseButton;
    @BindView(R.id.crosstraining_fields) CrossTrainingFieldsView mCrossTrainingFieldsView;

    // Set by populatePart, which the runner may call before the view exists.
    private String mTrainingId;
    private String mTrainingName;
    private ActivityType mActivityType;
    /**
     * All parts of the training. refreshPart uses them to dim this page while another part is
     * IN_PROGRESS, and the weight dialogs receive them.
     */
    private TrainingPartsList mTrainingParts;
    /**
     * The part shown, or null when it was cleared or not yet given. Editors change this object in
     * place and jobs receive it, and showReadPart can swap it for a freshly read copy.
     */
    private TrainingPart mTrainingPart;
    private int mPosition;
    private boolean mIsMine;
    private boolean mIsProfessional;
    private boolean mIsReadOnly;
    private boolean mIsForceEditMode;
    private boolean mIsWorkout;
    private boolean mIsSetScoreEnable;
    private boolean mIsCanRunning;
    private boolean mIsAlternativesUnlocked;
    private boolean mCanAddExercise;
    private boolean mCanReplaceExercise;
    private boolean mCanAddSet;
    private boolean mCanAddDropSet;
    private boolean mCanUpdateDescription;
    private ContentState mTrainingState;
    /**
     * Read-only until populatePart computes the real mode. It is computed again when an update
     * event for this part arrives.
     */
    private TrainingPartMode mMode = TrainingPartMode.READ_ONLY_MODE;

    private ItemTrainingPartAdapter mExercisesAdapter;
    private ItemTrainingPartDetailsAdapter mDetailsAdapter;
    /**
     * Exists only between onViewCreated and onDestroyView, which is why onPause checks it for
     * null.
     */
    private RecyclerViewDragDropManager mDragDropManager;
    /**
     * The drag-and-drop wrapper that the exercises list actually uses around mExercisesAdapter. It
     * is released with WrapperAdapterUtils once the list has let go of it.
     */
    private RecyclerView.Adapter mWrappedExercisesAdapter;
    /**
     * Reused buffer that ItemTrainingPartDetailsAdapter.builder fills with the flat rows of the
     * part; refreshBodybuilding then copies those rows into the details adapter.
     */
    private final ArrayList<BaseModel> mDetailsList = new ArrayList<>();
    /**
     * True only from the end of onViewCreated until the start of onDestroyView. populatePart,
     * clearPart, refreshDetails and the bus handlers check it before they touch the bound views.
     */
    private boolean mIsViewReady;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_training_part;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Registered while attached, so the answers of the editors opened from this page (each in
        // its own activity) reach it behind them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        // Unregistering only at detach means events keep arriving while the view is destroyed, so
        // the handlers test mIsViewReady or go through refreshDetails.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mExercisesAdapter = new ItemTrainingPartAdapter(mUniqueId, getContext(), this);
        mDragDropManager = new RecyclerViewDragDropManager();
        // With check-can-drop on, the drag manager asks the adapter whether each drop target is
        // allowed.
        mDragDropManager.setCheckCanDropEnabled(true);
        // The list receives the wrapper, not mExercisesAdapter. Data changes are still notified on
        // mExercisesAdapter, and the wrapper passes them on.
        mWrappedExercisesAdapter = mDragDropManager.createWrappedAdapter(mExercisesAdapter);
        mBodybuildingExercisesListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBodybuildingExercisesListView.setAdapter(mWrappedExercisesAdapter);
        // Both lists sit inside the NestedScrollView, so they do not scroll on their own and the
        // page scrolls as one.
        mBodybuildingExercisesListView.setNestedScrollingEnabled(false);
        mDragDropManager.attachRecyclerView(mBodybuildingExercisesListView);

        mDetailsAdapter = new ItemTrainingPartDetailsAdapter(mUniqueId, getContext(), this);
        mDetailsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDetailsListView.setAdapter(mDetailsAdapter);
        mDetailsListView.setNestedScrollingEnabled(false);

        // The drop shadow is visible only while the content is scrolled away from the top.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                mDropShadowView.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE));

        // A bodybuilding part takes exercises from the library; a cross-training part a template.
        mAddFromLibraryButton.setOnClickListener(v -> {
            if (mTrainingPart instanceof TrainingPartCrossTraining) {
                browseTemplates();
            } else {
                browseExercises(null);
            }
        });
        // This button is visible only once the part has sets (see refreshBodybuilding), and it
        // also opens the library in add mode.
        mAddNextExerciseButton.setOnClickListener(v -> browseExercises(null));

        // All three callbacks open WOD screens. editScore and showRanking return at once for any
        // other part type.
        mPartResumeView.setOnTrainingResumePartListener(new TrainingPartResumeView.OnTrainingResumePartListener() {
            @Override
            public void onClickResume() {
                editScore();
            }

            @Override
            public void onClickScoreItem(TrainingPartScore score) {
                editScore();
            }

            @Override
            public void onClickRanking() {
                showRanking();
            }
        });

        // Set before the first refreshPart, which needs the adapters created just above. A
        // populatePart call that came before the view existed gets drawn here.
        mIsViewReady = true;
        refreshPart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a drag in progress so the drag does not outlive the page being paused.
        if (mDragDropManager != null) {
            mDragDropManager.cancelDrag();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so bus events that arrive during teardown leave the views alone.
        mIsViewReady = false;
        if (mDragDropManager != null) {
            // Teardown order: the drag manager is released, then the list drops its adapter, then
            // the wrapper chain is released once nothing uses it.
            mDragDropManager.release();
            mDragDropManager = null;
        }
        if (mBodybuildingExercisesListView != null) {
            mBodybuildingExercisesListView.setAdapter(null);
        }
        if (mWrappedExercisesAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedExercisesAdapter);
            mWrappedExercisesAdapter = null;
        }
        super.onDestroyView();
    }

    // MARKS - RUNNER

    /**
     * Gives the page its part and what the user may do with it; the page is redrawn at once when
     * its view exists, otherwise when it is created.
     */
    public void populatePart(String trainingId, String trainingName, ActivityType activityType, TrainingPartsList trainingParts,
                             TrainingPart part, int position, boolean isMine, boolean isProfessional, boolean isReadOnly,
                             boolean isForceEditMode, boolean isWorkout, boolean isSetScoreEnable, boolean isCanRunning,
                             boolean isAlternativesUnlocked, boolean canAddExercise, boolean canReplaceExercise,
                             boolean canAddSet, boolean canAddDropSet, boolean canUpdateDescription, ContentState trainingState) {
        mTrainingId = trainingId;
        mTrainingName = trainingName;
        mActivityType = activityType;
        mTrainingParts = trainingParts;
        mTrainingPart = part;
        mPosition = position;
        mIsMine = isMine;
        mIsProfessional = isProfessional;
        mIsReadOnly = isReadOnly;
        mIsForceEditMode = isForceEditMode;
        mIsWorkout = isWorkout;
        mIsSetScoreEnable = isSetScoreEnable;
        mIsCanRunning = isCanRunning;
        mIsAlternativesUnlocked = isAlternativesUnlocked;
        mCanAddExercise = canAddExercise;
        mCanReplaceExercise = canReplaceExercise;
        mCanAddSet = canAddSet;
        mCanAddDropSet = canAddDropSet;
        mCanUpdateDescription = canUpdateDescription;
        mTrainingState = trainingState;
        // The mode depends on the flags stored just above and on the part's state, so it is
        // computed only after all of them are set.
        mMode = computeMode();

        if (mIsViewReady) {
            refreshPart();
        }
    }

    /**
     * The page no longer has a part (it was deleted): everything is emptied.
     */
    public void clearPart() {
        // The other fields keep their values. refreshPart hides everything only because the part
        // is missing.
        mTrainingPart = null;
        if (mIsViewReady) {
            refreshPart();
        }
    }

    /**
     * The persistent timer of the runner covers the bottom of the page while it is shown.
     */
    public void refreshPaddingBottomList() {
        if (!mIsViewReady) {
            return;
        }
        // Only a TrainingRunnerActivity can show the timer, so in any other host the page keeps
        // the smaller padding.
        boolean isTimerVisible = getActivity() instanceof TrainingRunnerActivity && ((TrainingRunnerActivity) getActivity()).isPersistentTimerVisible();
        // Example: with the timer shown, the bottom padding is 144 dp, twice the 72 dp used
        // otherwise, so the last rows can still scroll above the timer.
        mScrollView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop(), mScrollView.getPaddingRight(),
                UIUtils.getDpAsPixels(isTimerVisible ? 144 : 72));
    }

    /**
     * Checks in a fixed priority: forced edit, then the read-only variants, then workout, then a
     * locked structure, then running, and edit otherwise. Example: a read-only training of another
     * user, opened by a professional, gives READ_ONLY_EXCEPT_R_NOTES_MODE even when it is a
     * workout, because that test comes before the workout test.
     */
    private TrainingPartMode computeMode() {
        if (mIsForceEditMode) {
            return TrainingPartMode.FORCE_EDIT_MODE;
        }
        if (mIsReadOnly) {
            // A coach reading an athlete's training still sees the athlete's notes; a workout
            // template shows its tips.
            if (!mIsMine && mIsProfessional) {
                return TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE;
            }
            return mIsWorkout ? TrainingPartMode.READ_ONLY_EXCEPT_R_TIPS_MODE : TrainingPartMode.READ_ONLY_MODE;
        }
        // A workout that is not read-only is always editable: the locked-structure and runner
        // checks never apply to it.
        if (mIsWorkout) {
            return TrainingPartMode.EDIT_MODE;
        }
        // A training whose structure is locked (given by a coach) only lets its notes and the
        // WOD description be written.
        if (!mCanAddExercise && !mCanReplaceExercise && !mCanAddSet && !mCanAddDropSet) {
            return TrainingPartMode.READ_ONLY_EXCEPT_RW_NOTES_MODE_OR_WOD_DESCRIPTION;
        }
        if (mIsCanRunning && mTrainingPart != null && mTrainingPart.state == ContentState.IN_PROGRESS) {
            return TrainingPartMode.RUNNER_MODE;
        }
        return TrainingPartMode.EDIT_MODE;
    }

    private boolean isEditMode() {
        return mMode == TrainingPartMode.EDIT_MODE;
    }

    private boolean isForceEditMode() {
        return mMode == TrainingPartMode.FORCE_EDIT_MODE;
    }

    /**
     * refreshCrossTraining and openNotes build on this result and let writing back in for
     * particular read-only modes.
     */
    private boolean isReadOnly() {
        return ItemTrainingPartDetailsAdapter.isReadOnlyMode(mMode);
    }

    private void refreshPart() {
        final TrainingPart part = mTrainingPart;

        // With no part, the views are hidden and the details list is emptied. The exercises
        // adapter keeps its rows and is only hidden with its container.
        if (part == null) {
            mBodybuildingView.setVisibility(View.GONE);
            mCrossTrainingView.setVisibility(View.GONE);
            mAddFromLibraryButton.setVisibility(View.GONE);
            mPartResumeView.setVisibility(View.GONE);
            mTrainingPartStateTextView.setVisibility(View.GONE);
            mDetailsList.clear();
            mDetailsAdapter.notifyDataSetChanged();
            return;
        }

        // The resume view with the score appears, and is refreshed, only for a part that is
        // FINISHED or CANCELED.
        mPartResumeView.setVisibility(part.state == ContentState.FINISHED || part.state == ContentState.CANCELED ? View.VISIBLE : View.GONE);
        if (mPartResumeView.getVisibility() == View.VISIBLE) {
            mPartResumeView.refreshResume(part, mMode);
        }

        mTrainingPartStateTextView.setVisibility(part.state != null && part.state != ContentState.TODO ? View.VISIBLE : View.GONE);
        mTrainingPartStateTextView.setText(part.state != null ? part.state.toString() : null);

        boolean isBodybuilding = part instanceof TrainingPartBodybuilding;
        // For a cross-training part the library button opens templates, and its visibility is set
        // here. For bodybuilding, refreshBodybuilding sets it.
        if (part instanceof TrainingPartCrossTraining) {
            mAddFromLibraryButton.setVisibility(!isReadOnly() ? View.VISIBLE : View.GONE);
        }
        mBodybuildingView.setVisibility(isBodybuilding ? View.VISIBLE : View.GONE);
        mCrossTrainingView.setVisibility(part instanceof TrainingPartCrossTraining ? View.VISIBLE : View.GONE);

        // A running part of another page keeps this one dimmed until it is done.
        boolean isDimmed = false;
        if (mIsCanRunning && part.state == ContentState.TODO && mTrainingParts != null) {
            for (TrainingPart other : mTrainingParts) {
                isDimmed |= other != part && other.state == ContentState.IN_PROGRESS;
            }
        }
        mGlobalOpacityFilterView.setVisibility(isDimmed ? View.VISIBLE : View.GONE);
        mDetailsListOpacityFilterView.setVisibility(View.GONE);

        if (isBodybuilding) {
            refreshBodybuilding((TrainingPartBodybuilding) part);
        } else if (part instanceof TrainingPartCrossTraining) {
            refreshCrossTraining((TrainingPartCrossTraining) part);
        }

        // The padding is recomputed on every redraw because the runner's timer may have appeared
        // or gone since the last one.
        refreshPaddingBottomList();
    }

    private void refreshBodybuilding(TrainingPartBodybuilding part) {
        // Example: in FORCE_EDIT_MODE exercises can be added even without mCanAddExercise. Any
        // mode that isReadOnly() accepts blocks adding, whatever the flags say.
        boolean canAddExercise = !isReadOnly() && (mCanAddExercise || mIsWorkout || isForceEditMode());
        mAddFromLibraryButton.setVisibility(canAddExercise ? View.VISIBLE : View.GONE);
        // The next-exercise button shows only once the part already has sets; an empty part offers
        // the library button alone.
        mAddNextExerciseButton.setVisibility(canAddExercise && part.sets != null && !part.sets.isEmpty() ? View.VISIBLE : View.GONE);

        mExercisesAdapter.setMode(mMode);
        // Both lists are rebuilt from the part on every refresh rather than patched, so a change
        // made straight to the model shows after this call.
        ArrayList<ItemTrainingPartAdapter.ExerciseListItem> items = ItemTrainingPartAdapter.ExerciseListItem.builder(part);
        mExercisesAdapter.getData().clear();
        mExercisesAdapter.getData().addAll(items);
        mExercisesAdapter.notifyDataSetChanged();

        mDetailsAdapter.setMode(mMode);
        // Fills mDetailsList from the part, honouring the read-only and forced-edit flags, before
        // the rows are copied into the adapter.
        ItemTrainingPartDetailsAdapter.builder(part, mDetailsList, isReadOnly(), isForceEditMode());
        mDetailsAdapter.getData().clear();
        mDetailsAdapter.getData().addAll(mDetailsList);
        mDetailsAdapter.notifyDataSetChanged();
    }

    private void refreshCrossTraining(TrainingPartCrossTraining part) {
        // Example: in READ_ONLY_EXCEPT_RW_NOTES_MODE_OR_WOD_DESCRIPTION, isWritable is true but
        // the structure is not. So only the description can become editable, and only when
        // mCanUpdateDescription or mIsWorkout allows it.
        boolean isWritable = !isReadOnly() || mMode == TrainingPartMode.READ_ONLY_EXCEPT_RW_NOTES_MODE_OR_WOD_DESCRIPTION;
        boolean canWriteDescription = isWritable && (mCanUpdateDescription || mIsWorkout || isForceEditMode());
        boolean isWritableStructure = !isReadOnly();

        mCrossTrainingFieldsView.setEditableFields(isWritableStructure, canWriteDescription, isWritableStructure, isWritableStructure, isWritableStructure);
        mCrossTrainingFieldsView.setName(part.getName());
        mCrossTrainingFieldsView.setDescription(part.getDescription(false), false);
        mCrossTrainingFieldsView.setDescriptionHint(part.type != null ? part.type.toHintString() : null);
        mCrossTrainingFieldsView.setTips(part.getTips());
        mCrossTrainingFieldsView.setEquipmentsListData(part.getEquipments());
        mCrossTrainingFieldsView.setMovementsListData(part.getExercises());

        // Only a WOD has a timer, score types and a level; other cross-training parts hide those
        // three fields.
        if (part instanceof TrainingPartWod) {
            TrainingPartWod wod = (TrainingPartWod) part;
            mCrossTrainingFieldsView.setTimer(wod.timer);
            mCrossTrainingFieldsView.setScoreTypes(wod.scoreTypes);
            mCrossTrainingFieldsView.setLevelVisibility(wod.getLevel() != null ? View.VISIBLE : View.GONE);
            mCrossTrainingFieldsView.setLevel(wod.getLevel() != null ? wod.getLevel().name : null);
        } else {
            mCrossTrainingFieldsView.setTimerVisibility(View.GONE);
            mCrossTrainingFieldsView.setScoreTypesVisibility(View.GONE);
            mCrossTrainingFieldsView.setLevelVisibility(View.GONE);
        }

        // Tapping an exercise mentioned in the description opens that exercise; other kinds of
        // mention do nothing.
        mCrossTrainingFieldsView.setOnDescriptionSelectMentionListener(mentionable -> {
            if (mentionable instanceof ExercisePreview) {
                showExercise((ExercisePreview) mentionable);
            }
        });
        mCrossTrainingFieldsView.setOnItemBrowseExerciseListener(new ItemBrowseExerciseAdapter.ItemBrowseExerciseListener() {
            @Override
            public void showExercise(ExercisePreview exercise) {
                TrainingPartFragment.this.showExercise(exercise);
            }

            @Override
            public void playExerciseVideo(ExercisePreview exercise) {
                TrainingPartFragment.this.playExerciseVideo(exercise);
            }

            // Add and replace do nothing from this list: here the movements can only be opened or
            // have their video played.
            @Override
            public void addExercise(ExercisePreview exercise) {
            }

            @Override
            public void replaceExercise(ExercisePreview exercise) {
            }
        });
        mCrossTrainingFieldsView.setOnFieldsClickListener(new CrossTrainingFieldsView.OnFieldsClickListener() {
            @Override
            public void onClickName() {
            }

            @Override
            public void onClickDescription() {
                editDescription();
            }

            @Override
            public void onClickScoreType() {
            }

            @Override
            public void onClickEquipment(TrainingPartButtonView view, Equipment item) {
            }

            @Override
            public void onClickLevel() {
            }

            @Override
            public void onClickTimer() {
                editTimer();
            }
        });
    }

    // MARKS - CROSS TRAINING EDITORS

    private void editDescription() {
        if (mTrainingPart == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The editor's bundle carries mUniqueId and the part id, and its
        // EditWorkoutDescriptionEvent answer is accepted only when both match this page.
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT_DESCRIPTION_EDITOR,
                WorkoutDescriptionEditorFragment.createBundle(mUniqueId, mTrainingId, mTrainingPart.getId(), mTrainingPart.type,
                        mTrainingPart.getDescription(false), mTrainingPart.type != null ? mTrainingPart.type.toHintString() : null,
                        mTrainingPart.getExercises(), false),
                getString(R.string.editor), null));
    }

    /**
     * The editor opened by this page answers with the description and the exercises it mentions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditWorkoutDescriptionEvent event) {
        if (event.mUniqueId == mUniqueId && isThisPart(event.mTrainingPartId)) {
            // The job saves the text together with the mentioned exercises. Its
            // UpdateTrainingPartDescriptionEventJob answer then redraws the page.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updateDescription(
                    mTrainingId, mTrainingPart, event.mDescription, event.mExercisesList, isEditMode(), isForceEditMode()));
        }
    }

    private void editTimer() {
        // Only a WOD has a timer to edit.
        if (!(mTrainingPart instanceof TrainingPartWod) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The timer editor answers with EditWodTimerEvent, which is matched on the part id alone.
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.WOD_TIMER,
                WodTimerEditorFragment.createBundle(mTrainingPart.getId(), ((TrainingPartWod) mTrainingPart).timer, isEditMode())));
    }

    private void editScore() {
        if (mTrainingPart instanceof TrainingPartWod && mMultiClicksFilter.isClickEnable()) {
            // Clicks on the resume view reach the score editor only for a WOD part.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_PART_SCORE,
                    TrainingPartWodScoreFragment.createBundle(mTrainingId, mTrainingPart, 3, isEditMode(), isForceEditMode())));
        }
    }

    private void showRanking() {
        // Without a leaderboard on the WOD, the ranking click does nothing.
        if (mTrainingPart instanceof TrainingPartWod && ((TrainingPartWod) mTrainingPart).getLeaderBoard() != null
                && mMultiClicksFilter.isClickEnable()) {
            TrainingPartWod wod = (TrainingPartWod) mTrainingPart;
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.WOD_LEADERBOARD_RANKING,
                    WodLeaderBoardFragment.createBundle(mTrainingId, wod.getLeaderBoard().isPartIdFromTrainingPart(),
                            wod.getLeaderBoard().getPartId(), wod.getLeaderBoard(), wod.levelType),
                    mTrainingName, wod.type != null ? wod.type.toString() : null));
        }
    }

    private void browseTemplates() {
        // The template browser needs the part type for its bundle and its title, so a part without
        // a type cannot browse.
        if (mTrainingPart == null || mTrainingPart.type == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.BROWSE_WORKOUT_TEMPLATES,
                BrowseTemplatesFragment.createBundle(mTrainingId, mTrainingPart.getId(), mTrainingPart.type),
                mTrainingName, mTrainingPart.type.toString()));
    }

    /**
     * The template chosen for this part fills it (name, description, timer, exercises...).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddWorkoutTemplateEvent event) {
        // Matched on the part id only, unlike the description answer, which also checks mUniqueId.
        if (isThisPart(event.mTrainingPartId)) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updateFromWorkoutTemplate(
                    mTrainingId, mTrainingPart, event.mWorkoutTemplate, isEditMode(), isForceEditMode()));
        }
    }

    /**
     * The job has filled the held part with the template: the page shows its name, description and timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartFromWorkoutTemplateEventJob event) {
        if (mIsViewReady && isThisPart(event.mTrainingPartId)) {
            refreshPart();
        }
    }

    /**
     * The job has put the saved description on the part: the page shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartDescriptionEventJob event) {
        if (mIsViewReady && isThisPart(event.mTrainingPartId)) {
            refreshPart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditWodTimerEvent event) {
        if (isThisPart(event.mTrainingPartId)) {
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingPartJob.updateTimer(mTrainingId, mTrainingPart, event.mTrainingPartTimer, isEditMode(), isForceEditMode()));
        }
    }

    // MARKS - EXERCISES

    /**
     * Opens the exercises explorer for this part; with an exercise, the picked one replaces it.
     */
    private void browseExercises(ExercisePreview exerciseToReplace) {
        if (mTrainingPart == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // A null exerciseToReplace means adding. The exercise being replaced travels in the
        // context and comes back in AddTrainingPartExercisesEvent, where its id is used.
        ExercisesContext context = new ExercisesContext(mTrainingId, mTrainingPart.getId(), exerciseToReplace == null);
        context.originalExercise = exerciseToReplace;
        // BrowseExercisesFragment reads its first argument back as "alternatives unlocked"
        UIUtils.startActivityFade(this, GenericActivity.newInstance(
                exerciseToReplace == null ? GenericActivity.GenericType.ADD_EXERCISE : GenericActivity.GenericType.ALTERNATIVE_EXERCISE,
                BrowseExercisesFragment.createBundle(mIsAlternativesUnlocked, context)));
    }

    /**
     * A bodybuilding part that the runner just added, or one still without exercises, gets its
     * first exercises from the library.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrepareTrainingPartExerciseEvent event) {
        if (mTrainingPart instanceof TrainingPartBodybuilding && TextUtils.equals(mTrainingPart.getId(), event.mTrainingPartId)) {
            browseExercises(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTrainingPartExercisesEvent event) {
        ExercisesContext context = event.mExerciseContext;
        // A cross-training part takes its exercises as mentions of its description: the
        // description editor picks them and saves them with the text.
        if (mTrainingPart == null || context == null || !TextUtils.equals(context.trainingPartId, mTrainingPart.getId())
                || mTrainingPart instanceof TrainingPartCrossTraining) {
            return;
        }
        // A replacement uses only the first picked exercise, and an empty pick queues nothing in
        // either branch.
        if (context.isToReplace() && !context.newExercises.isEmpty()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartExerciseJob.replaceExercise(
                    mTrainingId, mTrainingPart, context.originalExercise.id, context.newExercises.get(0)));
        } else if (!context.newExercises.isEmpty()) {
            // The picked list is copied, so the job gets its own list apart from the event's
            // context.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartExerciseJob.addExercises(
                    mTrainingId, mTrainingPart, new ArrayList<>(context.newExercises)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        // Only the cross-training fields are updated from the loaded exercise, and a failed load
        // is ignored.
        if (event.mIsSuccessful && mIsViewReady) {
            mCrossTrainingFieldsView.refreshExerciseEvent(event);
        }
    }

    @Override
    public void showOverflowMenu(View v, int position, ExercisePreview exercise) {
        if (isReadOnly() || mTrainingPart == null) {
            return;
        }
        androidx.appcompat.widget.PopupMenu menu = new androidx.appcompat.widget.PopupMenu(getContext(), v);
        // Replace (item 1) appears only when replacing is allowed. Delete (item 2) appears
        // whenever the page is editable.
        if (mCanReplaceExercise || mIsWorkout || isForceEditMode()) {
            menu.getMenu().add(0, 1, 0, R.string.replace);
        }
        menu.getMenu().add(0, 2, 1, R.string.delete);
        menu.setOnMenuItemClickListener(item -> {
            // Any item other than 1 is delete, since delete is the only other item added to the
            // menu.
            if (item.getItemId() == 1) {
                browseExercises(exercise);
            } else {
                MyApplication.getInstance().getJobManager().addJobInBackground(
                        TrainingPartExerciseJob.deleteExercise(mTrainingId, mTrainingPart, exercise.id));
            }
            return true;
        });
        menu.show();
    }

    @Override
    public void showExercise(ExercisePreview exercise) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercise)));
        }
    }

    /**
     * The preview flag is ignored: both overloads open the full exercise screen.
     */
    @Override
    public void showExercise(ExercisePreview exercise, boolean preview) {
        showExercise(exercise);
    }

    @Override
    public void playExerciseVideo(ExercisePreview exercise) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The event carries the activity's id, so the video plays in whatever screen hosts
            // this page.
            EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercise));
        }
    }

    /**
     * The new order of the exercises, by id, goes to the job; the page follows once the runner
     * repopulates it.
     */
    @Override
    public void moveExercise(int fromPosition, int toPosition) {
        List<ItemTrainingPartAdapter.ExerciseListItem> items = mExercisesAdapter.getData();
        // Positions outside the current list are ignored.
        if (mTrainingPart == null || fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return;
        }
        // Example: items [A, B, C] moved from 0 to 2 become [B, C, A], and the ids are sent in
        // that order.
        ItemTrainingPartAdapter.ExerciseListItem moved = items.remove(fromPosition);
        items.add(toPosition, moved);
        // The local list changes at once, so the dropped row stays where the user left it until
        // the page is repopulated.
        mExercisesAdapter.notifyDataSetChanged();

        ArrayList<String> ids = new ArrayList<>();
        for (ItemTrainingPartAdapter.ExerciseListItem item : items) {
            // The numeric exercise ids are sent as strings.
            ids.add(Long.toString(item.mExercise.id));
        }
        MyApplication.getInstance().getJobManager().addJobInBackground(
                TrainingPartExerciseJob.reorderExercises(mTrainingId, mTrainingPart, ids));
    }

    /**
     * While an exercise is dragged the page itself must not scroll.
     */
    @Override
    public void setDragExercise(boolean enabled) {
        // While dragging (enabled false), the scroll view stops nested scrolling and is not
        // allowed to take the gesture. Both are restored when enabled is true.
        mScrollView.setNestedScrollingEnabled(enabled);
        mScrollView.requestDisallowInterceptTouchEvent(!enabled);
    }

    // MARKS - SETS

    /**
     * The values of the main row, or of the drop at dropPosition (-1 for the main row).
     */
    private static ExerciseValue valuesOf(TrainingSetContentExercise content, int dropPosition) {
        // An out-of-range drop position falls back to the main row. Example: with 2 drop sets,
        // dropPosition 1 gives the second drop, while 2 or -1 gives the main row.
        if (dropPosition >= 0 && content.dropSets != null && dropPosition < content.dropSets.size()) {
            DropSet dropSet = content.dropSets.get(dropPosition);
            // Missing values are created and attached to the model, so the caller's writes land in
            // the part itself.
            if (dropSet.values == null) {
                dropSet.values = new ExerciseValue();
            }
            return dropSet.values;
        }
        if (content.values == null) {
            content.values = new ExerciseValue();
        }
        return content.values;
    }

    /**
     * A suggested value reaches the dialog as its plain value; a value the user typed passes
     * through unchanged.
     */
    private static String withoutSuggestion(String value) {
        return com.nornetia.util.StringUtils.isSuggestedValue(value) ? com.nornetia.util.StringUtils.getValueWithoutSuggestion(value) : value;
    }

    /**
     * Queues the whole set content tagged with the kind of value that changed, then redraws at
     * once from the model already changed, without waiting for the job.
     */
    private void sendSet(int setPosition, TrainingSetContentExercise content, TrainingPartSetJob.SetValueType type) {
        MyApplication.getInstance().getJobManager().addJobInBackground(
                TrainingPartSetJob.updateSet(mTrainingId, mTrainingPart, setPosition, content, type));
        refreshDetails();
    }

    private void refreshDetails() {
        if (mIsViewReady && mTrainingPart instanceof TrainingPartBodybuilding) {
            refreshBodybuilding((TrainingPartBodybuilding) mTrainingPart);
        }
    }

    @Override
    public void editNbReps(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise content) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // A drop's value is read from the drop itself; the main row's comes through
        // content.getNbReps.
        String current = withoutSuggestion(dropPosition >= 0 ? valuesOf(content, dropPosition).nbReps : content.getNbReps());
        // The base fragment holds the dialog only weakly, so this page does not keep the dialog
        // alive. The picker runs from 0 to 999 repetitions.
        mCurrentDialogFragment = new WeakReference<>(new NumberPickerDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setup(current, "0", "999", getString(R.string.repetitions_count_abbr), null, null, true, null)
                .setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean checked) {
                        // The value is written into the model before the job is queued, because
                        // sendSet sends the content as it stands.
                        valuesOf(content, dropPosition).nbReps = value;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.NB_REPS);
                    }

                    @Override
                    public void onClearClick(boolean checked) {
                        // Clearing stores null and sends the set all the same.
                        valuesOf(content, dropPosition).nbReps = null;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.NB_REPS);
                    }

                    // Negative and cancel leave the set unchanged.
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editWeight(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise content) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        String current = withoutSuggestion(dropPosition >= 0 ? valuesOf(content, dropPosition).weight : content.getWeight());
        // Suggestions are offered for the main row only.
        mCurrentDialogFragment = new WeakReference<>(new WeightEditTextDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setup(current, withoutSuggestion(content.getNbReps()), null, null, dropPosition < 0, mTrainingId, mTrainingParts,
                        mTrainingPart, setPosition, exercise.id, true, null)
                .setOnActionDialogSelectedListener(new WeightEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean checked) {
                        valuesOf(content, dropPosition).weight = value;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.WEIGHT);
                    }

                    @Override
                    public void onClearClick(boolean checked) {
                        valuesOf(content, dropPosition).weight = null;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.WEIGHT);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editElasticBand(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise content) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Without a band list, the dialog gets an empty one.
        ElasticBandsList bands = ElasticBandsList.get();
        String current = withoutSuggestion(dropPosition >= 0 ? valuesOf(content, dropPosition).bandId : content.getBandId());
        mCurrentDialogFragment = new WeakReference<>(new WeightEditTextDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setup(bands != null ? new ArrayList<>(bands) : new ArrayList<>(), current, withoutSuggestion(content.getNbReps()), null,
                        false, mTrainingId, mTrainingParts, mTrainingPart, setPosition, exercise.id, true, null)
                .setOnActionDialogSelectedListener(new WeightEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean checked) {
                        valuesOf(content, dropPosition).bandId = value;
                        // A band change sends the whole set (ALL) rather than one kind of value.
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.ALL);
                    }

                    @Override
                    public void onClearClick(boolean checked) {
                        valuesOf(content, dropPosition).bandId = null;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.ALL);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editDuration(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise content) {
        // The picked time, or null on clear, goes into the drop or the main row and is sent with
        // the cardio timers. The multi-click check happens in editTime.
        editTime(exercise.name, withoutSuggestion(dropPosition >= 0 ? valuesOf(content, dropPosition).time : content.getTime()), value -> {
            valuesOf(content, dropPosition).time = value;
            sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
        });
    }

    @Override
    public void editDuration(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        // -1 selects the main row in valuesOf.
        editDuration(position, setPosition, exercise, -1, content);
    }

    private interface OnValueListener {
        /**
         * Receives the dialog's time string, or null when the user clears it.
         */
        void onValue(String value);
    }

    /**
     * Shared by the set durations and both rest editors, so the multi-click check sits here for
     * all of them.
     */
    private void editTime(String title, String current, OnValueListener listener) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(new TimeDialogFragment.Builder(getActivity())
                .setTitle(title)
                .setup(current, false, true, null, null, true, null, false)
                .setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean checked) {
                        listener.onValue(value);
                    }

                    @Override
                    public void onClearClick(boolean checked) {
                        listener.onValue(null);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editEnergy(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(new EnergyEditTextDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setup(withoutSuggestion(content.getEnergy()), true)
                .setOnActionDialogSelectedListener(new EnergyEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        // Energy, like distance, exists only on the main row (dropPosition -1).
                        valuesOf(content, -1).energy = value;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick() {
                        valuesOf(content, -1).energy = null;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editDistance(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(new DistanceEditTextDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setup(withoutSuggestion(content.getDistance()), Boolean.parseBoolean(content.getDistanceIsMeters()), true)
                .setOnActionDialogSelectedListener(new DistanceEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean toMeters) {
                        ExerciseValue values = valuesOf(content, -1);
                        values.distance = value;
                        // Example: choosing meters stores "true". Any stored text other than
                        // "true" (ignoring case) reads back as false.
                        values.isMeters = Boolean.toString(toMeters);
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick() {
                        // Clearing removes the distance but leaves isMeters as it was.
                        valuesOf(content, -1).distance = null;
                        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public void editPartRestTime(int position, TrainingPart trainingPart) {
        // Only a bodybuilding part has a rest time.
        if (!(trainingPart instanceof TrainingPartBodybuilding)) {
            return;
        }
        // The job receives the clicked row position along with the new value, or null when
        // cleared.
        editTime(getString(R.string.rest_timer), ((TrainingPartBodybuilding) trainingPart).restTime, value ->
                MyApplication.getInstance().getJobManager().addJobInBackground(
                        TrainingPartJob.updateRestTime(mTrainingId, trainingPart, position, value, isEditMode(), isForceEditMode())));
    }

    /**
     * A rest between two exercises of a set is kept with the set; it goes to the server with the
     * next change of the set.
     */
    @Override
    public void editSetRestTime(int position, int setPosition, TrainingSetContentRest rest) {
        editTime(getString(R.string.rest_timer), rest.duration, value -> {
            rest.duration = value;
            // The remaining time is reset along with the duration, so the next start of this rest
            // runs the full new value.
            rest.remainingDuration = value;
            // Only the changed row is redrawn.
            mDetailsAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void editRequirements(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        if (mTrainingPart == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Example: with 4 sets, setPosition 3 marks the edited set as the last one, since 3 == 4 -
        // 1.
        int nbSets = mTrainingPart instanceof TrainingPartBodybuilding && ((TrainingPartBodybuilding) mTrainingPart).sets != null
                ? ((TrainingPartBodybuilding) mTrainingPart).sets.size() : 0;
        ExerciseValue values = valuesOf(content, -1);
        // With no suggestions, an empty value is passed so the editor can read its fields without
        // a null check.
        ExerciseValue suggested = content.suggestedValues != null ? content.suggestedValues : new ExerciseValue();
        // The editor answers with EditExerciseEvent, which is handled below.
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE_REQUIREMENTS,
                ExerciseRequirementsEditorFragment.createBundle(mTrainingPart.getId(), content.dropSets != null && !content.dropSets.isEmpty(),
                        content.setType != null ? content.setType.getValue() : 0, values.isUnilateral, values.delay, null,
                        suggested.isUnilateral, suggested.delay, exercise, setPosition, position, setPosition == nbSets - 1, isEditMode())));
    }

    /**
     * The requirements editor answers with the values to apply, to this set or to every set of
     * the exercise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditExerciseEvent event) {
        if (!(mTrainingPart instanceof TrainingPartBodybuilding) || !TextUtils.equals(mTrainingPart.getId(), event.mTrainingPartId)) {
            return;
        }
        TrainingPartBodybuilding part = (TrainingPartBodybuilding) mTrainingPart;
        if (part.sets == null) {
            return;
        }
        for (int i = 0; i < part.sets.size(); i++) {
            // Example: with mIsApplyAllSets false and mSetPosition 2, only set 2 changes. With it
            // true, every set that holds the exercise changes.
            if (!event.mIsApplyAllSets && i != event.mSetPosition) {
                continue;
            }
            // Sets where the exercise does not appear are skipped.
            TrainingSetContentExercise content = part.getSetContentExercise(i, event.mExerciseId, null);
            if (content == null) {
                continue;
            }
            // Only the values the editor sent (non-null) overwrite the set's own.
            if (event.mSetType != null) {
                content.setType = event.mSetType;
            }
            if (event.mUnilateral != null) {
                valuesOf(content, -1).isUnilateral = event.mUnilateral;
            }
            if (event.mDelay != null) {
                valuesOf(content, -1).delay = event.mDelay;
            }
            // One job is queued for each changed set.
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingPartSetJob.updateSet(mTrainingId, mTrainingPart, i, content, TrainingPartSetJob.SetValueType.ALL));
        }
        // One redraw after the loop instead of one per set.
        refreshDetails();
    }

    @Override
    public void addDropSet(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        if (mMultiClicksFilter.isClickEnable()) {
            // Unlike value edits, adding or deleting a drop or a set redraws only when the job
            // answers, through the handlers further down.
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingPartDropSetJob.addDropSet(mTrainingId, mTrainingPart, setPosition, content));
        }
    }

    @Override
    public void deleteDropSet(int position, int setPosition, int dropPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        if (mMultiClicksFilter.isClickEnable()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingPartDropSetJob.deleteDropSet(mTrainingId, mTrainingPart, setPosition, content, dropPosition));
        }
    }

    @Override
    public void addSet() {
        if (mTrainingPart != null && mMultiClicksFilter.isClickEnable()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.addSet(mTrainingId, mTrainingPart));
        }
    }

    @Override
    public void deleteSet(int position, int positionSet) {
        if (mTrainingPart != null && mMultiClicksFilter.isClickEnable()) {
            // positionSet is the set's index in the part; the row position is not sent.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.deleteSet(mTrainingId, mTrainingPart, positionSet));
        }
    }

    @Override
    public void openNotes(int position, int setPosition, ExercisePreview exercise, String notes) {
        if (!(mTrainingPart instanceof TrainingPartBodybuilding) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Writing is allowed in every mode except plain read-only, read-only-with-notes and
        // read-only-with-tips. The apply-to-all option appears only when writing is allowed.
        boolean canWrite = mMode != TrainingPartMode.READ_ONLY_MODE && mMode != TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE
                && mMode != TrainingPartMode.READ_ONLY_EXCEPT_R_TIPS_MODE;
        mCurrentDialogFragment = new WeakReference<>(new TrainingNotesDialogFragment.Builder(getActivity())
                .setTitle(exercise.name)
                .setNotes(notes)
                .setWithApplyAll(canWrite)
                .setEnableEditText(canWrite)
                .setOnActionDialogSelectedListener(new TrainingNotesDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String message, boolean applyAll) {
                        TrainingPartBodybuilding part = (TrainingPartBodybuilding) mTrainingPart;
                        // Example: applyAll on a part of 3 sets writes the message to each set
                        // that contains the exercise and queues one job per set. Without applyAll,
                        // only setPosition changes.
                        for (int i = 0; part.sets != null && i < part.sets.size(); i++) {
                            if (!applyAll && i != setPosition) {
                                continue;
                            }
                            TrainingSetContentExercise content = part.getSetContentExercise(i, exercise.id, null);
                            if (content != null) {
                                content.notes = message;
                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                        TrainingPartSetJob.updateSet(mTrainingId, mTrainingPart, i, content, TrainingPartSetJob.SetValueType.ALL));
                            }
                        }
                        // One redraw covers all the sets changed above.
                        refreshDetails();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    // MARKS - TIMERS

    @Override
    public void startSetRestTimer(int position, int setPosition, TrainingSetContentRest rest) {
        // The rest runs from now: the footer's forward and replay find it by its state, the set
        // rows show it running and a restarted runner resumes it from startedAt.
        if (TextUtils.isEmpty(rest.remainingDuration)) {
            // An empty remaining time starts the rest from its full duration; otherwise the rest
            // starts from the remaining time already stored.
            rest.remainingDuration = rest.duration;
        }
        rest.timerState = TimerState.IN_PROGRESS;
        rest.startedAt = DateTime.now().getMillis();
        // The timers service learns the rest id, the time left, and the training and part ids; the
        // part id is null when the page holds no part.
        EventBus.getDefault().post(new com.nornetia.service.training.TrainingTimersService.StartRestTimerEvent(
                Long.toString(rest.id), rest.remainingDuration, mTrainingId, mTrainingPart != null ? mTrainingPart.getId() : null));
        // The rest's new state is stored with the whole training, not through a set job.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
        refreshDetails();
    }

    @Override
    public void skipSetRestTimer(int position, int setPosition, TrainingSetContentRest rest) {
        EventBus.getDefault().post(new com.nornetia.service.training.TrainingTimersService.StopRestTimerEvent(mTrainingId));
        // A started rest that is idle again ends its set, and the rows move on to the next one.
        rest.startedAt = DateTime.now().getMillis();
        // The new start time is stored with the whole training, like a started rest.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
        refreshDetails();
    }

    @Override
    public void startCardioTimer(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise content) {
        // The drop position is ignored, so the timer always runs on the main row.
        startCardioTimer(position, setPosition, exercise, content);
    }

    /**
     * The cardio timer runs through the set job, which starts the chrono or countdown of the
     * exercise's duration.
     */
    @Override
    public void startCardioTimer(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise content) {
        content.timerState = com.nornetia.model.TimerState.IN_PROGRESS;
        sendSet(setPosition, content, TrainingPartSetJob.SetValueType.CARDIO_TIMERS);
    }

    @Override
    public void stopTimer() {
        // Stops the set timers of the whole training, not only those of this part.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.stopTimers(mTrainingId));
    }

    // MARKS - JOB ANSWERS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.UpdateTrainingPartSetEventJob event) {
        // The set, drop-set and rest answers redraw the details from the held part, which the job
        // was given; the part is not replaced.
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.AddTrainingPartSetEventJob event) {
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.DeleteTrainingPartSetEventJob event) {
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartDropSetJob.AddTrainingPartDropSetEventJob event) {
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartDropSetJob.DeleteTrainingPartDropSetEventJob event) {
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartRestTimerEventJob event) {
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.UpdateTrainingPartSetTimerEventJob event) {
        // A stopped rest ends its set: the rows move on to the next one.
        if (isThisPart(event.mTrainingPartId)) {
            refreshDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartExerciseJob.AddTrainingPartExerciseEventJob event) {
        // Add and replace answers carry a freshly read part, which takes the place of the held
        // one.
        showReadPart(event.mIsSuccessful, event.mTrainingPart);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartExerciseJob.ReplaceTrainingPartExerciseEventJob event) {
        showReadPart(event.mIsSuccessful, event.mTrainingPart);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartExerciseJob.DeleteTrainingPartExerciseEventJob event) {
        // The job has taken the exercise out of the held part already; no new copy is read.
        if (event.mIsSuccessful && mIsViewReady && isThisPart(event.mTrainingPartId)) {
            refreshPart();
        }
    }

    /** True when the page holds the part of that id: job answers name the part they changed. */
    private boolean isThisPart(String trainingPartId) {
        // False whenever the page holds no part, whatever the id.
        return mTrainingPart != null && TextUtils.equals(mTrainingPart.getId(), trainingPartId);
    }

    /**
     * After an exercise is added or replaced, the job reads the part again (with the sets of the
     * new exercises) and puts that copy in the runner's list: the page shows it in place of the
     * one it held, also when the page still names the part by the temporary id it was added with.
     */
    private void showReadPart(boolean isSuccessful, TrainingPart part) {
        // Example: a part added under temporary id t1, now read back with a server id and tempId
        // t1, still matches through t1 and replaces the held part.
        if (isSuccessful && part != null && (isThisPart(part.getId()) || isThisPart(part.tempId))) {
            mTrainingPart = part;
            if (mIsViewReady) {
                refreshPart();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartEventJob event) {
        // A part that starts or ends changes what its page offers (the set timers of the runner).
        if (mIsViewReady && event.mIsSuccessful && isThisPart(event.mTrainingPart.getId())) {
            mMode = computeMode();
            refreshPart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReorderPartsEvent event) {
        // The runner repopulates every page once the reordered parts come back; until then the
        // page is dimmed so no value is entered on a part that is moving.
        if (mIsViewReady) {
            mGlobalOpacityFilterView.setVisibility(View.VISIBLE);
        }
    }
}
