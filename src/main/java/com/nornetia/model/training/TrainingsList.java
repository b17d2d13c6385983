package com.nornetia.model.training;

import com.nornetia.model.DataList;
import com.nornetia.model.generic.GenericItem;

/**
 * A page of a diary day: its trainings, with the measurements and bookings of that day.
 */
public class TrainingsList extends DataList<GenericItem> {
}
