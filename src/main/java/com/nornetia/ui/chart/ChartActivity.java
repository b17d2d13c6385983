/*
 * Base screen for one user's statistics charts. onCreate reads the user id and the saved period,
 * builds the period spinner and a line chart, and adapts the layout to the orientation. When the
 * period spinner or the type bottom sheet changes, the pending request is cancelled and getLogs
 * runs. getLogs clears the chart and legends, then calls the subclass's sendRequest, which may use
 * sendDayValuesRequest; its answer goes through addLineDataSet and setData. mCurrentStatPeriod
 * drives mDateFrom and mDateTo, and those bound both the request and the header text. The legend
 * slots and the current highlight are shared by the data, legend and rotation code.
 */
package com.nornetia.ui.chart;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.statistic.StatPeriod;
import com.nornetia.model.statistic.StatStandardPeriod;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.StatsPeriodAdapter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.ChartDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Base class of a chart activity. Setups some settings and behaviors.
 */
public abstract class ChartActivity extends BaseActivity implements ChartDialogFragment.OnActionDialogSelectedListener
{

  private static final String TAG = LogUtils.makeLogTag(ChartActivity.class);

  public static final int FILL_ALPHA = 16;

  public static final int BOTTOM_FILTER_FADE_DELAY = 150;

  public static final int PERSISTENT_BAR_ANIMATION_DELAY = 250;

  /**
   * Pixels of screen width given to one chart point; computeSizesAccordingScreenWidth divides the
   * display width by this value to get the point and label budgets.
   */
  private static final int RATIO_TO_SHOW_MAX_GRAPH_POINTS = 70;

  private static final int LOADING_SHOW_PAGE_DELAY = 150;

  protected static final int REFRESH_DRAW_CUBIC_CIRCLES = 500;

  protected static final int SHOW_CHART_DELAY = 550;

  /**
   * Page that switches between loading, error, empty and data states; onCreate makes mChartLayout
   * its data page and sends its retry click to a fresh getLogs.
   */
  @BindView(R.id.chart)
  protected DefaultShimmerPageView mDefaultView;

  /**
   * The period spinner.
   */
  @BindView(R.id.chart_stat_period)
  protected AppCompatSpinner mStatPeriodsSpinner;

  /**
   * The stat type selector button.
   */
  @BindView(R.id.chart_stat_type)
  protected View mStatTypeButton;

  /**
   * The detailed type textView.
   */
  @BindView(R.id.chart_stat_type_title)
  AppCompatTextView mStatTypeTitleTextView;

  /**
   * The period detail info layout.
   */
  @BindView(R.id.chart_details_period)
  View mDetailsPeriodLayout;

  /**
   * The period layout (header + chart).
   */
  @BindView(R.id.chart_layout)
  View mChartLayout;

  /**
   * The period chart layout.
   */
  @BindView(R.id.chart_container)
  FrameLayout mChartContainer;

  /**
   * The period header title textView.
   */
  @BindView(R.id.chart_details_period_header)
  AppCompatTextView mDetailsPeriodHeaderTextView;

  /**
   * The user legend's layout.
   */
  @BindView(R.id.chart_user_1_layout)
  View mUser1LegendsLayout;

  /**
   * The user legends.
   */
  @BindView(R.id.chart_user_1_legends)
  LinearLayoutCompat mUser1LegendsView;

  /**
   * The second user's legends layout.
   */
  @BindView(R.id.chart_user_2_layout)
  View mUser2LegendsLayout;

  /**
   * The userLegends.
   */
  @BindView(R.id.chart_user_2_legends)
  LinearLayoutCompat mUser2LegendsView;

  /**
   * The chart layout.
   */
  @BindView(R.id.chart_global_layout)
  View mGlobalChartLayout;

  /**
   * Main chart view.
   */
  protected BarLineChartBase mChartView;

  /**
   * User id for which to retrieve the stats.
   */
  protected long mUserId;

  /**
   * The highlight value of the chart. Could be null if nothing highlight.
   */
  private Highlight mCurrentHighlight;

  /**
   * The toolbar settings item.
   */
  private MenuItem mItemMenuSettings;

  /**
   * The toolbar share item.
   */
  private MenuItem mItemMenuShare;

  /**
   * Enable/Disable draw cubic circles on line.
   */
  private boolean mIsDrawCirclesEnabled = false;

  /**
   * The maximum label counts for the x axis.
   */
  private int mMaxLabelsCountXAxis;

  /**
   * Minimum points to draw circles on cubic lines.
   */
  private int mMinChartPointsXAxis;

