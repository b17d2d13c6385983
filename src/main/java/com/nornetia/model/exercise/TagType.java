package com.nornetia.model.exercise;

public enum TagType {
    PRIMARY, SECONDARY;
}
