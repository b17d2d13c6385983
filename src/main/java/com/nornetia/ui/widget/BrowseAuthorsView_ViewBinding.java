/*
 * Binding used by ButterKnife.bind for BrowseAuthorsView. The constructor that takes a source
 * looks up each of the seven views by id and writes it into the widget's package-visible field.
 * unbind() reverses this by nulling every field and dropping the target. A lookup throws an
 * IllegalStateException that names the field when its id is absent from the inflated layout.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BrowseAuthorsView_ViewBinding implements Unbinder {
  private BrowseAuthorsView target;

  @UiThread
  public BrowseAuthorsView_ViewBinding(BrowseAuthorsView target) {
    // The widget serves as the root searched for its own child views.
    this(target, target);
  }

  @UiThread
  public BrowseAuthorsView_ViewBinding(BrowseAuthorsView target, View source) {
    this.target = target;

    // These two fields are plain View, so the untyped lookup is used and no type check is needed.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mAuthorsCountLayout = Utils.findRequiredView(source, R.id.authors_count_layout, "field 'mAuthorsCountLayout'");
    // The like id is bound as a LikeButtonView; any other view type under that id makes this
    // lookup throw.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.like, "field 'mIconView'", LikeButtonView.class);
    target.mNbAuthorsTextView = Utils.findRequiredViewAsType(source, R.id.nb_authors, "field 'mNbAuthorsTextView'", AppCompatTextView.class);
    target.mNbAuthorsDetailTextView = Utils.findRequiredViewAsType(source, R.id.nb_authors_detail, "field 'mNbAuthorsDetailTextView'", AppCompatTextView.class);
    target.mInfosTextView = Utils.findRequiredViewAsType(source, R.id.infos, "field 'mInfosTextView'", AppCompatTextView.class);
    target.mAuthorsListView = Utils.findRequiredViewAsType(source, R.id.authors_list, "field 'mAuthorsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseAuthorsView target = this.target;
    // Blocks a second unbind, since the target reference is already cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAuthorsCountLayout = null;
    target.mIconView = null;
    target.mNbAuthorsTextView = null;
    target.mNbAuthorsDetailTextView = null;
    target.mInfosTextView = null;
    target.mAuthorsListView = null;
  }
}
