/*
 * Draws a header button with a title, a subtitle, a count indicator and a divider from a fixed
 * layout. XML attributes are read into mTitleText and mWithDivider before the layout is inflated,
 * and init then applies them to the bound views; the setters below change the same views later.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderListStdButtonView extends LinearLayoutCompat {
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.subtitle)
    AppCompatTextView mSubTitleTextView;

    @BindView(R.id.count)
    View mCountView;

    @BindView(R.id.divider)
    View mDividerView;

    private String mTitleText;

    /**
     * Field initializers run before the constructor body, so this default is already set when
     * treatAttributes reads the XML and remains when the attribute is absent.
     */
    private boolean mWithDivider = true;

    public HeaderListStdButtonView(Context context) {
        super(context);
        // The code-only constructor reads no attributes, so the title is null and the divider
        // shows.
        this.init();
    }

    public HeaderListStdButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.treatAttributes(context, attrs);
        this.init();
    }

    public HeaderListStdButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.treatAttributes(context, attrs);
        this.init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StaticHeaderListStdButtonView);
        {
            // getIndexCount counts only the attributes actually given, so absent ones leave the
            // field defaults in place; each index is the attribute's position in the
            // StaticHeaderListStdButtonView styleable.
            final int N = typedArray.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    // title attribute
                    case 0:
                        mTitleText = typedArray.getString(attr);
                        break;
                    // divider visibility attribute
                    case 1:
                        mWithDivider = typedArray.getBoolean(attr, true);
                        break;
                }
            }
        }
        typedArray.recycle();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.sticky_header_list_std_button_view, this);
        ButterKnife.bind(this, view);

        setTitle(mTitleText);
        setDividerVisibility(mWithDivider ? VISIBLE : GONE);
    }

    public void setDividerVisibility(int value) {
        mDividerView.setVisibility(value);
    }

    public void setCount(int count) {
        // Only the sign matters: any positive count shows the indicator, while zero or a negative
        // count hides it.
        mCountView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setSubtitle(String subtitle) {
        mSubTitleTextView.setText(subtitle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled views use text_1_color for both title and subtitle and disabled ones use hint,
        // replacing any color set through setTitleTextColor.
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.text_1_color : R.color.hint));
        mSubTitleTextView.setTextColor(ContextCompat.getColor(getContext(), !enabled ? R.color.hint : R.color.text_1_color));

        super.setEnabled(enabled);
    }
}
