/*
 * Fills CropView's view fields from a view tree, and clears them again on unbind. The constructor
 * looks up each id under the source view and fails if a view is missing or of the wrong type.
 * unbind sets the same twenty fields back to null and drops the target, so a second unbind throws.
 * Every field needs a matching id in the layout the CropView holds.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.photo.ButtonView;

import com.github.chrisbanes.photoview.PhotoView;

public class CropView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is the sign that the bindings were already cleared.
   */
  private CropView target;

  @UiThread
  public CropView_ViewBinding(CropView target) {
    // Searches the CropView itself, so its layout must already be inflated into it when this
    // constructor runs.
    this(target, target);
  }

  @UiThread
  public CropView_ViewBinding(CropView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and also when the view found cannot be cast to the given class.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    // Fields bound with findRequiredView take any View, so only the presence of the id is checked.
    target.mPhotoContainer = Utils.findRequiredView(source, R.id.photoContainer, "field 'mPhotoContainer'");
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeHolderView, "field 'mPlaceHolderView'");
    target.mPlaceHolderIconView = Utils.findRequiredViewAsType(source, R.id.placeHolderIconView, "field 'mPlaceHolderIconView'", IconView.class);
    target.mGridLayout = Utils.findRequiredView(source, R.id.gridLayout, "field 'mGridLayout'");
    // Each of the six corner buttons is paired with its own IconView, which is looked up
    // separately by its own id.
    target.mBottomLeftButton = Utils.findRequiredViewAsType(source, R.id.bottomLeftButton, "field 'mBottomLeftButton'", ButtonView.class);
    target.mBottomLeftButtonIconView = Utils.findRequiredViewAsType(source, R.id.bottomLeftButtonIconView, "field 'mBottomLeftButtonIconView'", IconView.class);
    target.mBottomRightButton = Utils.findRequiredViewAsType(source, R.id.bottomRightButton, "field 'mBottomRightButton'", ButtonView.class);
    target.mBottomRightButtonIconView = Utils.findRequiredViewAsType(source, R.id.bottomRightButtonIconView, "field 'mBottomRightButtonIconView'", IconView.class);
    target.mBottomRightSecondButton = Utils.findRequiredViewAsType(source, R.id.bottomRightSecondButton, "field 'mBottomRightSecondButton'", ButtonView.class);
    target.mBottomRightSecondButtonIconView = Utils.findRequiredViewAsType(source, R.id.bottomRightSecondButtonIconView, "field 'mBottomRightSecondButtonIconView'", IconView.class);
    target.mTopRightButton = Utils.findRequiredViewAsType(source, R.id.topRightButton, "field 'mTopRightButton'", ButtonView.class);
    target.mTopRightButtonIconView = Utils.findRequiredViewAsType(source, R.id.topRightButtonIconView, "field 'mTopRightButtonIconView'", IconView.class);
    target.mTopRightSecondButton = Utils.findRequiredViewAsType(source, R.id.topRightSecondButton, "field 'mTopRightSecondButton'", ButtonView.class);
    target.mTopRightSecondButtonIconView = Utils.findRequiredViewAsType(source, R.id.topRightSecondButtonIconView, "field 'mTopRightSecondButtonIconView'", IconView.class);
    target.mTopLeftButton = Utils.findRequiredViewAsType(source, R.id.topLeftButton, "field 'mTopLeftButton'", ButtonView.class);
    target.mTopLeftButtonIconView = Utils.findRequiredViewAsType(source, R.id.topLeftButtonIconView, "field 'mTopLeftButtonIconView'", IconView.class);
    target.mOpacityFilterView = Utils.findRequiredView(source, R.id.opacityFilterView, "field 'mOpacityFilterView'");
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indicationTextView, "field 'mIndicationTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropView target = this.target;
    // Clearing the target before the fields marks this binding as used up, so any later unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the CropView object itself stays
    // referenced.
    target.mPhotoView = null;
    target.mPhotoContainer = null;
    target.mRootView = null;
    target.mPlaceHolderView = null;
    target.mPlaceHolderIconView = null;
    target.mGridLayout = null;
    target.mBottomLeftButton = null;
    target.mBottomLeftButtonIconView = null;
    target.mBottomRightButton = null;
    target.mBottomRightButtonIconView = null;
    target.mBottomRightSecondButton = null;
    target.mBottomRightSecondButtonIconView = null;
    target.mTopRightButton = null;
    target.mTopRightButtonIconView = null;
    target.mTopRightSecondButton = null;
    target.mTopRightSecondButtonIconView = null;
    target.mTopLeftButton = null;
    target.mTopLeftButtonIconView = null;
    target.mOpacityFilterView = null;
    target.mIndicationTextView = null;
  }
}
