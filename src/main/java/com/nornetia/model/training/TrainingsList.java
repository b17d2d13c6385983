package com.nornetia.model.training;

import com.nornetia.model.DataList;

/**
 * A page of past trainings.
 */
public class TrainingsList extends DataList<TrainingPreview> {
}
