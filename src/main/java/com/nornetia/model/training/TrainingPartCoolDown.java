package com.nornetia.model.training;

public class TrainingPartCoolDown {
}
