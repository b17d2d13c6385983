/*
 * Shows a section header above a text body that can render plain text or HTML with clickable
 * links. setInfo sets the body and also toggles the whole view's visibility, so empty content
 * hides the section.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;

public class SliceText extends LinearLayoutCompat {

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;

    @BindView(R.id.text)
    AppCompatTextView mTextView;

    public SliceText(Context context) {
        super(context);
        init();
    }

    public SliceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.slice_text, this);
        ButterKnife.bind(this, root);

        // Without a LinkMovementMethod, links in HTML-rendered text would display but not respond
        // to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTitle(String title) {
        mHeaderView.setTitle(title);
    }

    public void setInfo(String info) {
        setInfo(info, false);
    }

    /**
     * When type is true the string goes through CompatUtils.fromHtml; otherwise it is shown as is.
     * Null or empty info sets the whole view to GONE, so setInfo("") hides the title as well.
     */
    public void setInfo(String info, boolean type) {
        mTextView.setText(type ? CompatUtils.fromHtml(info) : info);
        setVisibility(!TextUtils.isEmpty(info) ? VISIBLE : GONE);
    }

}
