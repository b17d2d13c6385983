/*
 * Shows one exercise step as a photo, a step-number label and a caption placed just below the
 * photo. The caption's top margin depends on where the photo's image really lands. The first
 * instance therefore listens to global layout passes until the photo reports a usable display
 * rect, then stores its bottom plus a keyline in a static field. Every later instance applies that
 * stored margin at once. switchTo hides the label and caption for landscape and shows them for
 * portrait, but it only touches the caption once that margin is known.
 */
package com.nornetia.ui.exercise;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.ui.widget.FramePhotoView;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ExercisePhotoView extends RelativeLayout {

    /**
     * The caption's top margin in pixels, or -1 while nothing has been measured. It is static, so
     * one measurement serves every instance created afterwards.
     */
    private static float sPaddingTopDescriptionTextView = -1;

    @BindView(R.id.exercise_photo)
    public FramePhotoView mPhotoView;

    @BindView(R.id.exercise_step_num)
    AppCompatTextView mStepNumTextView;

    @BindView(R.id.exercise_step_description_layout)
    View mDescriptionLayout;

    @BindView(R.id.exercise_step_description)
    AppCompatTextView mDescriptionTextView;

    /**
     * Non-null only while this instance is still waiting to measure. The attach and detach
     * callbacks use it to move or drop the registration.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public ExercisePhotoView(Context c) {
        super(c);
        init();
    }

    public ExercisePhotoView(Context c, AttributeSet a) {
        super(c, a);
        treatAttributes(c, a);
        init();
    }

    public ExercisePhotoView(Context c, AttributeSet a, int s) {
        super(c, a, s);
        treatAttributes(c, a);
        init();
    }

    private void treatAttributes(Context c, AttributeSet a) {
    }

    private void init() {
        // Inflates the layout into this view and binds the fields before anything below touches
        // them.
        final View contentView = inflate(getContext(), R.layout.exercise_photo_view, this);
        ButterKnife.bind(this, contentView);

        // Sets the first visibility from the current orientation. The caption's visibility stays
        // as inflated until the margin is known.
        switchTo(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        if (sPaddingTopDescriptionTextView == -1) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (obs != null) {
                        // Keep listening only while the photo has not been laid out yet
                        boolean removeListener = true;
                        // If the observer is dead or the view has no parent, the listener is
                        // removed without measuring, and the margin stays -1.
                        if (obs.isAlive() && getParent() != null) {

                            RectF displayRect = mPhotoView.getDisplayRect();
                            // A top of 0 or a zero height counts as not laid out yet, so the
                            // listener stays for the next pass. Example: top 120 and bottom 520
                            // with keyline_4 at 16 px store a margin of 536.
                            if (displayRect != null && displayRect.top != 0 && displayRect.bottom != displayRect.top) {

                                float shadowTop = getContext().getResources().getDimension(R.dimen.keyline_4);
                                sPaddingTopDescriptionTextView = displayRect.bottom + shadowTop;
                                setDescriptionTextViewMargin();
                                // Runs again because the caption can now be shown or hidden too.
                                switchTo(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                            } else {
                                removeListener = false;
                            }
                        }
                        if (removeListener) {
                            obs.removeOnGlobalLayoutListener(this);
                            mLayoutListener = null;
                        }
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        } else {
            setDescriptionTextViewMargin();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayoutListener != null) {
            ViewTreeObserver obs = getViewTreeObserver();
            // Removing before adding keeps the listener from being registered twice on the
            // observer the view has once it is attached.
            obs.removeOnGlobalLayoutListener(mLayoutListener);
            obs.addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLayoutListener != null) {
            // A detached view stops measuring. onAttachedToWindow registers it again while
            // mLayoutListener is still set.
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    private void setDescriptionTextViewMargin() {
        LayoutParams rp = (LayoutParams) mDescriptionLayout.getLayoutParams();

        // The float margin is cast, so 536.7 becomes 536. The bottom margin is keyline_1.
        rp.setMargins(0, (int) sPaddingTopDescriptionTextView, 0, (int) getContext().getResources().getDimension(R.dimen.keyline_1));
        mDescriptionLayout.setLayoutParams(rp);
        // The description block is revealed only after it has been positioned, both on first
        // measurement and when the stored value is reused.
        UIUtils.fadeInAndShowView(mDescriptionLayout, 150);
    }

    public void setImageUrl(ArrayList<Image> images) {
        mPhotoView.setImageUrl(UIUtils.getLargeWideImageUrl(images));
    }

    public void setStepNum(int position, int count) {
        mStepNumTextView.setText(getResources().getString(R.string.step_number, position, count));
    }

    public void setDescription(String text) {
        mDescriptionTextView.setText(text);
    }

    /**
     * true hides the step label and the caption, false shows them. The caption is left alone while
     * the margin is still -1.
     */
    public void switchTo(boolean restore) {
        mStepNumTextView.setVisibility(restore ? GONE : VISIBLE);
        if (sPaddingTopDescriptionTextView != -1)
            mDescriptionTextView.setVisibility(restore ? GONE : VISIBLE);
    }
}
