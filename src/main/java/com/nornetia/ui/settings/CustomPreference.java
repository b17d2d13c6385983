package com.nornetia.ui.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Plain settings item whose title can take its own colour (e.g. red for the log out items).
 */
public class CustomPreference extends Preference {

    private Integer mTitleColor;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect at the next bind of the item.
     */
    public void setTitleColor(int color) {
        mTitleColor = color;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView titleView = view.findViewById(android.R.id.title);
        if (titleView != null && mTitleColor != null) {
            titleView.setTextColor(mTitleColor);
        }
    }
}
