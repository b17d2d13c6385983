package com.nornetia.model.notification;

import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A new nutrition plan from an author the user follows.
 */
public class NotificationContentNewNutritionPlan extends NotificationContent {

    public final static String TYPE = "new_nutrition_plan";

    @SerializedName("plan")
    public NutritionPlanPreview plan;
}
