package com.nornetia.ui.event;

import com.nornetia.model.activity.ActivityType;

/**
 * An activity type was picked in the activity wizard.
 */
public class SelectActivityTypeEvent extends BaseEvent {
    public final ActivityType mActivityType;

    public SelectActivityTypeEvent(ActivityType activityType) {
        mActivityType = activityType;
    }
}
