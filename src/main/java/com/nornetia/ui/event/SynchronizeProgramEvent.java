package com.nornetia.ui.event;

/**
 * A program's trainings were synchronized with its source.
 */
public class SynchronizeProgramEvent extends BaseEvent {
    public final long mProgramId;

    public SynchronizeProgramEvent(long programId) {
        mProgramId = programId;
    }
}
