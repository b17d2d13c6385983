/*
 * Looks up one barcode on the nutrition API and reports the result as a GetFoodByBarcodeEvent.
 * Besides the barcode, the job keeps a meal date, a meal type and a caller-supplied unique id, and
 * the event copies these from its enclosing job so that the receiver can match the answer to its
 * request and place the food in the right meal. An answer from the server posts with status -1. A
 * cancel posts a failed event with the queue's status code and message.
 */
package com.nornetia.jobs.nutrition;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.food.Food;
import com.nornetia.model.meal.MealType;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds the food of a scanned barcode, for the meal of a diary day. An unknown barcode fails with
 * HTTP 404, which the diary turns into the creation of a new food.
 */
public class FoodJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(FoodJob.class);

    private static final int PRIORITY = 1000;

    private final String mBarcode;
    private final String mMealDate;
    private final MealType mMealType;
    private final long mUniqueId;

    public static FoodJob getFoodByBarCode(String barcode, String mealDate, MealType mealType, long uniqueId) {
        return new FoodJob(barcode, mealDate, mealType, uniqueId);
    }

    private FoodJob(String barcode, String mealDate, MealType mealType, long uniqueId) {
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mBarcode = barcode;
        mMealDate = mealDate;
        mMealType = mealType;
        mUniqueId = uniqueId;
    }

    public class GetFoodByBarcodeEvent extends EventJob {
        public final long mUniqueId;
        public final Food mFood;
        public final String mMealDate;
        public final MealType mMealType;
        /**
         * Is -1 when the server answered, and the cancel's statusCode otherwise; the same value
         * also goes to the super constructor.
         */
        public final int mHttpStatusCode;

        GetFoodByBarcodeEvent(boolean isSuccessful, Food food, int httpStatusCode, String errorMessage) {
            super(isSuccessful, httpStatusCode, errorMessage);
            // FoodJob.this reads the enclosing job's fields, so these three values always match
            // the job that posted the event and aren't passed as arguments.
            mUniqueId = FoodJob.this.mUniqueId;
            mFood = food;
            mMealDate = FoodJob.this.mMealDate;
            mMealType = FoodJob.this.mMealType;
            mHttpStatusCode = httpStatusCode;
        }
    }

    @Override
    protected void onRunTreatment() {
        getWebServicesModule().provideRestApiNutrition().getFoodByBarcode(new RestApiNutrition.OnGetFoodByBarcodeListener() {
            @Override
            public void onResult(Food data) {
                LogUtils.LOGD(TAG, "Successful to getFoodByBarcode() " + mBarcode);
                // A null food posts isSuccessful false with status -1. A cancel instead carries
                // the queue's statusCode, for example 404 for an unknown barcode.
                EventBus.getDefault().post(new GetFoodByBarcodeEvent(data != null, data, -1, null));
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to getFoodByBarcode() " + mBarcode, exception);
                // No event is posted here; the outcome of the failure is left to
                // treatFailedException.
                treatFailedException(exception);
            }
        }, mBarcode);
    }

    @Override
    protected String getOnCancelMessage() {
        // Identifies the job by its barcode only; the meal date and type aren't included.
        return TAG + " barcode=" + mBarcode;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // food is null and the status code and message come from the cancel, so receivers can tell
        // this case from a null answer, which has status -1.
        EventBus.getDefault().post(new GetFoodByBarcodeEvent(false, null, statusCode, message));
    }
}
