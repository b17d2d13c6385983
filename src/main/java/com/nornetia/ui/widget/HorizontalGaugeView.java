/*
 * A labelled horizontal gauge, inflated from gauge_view: a title, a left and a right subtitle, an
 * optional info icon and a rounded progress bar on a 0–100 scale. XML attributes are read first;
 * init then binds the children and applies the title, subtitle, info icon, bar color and subtitle
 * style from them. With the mini-format flag, a one-shot layout listener shrinks the bar and the
 * text after the first layout pass. Public setters then change texts, progress and visibility;
 * setSubTitle differs from setSubTitleLeft only in also hiding the right subtitle.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class HorizontalGaugeView extends LinearLayoutCompat {

    private String mTitle;
    private String mSubTitle;

    /**
     * Stays 0 unless the progress-color attribute is present, since treatAttributes only visits
     * attributes that were set. It is applied to the bar in init.
     */
    private int mProgressColor;

    private boolean mWithMiniFormat      = false;
    private boolean mWithBigSubTitle     = false;
    private boolean mWithInfo            = false;
    /**
     * Pixel size that the mini format reuses for the left subtitle. setSubTitleLeftSize changes
     * it, so a call made before the first layout also decides the mini-format size.
     */
    private float   mDefaultSubTitleLeftSize;

    @BindView(R.id.title) AppCompatTextView     mTitleTextView;
    @BindView(R.id.subtitle_left) AppCompatTextView     mSubTitleLeftTextView;
    @BindView(R.id.subtitle_right) AppCompatTextView     mSubTitleRightTextView;
    @BindView(R.id.gauge) RoundCornerProgressBar mGaugeBar;

    @BindView(R.id.info) View mInfoIconView;

    /**
     * Exposes the bar so callers can set more than setProgress offers, such as secondary progress.
     */
    public RoundCornerProgressBar getGaugeBar() { return mGaugeBar; }

    public HorizontalGaugeView(Context context) {
        super(context);
        init();
    }

    public HorizontalGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public HorizontalGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * Visits only the attributes present in the XML. The case numbers are positions in
     * R.styleable.HorizontalGaugeView and must track that array's order.
     */
    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGaugeView);
        int indexCount = typedArray.getIndexCount();

        // Indexes within R.styleable.HorizontalGaugeView
        for (int i = 0; i < indexCount; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    mWithBigSubTitle = typedArray.getBoolean(attr, false);
                    break;
                case 1:
                    mWithMiniFormat = typedArray.getBoolean(attr, false);
                    break;
                case 2:
                    // -1 is the fallback when the value cannot be read as a color.
                    mProgressColor = typedArray.getColor(attr, -1);
                    break;
                case 3:
                    mSubTitle = typedArray.getString(attr);
                    break;
                case 4:
                    mTitle = typedArray.getString(attr);
                    break;
                case 5:
                    mWithInfo = typedArray.getBoolean(attr, false);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.gauge_view, this);
        ButterKnife.bind(this, v);

        // Set before the mini-format listener is registered, so the listener always has a size to
        // apply.
        mDefaultSubTitleLeftSize = getResources().getDimensionPixelSize(R.dimen.text_size_xxsmall);
        mTitleTextView.setText(mTitle);
        // Without a subtitle attribute, both subtitle views keep the visibility they were inflated
        // with.
        if (mSubTitle != null) {
            setSubTitle(mSubTitle);
        }

        setWithInfo(mWithInfo);

        // Values passed to setProgress are on this 0–100 scale, so 42.5 fills 42.5% of the bar.
        mGaugeBar.setMax(100);
        mGaugeBar.setProgress(0);
        mGaugeBar.setSecondaryProgress(0);
        mGaugeBar.setProgressColor(mProgressColor);

        // Applied after setSubTitle, so the chosen style's text settings govern the left subtitle.
        // In mini format its size is overridden again at the first layout.
        TextViewCompat.setTextAppearance(mSubTitleLeftTextView, mWithBigSubTitle ? R.style.GaugeSubTitle : R.style.GaugeSubTitleLeft);

        if (mWithMiniFormat) {
            // The sizes are changed in a global layout callback, once the view is in the
            // hierarchy, rather than during construction.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = getViewTreeObserver();
                    if (obs != null) {
                        if (obs.isAlive()) {
                            // The bar gets fixed mini dimensions and 6 dp top and bottom margins,
                            // which replace its inflated layout params.
                            LayoutParams p = new LayoutParams((int) getContext()
                                    .getResources()
                                    .getDimension(R.dimen.diary_mini_gauge_width),
                                    (int) getContext()
                                            .getResources()
                                            .getDimension(R.dimen.diary_mini_gauge_height)
                            );
                            p.setMargins(0, UIUtils.getDpAsPixels(6), 0, UIUtils.getDpAsPixels(6));
                            mGaugeBar.setLayoutParams(p);

                            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.text_size_xsmall));
                            // Uses the current mDefaultSubTitleLeftSize: text_size_xxsmall by
                            // default, or whatever setSubTitleLeftSize stored before this layout
                            // pass.
                            mSubTitleLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultSubTitleLeftSize);
                            mSubTitleRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.text_size_xxxsmall));
                        }
                        // Removing the listener makes the resize run once; later layouts keep the
                        // mini sizes.
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    private void setWithInfo(boolean isWithInfo) {
        setWithInfo(isWithInfo, false);
    }

    /**
     * The title gets 10 dp of left padding when the info icon shows or withTextPadding is true,
     * and none otherwise. For example, (false, false) hides the icon and sets the padding to 0.
     */
    private void setWithInfo(boolean isWithInfo, boolean withTextPadding) {
        mWithInfo = isWithInfo;
        mInfoIconView.setVisibility(mWithInfo ? VISIBLE : GONE);
        mTitleTextView.setPadding(mWithInfo || withTextPadding ? UIUtils.getDpAsPixels(10) : 0, 0, 0, 0);
    }

    public void setTitle(String title) { mTitleTextView.setText(title); }

    /**
     * Shows only the left subtitle and hides the right one, giving a single subtitle line.
     */
    public void setSubTitle(String subTitle) {
        mSubTitleLeftTextView.setText(subTitle);
        mSubTitleLeftTextView.setVisibility(VISIBLE);
        mSubTitleRightTextView.setVisibility(GONE);
    }

    /**
     * Unlike setSubTitle, this leaves the right subtitle's visibility as it is, so it pairs with
     * setSubTitleRight.
     */
    public void setSubTitleLeft(String subtitle) {
        mSubTitleLeftTextView.setText(subtitle);
        mSubTitleLeftTextView.setVisibility(VISIBLE);
    }

    /**
     * true picks text_size_xxsmall and false picks text_size_small. The value is also stored for
     * the mini-format resize.
     */
    public void setSubTitleLeftSize(boolean small) {
        mDefaultSubTitleLeftSize = getResources().getDimensionPixelSize(small ? R.dimen.text_size_xxsmall : R.dimen.text_size_small);
        mSubTitleLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultSubTitleLeftSize);
    }

    public void setSubTitleRight(String subtitle) {
        mSubTitleRightTextView.setText(subtitle);
        mSubTitleRightTextView.setVisibility(VISIBLE);
    }

    public void setProgress(float progress) {
        mGaugeBar.setProgress(progress);
    }

    public void setProgressVisibility(int visibility) {
        mGaugeBar.setVisibility(visibility);
    }
}
