/*
 * Base screen for training summaries: it inflates a fixed layout, places the subclass's content
 * layout inside its container, and manages a bottom button that either cancels or validates.
 * Subclasses supply the content layout, the unchanged-data check isEquals and validate.
 * refreshPersistentFooter switches the button between those two actions, and refreshProcessDone
 * hides the waiting view and animates the footer. The fragment is registered on the default
 * EventBus from attach to detach.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTrainingResumeFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(BaseTrainingResumeFragment.class);

    private static final String NAME = "BaseTrainingResumeFragment";

    /**
     * Built once so that each footer swap in refreshPersistentFooter reuses the same listeners.
     */
    private final View.OnClickListener mOnClickCancel = view -> exit();
    private final View.OnClickListener mOnClickValidate = view -> validate();

    final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @BindView(R.id.main_layout)
    View mMainLayout;
    @BindView(R.id.default_view)
    DefaultShimmerPageView mDefaultView;
    @BindView(R.id.waiting)
    View mWaitingView;
    @BindView(R.id.name_layout)
    protected View mNameLayout;
    @BindView(R.id.name)
    protected AppCompatTextView mNameTextView;
    @BindView(R.id.name_action)
    protected View mNameAction;
    @BindView(R.id.state)
    protected AppCompatTextView mStateTextView;
    @BindView(R.id.dropshadow)
    View mDropShadowView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.container)
    FrameLayout mContainerLayout;
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_training_base_resume;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and then added to mContainerLayout, which must already be
        // bound when the base onCreateView returns.
        final View containerView = inflater.inflate(getContainerLayoutResource(), null);
        if (containerView != null) {
            mContainerLayout.addView(containerView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No title for this page
        setTitle("");
        // Drop Shadow
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> mDropShadowView.setVisibility(y > 0 ? View.VISIBLE : View.INVISIBLE));
        // Links the main layout to the shimmer view.
        mDefaultView.setDataPageView(mMainLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the subscription lasts only while the fragment is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getContainerLayoutResource();

    protected abstract boolean isEquals();

    protected abstract void validate();

    void refreshProcessDone() {
        // The waiting view fades out over 250 ms, then the footer is animated.
        UIUtils.fadeOutAndHideView(mWaitingView, 250);

        // Ui Change with persistent
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, true);
    }

    void refreshPersistentFooter() {
        // Ui Change with persistent
        boolean equals = isEquals();
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(equals ? R.string.cancel : R.string.validate), equals ? mOnClickCancel : mOnClickValidate);
    }
}
