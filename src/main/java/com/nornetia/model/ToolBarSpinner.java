package com.nornetia.model;

import androidx.annotation.DrawableRes;

/**
 * Entry of a toolbar spinner: an id the screen switches on, a title and an optional icon (-1 for
 * none).
 */
public class ToolBarSpinner {

    public final int id;
    public final String title;
    @DrawableRes
    public final int iconResId;

    public ToolBarSpinner(int id, String title, @DrawableRes int iconResId) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
    }
}
