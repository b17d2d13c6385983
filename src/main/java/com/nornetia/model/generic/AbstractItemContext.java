package com.nornetia.model.generic;

/**
 * Where an item sits in a sectioned list: its section, its index in that section and the item.
 * Subclasses add the button ids their cards report.
 */
public abstract class AbstractItemContext<T> {

    public final int sectionIndex;
    public final int itemIndex;
    public final Section section;
    public final T item;

    public AbstractItemContext(int sectionIndex, int itemIndex, Section section, T item) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.section = section;
        this.item = item;
    }
}
