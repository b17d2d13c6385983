/*
 * Draws a bar chart of activity durations per day on top of SliceChart. createChartView supplies a
 * BarChart, init turns off zoom, drag and scaling and labels only the x axis, and setData turns
 * the trend list into coloured bars. mData is shared between setData and the x-axis formatter. The
 * formatter maps each bar's x index back to the item at that index to print its date, so bars and
 * labels stay aligned only while mData keeps the order it was sorted into.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.statistic.ActivityTrend;
import com.nornetia.util.UIUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SliceActivitiesTrend extends SliceChart {

	public interface OnDateSelectedListener {
		void onDateSelected(String date);
	}

	/**
	 * Holds the list last passed to setData, sorted in place; it stays null until the first
	 * non-null setData.
	 */
	private ArrayList<ActivityTrend> mData;

	public SliceActivitiesTrend(Context context) {
		super(context);
	}

	public SliceActivitiesTrend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SliceActivitiesTrend(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init() {
		super.init();

		getBarChartView().setDrawBarShadow(false);
		getBarChartView().setDrawValueAboveBar(true);
		getBarChartView().getDescription().setEnabled(false);
		getBarChartView().setPinchZoom(false);
		getBarChartView().setDragEnabled(false);
		getBarChartView().setScaleEnabled(false);
		getBarChartView().setDoubleTapToZoomEnabled(false);
		getBarChartView().setTouchEnabled(true);
		getBarChartView().setDrawGridBackground(false);
		getBarChartView().getAxisRight().setEnabled(false);
		getBarChartView().getAxisLeft().setDrawLabels(false);
		getBarChartView().getAxisRight().setDrawLabels(false);
		getBarChartView().getLegend().setEnabled(false);

		XAxis xAxis = getBarChartView().getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setGranularity(1f); // one label per entry
		xAxis.setTextSize(8);
		xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
		xAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value) {
				// value is the bar's x index, and the cast truncates it, so 2.0 reads
				// mData.get(2).
				return TimeUnits.dateToE(TimeUnits.dateTimeServerToDateWithDefaultTime(mData.get((int) value).date)).toUpperCase();
			}

		});

		YAxis axisLeft = getBarChartView().getAxisLeft();
		axisLeft.setDrawLabels(false);
		axisLeft.setDrawAxisLine(false);
		axisLeft.setDrawGridLines(false);
	}

	private BarChart getBarChartView() {
		// The cast holds because createChartView here returns only a BarChart.
		return (BarChart) mChartView;
	}

	@Override
	protected Chart createChartView() {
		return new BarChart(getContext());
	}

	@Override
	protected int getChartHeight() {
		// 100 dp converted to pixels.
		return UIUtils.getDpAsPixels(100);
	}

	public void setData(ArrayList<ActivityTrend> data, OnDateSelectedListener listener, View.OnClickListener clickListener) {
		// A null list is ignored, and the chart keeps whatever it showed before.
		if (data != null) {
			mData = data;

			// mData is the same reference as data, so this reorders the caller's list by the
			// natural order of date.
			Collections.sort(mData, (trend1, trend2) -> trend1.date.compareTo(trend2.date));

			getBarChartView().getXAxis().setLabelCount(mData.size());

			ArrayList<BarEntry> entries = new ArrayList<>();
			List<Integer> colors = new ArrayList<>();

			// The loop runs from 1 to size but uses i - 1 everywhere, so x values run from 0 to
			// size - 1 and match mData indices; three items give x = 0, 1, 2.
			for (int i = 1; i <= mData.size(); ++i) {
				ActivityTrend item = mData.get(i - 1);
				entries.add(new BarEntry(i - 1, item.duration));
				// Durations are in seconds and are tested from the highest threshold down, so the
				// first match wins: 5400 fails >= 7200 and meets 90 * 60 = 5400, choosing
				// chart_trend_high, while 1799 falls through to chart_trend_low.
				@ColorRes int colorId = item.duration >= 2 * 60 * 60 ? R.color.chart_trend_intense : // >= 2 hours
						item.duration >= 90 * 60 ? R.color.chart_trend_high : // >= 1h30min
								item.duration >= 60 * 60 ? R.color.chart_trend_normal : // >= 1 hour
										item.duration >= 30 * 60 ? R.color.chart_trend_medium : R.color.chart_trend_low; // >= 30min, < 30min
				colors.add(ContextCompat.getColor(getContext(), colorId));
			}

			BarDataSet set = new BarDataSet(entries, null);
			set.setColors(colors);
			// Alpha 0 makes the highlight on a tapped bar invisible.
			set.setHighLightAlpha(0);

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set);

			BarData barData = new BarData(dataSets);
			barData.setValueTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
			barData.setValueTextSize(8);
			barData.setDrawValues(true);
			barData.setValueFormatter(new CustomValueFormatter());
			// Each bar takes 0.9 of an x unit, leaving a 0.1 gap between neighbours.
			barData.setBarWidth(0.9f);

			// Only clickListener is attached here; a tap anywhere on the chart goes to it.
			getBarChartView().setOnClickListener(clickListener);

			getBarChartView().setData(barData);
			// invalidate forces a redraw so the new data appears.
			getBarChartView().invalidate();
		}
	}

	/**
	 * Labels each bar with its duration through TimeUnits.secondToHHMM, and leaves zero or
	 * negative values without a label.
	 */
	private class CustomValueFormatter extends ValueFormatter {

		@Override
		public String getFormattedValue(float value) {
			if (value > 0) {
				// The float is truncated to whole seconds before formatting.
				return TimeUnits.secondToHHMM((long) value);
			}
			return "";
		}

	}

}
