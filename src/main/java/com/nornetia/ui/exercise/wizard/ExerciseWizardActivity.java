/*
 * Runs a three-page wizard that builds a new Exercise or edits a given one, then sends it to a
 * background job. onCreate chooses the mode from the intent extras and fills defaults and empty
 * lists before super.onCreate runs. Every page is bound to the same mExercise object. The pages
 * call back here for each choice; the choice updates mExercise and then asks its page to redraw.
 * Photos come back as PhotoProcessingJob events, and save copies the exercise and some page fields
 * into SetExerciseRequestParams for a create or update ExerciseJob. The job's event, matched on
 * mUniqueId, closes the wizard or shows the error.
 */
package com.nornetia.ui.exercise.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.model.Tag;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExerciseEquipmentFilterItems;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.LevelFilterItems;
import com.nornetia.model.exercise.MovementFilterItems;
import com.nornetia.model.exercise.Muscle;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.exercise.TensionType;
import com.nornetia.model.exercise.TypeFilterItems;
import com.nornetia.model.filter.FilterItem;
import com.nornetia.model.filter.FilterItemsBuilder;
import com.nornetia.model.training.ElementValueType;
import com.nornetia.model.user.User;
import com.nornetia.ui.photo.PhotoActivity;
import com.nornetia.ui.wizard.BaseChoicesWizardActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Creates the user's own exercise: its name, photo and video, then its setup (kinds, measured
 * values, level, movement, tension), then its muscles and equipment. Opened from the exercises
 * explorer, the created exercise is then offered in the explorer's lists.
 */
