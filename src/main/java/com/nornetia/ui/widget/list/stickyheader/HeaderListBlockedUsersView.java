/*
 * Header whose only interactive part is an add-blocked-users button. It inflates its layout, takes
 * a fixed id, and passes any click listener given to it on to that button.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderListBlockedUsersView extends RelativeLayout {

    @BindView(R.id.add_blocked_users)
    View mAddBlockedUsersButton;

    public HeaderListBlockedUsersView(Context context) {
        super(context);

        init();
    }

    public HeaderListBlockedUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);

        init();
    }

    public HeaderListBlockedUsersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);

        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.sticky_header_list_blocked_users, this);
        ButterKnife.bind(this, view);

        // Replaces any id from XML attributes, because super has already applied them before init
        // runs.
        setId(R.id.sticky_header_blocked_users);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * The listener goes only to the button, and this layout's own click listener stays unset.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mAddBlockedUsersButton.setOnClickListener(l);
    }

}
