/*
 * Shows a page with an image, a title, a description and an optional button, all read from the
 * fragment arguments. Callers build the arguments with createBundle and pass them to newInstance.
 * onViewCreated then reads them back under the same keys, and getArguments must not be null. When
 * the button text is empty the button is hidden. Otherwise a click opens a URL containing the
 * logged-in user's email, but only when HelpUtils.isAppartFitnessWhiteLabel() is true.
 */
package com.nornetia.ui.presentation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.google.android.material.button.MaterialButton;

public class SoonFeatureFragment extends BaseFragment {

    public final static String TAG = LogUtils.makeLogTag(SoonFeatureFragment.class);
    private static final String BUNDLE_KEY_IMAGE_RES_ID = "image_res_id";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_DESCRIPTION = "description";
    private static final String BUNDLE_KEY_BUTTON = "button";
    public static final String NAME = "SoonFeatureFragment";

    /**
     * The keys written here are the ones onViewCreated reads. A null button string later hides the
     * button.
     */
    public static Bundle createBundle(String title, String description, String button, int imageResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_IMAGE_RES_ID, imageResId);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_DESCRIPTION, description);
        bundle.putString(BUNDLE_KEY_BUTTON, button);
        return bundle;
    }

    public static SoonFeatureFragment newInstance(Bundle bundle) {
        SoonFeatureFragment fragment = new SoonFeatureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;
    final private MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // If the key is missing, getInt returns 0, and that is passed to setImageResource.
        int imageResId = bundle.getInt(BUNDLE_KEY_IMAGE_RES_ID);
        String title = bundle.getString(BUNDLE_KEY_TITLE);
        String description = bundle.getString(BUNDLE_KEY_DESCRIPTION);
        String button = bundle.getString(BUNDLE_KEY_BUTTON);

        // When the fragment is not shown from the main activity, it adds a close icon to the
        // toolbar that calls exit(). The host activity must be a BaseActivity, or the cast fails.
        if (!isFromMainActivity()) {
            ((BaseActivity) getActivity()).addBackActionToolbar(R.drawable.ic_close_tb, list -> exit());
        }

        // The toolbar title is blanked because the page's own title is shown in mTitleTextView.
        setTitle("");
        mImageView.setImageResource(imageResId);
        mTitleTextView.setText(title);
        mDescriptionTextView.setText(description);
        // An empty or null label hides the button, so no click handler is attached.
        if(!TextUtils.isEmpty(button)) {
            mButtonView.setText(button);
            mButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When this check is false, clicks do nothing. The email comes from
                    // User.getLoggedUser(), so a logged-in user is expected when the check passes.
                    if(HelpUtils.isAppartFitnessWhiteLabel()) {
                        HelpUtils.openUrl(SoonFeatureFragment.this.getActivity()
                                , "https://forms.example/to/FORM_ID#email=" + User.getLoggedUser().email
                        );
                    }
                }
            });
        } else {
            mButtonView.setVisibility(View.GONE);
        }
    }
}
