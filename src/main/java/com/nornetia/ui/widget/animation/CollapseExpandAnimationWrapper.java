/*
 * Moves one container between expanded and collapsed states. expand and collapse first set the
 * flag and the icons, then either jump straight to the end state or run a height ValueAnimator
 * that starts from the container's current or measured height. setup stores the views, wires the
 * toggle and applies the starting state without animation; until it runs, expand and collapse only
 * update the flag. When an animation ends, the height goes back to WRAP_CONTENT, so the container
 * follows its content again.
 */
package com.nornetia.ui.widget.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collapses and expands a container with a height animation, toggled by an action view, and
 * shows the matching "less" or "more" icon.
 */
public class CollapseExpandAnimationWrapper {

    private static final int ANIMATION_DURATION_MS = 250;

    private View mExpandLessIcon;
    private View mExpandMoreIcon;
    private View mContainer;
    private boolean mIsExpanded;
    /**
     * Kept so that a new toggle can stop an animation that is still running.
     */
    private ValueAnimator mAnimator;

    /**
     * @param actionView   a tap on it toggles the container.
     * @param anchorView   the view kept in sight while the container changes.
     * @param expanded     the container's state at start.
     */
    public void setup(View expandLessIcon, View expandMoreIcon, View container, View actionView, View anchorView,
                      boolean expanded, Context context) {
        mExpandLessIcon = expandLessIcon;
        mExpandMoreIcon = expandMoreIcon;
        mContainer = container;
        if (actionView != null) {
            actionView.setOnClickListener(v -> {
                if (mIsExpanded) {
                    collapse(true);
                } else {
                    expand(true);
                }
                // After the toggle starts, asks the parent chain to scroll the anchor's whole area
                // into view.
                if (anchorView != null) {
                    anchorView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, anchorView.getWidth(), anchorView.getHeight()));
                }
            });
        }
        if (expanded) {
            expand(false);
        } else {
            collapse(false);
        }
    }

    public void expand(boolean animated) {
        mIsExpanded = true;
        refreshIcons();
        if (mContainer == null) {
            return;
        }
        cancelAnimation();
        mContainer.setVisibility(View.VISIBLE);
        if (!animated) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // Measures the natural height at the parent's current width with no height bound; the
        // parent must be a View.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) mContainer.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        mContainer.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(0, mContainer.getMeasuredHeight(), true);
    }

    public void collapse(boolean animated) {
        mIsExpanded = false;
        refreshIcons();
        if (mContainer == null) {
            return;
        }
        cancelAnimation();
        if (!animated || mContainer.getVisibility() != View.VISIBLE) {
            mContainer.setVisibility(View.GONE);
            return;
        }
        // Starts from the height currently on screen, which may be partway through an expand that
        // was just cancelled.
        animateHeight(mContainer.getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, boolean expanding) {
        // Set before start so the first frame does not flash the end height.
        setHeight(from);
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(ANIMATION_DURATION_MS);
        mAnimator.addUpdateListener(animation -> setHeight((int) animation.getAnimatedValue()));
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (expanding) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    mContainer.setVisibility(View.GONE);
                    // The container is hidden first, then WRAP_CONTENT is restored so that a later
                    // non-animated expand shows full content.
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // Listeners are removed first because cancel() calls onAnimationEnd, which would apply
            // the end state of the animation being dropped.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        // Without layout params, the height is left as it is.
        if (params != null) {
            params.height = height;
            mContainer.setLayoutParams(params);
        }
    }

    private void refreshIcons() {
        if (mExpandLessIcon != null) {
            // When both icons are given, exactly one of them shows.
            mExpandLessIcon.setVisibility(mIsExpanded ? View.VISIBLE : View.GONE);
        }
        if (mExpandMoreIcon != null) {
            mExpandMoreIcon.setVisibility(mIsExpanded ? View.GONE : View.VISIBLE);
        }
    }
}
