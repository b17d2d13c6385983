package com.nornetia.model.statistic;

import java.util.ArrayList;

/**
 * The logged performances of an exercise, in date order.
 */
public class ExerciseLogsList extends ArrayList<ExerciseLogs> {
}
