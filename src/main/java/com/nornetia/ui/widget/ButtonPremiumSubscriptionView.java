/*
 * Inflates its layout into itself and binds the seven child views marked with @BindView. The
 * screen that uses it fills them in; this class sets no text or listeners of its own.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

/**
 * Button of one premium subscription offer: a sticker in a corner ribbon, the offer type, its
 * title and price line.
 */
public class ButtonPremiumSubscriptionView extends FrameLayout {

    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.button)
    View mButtonLayout;
    @BindView(R.id.sticker)
    AppCompatTextView mStickerTextView;
    @BindView(R.id.type)
    AppCompatTextView mTypeTextView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle)
    AppCompatTextView mSubtitleTextView;
    @BindView(R.id.triangle)
    TriangleLabelView mTriangleView;

    public ButtonPremiumSubscriptionView(Context context) {
        this(context, null);
    }

    public ButtonPremiumSubscriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonPremiumSubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's views under this FrameLayout and returns
        // this. That is why the binding then searches this view's own children.
        View root = inflate(context, R.layout.button_premium_subscription_view, this);
        ButterKnife.bind(this, root);
    }
}
