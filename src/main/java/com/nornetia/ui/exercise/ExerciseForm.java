/*
 * Shows one exercise in two stages. First, onViewCreated fills the title, images and video button
 * from the preview marshalled into the arguments. Then startDataLoading fetches the full Exercise,
 * and refreshExercise fills the how-to, equipment, muscles and records slices. mExercise stays
 * null until that answer, and the favorite and options menus stay off until then. When an
 * exercises context came with the arguments, the bottom bar offers to replace, select or add the
 * exercise; each choice posts an EventBus event and closes the screen. Clone, delete, favorite and
 * edit run as background jobs whose events come back to the onEvent handlers, matched by exercise
 * id or by this screen's mUniqueId.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.training.TrainingPartExerciseJob;
import com.nornetia.model.Tag;
import com.nornetia.model.exercise.TagType;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExerciseHowTo;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.Muscle;
import com.nornetia.network.RestApiBase.ResultCode;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ExerciseDialogFragment;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.ReplaceTrainingPartExerciseEvent;
import com.nornetia.ui.event.SelectExerciseEvent;
import com.nornetia.ui.exercise.wizard.ExerciseWizardActivity;
import com.nornetia.model.user.User;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.statistics.exercise.StatisticExercisesListFragment;
import com.nornetia.ui.widget.BulletListTextView;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceExerciseRecordsList;
import com.nornetia.ui.widget.slice.SliceImpactedMuscles;
import com.nornetia.ui.widget.slice.SliceRecipePreparation;
import com.nornetia.ui.widget.slice.SliceText;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.util.CrashlyticsUtils;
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
 * Screen of one exercise: images or video, how-to steps, impacted muscles, equipment and the
 * user's records. Opened from the exercises explorer with an exercises context, it also offers to
 * add the exercise to (or to replace one of) the training part being built.
 */
public class ExerciseForm extends ContentFormFragment {

    public static final String NAME = "ExerciseForm";
    private static final String TAG = LogUtils.makeLogTag(ExerciseForm.class);

    /**
     * The preview and the context are stored as byte arrays from ParcelableUtils.marshall, so they
     * must be read back with ParcelableUtils.unmarshall and the matching CREATOR.
     */
    private static final String BUNDLE_KEY_EXERCISE = "exercise";
    private static final String BUNDLE_KEY_EXERCISE_CONTEXT = "exercise_ctx";
    private static final String BUNDLE_KEY_TYPE_FILTER_ID = "type_filter_id";
    private static final String BUNDLE_KEY_ACTIVITY_UNIQUE_ID = "activity_unique_id";

    /**
     * Always set from the arguments in onViewCreated, so handlers that run before the full load
     * use its id.
     */
    private ExercisePreview mExercisePreview;
    /**
     * Null until getExercise answers; the menu hooks and playVideo check it before use.
     */
    private Exercise mExercise;
    /**
     * Null when the screen was not opened with a context; then the bottom bar gets no button.
     */
    private ExercisesContext mExerciseContext;

    private AppCompatTextView mNameTextView;
    private AppCompatTextView mCaptionTextView;
    private SliceRecipePreparation mHowToView;
    private SliceText mEquipmentsView;
    private SliceImpactedMuscles mMusclesView;
    private SliceExerciseRecordsList mRecordsView;

    public static Bundle createBundle(ExercisePreview exercise) {
        return createBundle(exercise, -1L);
    }

    public static Bundle createBundle(ExercisePreview exercise, long notificationId) {
        Bundle bundle = new Bundle();
        // Written as bytes under BUNDLE_KEY_EXERCISE; onViewCreated expects this key in every
        // bundle it receives.
        bundle.putByteArray(BUNDLE_KEY_EXERCISE, ParcelableUtils.marshall(exercise));
        bundle.putLong("notif_id", notificationId);
        return bundle;
    }

