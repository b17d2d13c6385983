/*
 * Base view for a titled chart card: it inflates a header plus a fixed-height frame and places a
 * chart made by the subclass inside that frame. Subclasses supply the chart and its height. init
 * runs from every constructor and turns off the chart's description, legend and touch handling, so
 * the chart only displays. The header is filled later through setHeader.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.github.mikephil.charting.charts.Chart;

public abstract class SliceChart extends LinearLayoutCompat {
    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;

    @BindView(R.id.chart_container)
    FrameLayout mChartContainer;
    Chart mChartView;

    public SliceChart(Context context) {
        super(context);
        init();
    }

    public SliceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the constructor, so the subclass createChartView and getChartHeight are called
     * before any subclass field initializers have run and must not depend on them.
     */
    protected void init() {
        View _view = inflate(getContext(), R.layout.slice_chart, this);
        ButterKnife.bind(this, _view);

        // The height goes on the container before the chart is added, so the chart's MATCH_PARENT
        // height resolves against it.
        mChartContainer.getLayoutParams().height = getChartHeight();
        mChartView = createChartView();

        mChartContainer.addView(mChartView);
        // Layout params exist only after addView, which gives the child default params; reading
        // them before that call would return null.
        mChartView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        mChartView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        mChartView.getDescription().setEnabled(false);
        mChartView.setTouchEnabled(false);
        mChartView.getLegend().setEnabled(false);
        // the text of a chart without data reads on the page
        mChartView.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
    }

    protected abstract Chart createChartView();

    protected abstract int getChartHeight();

    public void setHeader(String sectionTitle) {
        setHeader(sectionTitle, null, null, null);
    }

    public void setHeader(String sectionTitle, String sectionSubTitle, String actionName, OnClickListener onClickListener) {
        mHeaderView.setTitle(sectionTitle);

        mHeaderView.setSubTitle(sectionSubTitle);
        mHeaderView.setAction(actionName, onClickListener);
    }
}
