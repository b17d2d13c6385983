/*
 * Connects FoodReportActivity's view fields to the views in its layout. The constructors look up
 * each view by id in the source view, which defaults to the window's decor view, and assign it to
 * the matching field. unbind clears those fields and the stored target before the base class
 * unbinds.
 */
package com.nornetia.ui.food;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.ReportItemView;

public class FoodReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoodReportActivity target;

  public FoodReportActivity_ViewBinding(FoodReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodReportActivity_ViewBinding(FoodReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name only
    // labels the failure.
    target.mComplInfoEditText = Utils.findRequiredViewAsType(source, R.id.compl_info, "field 'mComplInfoEditText'", AppCompatEditText.class);
    target.mEntryName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mEntryName'", ReportItemView.class);
    target.mEntryNutrients = Utils.findRequiredViewAsType(source, R.id.nutrients, "field 'mEntryNutrients'", ReportItemView.class);
    target.mEntrySearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mEntrySearch'", ReportItemView.class);
    target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FoodReportActivity target = this.target;
    // Calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComplInfoEditText = null;
    target.mEntryName = null;
    target.mEntryNutrients = null;
    target.mEntrySearch = null;
    target.mNbCharactersTextView = null;

    super.unbind();
  }
}