    /**
     * @param typeFilterId the exercise type filter checked in the explorer the exercise comes from.
     */
    public static Bundle createBundle(ExercisePreview exercise, ExercisesContext exercisesContext, String typeFilterId) {
        // Starts from the one-argument overload, so the notification id is -1L here.
        Bundle bundle = createBundle(exercise);
        // The context is written only when present, so onViewCreated finds no bytes and leaves
        // mExerciseContext null.
        if (exercisesContext != null) {
            bundle.putByteArray(BUNDLE_KEY_EXERCISE_CONTEXT, ParcelableUtils.marshall(exercisesContext));
        }
        bundle.putString(BUNDLE_KEY_TYPE_FILTER_ID, typeFilterId);
        return bundle;
    }

    /**
     * @param activityUniqueId the id of the hosting GenericActivity, which its app bar events carry.
     */
    public static ExerciseForm newInstance(long activityUniqueId, Bundle args) {
        ExerciseForm fragment = new ExerciseForm();
        // A given bundle is changed in place: the caller's own object receives the activity id.
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putLong(BUNDLE_KEY_ACTIVITY_UNIQUE_ID, activityUniqueId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must come from one of the createBundle overloads; without the exercise
        // bytes there is no preview to show.
        mExercisePreview = ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_EXERCISE), ExercisePreview.CREATOR);
        byte[] contextBytes = args.getByteArray(BUNDLE_KEY_EXERCISE_CONTEXT);
        mExerciseContext = contextBytes != null ? ParcelableUtils.unmarshall(contextBytes, ExercisesContext.CREATOR) : null;
        // Read before super.onViewCreated, which may call the overridden hooks.
        super.onViewCreated(view, savedInstanceState);

        // Title, name, images and video button come from the preview first, so the screen is
        // filled before the full exercise arrives; refreshExercise overwrites them afterwards.
        setHasOptionsMenu(true);
        setTitle(mExercisePreview.name);
        mNameTextView.setText(mExercisePreview.name);
        setImages(UIUtils.getLargeImageUrl(mExercisePreview.images));
        mVideoPlayButton.setVisibility(mExercisePreview.canPlayVideo() ? View.VISIBLE : View.GONE);

