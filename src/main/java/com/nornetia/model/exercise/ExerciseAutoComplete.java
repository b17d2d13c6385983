package com.nornetia.model.exercise;

public class ExerciseAutoComplete {
}
