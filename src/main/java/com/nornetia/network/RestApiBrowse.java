/*
 * Declares the browse side of the REST client as an interface: string constants for filter keys,
 * filter values and service names, requests for generic items, workouts, workout templates,
 * exercises, programs, data lists and products, and one callback interface per kind of reply.
 * Every request method takes its listener as first argument and is declared to return a plain
 * Object, so the typed reply reaches the caller only through that listener's onResult, and errors
 * arrive through onFailure as a GenericException. List replies also carry a Pagination, and the
 * list requests take a String cursor alongside their other arguments.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;

import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.Location;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExercisesAutoCompleteList;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.product.Product;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.Program;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.Workout;
import com.nornetia.model.workout.WorkoutPartsList;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplatesList;
import com.nornetia.network.error.GenericException;

import java.util.List;

/**
 * The fields below are implicitly public static final, as in any Java interface. Several of them
 * hold the same string, so code that maps a value back to a constant cannot tell those names
 * apart.
 */
public interface RestApiBrowse extends RestApiBase {

    /**
     * Holds the same string, "input", as FILTER_BY_LIST_MENTION.
     */
    String FILTER_BY_INPUT = "input";

    /**
     * RestApiClub declares a field with this name and value. A class implementing both interfaces
     * must qualify it with the interface name, because an unqualified use of a field inherited
     * from two interfaces does not compile in Java.
     */
    String FILTER_BY_LOCATION = "location";

    String FILTER_BY_FILTER_ID = "filter_id";

    String FILTER_BY_FILTER_TYPE = "filter_type";

    String FILTER_BY_FILTER_TYPE_OTHER = "other";

    String FILTER_BY_FILTER_TYPE_YOU = "you";

    String FILTER_BY_FILTER_TYPE_CLUB = "club";

    String FILTER_BY_FILTER_TYPE_CLUBS = "clubs";

    String FILTER_BY_TYPE = "type";

    String FILTER_BY_CLUB_ID = "club_id";

    String FILTER_BY_LEVEL = "level";

    String FILTER_BY_EQUIPMENT_TYPE = "equipment_type";

    String FILTER_BY_MOVEMENT_TYPE = "movement_type";

    String FILTER_BY_TENSION_TYPE = "tension_type";

    String FILTER_BY_EXERCISE_TYPE = "exercise_type";

    String FILTER_BY_EQUIPMENT = "equipment";

    String FILTER_BY_MUSCLE = "muscles";

    /**
     * RestApiClub also declares FILTER_BY_KEYWORD with this value, so the qualifying rule noted
     * for FILTER_BY_LOCATION applies here too.
     */
    String FILTER_BY_KEYWORD = "keyword";

    String FILTER_BY_WORKOUT_TYPE = "workout_type";

    String FILTER_BY_WORKOUT_TYPE_LIVE = "live";

    String FILTER_BY_WORKOUT_TYPE_VOD = "vod";

    String FILTER_BY_WORKOUT_TYPE_TUTORIAL = "tutorial";

    String FILTER_BY_WORKOUT_TYPE_WOD = "wod";

    /**
     * Same string, "type", as FILTER_BY_TYPE, so the two keys cannot be told apart once sent.
     */
    String FILTER_BY_LIST_TYPE = "type";

    String FILTER_BY_LIST_TYPE_RECENT = "recent";

    String FILTER_BY_LIST_TYPE_FAVORITE = "favorite";

    String FILTER_BY_LIST_TYPE_MINE = "mine";

    String FILTER_BY_LIST_MENTION = "input";

    String FILTER_BY_MENTAL_PREPARATION_TYPE = "mental_preparation_type";

    String ALTERNATIVE_EXERCISE = "alternatives";

    String SERVICE_ME = "me";

    String SERVICE_DASHBOARD = "dashboard";

    /**
     * Same string, "likes", as SERVICE_LIKE in RestApiClub, although the names differ.
     */
    String SERVICE_LIKES = "likes";

