/*
 * A base for bottom sheets. It keeps a listener set through its Builder, skips saving instance
 * state, and logs and reports dismiss failures instead of letting them crash the app. The Builder
 * creates the sheet in its constructor. create() then adds the sheet to the activity with a null
 * tag and commits, allowing state loss.
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
  private static final String TAG = LogUtils.makeLogTag(BaseBottomSheetDialogFragment.class);

  /**
   * Set only through setOnActionDialogSelectedListener; subclasses cast it to their own type in
   * getListener.
   */
  OnBaseActionDialogSelectedListener mListener;

  // State is deliberately not saved.
  @Override
  public void onSaveInstanceState(Bundle outState) {
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      LogUtils.LOGE(TAG, "Bottom sheet: impossible to dismiss it.", e);
      CrashlyticsUtils.log(TAG, e);
    }
  }

  void setOnActionDialogSelectedListener(OnBaseActionDialogSelectedListener listener) {
    mListener = listener;
  }

  protected abstract OnBaseActionDialogSelectedListener getListener();

  /**
   * An empty marker; subclasses declare the callbacks.
   */
  protected interface OnBaseActionDialogSelectedListener {

  }

  protected static abstract class Builder {
    /**
     * Held weakly, so a builder that is kept around does not keep the activity alive; getContext
     * may then return null.
     */
    final WeakReference<FragmentActivity> mActivity;
    final BottomSheetDialogFragment mDialog;

    public Builder(FragmentActivity activity) {
      mActivity = new WeakReference<>(activity);
      // Calls the abstract factory from the constructor, before any subclass constructor body
      // runs.
      mDialog = createDialogInstance();
    }

    protected Context getContext() {
      return mActivity.get();
    }

    protected abstract BottomSheetDialogFragment getDialog();

    protected abstract BottomSheetDialogFragment createDialogInstance();

    public BottomSheetDialogFragment create() {
      // The sheet is added only while the activity still exists and is not finishing. Otherwise
      // the sheet is returned without being attached and never appears.
      if (mActivity.get() != null && !mActivity.get().isFinishing()) {
        FragmentTransaction ft = mActivity.get().getSupportFragmentManager().beginTransaction();
        ft.add(mDialog, null);
        ft.commitAllowingStateLoss();
      }
      return mDialog;
    }
  }
}
