package com.nornetia.ui.presentation;

/**
 * Lets the pages of a vertical presentation close the screen that shows them.
 */
public interface VerticalPagerListener {
    void close();
}
