/*
 * Binds the content container, title and description views of a TemplateWorkoutViewHolder from an
 * inflated row, and nulls them on unbind. Unbind drops the target reference first, so a second
 * call throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;

public class ItemTemplateWorkoutAdapter$TemplateWorkoutViewHolder_ViewBinding implements Unbinder {
  private ItemTemplateWorkoutAdapter.TemplateWorkoutViewHolder target;

  public ItemTemplateWorkoutAdapter$TemplateWorkoutViewHolder_ViewBinding(
      ItemTemplateWorkoutAdapter.TemplateWorkoutViewHolder target, View source) {
    this.target = target;

    // The content view is looked up as a plain View with no type check, since the adapter only
    // sets its background.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", MentionsEllipsizeTextView.class);
  }

  @Override
  public void unbind() {
    ItemTemplateWorkoutAdapter.TemplateWorkoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
  }
}
