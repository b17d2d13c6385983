/*
 * A titled section header: it inflates header_section_view into itself, binds the title text view,
 * and shows a title read from XML attributes when one is given. The constructors that take
 * attributes parse them before init, so the title has already been read when init applies it. The
 * context-only constructor skips parsing and starts with no title until setTitle is called.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderSectionView extends LinearLayoutCompat {

    private String mTitleText;

    private boolean mIsLikeSettings = false;

    @BindView(R.id.title) AppCompatTextView mTitleTextView;

    public HeaderSectionView(Context context) {
        super(context);
        init();
    }

    public HeaderSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public HeaderSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * Visits only the attributes actually present, so any field whose attribute is left out keeps
     * its default. getIndex returns a position in R.styleable.HeaderSectionView, so the case
     * numbers must follow that array's order if attributes are added or reordered.
     */
    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderSectionView);
        int indexCount = typedArray.getIndexCount();

        // Indexes within R.styleable.HeaderSectionView
        for (int i = 0; i < indexCount; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    mIsLikeSettings = typedArray.getBoolean(attr, false);
                    break;
                case 1:
                    mTitleText = typedArray.getString(attr);
                    break;
            }
        }
        // The TypedArray has to be recycled once it has been read; it is not touched after this.
        typedArray.recycle();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.header_section_view, this);
        ButterKnife.bind(this, v);

        // A null or empty title leaves the inflated title view unchanged.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTextView.setText(mTitleText);
        }
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }
}
