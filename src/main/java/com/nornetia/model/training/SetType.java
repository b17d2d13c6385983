package com.nornetia.model.training;

public enum SetType {
    STANDARD, DROP;
}
