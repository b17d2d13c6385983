/*
 * Shows a title and an HTML-formatted message with tappable links on a tinted background, and
 * hides itself when there is no message.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;

public class SliceMessage extends LinearLayoutCompat {

    @BindView(R.id.root)
    LinearLayoutCompat mRootView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.text)
    AppCompatTextView mMessageTextView;

    public SliceMessage(Context context) {
        super(context);
        init();
    }

    public SliceMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.slice_message, this);
        // Inflation must come before binding so that the root, title and text ids can be found.
        ButterKnife.bind(this);

        // Tints the root's background drawable from the layout with the slice message colour,
        // through UIUtils.
        UIUtils.setBackgroundColor(mRootView.getBackground(), ContextCompat.getColor(getContext(), R.color.slice_message_background));

        // LinkMovementMethod makes link spans in the parsed message respond to taps; without it,
        // links would be drawn but could not be clicked.
        mMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMessage(String title, String message) {
        mTitleTextView.setText(title);
        mMessageTextView.setText(CompatUtils.fromHtml(message));
        // Visibility depends only on the message: a null or empty message hides the widget even
        // when a title is given.
        setVisibility(!TextUtils.isEmpty(message) ? VISIBLE : GONE);
    }

}
