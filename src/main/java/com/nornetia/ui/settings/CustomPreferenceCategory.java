/*
 * Category header that uses the app's preference_category layout. On each bind it shows the
 * section divider, and it shows or hides the framework title view depending on whether the
 * category has a title.
 */
package com.nornetia.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceCategory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;

public class CustomPreferenceCategory extends PreferenceCategory {

    public CustomPreferenceCategory(Context context) {
        super(context);
        init();
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Both constructors route here, so categories inflated from XML and categories built in
        // code get the same layout.
        setLayoutResource(R.layout.preference_category);
    }

    @Override
    protected void onBindView(View view) {

        super.onBindView(view);

        // The layout must contain section_divider; otherwise findViewById returns null and this
        // call throws.
        view.findViewById(R.id.section_divider).setVisibility(View.VISIBLE);

        // Looks up the framework's "title" id by name. The cast assumes that view is an
        // AppCompatTextView in this layout.
        final AppCompatTextView titleView = (AppCompatTextView) view.findViewById(Resources.getSystem().getIdentifier("title", "id", "android"));
        if (titleView != null) {

            final CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {

                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);

            } else {
                // A null or empty title hides the view with GONE, so the header takes no blank
                // space.
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
