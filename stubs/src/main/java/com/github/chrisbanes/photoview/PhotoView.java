// Stands in for PhotoView's PhotoView (com.github.chrisbanes.photoview), which the registry does not serve.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its photo, lets the user zoom (pinch, double tap) and pan it, and reports
 * taps on the photo. The zoom and pan live in its PhotoViewAttacher.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher mAttacher;
    private ScaleType mPendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttacher = new PhotoViewAttacher(this);
        // The drawing always goes through the attacher's matrix; a scale type asked for (in XML or
        // before the attacher existed) only decides how the photo is fitted.
        super.setScaleType(ScaleType.MATRIX);
        if (mPendingScaleType != null) {
            mAttacher.setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    public PhotoViewAttacher getAttacher() {
        return mAttacher;
    }

    @Override
    public ScaleType getScaleType() {
        return mAttacher != null ? mAttacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mAttacher == null) {
            // Called by the ImageView constructor (XML scaleType) and by the attacher setting
            // MATRIX: only a fitting type is kept for later.
            if (scaleType != ScaleType.MATRIX) {
                mPendingScaleType = scaleType;
            }
            super.setScaleType(scaleType);
        } else if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        } else {
            mAttacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        if (changed && mAttacher != null) {
            mAttacher.update();
        }
        return changed;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() != null && mAttacher.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mAttacher.setOnMatrixChangeListener(listener);
    }

    public void setZoomable(boolean zoomable) {
        mAttacher.setZoomable(zoomable);
    }

    public RectF getDisplayRect() {
        return mAttacher.getDisplayRect();
    }

    public float getScale() {
        return mAttacher.getScale();
    }

    public void setScale(float scale) {
        mAttacher.setScale(scale);
    }

    public float getMinimumScale() {
        return mAttacher.getMinimumScale();
    }

    public float getMediumScale() {
        return mAttacher.getMediumScale();
    }

    public float getMaximumScale() {
        return mAttacher.getMaximumScale();
    }

    public void setMinimumScale(float minimumScale) {
        mAttacher.setMinimumScale(minimumScale);
    }

    public void setMediumScale(float mediumScale) {
        mAttacher.setMediumScale(mediumScale);
    }

    public void setMaximumScale(float maximumScale) {
        mAttacher.setMaximumScale(maximumScale);
    }
}
