/*
 * Screen shown when an account is refused. It reads a title, a description, and an optional button
 * text and url from its arguments. createBundle builds those arguments and newInstance attaches
 * them. onViewCreated fills the shared layout and wires the button to open the url, or hides the
 * button when either value is missing.
 */
package com.nornetia.ui.intro.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * Shown when the server refuses an account (a members-only club): why, and a button to the page
 * where the user can get access.
 */
public class UnauthorizedFragment extends BaseFragment {

    /**
     * Name other code can use to identify this fragment.
     */
    public static final String NAME = "UnauthorizedFragment";

    private static final String TAG = LogUtils.makeLogTag(UnauthorizedFragment.class);

    /**
     * Argument keys written by createBundle and read back in onViewCreated; the two must stay in
     * step.
     */
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_DESCRIPTION = "description";
    private static final String BUNDLE_KEY_BUTTON = "button";
    private static final String BUNDLE_KEY_URL = "url";

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;

    /**
     * @param button Text of the button; with an empty one or no url, no button shows
     * @param url    Page the button opens
     */
    public static Bundle createBundle(String title, String description, String button, String url) {
        // Any value may be null; onViewCreated handles the missing button text or url by hiding
        // the button.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_DESCRIPTION, description);
        bundle.putString(BUNDLE_KEY_BUTTON, button);
        bundle.putString(BUNDLE_KEY_URL, url);
        return bundle;
    }

    public static UnauthorizedFragment newInstance(Bundle bundle) {
        UnauthorizedFragment fragment = new UnauthorizedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // Same content as the "soon" screen: image, title, description and one button.
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, an empty bundle makes each getString return null, so the texts are
        // empty and the button is hidden.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        String button = bundle.getString(BUNDLE_KEY_BUTTON);
        final String url = bundle.getString(BUNDLE_KEY_URL);

        // Empty screen title; the title text view carries the heading.
        setTitle("");
        mImageView.setImageResource(R.drawable.onboarding);
        mTitleTextView.setText(bundle.getString(BUNDLE_KEY_TITLE));
        mDescriptionTextView.setText(bundle.getString(BUNDLE_KEY_DESCRIPTION));

        // Both values are needed: a url with no button text, or the reverse, hides the button.
        if (!TextUtils.isEmpty(button) && !TextUtils.isEmpty(url)) {
            mButtonView.setText(button);
            mButtonView.setOnClickListener(v -> {
                // The click filter stops repeated taps from opening the page more than once in a
                // row.
                if (mMultiClicksFilter.isClickEnable()) {
                    LogUtils.LOGD(TAG, "Open " + url);
                    HelpUtils.openUrl(getActivity(), url);
                }
            });
        } else {
            // GONE, so the hidden button takes no space in the layout.
            mButtonView.setVisibility(View.GONE);
        }
    }
}
