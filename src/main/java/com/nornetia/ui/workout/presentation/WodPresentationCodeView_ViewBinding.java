/*
 * Binds the header, texts layout, title, image, code input layout, send button and code field of
 * WodPresentationCodeView to their views by id, checking types where a typed field is declared.
 * unbind sets each of these fields back to null.
 */
package com.nornetia.ui.workout.presentation;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class WodPresentationCodeView_ViewBinding implements Unbinder {
  private WodPresentationCodeView target;

  @UiThread
  public WodPresentationCodeView_ViewBinding(WodPresentationCodeView target) {
    // The view is its own root, so it acts as both the target and the source to search.
    this(target, target);
  }

  @UiThread
  public WodPresentationCodeView_ViewBinding(WodPresentationCodeView target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if its id is not in the
    // inflated layout.
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mTextsLayout = Utils.findRequiredView(source, R.id.texts_layout, "field 'mTextsLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
    target.mCodeInputLayout = Utils.findRequiredView(source, R.id.code_input_layout, "field 'mCodeInputLayout'");
    target.mSendCodeButton = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'mSendCodeButton'", Button.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEditText'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodPresentationCodeView target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mTextsLayout = null;
    target.mTitleTextView = null;
    target.mImageView = null;
    target.mCodeInputLayout = null;
    target.mSendCodeButton = null;
    target.mCodeEditText = null;
  }
}