  /**
   * 1st user id for whom we draw stats.
   */
  private long mUserIdForLegend1 = -1;

  /**
   * 1st user avatar.
   */
  @BindView(R.id.chart_user_1_avatar)
  CircleImageView mUser1Avatar;

  /**
   * 2nd user id for who we draw stats. If -1 then only one user's stats.
   */
  private long mUserIdForLegend2 = -1;

  /**
   * 2nd user avatar.
   */
  @BindView(R.id.chart_user_2_avatar)
  CircleImageView mUser2Avatar;

  /**
   * Holds the current stats period.
   */
  private StatStandardPeriod mCurrentStatPeriod;

  /**
   * The adapter of the period spinner.
   */
  private StatsPeriodAdapter mSpinnerAdapter;

  /**
   * Held weakly so onChoiceSelected can dismiss the sheet only while it still exists, without this
   * activity keeping the fragment reachable.
   */
  protected WeakReference<BottomSheetDialogFragment> mCurrentChartBottomSheetDialog;

  @BindView(R.id.chart_bottom_sheet)
  View mSubMenuView;

  /**
   * Start of the requested range, set by setDatesRange; it is null for the ALL period, so
   * sendDayValuesRequest then sends no "from" parameter.
   */
  protected DateTime mDateFrom;

  /**
   * End of the requested range (the moment setDatesRange ran); null for ALL, so no "to" parameter
   * is sent.
   */
  protected DateTime mDateTo;

  /**
   * Six series colours; getCurrentColor takes the index modulo 6, so series 6 reuses the first
   * colour and series 7 the second.
   */
  private final int[] mColorsResId = new int[]
      { R.color.chart_dataset_1, R.color.chart_dataset_2, R.color.chart_dataset_3,
          R.color.chart_dataset_4, R.color.chart_dataset_5, R.color.chart_dataset_6 };

  /**
   * Limit line colours, picked by getCurrentLimitColor with the same modulo-6 index as the series
   * colours.
   */
  private final int[] mLimitColorsResId = new int[]
      { R.color.chart_dataset_limit_1, R.color.chart_dataset_limit_2, R.color.chart_dataset_limit_3,
          R.color.chart_dataset_limit_4, R.color.chart_dataset_limit_5, R.color.chart_dataset_limit_6 };

  /**
   * Fill drawables, picked with the same modulo-6 index as mColorsResId, so a series' fill belongs
   * to the same slot as its line colour.
   */
  private final int[] mDrawablesResId = new int[]
      { R.drawable.chart_bg_dataset_1, R.drawable.chart_bg_dataset_2, R.drawable.chart_bg_dataset_3,
          R.drawable.chart_bg_dataset_4, R.drawable.chart_bg_dataset_5, R.drawable.chart_bg_dataset_6 };

