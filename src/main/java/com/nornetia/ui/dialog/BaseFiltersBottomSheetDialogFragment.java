/*
 * A base for filter bottom sheets. onCreateView inflates the list layout, binds its views, shows
 * or hides the reset button, then passes the inflater to the subclass's buildView to fill in the
 * content. While attached, the sheet listens on the default EventBus and dismisses itself when a
 * RefreshUserLoggedEvent arrives. Its Builder attaches the activity as listener when the activity
 * implements the filter callback, and lets callers turn the reset button off before create().
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFiltersBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
  private static final String TAG = LogUtils.makeLogTag(BaseFiltersBottomSheetDialogFragment.class);

  public static final String NAME = "BaseFiltersBottomSheetDialogFragment";

  @BindView(R.id.container) LinearLayoutCompat mContainerLayout;
  @BindView(R.id.scroll_view) NestedScrollView mScrollView;
  @BindView(R.id.bottom_list) LinearLayoutCompat mListLayout;
  @BindView(R.id.reset_button) View mResetButton;

  /**
   * Read only in onCreateView, so it must be set through the builder before the view is created.
   */
  private boolean mResetButtonEnable = true;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_bottom_sheet_filters_list, container);

    ButterKnife.bind(this, view);

    // Uses GONE rather than INVISIBLE, so a hidden reset button takes up no space.
    mResetButton.setVisibility(mResetButtonEnable ? View.VISIBLE : View.GONE);

    // Runs after binding, so subclasses can already use the bound containers.
    buildView(inflater);

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registration lasts from attach to detach, so the sheet receives events even while its view
    // is absent. EventBus rejects a class with no @Subscribe method; onEvent is that method here.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    // Must pair with the register call in onAttach. Without it, the bus keeps holding and calling
    // a detached fragment, and a second onAttach would throw, because EventBus rejects registering
    // the same subscriber twice.
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  /**
   * Called from onCreateView with the same inflater, after all bound views are set.
   */
  protected abstract void buildView(LayoutInflater inflater);

  private void setResetEnable(boolean enable) {
    mResetButtonEnable = enable;
  }

  /**
   * Delivered on the main thread, so the sheet is dismissed on the UI thread whichever thread
   * posted the event. State loss is allowed, as the event may arrive after the host has saved its
   * state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshUserLoggedEvent event) {
    LogUtils.LOGD(TAG, "RefreshUserLoggedEvent received:");
    dismissAllowingStateLoss();
  }

  @Override
  protected OnFilterActionDialogSelectedListener getListener() {
    // Throws ClassCastException if the stored listener does not implement
    // OnFilterActionDialogSelectedListener.
    return (OnFilterActionDialogSelectedListener) mListener;
  }

  public interface OnFilterActionDialogSelectedListener extends BaseBottomSheetDialogFragment.OnBaseActionDialogSelectedListener {

    void onReset();
  }

  public static abstract class Builder extends BaseBottomSheetDialogFragment.Builder {

    public Builder(FragmentActivity activity) {
      super(activity);
      // An activity that implements the filter callback becomes the listener automatically.
      if (activity instanceof OnFilterActionDialogSelectedListener) {
        getDialog().setOnActionDialogSelectedListener((OnFilterActionDialogSelectedListener) activity);
      }
    }

    @Override
    protected BaseFiltersBottomSheetDialogFragment getDialog() {
      return (BaseFiltersBottomSheetDialogFragment) mDialog;
    }

    /**
     * Replaces any listener attached from the activity in the constructor.
     */
    public BaseFiltersBottomSheetDialogFragment.Builder setOnActionDialogSelectedListener(BaseFiltersBottomSheetDialogFragment.OnFilterActionDialogSelectedListener listener) {
      getDialog().setOnActionDialogSelectedListener(listener);
      return this;
    }

    /**
     * Only takes effect if called before the view is created; later calls change nothing on
     * screen.
     */
    public BaseFiltersBottomSheetDialogFragment.Builder setResetEnable(boolean enable) {
      getDialog().setResetEnable(enable);
      return this;
    }
  }
}
