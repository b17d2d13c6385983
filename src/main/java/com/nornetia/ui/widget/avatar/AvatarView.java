package com.nornetia.ui.widget.avatar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round avatar of a given size on a coloured disc; the disc shows around the picture and behind
 * a transparent one.
 */
public class AvatarView extends FrameLayout {

    private final CircleImageView mImageView;
    private final GradientDrawable mBackground = new GradientDrawable();

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setShape(GradientDrawable.OVAL);
        setBackground(mBackground);
        mImageView = new CircleImageView(context);
        int padding = UIUtils.getDpAsPixels(2);
        setPadding(padding, padding, padding, padding);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Width and height in pixels.
     */
    public void setSize(int size) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = size;
            getLayoutParams().height = size;
            requestLayout();
        } else {
            setLayoutParams(new LayoutParams(size, size));
        }
    }

    /**
     * A null url shows the default. The default is a drawable, or a colour for the disc when
     * there is no default picture (as the author forms pass).
     */
    public void setAvatar(String url, int placeHolderResIdOrColor) {
        if (isDrawableResource(placeHolderResIdOrColor)) {
            GlideUtils.loadImage(getContext(), url, placeHolderResIdOrColor, mImageView);
        } else {
            setBackgroundColor(placeHolderResIdOrColor);
            GlideUtils.loadImage(getContext(), url, null, mImageView);
        }
    }

    private boolean isDrawableResource(int value) {
        if (value == 0 || value == -1) {
            return false;
        }
        try {
            String type = getResources().getResourceTypeName(value);
            return "drawable".equals(type) || "mipmap".equals(type);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }
}
