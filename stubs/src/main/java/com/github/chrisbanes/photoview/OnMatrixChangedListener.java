// Stands in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes.photoview), which the registry does not serve.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Told each time zoom or pan moves the photo, with the photo's new place in the view.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