  /**
   * Writes the id under "user_id", the key onCreate reads back, and returns the same bundle so
   * subclasses can keep adding extras to it.
   */
  protected static Bundle createBundle(Bundle bundle, long userId)
  {
    bundle.putLong("user_id", userId);
    return bundle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The starting intent must carry the extras built through createBundle; without extras
    // getExtras() returns null and this line throws.
    mUserId = getIntent().getExtras().getLong("user_id");
    addBackActionToolbar();
    // Must run before setDatesRange and addStatsPeriods, which both read mCurrentStatPeriod;
    // switching on a null enum would throw.
    refreshCurrentPeriodSelection();

    // Retry drops any request still pending before starting a new fetch, so two answers do not
    // compete for the chart.
    mDefaultView.setOnClickRetryConnectionListener(v ->
    {
      cancelPendingGetRequest();
      getLogs();
    });
    mDefaultView.setDataPageView(mChartLayout);

    setDatesRange();
    refreshPeriodElementsView();

    // Create the spinner options adapter.
    mSpinnerAdapter = new StatsPeriodAdapter(this, (position, period) -> refreshStatsPeriod(period, position));
    // Both this listener and the adapter's callback lead to refreshStatsPeriod, which does nothing
    // when the period equals the current one. The initial setSelection below therefore starts no
    // fetch.
    mStatPeriodsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int itemPosition, long id)
      {
        final StatPeriod period = ((StatsPeriodAdapter.StatsPeriodSpinnerItem) mSpinnerAdapter.getItem(itemPosition)).getItem();
        refreshStatsPeriod(period, itemPosition);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView)
      {
      }
    });

    addStatsPeriods();
    mStatPeriodsSpinner.setAdapter(mSpinnerAdapter);

    // Interaction disable during init phase.
    mStatPeriodsSpinner.setEnabled(false);
    // The spinner was just disabled; it stays disabled until the first answer in
    // sendDayValuesRequest enables it. The selection is placed on the saved period.
    mStatPeriodsSpinner.setSelection(mSpinnerAdapter.getItemPosition(mCurrentStatPeriod));

    mStatTypeButton.setOnClickListener(v -> showBottomSheet());

    // setupChart must come before setupOrientation, which reads mChartView and its data.
    setupChart();

    // Orientation correction.
    setupOrientation(getResources().getConfiguration());

    // The type button starts hidden with INVISIBLE, which keeps its layout space, and disabled
    // until a subclass calls setStatTypeButtonEnable.
    setStatTypeButtonEnable(false, false);
  }

  @Override
  public void onDestroy()
  {
    MoveViewJob.getInstance(null, 0f, 0f, null, null);
    mSpinnerAdapter.removeListeners();
    super.onDestroy();
  }

  /**
   * Show the bottom sheet menu dialogFragment.
   */
  protected abstract void showBottomSheet();

  /**
   * Retrieve logs from API and refresh chart information.
   */
  protected void getLogs(ArrayList<ChartDialogFragment.Item> choices)
  {
  }

  /**
   * Save current selected type.
   *
   * @param choices The type selected.
   */
  protected void saveCurrentTypeImpacted(ArrayList<ChartDialogFragment.Item> choices)
  {
  }


  /**
   * A choice closes the sheet, drops the pending request, shows the chosen name, lets the subclass
   * save it, then refetches with the new type.
   */
  @Override
  public void onChoiceSelected(ChartDialogFragment.Item item)
  {
    // Close the menu.
    if (mCurrentChartBottomSheetDialog != null && mCurrentChartBottomSheetDialog.get() != null)
      mCurrentChartBottomSheetDialog.get().dismiss();

    cancelPendingGetRequest();

    refreshTypeTitleTextView(item.mName);

    // Save changes.
    saveCurrentTypeImpacted(item);

    // Refresh.
    getLogs();
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  protected boolean forceOnlyPortraitOrientation()
  {
    return false;
  }

  @Override
  protected int getLayoutResource()
  {
    return R.layout.activity_chart;
  }

  @SuppressWarnings("ConstantConditions")
  private void refreshCurrentPeriodSelection()
  {
    // Retrieve or set the current stats period.
    // - Retrieve if already saved
    // - Fall back to THREE_MONTHS if the period needs premium and the user is freemium
    mCurrentStatPeriod = StatStandardPeriod.fromInteger(MyApplication.getInstance().getDataHolder().getStatStandardPeriod());
    // Only a premium period held by a freemium user is replaced. The THREE_MONTHS fallback is
    // saved as well, so the next opening starts from it.
    if (mCurrentStatPeriod.withPremium())
      if (User.getLoggedUser().isFreemium(false))
      {
        mCurrentStatPeriod = StatStandardPeriod.THREE_MONTHS;
        MyApplication.getInstance().getDataHolder().setStatStandardPeriod(mCurrentStatPeriod.getValue());
      }
  }

  protected void setStatTypeButtonEnable(boolean enable)
  {
    setStatTypeButtonEnable(enable, true);
  }

  /**
   * INVISIBLE rather than GONE keeps the header layout stable while the button is unavailable.
   */
  protected void setStatTypeButtonEnable(boolean enable, boolean visible)
  {
    mStatTypeButton.setEnabled(enable);
    mStatTypeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * ONE_MONTH and THREE_MONTHS are always offered; the longer periods only when premium is
   * enabled. The adapter learns the current period after all items are added.
   */
  private void addStatsPeriods()
  {
    mSpinnerAdapter.addItem(StatStandardPeriod.ONE_MONTH);
    mSpinnerAdapter.addItem(StatStandardPeriod.THREE_MONTHS);
    if (HelpUtils.isPremiumEnabled())
      mSpinnerAdapter.addItem(StatStandardPeriod.SIX_MONTHS);
    if (HelpUtils.isPremiumEnabled())
      mSpinnerAdapter.addItem(StatStandardPeriod.YEAR);
    if (HelpUtils.isPremiumEnabled())
      mSpinnerAdapter.addItem(StatStandardPeriod.ALL);
    mSpinnerAdapter.setCurrentStatPeriod(mCurrentStatPeriod);
  }

  // Create Simple line chart view.
  private BarLineChartBase createChartView()
  {
    return new LineChart(this);
  }

  // MarkerView to shows data points under user finger.
  private MarkerView createMarkerView()
  {
    return new ChartMarkerView(this, R.layout.chart_marker_view);
  }

  /**
   * The chart is created in code and placed in mChartContainer. Its marker is set before
   * computeSizesAccordingScreenWidth, which resizes that marker.
   */
  private void setupChart()
  {
    // Create the chart view and add it to its container.
    mChartView = createChartView();
    mChartContainer.addView(mChartView);

    // Fill the container.
    mChartView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    mChartView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

    mChartView.setDrawGridBackground(false);
    mChartView.setDrawBorders(false);

    // No description text.
    Description description = mChartView.getDescription();
    description.setEnabled(false);

    // Enable touch gestures.
    mChartView.setTouchEnabled(true);

    // Set the minimum value to 0 even if there is negative values to draw.
    mChartView.getAxisLeft().setAxisMinimum(0f);

    // Enable drag/scaling interactions.
    mChartView.setDragEnabled(true);
    // Only horizontal scaling is allowed: pinching stretches the time axis while the value range
    // stays fixed from zero upward.
    mChartView.setScaleXEnabled(true);
    mChartView.setScaleYEnabled(false);

    // Force if the x and y axis drag's should be the same.
    mChartView.setPinchZoom(false);

    // Create a custom MarkerView (extends MarkerView) and specify the layout
    // to use for it.
    MarkerView markerView = createMarkerView();
    // A null marker leaves the chart without a value popup.
    if (markerView != null)
      mChartView.setMarker(markerView);

    // Compute the min/max size.
    computeSizesAccordingScreenWidth();

    // Maximum x-axis labels.
    mChartView.getXAxis().setLabelCount(mMaxLabelsCountXAxis);

    // The chart's own legend is off; legends are drawn as views in the user legend layouts by
    // addLegend.
    Legend l = mChartView.getLegend();
    l.setEnabled(false);

    // X axis.
    XAxis xAxis = mChartView.getXAxis();
    xAxis.setEnabled(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(true);
    // Granularity 2 keeps consecutive x-axis labels at least two x units apart when zoomed in.
    xAxis.setGranularity(2f);
    xAxis.setGridColor(ContextCompat.getColor(this, R.color.chart_axis_grid));
    xAxis.setTextColor(ContextCompat.getColor(this, R.color.chart_axis_text));

    // Left/Right Y axis.
    YAxis leftAxis = mChartView.getAxisLeft();
    leftAxis.setEnabled(true);
    // Up to twelve value labels, not forced, so the library may pick rounder steps.
    leftAxis.setLabelCount(12, false);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    // Leaves 15 percent of headroom above the highest value, so the top point is not drawn against
    // the edge.
    leftAxis.setSpaceTop(15f);
    leftAxis.setDrawGridLines(true);
    leftAxis.setGridColor(ContextCompat.getColor(this, R.color.chart_axis_grid));
    leftAxis.setTextColor(ContextCompat.getColor(this, R.color.chart_axis_text));
    leftAxis.setAxisMinimum(0f);

    // Disable right axis.
    mChartView.getAxisRight().setEnabled(false);

    // Add some extra offset to the right to prevent to cut labels.
    mChartView.setExtraRightOffset(26f);

    // Selected values listener.
    mChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
    {
      @Override
      public void onValueSelected(Entry e, Highlight h)
      {
        // The last selected point is remembered so setupOrientation can highlight it again after a
        // rotation.
        mCurrentHighlight = h;
      }

      @Override
      public void onNothingSelected()
      {
        mCurrentHighlight = null;
      }
    });

    // Chart gesture listener.
    mChartView.setOnChartGestureListener(new OnChartGestureListener()
    {
      @Override
      public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
      {
      }

      @Override
      public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
      {
      }

      @Override
      public void onChartLongPressed(MotionEvent me)
      {
      }

      @Override
      public void onChartDoubleTapped(MotionEvent me)
      {
        // Double taps and pinches change the visible x range, so the circle visibility that
        // depends on it is recomputed.
        if (mChartView instanceof LineChart)
          refreshChartDrawCubicCircles(false);
      }

      @Override
      public void onChartSingleTapped(MotionEvent me)
      {
      }

      @Override
      public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY)
      {
      }

      @Override
      public void onChartScale(MotionEvent me, float scaleX, float scaleY)
      {
        if (mChartView instanceof LineChart)
          refreshChartDrawCubicCircles(false);
      }

      @Override
      public void onChartTranslate(MotionEvent me, float dX, float dY)
      {
      }
    });

    setupCustomChart();
  }

  @SuppressWarnings("unused")
  private void setupCustomChart()
  {
  }

  /**
   * Accepts line or bar data. The stored highlight is dropped because it pointed into the previous
   * data set.
   */
  protected <T extends ChartData<? extends IDataSet<? extends Entry>>> void setData(T data)
  {
    mDetailsPeriodLayout.setVisibility(View.VISIBLE);
    mCurrentHighlight = null;
    mChartView.setData(data);
  }

  /**
   * Runs only when the period actually changes, either from the spinner or from the adapter
   * callback.
   */
  private void refreshStatsPeriod(StatPeriod period, int position)
  {
    if (mCurrentStatPeriod != period)
    {
      // Check if the user can use this period.
      if (period.withPremium() && User.getLoggedUser().isFreemium(false))
      {
        // A freemium user choosing a premium period is sent to the premium screen; the current and
        // saved periods stay unchanged.
        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
            PremiumFragment.createBundle(-1L)));
      } else
      {
        cancelPendingGetRequest();

        // The cast requires every adapter item to be a StatStandardPeriod, which addStatsPeriods
        // ensures.
        mCurrentStatPeriod = (StatStandardPeriod) period;

        // Save selected stats period.
        MyApplication.getInstance().getDataHolder().setStatStandardPeriod(mCurrentStatPeriod.getValue());

        // Update the adapter's current period.
        mSpinnerAdapter.setCurrentStatPeriod(mCurrentStatPeriod);

        // Update spinner item.
        mStatPeriodsSpinner.setSelection(position);

        // Update period information.
        setDatesRange();
        // Dates are recomputed before the header and the fetch, since both read mDateFrom and
        // mDateTo.
        refreshPeriodElementsView();

        // Then we make the request
        getLogs(true);
      }
    }
  }

  /**
   * Example: a width of 1080 px gives 1080 / 70 = 15 points. Integer division then gives 15 / 4 =
   * 3 before Math.round, so 3 x labels. At 720 px the values are 10 points and 2 labels.
   */
  private void computeSizesAccordingScreenWidth()
  {
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    mMinChartPointsXAxis = displayMetrics.widthPixels / RATIO_TO_SHOW_MAX_GRAPH_POINTS;

    // Maximum x-axis labels.
    mMaxLabelsCountXAxis = Math.round(mMinChartPointsXAxis / 4);

    // Refresh the marker view size if necessary.
    ChartMarkerView chartMarkerView = (ChartMarkerView) mChartView.getMarker();
    // The cast means any marker set on the chart must be a ChartMarkerView; a chart without a
    // marker skips the resize.
    if (chartMarkerView != null)
      chartMarkerView.setSizes(displayMetrics.widthPixels);
  }

  /**
   * Refresh line data set circles display according current visible graph point count.
   */
  protected void refreshChartDrawCubicCircles(boolean chartReset)
  {
    // Without data there are no sets to restyle.
    if (mChartView.getData() != null)
    {
      // On resume active/desactive if the device is oriented.
      mIsDrawCirclesEnabled = mChartView.getVisibleXRange() < mMinChartPointsXAxis;

      // Circles are drawn only while fewer x units than mMinChartPointsXAxis are visible. With a
      // budget of 15, a visible range of 10 shows circles, and zooming out to 30 hides them. Each
      // set is cast to LineDataSet, so this must only run on line data.
      List<ILineDataSet> sets = mChartView.getData().getDataSets();
      LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
      for (ILineDataSet iSet : sets)
      {
        LineDataSet set = (LineDataSet) iSet;
        set.setDrawCircles(mIsDrawCirclesEnabled);
        set.setDrawValues(false);
        set.setMode(mode);
      }

      mChartView.invalidate();
    }
  }

  /**
   * An empty answer keeps the period header visible so the user sees which range had no data.
   */
  protected void showNoDataAvailable()
  {
    mDetailsPeriodLayout.setVisibility(View.VISIBLE);
    mDefaultView.adviseDataTreatment(false,
        getString(R.string.no_result_title),
        getString(R.string.stats_no_data_available), null, null);
  }

  /**
   * Unlike showNoDataAvailable, the period header is hidden.
   */
  protected void showNoDataToShare()
  {
    mDetailsPeriodLayout.setVisibility(View.GONE);
    mDefaultView.adviseDataTreatment(false,
        getString(R.string.no_result_title),
        getString(R.string.no_shared_data), null, null);
  }

  protected void refreshTypeTitleTextView(String selection)
  {
    mStatTypeTitleTextView.setText(selection);
  }

  /**
   * Joins the selected names in order. With items A, B, C and A and C selected, the title is "A,
   * C".
   */
  protected void refreshTypeTitleTextView(ArrayList<ChartDialogFragment.Item> items)
  {
    int countSelected = 0;
    StringBuilder builder = new StringBuilder();
    for (ChartDialogFragment.Item item : items)
    {
      if (item.mIsSelected)
      {
        countSelected++;
        if (!TextUtils.isEmpty(builder))
          builder.append(", ");
        builder.append(item.mName);
      }
    }

    // Selecting none or every item both show the "all" string. For example, with 3 of 3 selected,
    // "A, B, C" is replaced by it.
    if (countSelected == 0 || countSelected == items.size())
    {
      builder = new StringBuilder(getString(R.string.all));
    }

    mStatTypeTitleTextView.setText(builder);
  }

  /**
   * The range ends now and starts one, three, six or twelve months earlier; ALL clears both bounds
   * so no date filter is sent.
   */
  private void setDatesRange()
  {
    mDateTo = null;
    mDateTo = new DateTime();

    switch (mCurrentStatPeriod)
    {
      case ONE_MONTH:
        mDateFrom = mDateTo.minusMonths(1);
        break;
      case THREE_MONTHS:
        mDateFrom = mDateTo.minusMonths(3);
        break;
      case SIX_MONTHS:
        mDateFrom = mDateTo.minusMonths(6);
        break;
      case YEAR:
        mDateFrom = mDateTo.minusYears(1);
        break;
      case ALL:
        mDateTo = null;
        mDateFrom = null;
        break;
      default:
        break;
    }
  }

  private void refreshPeriodElementsView()
  {
    // Fixed periods show both bounds; ALL shows a holding text until a subclass passes a date to
    // refreshPeriodElementsView(DateTime).
    if (mCurrentStatPeriod != StatStandardPeriod.ALL)
    {
      String dateFrom = TimeUnits.timeTagToString(mDateFrom, false, false, false, false);
      String dateTo = TimeUnits.timeTagToString(mDateTo, false, false, false, false);
      mDetailsPeriodHeaderTextView.setText(getString(R.string.stats_period_info, dateFrom, dateTo));
    } else
    {
      mDetailsPeriodHeaderTextView.setText(getString(R.string.stats_period_all_info_temp));
    }
  }

  /**
   * Only the ALL period uses the given date in its header; for other periods the call changes
   * nothing.
   */
  protected void refreshPeriodElementsView(DateTime dateTime)
  {
    if (mCurrentStatPeriod == StatStandardPeriod.ALL)
    {
      String dateStubbed = TimeUnits.timeTagToString(dateTime, false, false, false, false);
      mDetailsPeriodHeaderTextView.setText(getString(R.string.stats_period_all_info, dateStubbed));
    }
  }

  @Override
  public void onBackPressed()
  {
    exit();
  }

  protected void getLogs()
  {
    getLogs(false);
  }

  /**
   * Nothing is cleared or sent unless the default view reports connectivity. Otherwise the zoom is
   * reset, the old data and legends are removed, and the subclass sends its request.
   */
  private void getLogs(boolean fromPeriodRefresh)
  {
    if (mDefaultView.isConnectivityAvailable(true))
    {
      // Reset chart.
      mChartView.clear();
      // fitScreen undoes any zoom, so the new data starts fully visible.
      mChartView.fitScreen();

      // Reset previous Legends.
      removeLegends();

      // Send the request.
      sendRequest();
    }
  }

  protected abstract void sendRequest();

  /**
   * The request of a chart of one series of day values: the items of url over the period, each
   * with its date and its value under valueKey, drawn under seriesName.
   */
  protected void sendDayValuesRequest(String url, final String valueKey, final String seriesName)
  {
    // Each bound is added only when set, so the ALL period requests every value.
    if (mDateFrom != null)
    {
      url = NetworkUtils.formatUrlParameters(url, "from", TimeUnits.dateTimeToDateServer(mDateFrom));
    }
    if (mDateTo != null)
    {
      url = NetworkUtils.formatUrlParameters(url, "to", TimeUnits.dateTimeToDateServer(mDateTo));
    }
    // The call is stored as the pending request, which cancelPendingGetRequest can drop when the
    // period or type changes.
    mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<JsonObject>()
    {
      @Override
      public void onResult(Pagination pagination, DataList<JsonObject> data)
      {
        // An answer arriving after the activity started finishing is ignored, so no views are
        // touched.
        if (isFinishing())
        {
          return;
        }
        // the period can be changed once the first answer is in
        mStatPeriodsSpinner.setEnabled(true);
        // Each item becomes one point: x comes from its "date" string through
        // DayAxisFormatter.dayOf. y comes from the string form of valueKey, or null when the key
        // is missing or not a JSON primitive, passed to HelpUtils.toFloat.
        ArrayList<Entry> entries = new ArrayList<>();
        if (data != null && data.items != null)
        {
          for (JsonObject item : data.items)
          {
            JsonElement value = item.get(valueKey);
            // Every item must carry a "date" member; item.get returns null otherwise and this line
            // throws.
            entries.add(new Entry(DayAxisFormatter.dayOf(item.get("date").getAsString()),
                HelpUtils.toFloat(value != null && value.isJsonPrimitive() ? value.getAsString() : null)));
          }
        }
        // Both a null list and an empty one end in the no-data page.
        if (entries.isEmpty())
        {
          showNoDataAvailable();
          return;
        }
        mDefaultView.adviseDataTreatment(true);
        // The single series uses index 0, the first colour and fill. Its legend, with no user,
        // goes to the first legend list without an avatar.
        setData(new LineData(addLineDataSet(0, entries, seriesName)));
      }

      @Override
      public void onFailure(GenericException exception)
      {
        // Failures are logged and shown as an error page only while the activity is still active;
        // the spinner keeps its enabled state.
        if (!isFinishing())
        {
          LogUtils.LOGE(TAG, "Failed to get the values of " + seriesName + " " + exception, exception);
          mDefaultView.adviseDataTreatment(false);
        }
      }
    }, url, new TypeToken<DataList<JsonObject>>() { }.getType());
  }

  private void addLegend(int color, String text, int alpha)
  {
    addLegend(color, text, alpha, null);
  }

  /**
   * A -1 slot means free. The first user id fills slot 1 and the second distinct id fills slot 2,
   * revealing its layout. Repeated ids reuse their slot, and the avatar loads only when a slot is
   * first claimed.
   */
  private void addLegend(int color, String text, int alpha, UserPreview user)
  {
    ChartLegendView legendView = new ChartLegendView(this);
    LinearLayoutCompat legendParent = mUser1LegendsView;
    CircleImageView avatar = mUser1Avatar;
    if (user != null)
    {
      // Show the userLegend only if hasn't already been set.
      boolean isFirstUser = false;

      // Example: ids 5, 5, 9 give slot 1 (avatar loaded), slot 1 (no reload), then slot 2. A third
      // distinct id matches neither branch and keeps the slot-1 defaults without loading an
      // avatar.
      if (mUserIdForLegend1 == -1 || mUserIdForLegend1 == user.id)
      {
        isFirstUser = mUserIdForLegend1 == -1;
        mUserIdForLegend1 = user.id;
        legendParent = mUser1LegendsView;
        avatar = mUser1Avatar;
      } else if (mUserIdForLegend2 == -1 || mUserIdForLegend2 == user.id)
      {
        isFirstUser = mUserIdForLegend2 == -1;
        mUserIdForLegend2 = user.id;
        legendParent = mUser2LegendsView;
        avatar = mUser2Avatar;
        mUser2LegendsLayout.setVisibility(View.VISIBLE);
      }

      if (isFirstUser)
      {
        avatar.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(this,
            UIUtils.getSmallImageUrl(user.picture),
            user.getThumbnailPlaceHolderResId(),
            avatar);
      }
    }

    // The current child count is passed as the legend's position within its list.
    legendView.setLegend(text, color, alpha, legendParent.getChildCount());
    legendParent.addView(legendView);
  }

  /**
   * Frees both user slots and empties their legend lists, so the next data set claims slots from
   * scratch.
   */
  protected void removeLegends()
  {
    mUserIdForLegend1 = -1;
    mUserIdForLegend2 = -1;
    mUser1LegendsView.removeAllViews();
    mUser2LegendsView.removeAllViews();
    mUser2LegendsLayout.setVisibility(View.GONE);
  }

  protected int getCurrentColor(int index)
  {
    return ContextCompat.getColor(this, mColorsResId[index % mColorsResId.length]);
  }

  protected int getCurrentLimitColor(int index)
  {
    return ContextCompat.getColor(this, mLimitColorsResId[index % mLimitColorsResId.length]);
  }

  protected int getCurrentBackgroundColor(int index)
  {
    return mDrawablesResId[index % mDrawablesResId.length];
  }

  protected void removeLimits()
  {
    mChartView.getAxisLeft().removeAllLimitLines();
  }

  /**
   * The label side alternates with the index: even indexes label at the top right, odd ones at the
   * top left. This keeps two neighbouring limits from overlapping.
   */
  protected void addLimit(int index, float limit, String title)
  {
    // Add a limit line
    LimitLine limitLine = new LimitLine(limit, title);
    int color = getCurrentLimitColor(index);
    limitLine.setLineColor(color);
    limitLine.setLineWidth(1f);
    limitLine.enableDashedLine(8f, 8f, 0f);
    limitLine.setLabelPosition(index % 2 == 0 ? LimitLine.LimitLabelPosition.RIGHT_TOP : LimitLine.LimitLabelPosition.LEFT_TOP);
    limitLine.setTextSize(11f);
    limitLine.setYOffset(7f);
    limitLine.setTextColor(color);

    // Add value to limit line
    mChartView.getAxisLeft().addLimitLine(limitLine);
  }

  @SuppressWarnings("SameParameterValue")
  protected ILineDataSet addLineDataSet(int index, ArrayList<Entry> entries, String title)
  {
    return addLineDataSet(index, entries, title, null);
  }

  /**
   * The line colour and fill drawable come from the same modulo-6 slot. The legend is added here,
   * so callers must not add one separately.
   */
  protected ILineDataSet addLineDataSet(int index, ArrayList<Entry> entries, String title, UserPreview user)
  {
    // Apply data set
    LineDataSet dataSet = new LineDataSet(entries, title);

    int color = getCurrentColor(index);

    dataSet.setLineWidth(2f);
    dataSet.setColor(color);
    Drawable drawable = ContextCompat.getDrawable(this, getCurrentBackgroundColor(index));
    dataSet.setFillDrawable(drawable);
    dataSet.setDrawFilled(true);

    // Alpha 255 gives line legends a full-colour swatch, while bar legends use 153 to match their
    // translucent bars.
    addLegend(color, title, 255, user);

    return dataSet;
  }

  // Add bar graph.
  protected IBarDataSet addBarDataSet(int index, ArrayList<BarEntry> entries, String title)
  {
    return addBarDataSet(index, entries, title, null);
  }

  // Add bar data set.
  private IBarDataSet addBarDataSet(int index, ArrayList<BarEntry> entries, String title, UserPreview user)
  {
    // The label is set after creation with setLabel, giving the same title the legend shows.
    BarDataSet dataSet = new BarDataSet(entries, "");

    int color = getCurrentColor(index);
    dataSet.setColor(color, 153);
    dataSet.setHighLightColor(ContextCompat.getColor(this, R.color.chart_highlight));

    dataSet.setDrawValues(false);
    dataSet.setLabel(title);

    addLegend(color, title, 153, user);

    return dataSet;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    setupOrientation(newConfig);
  }

  @SuppressWarnings("ConstantConditions")
  private void setupOrientation(Configuration config)
  {
    // Landscape hides the toolbar and portrait shows it; other orientation values leave it as it
    // is.
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
      hideToolbar();
    else if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
      showToolbar();

    // The width changed, so the point and label budgets and the marker size are recomputed before
    // they are applied below.
    computeSizesAccordingScreenWidth();

    // Restores the selection remembered by the value listener; a null highlight clears any
    // highlight.
    if (mChartView.getData() != null)
      mChartView.highlightValue(mCurrentHighlight);

    if (mChartView instanceof LineChart)
      refreshChartDrawCubicCircles(true);

    // Refresh maximum count labels according to the layout changes.
    mChartView.getXAxis().setLabelCount(mMaxLabelsCountXAxis);

    mChartView.invalidate();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_chart, menu);

    mItemMenuShare = menu.findItem(R.id.menu_share);
    mItemMenuSettings = menu.findItem(R.id.menu_settings);

    return super.onCreateOptionsMenu(menu);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case R.id.menu_settings:
        openSettingsMenu();
        return true;
      // Share is consumed here without any further action.
      case R.id.menu_share:
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  protected boolean isShareItemMenuEnable()
  {
    return false;
  }

  @SuppressWarnings("StringBufferMayBeStringBuilder")
  protected String getMessageToPost()
  {
    // Custom description.
    return mDetailsPeriodHeaderTextView.getText().toString();
  }

  protected void saveCurrentTypeImpacted(ChartDialogFragment.Item item)
  {
  }

  protected void openSettingsMenu()
  {
    // Menu settings.
  }

  protected void updateSettingsItemMenu(boolean force)
  {
    // The settings item is visible only when force is true and the chart shows the logged-in
    // user's own stats; before the menu is created, the call does nothing.
    if (mItemMenuSettings != null)
      mItemMenuSettings.setVisible(mUserId == User.getLoggedUser().id && force);
  }

  protected void updateShareItemMenu(boolean force)
  {
    if (mItemMenuShare != null)
      mItemMenuShare.setVisible(false);
  }

}
