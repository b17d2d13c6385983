/*
 * Binds the chart screen's views to fields on ChartActivity after the base class has bound its
 * own, and clears them again on unbind. Each lookup searches the source view by id and throws if
 * the id is missing or, for typed lookups, if the view has another class. The quoted field name
 * only labels that error. Because the one-argument constructor searches the window's decor view,
 * the activity's content must already be set when binding runs.
 */
package com.nornetia.ui.chart;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the bound fields; becoming null marks the binding as cleared.
   */
  private ChartActivity target;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    // The base binding runs first, so its fields are set before these and released after them.
    super(target, source);

    this.target = target;

    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mGlobalChartLayout = Utils.findRequiredView(source, R.id.global_chart_layout, "field 'mGlobalChartLayout'");
    target.mChartLayout = Utils.findRequiredView(source, R.id.chart_layout, "field 'mChartLayout'");
    target.mDetailsPeriodLayout = Utils.findRequiredView(source, R.id.details_period_layout, "field 'mDetailsPeriodLayout'");
    target.mChartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'mChartContainer'", FrameLayout.class);
    target.mUser1LegendsLayout = Utils.findRequiredView(source, R.id.user_1_layout, "field 'mUser1LegendsLayout'");
    target.mUser1Avatar = Utils.findRequiredViewAsType(source, R.id.user_1_avatar, "field 'mUser1Avatar'", CircleImageView.class);
    target.mUser2LegendsView = Utils.findRequiredViewAsType(source, R.id.user_2_legends, "field 'mUser2LegendsView'", LinearLayoutCompat.class);
    target.mUser2LegendsLayout = Utils.findRequiredView(source, R.id.user_2_layout, "field 'mUser2LegendsLayout'");
    target.mUser2Avatar = Utils.findRequiredViewAsType(source, R.id.user_2_avatar, "field 'mUser2Avatar'", CircleImageView.class);
    target.mUser1LegendsView = Utils.findRequiredViewAsType(source, R.id.user_1_legends, "field 'mUser1LegendsView'", LinearLayoutCompat.class);
    target.mSubMenuView = Utils.findRequiredView(source, R.id.sub_menu, "field 'mSubMenuView'");
    target.mStatPeriodsSpinner = Utils.findRequiredViewAsType(source, R.id.stat_periods_spinner, "field 'mStatPeriodsSpinner'", AppCompatSpinner.class);
    target.mStatTypeButton = Utils.findRequiredView(source, R.id.stat_type_button, "field 'mStatTypeButton'");
    target.mStatTypeTitleTextView = Utils.findRequiredViewAsType(source, R.id.stat_type_title, "field 'mStatTypeTitleTextView'", AppCompatTextView.class);
    target.mDetailsPeriodHeaderTextView = Utils.findRequiredViewAsType(source, R.id.details_period, "field 'mDetailsPeriodHeaderTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields on an activity that may be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.mDefaultView = null;
    target.mGlobalChartLayout = null;
    target.mChartLayout = null;
    target.mDetailsPeriodLayout = null;
    target.mChartContainer = null;
    target.mUser1LegendsLayout = null;
    target.mUser1Avatar = null;
    target.mUser2LegendsView = null;
    target.mUser2LegendsLayout = null;
    target.mUser2Avatar = null;
    target.mUser1LegendsView = null;
    target.mSubMenuView = null;
    target.mStatPeriodsSpinner = null;
    target.mStatTypeButton = null;
    target.mStatTypeTitleTextView = null;
    target.mDetailsPeriodHeaderTextView = null;

    // The base class is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
