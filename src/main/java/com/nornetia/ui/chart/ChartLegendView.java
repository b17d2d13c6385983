/*
 * A single chart legend entry, a coloured circle beside a label, inflated from its own layout into
 * this LinearLayoutCompat and bound with ButterKnife. Callers fill it in through setLegend after
 * construction.
 */
package com.nornetia.ui.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class ChartLegendView extends LinearLayoutCompat {

    @BindView(R.id.color)
    View mCircleColor;
    @BindView(R.id.text)
    AppCompatTextView mTextView;

    public ChartLegendView(Context context) {
        super(context);
        init();
    }

    public ChartLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ChartLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        // Inflation must come before binding, or the bound ids would not yet exist under this
        // view.
        inflate(getContext(), R.layout.chart_legend_view, this);

        ButterKnife.bind(this, this);
    }

    /**
     * Replaces the layout params on every call, so earlier margins are lost. Position 0 gets no
     * left margin and every later position gets keyline_0, which spaces entries in a row only
     * between each other. The circle's background must be a GradientDrawable or the cast throws,
     * and its colour is tinted by alphaPercent through UIUtils.adjustAlpha.
     */
    public void setLegend(String text, @ColorInt int color, int alphaPercent, int position) {
        mTextView.setText(text);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(position == 0 ? 0 : (int) getResources().getDimension(R.dimen.keyline_0), 0, 0, 0);
        setLayoutParams(lp);
        ((GradientDrawable) mCircleColor.getBackground()).setColor(UIUtils.adjustAlpha(color, alphaPercent));
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

}
