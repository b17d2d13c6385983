/*
 * Declares the asynchronous client contract for training data: reference lists (set types, WOD
 * timer types, activity types), elastic bands, trainings, their parts, the exercises in a part,
 * the sets of an exercise and the drops of a set. Every method takes a callback listener as its
 * first argument and returns a plain Object. Each listener reports back through either onResult or
 * onFailure with a GenericException. Identifiers are passed as String in some calls and long in
 * others, so callers must convert to match each signature.
 */
package com.nornetia.network;

import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.model.calendar.CalendarDayTrainingsList;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.SetTrainingPartRequestParams;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingDifficulty;
import com.nornetia.model.training.TrainingLocation;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingsList;
import com.nornetia.model.training.WodTimerTypesDefList;
import com.nornetia.network.error.GenericException;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Extends RestApiBase, so an implementation must also satisfy that base contract; the only state
 * declared here is the constant strings below.
 */
public interface RestApiTraining extends RestApiBase {

    /**
     * Public constant whose name marks it as the date filter; it can be passed as the String
     * filter argument of getCalendarTrainingsList or getHistoricTrainingsList instead of a
     * repeated literal.
     */
    public static final String FILTER_BY_DATE = "date";

    /**
     * Fields in an interface are implicitly public, static and final, so these names without the
     * public modifier are exactly as visible as FILTER_BY_DATE; the values are single words that
     * read as service or path segments.
     */
    static final String SERVICE_TRAINING = "trainings";
    static final String SERVICE_PARTS = "parts";
    static final String SERVICE_SETS = "sets";
    static final String SERVICE_DROPS = "drops";
    static final String SERVICE_EXERCISES = "exercises";
    static final String SERVICE_REORDER = "reorder";
    static final String SERVICE_REPLACE = "replace";
    static final String SERVICE_LIKES = "likes";
    static final String SERVICE_USERS = "users";

    /**
     * Each listener type below pairs onResult with onFailure(GenericException), and the result
     * type is what tells the outcomes apart. Actions that only succeed or fail hand back a
     * ResultCode, while create and update calls return the model object.
     */
    public interface OnReportTrainingListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    /**
     * Result of getSetTypes; the forceRefresh flag on that method is the caller's only lever over
     * cached versus fresh reference data, and the listener shape is the same either way.
     */
    public interface OnGetSetTypesListener {
        void onResult(SetTypesDefList setTypesDefList);

        void onFailure(GenericException e);
    }

    /**
     * Unlike the delete listener, adding and updating a band return the ElasticBand object itself.
     * The caller gets the server's view of the band, for example its id, without a second fetch.
     */
    public interface OnAddElasticBandListener {
        void onResult(ElasticBand e);

        void onFailure(GenericException e);
    }

    public interface OnDeleteElasticBandListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnSetElasticBandListener {
        void onResult(ElasticBand elasticBand);

        void onFailure(GenericException e);
    }

    public interface OnGetElasticBandsListener {
        void onResult(ElasticBandsList e);

        void onFailure(GenericException e);
    }

    public interface OnGetWodTimerTypesListener {
        void onResult(WodTimerTypesDefList wodTimerTypesDefList);

        void onFailure(GenericException e);
    }

    public interface OnGetActivityTypesListener {
        void onResult(ActivityTypesRootList types);

        void onFailure(GenericException e);
    }

    /**
     * Delivers a Pagination alongside a GenericItemsList, so the items may be mixed preview types
     * rather than TrainingsList. Callers of getTrainingsList should use the pagination value to
     * request further pages.
     */
    public interface OnGetTrainingsListListener {
        void onResult(Pagination pagination, GenericItemsList trainingPreviews);

        void onFailure(GenericException e);
    }

    /**
     * No Pagination is passed here, unlike the trainings and historic listeners; a calendar query
     * answers with one CalendarDayTrainingsList only.
     */
    public interface OnGetCalendarTrainingsListListener {
        void onResult(CalendarDayTrainingsList trainingPreviews);

        void onFailure(GenericException e);
    }

    /**
     * Same Pagination pairing as the trainings list listener, but typed as TrainingsList, so
     * historic results need no casting from generic items.
     */
    public interface OnGetHistoricTrainingsListListener {
        void onResult(Pagination pagination, TrainingsList trainingPreviews);

        void onFailure(GenericException e);
    }

    public interface OnGetTrainingListener {
        void onResult(Training t);

        void onFailure(GenericException e);
    }

    /**
     * Adding a training yields only a TrainingPreview, not the full Training. Code that needs
     * parts or sets afterwards must call getTraining or getTrainingPartsList.
     */
    public interface OnAddTrainingListener {
        void onResult(TrainingPreview trainingPreview);

