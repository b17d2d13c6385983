/*
 * A container that inflates a layout holding a root and a ColorIconView. The icon is sized square
 * from an attribute, the root is padded by a third of that size, and colour and image calls are
 * forwarded to the icon. Attributes are read in the constructor before init, so init can apply
 * them once the layout is bound.
 */
package com.nornetia.ui.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class IconOverlayImageView extends ConstraintLayout {
    /**
     * Padding on each side equals icon size divided by this, a third of the icon.
     */
    private static final float ICON_SIZE_ROOT_RATIO = 3;
    /**
     * Computed once, when the class is initialised.
     */
    private static final float DEFAULT_ICON_SIZE = UIUtils.getDpAsPixels(20);
    private static final int DEFAULT_COLOR = Color.WHITE;

    @BindView(R.id.root)
    ConstraintLayout mRootView;
    @BindView(R.id.icon)
    ColorIconView mIconView;

    private int mColor = DEFAULT_COLOR;
    /**
     * -1 means no icon was given in XML.
     */
    private int mIconSrc = -1;
    private boolean mWithColor = false;
    private float mIconSize = DEFAULT_ICON_SIZE;

    public IconOverlayImageView(Context context) {
        super(context);
        init();
    }

    public IconOverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public IconOverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconOverlayImageView);

        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);
            // 属性索引：0 颜色，1 图标大小，2 图标资源
            if (index == 0) {
                mColor = typedArray.getColor(index, DEFAULT_COLOR);
                mWithColor = true;
            } else if (index == 1) {
                // getDimension returns pixels as a float, which init rounds.
                mIconSize = typedArray.getDimension(index, DEFAULT_ICON_SIZE);
            } else if (index == 2) {
                mIconSrc = typedArray.getResourceId(index, -1);
            }
        }
        typedArray.recycle();
    }

    private void init() {
        // Inflating attaches the layout to this view, and binding fills mRootView and mIconView,
        // so this must come before any use of them.
        ButterKnife.bind(this, inflate(getContext(), R.layout.icon_overlay_image_view, this));

        // 图标大小的比例
        int padding = Math.round(mIconSize / ICON_SIZE_ROOT_RATIO);
        mRootView.setPadding(padding, padding, padding, padding);

        if (mWithColor) {
            mIconView.setColor(mColor);
        }

        mIconView.getLayoutParams().height = Math.round(mIconSize);
        // Width copies height, so the icon is always square.
        mIconView.getLayoutParams().width = mIconView.getLayoutParams().height;

        if (mIconSrc != -1) {
            // This goes through the one-argument overload, so the icon is always tinted, in white
            // when no colour attribute was given.
            mIconView.setImageResource(mIconSrc);
        }

    }

    public void setColor(int color) {
        // Only the child stores the colour; mColor here is not updated.
        mIconView.setColor(color);
    }

    public void setImageResource(int resId, boolean withColor) {
        mIconView.setImageResource(resId, withColor);
    }

    public void setImageResource(int resId, int colorId) {
        mIconView.setImageResource(resId, colorId);
    }
}
