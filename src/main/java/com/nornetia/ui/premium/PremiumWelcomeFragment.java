package com.nornetia.ui.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.util.LogUtils;

/**
 * Thanks the user who just became premium and closes on its button.
 */
public class PremiumWelcomeFragment extends BaseFragment {

    public static final String NAME = "PremiumWelcomeFragment";

    private static final String TAG = LogUtils.makeLogTag(PremiumWelcomeFragment.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    public static PremiumWelcomeFragment newInstance(Bundle bundle) {
        PremiumWelcomeFragment fragment = new PremiumWelcomeFragment();
        fragment.setArguments(bundle);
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
        mImageView.setImageResource(R.drawable.presentation_premium_female);
        mTitleTextView.setText(getString(R.string.premium_welcome_title));
        mDescriptionTextView.setText(getString(R.string.premium_welcome_description));
        mButtonView.setText(getString(R.string.ok));
        mButtonView.setOnClickListener(v -> exit());
    }
}
