package com.nornetia.model.exercise;

public class ExerciseEquipmentFilterItems {
}
