/*
 * Displays one text message passed in through its arguments. Callers build the arguments with
 * createBundle, create the fragment with newInstance, and onViewCreated writes the message into
 * the bound text view.
 */
package com.nornetia.ui.util;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.util.LogUtils;

public class DebugTraceFragment extends BaseFragment {

    public static final String NAME = "DebugTraceFragment";
    public static final String TAG = LogUtils.makeLogTag(DebugTraceFragment.class);
    private static final String BUNDLE_KEY_MESSAGE = "message";

    /**
     * Filled from R.id.text by DebugTraceFragment_ViewBinding.
     */
    @BindView(R.id.text)
    AppCompatTextView mTextView;

    public static Bundle createBundle(String message) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);
        return args;
    }

    public static DebugTraceFragment newInstance(Bundle bundle) {
        DebugTraceFragment fragment = new DebugTraceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_debug_trace;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Bundle bundle = getArguments();

        // getArguments is non-null only when the fragment was created through newInstance. A
        // bundle without the message key yields null, which leaves the text empty.
        mTextView.setText(bundle.getString(BUNDLE_KEY_MESSAGE));
    }
}
