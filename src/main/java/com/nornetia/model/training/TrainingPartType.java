package com.nornetia.model.training;

public enum TrainingPartType {
    WARMUP, STRENGTH, WOD, COOLDOWN;
}
