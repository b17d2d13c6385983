/*
 * Assigns a SliceRecipePreparation's header and bullet list fields from the views with the header
 * and bullet_list ids under a source view, and sets them back to null on unbind. Both lookups
 * require the view to exist with the expected type.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.BulletListTextView;

public class SliceRecipePreparation_ViewBinding implements Unbinder {
  private SliceRecipePreparation target;

  @UiThread
  public SliceRecipePreparation_ViewBinding(SliceRecipePreparation target) {
    // The widget serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SliceRecipePreparation_ViewBinding(SliceRecipePreparation target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mPreparationList = Utils.findRequiredViewAsType(source, R.id.bullet_list, "field 'mPreparationList'", BulletListTextView.class);
  }

  @Override
  public void unbind() {
    SliceRecipePreparation target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mPreparationList = null;
  }
}
