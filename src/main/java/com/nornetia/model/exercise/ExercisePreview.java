package com.nornetia.model.exercise;

public class ExercisePreview {
}
