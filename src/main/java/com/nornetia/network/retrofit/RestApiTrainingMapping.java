/*
 * Declares the Retrofit endpoints for trainings: reference lists, the user's elastic bands,
 * trainings with their parts, exercises, sets and drop sets, and favorites and reports. Creating,
 * changing and deleting trainings and their parts, exercises, sets and drop sets use users/me
 * paths, except setTrainingSet, which takes a whole URL. Reading a training, its parts or the
 * calendar, and changing favorites, take an explicit user id instead. The two training lists take
 * the whole URL through @Url, which Retrofit resolves against its base URL when it is relative.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.ContentReport;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.model.calendar.CalendarDayTrainingsList;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.training.AddElasticBandRequestParams;
import com.nornetia.model.training.AddTrainingExerciseRequestParams;
import com.nornetia.model.training.AddTrainingPartRequestParams;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.ReorderTrainingExercisesRequestParams;
import com.nornetia.model.training.ReorderTrainingPartsRequestParams;
import com.nornetia.model.training.SetElasticBandRequestParams;
import com.nornetia.model.training.SetTrainingPartRequestParams;
import com.nornetia.model.training.SetTrainingRequestParams;
import com.nornetia.model.training.SetTrainingSetRequestParams;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingsList;
import com.nornetia.model.training.WodTimerTypesDefList;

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
 * Call management of the training API (trainings of the user, their parts, exercises and sets,
 * and the reference lists) through retrofit.
 */
