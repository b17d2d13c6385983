/*
 * A two-text row that shows a detail title and value from item_detail_food_view. The four-argument
 * setDetail fills both texts on every call but styles them and sets the top padding only on the
 * first call, which mInitDone tracks. The single-argument setDetail restyles the title on each
 * call. createSeparator builds a thin divider to place between such rows.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class ItemDetailFoodView extends RelativeLayout {

    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.value) AppCompatTextView mValueTextView;

    private boolean mIsPremium;
    /**
     * Set after the first four-argument setDetail; later calls keep that first call's styles and
     * padding.
     */
    private boolean mInitDone;

    public ItemDetailFoodView(Context context) {
        super(context);
        init();
    }

    public ItemDetailFoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ItemDetailFoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    private void init() {
        View v = inflate(getContext(), R.layout.item_detail_food_view, this);
        ButterKnife.bind(this, v);
    }

    public void setDetail(String title) {
        mTitleTextView.setText(title);
        // Applies the primary style on every call and does not set mInitDone, so a later
        // four-argument setDetail still styles the row.
        TextViewCompat.setTextAppearance(mTitleTextView, R.style.DetailFoodPrimary);
    }

    public void setDetail(String title, String value, boolean isPremium, boolean doNotDiminishText) {
        mTitleTextView.setText(title);
        mValueTextView.setText(value);
        mIsPremium = isPremium;

        // Example: a first call with doNotDiminishText false gives both texts the secondary style
        // and a 4 dp top padding; a later call with true changes only the texts.
        if (!mInitDone) {
            TextViewCompat.setTextAppearance(mTitleTextView, doNotDiminishText ? R.style.DetailFoodPrimary : R.style.DetailFoodSecondary);
            TextViewCompat.setTextAppearance(mValueTextView, doNotDiminishText ? R.style.DetailFoodPrimary : R.style.DetailFoodSecondary);
            if (!doNotDiminishText) {
                // Only the top padding changes; left, right and bottom keep their current values.
                setPadding(getPaddingLeft(), UIUtils.getDpAsPixels(4), getPaddingRight(), getPaddingBottom());
            }
        }

        mInitDone = true;
    }

    public static View createSeparator(Context context) {
        View view = new View(context);
        // Full width and keyline_1 high. The layout params are LinearLayoutCompat ones, so the
        // separator belongs in that kind of parent.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.keyline_1)));
        return view;
    }
}
