package com.nornetia.ui.author.user.validation;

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
 * Tells the user the club management system must still validate the account.
 */
public class ERPValidationFragment extends BaseFragment {

    public static final String NAME = "ERPValidationFragment";

    private static final String TAG = LogUtils.makeLogTag(ERPValidationFragment.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    public static ERPValidationFragment newInstance(Bundle bundle) {
        ERPValidationFragment fragment = new ERPValidationFragment();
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
        mImageView.setImageResource(R.drawable.onboarding);
        mTitleTextView.setText(getString(R.string.erp_validation_title));
        mDescriptionTextView.setText(getString(R.string.erp_validation_description));
        mButtonView.setText(getString(R.string.ok));
        mButtonView.setOnClickListener(v -> exit());
    }
}
