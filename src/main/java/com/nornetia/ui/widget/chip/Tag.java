package com.nornetia.ui.widget.chip;

/**
 * Something shown as a chip: a text with an optional picture.
 */
public interface Tag {

    String getText();

    /**
     * Null for a chip without a picture.
     */
    String getImageUrl();
}