        // Fetches the full exercise that fills the remaining slices.
        startDataLoading();
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.exercise_form;
    }

    @Override
    protected void bindChildForm(View rootLayout) {
        mNameTextView = rootLayout.findViewById(R.id.title);
        mCaptionTextView = rootLayout.findViewById(R.id.caption);
        mHowToView = rootLayout.findViewById(R.id.exercise_step_description);
        mEquipmentsView = rootLayout.findViewById(R.id.equipments);
        mMusclesView = rootLayout.findViewById(R.id.muscles);
        mRecordsView = rootLayout.findViewById(R.id.records);
    }

    @Override
    protected void startDataLoading() {
        // Dropping the previous request matters because the exercise is reloaded again after a
        // records reset or an edit.
        cancelPendingGetRequest();
        // The exercise is requested by the preview's id.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getExercise(new RestApiBrowse.OnGetExerciseListener() {
            @Override
            public void onResult(Exercise exercise) {
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getExercise() #" + mExercisePreview.id);
                    // The result is stored before refreshExercise runs, because the menu and
                    // bottom bar refreshes there read mExercise.
                    mExercise = exercise;
                    refreshExercise();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getExercise() #" + mExercisePreview.id + " " + exception, exception);
                    // Reports the failure to the parent form.
                    adviseDataTreatment(false);
                }
            }
        }, mExercisePreview.id, false, false);
    }

    private void refreshExercise() {
        // Any failure while filling the views is logged and shown as a loading failure.
        try {
            setTitle(mExercise.name);
            mNameTextView.setText(mExercise.name);
            mCaptionTextView.setText(mExercise.caption);
            // TextUtils.isEmpty treats null as empty, so a missing caption hides the line.
            mCaptionTextView.setVisibility(TextUtils.isEmpty(mExercise.caption) ? View.GONE : View.VISIBLE);
            // Images are replaced only when the full exercise has some; otherwise the preview's
            // images stay.
            if (mExercise.images != null && !mExercise.images.isEmpty()) {
                setImages(UIUtils.getLargeImageUrl(mExercise.images));
            }
            mVideoPlayButton.setVisibility(mExercise.canPlayVideo() ? View.VISIBLE : View.GONE);

            // How-to steps
            ArrayList<String> steps = new ArrayList<>();
            // The two lists are kept in step so a tapped bullet's index points at the same entry
            // in howTo. Steps with an empty caption are dropped from both. For example, captions
            // "a", "", "b" give steps [a, b] and howTo [first, third], so a tap on index 1 opens
            // the gallery at the third step.
            ArrayList<ExerciseHowTo> howTo = new ArrayList<>();
            if (mExercise.howTo != null) {
                for (ExerciseHowTo step : mExercise.howTo) {
                    if (!TextUtils.isEmpty(step.caption)) {
                        steps.add(step.caption);
                        howTo.add(step);
                    }
                }
            }
            // a step opens the how-to photos on that step
            ((BulletListTextView) mHowToView.findViewById(R.id.bullet_list)).setOnEntryClickListener(index -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(this, ExercisePhotosGalleryActivity.newInstance(howTo, index));
                }
            });
            // Cleared first because this method runs again on each reload.
            mHowToView.clear();
            mHowToView.setTitle(getString(R.string.description));
            mHowToView.setText(steps);
            mHowToView.setVisibility(steps.isEmpty() ? View.GONE : View.VISIBLE);

            // Equipment
            ArrayList<String> equipments = new ArrayList<>();
            // With no equipment the slice shows the no_equipment text; otherwise the names are
            // joined, for example "Bar, Bench".
            if (mExercise.getEquipments() != null) {
                for (Equipment equipment : mExercise.getEquipments()) {
                    equipments.add(equipment.name);
                }
            }
            mEquipmentsView.setTitle(getString(R.string.equipments));
            mEquipmentsView.setInfo(equipments.isEmpty() ? getString(R.string.no_equipment) : TextUtils.join(", ", equipments));

            // Muscles: the primary ones first
            ArrayList<Tag> muscles = new ArrayList<>();
            // Primary muscles are added before secondary ones, and each tag carries its type.
            addMuscles(muscles, mExercise.getPrimaryMuscles(), TagType.PRIMARY);
            addMuscles(muscles, mExercise.getSecondaryMuscles(), TagType.SECONDARY);
            mMusclesView.setMuscles(mExercise.musclesImages, muscles, this);

            // Records
            mRecordsView.setRecords(mExercise.latestPerfs, (position, isLongClick) -> resetRecordsConfirmation(), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.STATS_EXERCISES,
                            StatisticExercisesListFragment.createBundle(User.getLoggedUser().id),
                            getString(R.string.main_menu_item_statistics), getString(R.string.stats_per_exercises)));
                }
            });
            // The records slice is hidden when the list is null or empty.
            mRecordsView.setVisibility(mExercise.latestPerfs == null || mExercise.latestPerfs.isEmpty() ? View.GONE : View.VISIBLE);

            // These run only after mExercise is set, so the bottom bar and menu items reflect the
            // loaded exercise; success is reported once every slice is filled.
            setBottomBarButtons();
            refreshStateMenuItems();
            adviseDataTreatment(true);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "refreshExercise() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    /**
     * The muscles slice tells primary from secondary muscles by the type of their tag.
     */
    private static void addMuscles(ArrayList<Tag> tags, ArrayList<Muscle> muscles, TagType type) {
        // A null list adds nothing. Each muscle's numeric tagId becomes the tag's string id, for
        // example 42 gives "42".
        if (muscles != null) {
            for (Muscle muscle : muscles) {
                Tag tag = new Tag();
                tag.id = Long.toString(muscle.tagId);
                tag.name = muscle.name;
                tag.type = type;
                tags.add(tag);
            }
        }
    }

    @Override
    protected void setBottomBarButtons() {
        // Cleared first so repeated calls do not leave an older button behind.
        clearBottomBarButtons();

        // Replacing is checked first, so a replace context gets the Replace button even if
        // multiSelection is set.
        if (mExerciseContext != null) {
            if (mExerciseContext.isToReplace()) {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.replace), v -> replaceExercise());
            } else if (mExerciseContext.multiSelection) {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.add_this_exercise), v -> selectExercise());
            } else {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.add_this_exercise), v -> addExercise());
            }
        }

        refreshBottomBarVisibility();
    }

    /**
     * In multi-selection the exercise joins the explorer's selection, which adds them together.
     */
    private void selectExercise() {
        if (mMultiClicksFilter.isClickEnable()) {
            // The preview is marked selected before it is posted, and the screen closes right
            // away.
            mExercisePreview.setSelected(true);
            EventBus.getDefault().post(new SelectExerciseEvent(mUniqueId, mExercisePreview));
            exit();
        }
    }

    private void addExercise() {
        if (mMultiClicksFilter.isClickEnable()) {
            // The shared context's list is emptied and refilled, so the posted event carries only
            // this exercise.
            mExerciseContext.newExercises.clear();
            mExerciseContext.newExercises.add(mExercisePreview);
            EventBus.getDefault().post(new AddTrainingPartExercisesEvent(mExerciseContext));
            exit();
        }
    }

    private void replaceExercise() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The part is looked up by the context's training part id in the application's training
        // holder.
        TrainingPartsList parts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
        TrainingPart part = parts != null ? parts.getTrainingPart(mExerciseContext.trainingPartId) : null;
        // When the parts or the part are missing, no job is queued, but the event is still posted
        // and the screen still closes.
        if (part != null) {
            // The background job gets the training id, the part, the id of the exercise being
            // replaced and the new preview.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartExerciseJob.replaceExercise(
                    mExerciseContext.trainingId, part, mExerciseContext.originalExercise.id, mExercisePreview));
        }
        EventBus.getDefault().post(new ReplaceTrainingPartExerciseEvent());
        exit();
    }

    @Override
    protected void playVideo() {
        // Uses the full exercise once loaded and the preview before that, tagged with the hosting
        // activity's id.
        EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), mExercise != null ? mExercise : mExercisePreview));
    }

    @Override
    protected boolean isFavoriteItemMenuEnable() {
        // The favorite item is enabled only after the full load, since setFavoriteItem
        // dereferences mExercise.
        return mExercise != null;
    }

    @Override
    protected boolean isFavoriteItem() {
        return mExercise != null && mExercise.isFavorite;
    }

    @Override
    protected void setFavoriteItem() {
        // Offline, the flag is left as it is and only an error is shown.
        if (NetworkUtils.isConnectivityAvailable()) {
            // The flag is toggled right away; the FavoriteExerciseEvent handler undoes it if the job fails.
            mExercise.isFavorite = !mExercise.isFavorite;
            MyApplication.getInstance().getJobManager().addJobInBackground(ExerciseJob.setFavoriteExercise(mExercise));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the parent's call.
        inflater.inflate(R.menu.menu_exercise_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The options offer what ExerciseDialogFragment lists for the exercise and this screen does: a
     * copy of it, or the user's own exercise edited in its wizard or deleted.
     */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        // Enabled when at least one of the three actions is allowed for the loaded exercise.
        return mExercise != null && (mExercise.canBeCloned() || mExercise.canBeUpdated() || mExercise.canBeDeleted());
    }

    @Override
    protected void openOptionsBottomSheet() {
        new ExerciseDialogFragment.Builder(getActivity(), mExercise)
                .setOnActionDialogSelectedListener(choice -> {
                    // The chosen entry is mapped to an action; any other action does nothing here.
                    ExerciseDialogFragment.Action action = ExerciseDialogFragment.getAction(choice);
                    if (action == ExerciseDialogFragment.Action.DUPLICATE) {
                        cloneExercise();
                    } else if (action == ExerciseDialogFragment.Action.MODIFY) {
                        // After an edit in the wizard, the RefreshExerciseEvent handler reloads
                        // this screen.
                        UIUtils.startActivityFade(this, ExerciseWizardActivity.newInstance(mExercise));
                    } else if (action == ExerciseDialogFragment.Action.DELETE) {
                        deleteExerciseConfirmation();
                    }
                })
                .create();
    }

    private void cloneExercise() {
        // Needs connectivity; the CreateExerciseEvent handler calls destroyCurrentDialog before it
        // opens the copy or shows the error.
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();
            // The copy comes back as a CreateExerciseEvent of this screen, which opens it.
            MyApplication.getInstance().getJobManager().addJobInBackground(ExerciseJob.cloneExercise(mUniqueId, mExercise.id));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * A tap on a record offers to reset the exercise's records.
     */
    private void resetRecordsConfirmation() {
        // Repeated taps within the click filter open no second dialog.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The dialog is held weakly in mCurrentDialogFragment. Its text is the reset label, a dash
        // and the exercise name.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setContent(getString(R.string.reset) + " — " + mExercise.name)
                .setPositiveButtonText(getString(R.string.reset))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // Only the positive button acts; the negative and cancel buttons just
                        // close the dialog.
                        resetRecords();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                })
                .create());
    }

    private void resetRecords() {
        // No connectivity check is made here. On success the whole exercise is reloaded, so the
        // records slice shows the reset state.
        getWebServicesModule().provideRestApiBrowse().resetExerciseRecords(new RestApiBrowse.OnResetExerciseRecordsListener() {
            @Override
            public void onResult(@NonNull ResultCode code) {
                if (isAdded()) {
                    startDataLoading();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    // A failure leaves the records as they were and shows the generic error.
                    LogUtils.LOGE(TAG, "Failed to resetExerciseRecords() #" + mExercise.id + " " + exception, exception);
                    showErrorMessage(getString(R.string.generic_error));
                }
            }
        }, mExercise.id, null);
    }

    private void deleteExerciseConfirmation() {
        // Deleting happens only after this confirmation is accepted.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setContent(getString(R.string.delete_exercise_confirmation))
                .setPositiveButtonText(getString(R.string.delete))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // Offline, nothing is queued and only an error is shown.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            showWaitingPopup();
                            // The screen closes on the DeleteExerciseEvent of this exercise.
                            MyApplication.getInstance().getJobManager().addJobInBackground(
                                    ExerciseJob.deleteExercise(mUniqueId, mExercise.id));
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                })
                .create());
    }

    /**
     * The exercise edited from its wizard is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        // Matched against the preview's id, so it works even before mExercise is loaded; failed
        // refreshes are ignored.
        if (event.mIsSuccessful && event.mExercise != null && event.mExercise.id == mExercisePreview.id) {
            startDataLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.FavoriteExerciseEvent event) {
        // Only a failed job for this exercise is handled. The flag is set to the opposite of
        // event.mIsFavorite, for example true becomes false, and the favorite item is refreshed.
        if (!event.mIsSuccessful && mExercise != null && mExercise.id == event.mExerciseId) {
            mExercise.isFavorite = !event.mIsFavorite;
            refreshStateFavoriteMenuItem();
            showErrorMessage(getString(R.string.generic_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.CreateExerciseEvent event) {
        // Only clones started from this screen (same mUniqueId) are handled; others are ignored.
        if (event.mUniqueId != mUniqueId) {
            return;
        }
        destroyCurrentDialog();
        if (event.mIsSuccessful && event.mExercise != null) {
            // The copy opens through the one-argument createBundle, without an exercises context,
            // so its screen shows no add or replace button.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, createBundle(event.mExercise)));
        } else {
            // The job's own message is shown when present; otherwise the generic loading failure
            // title.
            showErrorMessage(!TextUtils.isEmpty(event.mErrorMessage) ? event.mErrorMessage : getString(R.string.loading_data_failed_title));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.DeleteExerciseEvent event) {
        // Matched by exercise id, so on success every open screen of this exercise closes. A
        // failure message appears only on the screen whose mUniqueId started the delete.
        if (event.mExerciseId != mExercisePreview.id) {
            return;
        }
        // The current dialog is dismissed for any delete event of this exercise, whether or not it
        // succeeded.
        destroyCurrentDialog();
        if (event.mIsSuccessful) {
            exit();
        } else if (event.mUniqueId == mUniqueId) {
            showErrorMessage(!TextUtils.isEmpty(event.mErrorMessage) ? event.mErrorMessage : getString(R.string.loading_data_failed_title));
        }
    }

    @Override
    protected float getAppBarHeightFormat() {
        return 1.0f;
    }
}
