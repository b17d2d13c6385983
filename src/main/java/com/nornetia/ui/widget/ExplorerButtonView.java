/*
 * Compound button made of a title text and an icon inflated from a layout; the setters forward
 * text and image resource to those child views. Click listeners go to the inflated root view
 * rather than to this layout.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ExplorerButtonView extends LinearLayoutCompat {

    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.icon)
    IconView mIconView;

    public ExplorerButtonView(final Context context) {
        super(context);

        init();
    }

    public ExplorerButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        treatAttributes(context, attrs);
        init();
    }

    public ExplorerButtonView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.button_explorer_view, this);
        ButterKnife.bind(this, view);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    public void setTitle(final String titleText) {
        mTitleTextView.setText(titleText);
    }

    public void setIconResId(final int resId) {
        mIconView.setImageResource(resId);
    }

    /**
     * Doesn't call super, so this view keeps no listener of its own; each call replaces the root's
     * listener.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mRootView.setOnClickListener(onClickListener);
    }
}
