/*
 * Shows an ingredient section with a header (title and subtitle), a bulleted list of foods and a
 * pair of minus/plus buttons. The setters forward to those child views. The two listener setters
 * wrap the caller's listener so that clicks pass through one shared MultiClicksFilter before
 * reaching it.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.BulletListTextView;
import com.nornetia.ui.widget.button.MinusPlusButtons;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class SliceIngredients extends LinearLayoutCompat {

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;
    @BindView(R.id.bullet_list)
    BulletListTextView mFoodsList;
    @BindView(R.id.minus_plus_buttons)
    MinusPlusButtons mMinusPlusButtons;

    /**
     * One filter instance serves both buttons, so a click on either one goes through the same
     * isClickEnable check.
     */
    private MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public SliceIngredients(Context context) {
        super(context);
        init();
    }

    public SliceIngredients(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceIngredients(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.slice_ingredients, this));
    }

    public void clear() {
        // The cast picks the CharSequence overload of setText; a bare null would be ambiguous with
        // the ArrayList overload.
        mFoodsList.setText((CharSequence) null);
    }

    public void setTitle(String title) {
        mHeaderView.setTitle(title);
    }

    public void setSubTitle(String subTitle) {
        mHeaderView.setSubTitle(subTitle);
    }

    public void setButtonsVisibility(int visibility) {
        mMinusPlusButtons.setVisibility(visibility);
        // The top padding is 0 when the buttons end up visible and 16 dp otherwise, while the
        // other three sides keep their values. Passing INVISIBLE counts as not visible, so it also
        // gets 16 dp.
        mFoodsList.setPadding(mFoodsList.getPaddingLeft(), mMinusPlusButtons.getVisibility() == VISIBLE ? 0 : UIUtils.getDpAsPixels(16), mFoodsList.getPaddingRight(), mFoodsList.getPaddingBottom());
    }

    public void setText(ArrayList<String> entries) {
        mFoodsList.setText(entries);
    }

    public void setText(String prefix, ArrayList<String> entries) {
        mFoodsList.setText(prefix, entries);
    }

    public void setPlusButtonListener(OnClickListener listener) {
        // Each call installs a new wrapper. A null listener still gets one, so the click still
        // goes through the filter check and is then ignored.
        mMinusPlusButtons.setPlusButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    public void setMinusButtonListener(OnClickListener listener) {
        // Uses the same wrapping as the plus button and shares the same filter.
        mMinusPlusButtons.setMinusButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }
}
