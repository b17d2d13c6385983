/*
 * Base screen for an author profile page, made of a header (avatar, flag, name, information and
 * quote), a child form layout supplied by a subclass, a bottom button bar, share and options menu
 * items, and click routing for list items. onViewCreated wires the scroll-driven toolbar title,
 * the default shimmer view, the avatar click and the child layout, then attaches the list listener
 * and refreshes the header. Subclasses load their data and report the outcome through
 * adviseDataTreatment, which then recomputes the bottom bar and the menu items. One
 * MultiClicksFilter is shared by the avatar, the menu, the share dialog and the list listener. The
 * fragment is registered with EventBus from attach to detach.
 */
package com.nornetia.ui.widget.form;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.RecipeJob;
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.util.PushNotificationJob;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.Section;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.adapter.generic.ItemSectionAdapter;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.SharingDialogFragment;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.recipe.RecipeForm;
import com.nornetia.ui.training.TrainingVideoClassRunnerActivity;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.avatar.AvatarView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slice.SliceAbstractList;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.UIUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement setBottomBarButtons and clickOnAvatar, and override hooks such as
 * getChildFormLayoutResource, bindChildForm and refreshHeader to fill the shared layout.
 */
public abstract class AuthorFormFragment extends BaseFragment {
    protected static final String TAG = LogUtils.makeLogTag(AuthorFormFragment.class);

