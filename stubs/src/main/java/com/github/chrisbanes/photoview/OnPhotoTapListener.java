// Stands in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview), which the registry does not serve.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a single tap on the photo: x and y are the tap's place within the displayed photo, from
 * 0 (left/top edge) to 1 (right/bottom edge).
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
