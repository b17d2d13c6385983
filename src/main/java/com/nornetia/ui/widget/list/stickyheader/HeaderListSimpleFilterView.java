/*
 * Wraps a HeaderListStdButtonView so that taps on the separate filter button and on the inner
 * button reach the same click listener. The title, title color and subtitle setters pass straight
 * through to the inner button.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderListSimpleFilterView extends RelativeLayout {

    @BindView(R.id.filter_button)
    View mFilterButtonView;

    @BindView(R.id.button)
    HeaderListStdButtonView mButtonView;

    public HeaderListSimpleFilterView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public HeaderListSimpleFilterView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.treatAttributes(context, attrs);
        this.init();
    }

    public HeaderListSimpleFilterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.treatAttributes(context, attrs);
        this.init();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.sticky_header_list_simple_filter, this);
        ButterKnife.bind(this, view);

        setId(R.id.sticky_header_simple_filter);


        mFilterButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to whatever listener the inner button holds; with none set,
                // callOnClick does nothing and returns false.
                mButtonView.callOnClick();
            }
        });

        // A count of 0 hides the count indicator at start.
        mButtonView.setCount(0);
    }

    public void setTitle(String title) {
        mButtonView.setTitle(title);
    }

    public void setTitleColor(int resColor) {
        mButtonView.setTitleTextColor(resColor);
    }

    public void setSubTitle(String value) {
        mButtonView.setSubtitle(value);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mButtonView.setOnClickListener(listener);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }
}
