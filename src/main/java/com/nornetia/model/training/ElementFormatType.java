package com.nornetia.model.training;

public enum ElementFormatType {
    ;
}
