/*
 * Looks up the six children of a HeaderListBaseView, stores each in the matching field, and nulls
 * them all on unbind. When only a target is given, the target itself is the view searched.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class HeaderListBaseView_ViewBinding implements Unbinder {
  private HeaderListBaseView target;

  public HeaderListBaseView_ViewBinding(HeaderListBaseView target) {
    this(target, target);
  }

  public HeaderListBaseView_ViewBinding(HeaderListBaseView target, View source) {
    this.target = target;

    // Typed lookups also check the class of the found view, so a missing id or a view of another
    // type raises an error that names the field.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTextLayout = Utils.findRequiredView(source, R.id.text_layout, "field 'mTextLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mCloseButton = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton'");
  }

  @Override
  public void unbind() {
    HeaderListBaseView target = this.target;
    // Guards against a double unbind: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mRootView = null;
    target.mTextLayout = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mCloseButton = null;
  }
}
