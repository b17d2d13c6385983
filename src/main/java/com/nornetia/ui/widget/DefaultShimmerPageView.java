/*
 * Overlay page that covers a caller's content view with one of three states: a loading state, an
 * info or error state, or a hidden state that shows the content. The loading state shows either a
 * shimmer placeholder or a progress wheel. The info state has a title, a subtitle and a button.
 * Callers register the content view with setDataPageView. They then usually call
 * isConnectivityAvailable, which shows either the offline message or the loading state. Later they
 * call adviseDataTreatment to switch to the content or to an error message. mInitDone records the
 * first successful load, so later connectivity checks don't bring back the loading state unless a
 * reset is asked for. An optional placeholder layout is inflated into mShimmerRootLayout and takes
 * the progress wheel's place.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.NetworkUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public class DefaultShimmerPageView extends FrameLayout {

    @BindView(R.id.global_root)
    View mGlobalRoot;
    @BindView(R.id.infos_layout)
    LinearLayoutCompat mInfosLayout;
    @BindView(R.id.icon)
    IconView mIconView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle)
    AppCompatTextView mSubTitleTextView;
    @BindView(R.id.shimmer_button)
    MaterialButton mButtonView;
    @BindView(R.id.loading_layout)
    FrameLayout mLoadingLayout;
    @BindView(R.id.shimmer_root_layout)
    FrameLayout mShimmerRootLayout;
    @BindView(R.id.progress_wheel)
    View mProgressWheelView;

    /**
     * Resource id of the placeholder layout, or -1 for none. With -1 the progress wheel is used,
     * and no shimmer is ever started or stopped.
     */
    private int mShimmerLayoutId = -1;
    /**
     * Looked up by the id shimmer_layout inside the inflated placeholder, so any placeholder
     * layout must contain a ShimmerFrameLayout with that id.
     */
    private ShimmerFrameLayout mShimmerLayout;
    private View mDataPageView;
    private OnClickListener mRetryOnClickListener;
    private OnClickListener mOnClickListener;
    /**
     * Set to true once adviseDataTreatment reports success, and cleared by
     * isConnectivityAvailable(true).
     */
    private boolean mInitDone = false;
    private boolean mCenterWheel = false;

    public DefaultShimmerPageView(Context context) {
        super(context);
        init();
    }

    public DefaultShimmerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init, so the placeholder id and the wheel-centering flag are
        // already known when the page is built.
        treatAttributes(context, attrs);
        init();
    }

    public DefaultShimmerPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attributeSet) {
        // Only the attributes actually set in XML are visited. The switch matches each one's
        // position in the styleable: 0 is the wheel-centering flag and 1 is the placeholder layout
        // id.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DefaultShimmerPageView);
        final int count = typedArray.getIndexCount();
        for (int counter = 0; counter < count; counter++) {
            final int index = typedArray.getIndex(counter);
            switch (index) {
                case 0:
                    mCenterWheel = typedArray.getBoolean(index, false);
                    break;
                case 1:
                    mShimmerLayoutId = typedArray.getResourceId(index, -1);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.default_shimmer_page, this);

        ButterKnife.bind(this, view);

        // Must follow the bind call, because it inflates into mShimmerRootLayout and starts the
        // loading state on the bound views.
        addShimmerLayout();
        // Exactly one of the wheel and the placeholder container is shown. With mShimmerLayoutId
        // at -1 the wheel is VISIBLE and the container GONE; otherwise it is the reverse. These
        // visibilities are set only here, at construction.
        mProgressWheelView.setVisibility(mShimmerLayoutId != -1 ? View.GONE : View.VISIBLE);
        mShimmerRootLayout.setVisibility(mShimmerLayoutId != -1 ? View.VISIBLE : View.GONE);
        // The cast requires the wheel's parent to give it FrameLayout.LayoutParams.
        if (mCenterWheel) {
            ((FrameLayout.LayoutParams) mProgressWheelView.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }

    /**
     * Colors the inflated root instead of this frame itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        mGlobalRoot.setBackgroundColor(color);
    }

    /**
     * Inflates the given placeholder and switches to the loading state. It leaves the wheel and
     * container visibilities that init chose unchanged.
     */
    public void addShimmerLayout(int shimmerLayoutId) {
        mShimmerLayoutId = shimmerLayoutId;
        addShimmerLayout();
    }

    private void addShimmerLayout() {
        if (mShimmerLayoutId != -1) {
            final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing mShimmerRootLayout as the parent attaches the inflated views to it directly.
            layoutInflater.inflate(mShimmerLayoutId, mShimmerRootLayout);

            mShimmerLayout = mShimmerRootLayout.findViewById(R.id.shimmer_layout);

            // The placeholder starts animating as soon as it exists.
            showLoadingView();
        }
    }

    public void setDataPageView(final View view) {
        mDataPageView = view;
    }

    public View getDataPageView() {
        return mDataPageView;
    }

    public void setOnClickRetryConnectionListener(final OnClickListener onClickListener) {
        mRetryOnClickListener = onClickListener;
    }

    /**
     * Also kept as the fallback listener for error messages that come without a listener of their
     * own.
     */
    public void setOnClickButtonListener(final OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mButtonView.setOnClickListener(onClickListener);
    }

    public boolean isConnectivityAvailable() {
        return isConnectivityAvailable(false);
    }

    /**
     * Returns the current network state and updates the display to match. When offline, it shows
     * the no-connection message with the retry listener. When online, it shows the loading state
     * only while no successful load has been recorded. With reset true the record is cleared
     * first, so an online check shows the loading state again.
     */
    public boolean isConnectivityAvailable(final boolean reset) {
        final boolean connectivityAvailable = NetworkUtils.isConnectivityAvailable();
        if (reset) {
            mInitDone = false;
        }

        if (!connectivityAvailable) {
            showConnectivityFailed();
        } else {
            // is init done ?
            if (!mInitDone) {
                showLoadingView();
            }
        }

        return connectivityAvailable;
    }

    /**
     * On success, shows the content and marks the first load as done. On failure, it fills the
     * info block. A null or empty title falls back to the default failed-loading string, and an
     * empty subtitle hides the subtitle line. The button uses errorOnClickListener, or else the
     * setOnClickButtonListener listener, and is hidden when both are null. Title and subtitle are
     * parsed as HTML; the button text is not.
     */
    public void adviseDataTreatment(final boolean success, final String errorMessageTitle, final String errorMessageSubTitle, final String errorButtonText, final OnClickListener errorOnClickListener) {
        if (success) {
            showDataView();
            mInitDone = true;
        } else {

            mTitleTextView.setText(!TextUtils.isEmpty(errorMessageTitle) ? CompatUtils.fromHtml(errorMessageTitle) : getResources().getString(R.string.loading_data_failed_title));

            if (!TextUtils.isEmpty(errorMessageSubTitle)) {
                mSubTitleTextView.setText(CompatUtils.fromHtml(errorMessageSubTitle));
                mSubTitleTextView.setVisibility(View.VISIBLE);

            } else {
                mSubTitleTextView.setVisibility(View.GONE);
            }

            mButtonView.setText(!TextUtils.isEmpty(errorButtonText) ? errorButtonText : getResources().getString(R.string.refresh));
            mButtonView.setOnClickListener(errorOnClickListener != null ? errorOnClickListener : mOnClickListener);
            mButtonView.setVisibility(errorOnClickListener != null || mOnClickListener != null ? View.VISIBLE : View.GONE);

            showInfosView();
        }
    }

    public void adviseDataTreatment(final boolean success) {
        adviseDataTreatment(success, null, null, null, null);
    }

    /**
     * Reads the content view's visibility, so it reflects the most recent state switch;
     * setDataPageView must have been called first.
     */
    public boolean isDataTreatmentSuccessful() {
        return mDataPageView.getVisibility() == View.VISIBLE;
    }

    public void showInfosView(final String title, final String subTitle) {
        showInfosView(title, subTitle, null, null);
    }

    /**
     * Overrides the button visibility chosen by adviseDataTreatment. The button shows only when
     * this call's own listener is non-null, ignoring the fallback listener.
     */
    public void showInfosView(final String title, final String subTitle, final String buttonText, final OnClickListener onClickListener) {
        adviseDataTreatment(false, title, subTitle, buttonText, onClickListener);
        mButtonView.setVisibility(onClickListener != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The only state switch that tolerates a null content view.
     */
    private void showLoadingView() {
        mLoadingLayout.setVisibility(View.VISIBLE);

        if (mShimmerLayoutId != -1) {
            mShimmerLayout.startShimmer();
        }
        if (mDataPageView != null) {
            mDataPageView.setVisibility(View.GONE);
        }
        mInfosLayout.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);
    }

    private void showInfosView() {
        if (mShimmerLayoutId != -1) {
            mShimmerLayout.stopShimmer();
        }
        mDataPageView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mInfosLayout.setVisibility(View.VISIBLE);

        setVisibility(View.VISIBLE);
    }

    private void showDataView() {
        if (mShimmerLayoutId != -1) {
            mShimmerLayout.stopShimmer();
        }
        mDataPageView.setVisibility(View.VISIBLE);
        mInfosLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);

        // The whole overlay is hidden so that only the content remains; the other two states make
        // it visible again.
        setVisibility(View.GONE);
    }

    private void showConnectivityFailed() {
        mTitleTextView.setText(getResources().getString(R.string.no_internet_connection_title));
        mSubTitleTextView.setText(getResources().getString(R.string.no_internet_connection_subtitle));
        mButtonView.setText(getResources().getString(R.string.refresh));
        // The offline message always shows the button, even when no retry listener has been set.
        mButtonView.setOnClickListener(mRetryOnClickListener);

        mSubTitleTextView.setVisibility(View.VISIBLE);
        mButtonView.setVisibility(View.VISIBLE);

        showInfosView();
    }
}
