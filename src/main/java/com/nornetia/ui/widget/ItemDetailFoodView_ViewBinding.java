/*
 * Binds an ItemDetailFoodView's title and value fields to the views with ids title and value under
 * a source view, and nulls both on unbind. A second unbind throws, because the first one clears
 * the target reference.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemDetailFoodView_ViewBinding implements Unbinder {
  private ItemDetailFoodView target;

  public ItemDetailFoodView_ViewBinding(ItemDetailFoodView target) {
    // The row itself is the root for the lookup.
    this(target, target);
  }

  public ItemDetailFoodView_ViewBinding(ItemDetailFoodView target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemDetailFoodView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mValueTextView = null;
  }
}
