/*
 * Builds a centred vertical stack of two text views: a title above a smaller subtitle, with both
 * sizes given in sp to the constructor. The subtitle is ellipsized at its end and can be switched
 * to lower case.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;

import java.util.Locale;

/**
 * Content drawn in the centre of a wheel: a title (the value) over a subtitle (the unit or name).
 */
public class WheelStdContentView extends LinearLayout {

    private final AppCompatTextView mTitleTextView;
    private final AppCompatTextView mSubTitleTextView;
    /**
     * Read at each setSubTitle call, so a subtitle set before the switch keeps its case.
     */
    private boolean mSubTitleToLowerCase;

    /**
     * @param titleSize    in sp.
     * @param subTitleSize in sp.
     */
    public WheelStdContentView(Context context, float titleSize, float subTitleSize) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mTitleTextView = new AppCompatTextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_1_color));
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSubTitleTextView = new AppCompatTextView(context);
        mSubTitleTextView.setGravity(Gravity.CENTER);
        mSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitleSize);
        mSubTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_2_color));
        // The ellipsis shows only once the lines are capped, for example through
        // setSubTitleMaxLines.
        mSubTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mSubTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // Lower-cases with the default locale; a null subtitle is passed through unchanged.
        mSubTitleTextView.setText(subTitle != null && mSubTitleToLowerCase ? subTitle.toLowerCase(Locale.getDefault()) : subTitle);
    }

    /**
     * Subtitles set afterwards are shown in lower case.
     */
    public void setSubTitleToLowerCase() {
        // No method turns this back off.
        mSubTitleToLowerCase = true;
    }

    public void setSubTitleMaxLines(int maxLines) {
        mSubTitleTextView.setMaxLines(maxLines);
    }
}
