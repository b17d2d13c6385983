package com.nornetia.ui.widget.chip;

/**
 * Something shown as a plain chip: a text only.
 */
public interface TagElement {

    String getText();
}
