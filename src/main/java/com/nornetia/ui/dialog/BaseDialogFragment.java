/*
 * A base for full-window dialogs. On every resume it sizes the window and clears its background,
 * it passes a cancel to the listener's onCancelClick, and it catches exceptions from dismiss and
 * from the setup hook. Its Builder creates the dialog instance, sets a no-title style and makes it
 * cancelable, and create() adds it through the activity's fragment manager. Subclasses supply the
 * instance and the typed listener cast, and may extend the inflater-based onActivityCreated hook.
 * The clear-button and checkbox fields are only stored in this class.
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nornetia.R;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
  private static final String TAG = LogUtils.makeLogTag(BaseDialogFragment.class);

  OnBaseActionDialogSelectedListener mListener;
  boolean mWithClearButton;
  boolean mClearValueAfterCheckboxChecked;
  String mCheckboxButtonText;

  @Override
  public void onResume() {
    super.onResume();
    // The dialog's window is needed for sizing, so setupView runs only when both the dialog and
    // its window exist, and it runs again on every resume.
    if (getDialog() != null && getDialog().getWindow() != null) {
      setupView();
    }
  }

  void setupView() {
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // Full width in portrait, a fraction of the screen height in landscape.
    params.width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (UIUtils.getScreenHeight() / 1.8f);
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
    // Replaces the window's default background with a transparent one.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  // State is deliberately not saved.
  @Override
  public void onSaveInstanceState(Bundle outState) {
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (getListener() != null) {
      getListener().onCancelClick();
    }
  }

  void setOnActionDialogSelectedListener(OnBaseActionDialogSelectedListener listener) {
    mListener = listener;
  }

  void setWithClearButton(boolean withClearButton) {
    mWithClearButton = withClearButton;
  }

  void setCheckboxButtonText(String checkboxButtonText) {
    mCheckboxButtonText = checkboxButtonText;
  }

  void setClearValueAfterCheckboxChecked(boolean valueAfterCheckboxChecked) {
    mClearValueAfterCheckboxChecked = valueAfterCheckboxChecked;
  }

  protected void runOnUiThread(Runnable runnable) {
    // If the fragment is not attached, the runnable is dropped without notice and never runs.
    if (getActivity() != null && isAdded()) {
      getActivity().runOnUiThread(runnable);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Any exception thrown by the inflater hook, including one from a subclass override, closes
    // the dialog instead of crashing.
    try {
      onActivityCreated(LayoutInflater.from(getActivity()));
    } catch (Exception e) {
      LogUtils.LOGD(TAG, "On popup dialog creation failed", e);
      dismiss();
    }
  }

  void onActivityCreated(LayoutInflater inflater) {
    setupWindowAnimations();
  }

  protected void setupWindowAnimations() {
    // Sets the animation style on the window's current attribute object.
    WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
    layoutParams.windowAnimations = R.style.DialogAnimation;
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      LogUtils.LOGE(TAG, "Popup: impossible to dismiss it.", e);
      CrashlyticsUtils.log(TAG, e);
    }
  }

  void showTipMessage(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  protected abstract OnBaseActionDialogSelectedListener getListener();

  protected interface OnBaseActionDialogSelectedListener {

    void onCancelClick();
  }

  protected static abstract class Builder {
    final WeakReference<FragmentActivity> mActivity;
    /**
     * Created once per builder; every builder setter writes to this same instance.
     */
    final AppCompatDialogFragment mDialog ;

    public Builder(FragmentActivity activity) {
      mActivity = new WeakReference<>(activity);
      mDialog = createDialogInstance();
      // No title bar, and theme 0 lets the fragment use its default theme.
      mDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      mDialog.setCancelable(true);
    }

    Context getContext() {
      return mActivity.get();
    }

    protected abstract AppCompatDialogFragment getDialog();

    protected abstract AppCompatDialogFragment createDialogInstance();

    /**
     * The result takes the type of the variable it is assigned to, so callers keep the concrete
     * dialog type of their builder.
     */
    @SuppressWarnings("unchecked")
    public <T extends AppCompatDialogFragment> T create() {
      // Unlike the bottom sheet builder, this also checks isDestroyed. If any check fails, the
      // dialog is returned without being added, so it never appears.
      if (mActivity.get() != null && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()) {
        FragmentTransaction ft = mActivity.get().getSupportFragmentManager().beginTransaction();
        ft.add(mDialog, null);
        ft.commitAllowingStateLoss();
      }
      // If T is not the actual dialog class, this unchecked cast fails with ClassCastException at
      // the caller.
      return (T) mDialog;
    }
  }
}
