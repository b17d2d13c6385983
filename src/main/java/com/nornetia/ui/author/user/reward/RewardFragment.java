/*
 * Shows one reward passed as marshalled bytes in the arguments, using the fragment_soon_feature
 * layout. onViewCreated restores the reward, loads its medium image, and fills the name and
 * description. The OK button closes the screen. When no reward was passed, only the default image
 * and the button are shown.
 */
package com.nornetia.ui.author.user.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.model.Reward;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

/**
 * Shows a reward the user won (from a notification).
 */
public class RewardFragment extends BaseFragment {

    public static final String NAME = "RewardFragment";

    private static final String TAG = LogUtils.makeLogTag(RewardFragment.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    private static final String BUNDLE_KEY_REWARD = "reward";
    private static final String BUNDLE_KEY_NOTIFICATION_ID = "notification_id";

    public static Bundle createBundle(Reward reward, long notificationId) {
        Bundle bundle = new Bundle();
        // A null reward leaves the key out, which onViewCreated reads as "no reward".
        if (reward != null) {
            bundle.putByteArray(BUNDLE_KEY_REWARD, ParcelableUtils.marshall(reward));
        }
        bundle.putLong(BUNDLE_KEY_NOTIFICATION_ID, notificationId);
        // The bundle is returned as built, with no list flags added.
        return bundle;
    }

    public static RewardFragment newInstance(Bundle bundle) {
        RewardFragment fragment = new RewardFragment();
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
        // Missing arguments are treated like an empty bundle, which shows no reward.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // The bytes are unmarshalled only when the key exists, so an absent reward stays null.
        Reward reward = bundle.containsKey(BUNDLE_KEY_REWARD)
                ? ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_REWARD), Reward.CREATOR) : null;
        // The title is cleared so nothing from an earlier screen stays shown.
        setTitle("");
        // The notification sends the reward's picture as its medium image.
        GlideUtils.loadImage(getContext(), reward != null ? UIUtils.getMediumImageUrl(reward.images) : null,
                R.drawable.default_background_medium_logo, mImageView);
        if (reward != null) {
            mTitleTextView.setText(reward.name);
            mDescriptionTextView.setText(reward.description);
        }
        mButtonView.setText(getString(R.string.ok));
        // The single button closes the screen.
        mButtonView.setOnClickListener(v -> exit());
    }
}
