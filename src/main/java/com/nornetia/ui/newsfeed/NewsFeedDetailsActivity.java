/*
 * Hosts one news feed details fragment, built from intent extras that one of the three
 * createBundle overloads fill. onCreate picks how to build the fragment by whether the extras
 * carry a news feed id or a marshalled NewsFeed object. It adds the fragment only on first
 * creation and looks it up by tag after recreation. Each new instance posts a CloseActivitiesEvent
 * and also reacts to that event, so older instances of this screen exit when a newer one starts.
 * Touch events go to the hosted fragment first, which may consume them.
 */
package com.nornetia.ui.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsFeedDetailsActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ID = "_id";
    public static final String BUNDLE_KEY_NAME = "_name";
    public static final String BUNDLE_KEY_IS_USER = "is_user";
    public static final String BUNDLE_KEY_NEWSFEED_ID = "newsfeed_id";
    public static final String BUNDLE_KEY_HASH_TAG = "hashtag";
    public static final String BUNDLE_KEY_SHOW_KEYBOARD = "show_keyboard";
    public static final String BUNDLE_KEY_TRAINING_IN_PROGRESS = "training_in_progress";
    public static final String BUNDLE_KEY_GO_TO_BOTTOM_LIST = "go_to_bottom_list";

    // Log Utilities
    private static final String TAG = LogUtils.makeLogTag(NewsFeedDetailsActivity.class);
    private static final String NAME = NewsFeedDetailsActivity.class.getSimpleName();

    /**
     * Held weakly, so dispatchTouchEvent checks both the reference and its referent for null
     * before using it.
     */
    private WeakReference<BaseFragment> mNewsFeedCurrentFragment;

    public NewsFeedDetailsActivity() {
        super();
    }

    /**
     * Extras for opening from a list item. The NewsFeed is marshalled to bytes and no news feed id
     * key is set, so onCreate takes the unmarshalling branch. An empty user name or comment id is
     * left out, giving the default title and a null comment id.
     */
    public static Bundle createBundle(String userName, int newsFeedPosition, NewsFeed newsFeed, String newsFeedCommentId, boolean goToBottomList, boolean showKeyboard) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, goToBottomList);
        args.putBoolean(BUNDLE_KEY_SHOW_KEYBOARD, showKeyboard);
        if (!TextUtils.isEmpty(userName)) {
            args.putString(BUNDLE_KEY_NAME, userName);
        }
        if (!TextUtils.isEmpty(newsFeedCommentId)) {
            args.putString("newsfeed_comment_id", newsFeedCommentId);
        }
        args.putInt("newsfeed_list_position", newsFeedPosition);
        args.putByteArray("newsfeed", ParcelableUtils.marshall(newsFeed));
        return args;
    }

    /**
     * Extras for opening by id. Unlike the first overload, the comment id is stored even when null
     * or empty. The keyboard flag is absent, so onCreate reads it as false.
     */
    public static Bundle createBundle(String newsFeedId, String newsFeedCommentId, boolean goToBottomList, long notifId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeedId);
        bundle.putString("newsfeed_comment_id", newsFeedCommentId);
        bundle.putLong("notif_id", notifId);
        bundle.putBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, goToBottomList);
        return bundle;
    }

    /**
     * Id-only extras: go-to-bottom, keyboard and comment id fall back to false, false and null in
     * onCreate.
     */
    public static Bundle createBundle(String newsFeedId, long notifId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeedId);
        bundle.putLong("notif_id", notifId);
        return bundle;
    }

    public static Intent newInstance(Bundle args) {
        // Uses the application instance as context, so callers need no Context of their own.
        Intent intent = new Intent(MyApplication.getInstance(), NewsFeedDetailsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with extras, as newInstance does; getExtras() returns null
        // otherwise and every read below would throw.
        Bundle extras = getIntent().getExtras();
        addBackActionToolbar(v -> onBackPressed());

        String userName = extras.getString(BUNDLE_KEY_NAME, "");
        setTitle(TextUtils.isEmpty(userName) ? getString(R.string.main_menu_item_news_feed) : userName);
        setSubtitle(getString(R.string.newsfeed_details));

        // Announces this instance so other live instances close through onEvent; mUniqueId lets
        // this instance ignore its own event.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, NAME));

        boolean goToBottomList = extras.getBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, false);
        boolean showKeyboard = extras.getBoolean(BUNDLE_KEY_SHOW_KEYBOARD, false);
        String newsFeedCommentId = extras.getString("newsfeed_comment_id", null);

        // Only a first creation builds a fragment; after recreation the existing one is fetched
        // under the same tag, which avoids adding a duplicate.
        if (savedInstanceState == null) {
            // The presence of the key, not its value, picks the branch: bundles from the id
            // overloads always carry it (even as null), and the first overload never sets it.
            if (extras.containsKey(BUNDLE_KEY_NEWSFEED_ID)) {
                mNewsFeedCurrentFragment = new WeakReference<>(NewsFeedDetailsFragment.newInstance(
                        extras.getString(BUNDLE_KEY_NEWSFEED_ID),
                        newsFeedCommentId,
                        goToBottomList,
                        showKeyboard
                ));
            } else {
                mNewsFeedCurrentFragment = new WeakReference<>(NewsFeedDetailsFragment.newInstance(
                        extras.getInt("newsfeed_list_position"),
                        ParcelableUtils.unmarshall(
                                extras.getByteArray("newsfeed"),
                                NewsFeed.CREATOR
                        ),
                        newsFeedCommentId,
                        goToBottomList,
                        showKeyboard
                ));
            }
            addFragment(mNewsFeedCurrentFragment.get(), NewsFeedDetailsFragment.NAME);
        } else {
            mNewsFeedCurrentFragment = new WeakReference<>((BaseFragment) getFragment(NewsFeedDetailsFragment.NAME));
        }

        setDropshadowVisibility(false);

        runSetupViewHandler();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The fragment gets the first chance; when it returns true the event is consumed and
            // the activity's own views never see it.
            if(mNewsFeedCurrentFragment != null
                    && mNewsFeedCurrentFragment.get() != null
                    && mNewsFeedCurrentFragment.get() instanceof NewsFeedDetailsFragment
                    && ((NewsFeedDetailsFragment) mNewsFeedCurrentFragment.get()).dispatchTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "dispatchTouchEvent() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        // Only events naming this class close it, and never the instance that posted the event, so
        // the newest details screen survives.
        if (event.find(NAME) && event.mUniqueId != mUniqueId) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_newsfeed_details;
    }

    @Override
    protected void setupView() {
    }
}
