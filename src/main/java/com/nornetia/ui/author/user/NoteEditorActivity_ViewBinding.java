/*
 * Wires NoteEditorActivity's annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Utils.findRequired*
 * fail when an id is missing or has the wrong type, naming the field in the message. The
 * superclass binds and unbinds the base activity's own fields.
 */
package com.nornetia.ui.author.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;

public class NoteEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoteEditorActivity target;

  public NoteEditorActivity_ViewBinding(NoteEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteEditorActivity_ViewBinding(NoteEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIntroLayout = Utils.findRequiredView(source, R.id.intro_layout, "field 'mIntroLayout'");
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContentEditText'", AppCompatEditText.class);
    target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
    target.mMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTitleTextView'", AppCompatTextView.class);
    target.mClearMessageButton = Utils.findRequiredView(source, R.id.clear_message_button, "field 'mClearMessageButton'");
  }

  @Override
  public void unbind() {
    NoteEditorActivity target = this.target;
    // A second unbind throws because the first one cleared target; fields are nulled before
    // super.unbind(), so the base part is released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroLayout = null;
    target.mContentEditText = null;
    target.mNbCharactersTextView = null;
    target.mMessageTitleTextView = null;
    target.mClearMessageButton = null;

    super.unbind();
  }
}
