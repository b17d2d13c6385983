/*
 * Notifies a customer about new content of one of four types: exercise, workout, program or
 * nutrition plan. It is built from eight ordered strings. getPendingIntent picks the matching form
 * by content type, fills a preview with the id, name and a single MEDIUM_WIDE picture, and tags
 * the bundle with the type. When no bitmap URL is given, a default drawable is used. Grouping is
 * turned off.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.nutritionplan.NutritionPlanForm;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public class SendNewContentCustomerNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendNewContentCustomerNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendNewContentCustomerNotification.class);

    /**
     * This key stores the content type in the bundle, so a receiver can tell which of the four
     * forms the bundle belongs to.
     */
    public static final String BUNDLE_KEY_CONTENT_TYPE = "content_type";

    /**
     * These four values are the only content types getPendingIntent recognises. The comparison is
     * exact and case-sensitive, so "Workout" matches none of them.
     */
    public static final String EXERCISE_TYPE = "exercise";
    public static final String WORKOUT_TYPE = "workout";
    public static final String PROGRAM_TYPE = "program";
    public static final String NUTRITION_PLAN_TYPE = "nutrition_plan";

    /**
     * The content id is parsed to a long, and the same value is used as the id for all four
     * preview types.
     */
    private long mContentId;
    private String mContentName;
    private String mContentPictureUrl;
    private String mContentType;

    @Override
    protected PendingIntent getPendingIntent() {

        Image image = new Image();
        image.label = ImageLabel.MEDIUM_WIDE;
        image.url = mContentPictureUrl;

        // If the content type matches none of the four cases, the bundle stays null and is passed
        // on as null to getPendingIntentBasedOnMainActivity.
        Bundle bundle = null;

        // Switching on a null string throws NullPointerException, so mContentType must have been
        // set by parseData.
        switch (mContentType) {
            case EXERCISE_TYPE:
                ExercisePreview exercisePreview = new ExercisePreview();
                exercisePreview.id = mContentId;
                exercisePreview.name = mContentName;
                exercisePreview.images = new ArrayList<>();
                exercisePreview.images.add(image);
                // For example, type "exercise" with id 7 gives a bundle from
                // ExerciseForm.createBundle for exercise 7, with "content_type" set to "exercise".
                bundle = ExerciseForm.createBundle(exercisePreview, mNotificationId);
                // The type key is added after createBundle, so it sits alongside whatever keys the
                // form writes.
                bundle.putString(BUNDLE_KEY_CONTENT_TYPE, EXERCISE_TYPE);
                break;
            case WORKOUT_TYPE:
                WorkoutPreview workoutPreview = new WorkoutPreview();
                workoutPreview.id = mContentId;
                workoutPreview.name = mContentName;
                workoutPreview.images = new ArrayList<>();
                workoutPreview.images.add(image);
                bundle = WorkoutForm.createBundle(workoutPreview, mNotificationId);
                bundle.putString(BUNDLE_KEY_CONTENT_TYPE, WORKOUT_TYPE);
                break;
            case PROGRAM_TYPE:
                ProgramPreview programPreview = new ProgramPreview();
                programPreview.id = mContentId;
                programPreview.name = mContentName;
                programPreview.images = new ArrayList<>();
                programPreview.images.add(image);
                bundle = ProgramForm.createBundle(programPreview, mNotificationId);
                bundle.putString(BUNDLE_KEY_CONTENT_TYPE, PROGRAM_TYPE);
                break;
            case NUTRITION_PLAN_TYPE:
                NutritionPlanPreview nutritionPlanPreview = new NutritionPlanPreview();
                nutritionPlanPreview.id = mContentId;
                nutritionPlanPreview.name = mContentName;
                nutritionPlanPreview.images = new ArrayList<>();
                nutritionPlanPreview.images.add(image);
                bundle = NutritionPlanForm.createBundle(nutritionPlanPreview, mNotificationId);
                bundle.putString(BUNDLE_KEY_CONTENT_TYPE, NUTRITION_PLAN_TYPE);
                break;
        }

        // Every content type goes through the same main-activity intent; only the bundle differs.
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, bundle);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * The data array needs at least eight entries, in this order: title, message, content type,
     * bitmap URL, content id, content name, content picture URL and notification id.
     */
    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mContentType = data[2];
        // The bitmap URL is parsed separately from the content picture URL, so the large image and
        // the preview picture can differ.
        mBitmapUrl = data[3];
        mContentId = HelpUtils.toLong(data[4]);
        mContentName = data[5];
        mContentPictureUrl = data[6];
        mNotificationId = HelpUtils.toLong(data[7]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        // Both null and "" count as empty and get the bundled default drawable. Otherwise the
        // bitmap is returned unchanged.
        if (TextUtils.isEmpty(mBitmapUrl)) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_background_thumbnail_logo);
        }
        return bitmap;
    }

    @Override
    protected boolean acceptGrouping() {
        return false;
    }
}
