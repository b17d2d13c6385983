package com.nornetia.ui.upgrade;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.BuildConfig;
import com.nornetia.R;
import com.nornetia.ui.presentation.VerticalPagerFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the user to install the new version of the app from the store. Only one can be open at a
 * time: the launcher and the upgrade header check isActive() before opening another.
 */
public class UpgradePresentationFragment extends VerticalPagerFragment {

    public static final String NAME = "UpgradePresentationFragment";

    private static final String TAG = LogUtils.makeLogTag(UpgradePresentationFragment.class);

    /**
     * True from creation to destruction of a screen.
     */
    private static boolean sIsActive;

    public static boolean isActive() {
        return sIsActive;
    }

    public static UpgradePresentationFragment newInstance() {
        UpgradePresentationFragment fragment = new UpgradePresentationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sIsActive = true;
        // Touches in the page's scroll view come as events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The store button shows on the single page.
        mBottomBarButtonsView.setVisibility(View.VISIBLE);
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.upgrade_app), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                LogUtils.LOGD(TAG, "Open the store page of the app");
                HelpUtils.openUrl(getActivity(), BuildConfig.GPLAY_URL + BuildConfig.APPLICATION_ID);
            }
        });
    }

    @Override
    public void onDestroy() {
        sIsActive = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter createPagerAdapter() {
        return new UpgradeAdapter(getContext());
    }

    @Override
    protected void sendAnalyticsEvent(int position) {
    }

    @Override
    protected boolean withSwipeIndicator() {
        // A single page.
        return false;
    }

    @Override
    protected boolean withPersistentBar() {
        return false;
    }
}
