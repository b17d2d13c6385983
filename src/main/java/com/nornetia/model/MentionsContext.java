package com.nornetia.model;

import java.util.ArrayList;

/**
 * Snapshot of the mentions selected in a header list, kept apart from the live list the view
 * edits.
 */
public class MentionsContext<T> {

    public final ArrayList<T> mentions;

    public MentionsContext(ArrayList<T> mentions) {
        this.mentions = mentions != null ? new ArrayList<>(mentions) : new ArrayList<>();
    }
}
