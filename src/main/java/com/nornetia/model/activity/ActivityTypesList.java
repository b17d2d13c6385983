package com.nornetia.model.activity;

import java.util.ArrayList;

/**
 * Plain JSON array of activity types.
 */
public class ActivityTypesList extends ArrayList<ActivityType> {
}
