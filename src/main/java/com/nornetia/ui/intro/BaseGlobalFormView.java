/*
 * Builds one step page of a form: init inflates a subclass layout, binds its views with
 * ButterKnife, adds optional fields and footer sub-layouts, fills the title and description, and
 * shows the male or female background image according to OnBoardingGenderView's current gender.
 * The hosting activity, found from the view, acts as the OnNextPageSelectedListener that nextPage
 * and prevPage call. While attached to a window the view is registered on the default EventBus so
 * it can swap the gender image. It also handles waiting and error dialogs through a single weak
 * reference, sends the onboarding answers as a background UserJob, and on success stores the
 * session and opens MainActivity.
 */
package com.nornetia.ui.intro;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.PermissionData;
import com.nornetia.model.form.Form;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.WaitingDialogFragment;
import com.nornetia.ui.event.ChangeGenderImageEvent;
import com.nornetia.ui.form.FormAbstractView;
import com.nornetia.ui.intro.onboarding.OnBoardingBirthdayView;
import com.nornetia.ui.intro.onboarding.OnBoardingBodyView;
import com.nornetia.ui.intro.onboarding.OnBoardingGenderView;
import com.nornetia.ui.intro.onboarding.OnBoardingGeographicAreaView;
import com.nornetia.ui.intro.onboarding.OnBoardingGoalView;
import com.nornetia.ui.intro.onboarding.OnBoardingLevelView;
import com.nornetia.ui.intro.onboarding.OnBoardingPasswordView;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.FacebookConnect;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseGlobalFormView extends ConstraintLayout implements FormAbstractView {

    private static final String TAG = LogUtils.makeLogTag(BaseGlobalFormView.class);

    @BindView(R.id.step_top_guideline)
    Guideline          mTopGuideline;
    /**
     * Indicator shown while the scroll view still has content below; refreshMoreDataVisibility
     * toggles it.
     */
    @BindView(R.id.step_more_data)
    View               mMoreDataView;
    @BindView(R.id.step_title)
    AppCompatTextView  mTitleTextView;
    @BindView(R.id.step_title_2)
    protected AppCompatTextView       mTitle2TextView;
    @BindView(R.id.step_description)
    AppCompatTextView  mDescriptionTextView;
    @BindView(R.id.step_fields_container)
    protected FrameLayout             mFieldsContainer;
    @BindView(R.id.step_footer)
    FrameLayout        mFooterContainer;
    /**
     * Not bound by ButterKnife; bindFooter looks it up inside the inflated footer, and it stays
     * null when there is no footer.
     */
    protected MaterialButton mFooterButton;
    @BindView(R.id.step_image_layout)
    View               mImageLayout;
    @BindView(R.id.step_image)
    protected View                    mRootImageView;
    @BindView(R.id.step_image_male)
    protected AppCompatImageView      mMaleImageView;
    @BindView(R.id.step_image_female)
    protected AppCompatImageView      mFemaleImageView;
    @BindView(R.id.step_image_subform1)
    protected AppCompatImageView      mImageView;
    @BindView(R.id.step_scrollview)
    protected ScrollView              mScrollView;
    @BindView(R.id.step_card)
    ConstraintLayout                  mCardView;

    /** per page data **/
    protected int              mPosition;
    /**
     * Only one dialog is tracked at a time; showWaitingDialog and showErrorMessage dismiss the
     * tracked one before replacing it.
     */
    protected WeakReference<AppCompatDialogFragment> mCurrentDialogFragment;
    protected long              mUniqueId                  = HelpUtils.generateUniqueInteger();
    /**
     * Holds zero until setViewId is called, so the setId in init applies zero and setViewId later
     * sets the real id.
     */
    private int mViewId;
    protected boolean           mWithWelcomeScreen;
    protected boolean           mIsProcessInProgress;
    protected Form              mForm;
    protected int               mSize;
    protected boolean           mIsValid;

    private Snackbar mSnackbar;

    OnNextPageSelectedListener mListener;

    /**
     * Implemented by the hosting activity, which init casts to this type.
     */
    public interface OnNextPageSelectedListener {
        void onNextPage(boolean showPopup, int delay);

        void onPrevPage();
    }

    /** Layout interface **/

    protected abstract String getTitle();

    protected abstract int getLayoutResource();

    protected abstract int getMaleBitmapResId();

    protected abstract int getFemaleBitmapResId();

    /**
     * A return of -1 means there is no fields sub-layout, and init skips both the inflation and
     * bindFields.
     */
    protected int getFieldsLayout() {
        return -1;
    }

    /** Layout data **/

    protected float getTopGuideline() {
        // Fraction of the parent height used as guidePercent for the top guideline; 0.11 places it
        // at 11%.
        return 0.11f;
    } // Return Top Guideline Position

    protected boolean isFullCardModeEnabled() {
        return false;
    } // Return Card Full mode enabled

    protected String getDescription() {
        return null;
    }

    protected boolean withMoreData() {
        return true;
    }

    /**
     * A return of -1 skips the footer, leaving mFooterButton null and no click listener set.
     */
    protected int getFooterLayout() {
        return R.layout.base_global_form_footer;
    }

    protected void onFooterButtonClick() {}

    /**
     * Called after the pager moved to the next page
     */
    @Override
    public void advisePageAfterGoToNextPage() {

    }

    /**
     * Called before the pager moves back to the previous page
     */
    @Override
    public void advisePageBeforeGoToPrevPage() {

    }

    /**
     * Called when this page gets selected in the pager
     */
    @Override
    public void pageSelected(boolean isFinalSelection) {

    }

    /**
     * Tells the pager whether this page accepts the selection.
     *
     * @return True if this page is selected. False otherwise.
     */
    @Override
    public boolean isPageSelected() {
        // BaseFormActivity.onPageSelected returns this value, so overriding it with false makes
        // the pager refuse this page.
        return true;
    }

    /** Public methods **/

    public BaseGlobalFormView(final Context context) {
        super(context);
        // Called from the superclass-chain constructors, so mPosition, mSize, mForm and
        // mWithWelcomeScreen keep default values in this path.
        init();
    }

    public BaseGlobalFormView(final Context context, int position, int size) {
        this(context, position, size, null, false);
    }

    public BaseGlobalFormView(final Context context, int position, int size, Form form, boolean withWelcomeScreen) {
        super(context);
        this.mPosition = position;
        this.mSize = size;
        this.mForm = form;
        this.mWithWelcomeScreen = withWelcomeScreen;
        // The fields are assigned before init so the layout hooks can read them; subclass field
        // initializers, however, have not yet run when init calls the abstract hooks.
        init();
    }

    public BaseGlobalFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public BaseGlobalFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    protected void init() {

        // We inflate the view
        final View view = inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this, view);

        // We find the activity in order to deliver changes
        mListener = (OnNextPageSelectedListener) UIUtils.getActivityFrom(view);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // If field sub-layout, we inflate
        if (getFieldsLayout() != -1) {
            // Inflated with no parent and attached by hand, then handed to bindFields so the
            // subclass can look up its own views.
            View childView = inflater.inflate(getFieldsLayout(), null, false);
            mFieldsContainer.addView(childView);
            bindFields(childView);
        }

        // We add the footer
        if (getFooterLayout() != -1) {
            View childView = inflater.inflate(getFooterLayout(), null, false);
            mFooterContainer.addView(childView);
            mFooterContainer.setVisibility(VISIBLE);
            // bindFooter must run before the click listener setup below, since that is where
            // mFooterButton is assigned.
            bindFooter(childView);
        }

        // We fill the view with content
        mTitleTextView.setText(getTitle());
        // Full card mode hides the main title and shows the second title in its place.
        mTitleTextView.setVisibility(isFullCardModeEnabled() ? View.GONE : View.VISIBLE);

        if (mTitle2TextView != null) {
            mTitle2TextView.setText(getTitle());
            mTitle2TextView.setVisibility(isFullCardModeEnabled() ? View.VISIBLE : View.GONE);
        }

        // We adjust the top guideline position
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopGuideline.getLayoutParams();
        params.guidePercent = getTopGuideline();
        mTopGuideline.setLayoutParams(params);

        if (isFullCardModeEnabled() && mCardView != null) {
            ConstraintSet cardSet = new ConstraintSet();
            cardSet.clone(mCardView);

            // In full card mode the card's top is pinned to the bottom of guideline_title instead
            // of its layout constraint.
            cardSet.connect(R.id.step_card, ConstraintSet.TOP, R.id.guideline_title, ConstraintSet.BOTTOM, 0);

            cardSet.applyTo(mCardView);
        }

        if (mDescriptionTextView != null) {
            mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The description is parsed as HTML, and the link movement method makes its links
            // tappable; an empty description hides the view.
            mDescriptionTextView.setText(CompatUtils.fromHtml(getDescription()));
            mDescriptionTextView.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        }

        if (mFooterButton != null) {
            mFooterButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterButtonClick();
                }
            });
        }

        if (mScrollView != null) {
            mScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    refreshMoreDataVisibility();
                }
            });
        }

        setId(mViewId);

        // Gender values other than FEMALE and MALE leave both images as the layout set them.
        switch (OnBoardingGenderView.getGender()) {
            case FEMALE:
                mFemaleImageView.setVisibility(View.VISIBLE);
                mMaleImageView.setVisibility(View.INVISIBLE);
                break;
            case MALE:
                mFemaleImageView.setVisibility(View.INVISIBLE);
                mMaleImageView.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the visibility choice; a resource id of -1 leaves that image unchanged.
        addBgBitmaps();
    }

    public void exit() {
        UIUtils.finishActivity(getActivity());
    }

    protected void refreshMoreDataVisibility(boolean refreshAfterTimeout) {
        if (refreshAfterTimeout) {
            // Delays the check by 300 ms, so the scroll extent is measured after any pending
            // layout change.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMoreDataVisibility();
                }
            }, 300);
        } else {
            refreshMoreDataVisibility();
        }
    }

    private void refreshMoreDataVisibility() {
        if (mMoreDataView != null) {
            if (withMoreData()) {
                boolean isVisible = false;
                // Example: with more content below, canScrollVertically(1) is true, the flag flips
                // to false, and the indicator becomes VISIBLE; at the bottom it ends up INVISIBLE.
                if (mScrollView != null && mScrollView.canScrollVertically(1)) {
                    isVisible = true;
                }
                isVisible = !isVisible;
                mMoreDataView.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the indicator takes no space when the page opts
                // out.
                mMoreDataView.setVisibility(View.GONE);
            }
        }
    }

    public void setViewId(int viewId) {
        this.mViewId = viewId;
        setId(viewId);
    }

    protected void startMainActivity() {
        // MainActivity is started with a fade and the current activity is then finished, so the
        // form is not left on the back stack.
        UIUtils.startActivityFade(getActivity(), MainActivity.newInstance(MainActivity.createBundle()));
        UIUtils.finishActivity(getActivity());
    }

    protected void saveSuccessfulContext(UserConnectionResult result) {
        CrashlyticsUtils.setUserInfos(result);
        FacebookConnect.logRegistrationEvent(getContext());

        // The access token is stored before the user is refreshed locally; an empty token is only
        // logged, and navigation to MainActivity still happens.
        MyApplication.getInstance().getDataHolder().setUserAccessToken(result.accessToken);

        // -- save user locally
        User.refreshUserLogged(result);

        // Update persistent dataholder data with user's data
        MyApplication.getInstance().getDataHolder().setSSOOneConciergerieEnabled(result.ssoOneConciergerieEnabled);

        if (TextUtils.isEmpty(result.accessToken)) {
            CrashlyticsUtils.log(TAG, new Exception("SIGNUP/LOGIN Access token is NULL! userid#" + result.id));
        }

        startMainActivity();
    }

    public BaseActivity getActivity() {
        return (BaseActivity) UIUtils.getActivityFrom(this);
    }

    private boolean isActivityInFront() {
        // Any context that is not a BaseActivity counts as not in front, which makes
        // destroyCurrentDialog do nothing.
        if (getContext() != null && getContext() instanceof BaseActivity) {
            return ((BaseActivity) getContext()).isActivityInFront();
        }

        return false;
    }

    protected void showWaitingDialog() {
        // We destroy previous fragment (if needed)
        destroyCurrentDialog();
        // We create the new fragment
        WaitingDialogFragment.Builder builder = new WaitingDialogFragment.Builder((FragmentActivity) getContext());
        this.mCurrentDialogFragment = new WeakReference<>(builder.create());
    }

    @Subscribe
    public void onEvent(ChangeGenderImageEvent event) {
        switch (event.mGender) {
            case FEMALE:
                // The visibility test avoids resetting views that already show the right image;
                // unknown genders return without change.
                if (mFemaleImageView.getVisibility() != View.VISIBLE) {
                    mFemaleImageView.setVisibility(View.VISIBLE);
                    mMaleImageView.setVisibility(View.INVISIBLE);
                }
                break;
            case MALE:
                if (mMaleImageView.getVisibility() != View.VISIBLE) {
                    mFemaleImageView.setVisibility(View.INVISIBLE);
                    mMaleImageView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                return;
        }
    }

    protected void bindFooter(View footerView) {
        mFooterButton = (MaterialButton) footerView.findViewById(R.id.step_button);
    }

    protected abstract void bindFields(View fieldsView);

    protected void nextPage(boolean showPopup, int delay) {
        if (mListener != null) {
            mListener.onNextPage(showPopup, delay);
        }
    }

    protected void prevPage() {
        if (mListener != null) {
            mListener.onPrevPage();
        }
    }

    public boolean isValid() {
        return mIsValid;
    }

    protected void destroyCurrentDialog() {

        // Dialogs are left alone while the activity is not in front, so the tracked reference
        // survives until a later call.
        if (!isActivityInFront()) {
            return;
        }

        // The dialog is dismissed only if it is still referenced and added to its fragment
        // manager; the reference is then cleared.
        if (mCurrentDialogFragment != null && mCurrentDialogFragment.get() != null && mCurrentDialogFragment.get().isAdded()) {
            mCurrentDialogFragment.get().dismiss();
            mCurrentDialogFragment.clear();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach, so gender events reach only pages currently in
        // a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        // A snackbar still showing when the view leaves the window is dismissed and dropped.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    protected void showSnackBarMessage(String message) {
        // Each call replaces the stored snackbar, so only the latest is dismissed on detach.
        mSnackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT);
        UIUtils.setupSnackbarColors(mSnackbar, ContextCompat.getColor(getContext(), R.color.red));
        mSnackbar.show();
    }

    /** Process handling **/

    public void failedProcess(boolean autoLogin, boolean useBaseMessage, String messageToShow) {
        // We kill the waiting fragment
        destroyCurrentDialog();

        // We log out from the external platform
        if (MyApplication.getInstance().getDataHolder().getPlateformConnect() != null) {
            // A connected external platform session, if any, is logged out so a failed signup or
            // login does not leave it active.
            MyApplication.getInstance().getDataHolder().getPlateformConnect().logout();
        }

        // We display the error
        if (useBaseMessage) {
            // Example: autoLogin false with an empty message shows the generic
            // failed_on_external_plateform text; autoLogin true or a non-empty message shows
            // messageToShow as given.
            showErrorMessage(autoLogin || !TextUtils.isEmpty(messageToShow) ? messageToShow : getContext().getString(R.string.failed_on_external_plateform));
        }

        // Cleared even when useBaseMessage is false, so a new attempt can start.
        mIsProcessInProgress = false;
    }

    protected void showErrorMessage(String message) {
        // We destroy fragment (if needed)
        destroyCurrentDialog();

        // We show fragment
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder((FragmentActivity) getContext());
        // The alert's title and button text come from resources; only the body text varies.
        this.mCurrentDialogFragment = new WeakReference<>(builder.setContent(message).setTitle(getContext().getString(R.string.oups)).setPositiveButtonText(getContext().getString(R.string.ok)).create());
    }

    protected void addBgBitmaps() {
        if (getMaleBitmapResId() != -1) {
            mMaleImageView.setImageResource(getMaleBitmapResId());
        }
        if (getFemaleBitmapResId() != -1) {
            mFemaleImageView.setImageResource(getFemaleBitmapResId());
        }
    }

    protected void setUser() {
        // Without connectivity no dialog is opened and no job is queued; only the snackbar is
        // shown.
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingDialog();

            // -- build the user request from the onboarding answers
            SetUserRequestParams setUserRequestParams = new SetUserRequestParams();
            // Every answer is read from static getters of the onboarding views, so each value is
            // whatever those views hold at this moment.
            setUserRequestParams.gender = OnBoardingGenderView.getGender();
            setUserRequestParams.height = OnBoardingBodyView.getBodyHeight();
            setUserRequestParams.weight = OnBoardingBodyView.getBodyWeight();

            setUserRequestParams.birthday = new PermissionData<>();
            setUserRequestParams.birthday.data = OnBoardingBirthdayView.getBirthdayDate();
            setUserRequestParams.physicalLevel = OnBoardingLevelView.getPhysicalLevel();
            setUserRequestParams.goal = new PermissionData<>();
            setUserRequestParams.goal.data = OnBoardingGoalView.getGoal();
            setUserRequestParams.clubId = OnBoardingGeographicAreaView.getArea();
            setUserRequestParams.password = OnBoardingPasswordView.getPassword();
            // setupDone is always sent as true, marking onboarding as finished on this request.
            setUserRequestParams.setupDone = true;

            // The result returns as UserJob.SetUserEventJob, which BaseFormActivity handles by
            // closing the activity on success.
            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.saveUser(HelpUtils.generateUniqueInteger(), setUserRequestParams));
        } else {
            showSnackBarMessage(getContext().getString(R.string.no_internet_connection_subtitle));
        }
    }
}
