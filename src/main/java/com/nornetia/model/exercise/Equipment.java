package com.nornetia.model.exercise;

public enum Equipment {
    BANDS;
}
