/*
 * Attaches the user-data card holder's eight view fields to views found by id under the source
 * view, and clears them on unbind. The layout must contain all eight ids. The typed lookups throw
 * IllegalStateException when a view is missing or has another class. The current and goal
 * containers are kept as plain Views because the holder only needs them for click handling.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemUserDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemUserDataAdapter.ViewHolder target;

  public ItemUserDataAdapter$ViewHolder_ViewBinding(ItemUserDataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    // The current block is looked up untyped; only click listeners are attached to it later.
    target.mCurrentView = Utils.findRequiredView(source, R.id.current, "field 'mCurrentView'");
    target.mCurrentValueTextView = Utils.findRequiredViewAsType(source, R.id.current_value, "field 'mCurrentValueTextView'", AppCompatTextView.class);
    target.mCurrentInfoTextView = Utils.findRequiredViewAsType(source, R.id.current_info, "field 'mCurrentInfoTextView'", AppCompatTextView.class);
    // The goal block, like the current block, is kept as a plain View for click handling.
    target.mGoalView = Utils.findRequiredView(source, R.id.goal, "field 'mGoalView'");
    target.mGoalValueTextView = Utils.findRequiredViewAsType(source, R.id.goal_value, "field 'mGoalValueTextView'", AppCompatTextView.class);
    target.mGoalInfoTextView = Utils.findRequiredViewAsType(source, R.id.goal_info, "field 'mGoalInfoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemUserDataAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mTitleTextView = null;
    target.mCurrentView = null;
    target.mCurrentValueTextView = null;
    target.mCurrentInfoTextView = null;
    target.mGoalView = null;
    target.mGoalValueTextView = null;
    target.mGoalInfoTextView = null;
  }
}
