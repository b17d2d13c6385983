/*
 * A frame layout that inflates an image with an overlaid icon into itself, loads images through
 * GlideUtils, and shows or hides the icon according to a flag. Every constructor inflates and
 * binds the child views through init, so the fields are ready before any setter runs. The flag is
 * applied only inside setImageSrc, so enableYoutubeIcon must be called before loading an image for
 * it to take effect.
 */
package com.nornetia.ui.widget.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.IconView;

import java.io.Serializable;

public class YoutubeImageView extends FrameLayout {

    @BindView(R.id.root)
    View mRootLayout;
    @BindView(R.id.image)
    AppCompatImageView mImageView;
    @BindView(R.id.icon)
    IconView mIconView;

    /**
     * Defaults to showing the icon.
     */
    private boolean mIsYoutubeIconEnable = true;

    public YoutubeImageView(Context context) {
        super(context);
        init();
    }

    public YoutubeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public YoutubeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    private void init() {
        // inflate attaches the layout to this view, so the returned root is this frame itself.
        View rootView = inflate(getContext(), R.layout.youtube_image_view, this);
        ButterKnife.bind(this, rootView);
    }

    public void setImageScale(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }

    public void enableYoutubeIcon(boolean enable) {
        mIsYoutubeIconEnable = enable;
    }

    public void setImageSrc(Serializable image, int placeholderId) {
        // Defaults: no corner radius, center crop on, circle crop off.
        setImageSrc(image, placeholderId, 0, true, false);
    }

    public void setImageSrc(Serializable image, int placeholderId, boolean centerCrop) {
        setImageSrc(image, placeholderId, 0, centerCrop, false);
    }

    public void setImageSrc(Serializable image, int placeholderId, int cornerRadius, boolean centerCrop, boolean circleCrop) {
        GlideUtils.loadImage(
                getContext(), image, placeholderId, mImageView, cornerRadius, centerCrop, circleCrop
        );
        // The icon's visibility is reapplied on each load from the current flag.
        mIconView.setVisibility(mIsYoutubeIconEnable ? View.VISIBLE : View.GONE);
    }
}