    String SERVICE_CLASSES = "classes";

    String SERVICE_ORDERS = "orders";

    String SERVICE_TRAININGS = "trainings";

    String SERVICE_PROGRAMS = "programs";

    String SERVICE_TEMPLATES = "templates";

    String SERVICE_WORKOUTS = "workouts";

    String SERVICE_EXERCISES = "exercises";

    String SERVICE_SEARCH = "search";

    String SERVICE_MENTIONS = "mentions";

    String SERVICE_USERS = "users";

    String SERVICE_PRODUCTS = "products";

    /**
     * First of three getGenericItemsList overloads. This one and the next take a Location, a
     * single filter string and the isForced flag, and differ only by the extra genericCategory
     * string here.
     */
    Object getGenericItemsList(
            OnGetGenericItemsListListener listener,
            String cursor,
            Location location,
            String genericCategory,
            String filter, boolean isForced
    );

    /**
     * Java picks between this overload and the one above by argument count, so adding or removing
     * a String parameter on either can change which one an existing call binds to.
     */
    Object getGenericItemsList(
            OnGetGenericItemsListListener listener,
            String cursor,
            Location location,
            String filter, boolean isForced
    );

    /**
     * Takes its filters as a list of UrlParameter instead of one string, adds explicit service and
     * genericItemsType strings, and has no Location or isForced argument. All three overloads
     * answer through OnGetGenericItemsListListener.
     */
    Object getGenericItemsList(
            OnGetGenericItemsListListener listener,
            String cursor,
            List<UrlParameter> filters,
            String service,
            String genericItemsType
    );

    Object getWorkoutPartsList(
            OnGetWorkoutPartsListener listener,
            long workoutId,
            long clubId
    );

    Object getWorkout(
            OnGetWorkoutListener listener,
            long workoutId,
            String service
    );

    /**
     * The workout goes in as a String, while OnSetWorkoutListener hands back a Workout object, so
     * the caller supplies it already in string form.
     */
    Object setWorkout(
            OnSetWorkoutListener listener,
            long workoutId,
            String workOut
    );

    Object deleteWorkout(
            OnDeleteWorkoutListener listener,
            long workoutId
    );

    /**
     * The only workout call with a password string and the isForced flag; success yields just a
     * ResultCode.
     */
    Object unlockWorkout(
            OnUnlockWorkoutListener listener,
            long workoutId,
            String password, boolean isForced
    );

    /**
     * Adding and removing a favorite take only the id and report through two separate listener
     * types, so one object serving both calls has to implement both interfaces.
     */
    Object addFavoriteWorkout(
            OnAddFavoriteWorkoutListener listener,
            long workoutId
    );

    Object removeFavoriteWorkout(
            OnRemoveFavoriteWorkoutListener listener,
            long workoutId
    );

    /**
     * The reason is a ContentReportReason value rather than free text.
     */
    Object reportWorkout(
            OnReportWorkoutListener listener,
            long workoutId,
            ContentReportReason reason
    );

    /**
     * hasUserActions and withWorkoutsCount are adjacent booleans, so swapping them at a call site
     * still compiles. The type argument is a TrainingPartType, and filters and service have the
     * same shapes as in getExercisesList.
     */
    Object getWorkoutTemplatesList(
            OnGetWorkoutTemplatesListListener listener,
            String cursor,
            boolean hasUserActions,
            boolean withWorkoutsCount,
            TrainingPartType type,
            List<UrlParameter> filters,
            String service
    );

    /**
     * Each of the three template writes takes the TrainingPartType in addition to the template or
     * the id; add and update reply with a non-null WorkoutTemplate, delete with a ResultCode.
     */
    Object addWorkoutTemplate(
            OnAddWorkoutTemplateListener listener,
            WorkoutTemplate workoutTemplate,
            TrainingPartType type
    );

