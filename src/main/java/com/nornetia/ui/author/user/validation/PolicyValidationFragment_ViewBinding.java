/*
 * Connects PolicyValidationFragment to its layout. The constructor lets the base binding run
 * first, then finds each of this fragment's views by id under the given root and assigns it to the
 * matching field; unbind() reverses this. Every lookup is required, so a missing id or a view of
 * the wrong type throws with the field's name in the message.
 */
package com.nornetia.ui.author.user.validation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;

public class PolicyValidationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind(), which is how a repeated unbind is detected.
   */
  private PolicyValidationFragment target;

  @UiThread
  public PolicyValidationFragment_ViewBinding(PolicyValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_policy, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mPrivacyPolicyTextView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_text, "field 'mPrivacyPolicyTextView'", AppCompatTextView.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.accept_button, "field 'mAcceptButton'", AppCompatButton.class);
    target.mRefuseButton = Utils.findRequiredViewAsType(source, R.id.refuse_button, "field 'mRefuseButton'", AppCompatButton.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
  }

  /**
   * Throws on a second call; otherwise nulls all seven fields, then lets the base binding release
   * its own.
   */
  @Override
  public void unbind() {
    PolicyValidationFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mPrivacyPolicyTextView = null;
    target.mAcceptButton = null;
    target.mRefuseButton = null;
    target.mDefaultView = null;
    target.mContentLayout = null;

    super.unbind();
  }
}
