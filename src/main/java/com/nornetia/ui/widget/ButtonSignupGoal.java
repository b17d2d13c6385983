/*
 * Wraps one inflated Button in a FrameLayout so that text and click handling reach the inner
 * button rather than the frame. Every constructor inflates the layout into this view and binds
 * mButton before any setter can run.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ButtonSignupGoal extends FrameLayout {

    @BindView(R.id.button) Button mButton;

    public ButtonSignupGoal(Context context) {
        super(context);
        init();
    }

    public ButtonSignupGoal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonSignupGoal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View root = inflate(getContext(), R.layout.button_signup_goal, this);
        ButterKnife.bind(this, root);
    }

    public void setText(String text){
        mButton.setText(text);
    }

    /**
     * Overridden so the listener goes on the inner button, the view that gets the taps, rather
     * than on the surrounding frame.
     */
    @Override public void setOnClickListener(View.OnClickListener l) {
        mButton.setOnClickListener(l);
    }
}
