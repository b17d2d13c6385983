/*
 * Looks up the header and the contact list container by id into the SliceContacts fields, failing
 * if either is missing or of the wrong type, and nulls them on unbind.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceContacts_ViewBinding implements Unbinder {
  private SliceContacts target;

  @UiThread
  public SliceContacts_ViewBinding(SliceContacts target) {
    // Searches the ids inside the target view itself.
    this(target, target);
  }

  @UiThread
  public SliceContacts_ViewBinding(SliceContacts target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'mListView'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceContacts target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mListView = null;
  }
}
