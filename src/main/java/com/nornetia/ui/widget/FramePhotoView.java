package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nornetia.R;
import com.nornetia.ui.util.GlideUtils;

/**
 * Zoomable photo in a frame of a given size (a gallery page, an exercise picture).
 */
public class FramePhotoView extends FrameLayout {

    private final PhotoView mPhotoView;

    public FramePhotoView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FramePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPhotoView = new PhotoView(context);
        addView(mPhotoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The photo gets this size in pixels, centred in the frame; 0 or less fills the frame.
     */
    public FramePhotoView(Context context, float imageWidth, float imageHeight) {
        this(context, (AttributeSet) null);
        mPhotoView.setLayoutParams(new LayoutParams(imageWidth > 0 ? Math.round(imageWidth) : LayoutParams.MATCH_PARENT,
                imageHeight > 0 ? Math.round(imageHeight) : LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setImageUrl(String url) {
        GlideUtils.loadImage(getContext(), url, R.drawable.default_background_large_wide_logo, mPhotoView);
    }

    /**
     * Where the photo is drawn now, zoom included.
     */
    public RectF getDisplayRect() {
        return mPhotoView.getDisplayRect();
    }

    public void setOnViewTapListener(OnPhotoTapListener listener) {
        mPhotoView.setOnPhotoTapListener(listener);
    }
}