    Object updateWorkoutTemplate(
            OnUpdateWorkoutTemplateListener listener,
            long id,
            WorkoutTemplate workoutTemplate,
            TrainingPartType type
    );

    Object deleteWorkoutTemplate(
            OnDeleteWorkoutTemplateListener listener,
            long id,
            TrainingPartType type
    );

    /**
     * createExercise, deleteExercise, updateExercise and cloneExercise all end with isForced, and
     * create and update share SetExerciseRequestParams as their payload.
     */
    Object createExercise(
            OnCreateExerciseListener listener,
            SetExerciseRequestParams exerciseRequestParams, boolean isForced
    );

    Object deleteExercise(
            OnDeleteExerciseListener listener,
            long id, boolean isForced
    );

    Object updateExercise(
            OnUpdateExerciseListener listener,
            long id,
            SetExerciseRequestParams exerciseRequestParams, boolean isForced
    );

    Object cloneExercise(
            OnCloneExerciseListener listener,
            long id, boolean isForced
    );

    /**
     * Five list requests share OnGetExercisesListListener. This one and getMineExercisesList,
     * getFavoriteExercisesList and getRecentExercisesList have identical parameters, while
     * getAlternativeExercisesList takes an exercise id instead of filters and service.
     */
    Object getExercisesList(
            OnGetExercisesListListener listener,
            String cursor,
            List<UrlParameter> filters,
            String service
    );

    Object getAlternativeExercisesList(
            OnGetExercisesListListener listener,
            String cursor,
            long id
    );

    Object getMineExercisesList(
            OnGetExercisesListListener listener,
            String cursor,
            List<UrlParameter> filters,
            String service
    );

    Object getFavoriteExercisesList(
            OnGetExercisesListListener listener,
            String cursor,
            List<UrlParameter> filters,
            String service
    );

    Object getRecentExercisesList(
            OnGetExercisesListListener listener,
            String cursor,
            List<UrlParameter> filters,
            String service
    );

    /**
     * Filters arrive as one String here, not as a List of UrlParameter, with mention as a second
     * string. There is no cursor argument, yet the listener still receives a Pagination.
     */
    Object getExercisesAutoCompleteList(
            OnGetExercisessAutoCompleteListListener listener,
            String filters,
            String mention
    );

    /**
     * The two getExercise overloads differ only by the service string. withSets and withComments
     * are adjacent booleans, so their order at a call site is easy to swap unnoticed.
     */
    Object getExercise(
            OnGetExerciseListener listener,
            long id, boolean withSets, boolean withComments
    );

    Object getExercise(
            OnGetExerciseListener listener,
            long id, String service, boolean withSets, boolean withComments
    );

    /**
     * Needs the service string as well as the id, and reports only a ResultCode.
     */
    Object resetExerciseRecords(
            OnResetExerciseRecordsListener listener,
            long id,
            String service
    );

    Object addFavoriteExercise(
            OnAddFavoriteExerciseListener listener,
            long id
    );

    Object removeFavoriteExercise(
            OnRemoveFavoriteExerciseListener listener,
            long id
    );

    /**
     * Adding replies with a ProgramPreview, while updateProgram and getProgram reply with a full
     * Program.
     */
    Object addProgram(
            OnAddProgramListener listener,
            AddProgramRequestParams addProgramRequestParams, boolean isForced
    );

    Object deleteProgram(
            OnDeleteProgramListener listener,
            long id, boolean isForced
    );

    /**
     * One updateProgram overload sends a ContentState together with isForced, the other a program
     * String without it. Both answer through OnUpdateProgramListener with a non-null Program.
     */
    Object updateProgram(
            OnUpdateProgramListener listener,
            long id,
            ContentState state, boolean isForced
    );

    Object updateProgram(
            OnUpdateProgramListener listener,
            long id,
            String program
    );

    /**
     * Takes a service string and a club id besides the program id.
     */
    Object getProgram(
            OnGetProgramListener listener,
            long id,
            String service, long clubId
    );

