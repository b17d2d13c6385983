/*
 * Hosts the sign-up pages in the form activity's pager and builds them with SignupPagesFactory.
 * Back on the first page leaves the activity, and on any later page it moves one page back; exit
 * follows the same route.
 */
package com.nornetia.ui.intro.signup;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.intro.BaseFormActivity;
import com.nornetia.util.LogUtils;

public class SignupActivity extends BaseFormActivity {

    private static final String TAG = LogUtils.makeLogTag(SignupActivity.class);
    public static final  String NAME = "SignupActivity";

    public static Intent newInstance() {
        Bundle bundle = new Bundle();

        Intent it = new Intent(MyApplication.getInstance(), SignupActivity.class);
        it.putExtras(bundle);

        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the factory is already in place when the parent's
        // setup runs.
        mPresentationPagesFactory = new SignupPagesFactory();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void refreshBackActionToolbarIcon(int position) {
        // Page 0 shows a close icon and every later page an up arrow.
        setNavigationActionToolbar(position == 0 ? R.drawable.ic_close_white_tb : R.drawable.ic_up_white_tb);
    }

    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 0) {
            super.exit();
        } else {
            onPrevPage();
        }
    }

    @Override
    public void exit() {
        // Routes exit through onBackPressed, so exit on a later page only steps back one page
        // instead of closing.
        onBackPressed();
    }

    @Override
    protected int getBackActionResId() {
        return R.drawable.ic_close_white_tb;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }
}
