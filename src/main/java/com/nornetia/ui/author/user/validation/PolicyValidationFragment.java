/*
 * Shows the current policy's name and caption, fetched from the miscellaneous REST API, and asks
 * the user to accept or refuse it. A DefaultShimmerPageView wraps the content layout, is told
 * whether loading succeeded, and repeats the request from its retry action. Accepting queues a
 * background acceptPolicy job and leaves the screen at once; refusing logs the user out. The
 * mandatory argument decides what the back handler returns.
 */
package com.nornetia.ui.author.user.validation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.Policies;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

public class PolicyValidationFragment extends BaseFragment {

    public static final String NAME = PolicyValidationFragment.class.getSimpleName();

    public static final String TAG = LogUtils.makeLogTag(PolicyValidationFragment.class);

    @BindView(R.id.default_view)
    DefaultShimmerPageView mDefaultView;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.title_policy)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.description)
    AppCompatTextView mDescriptionTextView;
    @BindView(R.id.privacy_policy_text)
    AppCompatTextView mPrivacyPolicyTextView;
    @BindView(R.id.accept_button)
    AppCompatButton mAcceptButton;
    @BindView(R.id.refuse_button)
    AppCompatButton mRefuseButton;

    /**
     * Handed to the terms text setup; the accept and refuse buttons don't go through it.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    private boolean mIsMandatory;

    public static Bundle createBundle(boolean isMandatory) {
        Bundle args = new Bundle();
        args.putBoolean("mandatory", isMandatory);
        return args;
    }

    public static PolicyValidationFragment newInstance(Bundle bundle) {
        PolicyValidationFragment emailValidationFragment = new PolicyValidationFragment();
        emailValidationFragment.setArguments(bundle);
        return emailValidationFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_policy_validation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same "mandatory" key that createBundle() writes.
        mIsMandatory = getArguments().getBoolean("mandatory");

        UIUtils.setupSignupTerms(mPrivacyPolicyTextView, mMultiClicksFilter, getActivity());

        // exit() runs right after the job is queued, so the job's outcome is not awaited here.
        mAcceptButton.setOnClickListener((v) -> {
            UserJob acceptPolicyJob = UserJob.acceptPolicy();
            MyApplication.getInstance().getJobManager().addJobInBackground(acceptPolicyJob);
            exit();
        });

        mRefuseButton.setOnClickListener((v) -> {
            ConnectUtils.logout(getActivity(), false);
        });

        // Hands the content layout to the default view, which is later told the load outcome
        // through adviseDataTreatment().
        mDefaultView.setDataPageView(mContentLayout);
        mDefaultView.setOnClickRetryConnectionListener(v -> getPolicy());
        mDefaultView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_11));

        getPolicy();
    }

    /**
     * Returns only the mandatory flag; this screen has no second layout to go back to.
     */
    @Override
    public boolean onBackPressed(boolean isVolume) {
        return mIsMandatory;
    }

    /**
     * When the default view reports no connectivity, no request is made and nothing is advised;
     * otherwise the pending request handle is kept in the base field mNetworkPendingGetRequest.
     */
    private void getPolicy() {
        if (mDefaultView.isConnectivityAvailable()) {
            mNetworkPendingGetRequest = getWebServicesModule()
                    .provideRestApiMiscellaneous()
                    .getPolicies(new RestApiMiscellaneous.OnGetPoliciesListener() {
                                     @Override
                                     public void onResult(Policies policies) {
                                         // The callbacks can arrive after the fragment is removed,
                                         // so each one checks isAdded() before touching views.
                                         if (isAdded()) {
                                             LOGD(TAG, "Successful to getPolicies()");
                                             mTitleTextView.setText(policies.name);
                                             mDescriptionTextView.setText(policies.caption);
                                             // Passes true once the title and caption are set; the
                                             // failure branch passes false.
                                             mDefaultView.adviseDataTreatment(true);
                                         }
                                     }


                                     @Override
                                     public void onFailure(GenericException e) {
                                         if (isAdded()) {
                                             LOGE(TAG, "Failed to getPolicies() " + e.toString(), e);
                                             mDefaultView.adviseDataTreatment(false);
                                         }
                                     }
                                 }
                    );
        }
    }
}