    @BindView(R.id.header_view)
    View mHeaderView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.default_view)
    DefaultShimmerPageView mDefaultView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.content_view)
    FrameLayout mContentView;

    @BindView(R.id.avatar_view)
    AvatarView mAvatarView;
    @BindView(R.id.flag_view)
    ImageView mFlagView;
    @BindView(R.id.name_text_view)
    AppCompatTextView mNameTextView;
    @BindView(R.id.information_text_view)
    AppCompatTextView mInformationTextView;
    @BindView(R.id.quote_text_view)
    AppCompatTextView mQuoteTextView;

    @BindView(R.id.characteristics_view)
    protected SliceInfoBar mCharacteristicsView;

    /**
     * Not bound by annotation, so a subclass must assign it, for example in bindChildForm, which
     * runs before onViewCreated attaches mListListener; if it is still null at that point, no list
     * listener is set.
     */
    protected SliceAbstractList mContentsListView;

    /**
     * Looked up in onCreateOptionsMenu and null before that or when the menu lacks the id, so each
     * use checks for null first.
     */
    private MenuItem mItemMenuShare, mItemMenuOptions;

    /**
     * The title is filled by setTitle and read by the scroll listener and by shareItem; the
     * subtitle is only stored.
     */
    protected String mToolbarTitleText, mToolbarSubtitleText;

    @BindView(R.id.spinner_avatar_image_view)
    protected View mSpinnerAvatarImageView;

    @BindView(R.id.bottom_bar_buttons_view)
    BottomBarButtonsView mBottomBarButtonsView;

    @BindView(R.id.buttons_view)
    protected View mButtonsView;
    @BindView(R.id.button1_view)
    protected ToggleButtonView mButton1View;
    @BindView(R.id.button2_view)
    protected ToggleButtonView mButton2View;
    @BindView(R.id.button3_view)
    protected ToggleButtonView mButton3View;

    /**
     * Each click handler here returns early when isClickEnable is false, so the avatar, the menu
     * items, the share actions and the list items share one gate.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    protected final MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();

    /**
     * Shows the default title in the toolbar when opened from the main activity. Otherwise the
     * toolbar stays empty while the content is at the top, where the header name view shows the
     * same text, and shows the stored title once the content is scrolled.
     */
    private final View.OnScrollChangeListener mOnScrollChangeListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Any nonzero offset counts as scrolled, so scrollY 1 already switches the title and
            // the elevation.
            boolean isScrolled = Math.abs(scrollY) > 0;

            String toolbarTitleText = null;
            if(isFromMainActivity()){
                toolbarTitleText = getDefaultTitle();
            }else if (isScrolled && isShowTitleEnabled()){
                toolbarTitleText = mToolbarTitleText;
            }

            // Calls the base implementation because this class overrides setTitle to store the
            // text and fill the header name rather than the toolbar.
            AuthorFormFragment.super.setTitle(toolbarTitleText);

            // A dimension resource value is used as elevation while scrolled and 0 at the top, so
            // the app bar casts a shadow only when content passes under it.
            mAppBarLayout.setElevation(isScrolled ? getResources().getDimension(R.dimen.generic_section_padding_left_right) : 0);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // When arguments exist, a read job is queued with notif_id, or with -1 if the key is
        // absent.
        if(bundle != null) {
            MyApplication.getInstance().getJobManager().addJobInBackground(PushNotificationJob.read(bundle.getLong("notif_id", -1)));
        }

        // Scroll is handled by the NestedScrollView listener below, not by app bar collapsing.
        UIUtils.disableAppBarLayoutScroll(mAppBarLayout);

        mDefaultView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));
        mScrollView.setOnScrollChangeListener(mOnScrollChangeListener);

        setNavigationActionToolbar(mToolbar, getToolbarNavIcon());

        mDefaultView.setOnClickRetryConnectionListener(getOnClickRetryConnectionListener());
        mDefaultView.setOnClickButtonListener(getOnClickButtonListener());
        // The outer content frame is the data page by default; setChildFormLayout replaces it with
        // the inflated child view, which is then the view that refreshChildPaddingBottom pads.
        mDefaultView.setDataPageView(mContentView);

        // The avatar is sized from the screen width, e.g. 1080 px / 4.2 = 257.14, rounded to 257
        // px.
        mAvatarView.setSize(Math.round(UIUtils.getScreenWidth() / 4.2f));
        mAvatarView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable())
                clickOnAvatar();
        });

        // The child form is inflated and bound before the list listener is attached and before
        // refreshHeader, so subclass views and mContentsListView exist by then.
        setChildFormLayout();

        if(mContentsListView != null)
            mContentsListView.setListener(mListListener);

        refreshHeader(true);
        // The initial toolbar title is empty unless opened from the main activity, matching the
        // unscrolled case of the scroll listener.
        super.setTitle(isFromMainActivity() ? getDefaultTitle() : "");
        refreshChildPaddingBottom();
    }

    private boolean isShowTitleEnabled() {
        return true;
    }

    private boolean isShowSubtitleEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns -1 instead of a drawable id when opened from the main activity, otherwise the close
     * icon.
     */
    protected int getToolbarNavIcon(){
        return isFromMainActivity() ? -1 : R.drawable.ic_close_24dp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistered before the base detach, mirroring the registration in onAttach, so
        // subscriber methods receive events only while the fragment is attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void setChildFormLayout() {
        // Inflated without a parent, so the root's own layout params come from addView; index 0
        // places it before any other child of the content frame.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childFormView = inflater.inflate(getChildFormLayoutResource(), null);
        if (childFormView != null) {
            mContentView.addView(childFormView, 0);
            mDefaultView.setDataPageView(childFormView);
            bindChildForm(childFormView);
        }
    }

    private void setChildShimmerLayout() {
        mDefaultView.addShimmerLayout(getChildShimmerLayoutResource());
    }

    /**
     * Both listeners default to null, leaving the default view's retry and button actions unset
     * unless a subclass overrides them.
     */
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return null;
    }

    protected View.OnClickListener getOnClickButtonListener() {
        return null;
    }

    /**
     * Tints every icon gathered by getMenuItemsDrawable with SRC_ATOP and sets its alpha; a
     * subclass can override getMenuItemsDrawable, call super, and add its own icons to be tinted
     * too.
     */
    private void setMenuItemsColor(int color, int alpha) {
        ArrayList<Drawable> drawables = new ArrayList<>();
        getMenuItemsDrawable(drawables);

        for (Drawable drawable : drawables) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            drawable.setAlpha(alpha);
        }
    }

    protected void getMenuItemsDrawable(ArrayList<Drawable> drawables) {
        if (mItemMenuOptions != null)
            drawables.add(mItemMenuOptions.getIcon());
        if (mItemMenuShare != null)
            drawables.add(mItemMenuShare.getIcon());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_author_form;
    }

    protected int getChildFormLayoutResource() {
        return -1;
    }

    protected int getChildShimmerLayoutResource() {
        return -1;
    }

    protected void bindChildForm(View rootView) {
    }

    protected void setNoDataAvailable(String title, String description) {
        mDefaultView.showInfosView(title, description);
    }

    /**
     * Callers set the three button visibilities first; e.g. only button2 VISIBLE gives VISIBLE,
     * while all three INVISIBLE or GONE give GONE.
     */
    protected void setButtonsVisibility(){
        mButtonsView.setVisibility(mButton1View.getVisibility() == View.VISIBLE || mButton2View.getVisibility() == View.VISIBLE || mButton3View.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    protected boolean isConnectivityAvailable() {
        return mDefaultView.isConnectivityAvailable();
    }

    protected String getDefaultTitle(){
        return null;
    }

    /**
     * Subclasses call this after loading; on failure only the default view is updated, and the
     * bottom bar and menu items keep their state.
     */
    protected void adviseDataTreatment(boolean isDataTreatmentSuccessful) {
        mDefaultView.adviseDataTreatment(isDataTreatmentSuccessful);
        if (isDataTreatmentSuccessful) {
            refreshBottomBarVisibility();

            refreshStateMenuItems();
        }
    }

    protected void setAvatar(String avatarUrl, @ColorInt int defaultColor) {
        mAvatarView.setAvatar(avatarUrl, defaultColor);
    }

    protected void setAvatar(@ColorInt int color) {
        mAvatarView.setBackgroundColor(color);
    }

    /**
     * For a null or empty URL the flag is hidden and the name view's constraints are rebuilt in
     * place: it is anchored under the avatar and to the header start, with 24 dp start and 12 dp
     * top margins, and the constraints to the flag are cleared.
     */
    protected void setFlag(String flagUrl) {
        GlideUtils.loadImage(getContext(), flagUrl, mFlagView);

        if(TextUtils.isEmpty(flagUrl)) {
            mFlagView.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mNameTextView.getLayoutParams();
            layoutParams.startToStart = mHeaderView.getId();
            layoutParams.topToBottom = mAvatarView.getId();

            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;

            layoutParams.leftMargin = UIUtils.getDpAsPixels(24);
            layoutParams.topMargin = UIUtils.getDpAsPixels(12);
        }
    }

    protected void setInformation(Spannable subtitle) {
        mInformationTextView.setText(subtitle);
    }

    /**
     * Null or empty quotes hide the view, so no empty line takes space in the header.
     */
    protected void setQuotes(String quote) {
        mQuoteTextView.setText(quote);

        mQuoteTextView.setVisibility(!TextUtils.isEmpty(quote) ? View.VISIBLE : View.GONE);
    }

    protected void clearBottomBarButtons(){
        mBottomBarButtonsView.clear();
    }

    protected void setBottomBarColor(BottomBarButtonsView.BarColor barColor){
        mBottomBarButtonsView.setColor(barColor);
    }

    protected void setBottomBarButtonsEnabled(boolean enabled){
        mBottomBarButtonsView.setEnabled(enabled);
    }

    protected void setBottomBarButton(int position, String title, OnClickListener listener){
        mBottomBarButtonsView.setButton(position, title, listener);
    }

    protected void setBottomBarButton(int position, String title, String subtitle, OnClickListener listener){
        mBottomBarButtonsView.setButton(position, title, subtitle, listener);
    }

    protected void setBottomBarButton(int position, String title, @DrawableRes int drawableResId, OnClickListener listener){
        mBottomBarButtonsView.setButton(position, title, drawableResId, listener);
    }

    protected void setBottomBarButton(int position, String title, String subtitle, @DrawableRes int drawableResId, OnClickListener listener){
        mBottomBarButtonsView.setButton(position, title, subtitle, drawableResId, listener);
    }

    protected void setBottomBarButton(int position, String title, @DrawableRes int drawableResId, String subtitle, OnClickListener listener){
        mBottomBarButtonsView.setButton(position, title, drawableResId, subtitle, listener);
    }

    protected abstract void setBottomBarButtons();

    /**
     * With zero buttons the bar is GONE, and any count above zero shows it.
     */
    protected void refreshBottomBarVisibility() {
        setBottomBarVisibility(mBottomBarButtonsView.getButtonsCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every visibility change recomputes the content's bottom padding.
     */
    protected void setBottomBarVisibility(int visibility){
        mBottomBarButtonsView.setVisibility(visibility);

        refreshChildPaddingBottom();
    }

    // Pads the content so that it is not hidden behind the bottom bar
    private void refreshChildPaddingBottom() {
        // Posted 250 ms later so the bar has been measured and getHeight is real; the isAdded
        // check skips the work if the fragment was removed meanwhile.
        mBottomBarButtonsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;

                View childFormContentView = mDefaultView.getDataPageView();
                if (childFormContentView != null) {
                    // E.g. a visible 168 px bar at density 3 gives 168 + 48 = 216 px; a visible
                    // bar always yields more than 0, so the 24 dp fallback applies only when the
                    // bar is not visible.
                    int paddingBottom = mBottomBarButtonsView.getVisibility() == View.VISIBLE ? mBottomBarButtonsView.getHeight() + UIUtils.getDpAsPixels(16) : 0;
                    childFormContentView.setPadding(childFormContentView.getPaddingLeft(), childFormContentView.getPaddingTop(), childFormContentView.getPaddingRight(), paddingBottom > 0 ? paddingBottom : UIUtils.getDpAsPixels(24));
                }
            }
        }, 250);
    }

    protected boolean isShareItemMenuEnable() {
        return false;
    }

    protected boolean isOptionsItemMenuEnable() {
        return false;
    }

    /**
     * An item is shown only when the subclass enables it and the last data treatment succeeded,
     * and the icons are then tinted with the primary color at full alpha 255.
     */
    protected void refreshStateMenuItems() {
        if (mItemMenuShare != null)
            mItemMenuShare.setVisible(isShareItemMenuEnable() && mDefaultView.isDataTreatmentSuccessful());

        if (mItemMenuOptions != null)
            mItemMenuOptions.setVisible(isOptionsItemMenuEnable() && mDefaultView.isDataTreatmentSuccessful());

        setMenuItemsColor(ContextCompat.getColor(getContext(), R.color.theme_primary), 255);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Items are captured before the base call, and refreshStateMenuItems hides them until data
        // loads successfully.
        mItemMenuShare = menu.findItem(R.id.menu_share);
        mItemMenuOptions = menu.findItem(R.id.menu_options);

        refreshStateMenuItems();

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A filtered click returns true, consuming the event; unknown ids return false so other
        // handlers can process them.
        if (!mMultiClicksFilter.isClickEnable())
            return true;

        switch (item.getItemId()) {
            case R.id.menu_share:
                shareItem();
                return true;
            case R.id.menu_options:
                openOptionsBottomSheet();

                return true;
            default:
                break;
        }

        return false;
    }

    protected void shareItem() {
        // By default the toolbar title serves as the shared object, the title and the default
        // share text.
        shareContent(mToolbarTitleText, mToolbarTitleText, mToolbarTitleText);
    }

    protected void shareContent(Object object, String title, String defaultShareContent) {
        // The action handler rechecks the click filter, and inside the lambda this is the
        // fragment, used to start the activity.
        new SharingDialogFragment.Builder(getActivity(), object).setOnActionDialogSelectedListener(action -> {
            if (!mMultiClicksFilter.isClickEnable())
                return;

            // INTERNAL opens the following list with the default share text, EXTERNAL the
            // device's share sheet.
            switch (SharingDialogFragment.getAction(action)) {
                case INTERNAL:
                    // The bundle carries the logged-in user's id and the default share text for
                    // the following list.
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.SHARE_CONTENT_TO_FOLLOWING, FollowingListFragment.createBundle(User.getLoggedUser().id, false, true, defaultShareContent), getString(R.string.share_with), title));
                    break;
                case EXTERNAL:
                    ShareContentHelper.share(getActivity(), title);
                    break;
                default:
                    break;
            }

        }).create();
    }

    protected void openOptionsBottomSheet() {
    }

    @Override
    public void setTitle(String title) {
        mToolbarTitleText = title;
        mNameTextView.setText(title);
    }

    @Override
    public void setSubtitle(String title) {
        mToolbarSubtitleText = title;
    }

    /**
     * Returning true stops the default routing in the list listener, letting a subclass handle an
     * item itself.
     */
    protected boolean extendShowItem(GenericItem genericItem, Object object) {
        return false;
    }

    /**
     * Called with true from onViewCreated after the child form is bound.
     */
    protected void refreshHeader(boolean firstLaunch) {
    }

    protected abstract void clickOnAvatar();

    /**
     * Routes list clicks by item type; items of any type not matched below are ignored.
     */
    private ItemSectionAdapter.ItemSectionListener mListListener = new ItemSectionAdapter.ItemSectionListener() {
        @Override
        public void onClickItem(GenericItem genericItem) {
            // The short form delegates with no extra object and position -1.
            onClickItem(genericItem, null, -1);
        }

        @Override
        public void onClickItem(GenericItem genericItem, Object object, int position) {
            // The click filter is checked before the subclass hook, so a filtered click never
            // reaches extendShowItem.
            if (!mMultiClicksFilter.isClickEnable() || extendShowItem(genericItem, object))
                return;

            if (genericItem instanceof WorkoutPreview) {
                WorkoutPreview workoutPreview = (WorkoutPreview) genericItem;
                // Tutorials that bypass the detail open the video runner directly, id 0 opens the
                // generic list built from the workouts server URL, and any other workout opens its
                // detail form.
                if (workoutPreview.isTutorialWithByPassDetail())
                    UIUtils.startActivityFade(AuthorFormFragment.this, TrainingVideoClassRunnerActivity.newInstance(TrainingVideoClassRunnerActivity.createBundle(workoutPreview)));
                else if (workoutPreview.id == 0)
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS, GenericItemsListFragment.createBundle(NetworkUtils.getBaseServerUrl("workouts"), null), getString(R.string.main_menu_item_workout), null));
                else
                    UIUtils.startActivityFade(AuthorFormFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(workoutPreview)));
            } else if (genericItem instanceof FormPreview)
                UIUtils.startActivityFade(AuthorFormFragment.this, FormActivity.newInstance(FormActivity.createBundle((FormPreview) genericItem)));
            else if (genericItem instanceof ProductPreview)
                UIUtils.startActivityFade(AuthorFormFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.PRODUCT, ProductForm.createBundle((ProductPreview) genericItem)));
            else if (genericItem instanceof RecipePreview)
                UIUtils.startActivityFade(AuthorFormFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.RECIPE, RecipeForm.createBundle((RecipePreview) genericItem, true, -1l)));
        }

        @Override
        public void onClickSectionButton(Section section) {
            // Opens a generic item list loaded from the section's URL and titled with the section
            // name.
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS, GenericItemsListFragment.createBundle(section.url, null), section.name, null));
        }

        @Override
        public void onClickItemButton(GenericItem genericItem, int position) {
        }

        @Override
        public void onClickFooterButton(GenericItem genericItem) {
        }

        // The flag is flipped on the preview object before the job is queued, so the job receives
        // the new value. Trainings also require the logged user's canSetFavorite permission;
        // without it an unlock prompt is shown and nothing changes.
        @Override
        public void onClickFavoriteItem(GenericItem genericItem) {
            if (genericItem instanceof WorkoutPreview) {
                WorkoutPreview workoutPreview = (WorkoutPreview) genericItem;
                workoutPreview.isFavorite = !workoutPreview.isFavorite;

                MyApplication.getInstance().getJobManager().addJobInBackground(WorkoutJob.setFavoriteWorkout(workoutPreview));
            } else if (genericItem instanceof ProgramPreview) {
                ProgramPreview programPreview = (ProgramPreview) genericItem;
                programPreview.isFavorite = !programPreview.isFavorite;

                MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.setFavoriteProgram(programPreview));
            } else if (genericItem instanceof RecipePreview) {
                RecipePreview recipePreview = (RecipePreview) genericItem;
                recipePreview.isFavorite = !recipePreview.isFavorite;

                MyApplication.getInstance().getJobManager().addJobInBackground(RecipeJob.setFavoriteRecipe(recipePreview));
            } else if (genericItem instanceof TrainingPreview) {
                if(User.getLoggedUser().canSetFavorite) {
                    TrainingPreview trainingPreview = (TrainingPreview) genericItem;
                    trainingPreview.isFavorite = !trainingPreview.isFavorite;

                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.setFavoriteTraining(trainingPreview, User.getLoggedUser().id));
                } else
                    unlockFeature(getString(R.string.unlock_feature_favorite_training));
            }
        }
    };
}
