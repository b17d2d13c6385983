package com.nornetia.model.training;

public class RecordLatestPerfValue {
}
