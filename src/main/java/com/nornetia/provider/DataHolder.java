/*
 * Central store for the app's session and UI state. Most getters and setters read or write one key
 * each in an Esperandro-backed SessionPreferences object, so those values survive process
 * restarts. A smaller set of fields lives only in memory, such as the access-token cache, the
 * signup details, the decrypted referrer, the badge and end-of-program to show, the training posts
 * in progress and some timestamps. A few accessors derive values: enum indexes fall back to
 * defaults when out of range, the notification counters post EventBus events when they change, and
 * the location is rebuilt from stored strings. clearAll returns both kinds of state to their
 * logged-out defaults.
 */
package com.nornetia.provider;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.model.Badge;
import com.nornetia.model.Location;
import com.nornetia.model.Provider;
import com.nornetia.model.body.BodyData;
import com.nornetia.model.exercise.ExerciseEquipmentFilterItems;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.exercise.LevelFilterItems;
import com.nornetia.model.exercise.MentalPreparationTypeFilterItems;
import com.nornetia.model.exercise.MovementFilterItems;
import com.nornetia.model.exercise.TensionTypeFilterItems;
import com.nornetia.model.exercise.TypeFilterItems;
import com.nornetia.model.filter.GenericFilterItems;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DietType;
import com.nornetia.model.program.EndOfProgram;
import com.nornetia.model.program.ProgramMuscleFilterItems;
import com.nornetia.model.statistic.StatResumePeriod;
import com.nornetia.model.statistic.StatStandardPeriod;
import com.nornetia.model.workout.WorkoutMuscleFilterItems;
import com.nornetia.network.WebServicesModule;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.event.RefreshNotificationsCountEvent;
import com.nornetia.util.BadgerUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.SessionPreferences;
import com.nornetia.util.StringUtils;
import com.nornetia.util.connector.signup.ConnectUtils;
import com.nornetia.util.connector.signup.ProviderHelper;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class DataHolder {
    /**
     * In-memory only, so it is null again after a process restart until setPlatformConnect is
     * called. clearAll sets it back to null.
     */
    private ProviderHelper mLoginAndAuthHelper;
    private TrainingHolder mTrainingHolder;
    private WebServicesModule mWebServicesModule;
    /**
     * Holds at most one pending request; each save replaces the previous one. It is in memory
     * only, and clearAll does not reset it.
     */
    private Object mNetworkPendingGetRequest;
    /**
     * Cache of the persisted access token. While it is null or empty, getUserAccessToken reloads
     * it from preferences, so a restart costs one preferences read.
     */
    private String mUserAccessToken;
    private String mSignupEmail;
    private String mSignupFirstName;
    private String mSignupLastName;
    /**
     * Set through setDecryptFromReferrer and kept in memory only, while the referrer itself is
     * persisted. After a restart the referrer can be present while this is null.
     */
    private String mDecrypt;
    /**
     * Stays null until the first addTrainingPostInProgress. Every reader checks for null, and
     * equal UUIDs may appear more than once.
     */
    private ArrayList<String> mTrainingPostsInProgress;
    /**
     * In these timestamp fields, 0 means nothing has been recorded yet. Unlike the
     * notification-permission timestamp, which goes to preferences, these three reset to 0
     * whenever the process restarts.
     */
    private long mHttpHeaderLastActionTreatmentDateTime = 0l;
    private long mEmailOrPolicyValidationLastDateTime = 0l;
    private long mLastERPValidationTreatmentDateTime = 0l;

    /**
     * Lazily rebuilt from the stored latitude and longitude strings by getCurrentUserLocation.
     * Once it is set, preferences are no longer read for it.
     */
    private Location mCurrentUserLocation;
    /**
     * Badge and end-of-program are held in memory until replaced or set to null. clearAll nulls
     * both.
     */
    private Badge mBadgeToShow;
    private EndOfProgram mEndOfProgramToShow;

    /**
     * Overwrites any earlier pending request without looking at it; callers that need the earlier
     * one must read it first.
     */
    public void saveNetworkPendingGetRequest(Object request) {
        mNetworkPendingGetRequest = request;
    }

    public Object getNetworkPendingGetRequest() {
        return mNetworkPendingGetRequest;
    }

    /**
     * Resets persisted preferences and in-memory fields to the values a fresh session expects.
     * Flags such as the discovery hints and diary meal sections go back to true, so they show
     * again after the next login. Club ids go to -1, app mode to 0, and timestamps to 0.
     */
    public void clearAll() {
        clearAllFilterIds();
        setUserLogged(false);
        setUserProvider(Provider.NONE);
        setPlatformConnect(null);
        setCurrentUserBodyDataStats(null);
        setCurrentUserDietTypeStats(null);
        setDiaryCurrentView(1);
        setIsSoundVolumeEnabled(true);
        // Goes through updateNbUnseenNotifs, so it posts a refresh event only if the stored count
        // was not already 0. It also sets the launcher badge to 0 every time.
        clearUnseenNotifs();
        // Passing false writes 0 without posting a RefreshChatNotificationsCountEvent, so
        // listeners are not told about the reset.
        clearUnseenChatNotifs(false);
        // Sets the training id to null and the start time to 0. After this, isTrainingInProgress
        // returns false.
        clearCurrentTraining();
        setShowTrainingForceEdit(true);
        setShowTrainingWeightEditor(true);
        setShowTrainingDiscoveryNbSetsRestTime(true);
        setShowTrainingDiscoveryDropSet(true);
        setShowExerciseThumbnailVideo(true);
        setShowTrainingPost(true);
        setShowRecipePost((true));
        setShowDiscoveryClubSuggestion(true);
        setUserBodyWeight("");
        setUserBodyHeight("");
        setDisplayDiaryDietMealProximates(true);
        setDisplayBeginningAdvices(true);
        setDisplayCoachPresentation(true);
        setDisplayDiaryDietBreakfast(true);
        setDisplayDiaryDietMorningSnacks(true);
        setDisplayDiaryDietLunch(true);
        setDisplayDiaryDietAfternoonSnacks(true);
        setDisplayDiaryDietDinner(true);
        setDisplayDiaryDietTraining(true);
        setDisplayDiaryDietPreTraining(true);
        setDisplayDiaryDietPostTraining(true);
        setStatResumePeriod(StatResumePeriod.MONTH.getValue());
        setStatStandardPeriod(StatStandardPeriod.THREE_MONTHS.getValue());
        // -1 is stored as the "no club chosen" value for both booking and shop.
        setBookingClubId(-1L);
        setShopClubId(-1L);
        setShowNewClubMembership(true);
        setAppMode(0);
        setLoginMaleDrawable(false);
        clearNbPostsInProgress();
        clearNbUserPhotosInProgress();
        setShowBeforeAfterBodyAboutSavingDiscovery(true);
        // Empties the in-memory list but keeps the list object if one exists.
        clearTrainingPostInProgress();
        setAlert(null);
        setWelcomePremium(false);
        setBadge(null);
        setEndOfProgram(null);
        // The static filter reset is also run on its own here, so logging out clears the filter
        // selections as well as their stored ids.
        clearAllFilters();
        setLastMealType(null);
        // A 0 timestamp means no location update has been recorded since this reset.
        setLastUserLocationUpdate(0l);
        setBodybuildingDefaultFreeTraining(false);
        setStartNextPartAutomatically(true);
        setAppOnNominalMode(false);
        setHttpHeaderLastActionTreatmentDateTime(0l);
        setNotificationPermissionLastActionTreatmentDateTime(0l);
        setLastERPValidationTreatmentDateTime(0l);
        setReferrer(null);
        setDecryptFromReferrer(null);
        setSignupEmail(null);
        setSignupFirstName(null);
        setSignupLastName(null);
        setCurrentTrainingIdToShowResume(null);
        setPartnerOffersFilterId(null);
        clearChatMessagePush();
        setLastGoogleFitUpdate(0l);
        setLastGoogleFitDataSignature(null);
        setClubAthleteValidation(false);
        setShoppingListFromDate(null);
        setShoppingListEndDate(null);
        setNotificationPermissionEnabled(true);
    }

    /**
     * Nulls each stored filter id so no screen reopens with a filter from the previous session.
     */
    private void clearAllFilterIds() {
        setNewsFeedFilterId(null);
        setGenericFilterId(null);
        setDashboardFilterId(null);
        setShopFilterId(null);
        setNotificationsFilterId(null);
        setNotesFilterId(null);
        setPartnerOffersFilterId(null);
    }

    /**
     * Each stored filter id is tested on its own with StringUtils.contains(stored, id). Every
     * match is set to null, so one call can clear several screens' filters; ids that do not match
     * are left as they are.
     */
    public void removeFilterId(String id) {
        if (StringUtils.contains(getNewsFeedFilterId(), id))
            setNewsFeedFilterId(null);
        if (StringUtils.contains(getGenericFilterId(), id))
            setGenericFilterId(null);
        if (StringUtils.contains(getDashboardFilterId(), id))
            setDashboardFilterId(null);
        if (StringUtils.contains(getShopFilterId(), id))
            setShopFilterId(null);
        if (StringUtils.contains(getNotificationsFilterId(), id))
            setNotificationsFilterId(null);
        if (StringUtils.contains(getNotesFilterId(), id))
            setNotesFilterId(null);
        if (StringUtils.contains(getPartnerOffersFilterId(), id))
            setPartnerOffersFilterId(null);
    }

    /*
    WEB SERVICES MODULE
     */
    public WebServicesModule getWebServicesModule() {
        // Created on first request and reused after that; the same instance is returned for the
        // life of this holder.
        if (mWebServicesModule == null)
            mWebServicesModule = new WebServicesModule();
        return mWebServicesModule;
    }

    /*
    SESSION PREFERENCES
     */
    private SessionPreferences getSessionPreferences() {
        // Asks Esperandro for the SessionPreferences implementation bound to the application
        // context on every access. Values written through it outlive the process, unlike the
        // m-prefixed fields. MyApplication.getInstance() must already be set up before any
        // preference accessor runs.
        return Esperandro.getPreferences(SessionPreferences.class, MyApplication.getInstance().getApplicationContext());
    }

    public boolean getMandatoryUpgradeApp() {
        return getSessionPreferences().mandatoryUpgradeApp();
    }

    public void setMandatoryUpgradeApp(boolean value) {
        getSessionPreferences().mandatoryUpgradeApp(value);
    }

    public boolean getClubAthleteValidation() {
        return getSessionPreferences().clubAthleteValidation();
    }

    public void setClubAthleteValidation(boolean value) {
        getSessionPreferences().clubAthleteValidation(value);
    }

    public String getAppVersion() {
        return getSessionPreferences().appVersion();
    }

    public void setAppVersion(String version) {
        getSessionPreferences().appVersion(version);
    }

    public String getLanguage() {
        return getSessionPreferences().language();
    }

    public void setLanguage(String language) {
        getSessionPreferences().language(language);
    }

    public ProviderHelper getPlateformConnect(boolean retrieveFromPrefs) {
        return mLoginAndAuthHelper;
    }

    /**
     * When no helper is held, ConnectUtils.isProviderConnected() is called and its result is
     * discarded. Whatever the field holds after that call is returned.
     */
    public ProviderHelper getPlateformConnect() {
        if (mLoginAndAuthHelper == null) {
            ConnectUtils.isProviderConnected();
        }

        return mLoginAndAuthHelper;
    }

    public void setPlatformConnect(ProviderHelper loginAndAuthHelper) {
        mLoginAndAuthHelper = loginAndAuthHelper;
    }

    public boolean isAppOnNominalMode() {
        return getSessionPreferences().appOnNominalMode();
    }

    public void setAppOnNominalMode(boolean appOnNominalMode) {
        getSessionPreferences().appOnNominalMode(appOnNominalMode);
    }

    public boolean isVideoClassesEnable() {
        return getSessionPreferences().videoClassesEnable();
    }

    /**
     * Kept in memory, so this value returns to 0 on every restart. The notification-permission
     * timestamp just below is persisted instead.
     */
    public long getHttpHeaderLastActionTreatmentDateTime() {
        return mHttpHeaderLastActionTreatmentDateTime;
    }

    public void setHttpHeaderLastActionTreatmentDateTime(long dateTime) {
        mHttpHeaderLastActionTreatmentDateTime = dateTime;
    }

    public long getNotificationPermissionLastActionTreatmentDateTime() {
        return getSessionPreferences().notificationPermissionLastActionTreatmentDateTime();
    }


    public void setNotificationPermissionLastActionTreatmentDateTime(long dateTime) {
        getSessionPreferences().notificationPermissionLastActionTreatmentDateTime(dateTime);
    }

    public void setNotificationPermissionEnabled(boolean notificationPermissionEnabled) {
        getSessionPreferences().notificationPermissionEnabled(notificationPermissionEnabled);

    }

    public boolean getNotificationPermissionEnabled() {
        return getSessionPreferences().notificationPermissionEnabled();
    }

    public long getLastERPValidationTreatmentDateTime() {
        return mLastERPValidationTreatmentDateTime;
    }

    public void setLastERPValidationTreatmentDateTime(long dateTime) {
        mLastERPValidationTreatmentDateTime = dateTime;
    }

    public boolean isUserLogged() {
        return getSessionPreferences().userLogged();
    }

    public void setFirstLaunchApp(boolean firstLaunchApp) {
        getSessionPreferences().firstLaunchApp(firstLaunchApp);
    }

    public boolean isFirstLaunchApp() {
        return getSessionPreferences().firstLaunchApp();
    }

    public void setReferrer(String referrer) {
        getSessionPreferences().referrer(referrer);
    }

    public String getReferrer() {
        return getSessionPreferences().referrer();
    }

    public String getDecryptFromReferrer() {
        return mDecrypt;
    }

    public void setDecryptFromReferrer(String decrypt) {
        mDecrypt = decrypt;
    }

    public String getSignupEmail() {
        return mSignupEmail;
    }

    public void setSignupEmail(String email) {
        mSignupEmail = email;
    }

    public String getSignupFirstName() {
        return mSignupFirstName;
    }

    public void setSignupFirstName(String firstName) {
        mSignupFirstName = firstName;
    }

    public String getSignupLastName() {
        return mSignupLastName;
    }

    public void setSignupLastName(String lastName) {
        mSignupLastName = lastName;
    }

    public void setUserLogged(boolean isUserLogged) {
        getSessionPreferences().userLogged(isUserLogged);
    }

    public Provider getUserProvider() {
        // The provider is stored as its integer value and turned back with Provider.fromInteger.
        // clearAll stores Provider.NONE's value.
        return Provider.fromInteger(getSessionPreferences().userProvider());
    }

    public void setUserProvider(Provider userProvider) {
        getSessionPreferences().userProvider(userProvider.getValue());
    }

    public String getUserAccessToken() {
        // Reloads only while the cache is null or empty; a non-empty cached token is returned
        // without touching preferences.
        if (TextUtils.isEmpty(mUserAccessToken))
            mUserAccessToken = getSessionPreferences().userAccessToken();
        return mUserAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        // Writes both the cache and preferences so the two stay in step. Passing null or "" also
        // makes the next get fall back to preferences.
        mUserAccessToken = userAccessToken;
        getSessionPreferences().userAccessToken(userAccessToken);
    }

    public boolean isGFitMode() {
        // True only when the stored app mode is exactly 1. clearAll stores 0, which makes this
        // false.
        return getSessionPreferences().appMode() == 1;
    }

    public void setDarkMode(boolean enabled) {
        getSessionPreferences().darkMode(enabled);
    }

    public String getWhiteLabel() {
        return getSessionPreferences().whiteLabel();
    }

    public void setWhiteLabel(String whiteLabel) {
        getSessionPreferences().whiteLabel(whiteLabel);
    }

    public void setAppMode(int appMode) {
        getSessionPreferences().appMode(appMode);
    }

    public int getAppMode() {
        return getSessionPreferences().appMode();
    }

    public void setSSOOneConciergerieEnabled(boolean ssoOneConciergerieEnabled) {
        getSessionPreferences().ssoOneConciergerieEnabled(ssoOneConciergerieEnabled);
    }

    public boolean isSSOOneConciergerieEnabled() {
        return getSessionPreferences().ssoOneConciergerieEnabled();
    }

    public boolean isLoginMaleDrawable() {
        return getSessionPreferences().loginMaleDrawable();
    }

    public void setLoginMaleDrawable(boolean male) {
        getSessionPreferences().loginMaleDrawable(male);
    }

    public BodyData getCurrentBodyDataStats() {
        // -1 is what setCurrentUserBodyDataStats stores for null.
        int current = getSessionPreferences().currentBodyDataStats();
        // An index of -1, or one at or past the number of BodyData constants, falls back to
        // WEIGHT, so a stale or cleared value never reaches fromInteger. Example: stored 9 with
        // fewer than 10 constants returns WEIGHT.
        if (current == -1 || current >= BodyData.values().length)
            return BodyData.WEIGHT;
        return BodyData.fromInteger(getSessionPreferences().currentBodyDataStats());
    }

    public void setCurrentUserBodyDataStats(BodyData bodyData) {
        // Stores the ordinal, or -1 for null, which the getter reads as "use WEIGHT".
        getSessionPreferences().currentBodyDataStats((bodyData != null) ? bodyData.ordinal() : -1);
    }

    public DietType getCurrentUserDietTypeStats() {
        // Same guard as for body data: -1 or an index at or past DietType.values().length yields
        // ENERGY.
        int current = getSessionPreferences().currentUserDietTypeStats();
        if (current == -1 || current >= DietType.values().length)
            return DietType.ENERGY;
        return DietType.fromInteger(getSessionPreferences().currentUserDietTypeStats());
    }

    public void setCurrentUserDietTypeStats(DietType dietType) {
        // Stores getValue(), or -1 for null, which the getter maps to ENERGY.
        getSessionPreferences().currentUserDietTypeStats((dietType != null) ? dietType.getValue() : -1);
    }

    public int getDiaryCurrentView() {
        return getSessionPreferences().diaryCurrentView();
    }

    public void setDiaryCurrentView(int diaryCurrentView) {
        getSessionPreferences().diaryCurrentView(diaryCurrentView);
    }

    public boolean getIsSoundVolumeEnabled() {
        return getSessionPreferences().isSoundVolumeEnabled();
    }

    public void setIsSoundVolumeEnabled(boolean isSoundVolumeEnabled) {
        getSessionPreferences().isSoundVolumeEnabled(isSoundVolumeEnabled);
    }

    public int getNbPostsInProgress() {
        return getSessionPreferences().nbPostsInProgress();
    }

    private void clearNbPostsInProgress() {
        getSessionPreferences().nbPostsInProgress(0);
    }

    /**
     * Read-modify-write on the stored count with no upper bound. Example: 2 becomes 3.
     */
    public void addPostInProgress() {
        getSessionPreferences().nbPostsInProgress(getSessionPreferences().nbPostsInProgress() + 1);
    }

    public void removePostInProgress() {
        // Clamped with Math.max so an extra remove cannot make the count negative. Example: 0
        // stays 0, and 1 becomes 0.
        getSessionPreferences().nbPostsInProgress(Math.max(0, getSessionPreferences().nbPostsInProgress() - 1));
    }

    public int getNbUserPhotosInProgress() {
        return getSessionPreferences().nbUserPhotosInProgress();
    }

    private void clearNbUserPhotosInProgress() {
        getSessionPreferences().nbUserPhotosInProgress(0);
    }

    public void addUserPhotoInProgress() {
        getSessionPreferences().nbUserPhotosInProgress(getSessionPreferences().nbUserPhotosInProgress() + 1);
    }

    public void removeUserPhotoInProgress() {
        // Same clamp as for posts: a remove with nothing in progress leaves the count at 0.
        getSessionPreferences().nbUserPhotosInProgress(Math.max(0, getSessionPreferences().nbUserPhotosInProgress() - 1));
    }

    public boolean isUserAvatarInProgress() {
        return getSessionPreferences().userAvatarInProgress();
    }

    public void setUserAvatarInProgress(boolean userAvatarInProgress) {
        getSessionPreferences().userAvatarInProgress(userAvatarInProgress);
    }

    public String getChatMessagePush() {
        return getSessionPreferences().chatMessagePush();
    }

    public void setChatMessagePush(long id, String message) {
        StringBuilder builder = new StringBuilder();
        String chat_message = getChatMessagePush();
        // Skipping an empty or null stored value keeps the result from starting with the text
        // "null".
        if (!TextUtils.isEmpty(chat_message))
            builder.append(chat_message);
        builder.append("[@@E");
        builder.append(id);
        builder.append("||");
        builder.append(message);
        builder.append("@@]");
        getSessionPreferences().chatMessagePush(builder.toString());
    }

    public void clearChatMessagePush() {
        // Resets to the empty string rather than null, so the next setChatMessagePush starts a
        // fresh sequence.
        getSessionPreferences().chatMessagePush("");
    }

    public int getNbUnseenNotifs() {
        return getSessionPreferences().nbUnseenNotifs();
    }

    public void setNbUnseenNotifs(int count_notif) {
        updateNbUnseenNotifs(count_notif);
    }

    public void clearUnseenNotifs() {
        updateNbUnseenNotifs(0);
    }

    private void updateNbUnseenNotifs(int count_notif) {
        // The comparison has to run before the write. Comparing after it would always see equal
        // values and never post the refresh event.
        boolean notify = count_notif != getNbUnseenNotifs();
        getSessionPreferences().nbUnseenNotifs(count_notif);
        if (notify) {
            EventBus.getDefault().post(new RefreshNotificationsCountEvent(count_notif));
        }
        // The launcher badge is updated on every call, even when the count is unchanged and no
        // event was posted.
        BadgerUtils.applyCount(count_notif);
    }

    public int getNbUnseenChatNotifs() {
        return getSessionPreferences().nbUnseenChatNotifs();
    }

    public void setNbUnseenChatNotifs(int count_notif) {
        updateNbUnseenChatNotifs(count_notif, true);
    }

    public void clearUnseenChatNotifs(boolean notify) {
        updateNbUnseenChatNotifs(0, notify);
    }

    private void updateNbUnseenChatNotifs(int count_notif, boolean notify) {
        // An event is posted only when the count changed and the caller asked for it. Unlike the
        // general counter, no launcher badge is updated here.
        boolean refresh = count_notif != getNbUnseenChatNotifs();
        getSessionPreferences().nbUnseenChatNotifs(count_notif);
        if (refresh && notify) {
            EventBus.getDefault().post(new RefreshChatNotificationsCountEvent(count_notif));
        }
    }

    public boolean isShowDiscoveryClubSuggestion() {
        return getSessionPreferences().showDiscoveryClubSuggestion();
    }

    public void setShowDiscoveryClubSuggestion(boolean showDiscoveryClubSuggestion) {
        getSessionPreferences().showDiscoveryClubSuggestion(showDiscoveryClubSuggestion);
    }

    public boolean isBodybuildingDefaultFreeTraining() {
        return getSessionPreferences().bodybuildingDefaultFreeTraining();
    }

    public void setBodybuildingDefaultFreeTraining(boolean bodybuildingDefaultFreeTraining) {
        getSessionPreferences().bodybuildingDefaultFreeTraining(bodybuildingDefaultFreeTraining);
    }

    public boolean isStartNextPartAutomatically() {
        return getSessionPreferences().startNextPartAutomatically();
    }

    public void setStartNextPartAutomatically(boolean startNextPartAutomatically) {
        getSessionPreferences().startNextPartAutomatically(startNextPartAutomatically);
    }

    public boolean isShowTrainingWeightEditor() {
        return getSessionPreferences().showTrainingWeightEditor();
    }

    public void setShowTrainingWeightEditor(boolean showTrainingWeightEditor) {
        getSessionPreferences().showTrainingWeightEditor(showTrainingWeightEditor);
    }

    public boolean isShowTrainingForceEdit() {
        return getSessionPreferences().showTrainingForceEdit();
    }

    private void setShowTrainingForceEdit(boolean showTrainingForceEdit) {
        getSessionPreferences().showTrainingForceEdit(showTrainingForceEdit);
    }

    public boolean isShowTrainingDiscoveryNbSetsRestTime() {
        return getSessionPreferences().showTrainingDiscoveryNbSetsRestTime();
    }

    public void setShowTrainingDiscoveryNbSetsRestTime(boolean showTrainingDiscoveryNbSetsRestTime) {
        getSessionPreferences().showTrainingDiscoveryNbSetsRestTime(showTrainingDiscoveryNbSetsRestTime);
    }

    public boolean isShowTrainingDiscoveryDropSet() {
        return getSessionPreferences().showTrainingDiscoveryDropSet();
    }

    public void setShowTrainingDiscoveryDropSet(boolean showTrainingDiscoveryDropSet) {
        getSessionPreferences().showTrainingDiscoveryDropSet(showTrainingDiscoveryDropSet);
    }

    public boolean isShowExerciseThumbnailVideo() {
        return getSessionPreferences().showExerciseThumbnailVideo();
    }

    public void setShowExerciseThumbnailVideo(boolean showExerciseThumbnailVideo) {
        getSessionPreferences().showExerciseThumbnailVideo(showExerciseThumbnailVideo);
    }

    public boolean isShowTrainingPost() {
        return getSessionPreferences().showTrainingPost();
    }

    public void setShowTrainingPost(boolean showPost) {
        getSessionPreferences().showTrainingPost(showPost);
    }

    public boolean isShowRecipePost() {
        return getSessionPreferences().showRecipePost();
    }

    public void setShowRecipePost(boolean showPost) {
        getSessionPreferences().showRecipePost(showPost);
    }

    public void setNewsFeedFilterId(String filterId) {
        getSessionPreferences().newsfeedFilterId(filterId);
    }

    public String getNewsFeedFilterId() {
        return getSessionPreferences().newsfeedFilterId();
    }

    public void setGenericFilterId(String genericFilterId) {
        getSessionPreferences().genericFilterId(genericFilterId);
    }

    public String getGenericFilterId() {
        return getSessionPreferences().genericFilterId();
    }

    public void setNotificationsFilterId(String notificationsFilterId) {
        getSessionPreferences().notificationsFilterId(notificationsFilterId);
    }

    public String getNotificationsFilterId() {
        return getSessionPreferences().notificationsFilterId();
    }

    public void setNotesFilterId(String notesFilterId) {
        getSessionPreferences().notesFilterId(notesFilterId);
    }

    public String getNotesFilterId() {
        return getSessionPreferences().notesFilterId();
    }

    public void setDashboardFilterId(String dashboardFilterId) {
        getSessionPreferences().dashboardFilterId(dashboardFilterId);
    }

    public String getDashboardFilterId() {
        return getSessionPreferences().dashboardFilterId();
    }

    public void setShopFilterId(String shopFilterId) {
        getSessionPreferences().shopFilterId(shopFilterId);
    }

    public String getShopFilterId() {
        return getSessionPreferences().shopFilterId();
    }

    public void setPartnerOffersFilterId(String partnerOffersFilterId) {
        getSessionPreferences().genericFilterId(partnerOffersFilterId);
    }

    public String getPartnerOffersFilterId() {
        return getSessionPreferences().genericFilterId();
    }

    /*
    TRAINING HOLDERS
     */
    public TrainingHolder getTrainingHolder() {
        if (mTrainingHolder == null)
            mTrainingHolder = new TrainingHolder();
        return mTrainingHolder;
    }

    public boolean isTrainingPostInProgress(String trainingUuid) {
        // An empty UUID or a list that was never created answers false without scanning.
        if (!TextUtils.isEmpty(trainingUuid) && mTrainingPostsInProgress != null) {
            for (String t : mTrainingPostsInProgress) {
                if (t.equals(trainingUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addTrainingPostInProgress(String trainingUuid) {
        // The list is created even when the UUID turns out to be empty, so a later clear finds an
        // existing list.
        if (mTrainingPostsInProgress == null) {
            mTrainingPostsInProgress = new ArrayList<>();
        }

        // Empty UUIDs are ignored. Adding the same UUID twice stores it twice, and each remove
        // drops only one copy.
        if (!TextUtils.isEmpty(trainingUuid)) {
            mTrainingPostsInProgress.add(trainingUuid);
        }
    }

    public void removeTrainingPostInProgress(String trainingUuid) {
        if (TextUtils.isEmpty(trainingUuid) || mTrainingPostsInProgress == null)
            return;
        // Removes only the first equal entry and returns. Example: for ["a","b","a"], removing "a"
        // leaves ["b","a"].
        for (int i = 0; i < mTrainingPostsInProgress.size(); i++) {
            if (mTrainingPostsInProgress.get(i).equals(trainingUuid)) {
                mTrainingPostsInProgress.remove(i);
                return;
            }
        }
    }

    private void clearTrainingPostInProgress() {
        // The list may still be null if nothing was ever added, so clear is skipped in that case.
        if (mTrainingPostsInProgress != null) {
            mTrainingPostsInProgress.clear();
        }
    }

    public boolean isTrainingInProgress() {
        // Both conditions must hold: a non-empty training id and a start time above 0. A training
        // with an id but a start time of 0 counts as not started.
        return !TextUtils.isEmpty(getCurrentTrainingId()) &&
                getCurrentTrainingStartedAt() > 0l;
    }

    public void setCurrentTrainingStartedAt(long startedAt) {
        getSessionPreferences().currentTrainingStartedAt(startedAt);
    }

    public long getCurrentTrainingStartedAt() {
        return getSessionPreferences().currentTrainingStartedAt();
    }

    public void setCurrentTrainingId(String currentTrainingId) {
        getSessionPreferences().currentTrainingId(currentTrainingId);
    }

    public String getCurrentTrainingId() {
        String res = getSessionPreferences().currentTrainingId();
        // Empty is turned into null so callers only need a null check.
        return TextUtils.isEmpty(res) ? null : res;
    }

    public void setCurrentTrainingSourceId(long currentTrainingSourceId) {
        getSessionPreferences().currentTrainingSourceId(currentTrainingSourceId);
    }

    public long getCurrentTrainingSourceId() {
        return getSessionPreferences().currentTrainingSourceId();
    }

    public void setCurrentTrainingName(String currentTrainingName) {
        getSessionPreferences().currentTrainingName(currentTrainingName);
    }

    public String getCurrentTrainingName() {
        return getSessionPreferences().currentTrainingName();
    }

    public void setCurrentTrainingNotificationDisabled(boolean currentTrainingNotificationDisabled) {
        getSessionPreferences().currentTrainingNotificationDisabled(currentTrainingNotificationDisabled);
    }

    public boolean getCurrentTrainingNotificationDisabled() {
        return getSessionPreferences().currentTrainingNotificationDisabled();
    }

    public void setCurrentTrainingTimer(long currentTrainingTimer) {
        getSessionPreferences().currentTrainingTimer(currentTrainingTimer);
    }

    public long getCurrentTrainingTimer() {
        return getSessionPreferences().currentTrainingTimer();
    }

    public void setCurrentTrainingIdToShowResume(String currentTrainingIdToShowResume) {
        getSessionPreferences().currentTrainingIdToShowResume(currentTrainingIdToShowResume);
    }

    public String getCurrentTrainingIdToShowResume() {
        String res = getSessionPreferences().currentTrainingIdToShowResume();
        return TextUtils.isEmpty(res) ? null : res;
    }

    public void clearCurrentTraining() {
        setCurrentTrainingNotificationDisabled(false);
        setCurrentTrainingName(null);
        setCurrentTrainingId(null);
        // -1 is stored as the "no source" value, while the start time and timer go to 0.
        setCurrentTrainingSourceId(-1L);
        setCurrentTrainingStartedAt(0l);
        setCurrentTrainingTimer(0l);
    }

    public boolean isUserBodyWeightAvailable() {
        // An empty string, which clearAll stores, counts as not available, the same as null.
        return !TextUtils.isEmpty(getSessionPreferences().userBodyWeight());
    }

    public String getUserBodyWeight() {
        return getSessionPreferences().userBodyWeight();
    }

    public void setUserBodyWeight(String userBodyWeight) {
        getSessionPreferences().userBodyWeight(userBodyWeight);
    }

    public boolean isUserBodyHeightAvailable() {
        return !TextUtils.isEmpty(getSessionPreferences().userBodyHeight());
    }

    public void setUserBodyHeight(String userBodyHeight) {
        getSessionPreferences().userBodyHeight(userBodyHeight);
    }

    public String getUserBodyHeight() {
        return getSessionPreferences().userBodyHeight();
    }

    public boolean isDisplayBeginningAdvices() {
        return getSessionPreferences().displayBeginningAdvices();
    }

    public void setDisplayBeginningAdvices(boolean displayBeginningAdvices) {
        getSessionPreferences().displayBeginningAdvices(displayBeginningAdvices);
    }

    public boolean isDisplayCoachPresentation() {
        return getSessionPreferences().displayCoachPresentation();
    }

    public void setDisplayCoachPresentation(boolean displayCoachPresentation) {
        getSessionPreferences().displayCoachPresentation(displayCoachPresentation);
    }

    public boolean isDisplayDiaryDietMealProximates() {
        return getSessionPreferences().displayDiaryDietMealProximates();
    }

    public void setDisplayDiaryDietMealProximates(boolean displayDiaryDietMealProximates) {
        getSessionPreferences().displayDiaryDietMealProximates(displayDiaryDietMealProximates);
    }

    public boolean isDisplayDiaryDietBreakfast() {
        return getSessionPreferences().displayDiaryDietBreakfast();
    }

    public void setDisplayDiaryDietBreakfast(boolean displayDiaryDietBreakfast) {
        getSessionPreferences().displayDiaryDietBreakfast(displayDiaryDietBreakfast);
    }

    public boolean isDisplayDiaryDietMorningSnacks() {
        return getSessionPreferences().displayDiaryDietMorningSnacks();
    }

    public void setDisplayDiaryDietMorningSnacks(boolean displayDiaryDietMorningSnacks) {
        getSessionPreferences().displayDiaryDietMorningSnacks(displayDiaryDietMorningSnacks);
    }

    public boolean isDisplayDiaryDietLunch() {
        return getSessionPreferences().displayDiaryDietLunch();
    }

    public void setDisplayDiaryDietLunch(boolean displayDiaryDietLunch) {
        getSessionPreferences().displayDiaryDietLunch(displayDiaryDietLunch);
    }

    public boolean isDisplayDiaryDietAfternoonSnacks() {
        return getSessionPreferences().displayDiaryDietAfternoonSnacks();
    }

    public void setDisplayDiaryDietAfternoonSnacks(boolean displayDiaryDietAfternoonSnacks) {
        getSessionPreferences().displayDiaryDietAfternoonSnacks(displayDiaryDietAfternoonSnacks);
    }

    public boolean isDisplayDiaryDietDinner() {
        return getSessionPreferences().displayDiaryDietDinner();
    }

    public void setDisplayDiaryDietDinner(boolean displayDiaryDietDinner) {
        getSessionPreferences().displayDiaryDietDinner(displayDiaryDietDinner);
    }

    public boolean isDisplayDiaryDietTraining() {
        return getSessionPreferences().displayDiaryDietTraining();
    }

    public void setDisplayDiaryDietTraining(boolean displayDiaryDietTraining) {
        getSessionPreferences().displayDiaryDietTraining(displayDiaryDietTraining);
    }

    public boolean isDisplayDiaryDietPreTraining() {
        return getSessionPreferences().displayDiaryDietPreTraining();
    }

    public void setDisplayDiaryDietPreTraining(boolean displayDiaryDietPreTraining) {
        getSessionPreferences().displayDiaryDietPreTraining(displayDiaryDietPreTraining);
    }

    public boolean isDisplayDiaryDietPostTraining() {
        return getSessionPreferences().displayDiaryDietPostTraining();
    }

    public void setDisplayDiaryDietPostTraining(boolean displayDiaryDietPostTraining) {
        getSessionPreferences().displayDiaryDietPostTraining(displayDiaryDietPostTraining);
    }

    public int getStatResumePeriod() {
        return getSessionPreferences().statResumePeriod();
    }

    public void setStatResumePeriod(int period) {
        getSessionPreferences().statResumePeriod(period);
    }

    public int getStatStandardPeriod() {
        return getSessionPreferences().statStandardPeriod();
    }

    public void setStatStandardPeriod(int period) {
        getSessionPreferences().statStandardPeriod(period);
    }

    public long getBookingClubId() {
        return getSessionPreferences().bookingClubId();
    }

    public void setBookingClubId(long id) {
        getSessionPreferences().bookingClubId(id);
    }

    public long getShopClubId() {
        return getSessionPreferences().shopClubId();
    }

    public void setShopClubId(long id) {
        getSessionPreferences().shopClubId(id);
    }

    public String getGoogleFitSessions() {
        return getSessionPreferences().googleFitSessions();
    }

    public void setGoogleFitSessions(String googleFitSessions) {
        getSessionPreferences().googleFitSessions(googleFitSessions);
    }

    public long getLastGoogleFitUpdate() {
        return getSessionPreferences().lastGoogleFitUpdate();
    }

    public void setLastGoogleFitUpdate(long lastGoogleFitUpdate) {
        getSessionPreferences().lastGoogleFitUpdate(lastGoogleFitUpdate);
    }

    public String getLastGoogleFitDataSignature() {
        return getSessionPreferences().lastGoogleFitDataSignature();
    }

    public void setLastGoogleFitDataSignature(String lastGoogleFitDataSignature) {
        getSessionPreferences().lastGoogleFitDataSignature(lastGoogleFitDataSignature);
    }

    public long getLastUserLocationUpdate() {
        return getSessionPreferences().lastUserLocationUpdate();
    }

    private void setLastUserLocationUpdate(long dateTime) {
        getSessionPreferences().lastUserLocationUpdate(dateTime);
    }

    public Location getCurrentUserLocation() {
        // Built only when nothing is cached and both stored strings are non-empty. If either is
        // missing, the result stays null.
        if (mCurrentUserLocation == null && !TextUtils.isEmpty(getSessionPreferences().userLocationLat()) && !TextUtils.isEmpty(getSessionPreferences().userLocationLng())) {
            mCurrentUserLocation = new Location();
            mCurrentUserLocation.lat = HelpUtils.toDouble(getSessionPreferences().userLocationLat());
            mCurrentUserLocation.lng = HelpUtils.toDouble(getSessionPreferences().userLocationLng());
        }
        return mCurrentUserLocation;
    }

    public void setCurrentUserLocation(Location userLocation) {
        if (userLocation != null) {
            // Keeps a new Location built from the argument rather than the caller's object. The
            // timestamp records the current time in milliseconds.
            mCurrentUserLocation = new Location(userLocation);
            setLastUserLocationUpdate(DateTime.now().getMillis());
            getSessionPreferences().userLocationLat(String.valueOf(userLocation.lat));
            getSessionPreferences().userLocationLng(String.valueOf(userLocation.lng));
        }
    }
    private void setShowNewClubMembership(boolean showNewClubMembership) {
        getSessionPreferences().showNewClubMembership(showNewClubMembership);
    }

    public boolean getShowNewClubMembership() {
        return getSessionPreferences().showNewClubMembership();
    }

    public boolean isShowBeforeAfterBodyAboutSavingDiscovery() {
        return getSessionPreferences().isShowBeforeAfterBodyAboutSavingDiscovery();
    }

    private void setShowBeforeAfterBodyAboutSavingDiscovery(boolean showBeforeAfterBodyAboutSavingDiscovery) {
        getSessionPreferences().isShowBeforeAfterBodyAboutSavingDiscovery(showBeforeAfterBodyAboutSavingDiscovery);
    }

    public MealType getLastMealType() {
        int value = getSessionPreferences().lastMealType();
        // -1, which the setter stores for null, comes back as null. Any other value goes through
        // MealType.fromInteger.
        return (value != -1) ? MealType.fromInteger(value) : null;
    }

    public void setLastMealType(MealType mealType) {
        // Stores getValue(), or -1 to mean no meal type.
        getSessionPreferences().lastMealType((mealType != null) ? mealType.getValue() : -1);
    }

    public int getRatingNbRetry() {
        return getSessionPreferences().ratingNbRetry();
    }

    public void setRatingNbRetry(int ratingNbRetry) {
        getSessionPreferences().ratingNbRetry(ratingNbRetry);
    }

    public long getRatingLastDisplay() {
        return getSessionPreferences().ratingLastDisplay();
    }

    public void setRatingLastDisplay(long ratingLastDisplay) {
        getSessionPreferences().ratingLastDisplay(ratingLastDisplay);
    }

    public String getAlert() {
        return getSessionPreferences().alert();
    }

    public void setAlert(String alert) {
        getSessionPreferences().alert(alert);
    }

    public boolean getWelcomePremium() {
        return getSessionPreferences().welcomePremium();
    }

    public void setWelcomePremium(boolean welcomePremium) {
        getSessionPreferences().welcomePremium(welcomePremium);
    }

    public Badge getBadge() {
        // In memory only, so a badge set before a restart is gone afterwards.
        return mBadgeToShow;
    }

    public void setBadge(Badge badgeToShow) {
        mBadgeToShow = badgeToShow;
    }

    public EndOfProgram getEndOfProgram() {
        return mEndOfProgramToShow;
    }

    public void setEndOfProgram(EndOfProgram endOfProgram) {
        mEndOfProgramToShow = endOfProgram;
    }

    public String getShoppingListFromDate() {
        return getSessionPreferences().shoppingListFromDate();
    }

    public void setShoppingListFromDate(String date) {
        getSessionPreferences().shoppingListFromDate(date);
    }

    public String getShoppingListEndDate() {
        return getSessionPreferences().shoppingListEndDate();
    }

    public void setShoppingListEndDate(String date) {
        getSessionPreferences().shoppingListEndDate(date);
    }
    /*
    FILTERS

     */

    public static void clearAllFilters() {
        // Static, so it can run without a DataHolder. Each filter set is cleared through a fresh
        // instance whose clear() call does the reset.
        new LevelFilterItems().clear();
        new MovementFilterItems().clear();
        new TensionTypeFilterItems().clear();
        new MentalPreparationTypeFilterItems().clear();
        new TypeFilterItems().clear();
        new ExerciseMuscleFilterItems().clear();
        new ExerciseEquipmentFilterItems().clear();
        new WorkoutMuscleFilterItems().clear();
        new ProgramMuscleFilterItems().clear();
        // GenericFilterItems is cleared for two constructor arguments, 20 and 40. A set built with
        // any other argument is not cleared here.
        new GenericFilterItems(20).clear();
        new GenericFilterItems(40).clear();
    }
}
