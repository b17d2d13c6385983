/*
 * Finds the picture, title, subtitle, steps container and bottom bar of StartOnAppAdvicesFragment
 * in the inflated view. It writes them into the fragment's fields after the base fragment binding
 * has run, and unbind clears them.
 */
package com.nornetia.ui.author.user.startonapp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class StartOnAppAdvicesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StartOnAppAdvicesFragment target;

  @UiThread
  public StartOnAppAdvicesFragment_ViewBinding(StartOnAppAdvicesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not of the given class, with the
    // field name in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mButtonsContainer'", LinearLayoutCompat.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    StartOnAppAdvicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. The fragment's own fields are cleared
    // before the base binding releases its part.
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mButtonsContainer = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
