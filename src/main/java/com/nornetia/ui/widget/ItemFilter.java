package com.nornetia.ui.widget;

/**
 * A filter choice shown as a checkable view in a filter section.
 */
public interface ItemFilter {

    void setChecked(boolean checked);

    boolean isChecked();
}
