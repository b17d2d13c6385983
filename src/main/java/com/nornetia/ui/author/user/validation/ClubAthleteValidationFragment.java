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
 * Tells the user the club must still confirm them as a member (asked by the server).
 */
public class ClubAthleteValidationFragment extends BaseFragment {

    public static final String NAME = "ClubAthleteValidationFragment";

    private static final String TAG = LogUtils.makeLogTag(ClubAthleteValidationFragment.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    public static ClubAthleteValidationFragment newInstance() {
        ClubAthleteValidationFragment fragment = new ClubAthleteValidationFragment();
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
        mTitleTextView.setText(getString(R.string.club_athlete_validation_title));
        mDescriptionTextView.setText(getString(R.string.club_athlete_validation_description));
        mButtonView.setText(getString(R.string.ok));
        mButtonView.setOnClickListener(v -> exit());
    }
}
