/*
 * Looks up the header and search-by views of UsersExternSearchListFragment in an inflated layout
 * and writes them into that fragment's fields, after the base list binding has bound its own
 * views. unbind later clears those same fields again.
 */
package com.nornetia.ui.author.user.network;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSearchBy;
import com.nornetia.ui.widget.list.BaseListFragment_ViewBinding;

public class UsersExternSearchListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private UsersExternSearchListFragment target;

  @UiThread
  public UsersExternSearchListFragment_ViewBinding(UsersExternSearchListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout, so a
    // renamed or removed layout view fails when the binding is built rather than later.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
    target.mTitleHeaderTextView = Utils.findRequiredViewAsType(source, R.id.title_header, "field 'mTitleHeaderTextView'", AppCompatTextView.class);
    target.mSearchByMediaLayout = Utils.findRequiredView(source, R.id.search_by_media_layout, "field 'mSearchByMediaLayout'");
    target.mSearchByDirContactsButton = Utils.findRequiredView(source, R.id.search_by_dir_contacts, "field 'mSearchByDirContactsButton'");
    target.mSearchByFacebookButton = Utils.findRequiredView(source, R.id.search_by_facebook, "field 'mSearchByFacebookButton'");
    target.mSponsorshipButton = Utils.findRequiredViewAsType(source, R.id.sponsorship, "field 'mSponsorshipButton'", ButtonSearchBy.class);
  }

  @Override
  public void unbind() {
    UsersExternSearchListFragment target = this.target;
    // A second unbind is rejected rather than ignored, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTitleHeaderTextView = null;
    target.mSearchByMediaLayout = null;
    target.mSearchByDirContactsButton = null;
    target.mSearchByFacebookButton = null;
    target.mSponsorshipButton = null;

    super.unbind();
  }
}
