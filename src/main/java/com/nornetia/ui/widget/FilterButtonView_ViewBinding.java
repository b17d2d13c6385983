/*
 * Connects FilterButtonView's image, title and overlay fields to children of the inflated layout
 * by id, and clears them on unbind. The one-argument constructor searches the target itself. A
 * missing id or wrong view type throws, naming the field, and calling unbind a second time throws
 * because target is already null.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterButtonView_ViewBinding implements Unbinder {
  private FilterButtonView target;

  public FilterButtonView_ViewBinding(FilterButtonView target) {
    this(target, target);
  }

  public FilterButtonView_ViewBinding(FilterButtonView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mOpacityFilterView = Utils.findRequiredView(source, R.id.opacity_filter, "field 'mOpacityFilterView'");
  }

  @Override
  public void unbind() {
    FilterButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mOpacityFilterView = null;
  }
}
