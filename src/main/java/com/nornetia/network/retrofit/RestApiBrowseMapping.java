/*
 * Declares the browse endpoints as Retrofit calls, grouped into generic lists, workouts, workout
 * templates, exercises, programs and products. Methods that take a @Url receive a complete
 * address, either built by the caller or taken from a next-page link, and it replaces the client's
 * base url when absolute. The other methods resolve a fixed path against the base url, with the id
 * put in the path. Endpoints typed Call<Void> succeed or fail on status alone, with no body read.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.ContentReport;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExercisesAutoCompleteList;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.product.Product;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.Program;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.program.SetProgramRequestParams;
import com.nornetia.model.workout.UpdateWorkoutRequestParams;
import com.nornetia.model.workout.Workout;
import com.nornetia.model.workout.WorkoutCode;
import com.nornetia.model.workout.WorkoutPartsList;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplateRequestParams;
import com.nornetia.model.workout.WorkoutTemplatesList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Call management of the browse API (generic lists, workouts, exercises, programs, products)
 * through retrofit.
 */
/* package */ interface RestApiBrowseMapping {

    //############################
    //# GENERIC
    //############################

    @GET
    Call<GenericItemsList> getGenericItemsList(@Url String url);

    /**
     * Returns the answer as a raw JSON tree; reading it into a model is left to the caller.
     */
    @GET
    Call<com.google.gson.JsonElement> getJson(@Url String url);

    //############################
    //# WORKOUT
    //############################

    @GET
    Call<Workout> getWorkout(@Url String url);

    /**
     * Fetches the parts of one workout by id, not by url, so this list is not paged through
     * next-page links.
     */
    @GET("workouts/{id}/parts")
    Call<WorkoutPartsList> getWorkoutPartsList(@Path("id") long workoutId);

    /**
     * PATCH sends only what the request params hold, and the server answers with the updated
     * workout.
     */
    @PATCH("workouts/{id}")
    Call<Workout> setWorkout(@Path("id") long id, @Body UpdateWorkoutRequestParams data);

    @DELETE("workouts/{id}")
    Call<Void> deleteWorkout(@Path("id") long id);

    /**
     * Adding and removing a favorite are PUT and DELETE on the same path; by HTTP rules PUT may be
     * repeated with the same effect.
     */
    @PUT("users/me/favorites/workouts/{id}")
    Call<Void> addFavoriteWorkout(@Path("id") long id);

    @DELETE("users/me/favorites/workouts/{id}")
    Call<Void> removeFavoriteWorkout(@Path("id") long id);

    /**
     * The report travels in the body, serialized from ContentReport by the client's converter.
     */
    @POST("workouts/{id}/reports")
    Call<Void> reportWorkout(@Path("id") long id, @Body ContentReport contentReport);

    /**
     * The unlock code is sent in the body; a non-2xx status is how a rejected code would show.
     */
    @POST("workouts/{id}/unlock")
    Call<Void> unlockWorkout(@Path("id") long id, @Body WorkoutCode code);

    //############################
    //# WORKOUT TEMPLATES
    //############################

    // One method per template type: the url already holds the type's path segment.
    @GET
    Call<WorkoutTemplatesList> getWorkoutTemplatesWodList(@Url String url);

    /**
     * Same shape as the other template lists: only the method name differs, and the url decides
     * which type is fetched.
     */
    @GET
    Call<WorkoutTemplatesList> getWorkoutTemplatesWarmupList(@Url String url);

    @GET
    Call<WorkoutTemplatesList> getWorkoutTemplatesCoolDownList(@Url String url);

    @GET
    Call<WorkoutTemplatesList> getWorkoutTemplatesStrengthList(@Url String url);

    /**
     * Creating a template posts to the type's url and returns the template as the server stored
     * it.
     */
    @POST
    Call<WorkoutTemplate> addWorkoutTemplateWod(@Url String url, @Body WorkoutTemplateRequestParams data);

    @POST
    Call<WorkoutTemplate> addWorkoutTemplateWarmup(@Url String url, @Body WorkoutTemplateRequestParams data);

    @POST
    Call<WorkoutTemplate> addWorkoutTemplateCoolDown(@Url String url, @Body WorkoutTemplateRequestParams data);

    @POST
    Call<WorkoutTemplate> addWorkoutTemplateStrength(@Url String url, @Body WorkoutTemplateRequestParams data);

    /**
     * Updating also returns the stored template; the url names both the type and the template.
     */
    @PATCH
    Call<WorkoutTemplate> updateWorkoutTemplateWod(@Url String url, @Body WorkoutTemplateRequestParams data);

    @PATCH
    Call<WorkoutTemplate> updateWorkoutTemplateWarmup(@Url String url, @Body WorkoutTemplateRequestParams data);

    @PATCH
    Call<WorkoutTemplate> updateWorkoutTemplateCoolDown(@Url String url, @Body WorkoutTemplateRequestParams data);

    @PATCH
    Call<WorkoutTemplate> updateWorkoutTemplateStrength(@Url String url, @Body WorkoutTemplateRequestParams data);

    /**
     * One delete serves all four template types, because the url already names the template to
     * remove.
     */
    @DELETE
    Call<Void> deleteWorkoutTemplate(@Url String url);

    //############################
    //# EXERCISE
    //############################

    @GET
    Call<ExercisesList> getExercisesList(@Url String url);

    /**
     * Autocomplete has its own list type, separate from the full exercises list.
     */
    @GET
    Call<ExercisesAutoCompleteList> getExercisesAutoCompleteList(@Url String url);

    /**
     * Without the service query, for callers that do not filter by service.
     */
    @GET("exercises/{id}")
    Call<Exercise> getExercise(@Path("id") long id);

    /**
     * A null service is left out by Retrofit, which makes this call the same request as the one
     * without it.
     */
    @GET("exercises/{id}")
    Call<Exercise> getExercise(@Path("id") long id, @Query("service") String service);

    /**
     * Same lookup under the admin path, in the same two forms.
     */
    @GET("admin/exercises/{id}")
    Call<Exercise> getExerciseAdmin(@Path("id") long id);

    @GET("admin/exercises/{id}")
    Call<Exercise> getExerciseAdmin(@Path("id") long id, @Query("service") String service);

    /**
     * POST without an id: the server assigns one and returns the created exercise.
     */
    @POST("exercises")
    Call<Exercise> createExercise(@Body SetExerciseRequestParams params);

    @PATCH("exercises/{id}")
    Call<Exercise> updateExercise(@Path("id") long id, @Body SetExerciseRequestParams params);

    @DELETE("exercises/{id}")
    Call<Void> deleteExercise(@Path("id") long id);

    /**
     * Returns the new copy, which has its own id, not the exercise it was cloned from.
     */
    @POST("exercises/{id}/clone")
    Call<Exercise> cloneExercise(@Path("id") long id);

    /**
     * function is sent as a query parameter; a null value is left out of the url.
     */
    @DELETE("exercises/{id}/records")
    Call<Void> resetExerciseRecords(@Path("id") long id, @Query("function") String function);

    @PUT("users/me/favorites/exercises/{id}")
    Call<Void> addFavoriteExercise(@Path("id") long id);

    @DELETE("users/me/favorites/exercises/{id}")
    Call<Void> removeFavoriteExercise(@Path("id") long id);

    //############################
    //# PROGRAM
    //############################

    @GET
    Call<Program> getProgram(@Url String url);

    /**
     * Adding answers with a ProgramPreview, while updating answers with a full Program.
     */
    @POST("programs")
    Call<ProgramPreview> addProgram(@Body AddProgramRequestParams params);

    @PATCH("programs/{id}")
    Call<Program> updateProgram(@Path("id") long id, @Body SetProgramRequestParams data);

    @DELETE("programs/{id}")
    Call<Void> deleteProgram(@Path("id") long id);

    @PUT("users/me/favorites/programs/{id}")
    Call<Void> addFavoriteProgram(@Path("id") long id);

    /**
     * Removing a favorite needs only the id; no body is sent and none is read.
     */
    @DELETE("users/me/favorites/programs/{id}")
    Call<Void> removeFavoriteProgram(@Path("id") long id);

    //############################
    //# PRODUCT
    //############################

    @GET
    Call<Product> getProduct(@Url String url);
}
