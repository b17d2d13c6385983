package com.nornetia.model.training;

public enum WodTimerType {
    NOTHING, AMRAP, EMOM, FOR_TIME, TABATA;
}
