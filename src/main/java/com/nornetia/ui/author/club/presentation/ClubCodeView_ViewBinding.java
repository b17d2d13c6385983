/*
 * Binds ClubCodeView's ten @BindView fields to views found by id under a source view, and clears
 * them again in unbind. The one-argument constructor uses the target itself as the source. Every
 * lookup is required: a missing id or a view of the wrong class fails during construction, and the
 * error message names the field.
 */
package com.nornetia.ui.author.club.presentation;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClubCodeView_ViewBinding implements Unbinder {
  private ClubCodeView target;

  public ClubCodeView_ViewBinding(ClubCodeView target) {
    this(target, target);
  }

  /**
   * The layout must contain every id below, each with the expected class, or construction stops at
   * the first one that fails.
   */
  public ClubCodeView_ViewBinding(ClubCodeView target, View source) {
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mTextsLayout = Utils.findRequiredView(source, R.id.texts_layout, "field 'mTextsLayout'");
    target.mClubTitleTextView = Utils.findRequiredViewAsType(source, R.id.club_title, "field 'mClubTitleTextView'", AppCompatTextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mClubAvatar = Utils.findRequiredViewAsType(source, R.id.club_avatar, "field 'mClubAvatar'", CircleImageView.class);
    target.mCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'mCodeInputLayout'", TextInputLayout.class);
    target.mSendCodeButton = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'mSendCodeButton'", Button.class);
    target.mSendCodeByEmailTextView = Utils.findRequiredViewAsType(source, R.id.send_by_email, "field 'mSendCodeByEmailTextView'", AppCompatTextView.class);
    target.mRegistrationIndicationTextView = Utils.findRequiredViewAsType(source, R.id.registration_indication, "field 'mRegistrationIndicationTextView'", AppCompatTextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ClubCodeView target = this.target;
    // unbind works only once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields are null, so ClubCodeView code that touches them would fail.
    target.mHeaderLayout = null;
    target.mTextsLayout = null;
    target.mClubTitleTextView = null;
    target.mUserAvatar = null;
    target.mClubAvatar = null;
    target.mCodeInputLayout = null;
    target.mSendCodeButton = null;
    target.mSendCodeByEmailTextView = null;
    target.mRegistrationIndicationTextView = null;
    target.mCodeEditText = null;
  }
}
