package com.nornetia.util;

import android.graphics.drawable.Drawable;

/**
 * Drawable helpers.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Puts a state-list drawable (a ripple or pressed foreground) back to its resting state,
     * as a dragged view keeps the pressed look otherwise.
     */
    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(new int[0]);
            drawable.jumpToCurrentState();
        }
    }
}
