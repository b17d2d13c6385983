package com.nornetia.ui.author.club.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ShareContentHelper;

/**
 * Presents the coach account to a club customer: what a coach can do, and how to get in touch.
 */
public class CoachPresentationFragment extends BaseFragment {

    public static final String NAME = "CoachPresentationFragment";

    private static final String TAG = LogUtils.makeLogTag(CoachPresentationFragment.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    public static CoachPresentationFragment newInstance() {
        CoachPresentationFragment fragment = new CoachPresentationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        setTitle("");
        mImageView.setImageResource(R.drawable.onboarding);
        mTitleTextView.setText(getString(R.string.coach_presentation_title));
        mDescriptionTextView.setText(getString(R.string.coach_presentation_description));
        mButtonView.setText(getString(R.string.contact_us));
        mButtonView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                ShareContentHelper.contactUs(getActivity());
            }
        });
    }
}
