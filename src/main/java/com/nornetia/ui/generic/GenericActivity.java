/*
 * Hosts one screen picked by a GenericType value. Callers build the intent with newInstance, which
 * stores the type's ordinal plus optional arguments, title and subtitle. onCreate reads these back
 * and sets the toolbar, status bar margin, back icon and the single fragment to add. The fragment
 * is held in mFragment, and back presses, touch events and key presses are offered to it first
 * when it is an added BaseFragment. The other overrides branch on mGenericType to choose the
 * layout, status bar look, closing animation and which EventBus events close the screen, so
 * mGenericType must be set before super.onCreate runs.
 */
package com.nornetia.ui.generic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.NutritionPlanJob;
import com.nornetia.ui.activity.wizard.ActivityTypesFragment;
import com.nornetia.ui.ads.AdsForm;
import com.nornetia.ui.alert.AlertPresentationFragment;
import com.nornetia.ui.author.DashboardAuthorListFragment;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.club.RequestContentsFragment;
import com.nornetia.ui.author.club.customer.CoachPresentationFragment;
import com.nornetia.ui.author.club.customer.CustomersListFragment;
import com.nornetia.ui.author.club.network.ClubAthletesListFragment;
import com.nornetia.ui.author.club.network.ClubCoachsListFragment;
import com.nornetia.ui.author.club.partner.ClubPartnersListFragment;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.author.user.CoachsListFragment;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.badge.BadgeFragment;
import com.nornetia.ui.author.user.badge.UserBadgesListFragment;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.author.user.clubs.ClubsNearListFragment;
import com.nornetia.ui.author.user.clubs.ClubsSuggestionListFragment;
import com.nornetia.ui.author.user.network.BlockedUsersListFragment;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.author.user.reward.RewardFragment;
import com.nornetia.ui.author.user.startonapp.StartOnAppAdvicesFragment;
import com.nornetia.ui.author.user.startonapp.StartOnAppFragment;
import com.nornetia.ui.author.user.subscription.SubscriptionItemsListFragment;
import com.nornetia.ui.author.user.validation.ClubAthleteValidationFragment;
import com.nornetia.ui.author.user.validation.ERPValidationFragment;
import com.nornetia.ui.author.user.validation.EmailValidationFragment;
import com.nornetia.ui.author.user.validation.PolicyValidationFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.booking.BookingForm;
import com.nornetia.ui.booking.BookingMineFragment;
import com.nornetia.ui.booking.BookingScheduleFragment;
import com.nornetia.ui.booking.BookingTypesListFragment;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.chat.ChatConversationsListFragment;
import com.nornetia.ui.chat.ChatFriendsListFragment;
import com.nornetia.ui.chat.ChatGroupsListFragment;
import com.nornetia.ui.connector.ChipSeaScaleConnector;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.diary.NutritionNoteForm;
import com.nornetia.ui.elasticband.ElasticBandsListFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.OnParentActivityResumeEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.RefreshAppBarGenericLayout;
import com.nornetia.ui.event.SelectMealEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.filter.FiltersListFragment;
import com.nornetia.ui.food.BrowseFoodsListByAlternativeFragment;
import com.nornetia.ui.food.BrowseFoodsListByCategoryFragment;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.intro.signup.UnauthorizedFragment;
import com.nornetia.ui.meal.MealForm;
import com.nornetia.ui.message.PushMessageForm;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.newsfeed.NewsFeedLikersListFragment;
import com.nornetia.ui.note.NoteForm;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.notifications.NotificationsListFragment;
import com.nornetia.ui.nutritionplan.NutritionPlanForm;
import com.nornetia.ui.partner.PartnerForm;
import com.nornetia.ui.partner.PartnerOffersListFragment;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.premium.PremiumWelcomeFragment;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.rating.RatingFragment;
import com.nornetia.ui.recipe.RecipeForm;
import com.nornetia.ui.settings.EmailPasswordPreferenceFragment;
import com.nornetia.ui.shop.ShopCartConfirmationFragment;
import com.nornetia.ui.shop.ShopItemForm;
import com.nornetia.ui.shop.ShopListFragment;
import com.nornetia.ui.shop.ShopTabFragment;
import com.nornetia.ui.shoppingList.ShoppingItemsListFragment;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.sponsorship.SponsorshipUserListFragment;
import com.nornetia.ui.statistics.exercise.StatisticExercisesListFragment;
import com.nornetia.ui.statistics.muscle.StatisticMusclesListFragment;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.ui.team.TeamMembersListFragment;
import com.nornetia.ui.team.TeamsListFragment;
import com.nornetia.ui.training.ExerciseRequirementsEditorFragment;
import com.nornetia.ui.training.ProgramResumeFragment;
import com.nornetia.ui.training.SetTypeEditorFragment;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingPartRunnerFragment;
import com.nornetia.ui.training.TrainingPartWodScoreFragment;
import com.nornetia.ui.training.TrainingResumeFragment;
import com.nornetia.ui.training.WodLeaderBoardFragment;
import com.nornetia.ui.training.WodTimerEditorFragment;
import com.nornetia.ui.training.WodTimerTypeEditorFragment;
import com.nornetia.ui.upgrade.UpgradePresentationFragment;
import com.nornetia.ui.util.DebugTraceFragment;
import com.nornetia.ui.util.PermissionFragment;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.ui.widget.editor.NoteEditorFragment;
import com.nornetia.ui.wizard.plan.RecurrenceFragment;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.ui.workout.presentation.WodPresentationFragment;
import com.nornetia.ui.workout.template.BrowseTemplatesFragment;
import com.nornetia.ui.workout.template.WorkoutDescriptionEditorFragment;
import com.nornetia.ui.workout.template.WorkoutTemplateFragment;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.ui.generic.GenericActivity.GenericType.*;
import static com.nornetia.util.LogUtils.LOGD;

/**
 * One activity class serves many unrelated screens. Each instance's behaviour is fixed by
 * mGenericType, which is assigned once in onCreate and never changed afterwards, so every override
 * below gives the same answer for the whole life of the activity.
 */
public class GenericActivity extends BaseActivity {

    /**
     * Compared by CloseActivitiesEvent.find in the close handler below, so a close broadcast aimed
     * at this name reaches every open GenericActivity, whatever its type.
     */
    public static final String NAME = "GenericActivity";
    public static final String BUNDLE_KEY_LONG_ID = "_long_id";
    /**
     * Key of the caller's own argument bundle, nested inside the intent extras. onCreate unwraps
     * it and passes it unchanged to the chosen fragment's newInstance, or passes null when the
     * caller gave none.
     */
    public static final String BUNDLE_KEY_BUNDLE = "bundle";

    /**
     * Holds GenericType.ordinal(), not the name, so the constant's position in the enum is what
     * identifies the screen once the intent is built.
     */
    private static final String BUNDLE_KEY_GENERIC_TYPE = "generic_type";
    /**
     * Written only when the caller's title is non-empty. Without it, onCreate sets an empty title.
     */
    private static final String BUNDLE_KEY_TITLE = "_title";
    /**
     * Written only when the caller's subtitle is non-empty. Without it, onCreate sets an empty
     * subtitle.
     */
    private static final String BUNDLE_KEY_SUBTITLE = "_subtitle";

