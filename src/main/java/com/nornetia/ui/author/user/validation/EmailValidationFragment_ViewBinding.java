/*
 * Connects EmailValidationFragment to its layout. The constructor lets the base binding bind its
 * own views first, then looks up each of this fragment's views by id in the given root and stores
 * it in the matching field; unbind() clears them. Each lookup is required, so a layout missing one
 * of these ids, or holding a view of another type, fails with an exception naming the field.
 */
package com.nornetia.ui.author.user.validation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.MultilineButtonView;

public class EmailValidationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind(); null marks the bindings as already released.
   */
  private EmailValidationFragment target;

  @UiThread
  public EmailValidationFragment_ViewBinding(EmailValidationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImageView'", ImageView.class);
    target.mTextsLayout = Utils.findRequiredView(source, R.id.texts_layout, "field 'mTextsLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mEmailLayout = Utils.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout'");
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mEmailEditText'", AppCompatEditText.class);
    target.mSaveEmailButton = Utils.findRequiredViewAsType(source, R.id.save_email_button, "field 'mSaveEmailButton'", AppCompatButton.class);
    target.mActivationLayout = Utils.findRequiredView(source, R.id.activation_layout, "field 'mActivationLayout'");
    target.mUpdateEmailButton = Utils.findRequiredViewAsType(source, R.id.update_email_button, "field 'mUpdateEmailButton'", MultilineButtonView.class);
    target.mSendActivationButton = Utils.findRequiredViewAsType(source, R.id.send_activation_button, "field 'mSendActivationButton'", AppCompatButton.class);
  }

  /**
   * A second call throws because target is already null; the fields are nulled before the base
   * class unbinds its own, so the fragment keeps no views from the released layout.
   */
  @Override
  public void unbind() {
    EmailValidationFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBackgroundImageView = null;
    target.mTextsLayout = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mSaveEmailButton = null;
    target.mActivationLayout = null;
    target.mUpdateEmailButton = null;
    target.mSendActivationButton = null;

    super.unbind();
  }
}
