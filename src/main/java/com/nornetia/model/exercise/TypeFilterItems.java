package com.nornetia.model.exercise;

public class TypeFilterItems {
}