    /**
     * Screen kind decoded from the intent. It is null only when fromInteger gets an ordinal at or
     * past the end of the enum, and switching on a null enum throws NullPointerException.
     */
    private GenericType mGenericType;
    /**
     * The reference is weak, so this field alone does not keep the fragment alive. get() can
     * return null, and the back, touch and key handlers then treat the screen as having no
     * fragment, because instanceof is false for null.
     */
    private WeakReference<Fragment> mFragment;
    /**
     * Tag given to addFragment for a fresh fragment. It stays null after a restore, because that
     * path looks the fragment up by container id instead.
     */
    private String mFragmentTag;

    /**
     * Gets the background_7 colour for the close-style detail screens, and is expanded or
     * collapsed when a matching RefreshAppBarGenericLayout event arrives.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.coordinator_layout_root)
    CoordinatorLayout mRootLayout;

    public GenericActivity() {
        super();

        // Null means no fragment was chosen. It stays null only if onCreate's switch reaches
        // default, and onBackPressed then exits at once.
        mFragment = null;
    }

    /**
     * No arguments, title or subtitle, so onCreate sets an empty title and subtitle and the
     * fragment factory receives null arguments.
     */
    public static Intent newInstance(GenericType genericType) {
        return newInstance(genericType, null, null, null);
    }

    /**
     * Passes the caller's bundle through to the fragment, with no title or subtitle.
     */
    public static Intent newInstance(GenericType genericType, Bundle bundle) {
        return newInstance(genericType, bundle, null, null);
    }

    /**
     * Title only. A null or empty title is not stored, and the screen shows an empty title.
     */
    public static Intent newInstance(GenericType genericType, String title) {
        return newInstance(genericType, null, title, null);
    }

    /**
     * Builds the launch intent that all the overloads delegate to. For example, newInstance(NOTES,
     * null, "", "Week") stores the NOTES ordinal and the subtitle "Week", but no bundle key and no
     * title key. The intent is addressed through the application instance, so callers need no
     * Context of their own.
     */
    public static Intent newInstance(GenericType genericType, Bundle bundle, String title, String subtitle) {
        Bundle _bundle = new Bundle();
        // onCreate decodes this ordinal with GenericType.fromInteger. Reordering the enum would
        // make an ordinal open a different screen.
        _bundle.putInt(BUNDLE_KEY_GENERIC_TYPE, genericType.ordinal());

        if (bundle != null) {
            _bundle.putBundle(BUNDLE_KEY_BUNDLE, bundle);
        }

        // TextUtils.isEmpty is true for both null and "", so neither kind of value is written.
        if (!TextUtils.isEmpty(title)) {
            _bundle.putString(BUNDLE_KEY_TITLE, title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            _bundle.putString(BUNDLE_KEY_SUBTITLE, subtitle);
        }

        // The explicit component makes the intent open GenericActivity only. No launch flags are
        // added here.
        Intent intent = new Intent(MyApplication.getInstance(), GenericActivity.class);
        intent.putExtras(_bundle);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are decoded before super.onCreate, because the overrides read mGenericType.
        // getLayoutResource switches on it, and would throw if anything in base setup called it
        // while the field was still null.
        Bundle savedBundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, which fromInteger maps to PERMISSION. An
        // intent from newInstance always carries the key.
        mGenericType = GenericType.fromInteger(savedBundle.getInt(BUNDLE_KEY_GENERIC_TYPE));

        super.onCreate(savedInstanceState);

        // Stays null when the caller gave no bundle. Every fragment factory below then receives
        // null.
        Bundle _args = null;

        if (savedBundle.containsKey(BUNDLE_KEY_BUNDLE)) {
            _args = savedBundle.getBundle(BUNDLE_KEY_BUNDLE);
        }

        // A passed title replaces any label. When none was passed, an empty title is set, so
        // screens opened without one show no title text.
        if (savedBundle.containsKey(BUNDLE_KEY_TITLE)) {
            setTitle(savedBundle.getString(BUNDLE_KEY_TITLE));
        } else {
            setTitle("");
        }

        // The subtitle follows the same rule as the title: the stored value or an empty string.
        if (savedBundle.containsKey(BUNDLE_KEY_SUBTITLE)) {
            setSubtitle(savedBundle.getString(BUNDLE_KEY_SUBTITLE));
        } else {
            setSubtitle("");
        }

        // True for every type not listed here, and those get a fixed toolbar. For example,
        // CALENDAR is not listed, so its toolbar scroll flags are cleared below. FOOD is listed,
        // so its toolbar keeps the flags its layout declares.
        boolean extraToolbarUsed = mGenericType != BROWSE_AUTHOR_OFFERS
                && mGenericType != PARTNERS_OFFERS
                && mGenericType != GENERIC_ITEMS
                && mGenericType != MY_SUBSCRIPTIONS_ITEMS
                && mGenericType != SHOP_ITEMS
                && mGenericType != SHOP_TABS
                && mGenericType != NEWSFEED_LIST
                && mGenericType != TEAM
                && mGenericType != FOOD
                && mGenericType != RECIPE
                && mGenericType != NUTRITION_PLAN
                && mGenericType != SHOPPING_LIST
                && mGenericType != NUTRITION_NOTE
                && mGenericType != WORKOUT
                && mGenericType != PROGRAM
                && mGenericType != NOTE
                && mGenericType != TRAINING
                && mGenericType != EXERCISE
                && mGenericType != PRODUCT
                && mGenericType != BOOKING
                && mGenericType != PARTNER_OFFER
                && mGenericType != SHOP_ITEM
                && mGenericType != CONNECTOR
                && mGenericType != CHIPSEA_SCALE_CONNECTOR
                && mGenericType != ADS
                && mGenericType != PUSH_MESSAGE
                && mGenericType != MEAL
                && mGenericType != USER
                && mGenericType != CLUB;

        //禁用工具栏滑动
        if (extraToolbarUsed) {
            // Scroll flags of 0 pin the toolbar while content scrolls. The checks skip this when
            // the chosen layout has no app bar or its params are not yet set.
            if (mAppBarLayout != null && mAppBarLayout.getLayoutParams() != null) {
                final AppBarLayout.LayoutParams topToolbarLayoutParams = (AppBarLayout.LayoutParams) mActionBarToolbar.getLayoutParams();
                topToolbarLayoutParams.setScrollFlags(0);
            }
        }

        boolean showToolbar = true;
        boolean showBackButton = true;

        // Close-style detail screens drop the title, colour the app bar like the status bar and
        // disable the up arrow. That sends the icon choice below to the grey close icon.
        if (mGenericType == BADGE_DETAILS || mGenericType == SHOP_CART_CONFIRMATION || mGenericType == REWARD_DETAILS) {
            setTitle("");

            // The same background_7 colour is returned by getStatusBarColor for these three types,
            // so the status bar and app bar read as one surface.
            mAppBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_7));

            // With showBackButton false, the first icon branch below fails and these types land on
            // ic_close_grey_tb.
            showBackButton = false;
        } else if (mGenericType == GenericType.PERMISSION) {
            // For PERMISSION, showBackButton false makes the icon chain below end on ic_close_tb.
            setTitle("");
            showBackButton = false;
        } else if (mGenericType == ADD_EXERCISE || mGenericType == ALTERNATIVE_EXERCISE) {
            // The exercise picker variants always show this fixed title, replacing any title
            // passed in the intent.
            setTitle(getString(R.string.browse_exercises));
        } else if (mGenericType == RATING_APP || mGenericType == EMAIL_VALIDATION
                || mGenericType == POLICY_VALIDATION || mGenericType == ERP_VALIDATION || mGenericType == START_ON_APP || mGenericType == START_ON_APP_ADVICES
                || mGenericType == GenericType.PART_RUNNER) {
            // Each of these types gets a translucent status bar in setupStatusBarAppearance. The
            // top margin of UIUtils.getStatusBarHeight() pushes the toolbar down so it is not
            // drawn under the status bar. The params are RelativeLayout ones, which suit only a
            // toolbar whose parent is a RelativeLayout.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, UIUtils.getStatusBarHeight(), 0, 0);

            getActionBarToolbar().setLayoutParams(layoutParams);
        }

