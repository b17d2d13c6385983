package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain sticky header of a list: an icon, a title, a message and a close button.
 */
public class HeaderListSimpleView extends HeaderListBaseView {

    public HeaderListSimpleView(Context context) {
        super(context);
    }

    public HeaderListSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderListSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
