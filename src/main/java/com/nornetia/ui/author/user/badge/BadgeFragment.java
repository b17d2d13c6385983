/*
 * Shows one badge's details: its name, an HTML description, an optional earned date, a square
 * image area sized from the screen and a "see who" footer button. onViewCreated fills in the text
 * and starts a zoom-out on the image, then hands off to startDataLoading. startDataLoading loads
 * the bitmap with Glide and plays a zoom-in once the bitmap is ready. When that zoom-in ends,
 * doEndAnimationTreatment reveals the footer, sets the share item's visibility and, for a count
 * above one, pops up a count bubble whose border colour is sampled from the loaded bitmap.
 * Subclasses can override the protected getters to change the content, the image source and the
 * footer.
 */
package com.nornetia.ui.author.user.badge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.Badge;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.CircleTextView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.GlideApp;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.UIUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

public class BadgeFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(BadgeFragment.class);

    public static final String NAME = BadgeFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_BADGE = "badge";

    /**
     * Holds the pIsMe value from createBundle; its only use is deciding whether the earned date is
     * shown.
     */
    private static final String BUNDLE_KEY_IS_USER_LOGGED = "is_user_logged";

    @BindView(R.id.congratulation)
    AppCompatTextView mCongratulationTextView;

    @BindView(R.id.name)
    AppCompatTextView mNameTextView;

    @BindView(R.id.description)
    AppCompatTextView mDescriptionTextView;

    @BindView(R.id.date)
    AppCompatTextView mDateTextView;

    @BindView(R.id.image_layout)
    View mImageLayout;

    @BindView(R.id.image)
    CircleImageView mImageView;

    @BindView(R.id.count)
    CircleTextView mCountTextView;

    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    /**
     * Set in onCreateOptionsMenu and null until the menu is built, so doEndAnimationTreatment
     * checks it before use.
     */
    private MenuItem mItemMenuShare;

    /**
     * Set only in the Glide ready callback. showCountNumber reads its pixels, and it can rely on
     * them because the count path runs only after the zoom-in that this same callback starts.
     */
    private Bitmap mImageViewBitmap;

    /**
     * Unmarshalled from the arguments in onViewCreated; the default getters dereference it, so it
     * must be set before any of them run.
     */
    private Badge mBadge;

    /**
     * Convenience overload that stores -1 as the notification id.
     */
    public static Bundle createBundle(final boolean pIsMe, final Badge pBadge) {
        return createBundle(pIsMe, pBadge, -1L);
    }

    /**
     * The badge is flattened with ParcelableUtils.marshall and must be read back with
     * Badge.CREATOR, as onViewCreated does.
     */
    public static Bundle createBundle(final boolean pIsMe, final Badge pBadge, final long pNotifId) {
        final Bundle lBundle = new Bundle();
        lBundle.putBoolean(BUNDLE_KEY_IS_USER_LOGGED, pIsMe);
        lBundle.putByteArray(BUNDLE_KEY_BADGE, ParcelableUtils.marshall(pBadge));
        lBundle.putLong("notif_id", pNotifId);
        return lBundle;
    }

    @NonNull
    public static BadgeFragment newInstance(final Bundle pBundle) {
        final BadgeFragment lBadgeFragment = new BadgeFragment();
        lBadgeFragment.setArguments(pBundle);
        return lBadgeFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_badge;
    }

    @Override
    public void onViewCreated(View pView, Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the share item is never
        // captured.
        setHasOptionsMenu(true);

        final Bundle lBundle = getArguments();
        if (lBundle.containsKey(BUNDLE_KEY_BADGE)) {
            mBadge = ParcelableUtils.unmarshall(lBundle.getByteArray(BUNDLE_KEY_BADGE),
                    Badge.CREATOR);
        }
        // A missing flag reads as false, which hides the date.
        final boolean lIsUserLogged = lBundle.getBoolean(BUNDLE_KEY_IS_USER_LOGGED, false);

        mNameTextView.setText(getName());
        mDescriptionTextView.setText(CompatUtils.fromHtml(getDescription()));

        final DisplayMetrics lDisplayMetrics = UIUtils.getScreenMetrics();
        // The image area is a square whose side is the smaller screen dimension divided by 2.2 and
        // rounded. On a 1080 x 1920 screen that is 1080 / 2.2 ≈ 490.9, so 491 px. Using the
        // smaller side gives the same size in either orientation.
        final int lValue = Math.min(lDisplayMetrics.heightPixels, lDisplayMetrics.widthPixels);
        mImageLayout.getLayoutParams().width = Math.round(lValue / 2.2f);
        // The height copies the width that was just set, which keeps the area square.
        mImageLayout.getLayoutParams().height = mImageLayout.getLayoutParams().width;

        // The date line appears only when a date exists and the createBundle flag is true;
        // otherwise it keeps the visibility from the layout.
        if (!TextUtils.isEmpty(getDate()) && lIsUserLogged) {
            mDateTextView.setText(getDateText());
            mDateTextView.setVisibility(View.VISIBLE);
        }

        // The footer button opens the list of users holding this badge, keyed by the badge's id
        // and name. The footer itself slides in later, once the image zoom-in has ended.
        if (withSeeWho()) {
            mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button,
                    getString(R.string.badge_see_athletes), view
                            -> UIUtils.startActivityFade(this, UsersBadgeActivity
                            .newInstance(mBadge.id, mBadge.name)));
        }

        // The zoom-out plays at once; the matching zoom-in starts only when the bitmap arrives.
        final Animation lAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_zoom_out_badge);
        mImageView.startAnimation(lAnimation);

        // Loading is started through the base class rather than inline, and it continues in
        // startDataLoading.
        startDataLoadingHandler(10);
    }

    @Override
    protected void startDataLoading() {
        // Built before the request so the ready callback can start it; when it ends it triggers
        // doEndAnimationTreatment.
        final Animation lAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_zoom_in_badge);
        lAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the fragment is detached, and then nothing more is
                // done.
                if (isAdded()) {
                    doEndAnimationTreatment();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The load chooses a drawable resource id over the URL when the id is not -1. The default
        // getImageResId returns -1, so this class itself always loads getImageUrl(). If loading
        // fails, no zoom-in starts, and the footer and count stay hidden.
        try {
            GlideApp
                    .with(getContext())
                    .asBitmap()
                    .load(getImageResId() != -1 ? getImageResId() : getImageUrl())
                    .placeholder(getPlaceHolder())
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException pE,
                                                    Object pO, Target<Bitmap> pTarget,
                                                    boolean pB) {
                            // Returning false leaves the failure to Glide's normal handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap pBitmap, Object pO,
                                                       Target<Bitmap> pTarget, DataSource pDataSource,
                                                       boolean pB) {
                            if (isAdded()) {
                                // Stored before the zoom-in starts, so the count bubble can sample
                                // it later.
                                mImageViewBitmap = pBitmap;
                                mImageView.startAnimation(lAnimation);
                            }
                            // Returning false still lets Glide place the bitmap into mImageView.
                            return false;
                        }
                    })
                    .into(mImageView);
        } catch (Exception pE) {
        }
    }

    @DrawableRes
    protected int getPlaceHolder() {
        // Shown while the image loads; subclasses may return another drawable.
        return R.drawable.avatar_badge_small;
    }

    /**
     * A subclass that returns false drops both the footer button and its slide-in.
     */
    protected boolean withSeeWho() {
        return true;
    }

    protected String getName() {
        return mBadge.name;
    }

    protected String getDescription() {
        return mBadge.description;
    }

    @DrawableRes
    protected int getImageResId() {
        // -1 means there is no local drawable, so startDataLoading falls back to getImageUrl().
        return -1;
    }

    protected String getDate() {
        return mBadge.date;
    }

    protected String getDateText() {
        // Formats the stored date with TimeUnits and inserts it into the badge_earned string.
        return getString(R.string.badge_earned, TimeUnits.dateToLocalDate(getDate()));
    }

    protected String getImageUrl() {
        return UIUtils.getSmallImageUrl(mBadge.images);
    }

    protected int getCount() {
        return mBadge.count;
    }

    @Override
    public void onDestroyView() {
        // Stops any running animations before the views are released.
        mImageView.clearAnimation();
        mCountTextView.clearAnimation();
        super.onDestroyView();
    }

    private void showCountNumber() {
        final float lValue = 40f;
        final int x = Float.valueOf(lValue).intValue();
        // The border colour is the bitmap pixel at x = 40 and y = half the height; for a 200 px
        // tall bitmap that is pixel (40, 100).
        final int y = mImageViewBitmap.getHeight() / 2;
        final int lColor = mImageViewBitmap.getPixel(x, y);
        mCountTextView.setBorderColor(lColor);

        final Animation lAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.anim_zoom_in_badge);
        // Clears the interpolator loaded from the shared zoom-in resource and shortens the
        // duration to 200 ms for the bubble.
        lAnimation.setInterpolator(null);
        lAnimation.setDuration(200);
        // A count of 3 reads "3x".
        mCountTextView.setText(getCount() + "x");
        lAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isAdded()) {
                    // The bubble becomes visible only when its animation starts, so it never
                    // appears without the animation.
                    mCountTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCountTextView.startAnimation(lAnimation);
    }

    private void doEndAnimationTreatment() {
        if (withSeeWho()) {
            // Slides in the footer now that the image zoom-in has finished.
            UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, true);
        }
        if (mItemMenuShare != null) {
            // The share item is shown only when HelpUtils.isDevVersion() returns true.
            mItemMenuShare.setVisible(HelpUtils.isDevVersion());
        }
        // A single award needs no count; 2 or more shows the bubble.
        if (getCount() > 1) {
            showCountNumber();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInflater) {
        pInflater.inflate(R.menu.menu_badge, pMenu);
        // Kept so doEndAnimationTreatment can change the share item's visibility later.
        mItemMenuShare = pMenu.findItem(R.id.menu_share_badge);
        super.onCreateOptionsMenu(pMenu, pInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        if (pItem.getItemId() == R.id.menu_share_badge) {
            // Shares the badge taken from the arguments; returning true marks the selection as
            // handled.
            ShareContentHelper.share(getActivity(), mBadge);
            return true;
        }
        // Items this fragment does not act on are left for others to handle.
        return super.onOptionsItemSelected(pItem);
    }

}
