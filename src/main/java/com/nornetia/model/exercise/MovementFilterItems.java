package com.nornetia.model.exercise;

public class MovementFilterItems {
}
