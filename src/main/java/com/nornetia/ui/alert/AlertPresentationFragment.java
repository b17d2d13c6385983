/*
 * Shows a one-time alert message kept in the application's data holder. build() takes the kept
 * message, clears it and opens a GenericActivity of type ALERT, sliding up, with the message in
 * the arguments built by createBundle. onViewCreated then reads the message back and fills the
 * image, title, text and single button of the shared layout.
 */
package com.nornetia.ui.alert;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

/**
 * Shows the alert the app keeps for the user (in the DataHolder) once, over the screen the user
 * is on.
 */
public class AlertPresentationFragment extends BaseFragment {

    public static final String NAME = "AlertPresentationFragment";

    private static final String TAG = LogUtils.makeLogTag(AlertPresentationFragment.class);

    private static final String BUNDLE_KEY_MESSAGE = "message";

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;

    public static Bundle createBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MESSAGE, message);
        return bundle;
    }

    public static AlertPresentationFragment newInstance(Bundle bundle) {
        AlertPresentationFragment fragment = new AlertPresentationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the kept alert, if any, over the activity; the alert is then forgotten, so it shows
     * once.
     */
    public static void build(Activity activity) {
        String alert = MyApplication.getInstance().getDataHolder().getAlert();
        // With nothing to show, no activity or a finishing one, the call returns and the alert
        // stays kept for a later call.
        if (TextUtils.isEmpty(alert) || activity == null || activity.isFinishing()) {
            return;
        }
        // The alert is cleared before the screen opens, so a second build() finds it empty and the
        // same message never opens twice.
        MyApplication.getInstance().getDataHolder().setAlert(null);
        LogUtils.LOGD(TAG, "Show the kept alert");
        UIUtils.startActivityBottomToTop(activity, GenericActivity.newInstance(GenericActivity.GenericType.ALERT, createBundle(alert)));
    }

    @Override
    protected int getLayoutResource() {
        // Image, title, message and one button.
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The message comes only from the arguments that createBundle filled.
        String message = getArguments() != null ? getArguments().getString(BUNDLE_KEY_MESSAGE) : null;

        // The toolbar title stays blank; the app name is shown in the layout's own title view
        // instead.
        setTitle("");
        mImageView.setImageResource(R.drawable.onboarding);
        mTitleTextView.setText(getString(R.string.application_name));
        // The message may hold links.
        mDescriptionTextView.setText(CompatUtils.fromHtml(message));
        mButtonView.setText(getString(R.string.ok));
        // The only button closes the alert screen.
        mButtonView.setOnClickListener(v -> exit());
    }
}
