package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Like heart: a toggle icon whose tap can also come from a larger anchor view, and that pops when
 * it turns on.
 */
public class LikeButtonView extends ToggleIconView {

    public LikeButtonView(Context context) {
        super(context);
    }

    public LikeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A tap on the anchor (e.g. the likes counter) acts as a tap on the heart.
     */
    public void setOnClickAnchor(View anchor) {
        if (anchor != null) {
            anchor.setOnClickListener(v -> performClick());
        }
    }

    @Override
    public void setState(boolean state) {
        boolean turnedOn = state && !getState();
        super.setState(state);
        if (turnedOn && isAttachedToWindow()) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).setInterpolator(new OvershootInterpolator()).start();
        }
    }
}
