/*
 * Shows a single title line in a header inflated from a fixed layout; refresh is the only way to
 * change its text.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderListPostActionsInProgressView extends RelativeLayout {

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    public HeaderListPostActionsInProgressView(@NonNull Context context) {
        // Built in code, so there are no attributes and treatAttributes is skipped.
        super(context);
        this.init();
    }

    public HeaderListPostActionsInProgressView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.treatAttributes(context, attrs);
        this.init();
    }

    public HeaderListPostActionsInProgressView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.treatAttributes(context, attrs);
        this.init();
    }

    private void init() {

        // Inflating with this as root puts the layout's views inside this RelativeLayout, so
        // ButterKnife can find the title among them.
        View view = inflate(getContext(), R.layout.sticky_header_list_post_actions_inprogress, this);
        ButterKnife.bind(this, view);

        // Gives this header a fixed id whichever constructor created it.
        setId(R.id.sticky_header_post_actions_in_progress);
    }

    public void refresh(String title) {
        mTitleTextView.setText(title);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }
}