        if (mGenericType == GenericType.PART_RUNNER) {
            // The runner screen keeps the display awake while this window is shown. The flag
            // belongs to this window only, so it ends when the activity's window goes away.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The drop shadow is shown only for DATE_RECURRENCE and WORKOUT_DESCRIPTION_EDITOR and
        // hidden for every other type.
        setDropshadowVisibility(mGenericType == GenericType.DATE_RECURRENCE || mGenericType == WORKOUT_DESCRIPTION_EDITOR);

        // A fragment is built only on first creation. On recreation the fragment manager restores
        // the fragment that was already added, so building another here would stack a second copy
        // in the container.
        if (savedInstanceState == null) {
            switch (mGenericType) {
                case GENERIC_ITEMS: {
                    // Generic item lists take their whole setup from _args, so the caller's bundle
                    // decides what is listed.
                    mFragment = new WeakReference<>(GenericItemsListFragment.newInstance(_args));
                    mFragmentTag = GenericItemsListFragment.NAME;
                    break;
                }
                case MY_SUBSCRIPTIONS_ITEMS: {
                    // This list and a few others below are built without arguments, so any bundle
                    // the caller passed is ignored for these types.
                    mFragment = new WeakReference<>(SubscriptionItemsListFragment.newInstance());
                    mFragmentTag = SubscriptionItemsListFragment.NAME;
                    break;
                }
                case WEB_VIEW: {
                    // This is the only type that hides the toolbar. showToolbar is read after the
                    // switch, so the toolbar is hidden only on first creation, not after a
                    // restore.
                    mFragment = new WeakReference<>(WebViewFragment.newInstance(_args));
                    mFragmentTag = WebViewFragment.NAME;
                    showToolbar = false;
                    break;
                }
                case USER_BADGES: {
                    mFragment = new WeakReference<>(UserBadgesListFragment.newInstance(_args));
                    mFragmentTag = UserBadgesListFragment.NAME;
                    break;
                }
                case POLICY_VALIDATION: {
                    mFragment = new WeakReference<>(PolicyValidationFragment.newInstance(_args));
                    mFragmentTag = PolicyValidationFragment.NAME;
                    break;
                }
                case ERP_VALIDATION: {
                    mFragment = new WeakReference<>(ERPValidationFragment.newInstance(_args));
                    mFragmentTag = ERPValidationFragment.NAME;
                    break;
                }
                case EMAIL_VALIDATION: {
                    mFragment = new WeakReference<>(EmailValidationFragment.newInstance(_args));
                    mFragmentTag = EmailValidationFragment.NAME;
                    break;
                }
                case CLUB_ATHLETE_VALIDATION: {
                    mFragment = new WeakReference<>(ClubAthleteValidationFragment.newInstance());
                    mFragmentTag = ClubAthleteValidationFragment.NAME;
                    break;
                }
                case CLUB_PRESENTATION: {
                    mFragment = new WeakReference<>(ClubPresentationFragment.newInstance(_args));
                    mFragmentTag = ClubPresentationFragment.NAME;
                    break;
                }
                case COACH_PRESENTATION: {
                    mFragment = new WeakReference<>(CoachPresentationFragment.newInstance());
                    mFragmentTag = CoachPresentationFragment.NAME;
                    break;
                }
                case WOD_PRESENTATION: {
                    mFragment = new WeakReference<>(WodPresentationFragment.newInstance(_args));
                    mFragmentTag = WodPresentationFragment.NAME;
                    break;
                }
                case UPGRADE: {
                    mFragment = new WeakReference<>(UpgradePresentationFragment.newInstance());
                    mFragmentTag = UpgradePresentationFragment.NAME;
                    break;
                }

                case SHOP_ITEMS: {
                    mFragment = new WeakReference<>(ShopListFragment.newInstance(_args));
                    mFragmentTag = ShopListFragment.NAME;
                    break;
                }
                case BADGE_DETAILS: {
                    mFragment = new WeakReference<>(BadgeFragment.newInstance(_args));
                    mFragmentTag = BadgeFragment.NAME;
                    break;
                }
                case REWARD_DETAILS: {
                    mFragment = new WeakReference<>(RewardFragment.newInstance(_args));
                    mFragmentTag = RewardFragment.NAME;
                    break;
                }
                case SHOP_CART_CONFIRMATION: {
                    mFragment = new WeakReference<>(ShopCartConfirmationFragment.newInstance(_args));
                    mFragmentTag = ShopCartConfirmationFragment.NAME;
                    break;
                }
                case CALENDAR: {
                    mFragment = new WeakReference<>(CalendarFragment.newInstance(_args));
                    mFragmentTag = CalendarFragment.NAME;
                    break;
                }
                case NOTIFICATIONS: {
                    mFragment = new WeakReference<>(NotificationsListFragment.newInstance(_args));
                    mFragmentTag = NotificationsListFragment.NAME;
                    break;
                }
                case NOTES: {
                    mFragment = new WeakReference<>(NotesListFragment.newInstance(_args));
                    mFragmentTag = NotesListFragment.NAME;
                    break;
                }
                case STATS_MUSCLES: {
                    mFragment = new WeakReference<>(StatisticMusclesListFragment.newInstance(_args));
                    mFragmentTag = StatisticMusclesListFragment.NAME;
                    break;
                }
                case BODY_DATA: {
                    mFragment = new WeakReference<>(BodyDataListFragment.newInstance(_args));
                    mFragmentTag = BodyDataListFragment.NAME;
                    break;
                }
                case BODY_DATA_CATEGORIES: {
                    mFragment = new WeakReference<>(BodyDataCategoriesFragment.newInstance(_args));
                    mFragmentTag = BodyDataCategoriesFragment.NAME;
                    break;
                }
                case SHOP_TABS: {
                    mFragment = new WeakReference<>(ShopTabFragment.newInstance(_args));
                    mFragmentTag = ShopTabFragment.NAME;
                    break;
                }
                case ACTIVITY_TYPES: {
                    mFragment = new WeakReference<>(ActivityTypesFragment.newInstance(_args));
                    mFragmentTag = ActivityTypesFragment.NAME;
                    break;
                }
                case NEWSFEED_LIST: {
                    mFragment = new WeakReference<>(NewsFeedFragment.newInstance(_args));
                    mFragmentTag = NewsFeedFragment.NAME;
                    break;
                }
                case PARTNERS_OFFERS: {
                    mFragment = new WeakReference<>(PartnerOffersListFragment.newInstance(_args));
                    mFragmentTag = PartnerOffersListFragment.NAME;
                    break;
                }
                case BROWSE_AUTHOR_OFFERS: {
                    mFragment = new WeakReference<>(DashboardAuthorListFragment.newInstance(_args));
                    mFragmentTag = DashboardAuthorListFragment.NAME;
                    break;
                }
                case PREMIUM: {
                    mFragment = new WeakReference<>(PremiumFragment.newInstance(_args));
                    mFragmentTag = PremiumFragment.NAME;
                    break;
                }
                case PREMIUM_WELCOME: {
                    mFragment = new WeakReference<>(PremiumWelcomeFragment.newInstance(_args));
                    mFragmentTag = PremiumWelcomeFragment.NAME;
                    break;
                }
                case PERMISSION: {
                    mFragment = new WeakReference<>(PermissionFragment.newInstance(_args));
                    mFragmentTag = PermissionFragment.NAME;
                    break;
                }
                case PLUS: {
                    mFragment = new WeakReference<>(PlusFragment.newInstance(_args));
                    mFragmentTag = PlusFragment.NAME;
                    break;
                }
                case WOD_TIMER_TYPE_EDITOR: {
                    mFragment = new WeakReference<>(WodTimerTypeEditorFragment.newInstance(_args));
                    mFragmentTag = WodTimerTypeEditorFragment.NAME;
                    break;
                }
                case WOD_TIMER: {
                    mFragment = new WeakReference<>(WodTimerEditorFragment.newInstance(_args));
                    mFragmentTag = WodTimerEditorFragment.NAME;
                    break;
                }
                case SET_TYPE_EDITOR: {
                    mFragment = new WeakReference<>(SetTypeEditorFragment.newInstance(_args));
                    mFragmentTag = SetTypeEditorFragment.NAME;
                    break;
                }
                case PART_RUNNER: {
                    mFragment = new WeakReference<>(TrainingPartRunnerFragment.newInstance(_args));
                    mFragmentTag = TrainingPartRunnerFragment.NAME;
                    break;
                }
                case TRAINING_RESUME: {
                    mFragment = new WeakReference<>(TrainingResumeFragment.newInstance(_args));
                    mFragmentTag = TrainingResumeFragment.NAME;
                    break;
                }
                case PROGRAM_RESUME: {
                    mFragment = new WeakReference<>(ProgramResumeFragment.newInstance(_args));
                    mFragmentTag = ProgramResumeFragment.NAME;
                    break;
                }
                case SPONSORSHIP_PRESENTATION: {
                    mFragment = new WeakReference<>(SponsorshipFragment.newInstance(_args));
                    mFragmentTag = SponsorshipFragment.NAME;
                    break;
                }
                case UNAUTHORIZED_PRESENTATION: {
                    mFragment = new WeakReference<>(UnauthorizedFragment.newInstance(_args));
                    mFragmentTag = UnauthorizedFragment.NAME;
                    break;
                }
                case EXERCISE_REQUIREMENTS: {
                    mFragment = new WeakReference<>(ExerciseRequirementsEditorFragment.newInstance(_args));
                    mFragmentTag = ExerciseRequirementsEditorFragment.NAME;
                    break;
                }
                case WORKOUT_DESCRIPTION_EDITOR: {
                    mFragment = new WeakReference<>(WorkoutDescriptionEditorFragment.newInstance(_args));
                    mFragmentTag = WorkoutDescriptionEditorFragment.NAME;
                    break;
                }
                case WOD_LEADERBOARD_RANKING: {
                    mFragment = new WeakReference<>(WodLeaderBoardFragment.newInstance(_args));
                    mFragmentTag = WodLeaderBoardFragment.NAME;
                    break;
                }
                case TRAINING_PART_SCORE: {
                    mFragment = new WeakReference<>(TrainingPartWodScoreFragment.newInstance(_args));
                    mFragmentTag = TrainingPartWodScoreFragment.NAME;
                    break;
                }
                case NEWSFEED_LIKES:
                case NEWSFEED_COMMENT_LIKES: {
                    // Both like lists share one fragment. Whatever tells them apart has to travel
                    // in _args, because the type itself is not passed to the fragment.
                    mFragment = new WeakReference<>(NewsFeedLikersListFragment.newInstance(_args));
                    mFragmentTag = NewsFeedLikersListFragment.NAME;
                    break;
                }
                case USER: {
                    mFragment = new WeakReference<>(UserForm.newInstance(_args));
                    mFragmentTag = UserForm.NAME;
                    break;
                }
                case CLUB: {
                    mFragment = new WeakReference<>(ClubForm.newInstance(_args));
                    mFragmentTag = ClubForm.NAME;
                    break;
                }
                case TEAM_MEMBERS: {
                    mFragment = new WeakReference<>(TeamMembersListFragment.newInstance(_args));
                    mFragmentTag = TeamMembersListFragment.NAME;
                    break;
                }
                case TEAM: {
                    mFragment = new WeakReference<>(TeamForm.newInstance(_args));
                    mFragmentTag = TeamForm.NAME;
                    break;
                }
                case CLUB_TEAMS:
                case COACH_TEAMS: {
                    // Club teams and coach teams share one fragment, so the caller's arguments
                    // must say whose teams to load.
                    mFragment = new WeakReference<>(TeamsListFragment.newInstance(_args));
                    mFragmentTag = TeamsListFragment.NAME;
                    break;
                }
                case CLUBS_SUGGESTION: {
                    mFragment = new WeakReference<>(ClubsSuggestionListFragment.newInstance());
                    mFragmentTag = ClubsSuggestionListFragment.NAME;
                    break;
                }
                case CLUB_ATHLETES: {
                    mFragment = new WeakReference<>(ClubAthletesListFragment.newInstance(_args));
                    mFragmentTag = ClubAthletesListFragment.NAME;
                    break;
                }
                case CLUBS_LIST: {
                    mFragment = new WeakReference<>(ClubsNearListFragment.newInstance());
                    mFragmentTag = ClubsNearListFragment.NAME;
                    break;
                }
                case CLUB_COACHES: {
                    mFragment = new WeakReference<>(ClubCoachsListFragment.newInstance(_args));
                    mFragmentTag = ClubCoachsListFragment.NAME;
                    break;
                }
                case CUSTOMERS: {
                    mFragment = new WeakReference<>(CustomersListFragment.newInstance());
                    mFragmentTag = CustomersListFragment.NAME;
                    break;
                }
                case CLUB_PARTNERS: {
                    mFragment = new WeakReference<>(ClubPartnersListFragment.newInstance(_args));
                    mFragmentTag = ClubPartnersListFragment.NAME;
                    break;
                }
                case COACHES: {
                    mFragment = new WeakReference<>(CoachsListFragment.newInstance(_args));
                    mFragmentTag = CoachsListFragment.NAME;
                    break;
                }
                case BLOCKED_USERS: {
                    mFragment = new WeakReference<>(BlockedUsersListFragment.newInstance(_args));
                    mFragmentTag = BlockedUsersListFragment.NAME;
                    break;
                }
                case SHARE_CONTENT_TO_FOLLOWING: {
                    mFragment = new WeakReference<>(FollowingListFragment.newInstance(_args));
                    mFragmentTag = FollowingListFragment.NAME;
                    break;
                }
                case FILTERS_LIST: {
                    mFragment = new WeakReference<>(FiltersListFragment.newInstance(_args));
                    mFragmentTag = FiltersListFragment.NAME;
                    break;
                }
                case RATING_APP: {
                    mFragment = new WeakReference<>(RatingFragment.newInstance());
                    mFragmentTag = RatingFragment.NAME;
                    break;
                }
                case ALTERNATIVE_EXERCISE:
                case ADD_EXERCISE:
                case BROWSE_EXERCISES: {
                    // The three exercise picker types share one fragment. They also share the
                    // youtube layout and the fixed browse_exercises title set earlier.
                    mFragment = new WeakReference<>(BrowseExercisesFragment.newInstance(_args));
                    mFragmentTag = BrowseExercisesFragment.NAME;
                    break;
                }
                case ALTERNATIVE_FOOD: {
                    mFragment = new WeakReference<>(BrowseFoodsListByAlternativeFragment.newInstance(_args));
                    mFragmentTag = BrowseFoodsListByAlternativeFragment.NAME;
                    break;
                }
                case ALTERNATIVE_RECIPE: {
                    // Recipes are generic items: their alternatives are listed from the url in
                    // _args (GenericItemsListFragment.createBundle), like the other item lists.
                    mFragment = new WeakReference<>(GenericItemsListFragment.newInstance(_args));
                    mFragmentTag = GenericItemsListFragment.NAME;
                    break;
                }
                case BROWSE_FOODS_BY_CATEGORY: {
                    mFragment = new WeakReference<>(BrowseFoodsListByCategoryFragment.newInstance(_args));
                    mFragmentTag = BrowseFoodsListByCategoryFragment.NAME;
                    break;
                }
                case REQUEST_CONTENTS: {
                    mFragment = new WeakReference<>(RequestContentsFragment.newInstance(_args));
                    mFragmentTag = RequestContentsFragment.NAME;
                    break;
                }
                case ALERT: {
                    mFragment = new WeakReference<>(AlertPresentationFragment.newInstance(_args));
                    mFragmentTag = AlertPresentationFragment.NAME;
                    break;
                }
                case NOTE_EDITION: {
                    mFragment = new WeakReference<>(NoteEditorFragment.newInstance(_args));
                    mFragmentTag = NoteEditorFragment.NAME;
                    break;
                }
                case ELASTIC_BAND: {
                    mFragment = new WeakReference<>(ElasticBandsListFragment.newInstance(_args));
                    mFragmentTag = ElasticBandsListFragment.NAME;
                    break;
                }
                case SETTINGS_EMAIL:
                case SETTINGS_PASSWORD: {
                    // Email and password settings share one preference fragment, so which field is
                    // edited must come from _args.
                    mFragment = new WeakReference<>(EmailPasswordPreferenceFragment.newInstance(_args));
                    mFragmentTag = EmailPasswordPreferenceFragment.NAME;
                    break;
                }
                case CHAT_GROUPS_LIST: {
                    mFragment = new WeakReference<>(ChatGroupsListFragment.newInstance());
                    mFragmentTag = ChatGroupsListFragment.NAME;
                    break;
                }
                case CHAT_FRIENDS_LIST: {
                    mFragment = new WeakReference<>(ChatFriendsListFragment.newInstance());
                    mFragmentTag = ChatFriendsListFragment.NAME;
                    break;
                }
                case CHAT_CONVERSATIONS_LIST: {
                    // Opening the conversation list clears the unseen chat counters and the
                    // pending chat push first. This happens only on first creation, not when the
                    // activity is restored.
                    MyApplication.getInstance().getDataHolder().clearUnseenChatNotifs(true);
                    MyApplication.getInstance().getDataHolder().clearChatMessagePush();

                    mFragment = new WeakReference<>(ChatConversationsListFragment.newInstance());
                    mFragmentTag = ChatConversationsListFragment.NAME;
                    break;
                }
                case DEBUG_TRACE: {
                    mFragment = new WeakReference<>(DebugTraceFragment.newInstance(_args));
                    mFragmentTag = DebugTraceFragment.NAME;
                    break;
                }
                case PUSH_MESSAGE: {
                    mFragment = new WeakReference<>(PushMessageForm.newInstance(_args));
                    mFragmentTag = PushMessageForm.NAME;
                    break;
                }
                case STATS_EXERCISES: {
                    mFragment = new WeakReference<>(StatisticExercisesListFragment.newInstance(_args));
                    mFragmentTag = StatisticExercisesListFragment.NAME;
                    break;
                }
                case START_ON_APP_ADVICES: {
                    mFragment = new WeakReference<>(StartOnAppAdvicesFragment.newInstance(_args));
                    mFragmentTag = StartOnAppAdvicesFragment.NAME;
                    break;
                }
                case START_ON_APP: {
                    mFragment = new WeakReference<>(StartOnAppFragment.newInstance(_args));
                    mFragmentTag = StartOnAppFragment.NAME;
                    break;
                }
                case DATE_RECURRENCE: {
                    mFragment = new WeakReference<>(RecurrenceFragment.newInstance(_args));
                    mFragmentTag = RecurrenceFragment.NAME;
                    break;
                }
                case BOOKING_TYPE: {
                    mFragment = new WeakReference<>(BookingTypesListFragment.newInstance(_args));
                    mFragmentTag = BookingTypesListFragment.NAME;
                    break;
                }
                case BOOKING_SCHEDULE: {
                    mFragment = new WeakReference<>(BookingScheduleFragment.newInstance(_args));
                    mFragmentTag = BookingScheduleFragment.NAME;
                    break;
                }
                case MINE_BOOKING: {
                    mFragment = new WeakReference<>(BookingMineFragment.newInstance(_args));
                    mFragmentTag = BookingMineFragment.NAME;
                    break;
                }
                case EXERCISE: {
                    // Only this form also receives mUniqueId, the same id that
                    // RefreshAppBarGenericLayout events are matched against. That lets the form
                    // address this activity's app bar.
                    mFragment = new WeakReference<>(ExerciseForm.newInstance(mUniqueId, _args));
                    mFragmentTag = ExerciseForm.NAME;
                    break;
                }
                case PRODUCT: {
                    mFragment = new WeakReference<>(ProductForm.newInstance(_args));
                    mFragmentTag = ProductForm.NAME;
                    break;
                }
                case PARTNER_OFFER: {
                    mFragment = new WeakReference<>(PartnerForm.newInstance(_args));
                    mFragmentTag = PartnerForm.NAME;
                    break;
                }
                case BOOKING: {
                    mFragment = new WeakReference<>(BookingForm.newInstance(_args));
                    mFragmentTag = BookingForm.NAME;
                    break;
                }
                case SHOP_ITEM: {
                    mFragment = new WeakReference<>(ShopItemForm.newInstance(_args));
                    mFragmentTag = ShopItemForm.NAME;
                    break;
                }
                case CONNECTOR: {
                    mFragment = new WeakReference<>(ConnectorForm.newInstance(_args));
                    mFragmentTag = ConnectorForm.NAME;
                    break;
                }
                case CHIPSEA_SCALE_CONNECTOR: {
                    mFragment = new WeakReference<>(ChipSeaScaleConnector.newInstance(_args));
                    mFragmentTag = ChipSeaScaleConnector.NAME;
                    break;
                }
                case ADS: {
                    mFragment = new WeakReference<>(AdsForm.newInstance(_args));
                    mFragmentTag = AdsForm.NAME;
                    break;
                }
                case TRAINING: {
                    mFragment = new WeakReference<>(TrainingForm.newInstance(_args));
                    mFragmentTag = TrainingForm.NAME;
                    break;
                }
                case NOTE: {
                    mFragment = new WeakReference<>(NoteForm.newInstance(_args));
                    mFragmentTag = NoteForm.NAME;
                    break;
                }
                case PROGRAM: {
                    mFragment = new WeakReference<>(ProgramForm.newInstance(_args));
                    mFragmentTag = ProgramForm.NAME;
                    break;
                }
                case WORKOUT: {
                    mFragment = new WeakReference<>(WorkoutForm.newInstance(_args));
                    mFragmentTag = WorkoutForm.NAME;
                    break;
                }
                case BROWSE_WORKOUT_TEMPLATES: {
                    mFragment = new WeakReference<>(BrowseTemplatesFragment.newInstance(_args));
                    mFragmentTag = BrowseTemplatesFragment.NAME;
                    break;
                }
                case WORKOUT_TEMPLATE: {
                    mFragment = new WeakReference<>(WorkoutTemplateFragment.newInstance(_args));
                    mFragmentTag = WorkoutTemplateFragment.NAME;
                    break;
                }
                case RECIPE: {
                    mFragment = new WeakReference<>(RecipeForm.newInstance(_args));
                    mFragmentTag = RecipeForm.NAME;
                    break;
                }
                case NUTRITION_NOTE: {
                    mFragment = new WeakReference<>(NutritionNoteForm.newInstance(_args));
                    mFragmentTag = NutritionNoteForm.NAME;
                    break;
                }
                case NUTRITION_PLAN: {
                    mFragment = new WeakReference<>(NutritionPlanForm.newInstance(_args));
                    mFragmentTag = NutritionPlanForm.NAME;
                    break;
                }
                case SHOPPING_LIST: {
                    mFragment = new WeakReference<>(ShoppingItemsListFragment.newInstance(_args));
                    mFragmentTag = ShoppingItemsListFragment.NAME;
                    break;
                }
                case MEAL: {
                    mFragment = new WeakReference<>(MealForm.newInstance(_args));
                    mFragmentTag = MealForm.NAME;
                    break;
                }
                case FOOD: {
                    mFragment = new WeakReference<>(FoodForm.newInstance(_args));
                    mFragmentTag = FoodForm.NAME;
                    break;
                }

                case SPONSORSHIP: {
                    mFragment = new WeakReference<>(SponsorshipUserListFragment.newInstance(_args));
                    mFragmentTag = SponsorshipUserListFragment.NAME;
                    break;
                }
                // Every constant of the enum currently has a case above. The default is reached
                // only by a constant added without one, which leaves mFragment null so that no
                // fragment is added.
                default:
                    break;
            }

            if (mFragment != null) {
                // The tag chosen in the switch goes in with the fragment. The fragment manager
                // then keeps the fragment alive beyond mFragment's weak hold.
                addFragment(mFragment.get(), mFragmentTag);
            }
        } else {
            // After a restore, the existing fragment is taken from fragment_container instead.
            // mFragmentTag stays null and the switch's side effects, such as clearing chat
            // notifications, do not run again.
            mFragment = new WeakReference<>((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        }

        if (!showToolbar) {
            // GONE removes the toolbar from layout entirely rather than leaving an empty gap.
            mActionBarToolbar.setVisibility(View.GONE);
        }

        // The icon is picked by the first matching branch. For example, CALENDAR passes the first
        // test and gets ic_up_tb. BADGE_DETAILS fails it because showBackButton is false and gets
        // ic_close_grey_tb. NOTES is excluded from the first test and matches the fifth, giving
        // ic_close_tb.
        int backIconId;

        //Suppression du bouton up si certaines menus sont affichees
        if (showBackButton && mGenericType != SHARE_CONTENT_TO_FOLLOWING && mGenericType != RATING_APP && mGenericType != POLICY_VALIDATION && mGenericType != ERP_VALIDATION && mGenericType != EMAIL_VALIDATION && mGenericType != ACTIVITY_TYPES && mGenericType != EXERCISE_REQUIREMENTS && mGenericType != FILTERS_LIST
                && mGenericType != CLUBS_LIST && mGenericType != PART_RUNNER && mGenericType != TRAINING_RESUME && mGenericType != BOOKING_TYPE && mGenericType != START_ON_APP && mGenericType != START_ON_APP_ADVICES && mGenericType != TRAINING_PART_SCORE && mGenericType != NOTIFICATIONS && mGenericType != NOTES && mGenericType != REQUEST_CONTENTS && mGenericType != CHAT_FRIENDS_LIST && mGenericType != CHAT_GROUPS_LIST && mGenericType != CHAT_CONVERSATIONS_LIST && mGenericType != PLUS && mGenericType != WEB_VIEW) {
            backIconId = R.drawable.ic_up_tb;
        } else if (mGenericType == START_ON_APP_ADVICES) {
            // START_ON_APP_ADVICES is excluded above, so it reaches this branch and gets a white
            // up arrow.
            backIconId = R.drawable.ic_up_white_tb;
        } else if (mGenericType == BADGE_DETAILS || mGenericType == SHOP_CART_CONFIRMATION || mGenericType == REWARD_DETAILS) {
            //Affichage de la croix pour fermer la vue
            backIconId = R.drawable.ic_close_grey_tb;
        } else if (mGenericType == RATING_APP || mGenericType == START_ON_APP || mGenericType == ERP_VALIDATION || mGenericType == PART_RUNNER) {
            // These types use a white close icon. ERP_VALIDATION and PART_RUNNER also get white
            // toolbar icons from getToolbarIconColor.
            backIconId = R.drawable.ic_close_white_tb;
        } else if (mGenericType == NOTIFICATIONS || mGenericType == NOTES || mGenericType == PERMISSION
                || mGenericType == CHAT_FRIENDS_LIST || mGenericType == CHAT_GROUPS_LIST || mGenericType == CHAT_CONVERSATIONS_LIST
                || (mGenericType != POLICY_VALIDATION && mGenericType != EMAIL_VALIDATION && mGenericType != WEB_VIEW)) {
            // The trailing test is true for every type except POLICY_VALIDATION, EMAIL_VALIDATION
            // and WEB_VIEW. So any type not caught earlier, such as ACTIVITY_TYPES, ends up here
            // with ic_close_tb.
            backIconId = R.drawable.ic_close_tb;
        } else {
            // Only POLICY_VALIDATION, EMAIL_VALIDATION and WEB_VIEW reach this return, so those
            // screens get no toolbar back action at all. This is the last step of onCreate, so
            // nothing else is skipped.
            return;
        }

        // The toolbar button passes stayActivity=true, while the hardware back key passes false.
        // The fragment can therefore tell the two kinds of back press apart.
        addBackActionToolbar(backIconId, view -> onBackPressed(true));
    }

    @Override
    protected int getToolbarIconColor() {
        // White icons are used only for these three types. The other types use the base class
        // colour.
        if (mGenericType == ERP_VALIDATION || mGenericType == EMAIL_VALIDATION || mGenericType == PART_RUNNER) {
            return R.color.toolbar_icon_white;
        } else {
            return super.getToolbarIconColor();
        }
    }

    @Override
    protected int getLayoutResource() {
        // Groups of types are mapped to a layout. WEB_VIEW, the validations, START_ON_APP screens
        // and PREMIUM use the full screen layout. The youtube variants match the types for which
        // isYoutubeContainerEnable returns true. Every unlisted type falls back to the coordinator
        // app bar layout.
        switch (mGenericType) {
            case WEB_VIEW:
            case RATING_APP:
            case POLICY_VALIDATION:
            case ERP_VALIDATION:
            case EMAIL_VALIDATION:
            case START_ON_APP:
            case START_ON_APP_ADVICES:
            case PREMIUM: {
                return R.layout.activity_generic_full_screen;
            }
            // The runner is the only type with a full screen youtube layout.
            case PART_RUNNER: {
                return R.layout.activity_generic_full_screen_youtube;
            }
            // These types get both an app bar and a youtube container.
            case WORKOUT_TEMPLATE:
            case BROWSE_EXERCISES:
            case ALTERNATIVE_EXERCISE:
            case ADD_EXERCISE: {
                return R.layout.activity_generic_coordinator_appbar_youtube;
            }
            // These editors get the basic layout with a youtube container.
            case WORKOUT:
            case TRAINING:
            case EXERCISE: {
                return R.layout.activity_generic_basic_youtube;
            }
            // The next three case groups all return the same basic layout and are kept apart only
            // as lists.
            case BOOKING_SCHEDULE:
            case SHOP_TABS:
            case ALERT:
            case PUSH_MESSAGE:
            case NEWSFEED_LIST:
            case USER:
            case CLUB:
            case TEAM:
            case PLUS: {
                return R.layout.activity_generic_basic;
            }
            case FOOD:
            case RECIPE:
            case NUTRITION_PLAN:
            case MEAL:
            case NUTRITION_NOTE:
            case PROGRAM:
            case NOTE:
            case PRODUCT:
            case BOOKING:
            case PARTNER_OFFER:
            case SHOP_ITEM:
            case CONNECTOR:
            case CHIPSEA_SCALE_CONNECTOR:
            case ADS: {
                return R.layout.activity_generic_basic;
            }
            case CLUB_PRESENTATION:
            case COACH_PRESENTATION:
            case WOD_PRESENTATION:
            case UPGRADE:
            case CLUB_ATHLETE_VALIDATION:
            case PROGRAM_RESUME:
            case SPONSORSHIP_PRESENTATION:
            case UNAUTHORIZED_PRESENTATION:
            case PREMIUM_WELCOME: {
                return R.layout.activity_generic_basic;
            }
            // Unlisted types, for example CALENDAR or NOTES, get the coordinator layout with an
            // app bar.
            default: {
                return R.layout.activity_generic_coordinator_appbar;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The event carries this activity's unique id, so a receiver can tell which host came back
        // to the foreground.
        EventBus.getDefault().post(new OnParentActivityResumeEvent(getUniqueId()));
    }

    @Override
    protected void finishActivity() {
        // Presentation-style types, plus ALERT, BOOKING_TYPE, PREMIUM_WELCOME and PREMIUM, close
        // with UIUtils.finishActivityTopToBottom. Every other type uses the base class finish.
        if ((mGenericType != CLUB_PRESENTATION) && (mGenericType != ALERT) && (mGenericType != COACH_PRESENTATION) && (mGenericType != WOD_PRESENTATION)
                && (mGenericType != UPGRADE) && (mGenericType != CLUB_ATHLETE_VALIDATION) && (mGenericType != PROGRAM_RESUME) && (mGenericType != SPONSORSHIP_PRESENTATION)
                && (mGenericType != UNAUTHORIZED_PRESENTATION) && (mGenericType != BOOKING_TYPE) && (mGenericType != PREMIUM_WELCOME) && (mGenericType != PREMIUM)) {
            super.finishActivity();
        } else {
            UIUtils.finishActivityTopToBottom(this);
        }
    }

    @Override
    protected boolean isYoutubeContainerEnable() {
        // This returns true for exactly the eight types that getLayoutResource maps to a youtube
        // layout. Adding a youtube type means updating both places.
        return mGenericType == PART_RUNNER || mGenericType == BROWSE_EXERCISES || mGenericType == WORKOUT_TEMPLATE
                || mGenericType == ALTERNATIVE_EXERCISE || mGenericType == ADD_EXERCISE || mGenericType == TRAINING || mGenericType == WORKOUT || mGenericType == EXERCISE;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key passes stayActivity=false, unlike the toolbar button.
        onBackPressed(false);
    }

    @Override
    protected void onBackPressed(boolean stayActivity) {
        // With no fragment, or one that is not a BaseFragment (including a collected reference,
        // where get() is null), back simply exits.
        if ((mFragment == null || !(mFragment.get() instanceof BaseFragment))) {
            exit();
        } else if (!closeYoutubeDialogFragment()
                && mFragment.get().isAdded() && !((BaseFragment) mFragment.get()).onBackPressed(stayActivity)) {
            exit();
        }
    }

    @Override
    protected int getStatusBarColor() {
        // These three close-style types return background_7, matching the app bar colour set in
        // onCreate.
        if (mGenericType == BADGE_DETAILS || mGenericType == SHOP_CART_CONFIRMATION || mGenericType == REWARD_DETAILS) {
            return ContextCompat.getColor(this, R.color.background_7);
        } else {
            return super.getStatusBarColor();
        }
    }

    @Override
    protected void setupStatusBarAppearance() {
        // These types draw under a translucent status bar. The validation, rating, runner and
        // START_ON_APP types among them also get the status-bar-height toolbar margin in onCreate.
        if (mGenericType == RATING_APP || mGenericType == EMAIL_VALIDATION || mGenericType == POLICY_VALIDATION || mGenericType == ERP_VALIDATION || mGenericType == PART_RUNNER || mGenericType == CLUB_PRESENTATION || mGenericType == ALERT || mGenericType == COACH_PRESENTATION || mGenericType == WOD_PRESENTATION || mGenericType == UPGRADE
                || mGenericType == CLUB_ATHLETE_VALIDATION || mGenericType == PROGRAM_RESUME || mGenericType == SPONSORSHIP_PRESENTATION || mGenericType == UNAUTHORIZED_PRESENTATION || mGenericType == START_ON_APP
                || mGenericType == START_ON_APP_ADVICES || mGenericType == PREMIUM_WELCOME || mGenericType == PREMIUM) {
            CompatUtils.setStatusBarTranslucent(this);
        } else {
            super.setupStatusBarAppearance();
        }
    }

    @Override
    protected boolean isFinishActivityFromLogoutEnable() {
        // UPGRADE always returns false. Every other type defers to the base class decision on
        // closing this activity in the logout path.
        if (mGenericType == UPGRADE) {
            return false;
        }

        return super.isFinishActivityFromLogoutEnable();
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent closeActivitiesEvent) {
        // The event names the activities it targets. When NAME is among them, every
        // GenericActivity type closes except the two excepted below.
        if (closeActivitiesEvent.find(NAME)) {
            LOGD(TAG, "CloseActivitiesEvent received:");

            //exception
            if (mGenericType != WORKOUT_TEMPLATE && mGenericType != PART_RUNNER) {
                // WORKOUT_TEMPLATE and PART_RUNNER stay open through this broadcast.
                exit();
            }
        }
    }

    @Subscribe
    public void onEvent(SelectMealEvent e) {
        LOGD(TAG, "SelectMealEvent received:");

        // Any open GenericActivity exits on this event, whatever its type.
        exit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mFragment != null && mFragment.get() instanceof BaseFragment
                && mFragment.get().isAdded() && ((BaseFragment) mFragment.get()).notifyDispatchTouchEvent(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mFragment != null && mFragment.get() instanceof BaseFragment
                    && mFragment.get().isAdded() && ((BaseFragment) mFragment.get()).onKeyDown(keyCode)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.AddNutritionPlanEvent e) {
        LOGD(TAG, "AddNutritionPlanEvent received:");

        // Only a successful add closes the screen, and only when the screen is GENERIC_ITEMS.
        // Other types, and any failed add, leave the screen open.
        if (e.mIsSuccessful) {
            if (mGenericType == GenericType.GENERIC_ITEMS) {
                exit();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppEvent upgradeAppEvent) {
        LOGD(TAG, "UpgradeAppEvent received");

        // The base handling is skipped for twelve types: the training runner and score screens,
        // the validation and settings screens, and the premium and upgrade screens. The same list
        // appears in the two handlers that follow, so a change to one list should be made to all
        // three.
        if (mGenericType != GenericType.TRAINING_PART_SCORE
                && mGenericType != GenericType.PART_RUNNER
                && mGenericType != GenericType.TRAINING_RESUME
                && mGenericType != GenericType.POLICY_VALIDATION && mGenericType != GenericType.ERP_VALIDATION
                && mGenericType != GenericType.EMAIL_VALIDATION && mGenericType != GenericType.SETTINGS_EMAIL
                && mGenericType != GenericType.SETTINGS_PASSWORD
                && mGenericType != GenericType.CLUB_ATHLETE_VALIDATION
                && mGenericType != GenericType.PREMIUM_WELCOME
                && mGenericType != GenericType.PREMIUM
                && mGenericType != GenericType.UPGRADE) {
            // For every type not listed, the base class decides what the upgrade event does.
            super.onEvent(upgradeAppEvent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PolicyValidationEvent policyValidationEvent) {
        LOGD(TAG, "PolicyValidationEvent received");

        // This is the same twelve-type exclusion as the upgrade handler. POLICY_VALIDATION itself
        // is in the list, so the policy screen does not react to its own event through the base
        // class.
        if (mGenericType != GenericType.TRAINING_PART_SCORE
                && mGenericType != GenericType.PART_RUNNER
                && mGenericType != GenericType.TRAINING_RESUME
                && mGenericType != GenericType.POLICY_VALIDATION && mGenericType != GenericType.ERP_VALIDATION
                && mGenericType != GenericType.EMAIL_VALIDATION && mGenericType != GenericType.SETTINGS_EMAIL
                && mGenericType != GenericType.SETTINGS_PASSWORD
                && mGenericType != GenericType.CLUB_ATHLETE_VALIDATION
                && mGenericType != GenericType.PREMIUM_WELCOME
                && mGenericType != GenericType.PREMIUM
                && mGenericType != GenericType.UPGRADE) {
            super.onEvent(policyValidationEvent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailValidationEvent emailValidationEvent) {
        LOGD(TAG, "EmailValidationEvent received");

        // This is the same twelve-type exclusion again. EMAIL_VALIDATION is listed, so the email
        // screen is left to handle its own flow.
        if (mGenericType != GenericType.TRAINING_PART_SCORE
                && mGenericType != GenericType.PART_RUNNER
                && mGenericType != GenericType.TRAINING_RESUME
                && mGenericType != GenericType.POLICY_VALIDATION && mGenericType != GenericType.ERP_VALIDATION
                && mGenericType != GenericType.EMAIL_VALIDATION && mGenericType != GenericType.SETTINGS_EMAIL
                && mGenericType != GenericType.SETTINGS_PASSWORD
                && mGenericType != GenericType.CLUB_ATHLETE_VALIDATION
                && mGenericType != GenericType.PREMIUM_WELCOME
                && mGenericType != GenericType.PREMIUM
                && mGenericType != GenericType.UPGRADE) {
            super.onEvent(emailValidationEvent);
        }
    }

    @Subscribe
    public void onEvent(RefreshAppBarGenericLayout refreshAppBarGenericLayout) {
        LOGD(TAG, "RefreshAppBarGenericLayout received:");

        // Only the activity whose mUniqueId matches the event's id changes its app bar. mExpand
        // picks whether the bar is expanded or collapsed.
        if (refreshAppBarGenericLayout.mUniqueId == mUniqueId) {
            mAppBarLayout.setExpanded(refreshAppBarGenericLayout.mExpand);
        }
    }

    @Override
    protected boolean isPermissionPresentation() {
        // Always false for this activity, whatever the type.
        return false;
    }

    /**
     * Each constant selects a fragment, a layout and a set of toolbar and status bar rules through
     * the switches and comparison lists in the activity. A new constant joins the default layout
     * and default rules unless it is added to those lists.
     */
    public enum GenericType {
        /**
         * The position of each constant is what the intent stores, so existing constants keep
         * their order. A type with no case in onCreate would open with no fragment at all.
         */
        PERMISSION, GENERIC_ITEMS, MY_SUBSCRIPTIONS_ITEMS, COACHES, CLUB_ATHLETES, CLUB_COACHES, BLOCKED_USERS, USER_BADGES, CLUB_PARTNERS, ALTERNATIVE_EXERCISE, ADD_EXERCISE,
        SPONSORSHIP, BROWSE_EXERCISES, BADGE_DETAILS, SHOP_CART_CONFIRMATION, BROWSE_FOODS_BY_CATEGORY, ALTERNATIVE_FOOD, FOOD, RECIPE, NUTRITION_PLAN, SHOPPING_LIST,
        MEAL, EXERCISE, WORKOUT, PROGRAM, TRAINING, PRODUCT, BOOKING, NOTE, NUTRITION_NOTE, PARTNER_OFFER, CONNECTOR, ADS, CLUBS_SUGGESTION, NEWSFEED_LIKES, NEWSFEED_COMMENT_LIKES,
        REWARD_DETAILS, RATING_APP, SETTINGS_PASSWORD, NOTE_EDITION, DEBUG_TRACE, ACTIVITY_TYPES, EXERCISE_REQUIREMENTS, SET_TYPE_EDITOR, ALTERNATIVE_RECIPE, EMAIL_VALIDATION, CUSTOMERS,
        PUSH_MESSAGE, DATE_RECURRENCE, MINE_BOOKING, BOOKING_TYPE, POLICY_VALIDATION, ERP_VALIDATION, WORKOUT_DESCRIPTION_EDITOR, PART_RUNNER, WORKOUT_TEMPLATE, TRAINING_RESUME,
        TRAINING_PART_SCORE, WOD_LEADERBOARD_RANKING, WOD_TIMER_TYPE_EDITOR, WOD_TIMER, BROWSE_WORKOUT_TEMPLATES, NEWSFEED_LIST, USER, CLUB, TEAM, PLUS, CHIPSEA_SCALE_CONNECTOR,
        SETTINGS_EMAIL, STATS_MUSCLES, CLUB_PRESENTATION, COACH_PRESENTATION, PREMIUM, PREMIUM_WELCOME, WOD_PRESENTATION, SPONSORSHIP_PRESENTATION, UNAUTHORIZED_PRESENTATION, PROGRAM_RESUME, UPGRADE,
        CLUB_ATHLETE_VALIDATION, TEAM_MEMBERS, CLUB_TEAMS, COACH_TEAMS, START_ON_APP, START_ON_APP_ADVICES, SHARE_CONTENT_TO_FOLLOWING, BODY_DATA, BODY_DATA_CATEGORIES,
        SHOP_ITEMS, SHOP_ITEM, SHOP_TABS, STATS_EXERCISES, ALERT, CALENDAR, BOOKING_SCHEDULE, ELASTIC_BAND, NOTIFICATIONS, NOTES, REQUEST_CONTENTS, CHAT_CONVERSATIONS_LIST, CHAT_FRIENDS_LIST, CHAT_GROUPS_LIST, WEB_VIEW,
        PARTNERS_OFFERS, BROWSE_AUTHOR_OFFERS, FILTERS_LIST, CLUBS_LIST;

        /**
         * Maps a stored ordinal back to a constant. For example, 0 gives PERMISSION and 1 gives
         * GENERIC_ITEMS. A value equal to or larger than the number of constants returns null, and
         * onCreate then stores that null in mGenericType.
         */
        static GenericType fromInteger(int manExperience) {
            GenericType[] manExperiences = GenericType.values();

            // The bound check compares against the length of values(), so the last valid index is
            // the number of constants minus one.
            if (manExperiences.length > manExperience) {
                return manExperiences[manExperience];
            }

            return null;
        }
    }
}
