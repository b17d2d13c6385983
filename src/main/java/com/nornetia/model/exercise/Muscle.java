package com.nornetia.model.exercise;

public enum Muscle {
    ;
}
