// Stands in for PhotoView's PhotoViewAttacher (com.github.chrisbanes.photoview), which the registry does not serve.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoom and pan of a PhotoView. The photo is first fitted into the view (the base matrix, from the
 * view's scale type); the user's zoom and pan (the supplementary matrix) apply on top. Scale 1 is
 * the fitted photo. Pan never leaves an empty band on a side where the photo is larger than the
 * view, and centres the photo on an axis where it is smaller.
 */
public class PhotoViewAttacher {

    static final float DEFAULT_MIN_SCALE = 1.0f;
    static final float DEFAULT_MID_SCALE = 1.75f;
    static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private boolean mZoomEnabled = true;

    private OnPhotoTapListener mPhotoTapListener;
    private OnMatrixChangedListener mMatrixChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomEnabled) {
                    return false;
                }
                // Steps min -> medium -> max -> min around the tapped point.
                final float scale = getScale();
                final float target = scale < mMidScale ? mMidScale : (scale < mMaxScale ? mMaxScale : mMinScale);
                // In this stub the double tap jumps straight to the target scale, unlike the
                // PhotoView library, which animates the zoom to it.
                setScale(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mZoomEnabled || mScaleDetector.isInProgress()) {
                    return false;
                }
                // The stub only follows the finger while it moves; unlike the PhotoView library,
                // it starts no fling, so the photo stops as soon as the finger lifts.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }
        });

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled) {
                    return false;
                }
                final float scale = getScale();
                float factor = detector.getScaleFactor();
                // Keeps the pinch within the allowed scales.
                factor = Math.max(mMinScale / scale, Math.min(factor, mMaxScale / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
                return true;
            }
        });
    }

    boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        return handled;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // A MATRIX scale type is silently ignored in this stub, unlike the PhotoView library,
        // which throws an IllegalStateException for it.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getMediumScale() {
        return mMidScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public void setMinimumScale(float minimumScale) {
        checkZoomLevels(minimumScale, mMidScale, mMaxScale);
        mMinScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        checkZoomLevels(mMinScale, mediumScale, mMaxScale);
        mMidScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        checkZoomLevels(mMinScale, mMidScale, maximumScale);
        mMaxScale = maximumScale;
    }

    private static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom");
        }
    }

    /** The user's zoom of the fitted photo; 1 when not zoomed. */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    /** Zooms around the view's centre. */
    public void setScale(float scale) {
        setScale(scale, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
    }

    public void setScale(float scale, float focalX, float focalY) {
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the minimum and maximum scale values");
        }
        final float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /** The photo's place in the view, or null while there is no photo. */
    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(mSuppMatrix);
    }

    /**
     * Replaces the user's zoom and pan; false when there is no photo to apply it to.
     */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        if (finalMatrix == null) {
            throw new IllegalArgumentException("Matrix cannot be null");
        }
        if (mImageView.getDrawable() == null) {
            return false;
        }
        mSuppMatrix.set(finalMatrix);
        checkAndDisplayMatrix();
        return true;
    }

    /** Refits the photo after the view or the photo changed, dropping the user's zoom. */
    public void update() {
        updateBaseMatrix(mImageView.getDrawable());
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        final Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        // The stub hands back a new rectangle on each call, unlike the PhotoView library, which
        // returns the one rectangle it reuses on every call.
        return new RectF(mDisplayRect);
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            final Matrix drawMatrix = getDrawMatrix();
            mImageView.setImageMatrix(drawMatrix);
            if (mMatrixChangeListener != null) {
                final RectF displayRect = getDisplayRect(drawMatrix);
                if (displayRect != null) {
                    mMatrixChangeListener.onMatrixChanged(displayRect);
                }
            }
        }
    }

    private boolean checkMatrixBounds() {
        final RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        final float height = rect.height();
        final float width = rect.width();
        final int viewHeight = getImageViewHeight();
        final int viewWidth = getImageViewWidth();
        float deltaX = 0;
        float deltaY = 0;
        // On an axis where the photo is smaller than the view, this stub always centres it, unlike
        // the PhotoView library, which keeps it at the start edge for FIT_START and at the end
        // edge for FIT_END.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        final float viewWidth = getImageViewWidth();
        final float viewHeight = getImageViewHeight();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            final float widthScale = viewWidth / drawableWidth;
            final float heightScale = viewHeight / drawableHeight;
            switch (mScaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                    break;
                case CENTER_CROP: {
                    final float scale = Math.max(widthScale, heightScale);
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    final float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                    break;
                }
                default: {
                    final RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
                    final RectF target = new RectF(0, 0, viewWidth, viewHeight);
                    mBaseMatrix.setRectToRect(source, target, toScaleToFit(mScaleType));
                    break;
                }
            }
        }
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private static Matrix.ScaleToFit toScaleToFit(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_START:
                return Matrix.ScaleToFit.START;
            case FIT_END:
                return Matrix.ScaleToFit.END;
            case FIT_XY:
                return Matrix.ScaleToFit.FILL;
            default:
                return Matrix.ScaleToFit.CENTER;
        }
    }

    private int getImageViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }
}
