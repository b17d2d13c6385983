/*
 * Tells listeners which program was bought and from which screen; both values are fixed once
 * built.
 */
package com.nornetia.ui.event;

/**
 * A program was bought.
 */
public class PurchaseProgramEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mProgramId;

    public PurchaseProgramEvent(long uniqueId, long programId) {
        mUniqueId = uniqueId;
        mProgramId = programId;
    }
}
