/*
 * Wraps a news feed list with a floating create-post menu, for one author (user or club), one
 * hashtag or the general feed. Which case applies depends on the arguments present. onViewCreated
 * sets the title, whether the menu is enabled and its bottom margin. On first creation it adds a
 * NewsFeedListFragment set up the same way. The menu hides as the app bar collapses and comes back
 * when the bar is fully expanded. AddPostActionVisibilityEvent can switch the menu and choose the
 * user and club options. Tapping the menu opens NewsFeedPostActivity with the current author and
 * those options.
 */
package com.nornetia.ui.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.AddPostActionVisibilityEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFeedFragment extends BaseFragment {

    // Log Utilities
    private static final String TAG = LogUtils.makeLogTag(NewsFeedFragment.class);
    public static final String NAME = NewsFeedFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_ID = "newsfeed_id";
    private static final String BUNDLE_KEY_NAME = "author_name";
    private static final String BUNDLE_KEY_IS_USER = "is_user";
    private static final String BUNDLE_KEY_HASH_TAG = "hashtag";

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.floating_action_menu)
    FloatingActionMenu mFloatingActionButtonView;

    /**
     * Set only for club feeds; when non-null the club becomes the post author.
     */
    private ClubPreview mClub;
    /**
     * -1 means no author, which makes onViewCreated choose the hashtag or general list.
     */
    private long mAuthorId = -1;
    private String mAuthorName;
    /**
     * True from opening the post screen until the next onResume; while set, app bar scrolling
     * leaves the menu alone.
     */
    private boolean mIsNewsFeedPostOpened = false;
    /**
     * Last collapse fraction of the app bar, 0 fully expanded and 1 fully collapsed; starting at 0
     * treats the bar as expanded before any callback.
     */
    private float mLastAppBarPercentage = 0f;
    /**
     * True only on the logged-in user's own feed, where posts are authored as that user.
     */
    private boolean mIsFromLoggedUserNewsfeed = false;
    /**
     * Gate for setFloatingActionMenuVisibility: while false the menu is never animated in or out.
     */
    private boolean mIsFloatingActionMenuEnable;
    private String mHashTag;
    /**
     * Options from the last AddPostActionVisibilityEvent, passed on to the post screen.
     */
    private boolean mPostUserEnabled, mPostClubEnabled;
    private long mClubIdSelected = -1;

    final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public NewsFeedFragment() {
        super();
    }

    /**
     * User feeds also store a UserCompact under "club", but onViewCreated unmarshals that key only
     * when is_user is false.
     */
    public static Bundle createBundle(final UserPreview user) {
        Bundle args = new Bundle();
        args.putByteArray("club", ParcelableUtils.marshall(new UserCompact(user)));
        args.putLong(BUNDLE_KEY_ID, user.id);
        args.putString(BUNDLE_KEY_NAME, user.getAuthorFullName());
        args.putBoolean(BUNDLE_KEY_IS_USER, true);
        return args;
    }
    
    /**
     * With is_user false, onViewCreated unmarshals the club and enables the menu only for its
     * managers and coaches.
     */
    public static Bundle createBundle(final ClubPreview club) {
        Bundle args = new Bundle();
        args.putByteArray("club", ParcelableUtils.marshall(club));
        args.putLong(BUNDLE_KEY_ID, club.id);
        args.putString(BUNDLE_KEY_NAME, club.getAuthorFullName());
        args.putBoolean(BUNDLE_KEY_IS_USER, false);
        return args;
    }

    /**
     * No id key is set, so onViewCreated takes the hashtag branch and enables the menu.
     */
    public static Bundle createBundle(String hashTag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_HASH_TAG, hashTag);
        return bundle;
    }

    /**
     * Empty arguments select the general feed.
     */
    public static NewsFeedFragment newInstance() {
        Bundle args = new Bundle();
        return newInstance(args);
    }

    public static NewsFeedFragment newInstance(Bundle args) {
        NewsFeedFragment fragment = new NewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        boolean isUser = true;
        // Bottom margin starts at 24 dp; only the general feed adds the toolbar height to it.
        int marginBottomPx = UIUtils.getDpAsPixels(24);
        // The author id key wins over a hashtag when both are present.
        if (arguments.containsKey(BUNDLE_KEY_ID)) {
            mAuthorId = arguments.getLong(BUNDLE_KEY_ID);
            mAuthorName = arguments.getString(BUNDLE_KEY_NAME);
            setTitle(mAuthorName);
            isUser = arguments.getBoolean(BUNDLE_KEY_IS_USER);
            if(isUser) {
                mIsFromLoggedUserNewsfeed = mAuthorId == User.getLoggedUser().id;
                mIsFloatingActionMenuEnable = mAuthorId == User.getLoggedUser().id;
            } else {
                mClub = ParcelableUtils.unmarshall(arguments.getByteArray("club"), ClubPreview.CREATOR);
                // For clubs, the menu is enabled only if the preview marks the viewer as manager
                // or coach.
                mIsFloatingActionMenuEnable = mClub.isManager || mClub.isCoach;
            }
        } else if(arguments.containsKey(BUNDLE_KEY_HASH_TAG)) {
            mHashTag = arguments.getString(BUNDLE_KEY_HASH_TAG);
            setTitle("#" + mHashTag);
            mIsFloatingActionMenuEnable = true;
        }  else {
            mIsFloatingActionMenuEnable = true;
            marginBottomPx += UIUtils.getToolBarHeight();
        }
        ((RelativeLayout.LayoutParams) mFloatingActionButtonView.getLayoutParams()).setMargins(0, UIUtils.getDpAsPixels(16), 0, marginBottomPx);

        // A disabled menu starts hidden, and the gate keeps scrolling from showing it.
        if(!mIsFloatingActionMenuEnable) {
            mFloatingActionButtonView.setVisibility(View.GONE);
        }

        mFloatingActionButtonView.setIconAnimated(false);
        mFloatingActionButtonView.getMenuIconView().setImageResource(R.drawable.ic_create_fab);
        mFloatingActionButtonView.setOnMenuButtonClickListener(view1 -> {
            // Multiple clicks prevention
            if(mMultiClicksFilter.isClickEnable()) {
                // Set before hiding, so scroll callbacks cannot bring the menu back while the post
                // screen is open.
                mIsNewsFeedPostOpened = true;
                setFloatingActionMenuVisibility(false);
                // Author is the club if there is one, else the logged-in user on their own feed,
                // else null.
                Author author = mClub;
                if(author == null) {
                    if (mIsFromLoggedUserNewsfeed) {
                        author = User.getLoggedUser();
                    }
                }
                UIUtils.startActivityFade(this, NewsFeedPostActivity.newInstance(NewsFeedPostActivity.createBundle(author, mPostUserEnabled, mPostClubEnabled, mClubIdSelected)));
            }
        });

        // The same app bar that getAppBarLayout returns here must be used again in onDestroyView
        // to remove the listener.
        getAppBarLayout().addOnOffsetChangedListener(mOnOffsetChangedListener);

        // Adds the list only on first creation, routed the same way as the arguments: author id,
        // then hashtag, otherwise general.
        if(savedInstanceState == null) {
            if(mAuthorId != -1) {
                boolean finalIsUser = isUser;
                addFragment(NewsFeedListFragment.newInstance(NewsFeedListFragment.createBundle(mAuthorId, finalIsUser, mAuthorName, mIsFloatingActionMenuEnable)), NewsFeedListFragment.NAME);
            } else if(!TextUtils.isEmpty(mHashTag)) {
                addFragment(NewsFeedListFragment.newInstance(NewsFeedListFragment.createBundle(mHashTag)), NewsFeedListFragment.NAME);
            } else {
                addFragment(NewsFeedListFragment.newInstance(), NewsFeedListFragment.NAME);
            }
        }

        // Outside the main activity the toolbar gets a back action that exits this fragment.
        if(!isFromMainActivity()) {
            ((BaseActivity) getActivity()).addBackActionToolbar(v -> exit());
        }

        startDataLoadingHandler();
    }

    /**
     * Returns the appbar layout depending on isFromMainActivity()
     * and the parent fragment. If the NewsFeedFragment is created inside
     * the NewsFeedChatFragment we have to use the appbar layout from its parent
     * fragment to apply the different effects.
     */
    private AppBarLayout getAppBarLayout() {
        // The parent's bar is used only inside the main activity under a NewsFeedChatFragment;
        // this fragment's own bar is then hidden so only one shows.
        if(!isFromMainActivity() || !(getParentFragment() instanceof NewsFeedChatFragment)) {
            mAppBarLayout.setVisibility(View.VISIBLE);
            return mAppBarLayout;
        } else {
            mAppBarLayout.setVisibility(View.GONE);
            return ((NewsFeedChatFragment) getParentFragment()).getAppBarLayout();
        }
      }
    @Override
    protected void startDataLoading() {
        // Shows the menu when loading starts, still subject to the enable gate.
        setFloatingActionMenuVisibility(true);
    }

    @Override
    public void onDestroyView() {
        getAppBarLayout().removeOnOffsetChangedListener(mOnOffsetChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscribed from attach to detach, so events can arrive while the view is gone; the view
        // null checks in setFloatingActionMenuVisibility cover that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void setFloatingActionMenuVisibility(boolean visible) {
        // Animates only on a real change: showing when not VISIBLE, hiding when not GONE; the null
        // check covers calls after the views are unbound.
        if (mIsFloatingActionMenuEnable) {
            if (visible) {
                if (mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.VISIBLE) {
                    UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, true);
                }
            } else {
                if (mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.GONE) {
                    UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, false);
                }
            }
        }
    }

    private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        // Collapse fraction; for example, an offset of -60 with a scroll range of 120 gives 0.5.
        float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        // Skips repeated callbacks at the same fraction, so the menu is not re-animated.
        if(mLastAppBarPercentage != percentage) {
            mLastAppBarPercentage = percentage;

            if(!mIsNewsFeedPostOpened) {
                setFloatingActionMenuVisibility(percentage == 0f);
            }
        }

        // Runs on every callback: the shadow shows unless the bar is fully collapsed.
        setDropshadowVisibility(percentage != 1f);
    };

    @Override
    public boolean onBackPressed(boolean isEventDispatching) {
        // Back always exits this fragment and reports the event as consumed.
        exit();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the post screen clears the flag and shows the menu again.
        if(mIsNewsFeedPostOpened) {
            mIsNewsFeedPostOpened = false;
            setFloatingActionMenuVisibility(true);
        }
    }

    /**
     * Handles the event AddPostActionVisibilityEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddPostActionVisibilityEvent event) {
        LogUtils.LOGD(TAG, "AddPostActionVisibilityEvent received");
        mPostUserEnabled = event.mPostUserEnabled;
        mPostClubEnabled = event.mPostClubEnabled;
        mClubIdSelected = event.mClubIdSelected;
        // Opened briefly so the gate lets this show or hide through. It shows only if the bar is
        // expanded and the event says visible. The gate is then set to the event's visibility, so
        // a hidden menu stays out of the scroll logic.
        mIsFloatingActionMenuEnable = true;
        setFloatingActionMenuVisibility(mLastAppBarPercentage == 0f && event.isVisible());
        mIsFloatingActionMenuEnable = event.isVisible();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newsfeed;
    }
}