public class ExerciseWizardActivity extends BaseChoicesWizardActivity implements ExerciseMainStepView.OnExerciseMainInformationListener,
        ExerciseSetupStepView.OnExerciseSetupListener, ExerciseMusclesEquipmentsStepView.OnExerciseMusclesEquipmentsListener {

    private static final String TAG = LogUtils.makeLogTag(ExerciseWizardActivity.class);
    public static final String NAME = "ExerciseWizardActivity";

    private static final String BUNDLE_KEY_EXERCISE_CONTEXT = "exercise_ctx";
    private static final String BUNDLE_KEY_EXERCISE = "exercise";

    /**
     * Shared by all three pages and by every choice callback. In editing mode onCreate replaces it
     * with the unmarshalled exercise.
     */
    private Exercise mExercise = new Exercise();
    // An exercise given to the wizard is edited, not created.
    private boolean mIsEditingMode;
    private ExercisesContext mExerciseContext;

    /**
     * Each stays null until the pager instantiates its page. The photo event handler checks
     * mMainStepView for null, and save checks mSetupStepView.
     */
    private ExerciseMainStepView mMainStepView;
    private ExerciseSetupStepView mSetupStepView;
    private ExerciseMusclesEquipmentsStepView mMusclesStepView;

    /**
     * The context travels as a marshalled byte array, which onCreate reads back with
     * ExercisesContext.CREATOR. A null context adds no extra.
     */
    public static Intent newInstance(ExercisesContext exercisesContext) {
        Intent intent = new Intent(MyApplication.getInstance(), ExerciseWizardActivity.class);
        if (exercisesContext != null) {
            intent.putExtra(BUNDLE_KEY_EXERCISE_CONTEXT, ParcelableUtils.marshall(exercisesContext));
        }
        return intent;
    }

    /**
     * Edits an exercise of the user (the steps lock what a library exercise does not let change).
     */
    public static Intent newInstance(Exercise exercise) {
        Intent intent = new Intent(MyApplication.getInstance(), ExerciseWizardActivity.class);
        // The exercise travels as marshalled bytes, and the presence of this extra is what turns
        // on editing mode in onCreate.
        intent.putExtra(BUNDLE_KEY_EXERCISE, ParcelableUtils.marshall(exercise));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All of this runs before super.onCreate, so mExercise is complete by the time the base
        // class runs.
        byte[] contextBytes = getIntent().getByteArrayExtra(BUNDLE_KEY_EXERCISE_CONTEXT);
        mExerciseContext = contextBytes != null ? ParcelableUtils.unmarshall(contextBytes, ExercisesContext.CREATOR) : null;
        byte[] exerciseBytes = getIntent().getByteArrayExtra(BUNDLE_KEY_EXERCISE);
        mIsEditingMode = exerciseBytes != null;
        if (mIsEditingMode) {
            // The edited exercise replaces the default new Exercise. Its own fields are kept, and
            // only the null ones are filled below.
            mExercise = ParcelableUtils.unmarshall(exerciseBytes, Exercise.CREATOR);
        } else {
            // A new exercise is the user's own, a bodybuilding one counted in reps and weight
            // until told otherwise.
            User user = User.getLoggedUser();
            // With no logged user, userId is 0.
            mExercise.userId = user != null ? user.id : 0;
            mExercise.isBodybuilding = true;
            mExercise.valuesType = new ArrayList<>();
            mExercise.valuesType.add(ElementValueType.REPS);
            mExercise.valuesType.add(ElementValueType.WEIGHT);
        }
        // The steps add to these lists; level and movement show blank until one is picked.
        if (mExercise.levelv2 == null) {
            mExercise.levelv2 = new Tag();
        }
        if (mExercise.movementv2 == null) {
            mExercise.movementv2 = new Tag();
        }
        if (mExercise.valuesType == null) {
            mExercise.valuesType = new ArrayList<>();
        }
        if (mExercise.primaryMuscles == null) {
            mExercise.primaryMuscles = new ArrayList<>();
        }
        if (mExercise.secondaryMuscles == null) {
            mExercise.secondaryMuscles = new ArrayList<>();
        }
        if (mExercise.equipments == null) {
            mExercise.equipments = new ArrayList<>();
        }
        super.onCreate(savedInstanceState);
        setTitle(getString(mIsEditingMode ? R.string.modify : R.string.create_new_exercise));
    }

    @Override
    protected WizardPagerAdapter createAdapter() {
        // Page views are built on demand. Each instantiation replaces the stored step view and
        // binds the new view to the same mExercise.
        return new WizardPagerAdapter(this) {
            @Override
            protected View instantiateView(int position) {
                switch (position) {
                    case 0:
                        mMainStepView = new ExerciseMainStepView(ExerciseWizardActivity.this);
                        mMainStepView.setExercise(mExercise, mIsEditingMode);
                        return mMainStepView;
                    case 1:
                        mSetupStepView = new ExerciseSetupStepView(ExerciseWizardActivity.this);
                        // The setup page always receives false, where the other two pages receive
                        // mIsEditingMode.
                        mSetupStepView.setExercise(mExercise, false);
                        return mSetupStepView;
                    // Any position other than 0 and 1 is the muscles and equipment page; getCount
                    // limits positions to 0, 1 and 2.
                    default:
                        mMusclesStepView = new ExerciseMusclesEquipmentsStepView(ExerciseWizardActivity.this);
                        mMusclesStepView.setExercise(mExercise, mIsEditingMode);
                        return mMusclesStepView;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
    }

    @Override
    protected String getActionName(int index) {
        // Pages 0 and 1 show Next, and page 2 shows Validate.
        return getString(index < 2 ? R.string.next : R.string.validate);
    }

    @Override
    protected void doUserAction(int index) {
        // Every page's button, including Validate on the last page, calls goNextStep; the index is
        // not looked at here.
        goNextStep();
    }

    // MARKS - CHOICES

    /**
     * One choice among the items of a filter (levels, movements, muscles...).
     */
    private void choose(String title, FilterItemsBuilder builder, Consumer<FilterItem> listener) {
        // Returns early when mMultiClicksFilter reports clicks disabled, as the other dialog
        // openers in this class do.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The builder is built with a null argument and only its tags are used. With no items, no
        // dialog is shown.
        final ArrayList<FilterItem> items = builder.build(null).tags;
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).text;
        }
        // The index the dialog returns is checked against items, so the listener only receives an
        // item that is really in the list.
        showChoices(title, titles, -1, choice -> {
            if (choice >= 0 && choice < items.size()) {
                listener.accept(items.get(choice));
            }
        });
    }

    /**
     * Copies the filter item's id and text into a fresh Tag, used for levelv2 and movementv2.
     */
    private static Tag toTag(FilterItem item) {
        Tag tag = new Tag();
        tag.id = item.id;
        tag.name = item.text;
        return tag;
    }

    // MARKS - MAIN STEP

    @Override
    public void onUpdateImage1() {
        if (mMultiClicksFilter.isClickEnable()) {
            // The photo request carries mUniqueId and this slot's action, and the resulting file
            // comes back through the GenerateOutputFilesEvent handler below.
            UIUtils.startActivityFade(this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, false, PhotoActivity.ACTION_CHANGE_EXERCISE_PICTURE1)));
        }
    }

    @Override
    public void onDeleteImage1() {
        // Deleting the first image sets mExercise.images to null and empties slot 1 on the main
        // page.
        mExercise.images = null;
        mMainStepView.setImage1(null);
    }

    @Override
    public void onUpdateImage2() {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, false, PhotoActivity.ACTION_CHANGE_EXERCISE_PICTURE2)));
        }
    }

    @Override
    public void onDeleteImage2() {
        mMainStepView.setImage2(null);
    }

    @Override
    public void onShowVideo(String url) {
        // An empty or null link opens nothing.
        if (!TextUtils.isEmpty(url)) {
            HelpUtils.openUrl(this, url);
        }
    }

    /**
     * The photo chosen for the exercise, shown in its slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoProcessingJob.GenerateOutputFilesEvent event) {
        // Ignores events for another screen (a different mUniqueId), failed or empty results, and
        // any event arriving before the main page is built.
        if (event.mUniqueId != mUniqueId || !event.mIsSuccessful || event.mFiles == null || event.mFiles.isEmpty() || mMainStepView == null) {
            return;
        }
        // Only the first output file is used, placed in the slot named by the event's action type.
        String path = event.mFiles.get(0).outputFilePath;
        if (event.mActionType == PhotoActivity.ACTION_CHANGE_EXERCISE_PICTURE1) {
            mMainStepView.setImage1(path);
        } else if (event.mActionType == PhotoActivity.ACTION_CHANGE_EXERCISE_PICTURE2) {
            mMainStepView.setImage2(path);
        }
    }

    // MARKS - SETUP STEP

    /**
     * The kinds of the exercise (bodybuilding, cardio...): each choice turns one on or off.
     */
    @Override
    public void onShowCategory() {
        // The item id is lower-cased and matched by substring in a fixed order: "cardio" toggles
        // isCardio, then "cross", "stretch", "ems" and "mental", and any other id, including a
        // null one, toggles isBodybuilding. An id containing two of these words flips only the
        // first match; for example, one holding both "cardio" and "stretch" flips only isCardio.
        choose(getString(R.string.create_new_exercise), new TypeFilterItems(), item -> {
            String id = item.id != null ? item.id.toLowerCase() : "";
            if (id.contains("cardio")) {
                mExercise.isCardio = !mExercise.isCardio;
            } else if (id.contains("cross")) {
                mExercise.isCrossfit = !mExercise.isCrossfit;
            } else if (id.contains("stretch")) {
                mExercise.isStretching = !mExercise.isStretching;
            } else if (id.contains("ems")) {
                mExercise.isEms = !mExercise.isEms;
            } else if (id.contains("mental")) {
                mExercise.isMentalPreparation = !mExercise.isMentalPreparation;
            } else {
                mExercise.isBodybuilding = !mExercise.isBodybuilding;
            }
            mSetupStepView.setCategories(mExercise);
        });
    }

    /**
     * The values the sets measure: each choice adds or removes one.
     */
    @Override
    public void onShowType() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Every ElementValueType is offered, titled by its default string, and the chosen index
        // maps straight back into this array.
        final ElementValueType[] types = ElementValueType.values();
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = types[i].getDefaultStringValue();
        }
        showChoices(getString(R.string.create_new_exercise), titles, -1, choice -> {
            ElementValueType type = types[choice];
            // remove returns false when the type was absent, so each tap toggles. Choosing WEIGHT
            // with [REPS, WEIGHT] leaves [REPS], and choosing it again gives [REPS, WEIGHT].
            if (!mExercise.valuesType.remove(type)) {
                mExercise.valuesType.add(type);
            }
            mSetupStepView.setType(mExercise);
        });
    }

    @Override
    public void onShowTensionType() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final TensionType[] types = TensionType.values();
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = types[i].toString();
        }
        showChoices(getString(R.string.create_new_exercise), titles, -1, choice -> {
            // A single choice, not a toggle: a new Tag built from the enum's id and toString
            // replaces any earlier tension type.
            Tag tag = new Tag();
            tag.id = types[choice].getId();
            tag.name = types[choice].toString();
            mExercise.tensionType = tag;
            mSetupStepView.setTensionType(mExercise);
        });
    }

    @Override
    public void onShowLevel() {
        // A single choice: the picked level replaces levelv2, including the blank Tag set in
        // onCreate.
        choose(getString(R.string.level), new LevelFilterItems(), item -> {
            mExercise.levelv2 = toTag(item);
            mSetupStepView.setLevel(mExercise);
        });
    }

    @Override
    public void onShowMovementType() {
        choose(getString(R.string.movements), new MovementFilterItems(), item -> {
            // Also a single choice, replacing movementv2.
            mExercise.movementv2 = toTag(item);
            mSetupStepView.setMovementType(mExercise);
        });
    }

    // MARKS - MUSCLES AND EQUIPMENT STEP

    /**
     * A chosen muscle is added, or removed when it is there already.
     */
    @Override
    public void onShowMuscles(boolean primary) {
        choose(getString(R.string.muscles), new ExerciseMuscleFilterItems(), item -> {
            // primary chooses which list is toggled. The two lists are toggled separately, so one
            // muscle can sit in both.
            ArrayList<Muscle> muscles = primary ? mExercise.primaryMuscles : mExercise.secondaryMuscles;
            // the filter id is the muscle's name; its enum holds the server's tag id
            long tagId = com.nornetia.model.Muscle.valueOf(item.id.toUpperCase(Locale.ROOT)).getValue();
            boolean removed = false;
            // Only the first muscle with this tagId is removed. When none is found, a new Muscle
            // carrying the filter's text is appended, so tapping the same muscle twice restores
            // the list.
            for (int i = 0; i < muscles.size(); i++) {
                if (muscles.get(i).tagId == tagId) {
                    muscles.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                Muscle muscle = new Muscle();
                muscle.tagId = tagId;
                muscle.name = item.text;
                muscles.add(muscle);
            }
            if (primary) {
                mMusclesStepView.setPrimaryMuscles(mExercise);
            } else {
                mMusclesStepView.setSecondaryMuscles(mExercise);
            }
        });
    }

    @Override
    public void onShowEquipments() {
        choose(getString(R.string.no_equipment), new ExerciseEquipmentFilterItems(), item -> {
            // Same toggle as for muscles, keyed on the value of the equipment enum constant named
            // by the filter id.
            long tagId = com.nornetia.model.Equipment.valueOf(item.id.toUpperCase(Locale.ROOT)).getValue();
            boolean removed = false;
            for (int i = 0; i < mExercise.equipments.size(); i++) {
                if (mExercise.equipments.get(i).tagId == tagId) {
                    mExercise.equipments.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                Equipment equipment = new Equipment();
                equipment.tagId = tagId;
                equipment.name = item.text;
                mExercise.equipments.add(equipment);
            }
            mMusclesStepView.setEquipments(mExercise);
        });
    }

    // MARKS - SAVE

    @Override
    protected void save() {
        SetExerciseRequestParams params = new SetExerciseRequestParams();
        // The name and video are read from the main page's fields, not from mExercise.
        params.name = mMainStepView.getName();
        params.maleVideo = mMainStepView.getVideo1();
        params.femaleVideo = mMainStepView.getVideo1();
        params.isBodybuilding = mExercise.isBodybuilding;
        params.isCardio = mExercise.isCardio;
        params.isCrossfit = mExercise.isCrossfit;
        params.isStretching = mExercise.isStretching;
        params.isEms = mExercise.isEms;
        params.isMentalPreparation = mExercise.isMentalPreparation;
        params.isBodyWeight = mExercise.isBodyWeight;
        params.valuesType = mExercise.valuesType;
        // A level or movement never picked sends the id of the blank Tag created in onCreate.
        params.levelId = mExercise.levelv2 != null ? mExercise.levelv2.id : null;
        params.movementId = mExercise.movementv2 != null ? mExercise.movementv2.id : null;
        params.tensionTypeId = mExercise.tensionType != null ? mExercise.tensionType.id : null;
        // Unilateral and double weight are read only from the setup page; if that page was never
        // built, both are sent as false.
        params.isUnilateral = mSetupStepView != null && mSetupStepView.isUnilateral();
        params.isDoubleWeight = mSetupStepView != null && mSetupStepView.isDoubleWeight();
        // Muscles and equipment are sent as their tag ids only, in list order.
        params.primaryMuscles = new ArrayList<>();
        for (Muscle muscle : mExercise.primaryMuscles) {
            params.primaryMuscles.add(muscle.tagId);
        }
        params.secondaryMuscles = new ArrayList<>();
        for (Muscle muscle : mExercise.secondaryMuscles) {
            params.secondaryMuscles.add(muscle.tagId);
        }
        params.equipments = new ArrayList<>();
        for (Equipment equipment : mExercise.equipments) {
            params.equipments.add(equipment.tagId);
        }
        // The waiting popup stays until onSaved calls destroyCurrentDialog.
        showWaitingPopup();
        // mUniqueId goes with the job so the result events can be matched to this screen. Editing
        // updates the exercise with mExercise.id; otherwise a new exercise is created.
        MyApplication.getInstance().getJobManager().addJobInBackground(mIsEditingMode
                ? ExerciseJob.updateExercise(mUniqueId, mExercise.id, params)
                : ExerciseJob.createExercise(mUniqueId, params));
    }

    /**
     * Both result events are handled alike, and only those carrying this screen's mUniqueId count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        if (event.mUniqueId == mUniqueId) {
            onSaved(event.mIsSuccessful, event.mErrorMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.CreateExerciseEvent event) {
        if (event.mUniqueId == mUniqueId) {
            onSaved(event.mIsSuccessful, event.mErrorMessage);
        }
    }

    // An update and a creation end the same way: the wizard closes, or says what failed.
    private void onSaved(boolean isSuccessful, String errorMessage) {
        destroyCurrentDialog();
        if (isSuccessful) {
            exit();
        } else {
            // An empty error message falls back to the generic loading-failure text.
            showError(!TextUtils.isEmpty(errorMessage) ? errorMessage : getString(R.string.loading_data_failed_title));
        }
    }
}