    Object addFavoriteProgram(
            OnAddFavoriteProgramListener listener,
            long id
    );

    Object removeFavoriteProgram(
            OnRemoveFavoriteProgramListener listener,
            long id
    );

    /**
     * A page of a list read as the given type: a DataList subclass, or a DataList of the item
     * class (for the lists that have no class of their own: meals, statistics, shopping lists).
     */
    <T> Object getDataList(OnGetDataListListener<T> listener, String url, java.lang.reflect.Type type);

    /**
     * Takes a service string and a club id, and no product id.
     */
    Object getProduct(
            OnGetProductListener listener,
            String service,
            long clubId
    );

    interface OnSetWorkoutListener {

        void onResult(Workout workout);

        void onFailure(GenericException exception);

    }

    interface OnGetWorkoutListener {

        void onResult(@NonNull Workout workout);

        void onFailure(GenericException exception);

    }

    interface OnGetWorkoutPartsListener {

        void onResult(WorkoutPartsList workoutPartsList);

        void onFailure(GenericException exception);

    }

    /**
     * This and the other listeners whose onResult takes a ResultCode report only an outcome, with
     * no model object.
     */
    interface OnReportWorkoutListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddFavoriteWorkoutListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnRemoveFavoriteWorkoutListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDeleteWorkoutListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnUnlockWorkoutListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddWorkoutTemplateListener {

        void onResult(@NonNull WorkoutTemplate workoutTemplate);

        void onFailure(GenericException exception);

    }

    interface OnUpdateWorkoutTemplateListener {

        void onResult(@NonNull WorkoutTemplate workoutTemplate);

        void onFailure(GenericException exception);

    }

    interface OnDeleteWorkoutTemplateListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnCloneExerciseListener {

        void onResult(@NonNull Exercise exercise);

        void onFailure(GenericException exception);

    }

    interface OnDeleteExerciseListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnUpdateExerciseListener {

        void onResult(Exercise exercise);

        void onFailure(GenericException exception);

    }

    interface OnCreateExerciseListener {

        void onResult(@NonNull Exercise exercise);

        void onFailure(GenericException exception);

    }

    interface OnResetExerciseRecordsListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddFavoriteExerciseListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnRemoveFavoriteExerciseListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDeleteProgramListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddProgramListener {

        void onResult(@NonNull ProgramPreview programPreview);

        void onFailure(GenericException exception);

    }

    interface OnUpdateProgramListener {

        void onResult(@NonNull Program program);

        void onFailure(GenericException exception);

    }

    interface OnGetProgramListener {

        void onResult(@NonNull Program program);

        void onFailure(GenericException exception);

    }

    interface OnRemoveFavoriteProgramListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddFavoriteProgramListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetExerciseListener {

        void onResult(Exercise exercise);

        void onFailure(GenericException exception);

    }

    interface OnGetDataListListener<T> {

        void onResult(@NonNull Pagination pagination, com.nornetia.model.DataList<T> data);

        void onFailure(GenericException exception);
    }

    interface OnGetProductListener {

        void onResult(@NonNull Product product);

        void onFailure(GenericException exception);

    }

    interface OnGetExercisesListListener {

        void onResult(@NonNull Pagination pagination, ExercisesList exercisesList);

        void onFailure(GenericException exception);

    }

    interface OnGetExercisessAutoCompleteListListener {

        void onResult(@NonNull Pagination pagination, ExercisesAutoCompleteList exercisesAutoCompleteList);

        void onFailure(GenericException exception);

    }


    interface OnGetWorkoutTemplatesListListener {

        void onResult(@NonNull Pagination pagination, WorkoutTemplatesList workoutTemplates);

        void onFailure(GenericException exception);

    }

    interface OnGetGenericItemsListListener {

        void onResult(@NonNull Pagination pagination, GenericItemsList genericItemsList);

        void onFailure(GenericException exception);

    }

}
