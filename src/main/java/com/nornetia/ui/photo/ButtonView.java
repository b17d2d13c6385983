package com.nornetia.ui.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A round button of the photo editor. As a toggle it keeps an on/off state that flips on each tap
 * (the crop view flips it before telling its listener); otherwise its state stays off.
 */
public class ButtonView extends FrameLayout {

    private boolean mIsToggleButton;
    private boolean mStateButton;

    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsToggleButton(boolean isToggleButton) {
        mIsToggleButton = isToggleButton;
        if (!isToggleButton) {
            setStateButton(false);
        }
    }

    /**
     * Flips the state of a toggle button; a plain button keeps its state.
     */
    public void updateStateButton() {
        if (mIsToggleButton) {
            setStateButton(!mStateButton);
        }
    }

    public boolean getStateButton() {
        return mStateButton;
    }

    public void setStateButton(boolean state) {
        mStateButton = state;
        setSelected(state);
    }
}
