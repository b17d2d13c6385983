package com.nornetia.model.training;

public class DropSet {
}