        void onFailure(GenericException e);
    }

    public interface OnDeleteTrainingListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnSetTrainingListener {
        void onResult(Training t);

        void onFailure(GenericException e);
    }

    public interface OnGetTrainingPartsListener {
        void onResult(TrainingPartsList t);

        void onFailure(GenericException e);
    }

    public interface OnAddTrainingPartListener {
        void onResult(TrainingPart p);

        void onFailure(GenericException e);
    }

    /**
     * Returns the updated TrainingPart, so a part editor can refresh from this value instead of
     * reloading the whole parts list.
     */
    public interface OnSetTrainingPartListener {
        void onResult(TrainingPart p);

        void onFailure(GenericException e);
    }

    public interface OnDeleteTrainingPartListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    /**
     * Reorder, exercise add/delete/replace and set add/delete listeners report only a ResultCode.
     * After these calls the caller holds no updated model and must fetch again to see the new
     * order or contents.
     */
    public interface OnReorderTrainingPartsListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnAddTrainingExerciseListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnDeleteTrainingExerciseListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnReorderTrainingExercisesListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnReplaceTrainingExerciseListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnAddTrainingSetListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnDeleteTrainingSetListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    /**
     * onResult takes no argument here, so a successful set update carries neither a ResultCode nor
     * the changed set; local state must be kept by the caller.
     */
    public interface OnSetTrainingSetListener {
        void onResult();

        void onFailure(GenericException e);
    }

    public interface OnAddTrainingDropSetListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnDeleteTrainingDropSetListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    /**
     * Same argument-less success as the set update listener: a drop update confirms completion
     * only.
     */
    public interface OnSetTrainingDropSetListener {
        void onResult();

        void onFailure(GenericException e);
    }

    /**
     * Favorite add and remove both report a ResultCode; the training is identified by a long id
     * while the user is a String in those methods.
     */
    public interface OnAddFavoriteTrainingListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    public interface OnRemoveFavoriteTrainingListener {
        void onResult(ResultCode r);

        void onFailure(GenericException e);
    }

    // Get training set types
    Object getSetTypes(OnGetSetTypesListener listener, boolean forceRefresh);

    // Report training
    Object reportTraining(OnReportTrainingListener listener, String trainingId,
                          ContentReportReason contentReportReason);

    // Get elastic band list
    Object getElasticBands(OnGetElasticBandsListener listener, boolean forceRefresh);

    // Add an elastic band
    Object addElasticBand(OnAddElasticBandListener listener, String alias,
                          String make,
                          String color,
                          int resistance,
                          String notes);

    // Delete an elastic band
    Object deleteElasticBand(OnDeleteElasticBandListener listener, String id);

    // Update an elastic band
    Object setElasticBand(OnSetElasticBandListener listener,
                          String id,
                          String alias,
                          String make,
                          int resistance,
                          String notes);

    // Get WOD timer types
    Object getWodTimerTypes(OnGetWodTimerTypesListener listener, boolean forceRefresh);

    // Get activity types
    Object getActivityTypes(OnGetActivityTypesListener listener, boolean forceRefresh);

    // Get trainings list
    Object getTrainingsList(OnGetTrainingsListListener listener, String userId);

    // Get calendar trainings list (only trainings of selected filter type and date)
    Object getCalendarTrainingsList(OnGetCalendarTrainingsListListener listener, long userId,
                                    String filter, String date);

    // Get historic trainings list (only trainings of selected filter type and date)
    Object getHistoricTrainingsList(OnGetHistoricTrainingsListListener listener, long userId,
                                    String filter, String date);

    // Get training (full data)
    Object getTraining(OnGetTrainingListener listener, long trainingId, String user, boolean isGetAuthor);

    // Add training
    Object addTraining(OnAddTrainingListener listener, AddTrainingRequestParams addTrainingRequest, long userId);

    /**
     * Same listener and request params as the other addTraining, plus a leading long trainingId.
     * Both overloads end in long userId, so with two long arguments present the order matters: the
     * first long is the training, the last is the user.
     */
    Object addTraining(OnAddTrainingListener listener, long trainingId, AddTrainingRequestParams addTrainingRequestParams, long userId);

    // Delete training
    Object deleteTraining(OnDeleteTrainingListener listener, String trainingId);

