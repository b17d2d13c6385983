package com.nornetia.ui.widget;

/**
 * Lets a fragment or view see a back press before its activity; true means it used it.
 */
public interface BackPressedCallback {

    /**
     * @param isExpanded true when the toolbar's back button was used rather than the back key.
     */
    boolean onBackPressed(boolean isExpanded);
}
