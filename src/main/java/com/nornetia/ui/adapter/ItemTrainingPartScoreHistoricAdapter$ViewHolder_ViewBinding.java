/*
 * Binds the score history row holder: the root, date text, score text, link icon and info icon are
 * found by id with required lookups, and the text and icon views are cast-checked. The fields
 * match those annotated with @BindView in ItemTrainingPartScoreHistoricAdapter.ViewHolder, whose
 * constructor calls ButterKnife.bind. unbind nulls the five fields and may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemTrainingPartScoreHistoricAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartScoreHistoricAdapter.ViewHolder target;

  public ItemTrainingPartScoreHistoricAdapter$ViewHolder_ViewBinding(ItemTrainingPartScoreHistoricAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTextView'", AppCompatTextView.class);
    target.mLinkIconView = Utils.findRequiredViewAsType(source, R.id.link, "field 'mLinkIconView'", IconView.class);
    target.mInfoIconView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartScoreHistoricAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mDateTextView = null;
    target.mScoreTextView = null;
    target.mLinkIconView = null;
    target.mInfoIconView = null;
  }
}
