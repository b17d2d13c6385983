/*
 * A clickable layout that plays a zoom-out animation when tapped, and only once the animation ends
 * reports the click and hides itself. init inflates the layout, binds the views and installs an
 * internal click listener through the superclass. setOnClickListener only stores the caller's
 * listener, which onAnimationEnd calls with a null view before setting the widget INVISIBLE.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.facebook.FacebookSdk;

public class ButtonTimer extends LinearLayoutCompat {
    @BindView(R.id.root) View mRoot;
    @BindView(R.id.icon) IconView mIconView;
    private OnClickListener mListener;

    public ButtonTimer(Context context) {
        super(context);
        init();
    }

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.button_timer, this);
        ButterKnife.bind(this, root);
        // Must go through super, because this class's own setOnClickListener only stores the
        // listener and would never start the animation.
        super.setOnClickListener(view -> startButtonAnimation());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    private void startButtonAnimation(){
        // The animation is loaded through the SDK's application context rather than through this
        // view's context.
        Animation zoomOut = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.anim_zoomout_timer_button);
        startAnimation(zoomOut);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // The view argument is null, so a listener must not use it.
        if(mListener != null)
            mListener.onClick(null);
        // INVISIBLE, not GONE, so the hidden widget still takes up its place in the parent's
        // layout.
        setVisibility(INVISIBLE);
    }
}