/* package */ interface RestApiTrainingMapping {

    //############################
    //# REFERENCE LISTS
    //############################

    @GET("trainings/set_types")
    Call<SetTypesDefList> getSetTypes();

    /**
     * Like set types, this reference list takes no parameters and comes back as a single
     * definitions list.
     */
    @GET("trainings/wod_timer_types")
    Call<WodTimerTypesDefList> getWodTimerTypes();

    /**
     * Unlike the two lists above, activity types sit outside the trainings path.
     */
    @GET("activity_types")
    Call<ActivityTypesRootList> getActivityTypes();

    //############################
    //# ELASTIC BANDS
    //############################

    @GET("users/me/elastic_bands")
    Call<ElasticBandsList> getElasticBands();

    /**
     * Both creating and editing a band answer with the resulting ElasticBand, so the caller
     * receives the server's copy. Deleting a band answers with no body.
     */
    @POST("users/me/elastic_bands")
    Call<ElasticBand> addElasticBand(@Body AddElasticBandRequestParams params);

    @PATCH("users/me/elastic_bands/{id}")
    Call<ElasticBand> setElasticBand(@Path("id") String elasticBandId, @Body SetElasticBandRequestParams params);

    @DELETE("users/me/elastic_bands/{id}")
    Call<Void> deleteElasticBand(@Path("id") String elasticBandId);

    //############################
    //# TRAININGS
    //############################

    @GET
    Call<GenericItemsList> getTrainingsList(@Url String url);

    @GET
    Call<TrainingsList> getHistoricTrainingsList(@Url String url);

    @GET("users/{user_id}/trainings/calendar")
    Call<CalendarDayTrainingsList> getCalendarTrainingsList(@Path("user_id") long userId,
                                                            @Query("month") String month,
                                                            @Query("filter") String filter);

    @GET("users/{user_id}/trainings/{id}")
    Call<Training> getTraining(@Path("user_id") long userId, @Path("id") String trainingId);

    /**
     * Creating a training answers with a TrainingPreview, while setTraining answers with the full
     * Training.
     */
    @POST("users/me/trainings")
    Call<TrainingPreview> addTraining(@Body AddTrainingRequestParams params);

    @PATCH("users/me/trainings/{id}")
    Call<Training> setTraining(@Path("id") String trainingId, @Body SetTrainingRequestParams params);

    @DELETE("users/me/trainings/{id}")
    Call<Void> deleteTraining(@Path("id") String trainingId);

    /**
     * Reporting has no user segment and sends the ContentReport as the body.
     */
    @POST("trainings/{id}/reports")
    Call<Void> reportTraining(@Path("id") String trainingId, @Body ContentReport contentReport);

    /**
     * Adding and removing a favorite use PUT and DELETE on the same path, with an explicit user id
     * rather than me.
     */
    @PUT("users/{user_id}/favorites/trainings/{id}")
    Call<Void> addFavoriteTraining(@Path("user_id") long userId, @Path("id") String trainingId);

    @DELETE("users/{user_id}/favorites/trainings/{id}")
    Call<Void> removeFavoriteTraining(@Path("user_id") long userId, @Path("id") String trainingId);

    //############################
    //# TRAINING PARTS
    //############################

    @GET("users/{user_id}/trainings/{id}/parts")
    Call<TrainingPartsList> getTrainingPartsList(@Path("user_id") long userId, @Path("id") String trainingId);

    @POST("users/me/trainings/{id}/parts")
    Call<TrainingPart> addTrainingPart(@Path("id") String trainingId, @Body AddTrainingPartRequestParams params);

    @PATCH("users/me/trainings/{id}/parts/{part_id}")
    Call<TrainingPart> setTrainingPart(@Path("id") String trainingId, @Path("part_id") String partId,
                                       @Body SetTrainingPartRequestParams params);

    @DELETE("users/me/trainings/{id}/parts/{part_id}")
    Call<Void> deleteTrainingPart(@Path("id") String trainingId, @Path("part_id") String partId);

    /**
     * Reordering sends the new order in the body to a fixed order segment under the training.
     */
    @PUT("users/me/trainings/{id}/parts/order")
    Call<Void> reorderTrainingParts(@Path("id") String trainingId, @Body ReorderTrainingPartsRequestParams params);

    //############################
    //# TRAINING EXERCISES AND SETS
    //############################

    @POST("users/me/trainings/{id}/parts/{part_id}/exercises")
    Call<Void> addTrainingExercise(@Path("id") String trainingId, @Path("part_id") String partId,
                                   @Body AddTrainingExerciseRequestParams params);

    /**
     * Exercises are addressed by a long id, while trainings and parts use String ids.
     */
    @DELETE("users/me/trainings/{id}/parts/{part_id}/exercises/{exercise_id}")
    Call<Void> deleteTrainingExercise(@Path("id") String trainingId, @Path("part_id") String partId,
                                      @Path("exercise_id") long exerciseId);

    @PUT("users/me/trainings/{id}/parts/{part_id}/exercises/order")
    Call<Void> reorderTrainingExercises(@Path("id") String trainingId, @Path("part_id") String partId,
                                        @Body ReorderTrainingExercisesRequestParams params);

    /**
     * Both the old and the new exercise ids go in the path, and no body is sent.
     */
    @PUT("users/me/trainings/{id}/parts/{part_id}/exercises/{exercise_id}/replace/{new_exercise_id}")
    Call<Void> replaceTrainingExercise(@Path("id") String trainingId, @Path("part_id") String partId,
                                       @Path("exercise_id") long oldExerciseId,
                                       @Path("new_exercise_id") long newExerciseId);

    /**
     * Sets hang off the part rather than an exercise and are addressed by an int index. Adding a
     * set sends no body.
     */
    @POST("users/me/trainings/{id}/parts/{part_id}/sets")
    Call<Void> addTrainingSet(@Path("id") String trainingId, @Path("part_id") String partId);

    @DELETE("users/me/trainings/{id}/parts/{part_id}/sets/{set_index}")
    Call<Void> deleteTrainingSet(@Path("id") String trainingId, @Path("part_id") String partId,
                                 @Path("set_index") int setIndex);

    @PATCH
    Call<Void> setTrainingSet(@Url String url, @Body SetTrainingSetRequestParams params);

    /**
     * Drop sets are nested under an exercise's set. The exercise id and set index pick the set,
     * and drop_set_index picks the drop set to delete or update.
     */
    @POST("users/me/trainings/{id}/parts/{part_id}/exercises/{exercise_id}/sets/{set_index}/drop_sets")
    Call<Void> addTrainingDropSet(@Path("id") String trainingId, @Path("part_id") String partId,
                                  @Path("exercise_id") long exerciseId, @Path("set_index") int setIndex);

    @DELETE("users/me/trainings/{id}/parts/{part_id}/exercises/{exercise_id}/sets/{set_index}/drop_sets/{drop_set_index}")
    Call<Void> deleteTrainingDropSet(@Path("id") String trainingId, @Path("part_id") String partId,
                                     @Path("exercise_id") long exerciseId, @Path("set_index") int setIndex,
                                     @Path("drop_set_index") int dropSetIndex);

    @PATCH("users/me/trainings/{id}/parts/{part_id}/exercises/{exercise_id}/sets/{set_index}/drop_sets/{drop_set_index}")
    Call<Void> setTrainingDropSet(@Path("id") String trainingId, @Path("part_id") String partId,
                                  @Path("exercise_id") long exerciseId, @Path("set_index") int setIndex,
                                  @Path("drop_set_index") int dropSetIndex,
                                  @Body SetTrainingSetRequestParams params);
}
