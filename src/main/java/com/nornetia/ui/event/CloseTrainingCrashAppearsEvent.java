package com.nornetia.ui.event;

/**
 * A training screen met an inconsistent state and closes the training runner.
 */
public class CloseTrainingCrashAppearsEvent extends BaseEvent {
}
