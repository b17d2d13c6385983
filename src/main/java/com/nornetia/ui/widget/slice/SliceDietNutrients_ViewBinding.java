/*
 * Assigns the header, nutrient list and certificate badge of a SliceDietNutrients from their ids,
 * failing fast when a view is absent or of another class, and resets them to null on unbind.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceDietNutrients_ViewBinding implements Unbinder {
  private SliceDietNutrients target;

  @UiThread
  public SliceDietNutrients_ViewBinding(SliceDietNutrients target) {
    // With one argument, the target serves as the view whose hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public SliceDietNutrients_ViewBinding(SliceDietNutrients target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mNutrientsList = Utils.findRequiredViewAsType(source, R.id.slice_list, "field 'mNutrientsList'", SliceNutrientsList.class);
    target.mCertificateTextView = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'mCertificateTextView'", SliceCertificate.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceDietNutrients target = this.target;
    // Calling unbind a second time throws IllegalStateException, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mNutrientsList = null;
    target.mCertificateTextView = null;
  }
}
