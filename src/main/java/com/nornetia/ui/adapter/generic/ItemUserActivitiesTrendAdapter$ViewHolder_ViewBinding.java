/*
 * Attaches the activity-trend holder's card and chart fields to views found by id under the source
 * view, and detaches them on unbind. If either id is missing from the layout, or a view has
 * another type, lookup throws IllegalStateException while the holder is being built.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.slice.SliceActivitiesTrend;
import com.google.android.material.card.MaterialCardView;

public class ItemUserActivitiesTrendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemUserActivitiesTrendAdapter.ViewHolder target;

  public ItemUserActivitiesTrendAdapter$ViewHolder_ViewBinding(ItemUserActivitiesTrendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mActivitiesTrend = Utils.findRequiredViewAsType(source, R.id.activities_trend, "field 'mActivitiesTrend'", SliceActivitiesTrend.class);
  }

  @Override
  public void unbind() {
    ItemUserActivitiesTrendAdapter.ViewHolder target = this.target;
    // Nulling target first means a second unbind call throws instead of quietly clearing the same
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mActivitiesTrend = null;
  }
}