    // Update training
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId, ContentState state, long userId);

    /**
     * Extends the state-only update with a DateTime. A call written as setTraining(l, "7", null,
     * null, 3L) fits both this and the title/notes overload, because ContentState and String are
     * unrelated. That is a compile-time ambiguity and needs a cast on one null.
     */
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId, ContentState state, DateTime date, long userId);

    /**
     * Full-form update where country, location, trainingType and difficulty are free strings.
     * Compare the typed overload below, which takes TrainingDifficulty and TrainingLocation enums
     * instead; choose the one matching the values available.
     */
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId, ContentState state,
                       String title, String country, String location, DateTime date,
                       String trainingType, String difficulty, String warmUp,
                       String coolDown, String notes, String markdown, long userId);

    /**
     * Updates only title and notes and takes no ContentState. It cannot change state, and it is
     * told apart from the name/shared overload solely by the fourth parameter being String rather
     * than boolean.
     */
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId,
                       String title, String notes, long userId);

    /**
     * Typed variant with enum difficulty and location, a city string, and coordinates and map
     * place id as strings. The start time is a String but endTime is a DateTime, so the two ends
     * of the session arrive in different formats.
     */
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId, ContentState state,
                       String title, TrainingDifficulty difficulty, TrainingLocation location,
                       String city, String warmup, DateTime date,
                       String startTime, String latitude, String longitude, String mapPlaceId,
                       DateTime endTime, boolean shared, String notes, long userId);

    /**
     * Sets a name and the shared flag only. Passing a boolean literal as the fourth argument
     * selects this overload; passing a String selects the title/notes one.
     */
    Object setTraining(OnSetTrainingListener listener,
                       String trainingId, String name, boolean shared, long userId);

    // Get training parts list
    Object getTrainingPartsList(OnGetTrainingPartsListener listener, long trainingId, String user);

    // Add training part
    Object addTrainingPart(OnAddTrainingPartListener listener,
                           String trainingId, String partId, TrainingPartType type,
                           String name, long position);

    // Update training part
    Object setTrainingPart(OnSetTrainingPartListener listener,
                           String trainingId, String partId, SetTrainingPartRequestParams requestParams, long userId);


    // Delete training part
    Object deleteTrainingPart(OnDeleteTrainingPartListener listener, String trainingId, String partId);

    // Reorder training parts
    Object reorderTrainingParts(OnReorderTrainingPartsListener listener,
                                String trainingId, ArrayList<String> partIds);

    // Add exercise to training part
    Object addTrainingExercise(OnAddTrainingExerciseListener listener,
                               String trainingId, String partId, long exerciseId,
                               String notes, String tempo, long elasticBandId);

    // Delete exercise from training part
    Object deleteTrainingExercise(OnDeleteTrainingExerciseListener listener,
                                  String trainingId, String partId, long exerciseId);

    // Reorder training part's exercises
    Object reorderTrainingExercises(OnReorderTrainingExercisesListener listener,
                                    String trainingId,
                                    String partId,
                                    ArrayList<String> exerciseIds);

    // Replace exercise of training part
    Object replaceTrainingExercise(OnReplaceTrainingExerciseListener listener, String trainingId, String partId, long exerciseId, long newExerciseId);

    // Add a set to an exercise
    Object addTrainingSet(OnAddTrainingSetListener listener,
                          String trainingId,
                          String exerciseId,
                          long userId);

    // Delete an exercise set
    Object deleteTrainingSet(OnDeleteTrainingSetListener listener,
                             String trainingId,
                             String exerciseId,
                             int setIndex);

    // Update an exercise set
    Object setTrainingSet(OnSetTrainingSetListener r,
                          String trainingId,
                          String exerciseId,
                          int index,
                          long reps,
                          String duration,
                          String weight,
                          String distance,
                          String rpe,
                          String tempo, String rest, String level, String speed,
                          SetType setType, String height,
                          String width, String length, String notes, boolean isCompleted,
                          long setIndex);

    // Add a drop to an exercise set
    Object addTrainingDropSet(OnAddTrainingDropSetListener listener, String trainingId, String setId, int index,
                              long weight,
                              long reps);

    // Delete a drop of an exercise set
    Object deleteTrainingDropSet(OnDeleteTrainingDropSetListener listener,
                                 String trainingId,
                                 String setId,
                                 int dropId,
                                 long weight,
                                 int reps);

    // Update a drop of an exercise set
    Object setTrainingDropSet(OnSetTrainingDropSetListener listener,
                              String trainingId,
                              String setId,
                              int dropIndex,
                              int reps,
                              long weight,
                              String tempo,
                              String height,
                              String width,
                              String notes,
                              boolean isCompleted,
                              long elasticBandId);

    // Add training to favorites
    Object addFavoriteTraining(OnAddFavoriteTrainingListener listener,
                               long trainingId, String userId);

    // Remove training from favorites
    Object removeFavoriteTraining(OnRemoveFavoriteTrainingListener listener,
                                  long trainingId, String userId);
}
