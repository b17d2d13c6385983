package com.nornetia.model.training;

public enum ElementValueType {
    DISTANCE, ENERGY, REPS, TIME;
}
