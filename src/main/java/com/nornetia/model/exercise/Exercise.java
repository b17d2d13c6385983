package com.nornetia.model.exercise;

public class Exercise {
}
