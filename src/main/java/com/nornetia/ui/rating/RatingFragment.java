/*
 * Prompts the user to rate the app. build decides whether to show the prompt, using a retry count
 * and a last-display time kept in the data holder. The fragment shows a rating bar: a rating of 3
 * or more leads to the Play Store, and a lower rating offers to contact support. Confirming or
 * tapping "don't ask" sets the retry count to its limit, which stops build from showing the prompt
 * again.
 */
package com.nornetia.ui.rating;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.AnalyticsManager;
import com.nornetia.util.Defines;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;

public class RatingFragment extends BaseFragment {

    public static final String NAME = "RatingFragment";


    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_rating;
    }

    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.description)
    TextView mDescriptionTextView;
    @BindView(R.id.rating)
    AppCompatRatingBar mRatingBar;
    @BindView(R.id.rating_action)
    View mDontAskActionButton;
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleTextView.setText(getString(R.string.rating_title, getString(R.string.application_name)));
        mDescriptionTextView.setText(getString(R.string.rating_description, getString(R.string.application_name)));

        // The tint is applied first. The per-layer colour filters, with layers 1 and 2 in the
        // accent colour and layer 0 in the hint colour, are attempted inside the try, and any
        // failure to cast or find a layer leaves only the tint.
        DrawableCompat.setTint(mRatingBar.getProgressDrawable(), Color.GREEN);
        try {
            final LayerDrawable stars = (LayerDrawable) mRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getContext(), R.color.theme_accent_2), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.theme_accent_2), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.hint), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ignore) {
        }

        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Skips the work once the views are unbound, since unbind sets these fields to null.
            if (mBottomBarButtonsView != null) {
                // Any rating above 0 hides "don't ask" quickly (100) and slides the footer in.
                // Returning to 0 brings the button back more slowly (550) and hides the footer.
                if (rating > 0.0f) {
                    UIUtils.fadeOutAndHideView(mDontAskActionButton, 100);
                } else {
                    UIUtils.fadeInAndShowView(mDontAskActionButton, 550);
                }
                refreshPersistentFooter(rating);
                UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, rating > 0.0f);
            }

        });

        mDontAskActionButton.setOnClickListener(arg0 -> {
            blockRatingApp();
            exit();
        });

        // Starts with rating 0, so the footer initially reads "validate".
        refreshPersistentFooter(0);
    }

    private void refreshPersistentFooter(float rating) {
        // The label switches at 3.0, the same threshold confirmAction uses: 2.5 shows "validate"
        // and 3.0 shows the Play Store label.
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(rating >= 3.0f ? R.string.confirm_on_playstore : R.string.validate), arg0 -> confirmAction());

    }

    private void confirmAction() {
        // The click filter drops repeated taps. The prompt is blocked before either branch runs,
        // so it will not come back whatever the user chooses next.
        if (mMultiClicksFilter.isClickEnable()) {
            blockRatingApp();
            if (mRatingBar.getRating() >= 3.0f) {
                AnalyticsManager.sendEvent("rating", "app", "validate", mRatingBar.getRating());
                HelpUtils.openAppOnGooglePlay(false);
                exit();
            } else {
                // For ratings below 3, the dialog's "yes" logs the rating and opens the contact
                // flow, "no" just exits, and cancel leaves the user on the screen.
                final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                mCurrentDialogFragment = new WeakReference<>(builder
                        .setContent(getString(R.string.rating_message_improve_app))
                        .setTitle(getString(R.string.rating_title_improve_app))
                        .setPositiveButtonText(getString(R.string.yes))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {

                            @Override
                            public void onNegativeClick() {
                                exit();
                            }

                            @Override
                            public void onPositiveClick() {
                                AnalyticsManager.sendEvent("rating", "app", "validate", mRatingBar.getRating());
                                ShareContentHelper.contactUs(getActivity());
                                exit();
                            }

                            @Override
                            public void onCancelClick() {
                                // do nothing
                            }

                        })
                        .create());
            }
        }
    }

    public static void build(final Activity activity) {
        // Runs only while the retry count is below the limit. The first call only records the
        // current time, and later calls show the prompt once more days than the interval for the
        // current count have passed. For example, with an interval of 7, the prompt shows on day 8
        // after the last display.
        if (MyApplication.getInstance().getDataHolder().getRatingNbRetry() < Defines.RATING_APP_NB_RETRY) {
            if (MyApplication.getInstance().getDataHolder().getRatingLastDisplay() == 0) {
                MyApplication.getInstance().getDataHolder().setRatingLastDisplay(DateTime.now().getMillis());
            } else if (DateTime.now().getMillis() - MyApplication.getInstance().getDataHolder().getRatingLastDisplay() > convertNbDaysToMs(Defines.RATING_APP_INTERVAL_DELAY[MyApplication.getInstance().getDataHolder().getRatingNbRetry()])) {
                MyApplication.getInstance().getDataHolder().setRatingLastDisplay(DateTime.now().getMillis());
                // The count is raised before the screen starts, so the next wait uses the
                // following interval.
                refreshNbRetry();
                UIUtils.startActivityFade(activity, GenericActivity.newInstance(GenericActivity.GenericType.RATING_APP));

            }
        }
    }

    private static void blockRatingApp() {
        // Setting the count to the limit makes the guard in build false from then on.
        MyApplication.getInstance().getDataHolder().setRatingNbRetry(Defines.RATING_APP_NB_RETRY);
    }

    private static void refreshNbRetry() {
        MyApplication.getInstance().getDataHolder().setRatingNbRetry(MyApplication.getInstance().getDataHolder().getRatingNbRetry() + 1);
    }

    private static long convertNbDaysToMs(int delay) {
        int minute = 60 * 1000;
        int hour = 60 * minute;
        int day = 24 * hour;
        // One day is 86,400,000 ms, which fits in an int. The long cast before multiplying
        // prevents overflow: 30 days is 2,592,000,000, which is above Integer.MAX_VALUE.
        return (long) delay * day;
    }
}
