/*
 * Restyles the parent training part button for runner sections after the parent's own setup. It
 * hides the divider and icon, resets some padding, and shrinks the expand button to a 32 dp
 * square. It also tints both expand icons with the runner section colour and applies the runner
 * title text style.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class TrainingPartRunnerButtonView extends TrainingPartButtonView {
    public TrainingPartRunnerButtonView(Context context) {
        super(context);
    }

    public TrainingPartRunnerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainingPartRunnerButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Runs the parent's setup first, then overrides parts of it.
        super.init();

        final int accentColor = ContextCompat.getColor(getContext(), R.color.training_runner_section);

        mDividerView.setVisibility(View.GONE);

        // Replaces only the bottom padding of the root and the top padding of the content cell
        // with 10 dp, keeping the other sides.
        mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop(), mRootView.getPaddingRight(), UIUtils.getDpAsPixels(10));
        mContentCell.setPadding(mContentCell.getPaddingLeft(), UIUtils.getDpAsPixels(10), mContentCell.getPaddingRight(), mContentCell.getPaddingBottom());

        // The cast requires the expand button to sit in a RelativeLayout; its width is set equal
        // to its height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mExpandActionButton.getLayoutParams();
        layoutParams.height = UIUtils.getDpAsPixels(32);
        layoutParams.width = layoutParams.height;

        mIconView.setVisibility(View.GONE);
        mIconExpandMoreButton.setFillColor(accentColor);
        mIconExpandLessButton.setFillColor(accentColor);

        // The text appearance is applied after the explicit size, so a text size defined in that
        // style takes precedence.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_normal));
        TextViewCompat.setTextAppearance(mTextView, R.style.TrainingRunnerSectionTitle);
    }
}
