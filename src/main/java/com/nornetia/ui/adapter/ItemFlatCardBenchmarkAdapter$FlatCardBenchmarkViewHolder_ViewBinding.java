/*
 * Wires the benchmark flat-card holder to four views in its row: the oval container, the title,
 * the value and the scale text. ButterKnife.bind in the holder reaches this constructor, which is
 * why the holder sizes mOvalLayout only after that call. Unbind clears the target reference and
 * every field, and a second unbind throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemFlatCardBenchmarkAdapter$FlatCardBenchmarkViewHolder_ViewBinding implements Unbinder {
  private ItemFlatCardBenchmarkAdapter.FlatCardBenchmarkViewHolder target;

  public ItemFlatCardBenchmarkAdapter$FlatCardBenchmarkViewHolder_ViewBinding(
      ItemFlatCardBenchmarkAdapter.FlatCardBenchmarkViewHolder target, View source) {
    this.target = target;

    // The oval container is bound here along with the three text views. Failing to find any of
    // these ids aborts with an error naming the field.
    target.mOvalLayout = Utils.findRequiredViewAsType(source, R.id.oval_layout, "field 'mOvalLayout'", LinearLayoutCompat.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", AppCompatTextView.class);
    target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemFlatCardBenchmarkAdapter.FlatCardBenchmarkViewHolder target = this.target;
    // A null target means unbind already ran, so the call fails instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOvalLayout = null;
    target.mTitleTextView = null;
    target.mValueTextView = null;
    target.mScaleTextView = null;
  }
}
